/*
 * Shows a result screen after a certification, vehicle or cancellation step, choosing its title,
 * two text lines and button label from the "type" intent extra set by start(). For type "3" it
 * also re-runs a login request with the stored phone and device ID. On success that request
 * refreshes the request headers, the saved session values and the JPush alias, and a non-success
 * result code sends the user to LoginActivity. Pressing the done button routes to the next screen
 * based on the same type, then finishes this activity. The login subscription is kept in
 * disposable7 and disposed in onDestroy.
 */
package com.ralmelin.carowner.module.certificationperson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.https.api.LoginApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.response.LoginEntity;
import com.ralmelin.carowner.module.home.MainActivity;
import com.ralmelin.carowner.module.login.LoginActivity;
import com.ralmelin.carowner.module.vihicle.MyTruckActivity;
import com.ralmelin.carowner.module.vihicle.adddriver.DriverPhoneActivity;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.SPUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SuccessAcitvity extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before it runs.
     */
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.joinandroborderresult_iv)
    ImageView joinandroborderresultIv;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.bt_done)
    Button btDone;

    /**
     * Result variant read from the intent in checkUpdate and reused by navigateAfterDone; the
     * handled values are "1" to "5".
     */
    private String type;
    /**
     * Subscription for the type "3" login request; it stays null for the other types, hence the
     * null check in onDestroy.
     */
    private Disposable disposable7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_success);
        // Binding must happen before checkUpdate, because checkUpdate writes to the bound views.
        ButterKnife.bind(this);
        checkUpdate();
    }

    public void checkUpdate() {
        // The title bar's back area is hidden, leaving the done button as the on-screen way
        // forward.
        titleBack.setVisibility(View.GONE);
        type = getIntent().getStringExtra("type");
        // A switch on a String calls hashCode, so a missing "type" extra throws
        // NullPointerException here; unknown values match no case and leave the layout's default
        // texts.
        switch (type) {
            case "1":
                titleContext.setText(getString(R.string.name_verify_success));
                tvOne.setText(getString(R.string.attention_sucess));
                tvTwo.setText(getString(R.string.look_at_setting));
                break;
            case "2":
                titleContext.setText(getString(R.string.name_verify_success));
                tvOne.setText(getString(R.string.attention_sucess));
                tvTwo.setText(getString(R.string.look_at_slidding));
                break;
            case "3":
                titleContext.setText(getString(R.string.add_success));
                tvOne.setText(getString(R.string.add_success));
                tvTwo.setText(getString(R.string.add_car_success));
                btDone.setText(getString(R.string.go_bind_driver));
                // Only type "3" refreshes the login session; the request runs asynchronously while
                // the screen is already showing.
                requestLoginSession();
                break;
            case "4":
                titleContext.setText(getString(R.string.change_success2));
                tvOne.setText(getString(R.string.change_success2));
                tvTwo.setText(getString(R.string.change_car_success));
                break;
            case "5":
                titleContext.setText(getString(R.string.cancel_success));
                tvOne.setText(getString(R.string.cancel_success));
                // The second line is cleared so no default layout text remains for the cancel
                // result.
                tvTwo.setText("");
                break;
        }
    }

    private void requestLoginSession() {
        // Both values fall back to an empty string when nothing is stored, and they are passed
        // unchanged to the login call, with "0" as its second argument.
        String imei = (String) SPUtils.get(this, "phone_imei", "");
        String phone = (String) SPUtils.get(this, "key_phone", "");
        // The returned Disposable is kept so onDestroy can cancel the request and stop its
        // callbacks once the activity is gone.
        disposable7 = RxService.createApi(LoginApi.class)
                .login(phone, "0", imei)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<LoginEntity>>() {
                    @Override
                    public void accept(BaseResult<LoginEntity> loginEntity) throws Exception {
                        handleLoginResult(loginEntity);
                    }

                    public void handleLoginResult(BaseResult<LoginEntity> loginEntity) throws Exception {
                        // The progress dialog is hidden before the result code is checked, so it
                        // closes on both success and failure results.
                        CustomProgress.hideDialog();
                        // "0000" is the only code treated as success; any other code goes to the
                        // else branch.
                        if (loginEntity.code.equals("0000")) {
                            // The headers are registered on RxService so later API calls carry the
                            // new token, user ID and phone number.
                            RxService.addHeader("token", loginEntity.data.getToken());
                            RxService.addHeader("user_id", loginEntity.data.getUserId());
                            RxService.addHeader("app_business", "1");
                            RxService.addHeader("user_mobile", phone);
                            SPUtils.put(SuccessAcitvity.this, "user_type", "1");
                            SPUtils.put(SuccessAcitvity.this, "is_login", true);
                            SPUtils.put(SuccessAcitvity.this, "user_id", loginEntity.data.getUserId());
                            SPUtils.put(SuccessAcitvity.this, "token", loginEntity.data.getToken());
                            SPUtils.put(SuccessAcitvity.this, "app_business", "1");
                            // Any password status other than "1", including null, stores have_pwd
                            // as false.
                            if ("1".equals(loginEntity.data.getPasswordStatus())) {
                                SPUtils.put(SuccessAcitvity.this, "have_pwd", true);
                            } else {
                                SPUtils.put(SuccessAcitvity.this, "have_pwd", false);
                            }
                            // attestation_type is written only for "1" or "2"; any other value
                            // keeps whatever was stored before.
                            if ("1".equals(loginEntity.data.getAuthenticationType())) {
                                SPUtils.put(SuccessAcitvity.this, "attestation_type", "1");
                            }
                            if ("2".equals(loginEntity.data.getAuthenticationType())) {
                                SPUtils.put(SuccessAcitvity.this, "attestation_type", "2");
                            }
                            // An empty or null status is saved as "0"; for example, a null status
                            // stores "0", while "2" is stored unchanged.
                            SPUtils.put(SuccessAcitvity.this, "atteatation_status", TextUtils.isEmpty(loginEntity.data.getAuthenticationStatus()) ? "0" : loginEntity.data.getAuthenticationStatus());
                            // The old alias is removed before the user ID is set as the new JPush
                            // alias, both using sequence number 1.
                            JPushInterface.deleteAlias(SuccessAcitvity.this,1);
                            JPushInterface.setAlias(SuccessAcitvity.this, 1, loginEntity.data.getUserId());
                        } else {
                            // A non-success result code sends the user to LoginActivity, passing
                            // the stored phone number.
                            LoginActivity.start(SuccessAcitvity.this, phone);
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) throws Exception {

                    }
                });
    }

    @OnClick(R.id.bt_done)
    public void onMyClick(View view) {
        // Navigation happens only when the clicked view is the done button.
        if (view.getId() == R.id.bt_done) {
            navigateAfterDone();
        }
    }

    private void navigateAfterDone() {
        // Types "1" and "2" go to MainActivity, and "3" opens DriverPhoneActivity with the car ID
        // stored under driver_car_id (empty if absent). Type "4" opens MyTruckActivity, and "5" or
        // any other value only closes this screen.
        switch (type) {
            case "1":
            case "2":
                MainActivity.start((Context) this);
                break;
            case "3":
                DriverPhoneActivity.start(this, (String) SPUtils.get(this, "driver_car_id", ""));
                break;
            case "4":
                MyTruckActivity.start((Context) this);
                break;
            default:
                break;
        }
        // finish runs after every branch, so pressing done always closes this screen.
        finish();
    }

    /**
     * The second argument is stored as the "type" extra and selects the variant; for example,
     * start(context, "4") shows the change texts and routes the done button to MyTruckActivity.
     */
    public static void start(Context context, String carId) {
        Intent intent = new Intent(context, SuccessAcitvity.class);
        intent.putExtra("type", carId);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // disposable7 is set only for type "3", so the other variants have nothing to dispose.
        if (disposable7 != null) {
            disposable7.dispose();
        }
    }
}
