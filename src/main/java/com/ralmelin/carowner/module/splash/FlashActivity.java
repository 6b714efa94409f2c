/*
 * Decides where the app goes at launch. A first launch, tracked by the "first_login" preference,
 * is sent to WelcomeActivity. Later launches show the splash layout and try an automatic login
 * with the phone number saved under "key_phone". Codes "0000" and "4444" copy token and user id
 * into RxService headers and SPUtils preferences, set a JPush alias and open HomeActivity. A
 * missing phone, any other code or an error goes to enterHome instead, and every path finishes
 * this activity.
 */
package com.ralmelin.carowner.module.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.https.api.LoginApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.response.LoginEntity;
import com.ralmelin.carowner.module.home.HomeActivity;
import com.ralmelin.carowner.utils.PhoneUtil;
import com.ralmelin.carowner.utils.SPUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.leolin.shortcutbadger.ShortcutBadger;

public class FlashActivity extends AppCompatActivity {
    /**
     * Subscription of the login request; it stays null when no login is started, which onDestroy
     * checks before disposing.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When other activities already sit below this one in the task, it closes at once so the
        // splash flow does not run again over them.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        // The flag defaults to true, so a fresh install goes to the welcome pages; it is saved as
        // false before that screen starts, so the pages show only once.
        boolean isFirst = (boolean) SPUtils.get(this, "first_login", true);
        if (isFirst) {
            Intent intent = new Intent();
            intent.setClass(this, WelcomeActivity.class);
            SPUtils.put(this, "first_login", false);
            startActivity(intent);
            finish();
        } else {
            // Only this branch sets a layout, because the first-launch branch finishes
            // immediately.
            setContentView(R.layout.splash_layout);
            autoLogin();
        }

    }

    private void autoLogin() {
        // An empty saved phone means there was no earlier login, so no request is sent.
        String phone = (String) SPUtils.get(this, "key_phone", "");
        if (!TextUtils.isEmpty(phone)) {
            login(phone);
        } else {
            enterHome();
        }
    }

    private void login(String phone) {
        // The device identifier is read from the phone only when nothing is cached under
        // "phone_imei", and later logins reuse the stored value.
        String imei = (String) SPUtils.get(this, "phone_imei", "");
        if (TextUtils.isEmpty(imei)) {
            imei = PhoneUtil.getIMEI(this);
            SPUtils.put(this, "phone_imei", imei);
        }
        // Sends the phone, the fixed "0" argument and the identifier, then applies handleResult2;
        // the code of the resulting BaseResult picks one of the branches below.
        disposable = RxService.createApi(LoginApi.class)
                .login(phone, "0",imei)
                .compose(RxHelper.<LoginEntity>handleResult2())
                .subscribe(new Consumer<BaseResult<LoginEntity>>() {
                    @Override
                    public void accept(BaseResult<LoginEntity> entityBaseResult) throws Exception {
                        // Code "0000" stores user_type "1" and app_business "1". The app_business
                        // value goes both into a request header and into preferences, so the two
                        // agree.
                        if (entityBaseResult.code.equals("0000")) {
                            RxService.addHeader("app_business", "1");
                            RxService.addHeader("token", entityBaseResult.data.getToken());
                            RxService.addHeader("user_id", entityBaseResult.data.getUserId());
                            RxService.addHeader("user_mobile", phone);

                            SPUtils.put(FlashActivity.this, "user_type", "1");
                            SPUtils.put(FlashActivity.this, "is_login", true);
                            SPUtils.put(FlashActivity.this, "key_phone", phone);
                            SPUtils.put(FlashActivity.this, "user_id", entityBaseResult.data.getUserId());
                            SPUtils.put(FlashActivity.this, "token", entityBaseResult.data.getToken());
                            SPUtils.put(FlashActivity.this, "app_business", "1");
                            // An empty or null authentication status is saved as "0", so
                            // "atteatation_status" is never written empty.
                            SPUtils.put(FlashActivity.this, "atteatation_status", TextUtils.isEmpty(entityBaseResult.data.getAuthenticationStatus()) ? "0" : entityBaseResult.data.getAuthenticationStatus());
                            if ("1".equals(entityBaseResult.data.getPasswordStatus())) { //1已设置密码
                                SPUtils.put(FlashActivity.this, "have_pwd", true);
                            } else { //未设置
                                SPUtils.put(FlashActivity.this, "have_pwd", false);
                            }
                            // attestation_type is written only for "1" or "2"; any other value
                            // leaves the entry already stored untouched.
                            if ("1".equals(entityBaseResult.data.getAuthenticationType())) {
                                SPUtils.put(FlashActivity.this, "attestation_type", "1");
                            }
                            if ("2".equals(entityBaseResult.data.getAuthenticationType())) {
                                SPUtils.put(FlashActivity.this, "attestation_type", "2");
                            }
                            // Binds this device's push alias to the user id; the 1 is the sequence
                            // number JPush passes back to its alias callback.
                            JPushInterface.setAlias(FlashActivity.this, 1, entityBaseResult.data.getUserId());

                            HomeActivity.launch(FlashActivity.this);
                            finish();
                        } else if (entityBaseResult.code.equals("4444")) {
                            RxService.addHeader("token", entityBaseResult.data.getToken());
                            RxService.addHeader("user_id", entityBaseResult.data.getUserId());
                            RxService.addHeader("app_business", "3");
                            RxService.addHeader("user_mobile", phone);
                            SPUtils.put(FlashActivity.this, "user_type", "2");
                            SPUtils.put(FlashActivity.this, "is_login", true);
                            SPUtils.put(FlashActivity.this, "key_phone", phone);
                            SPUtils.put(FlashActivity.this, "user_id", entityBaseResult.data.getUserId());
                            SPUtils.put(FlashActivity.this, "token", entityBaseResult.data.getToken());
                            SPUtils.put(FlashActivity.this, "app_business", "3");
                            SPUtils.put(FlashActivity.this, "atteatation_status", TextUtils.isEmpty(entityBaseResult.data.getAuthenticationStatus()) ? "0" : entityBaseResult.data.getAuthenticationStatus());
                            if ("1".equals(entityBaseResult.data.getPasswordStatus())) { //1已设置密码
                                SPUtils.put(FlashActivity.this, "have_pwd", true);
                            } else { //未设置
                                SPUtils.put(FlashActivity.this, "have_pwd", false);
                            }
                            JPushInterface.setAlias(FlashActivity.this, 1, entityBaseResult.data.getUserId());
                            HomeActivity.launch(FlashActivity.this);
                            finish();
                        } else {
                            // Any other response code is handled like having no saved login.
                            enterHome();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error from the request also falls back to the logged-out home
                        // screen.
                        enterHome();
                    }
                });
    }

    /**
     * Opens HomeActivity as a guest: it saves "is_login" as false and resets the launcher badge
     * count to 0 before closing the splash.
     */
    private void enterHome() {
        HomeActivity.launch(this);
        SPUtils.put(this, "is_login", false);
        ShortcutBadger.applyCount(this, 0);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing keeps the callback from launching HomeActivity or writing preferences after
        // this activity is gone.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
