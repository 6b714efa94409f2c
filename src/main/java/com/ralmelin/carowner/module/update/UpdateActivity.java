/*
 * Full-screen update prompt, started with an optional download URL. Without a URL it shows a
 * single button that opens HomeActivity. With one, its confirm button starts
 * AppUpdater.downloadApk and later acts on updateState. FileTask events from UpdateHttpManager
 * change that state: 1 while downloading, 2 when the file is done, 3 on error. The activity
 * listens on EventBus from onCreate until onDestroy, and ignores back presses.
 */
package com.ralmelin.carowner.module.update;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.event.FileTask;
import com.ralmelin.carowner.module.home.HomeActivity;
import com.ralmelin.carowner.utils.PermissionUtil;
import com.ralmelin.carowner.utils.ToastUtil;
import com.vector.update_app.utils.AppUpdateUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UpdateActivity extends BaseActivity {
    private String updateUrl;
    /**
     * Last reported download state: 0 before any download, then the FileTask index 1, 2 or 3.
     */
    private int updateState = 0;
    /**
     * File from the finished download; set only when state 2 arrives.
     */
    private File apkFile;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.confirm)
    Button confirm;
    @BindView(R.id.layout_update)
    LinearLayout layoutUpdate;
    @BindView(R.id.confirm2)
    Button confirm2;
    @BindView(R.id.layout_another_login)
    LinearLayout layoutAnotherLogin;
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.divider)
    View divider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked on every release except API 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        PermissionUtil.initPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        setContentView(R.layout.activity_update);
        ButterKnife.bind(this);
        // Registered before any button exists, so no FileTask from a download started here is
        // missed.
        EventBus.getDefault().register(this);
        checkUpdate();
        setupButtons();
    }

    private void checkUpdate() {
        // Null or empty when the activity is started without the extra, which selects the
        // no-update layout.
        updateUrl = getIntent().getStringExtra("update_url");
    }

    private void setupButtons() {
        if (TextUtils.isEmpty(updateUrl)) {
            //不升级
            layoutAnotherLogin.setVisibility(View.VISIBLE);
            confirm2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeActivity.launch(UpdateActivity.this);
                    finish();
                    overridePendingTransition(R.anim.update_app_window_in, R.anim.update_app_window_out);
                }
            });
        } else {
            layoutUpdate.setVisibility(View.VISIBLE);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // State 0 or 3 starts a download, 1 only repeats the updating message, and 2
                    // installs the saved file.
                    switch (updateState) {
                        case 0:
                        case 3:
                            // With a null callback, progress reaches this screen only through
                            // FileTask events.
                            AppUpdater.downloadApk(null, updateUrl);
                            confirm.setText(getString(R.string.updating));
                            break;
                        case 1:
                            ToastUtil.showShortCenter(UpdateActivity.this, getString(R.string.updating));
                            break;
                        case 2:
                            if (apkFile != null) {
                                AppUpdateUtils.install(UpdateActivity.this, apkFile);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * The empty override swallows the back key, so the prompt cannot be dismissed that way.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Plays the same window animation used when the no-update button closes the screen.
        overridePendingTransition(R.anim.update_app_window_in, R.anim.update_app_window_out);
    }

    public static void start(Context context, String updateUrl) {
        Intent intent = new Intent(context, UpdateActivity.class);
        // NEW_TASK lets callers start this from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("update_url", updateUrl);
        context.startActivity(intent);
    }

    @Subscribe
    public void onEvent(FileTask event) {
        updateState = event.getIndex();
        switch (updateState) {
            case 1:
                confirm.setText(getString(R.string.updating));
                break;
            case 2:
                confirm.setText(getString(R.string.download_finish));
                apkFile = event.getFile();
                break;
            case 3:
                confirm.setText(getString(R.string.download_error));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events from touching views once destruction begins.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
