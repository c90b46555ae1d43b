package com.zd.kuntaibao.base;

/**
 * The envelope of every server reply: code 0 is success, -20 means the login has expired, and
 * message is the server's text.
 */
public class BaseModel {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
