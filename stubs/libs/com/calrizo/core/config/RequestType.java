// Stand-in for the unavailable com.calrizo.core library: the kinds of request, each with the path
// it is posted to under the app's base URL.
package com.calrizo.core.config;

public enum RequestType {
    URL_BATCH("batch/urls");

    private final String path;

    RequestType(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
