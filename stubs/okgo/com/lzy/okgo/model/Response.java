/* Stand-in for OkGo 3.x's Response: body, message and the failure, if any. */
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;
    private final String message;
    private final Throwable exception;

    public Response(T body, String message, Throwable exception) {
        this.body = body;
        this.message = message;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public String message() {
        return message;
    }

    public Throwable getException() {
        return exception;
    }
}
