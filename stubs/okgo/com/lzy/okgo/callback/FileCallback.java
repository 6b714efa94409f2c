// Stand-in for OkGo's com.lzy.okgo.callback.FileCallback (no registry serves OkGo). Saves the response body to
// destFileDir/destFileName (an empty dir means the "download" folder of external storage, an empty name the
// last segment of the URL), replacing an older file, and reports downloadProgress on the main thread at most
// every 300 ms and once more when done.
package com.lzy.okgo.callback;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

public abstract class FileCallback implements Callback<File> {
    private static final long PROGRESS_INTERVAL_NANOS = 300_000_000L;

    private final String destFileDir;
    private final String destFileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public void onStart(Request<File, ? extends Request> request) {
    }

    @Override
    public void onError(Response<File> response) {
    }

    @Override
    public void downloadProgress(Progress progress) {
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = TextUtils.isEmpty(destFileDir)
                ? new File(Environment.getExternalStorageDirectory(), "download") : new File(destFileDir);
        String name = destFileName;
        if (TextUtils.isEmpty(name)) {
            List<String> segments = response.request().url().pathSegments();
            name = segments.get(segments.size() - 1);
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File file = new File(dir, name);
        if (file.exists() && !file.delete()) {
            throw new IOException("Cannot replace " + file);
        }
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("Empty response");
        }
        long total = body.contentLength();
        long current = 0;
        long lastReport = System.nanoTime();
        byte[] buffer = new byte[8192];
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                long now = System.nanoTime();
                if (now - lastReport >= PROGRESS_INTERVAL_NANOS) {
                    lastReport = now;
                    report(total > 0 ? (float) current / total : 0f, total);
                }
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
        report(1f, current);
        return file;
    }

    private void report(float fraction, long totalSize) {
        final Progress progress = new Progress();
        progress.fraction = fraction;
        progress.totalSize = totalSize;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}
