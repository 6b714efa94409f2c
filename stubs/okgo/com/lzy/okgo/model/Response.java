// Stand-in for OkGo's com.lzy.okgo.model.Response (no registry serves OkGo). The outcome handed to a callback;
// body() is the converted result, null for a failed request.
package com.lzy.okgo.model;

public final class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
