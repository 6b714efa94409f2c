/*
 * HttpManager for the update library whose download method fetches a file with OkGo into the given
 * path and file name. Each download stage posts a FileTask to EventBus, which UpdateActivity turns
 * into button text, and also forwards to the library's FileCallback. Start gives index 1, success
 * index 2 with the file, and error index 3; progress reaches only the callback.
 */
package com.ralmelin.carowner.module.update;

import android.support.annotation.NonNull;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.ralmelin.carowner.event.FileTask;
import com.vector.update_app.HttpManager;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UpdateHttpManager implements HttpManager {
    private Disposable disposable;

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callBack) {
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callBack) {
    }

    @Override
    public void download(@NonNull String url, @NonNull final String path, @NonNull final String fileName, @NonNull final FileCallback callback) {
        // OkGo's FileCallback saves the response as fileName under path and hands the resulting
        // File to onSuccess.
        OkGo.<File>get(url).execute(new com.lzy.okgo.callback.FileCallback(path, fileName) {
            @Override
            public void onSuccess(Response<File> response) {
                // The event goes out before the library callback, carrying the same downloaded
                // File.
                EventBus.getDefault().post(new FileTask(2,response.body()));
                callback.onResponse(response.body());
            }

            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
                EventBus.getDefault().post(new FileTask(1));
                callback.onBefore();
            }

            @Override
            public void onError(Response<File> response) {
                // The library receives only a fixed message, not the failed response.
                super.onError(response);
                EventBus.getDefault().post(new FileTask(3));
                callback.onError("异常");
            }

            @Override
            public void downloadProgress(com.lzy.okgo.model.Progress progress) {
                super.downloadProgress(progress);
                // Passes OkGo's completed fraction, from 0 to 1, together with the total size.
                callback.onProgress(progress.fraction, progress.totalSize);
            }
        });
    }
}
