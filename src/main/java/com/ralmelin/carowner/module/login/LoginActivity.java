/*
 * Runs the phone-number login screen. onCreate requests READ_PHONE_STATE, and only a grant lets
 * checkUpdate obtain the IMEI and attach the phone-field listeners; a refusal closes the screen.
 * Tapping next strips spaces, validates the number and calls login. login sends the phone, "0" and
 * the IMEI through LoginApi and, depending on the result code, stores the session in SPUtils and
 * RxService headers, moves to VerifyCodeActivity, or shows the server message. The is_change_phone
 * flag, read once in initData, switches back and success handling between simply finishing and
 * going home or calling finishAllExceptMain.
 */
package com.ralmelin.carowner.module.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.ralmelin.carowner.module.home.HomeActivity;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.ListenerUtil;
import com.ralmelin.carowner.utils.PhoneUtil;
import com.ralmelin.carowner.utils.RegulerUtil;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.TextUtil;
import com.ralmelin.carowner.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.no_longer_use_phone)
    TextView noLongerUsePhone;
    @BindView(R.id.no_verify_login)
    ImageView noVerifyLogin;
    @BindView(R.id.tv_next)
    Button tvNext;
    /**
     * Holds the permission subscription first and the login subscription later; each assignment
     * replaces the reference, and onDestroy disposes whichever one is current.
     */
    private Disposable requestSubscription;
    /**
     * Cached in SPUtils as phone_imei, so it is read from the device only when nothing is stored.
     */
    private String imei;
    /**
     * Set from SPUtils in initData, where FindAccountSuccessActivity's change-phone path writes
     * true before starting this screen.
     */
    private boolean isChangingPhone;
    private String originalPhone;
    /**
     * Written in onTextChanged and read in afterTextChanged. It is true only when the last edit
     * inserted exactly one character.
     */
    private boolean isTypingChar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        requestPhonePermission();
        initData();
    }

    private void initData() {
        isChangingPhone = (Boolean) SPUtils.get(LoginActivity.this, "is_change_phone", false);
        titleContext.setText(getString(R.string.login));
        originalPhone = getIntent().getStringExtra("user_phone");
        // With no phone passed in, the keyboard is opened on the empty field after a delay.
        // Otherwise the field is prefilled with the number spaced by TextUtil.addPhoneSpace.
        if (TextUtils.isEmpty(originalPhone)) {
            showKeyboardDelayed(etPhone, this);
        } else {
            etPhone.setText(TextUtil.addPhoneSpace(originalPhone));
        }
    }

    /**
     * While first_enter reads true (its default when unset), the privacy policy screen opens
     * instead and the phone is not forwarded. Otherwise the phone is added only when non-empty, so
     * initData treats null and empty the same way.
     */
    public static void start(Context context, String phone) {
        if ((boolean) SPUtils.get(context, "first_enter", true)) {
            context.startActivity(new Intent(context, PrivacyPolicyActivity.class));
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            if (!TextUtils.isEmpty(phone)) {
                intent.putExtra("user_phone", phone);
            }
            context.startActivity(intent);
        }
    }

    private void requestPhonePermission() {
        // requestEach emits one Permission per requested permission, here only READ_PHONE_STATE. A
        // grant continues setup. A denial closes the activity with a toast whose text depends on
        // whether the system would still show a rationale.
        requestSubscription = new RxPermissions(this).requestEach(Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onPermissionResult((Permission) o);
            }

            public void onPermissionResult(Permission permission) throws Exception {
                if (permission.granted) {
                    checkUpdate();
                } else if (permission.shouldShowRequestPermissionRationale) {
                    ToastUtil.showShortCenter(LoginActivity.this, permission.name + getString(R.string.permission_error));
                    LoginActivity.this.finish();
                } else {
                    ToastUtil.showShortCenter(LoginActivity.this, permission.name + getString(R.string.not_permission_again));
                    LoginActivity.this.finish();
                }
            }
        });
    }

    /**
     * Runs only after the permission has been granted, so the field listeners exist only then.
     */
    protected void checkUpdate() {
        imei = (String) SPUtils.get(LoginActivity.this, "phone_imei", "");
        if (TextUtils.isEmpty(imei)) {
            imei = PhoneUtil.getIMEI(LoginActivity.this);
            SPUtils.put(LoginActivity.this, "phone_imei", imei);
        }
        ListenerUtil.initphoneListenter(tvNext, ivClear, etPhone);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters inserted. Typing one digit gives 1 and enables
                // reformatting, while a paste or a multi-character setText gives more and skips
                // it.
                if (count == 1) {
                    isTypingChar = true;
                } else {
                    isTypingChar = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isTypingChar && etPhone != null)
                    ListenerUtil.addPhoneSpace(s.toString(), etPhone);
            }
        });


    }

    @OnClick({R.id.tv_next, R.id.title_back, R.id.iv_clear, R.id.no_longer_use_phone, R.id.no_verify_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // During a change-phone flow, back removes the stored flag and calls
                // BaseActivity.finishAllExceptMain rather than only finishing this screen.
                if (isChangingPhone) {
                    SPUtils.remove(LoginActivity.this, "is_change_phone");
                    BaseActivity.finishAllExceptMain();
                } else {
                    finish();
                }
                break;

            case R.id.tv_next:
                hideKeyboard();
                // Display spaces are removed before validation and sending; for example "123 4567
                // 8901" becomes "12345678901".
                String phone = etPhone.getText().toString().trim().replace(" ", "");
                if (!RegulerUtil.checkCellphone(phone.replace(" ", ""))) {
                    ToastUtil.showShortCenter(LoginActivity.this, getString(R.string.phone_error));
                } else {
                    login(phone);
                }
                break;
            case R.id.iv_clear:
                etPhone.setText("");
                ivClear.setVisibility(View.INVISIBLE);
                etPhone.requestFocus();
                break;
            case R.id.no_longer_use_phone:
                ConfirmOldPhoneActivity.start(this);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isChangingPhone) {
            SPUtils.remove(LoginActivity.this, "is_change_phone");
            BaseActivity.finishAllExceptMain();
        } else {
            finish();
        }
    }

    /**
     * Shows the progress dialog, which both the result handler and the error handler hide. The
     * response passes through RxHelper.handleResult2 and is then branched on result.code.
     */
    private void login(final String phone) {
        CustomProgress.show(this);
        String userType;
        if (phone.equals(originalPhone)) {
            userType = (String) SPUtils.get(LoginActivity.this, "user_type", "0");
        }
        requestSubscription = RxService.createApi(LoginApi.class)
                .login(phone, "0", imei)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onLoginResult((BaseResult<LoginEntity>) o);
                    }

                    public void onLoginResult(BaseResult<LoginEntity> result) throws Exception {
                        CustomProgress.hideDialog();
                        // Codes "0000" and "4444" both store a session and differ in the values
                        // written. "0000" stores user_type "1" and app_business "1", while "4444"
                        // stores "2" and "3". Only "0000" stores attestation_type.
                        if (result.code.equals("0000")) {
                            //登录成功
                            RxService.addHeader("token", result.data.getToken());
                            RxService.addHeader("user_id", result.data.getUserId());
                            RxService.addHeader("app_business", "1");
                            SPUtils.put(LoginActivity.this, "user_type", "1");
                            SPUtils.put(LoginActivity.this, "is_login", true);
                            SPUtils.put(LoginActivity.this, "key_phone", phone);
                            SPUtils.put(LoginActivity.this, "user_id", result.data.getUserId());

                            RxService.addHeader("user_mobile", phone);
                            SPUtils.put(LoginActivity.this, "token", result.data.getToken());
                            SPUtils.put(LoginActivity.this, "app_business", "1");

                            // Only the stored flag is removed here; the isChangingPhone field
                            // still holds the value read in initData, so the check further down
                            // still sees it.
                            SPUtils.remove(LoginActivity.this, "is_change_phone");

                            // have_pwd is true only when passwordStatus equals "1"; null or any
                            // other value gives false.
                            if ("1".equals(result.data.getPasswordStatus())) {
                                SPUtils.put(LoginActivity.this, "have_pwd", true);
                            } else {
                                SPUtils.put(LoginActivity.this, "have_pwd", false);
                            }

                            // attestation_type is written only for "1" or "2"; any other value
                            // leaves the previously stored value unchanged.
                            if ("1".equals(result.data.getAuthenticationType())) {
                                SPUtils.put(LoginActivity.this, "attestation_type", "1");
                            }
                            if ("2".equals(result.data.getAuthenticationType())) {
                                SPUtils.put(LoginActivity.this, "attestation_type", "2");
                            }
                            // A null or empty authentication status is stored as "0".
                            SPUtils.put(LoginActivity.this, "atteatation_status", TextUtils.isEmpty(result.data.getAuthenticationStatus()) ? "0" : result.data.getAuthenticationStatus());
                            JPushInterface.setAlias(LoginActivity.this, 1,result.data.getUserId());
                            // On a change-phone flow, HomeActivity is launched before this screen
                            // finishes; otherwise finishing returns to the previous screen.
                            if (isChangingPhone) {
                                HomeActivity.launch((Context) LoginActivity.this);
                                SPUtils.remove(LoginActivity.this, "is_change_phone");
                            }
                            finish();

                        } else if (result.code.equals("4444")) {
                            //登录成功（用户类型 2）
                            RxService.addHeader("token", result.data.getToken());
                            RxService.addHeader("user_id", result.data.getUserId());
                            RxService.addHeader("app_business", "3");
                            RxService.addHeader("user_mobile", phone);
                            SPUtils.put(LoginActivity.this, "user_type", "2");
                            SPUtils.put(LoginActivity.this, "is_login", true);
                            SPUtils.put(LoginActivity.this, "key_phone", phone);
                            SPUtils.put(LoginActivity.this, "user_id", result.data.getUserId());
                            SPUtils.put(LoginActivity.this, "token", result.data.getToken());
                            SPUtils.put(LoginActivity.this, "app_business", "3");

                            SPUtils.remove(LoginActivity.this, "is_change_phone");

                            if ("1".equals(result.data.getPasswordStatus())) {
                                SPUtils.put(LoginActivity.this, "have_pwd", true);
                            } else {
                                SPUtils.put(LoginActivity.this, "have_pwd", false);
                            }

                            SPUtils.put(LoginActivity.this, "atteatation_status", TextUtils.isEmpty(result.data.getAuthenticationStatus()) ? "0" : result.data.getAuthenticationStatus());
                            JPushInterface.setAlias(LoginActivity.this, 1,result.data.getUserId());
                            if (isChangingPhone) {
                                HomeActivity.launch((Context) LoginActivity.this);
                                SPUtils.remove(LoginActivity.this, "is_change_phone");
                            }
                            finish();

                        } else if (result.code.equals("2000")) {
                            //启动短信验证码
                            VerifyCodeActivity.start(LoginActivity.this, phone, "1");
                            // Closes login after the verify-code screen for this phone has been
                            // started with type "1".
                            finish();
                        } else {
                            // Any other code keeps the screen open and shows the server's msg.
                            ToastUtil.showShortCenter(LoginActivity.this, result.msg);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onLoginError((Throwable) o);
                    }

                    public void onLoginError(Throwable e) throws Exception {
                        // On a request or parsing error the progress dialog is hidden and the
                        // error message is shown.
                        CustomProgress.hideDialog();
                        // Uses toString when the exception has no message, so the toast still has
                        // text.
                        ToastUtil.showShortCenter(LoginActivity.this, TextUtils.isEmpty(e.getMessage()) ? e.toString() : e.getMessage());
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing drops the callbacks of a pending request, so they do not act on this activity
        // after it is destroyed.
        if (requestSubscription != null) {
            requestSubscription.dispose();
        }
    }
}
