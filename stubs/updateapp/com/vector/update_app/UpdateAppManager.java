// Stand-in for the UpdateApp library's com.vector.update_app.UpdateAppManager (no registry serves the library).
// checkNewApp asks the update URL through the app's HttpManager (POST or GET with the params) and reads the
// answer's JSON (its "data" object when the server wraps it, else the whole object) into a CheckUpdateResult
// for the callback; download() fetches the offered apk through DownloadService.
package com.vector.update_app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vector.update_app.service.DownloadService;

import java.util.HashMap;
import java.util.Map;

public class UpdateAppManager {
    private final Activity activity;
    private final HttpManager httpManager;
    private final String updateUrl;
    private final boolean post;
    private final Map<String, String> params;
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        httpManager = builder.httpManager;
        updateUrl = builder.updateUrl;
        post = builder.post;
        params = builder.params != null ? builder.params : new HashMap<String, String>();
    }

    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        HttpManager.Callback answer = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                CheckUpdateResult checkUpdateResult;
                try {
                    JsonElement json = JsonParser.parseString(result);
                    if (json.isJsonObject() && json.getAsJsonObject().get("data") instanceof JsonObject) {
                        json = json.getAsJsonObject().get("data");
                    }
                    checkUpdateResult = new Gson().fromJson(json, CheckUpdateResult.class);
                } catch (RuntimeException e) {
                    callback.noNewApp("Unreadable update answer: " + e.getMessage());
                    return;
                }
                UpdateAppBean bean = checkUpdateResult != null ? callback.parseJson(checkUpdateResult) : null;
                if (bean != null && bean.isUpdate()) {
                    if (bean.getHttpManager() == null) {
                        bean.setHttpManager(httpManager);
                    }
                    updateApp = bean;
                    callback.hasNewApp(bean, UpdateAppManager.this);
                } else {
                    callback.noNewApp("No new version");
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp(error);
            }
        };
        if (post) {
            httpManager.asyncPost(updateUrl, params, answer);
        } else {
            httpManager.asyncGet(updateUrl, params, answer);
        }
    }

    /** Downloads the update found by checkNewApp. */
    public void download() {
        final UpdateAppBean bean = updateApp;
        DownloadService.bindService(activity.getApplicationContext(), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                ((DownloadService.DownloadBinder) service).start(bean, null);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        });
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private boolean post;
        private Map<String, String> params;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /**
         * This stub's build checks nothing, whereas the library's Builder throws
         * NullPointerException when the activity, the HttpManager or the update URL is missing.
         */
        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
