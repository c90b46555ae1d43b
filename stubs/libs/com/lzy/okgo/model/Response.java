// Stand-in for the unserved OkGo library: the outcome handed to the callback; carries the
// exception of a failed request.
package com.lzy.okgo.model;

public class Response<T> {

    private final Throwable exception;

    public Response(Throwable exception) {
        this.exception = exception;
    }

    public Throwable getException() {
        return exception;
    }
}
