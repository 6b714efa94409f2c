// Stand-in for OkGo's com.lzy.okgo.callback.Callback (no registry serves OkGo). Request.execute calls onStart,
// onSuccess and onError on the main thread; convertResponse runs on the network thread and may report
// downloadProgress (on the main thread too).
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void downloadProgress(Progress progress);

    T convertResponse(okhttp3.Response response) throws Throwable;
}
