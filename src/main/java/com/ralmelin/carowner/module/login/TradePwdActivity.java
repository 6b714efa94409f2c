/*
 * Asks for the user's six-digit trade password and checks it with the server before moving on to a
 * screen chosen by a verify type code. onCreate binds the views, readIntentExtras reads the code
 * and phone and sets the titles, and checkUpdate wires the entry box, the forgot-password link and
 * the back button. On completion the entry is passed through MD5Utils.MD5 and verifyTradePwd posts
 * it with the phone to LoginApi.transactionPasswordLogin; result code "0000" routes by verify
 * type, while a failed result or error clears the entry and shows a message. The pending request
 * is kept in a field so onDestroy can dispose of it.
 */
package com.ralmelin.carowner.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.https.api.LoginApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.module.certificationcompany.EnterCompanyInfoActivity;
import com.ralmelin.carowner.module.certificationperson.AddCertifyInfoActivity;
import com.ralmelin.carowner.module.login.dontgetverifycode.VerifyCompanyActivity;
import com.ralmelin.carowner.module.setting.accountandsafe.findpwd.ForgetTradePwdActivity;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.MD5Utils;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;
import com.ralmelin.carowner.view.TradePasswordView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class TradePwdActivity extends BaseActivity {


    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.et_pwd)
    TradePasswordView etPwd;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.three_title)
    TextView threeTitle;
    @BindView(R.id.forget_pwd)
    TextView forgetPwd;
    /**
     * Codes "1", "2" and "3" each open a screen on success; any other value, including null,
     * succeeds without navigating.
     */
    private String verifyType;
    /**
     * May be null from the intent; verifyTradePwd then fills it from preferences before the
     * request.
     */
    private String userPhone;
    private Disposable request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_pwd);
        ButterKnife.bind(this);
        // readIntentExtras writes to the title views, so it must follow ButterKnife.bind, or those
        // fields would still be null.
        readIntentExtras();
        checkUpdate();
        showKeyboardDelayed(etPwd, this);
    }

    private void checkUpdate() {

        etPwd.setPasswordListener(new TradePasswordView.PasswordListener() {
            @Override
            public void onTextChanged(String str) {

            }

            @Override
            public void onComplete() {
                String pwdStr = etPwd.getPassword();
                // There is no local length or format check here; the value MD5Utils.MD5 returns
                // for the entry and the argument "2" goes straight to the server, which decides.
                String pwdMd5Str = MD5Utils.MD5(pwdStr,"2");
                verifyTradePwd(pwdMd5Str);


            }

            @Override
            public void onStateChanged(String str, boolean strClear) {

            }
        });


        forgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes "is_find_pwd" as false and "change_pwd_type" as 2 to preferences, then
                // opens ForgetTradePwdActivity with the current phone, which may be null.
                SPUtils.put(TradePwdActivity.this, "is_find_pwd", false);
                SPUtils.put(TradePwdActivity.this, "change_pwd_type", 2);
                ForgetTradePwdActivity.start(TradePwdActivity.this, userPhone);

            }
        });
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


    /**
     * Shows a progress dialog that both result callbacks hide again.
     */
    private void verifyTradePwd( String pwdStr) {
        CustomProgress.show(TradePwdActivity.this);
        if (TextUtils.isEmpty(userPhone)) {
            // Fallback when no phone came in the intent: the "key_phone" preference, or an empty
            // string.
            userPhone = (String) SPUtils.get(this, "key_phone", "");
        }
        // Each completion replaces this Disposable, so onDestroy disposes only the most recent
        // request.
        request = RxService.createApi(LoginApi.class)
                .transactionPasswordLogin(userPhone,  pwdStr)
                .compose(RxHelper.<BaseResult>handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        CustomProgress.hideDialog();
                        if ("0000".equals(baseResult.code)) {
                            if ("1".equals(verifyType)) {
                                VerifyCompanyActivity.start(TradePwdActivity.this,"");
                            }
                            if ("2".equals(verifyType)) {
                                SetNewPhoneActivity.start(TradePwdActivity.this);
                            }
                            if ("3".equals(verifyType)) {
                                // For code "3", the "attestation_type" preference picks the
                                // screen: "1" opens AddCertifyInfoActivity, and anything else,
                                // including an empty value, opens EnterCompanyInfoActivity.
                                String type =  (String) SPUtils.get(TradePwdActivity.this, "attestation_type", "");
                                if ("1".equals(type)){
                                    startActivity(new Intent(TradePwdActivity.this, AddCertifyInfoActivity.class));
                                }else {
                                    startActivity(new Intent(TradePwdActivity.this, EnterCompanyInfoActivity.class));
                                }
                            }
                        } else {
                            // remove all six entered digits
                            etPwd.deleteLast();
                            etPwd.deleteLast();
                            etPwd.deleteLast();
                            etPwd.deleteLast();
                            etPwd.deleteLast();
                            etPwd.deleteLast();
                            // A non-"0000" result shows the server's own msg text.
                            ToastUtil.showShortCenter(TradePwdActivity.this, baseResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CustomProgress.hideDialog();
                        // remove all six entered digits
                        etPwd.deleteLast();
                        etPwd.deleteLast();
                        etPwd.deleteLast();
                        etPwd.deleteLast();
                        etPwd.deleteLast();
                        etPwd.deleteLast();
                        // A transport or handler error shows the throwable's message.
                        ToastUtil.showShortCenter(TradePwdActivity.this, throwable.getMessage());
                    }
                })
        ;
    }

    /**
     * Sets the main title for every code; "2" and "3" differ only in the second title, and any
     * other code keeps the layout's default subtitles.
     */
    private void readIntentExtras() {
        titleContext.setText(getString(R.string.verify_trade_pwd));
        verifyType = getIntent().getStringExtra("verify_type");
        userPhone = getIntent().getStringExtra("user_phone");
        if ("3".equals(verifyType)) {
            secondTitle.setText(getString(R.string.verify_account));
            threeTitle.setText(getString(R.string.enter_trade_pwd_verify_account));
        } else if ("2".equals(verifyType)) {
            secondTitle.setText(getString(R.string.verify_trade_pwd));
            threeTitle.setText(getString(R.string.enter_trade_pwd_verify_account));

        }
    }

    /**
     * verifyType decides the success route; userPhone may be null and is then read from
     * preferences at request time.
     */
    public static void start(Activity formActivity, String userPhone, String verifyType) {
        Intent intent = new Intent(formActivity, TradePwdActivity.class);
        intent.putExtra("user_phone", userPhone);
        intent.putExtra("verify_type", verifyType);
        formActivity.startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no password was ever completed, so nothing is disposed.
        if (request != null) {
            request.dispose();
        }
    }
}
