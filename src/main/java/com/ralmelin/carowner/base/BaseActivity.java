/*
 * Gives every screen that extends it shared behaviour. Each instance joins the static activities
 * list in onCreate and leaves it in onDestroy, so finishAllExceptMain can close every open screen
 * except MainActivity, while finishAll closes only the activities passed to addActivity. On
 * create, when the stored IS_LOGIN flag is false or missing, it asks MemberApi for the latest
 * version and opens UpdateActivity for a newer forced release, and onDestroy disposes that
 * request. It also hides the action bar on resume and the keyboard on pause, keeps font scale at
 * 1, and forwards permission results to fragments; subclasses must call super.onCreate and
 * super.onDestroy to keep the list correct.
 */
package com.ralmelin.carowner.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.ralmelin.carowner.constant.SpConstant;
import com.ralmelin.carowner.entity.UpdateEntity;
import com.ralmelin.carowner.https.api.MemberApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.UpdateParams;
import com.ralmelin.carowner.module.home.MainActivity;
import com.ralmelin.carowner.module.update.UpdateActivity;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.SPUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created lazily by showKeyboardDelayed and reused by later calls; its tasks run on the
     * timer's own background thread, not the UI thread.
     */
    private Timer timer;

    /**
     * 用来管理所有的Activity
     */
    public static List<Activity> activities = new ArrayList<>();


    /**
     * 用来管理需要销毁的所有的Activity
     */
    private static List<Activity> registeredActivities = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.add(this);
        // The default false means an absent flag also triggers the check, and it runs on every
        // BaseActivity creation while the flag stays false, so each new screen sends its own
        // version request.
        if(!(boolean)SPUtils.get(this,SpConstant.IS_LOGIN,false)){
            checkUpdate();
        }
    }

    private MemberApi api;

    private void checkUpdate() {
        if (api == null) {
            api = RxService.createApi(MemberApi.class);
        }
        // Only this subscription is kept; onDestroy disposes it so the callbacks cannot open
        // UpdateActivity after this screen is destroyed.
        disposable = api.getLastVersion(new UpdateParams("1", "1"))
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleUpdate((BaseResult<UpdateEntity>) o);
                    }

                    public void handleUpdate(BaseResult<UpdateEntity> result) throws Exception {
                        if ("0000".equals(result.code)) {
                            // Versions are compared as integers after removing the dots: local
                            // "1.2.3" becomes 123 and server "1.3.0" becomes 130, and 123 < 130
                            // counts as newer. A version name with characters other than digits
                            // and dots makes Integer.valueOf throw NumberFormatException.
                            int version = Integer.valueOf(CommonUtils.getVersionName(BaseActivity.this).replace(".", ""));
                            int serviceVersion = Integer.valueOf(result.data.getVersion().replace(".", ""));
                            // Both conditions must hold: a newer server version whose
                            // forced_upgrade is not "1" does not open UpdateActivity.
                            if (version < serviceVersion && "1".equals(result.data.getForced_upgrade())) {
                                UpdateActivity.start(BaseActivity.this, result.data.getUrl());
                            }
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) throws Exception {

                    }
                });
        
    }

    private Disposable disposable;

    /**
     * Entries are added only here, and finishAll leaves them in the list after finishing them.
     */
    public static void addActivity(Activity activity) {
        registeredActivities.add(activity);
    }

    /**
     * Finishes only activities registered through addActivity, not everything in activities.
     */
    public static void finishAll() {
        for (Activity activity : registeredActivities) {
            activity.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activities.contains(this)) {
            activities.remove(this);
        }
        // Stays null when onCreate skipped the version check.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * The class comparison is exact, so a subclass of MainActivity is finished too. finish only
     * schedules destruction, so onDestroy removes each entry from activities after this loop, not
     * during it.
     */
    public static void finishAllExceptMain() {
        for (Activity activity : activities) {
            if (activity.getClass().equals(MainActivity.class)) {
                continue;
            }
            activity.finish();
        }
    }


    @Override
    public void onBackPressed() {
        // Because finish runs after super, back always closes this activity, even when super only
        // popped a fragment back stack entry.
        super.onBackPressed();
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard before the screen leaves the foreground; see hideKeyboard for when
        // this does nothing.
        hideKeyboard();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to each fragment the support manager holds, so fragments see results
        // for requests made through the activity; child fragments nested inside them are not
        // visited here.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }


    /**
     * Requests focus on view right away but shows the keyboard 300 ms later on the timer thread.
     * If showSoftInput returns false, toggleSoftInput is tried instead; context supplies the input
     * method service.
     */
    public void showKeyboardDelayed(View view, final Context context) {
        view.requestFocus();
        if (timer == null){
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (!imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }, 300);

    }

    /**
     * Immediate variant of showKeyboardDelayed that uses this activity's service and does not
     * request focus on v first.
     */
    public void showKeyBord2(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (!imm.showSoftInput(v, InputMethodManager.SHOW_FORCED)) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏键盘
            }
        }
    }

    public void toggleKeyboardIfStateVisible() {

        // Compares the whole softInputMode value, so a mode that also carries adjust flags does
        // not match and no toggle happens.
        if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }
    }

    @Override
    public Resources getResources() {

        // Every resource lookup through this activity sees fontScale 1. With a system font scale
        // of 1.3, sp text would be drawn 30% larger; here the configuration is reset to 1 before
        // it is returned.
        Resources res = super.getResources();

        Configuration config = res.getConfiguration();

        if (config.fontScale != 1.0f) {
            config.fontScale = 1f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }

        return res;

    }

}
