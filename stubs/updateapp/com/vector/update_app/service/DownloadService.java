// Stand-in for the UpdateApp library's com.vector.update_app.service.DownloadService (no registry serves the
// library). A bound Service: DownloadBinder.start downloads the bean's apk through the bean's HttpManager into
// its target path (the app's external cache dir, else its cache dir, when that is empty), named after the last
// segment of the URL, and passes the events on to the optional DownloadCallback.
package com.vector.update_app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.vector.update_app.HttpManager;
import com.vector.update_app.UpdateAppBean;

import java.io.File;

public class DownloadService extends Service {
    private final DownloadBinder binder = new DownloadBinder();

    public static void bindService(Context context, ServiceConnection connection) {
        context.bindService(new Intent(context, DownloadService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class DownloadBinder extends Binder {
        public void start(UpdateAppBean updateApp, DownloadCallback callback) {
            download(updateApp, callback);
        }
    }

    public interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long totalSize);

        void onFinish(File file);

        void onError(String msg);
    }

    private void download(UpdateAppBean updateApp, final DownloadCallback callback) {
        String url = updateApp.getApkFileUrl();
        String path = updateApp.getTargetPath();
        if (TextUtils.isEmpty(path)) {
            File dir = getExternalCacheDir();
            path = (dir != null ? dir : getCacheDir()).getAbsolutePath();
        }
        String fileName = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(fileName)) {
            fileName = "update.apk";
        }
        updateApp.getHttpManager().download(url, path, fileName, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onProgress(float progress, long total) {
                if (callback != null) {
                    callback.onProgress(progress, total);
                }
            }

            @Override
            public void onResponse(File file) {
                if (callback != null) {
                    callback.onFinish(file);
                }
            }

            @Override
            public void onError(String error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }
}
