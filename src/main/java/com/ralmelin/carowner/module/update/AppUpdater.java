/*
 * Checks for and downloads app updates through the update_app library. checkUpdate posts the
 * installed version code to the version/versionUpdates endpoint, and parseJson turns the answer
 * into an UpdateAppBean. When the bean marks an update, showUpdateDialog offers it; a constrained
 * update gets no dismiss button, and back closes activities. downloadApk instead binds the
 * library's DownloadService to fetch a given URL, with UpdateHttpManager doing the transfer.
 */
package com.ralmelin.carowner.module.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ralmelin.carowner.AppConfig;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.base.BaseApplication;
import com.vector.update_app.CheckUpdateResult;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.service.DownloadService;

import java.util.HashMap;
import java.util.Map;

public class AppUpdater {

    /**
     * context must be an Activity, because it is cast for setActivity and also used to build the
     * dialog.
     */
    public static void checkUpdate(final Context context) {
        // Stays 0 when the package lookup fails, so any server version above 0 then counts as
        // newer.
        long currentVersion = 0;
        try {
            PackageInfo packageInfo = context
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            currentVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("version", ""+currentVersion);
        // Copy of the version code that the anonymous callback can capture.
        long finalCurrentVersion = currentVersion;
        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity((Activity) context)
                .setHttpManager(new UpdateHttpManager())
                .setUpdateUrl(AppConfig.baseUrl + "version/versionUpdates")
                .setPost(true)
                .setParams(params)
                .build()
                .checkNewApp(new UpdateCallback() {
                    @Override
                    protected UpdateAppBean parseJson(CheckUpdateResult checkUpdateResult) {
                        UpdateAppBean bean = new UpdateAppBean();
                        // Compares version codes as numbers. Installed 12 against server "13"
                        // fills the bean as an update; "12" or lower returns a bean without the
                        // update fields set.
                        if (finalCurrentVersion < Long.valueOf(checkUpdateResult.getVersion())) {
                            // An update status of "0" sets constraint, which makes the dialog
                            // below impossible to dismiss and removes its "暂不升级" button.
                            bean.setUpdate("Yes")
                                    .setNewVersion(checkUpdateResult.getBundle())
                                    .setApkFileUrl(checkUpdateResult.getUrl())
                                    .setUpdateLog(checkUpdateResult.getDescription())
                                    .setTargetSize(checkUpdateResult.getUpdateSize())
                                    .setConstraint("0".equals(checkUpdateResult.getUpdateStatus()));
                        }
                        return bean;
                    }

                    @Override
                    public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        // The library calls this when parseJson reported an update; the dialog
                        // keeps the manager so its button can start the download.
                        showUpdateDialog(context, updateApp, updateAppManager);
                    }

                    @Override
                    public void onBefore() {
                        //检测之前
                    }

                    @Override
                    public void noNewApp(String error) {
                    }

                    @Override
                    public void onAfter() {
                        //检测之后
                    }
                });
    }

    /**
     * Builds the message from a size line and the update log, skipping each when empty; with both
     * empty the message is blank.
     */
    private static void showUpdateDialog(Context context, final UpdateAppBean updateApp, final UpdateAppManager updateAppManager) {
        String targetSize = updateApp.getTargetSize();
        String updateLog = updateApp.getUpdateLog();

        String msg = "";
        if (!TextUtils.isEmpty(targetSize)) {
            msg = "新版本大小：" + targetSize + "\n\n";
        }
        if (!TextUtils.isEmpty(updateLog)) {
            msg += updateLog;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The title inserts the new version name; when constraint is set, setCancelable(false)
        // blocks both back and outside touches.
        builder.setTitle(String.format("是否升级到%s版本？", updateApp.getNewVersion()))
                .setMessage(msg)
                .setCancelable(!updateApp.isConstraint())
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // download() goes through the manager's UpdateHttpManager, which also
                        // posts FileTask events for UpdateActivity.
                        updateAppManager.download();
                        dialog.dismiss();
                    }
                });
        if (!updateApp.isConstraint()) {
            builder.setNegativeButton("暂不升级", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
            // Constrained updates get no dismiss button. A single back press, not a repeat, closes
            // activities through BaseActivity.finishAllExceptMain, and returning false leaves the
            // key to the dialog's default handling.
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getRepeatCount() == 0) {
                        BaseActivity.finishAllExceptMain();
                    }
                    return false;
                }
            });
        }
        builder.create().show();
    }

    public static void downloadApk(@Nullable DownloadService.DownloadCallback callback, String url) {
        // Only the URL, target path and HTTP manager are set on the bean given to the service.
        UpdateAppBean bean = new UpdateAppBean();
        bean.setApkFileUrl(url);
        bean.setTargetPath("");
        bean.setHttpManager(new UpdateHttpManager());
        // Binding uses the application context. The download begins only in onServiceConnected,
        // and callback may be null there.
        DownloadService.bindService(BaseApplication.getInstance().getApplicationContext(), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
                binder.start(bean, callback);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        });
    }
}
