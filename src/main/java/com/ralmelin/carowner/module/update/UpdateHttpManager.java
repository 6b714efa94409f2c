package com.ralmelin.carowner.module.update;

import android.support.annotation.af;

import com.e.a.b_2;
import com.e.a.c.d;
import com.e.a.j.f;
import com.e.a.k.a.e;
import com.ralmelin.carowner.event.FileTask;
import com.vector.update_app.HttpManager;

import io.a.c.Disposable;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.c;

public class UpdateHttpManager implements HttpManager {
    private Disposable disposable;

    @Override
    public void asyncGet(@af String url, @af Map<String, String> params, @af Callback callBack) {
    }

    @Override
    public void asyncPost(@af String url, @af Map<String, String> params, @af Callback callBack) {
    }

    @Override
    public void download(@af String url, @af final String path, @af final String fileName, @af final FileCallback callback) {
        b_2.a(url).b(new d(path, fileName) {
            @Override
            public void c(f<File> response) {
                c.a().d(new FileTask(2,response.e()));
                callback.onResponse(response.e());
            }

            @Override
            public void a(e<File, ? extends e> request) {
                super.a(request);
                c.a().d(new FileTask(1));
                callback.onBefore();
            }

            @Override
            public void b(f<File> response) {
                super.b(response);
                c.a().d(new FileTask(3));
                callback.onError("异常");
            }

            @Override
            public void b(com.e.a.j.e progress) {
                super.b(progress);
                callback.onProgress(progress.A, progress.B);
            }
        });
    }
}
