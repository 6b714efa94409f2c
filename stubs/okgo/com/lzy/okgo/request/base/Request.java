// Stand-in for OkGo's com.lzy.okgo.request.base.Request (no registry serves OkGo). execute() runs the call on
// OkGo's OkHttpClient: onStart first, then convertResponse on the network thread for a 2xx answer and onSuccess
// with its result, or onError (empty body) for a failed call, a non-2xx answer or a failed conversion; all
// callbacks but convertResponse on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {
    protected final String url;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Request(String url) {
        this.url = url;
    }

    protected abstract okhttp3.Request generateRequest();

    public void execute(final Callback<T> callback) {
        onMain(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
            }
        });
        OkGo.getInstance().getOkHttpClient().newCall(generateRequest()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(callback);
                        return;
                    }
                    final T body = callback.convertResponse(response);
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(new Response<>(body));
                        }
                    });
                } catch (Throwable t) {
                    fail(callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(final Callback<T> callback) {
        onMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(new Response<T>(null));
            }
        });
    }

    private void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
