/*
 * Runs the SMS code step shared by code login, changing the bound phone, identity verification and
 * account recovery. The verify_type extra from the launching intent chooses what a finished code
 * does. On creation it reads the phone and type, sends a code, and starts a 60-second resend
 * countdown once the send succeeds. A finished code goes to loginByCode when the type is "1" and
 * to verifySmsCode otherwise, and from the third counted failure an image-code dialog must pass
 * first. Replies arrive through RxJava subscriptions whose Disposables are held in two fields and
 * disposed in onDestroy, and successful flows write account state into SPUtils before moving on or
 * finishing.
 */
package com.ralmelin.carowner.module.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.dialog.VerifyCodeDialog;
import com.ralmelin.carowner.https.api.LoginApi;
import com.ralmelin.carowner.https.api.SmsApi;
import com.ralmelin.carowner.https.api.MemberApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.response.LoginEntity;
import com.ralmelin.carowner.module.home.HomeActivity;
import com.ralmelin.carowner.module.login.dontgetverifycode.NoVerifyCodeCallActivity;
import com.ralmelin.carowner.module.login.dontgetverifycode.PersonVerifyActivity;
import com.ralmelin.carowner.module.login.dontgetverifycode.VerifyCompanyActivity;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.TextUtil;
import com.ralmelin.carowner.utils.ToastUtil;
import com.ralmelin.carowner.view.VerificationCodeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

/**
 * Expects the user_phone and verify_type extras that start puts in. A null verify_type sends every
 * finished code to verifySmsCode.
 */
public class VerifyCodeActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.verify_code)
    VerificationCodeView verifyCode;
    @BindView(R.id.tv_nocode)
    TextView tvNocode;

    /**
     * Raw phone number from the intent, used for sending, checking and logging in, and written as
     * key_phone after a successful change or login.
     */
    private String phone;
    /**
     * String code: "1" is code login, "2" changes the bound phone, "3" is identity verification
     * and "4" is account recovery.
     */
    private String verifyType;
    /**
     * requestDisposable holds only the latest request, because each new request overwrites it.
     * countdownDisposable holds the resend timer.
     */
    private Disposable requestDisposable, countdownDisposable;
    /**
     * Created on first need and then reused. Its listener reads the lastCode field, so it submits
     * the newest code rather than the one present when the dialog was built.
     */
    private VerifyCodeDialog imageCodeDialog;
    /**
     * A checkSms reply with data "1" or a refused code login raises this. From the third such reply
     * on (value 3), each finished code must first pass the image-code dialog.
     */
    private int failCount = 0;
    /**
     * The most recently finished code, submitted once the image-code dialog succeeds.
     */
    private String lastCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code);
        ButterKnife.bind(this);

        // Listeners are attached before checkUpdate sends the first code.
        initListeners();
        // Reads both extras, shows the phone and sends the first code.
        checkUpdate();
    }

    private void checkUpdate() {
        phone = getIntent().getStringExtra("user_phone");
        verifyType = getIntent().getStringExtra("verify_type");

        // addPhoneSpace only formats the display; requests use the unformatted phone.
        tvPhone.setText(TextUtil.addPhoneSpace(phone));
        // A code is sent on every onCreate, so a recreated activity sends another one.
        sendCode(phone);
        // 弹开键盘
        showKeyboardDelayed(verifyCode, this);
    }

    /**
     * 给控件设置监听
     */

    private void initListeners() {
        // Runs when the code view reports a complete code. The failCount check decides whether the
        // code goes out at once or waits for the image check.
        verifyCode.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onCodeFinish(String code) {
                lastCode = code;
                // Counts 1 and 2 still submit directly, and from 3 on the dialog appears instead.
                // Nothing in this class lowers failCount, so once it passes 2 every later code
                // goes through the dialog.
                if (failCount > 2) {
                    if (imageCodeDialog == null) {
                        imageCodeDialog = new VerifyCodeDialog(VerifyCodeActivity.this);
                        imageCodeDialog.setListener(new VerifyCodeDialog.OnVerifyListener() {
                            @Override
                            public void onResult(boolean isSuccess) {
                                // On success the code is routed by the same verifyType rule as the
                                // direct path.
                                if (isSuccess) {
                                    if ("1".equals(verifyType)) {
                                        loginByCode(lastCode);
                                    } else {
                                        verifySmsCode(lastCode);
                                    }
                                } else {
                                    // A failed image check submits nothing and leaves failCount
                                    // unchanged.
                                    ToastUtil.showShortCenter(VerifyCodeActivity.this, getString(R.string.img_code_error));
                                }
                            }
                        });
                    }
                    imageCodeDialog.show();
                } else {
                    if ("1".equals(verifyType)) {
                        loginByCode(code);
                    } else {
                        verifySmsCode(code);
                    }
                }
            }
        });

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In code-login mode, leaving reopens LoginActivity with the phone before
                // finishing; the other modes just finish.
                if ("1".equals(verifyType)) {
                    LoginActivity.start(VerifyCodeActivity.this, phone);
                }
                finish();
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resends to the phone from the intent, not to any edited value.
                sendCode(phone);
            }
        });

        tvNocode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always passes "1" as the second argument, whatever verifyType is.
                NoVerifyCodeCallActivity.start(VerifyCodeActivity.this, "1");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same rule as the title back button, so both ways out behave alike.
        if ("1".equals(verifyType)) {
            LoginActivity.start(this, phone);
        }
        super.onBackPressed();
    }

    /**
     * 验证验证码
     */
    private void verifySmsCode(String code) {
        // On a "2" reply in recovery mode the progress stays shown, and the update request's
        // callbacks hide it.
        CustomProgress.show(this);
        requestDisposable = RxService.createApi(SmsApi.class)
                .checkSms(phone, code)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer()
                {
                    @Override
                    public void accept(Object result) throws Exception
                    {
                        handleVerifyResult((BaseResult<String>) result);
                    }
                    public void handleVerifyResult(BaseResult<String> result) throws Exception{
                        // A data value of "2" means the code was accepted. "1" counts as a
                        // failure, and any other value only clears the input and shows the
                        // message.
                        if ("2".equals(result.data)) {
                            if ("4".equals(verifyType)) {
                                // 找回账户
                                if ("2".equals((String) SPUtils.get(VerifyCodeActivity.this, "user_type", ""))) {
                                    verifyResetAccount(VerifyCodeActivity.this.phone);
                                } else {
                                    verifyFindAccount(VerifyCodeActivity.this.phone);
                                }
                            } else if ("3".equals(verifyType)) {
                                CustomProgress.hideDialog();
                                // Both values default to "0" when not stored. For example,
                                // attestation_type "0" with user_type "1" matches neither branch,
                                // so the progress is hidden and the screen stays open.
                                String attestationType = (String) SPUtils.get(VerifyCodeActivity.this, "attestation_type", "0");
                                String userType = (String) SPUtils.get(VerifyCodeActivity.this, "user_type", "0");

                                // user_type "2" takes the personal path even when attestation_type
                                // is "2".
                                if ("1".equals(attestationType) || "2".equals(userType)) {
                                    // 个人认证,进入验证身份证页面
                                    PersonVerifyActivity.start(VerifyCodeActivity.this, phone);
                                    finish();
                                } else if ("2".equals(attestationType)) {
                                    // 企业认证，进入验证企业
                                    VerifyCompanyActivity.start(VerifyCodeActivity.this, phone);
                                    finish();
                                }
                            } else if ("2".equals(verifyType)) {
                                // 更换绑定手机号
                                CustomProgress.hideDialog();
                                SetNewPhoneActivity.start(VerifyCodeActivity.this);
                                finish();
                            }
                        } else if ("1".equals(result.data)) {
                            CustomProgress.hideDialog();
                            // Only this "1" reply and a refused code login raise failCount; other
                            // replies and network errors leave it alone.
                            failCount++;
                            // Clearing lets the user type a new code, which fires onCodeFinish
                            // again.
                            verifyCode.clear();
                            ToastUtil.showShortCenter(VerifyCodeActivity.this, result.msg);
                        } else {
                            CustomProgress.hideDialog();
                            verifyCode.clear();
                            ToastUtil.showShortCenter(VerifyCodeActivity.this, result.msg);
                        }
                    }
                }, new Consumer()
                {
                    @Override
                    public void accept(Object throwable) throws Exception
                    {
                        handleError((Throwable) throwable);
                    }

                    public void handleError(Throwable throwable) throws Exception
                    {
                        // A network error only hides the progress and leaves the entered code in
                        // the view.
                        CustomProgress.hideDialog();
                    }
                });
    }

    /**
     * Puts in the two extras that checkUpdate reads; verifyType selects the flow as listed on its
     * field.
     */
    public static void start(Activity mContext, String phone, String verifyType) {
        Intent intent = new Intent(mContext, VerifyCodeActivity.class);
        intent.putExtra("user_phone", phone);
        intent.putExtra("verify_type", verifyType);
        mContext.startActivity(intent);
    }

    /**
     * 找回账户，更改绑定手机号
     */
    private void verifyFindAccount(String newPhone) {
        // The old number is the stored key_phone and the new one is the verified phone. On
        // success, key_phone is replaced by the new phone.
        String oldPhone = (String) SPUtils.get(VerifyCodeActivity.this, "key_phone", "");
        requestDisposable = RxService.createApi(MemberApi.class)
                .updateMobile(oldPhone, newPhone)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer()
                {
                    @Override
                    public void accept(Object result) throws Exception
                    {
                        handleFindAccountResult((BaseResult) result);
                    }
                    public void handleFindAccountResult(BaseResult result) throws Exception{
                        CustomProgress.hideDialog();
                        // Success here is judged by code "0000", whereas verifySmsCode judges by
                        // data.
                        if ("0000".equals(result.code)) {
                            SPUtils.put(VerifyCodeActivity.this, "key_phone", phone);
                            FindAccountSuccessActivity.start(VerifyCodeActivity.this, phone, "2");
                            finish();
                        } else {
                            // On failure the server message is shown in a CancelDialog and this
                            // screen stays open.
                            new CancelDialog(null, result.msg, VerifyCodeActivity.this, null).show();
                        }
                    }
                }, new Consumer()
                {
                    @Override
                    public void accept(Object throwable) throws Exception
                    {
                        handleError((Throwable) throwable);
                    }

                    public void handleError(Throwable throwable) throws Exception
                    {
                        CustomProgress.hideDialog();
                    }
                });
    }


    /**
     * 重置账户
     */
    private void verifyResetAccount(String newPhone) {
        // Same steps as verifyFindAccount but calls updateDriverMobile. It is reached when the
        // stored user_type is "2".
        String oldPhone = (String) SPUtils.get(VerifyCodeActivity.this, "key_phone", "");
        // 更改手机号
        requestDisposable = RxService.createApi(MemberApi.class)
                .updateDriverMobile(oldPhone, newPhone)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer()
                {
                    @Override
                    public void accept(Object result) throws Exception
                    {
                        handleResetAccountResult((BaseResult) result);
                    }
                    public void handleResetAccountResult(BaseResult result) throws Exception{
                        CustomProgress.hideDialog();
                        if ("0000".equals(result.code)) {
                            SPUtils.put(VerifyCodeActivity.this, "key_phone", phone);
                            FindAccountSuccessActivity.start(VerifyCodeActivity.this, phone, "2");
                            finish();
                        } else {
                            new CancelDialog(null, result.msg, VerifyCodeActivity.this, null).show();
                        }
                    }
                }, new Consumer()
                {
                    @Override
                    public void accept(Object throwable) throws Exception
                    {
                        handleError((Throwable) throwable);
                    }

                    public void handleError(Throwable throwable) throws Exception
                    {
                        CustomProgress.hideDialog();
                    }
                });
    }

    /**
     * 验证码登录
     */
    private void loginByCode(String code) {
        // The IMEI is read from phone_imei and defaults to empty. The literal "0" is passed to
        // userLogin as written.
        String imei = (String) SPUtils.get(this, "phone_imei", "");
        requestDisposable = RxService.createApi(LoginApi.class)
                .userLogin(phone,"0", imei, code)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer()
                {
                    @Override
                    public void accept(Object result) throws Exception
                    {
                        handleLoginResult((BaseResult<LoginEntity>) result);
                    }
                    public void handleLoginResult(BaseResult<LoginEntity> result) throws Exception{
                        CustomProgress.hideDialog();
                        // Both "0000" and "4444" store a token and set is_login. "0000" stores
                        // user_type "1" and app_business "1", while "4444" stores "2" and "3".
                        if (result.code.equals("0000")) {
                            // The headers are set on RxService so that later requests carry the
                            // token, user_id, app_business and mobile.
                            RxService.addHeader("token", result.data.getToken());
                            RxService.addHeader("user_id", result.data.getUserId());
                            RxService.addHeader("app_business", "1");
                            RxService.addHeader("user_mobile", phone);
                            SPUtils.put(VerifyCodeActivity.this, "user_type", "1");
                            SPUtils.put(VerifyCodeActivity.this, "is_login", true);
                            SPUtils.put(VerifyCodeActivity.this, "key_phone", phone);
                            SPUtils.put(VerifyCodeActivity.this, "user_id", result.data.getUserId());
                            SPUtils.put(VerifyCodeActivity.this, "token", result.data.getToken());
                            SPUtils.put(VerifyCodeActivity.this, "app_business", "1");
                            // have_pwd is true only for password status "1"; any other value, or
                            // null, stores false.
                            if ("1".equals(result.data.getPasswordStatus()) ) {
                                SPUtils.put(VerifyCodeActivity.this, "have_pwd", true);
                            } else {
                                SPUtils.put(VerifyCodeActivity.this, "have_pwd", false);
                            }
                            // attestation_type is written only for "1" or "2"; any other value
                            // keeps whatever was stored before.
                            if ("1".equals(result.data.getAuthenticationType())) {
                                //个人认证
                                SPUtils.put(VerifyCodeActivity.this, "attestation_type", "1");
                            }
                            if ("2".equals(result.data.getAuthenticationType())) {
                                //企业认证
                                SPUtils.put(VerifyCodeActivity.this, "attestation_type", "2");
                            }
                            // An empty or null authentication status is stored as "0", under the
                            // key exactly as written.
                            SPUtils.put(VerifyCodeActivity.this, "atteatation_status", TextUtils.isEmpty(result.data.getAuthenticationStatus()) ? "0" : result.data.getAuthenticationStatus());
                            // 设置别名
                            JPushInterface.setAlias(VerifyCodeActivity.this, 1, result.data.getUserId());
                            // 点击切换手机号码
                            if ((boolean) SPUtils.get(VerifyCodeActivity.this, "is_change_phone", false)) {
                                HomeActivity.launch((Context) VerifyCodeActivity.this);
                                SPUtils.remove(VerifyCodeActivity.this, "is_change_phone");
                            }
                            finish();
                        } else if (result.code.equals("4444")) {
                            // Mirrors the "0000" branch but with user_type "2" and app_business
                            // "3", and without an attestation_type write.
                            RxService.addHeader("token", result.data.getToken());
                            RxService.addHeader("user_id", result.data.getUserId());
                            RxService.addHeader("app_business", "3");
                            RxService.addHeader("user_mobile", phone);
                            SPUtils.put(VerifyCodeActivity.this, "key_phone", phone);
                            SPUtils.put(VerifyCodeActivity.this, "user_type", "2");
                            SPUtils.put(VerifyCodeActivity.this, "is_login", true);
                            SPUtils.put(VerifyCodeActivity.this, "key_phone", phone);
                            SPUtils.put(VerifyCodeActivity.this, "user_id", result.data.getUserId());
                            SPUtils.put(VerifyCodeActivity.this, "token", result.data.getToken());
                            SPUtils.put(VerifyCodeActivity.this, "app_business", "3");
                            if ("1".equals(result.data.getPasswordStatus())) {
                                SPUtils.put(VerifyCodeActivity.this, "have_pwd", true);
                            } else {
                                SPUtils.put(VerifyCodeActivity.this, "have_pwd", false);
                            }
                            SPUtils.put(VerifyCodeActivity.this, "atteatation_status", TextUtils.isEmpty(result.data.getAuthenticationStatus()) ? "0" : result.data.getAuthenticationStatus());
                            // 设置别名
                            JPushInterface.setAlias(VerifyCodeActivity.this, 1, result.data.getUserId());
                            // 点击切换手机号码
                            if ((boolean) SPUtils.get(VerifyCodeActivity.this, "is_change_phone", false)) {
                                HomeActivity.launch((Context) VerifyCodeActivity.this);
                                SPUtils.remove(VerifyCodeActivity.this, "is_change_phone");
                            }
                            finish();
                        } else {
                            // A refused login counts toward the image-check threshold but, unlike
                            // verifySmsCode, does not clear the entered code.
                            failCount++;
                            ToastUtil.showShortCenter(VerifyCodeActivity.this, result.msg);
                        }
                    }
                }, new Consumer()
                {
                    @Override
                    public void accept(Object throwable) throws Exception
                    {
                        handleError((Throwable) throwable);
                    }

                    public void handleError(Throwable throwable) throws Exception
                    {
                        CustomProgress.hideDialog();
                        // The error's toString is shown as the toast text.
                        ToastUtil.showShortCenter(VerifyCodeActivity.this, throwable.toString());
                    }
                });
    }

    /**
     * 发送验证码
     */
    private void sendCode(String phone) {
        // Disabled before the request so repeated taps cannot send twice. It becomes clickable
        // again only on a non-0000 reply, a failed request or when the countdown ends.
        tvSend.setEnabled(false);
        // Grey marks the button as unavailable; blue, set on re-enable, marks it as available.
        tvSend.setTextColor(getResources().getColor(R.color.color_999999));
        requestDisposable = RxService.createApi(SmsApi.class)
                .sendSms(phone)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer()
                {
                    @Override
                    public void accept(Object result) throws Exception
                    {
                        handleSendCodeResult((BaseResult ) result);
                    }

                    public void handleSendCodeResult(BaseResult result)
                    {
                        // Only "0000" starts the countdown. Any other code shows the message and
                        // re-enables the button in blue.
                        if ("0000".equals(result.code)) {
                            startCountdown();
                        } else {
                            ToastUtil.showShortCenter(VerifyCodeActivity.this, result.msg);
                            tvSend.setEnabled(true);
                            tvSend.setTextColor(getResources().getColor(R.color.color_4c94ff));

                        }
                    }
                }, new Consumer()
                {
                    @Override
                    public void accept(Object throwable) throws Exception
                    {
                        // On a network error the button is re-enabled with no message.
                        tvSend.setEnabled(true);
                        tvSend.setTextColor(getResources().getColor(R.color.color_4c94ff));
                    }
                });
    }

    /**
     * 开启验证码60秒倒计时
     */
    private void startCountdown() {
        // Emits 0 through 59, the first at once and then one per second, and completes right after
        // 59. For example, tick 0 shows 60, tick 59 shows 1, and then completion restores the
        // button.
        countdownDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer()
                {
                    @Override
                    public void accept(Object object) throws Exception
                    {
                        handleTick((Long) object);
                    }
                    public void handleTick(Long aLong) throws Exception{
                        // Each tick disables the button again, so an enable from elsewhere during
                        // the count lasts under a second.
                        tvSend.setEnabled(false);
                        tvSend.setTextColor(getResources().getColor(R.color.color_999999));
                        tvSend.setText((60 - aLong) + "秒后可重新获取");
                    }
                })
                .doOnComplete(new Action()
                {
                    @Override
                    public void run() throws Exception
                    {
                        tvSend.setText("重新获取");
                        tvSend.setTextColor(getResources().getColor(R.color.color_4c94ff));
                        tvSend.setEnabled(true);
                    }
                })
                .subscribe();
    }

    /**
     * 当这个界面暂停的时候,隐藏键盘
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground; checkUpdate opens it with
        // a delay.
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops callbacks from touching the views of a destroyed activity. Only the
        // latest request and the timer are held here.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }
}
