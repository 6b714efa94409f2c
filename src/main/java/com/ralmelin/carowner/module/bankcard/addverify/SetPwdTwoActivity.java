/*
 * Confirms a six-digit trade password by having the user type it again and comparing it with the
 * value passed in the starting intent. parseIntent picks one of four flows from the intent extras:
 * driver certification, bank card, person authentication, or a plain phone flow keyed by a type
 * string. It fills shared fields that the password-complete listener reads later to choose a
 * branch. On a match the branch sends one request through RxService, and each result handler hides
 * the progress dialog, then opens a success screen or shows the server message. On a mismatch the
 * six digits are cleared for another try.
 */
package com.ralmelin.carowner.module.bankcard.addverify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.base.BaseApplication;
import com.ralmelin.carowner.dialog.CallDialog;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.entity.BankCardEntity;
import com.ralmelin.carowner.https.api.AuthApi;
import com.ralmelin.carowner.https.api.BankCardApi;
import com.ralmelin.carowner.https.api.DriverApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.DriverAttentionParams;
import com.ralmelin.carowner.https.model.request.PersonAttentionParams;
import com.ralmelin.carowner.module.bankcard.DeleteCardSuccessActivity;
import com.ralmelin.carowner.module.certificationperson.AttentionStatusActivity;
import com.ralmelin.carowner.module.certificationperson.SuccessAcitvity;
import com.ralmelin.carowner.module.login.FindAccountSuccessActivity;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.MD5Utils;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.TextUtil;
import com.ralmelin.carowner.utils.ToastUtil;
import com.ralmelin.carowner.view.TradePasswordView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 设置密码
 */
public class SetPwdTwoActivity extends BaseActivity {


    /**
     * Filled by ButterKnife.bind in onCreate; the three title views are rewritten by checkUpdate
     * rather than left as laid out.
     */
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.three_title)
    TextView threeTitle;
    /**
     * Its password-complete callback is where all comparison and submission starts.
     */
    @BindView(R.id.et_pwd)
    TradePasswordView etPwd;

    /**
     * Left null in the bank-card flow, which never reads a phone from the intent.
     */
    private String userPhone;
    // 交易密码
    private String tradePwd;
    // 交易密码类型
    private String pwdType;
    /**
     * At most one of bankCard, driverParams and personVerifyParams is non-null, because
     * parseIntent returns as soon as it finds one; which one is set decides the branch taken in
     * onPasswordComplete.
     */
    private BankCardEntity bankCard;
    /**
     * Holds only the most recent request; each submit method overwrites it, and onDestroy disposes
     * whatever is stored last.
     */
    private Disposable subscription;
    private PersonAttentionParams personVerifyParams;
    private DriverAttentionParams driverParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        // Must run before checkUpdate and initListeners, which dereference the bound views.
        ButterKnife.bind(this);
        parseIntent();
        checkUpdate();
        initListeners();
        showKeyboardDelayed(etPwd, this);
    }

    private void checkUpdate() {
        titleContext.setText(getString(R.string.enter_again));
        secondTitle.setText(getString(R.string.enter_pwd_again));
        // The heading uses the phone saved in preferences, not userPhone, so it still shows a
        // number in the bank-card flow where userPhone is null.
        String tmpPhone = (String) SPUtils.get(this, "key_phone", "");
        String phoneNumber =  TextUtil.encryptPhone2(tmpPhone);
        SpannableStringBuilder spannable = new SpannableStringBuilder(getString(R.string.for_account_set_trade_pwd,phoneNumber));
        // The span indices are fixed, so characters 5 up to 16 of the formatted string are
        // coloured whatever the phone text is; if the formatted string is shorter than 16
        // characters, setSpan throws.
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_333333)), 5, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        threeTitle.setText(spannable);

    }

    /**
     * Extras are checked in a fixed order: driver_info, then bank_card_info, then
     * person_verify_info, then the plain user_phone/pwd_type/trad_pwd strings. The early returns
     * make the first match win.
     */
    private void parseIntent() {
        driverParams = getIntent().getParcelableExtra("driver_info");
        if(driverParams !=null) {
            userPhone = driverParams.getUserMobile();
            tradePwd = driverParams.getTransactionPassword();
            // Type "7" here and "5" below are recorded but never compared; the listener checks the
            // driver and bank-card objects before it ever looks at pwdType.
            pwdType = "7";
            return;
        }
        bankCard = getIntent().getParcelableExtra("bank_card_info");
        if(bankCard != null) {
            tradePwd = bankCard.getTransactionPassword();
            pwdType = "5";
            return;
        }
        personVerifyParams = getIntent().getParcelableExtra("person_verify_info");
        if (personVerifyParams == null) {
            // Plain flow: all three values come straight from the strings put by startWithPhone
            // and may be null if a caller omitted them.
            userPhone = getIntent().getStringExtra("user_phone");
            pwdType = getIntent().getStringExtra("pwd_type");
            tradePwd = getIntent().getStringExtra("trad_pwd");
        } else {
            userPhone = personVerifyParams.getUserMobile();
            // In the person flow the type comes from the params object, though the listener's
            // person branch ignores pwdType.
            pwdType = personVerifyParams.getAuthenticationType();
            tradePwd = personVerifyParams.getTransactionPassword();
        }
    }

    /**
     * Fills exactly the extras read by the last branch of parseIntent; pwdType decides which
     * request the listener sends.
     */
    public static void startWithPhone(Activity context, String phoneNumber, String tradePwd, String pwdType) {
        Intent intent = new Intent(context,SetPwdTwoActivity.class);
        intent.putExtra("user_phone", phoneNumber);
        intent.putExtra("trad_pwd", tradePwd);
        intent.putExtra("pwd_type", pwdType);
        context.startActivity(intent);
    }

    /**
     * The person params must carry the expected password, since parseIntent reads it back with
     * getTransactionPassword.
     */
    public static void startWithPerson(Activity context, PersonAttentionParams params) {
        Intent intent = new Intent(context,SetPwdTwoActivity.class);
        intent.putExtra("person_verify_info", params);
        context.startActivity(intent);
    }
    /**
     * The bank card's transaction password acts as the expected value and is later replaced by its
     * hashed form before upload.
     */
    public static void startWithBankCard(Activity context, BankCardEntity bankCard) {
        Intent intent = new Intent(context,SetPwdTwoActivity.class);
        intent.putExtra("bank_card_info", bankCard);
        context.startActivity(intent);
    }

    /**
     * Takes precedence over every other extra because parseIntent checks driver_info first.
     */
    public static void startWithDriver(Activity context, DriverAttentionParams driverParams) {
        Intent intent = new Intent(context,SetPwdTwoActivity.class);
        intent.putExtra("driver_info", driverParams);
        context.startActivity(intent);
    }

    private void initListeners() {

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etPwd.setPasswordListener(new TradePasswordView.PasswordListener() {
            @Override
            public void onPasswordChange(String str) {

            }

            @Override
            public void onKeyEnterPress(String str, boolean status) {

            }

            // Runs only when the view holds exactly six digits; any other length is ignored.
            // Branches are tested in the order bank card, driver, then the person-or-plain split,
            // each returning after it handles the input.
            @Override
            public void onPasswordComplete() {
                String password = etPwd.getPassword();
                if(password.length() == 6) {
                    if(bankCard != null) {
                        // Six deleteLastDigit calls empty the six-digit field so the user starts
                        // the confirmation over.
                        if(!tradePwd.equals(password)) {
                            etPwd.deleteLastDigit();
                            etPwd.deleteLastDigit();
                            etPwd.deleteLastDigit();
                            etPwd.deleteLastDigit();
                            etPwd.deleteLastDigit();
                            etPwd.deleteLastDigit();
                            ToastUtil.showShortCenter(getApplicationContext(), "密码不一致，请重新输入");
                        } else {
                            // The hash is written back into bankCard before submitting, because
                            // submitBankCardPwd sends the object itself.
                            bankCard.setTransactionPassword(MD5Utils.MD5(password, "2"));
                            submitBankCardPwd();
                        }
                        return;
                    }
                    if(driverParams != null) {
                        if(!tradePwd.equals(password)) {
                            etPwd.deleteLastDigit();
                            etPwd.deleteLastDigit();
                            etPwd.deleteLastDigit();
                            etPwd.deleteLastDigit();
                            etPwd.deleteLastDigit();
                            etPwd.deleteLastDigit();
                            ToastUtil.showShortCenter(getApplicationContext(), "密码不一致，请重新输入");
                        } else {
                            driverParams.setTransactionPassword(MD5Utils.MD5(password, "2"));
                            // Progress is shown here because submitDriverPwd, unlike the other
                            // submit methods, does not show it itself.
                            CustomProgress.show(SetPwdTwoActivity.this);
                            submitDriverPwd();
                        }
                        return;
                    }
                    if(personVerifyParams == null) {
                        // Only this branch also rejects an empty expected value, so a plain-flow
                        // start without trad_pwd can never match.
                        if(TextUtils.isEmpty(tradePwd) || !tradePwd.equals(password)) {
                            etPwd.deleteLastDigit();
                            etPwd.deleteLastDigit();
                            etPwd.deleteLastDigit();
                            etPwd.deleteLastDigit();
                            etPwd.deleteLastDigit();
                            etPwd.deleteLastDigit();
                            ToastUtil.showShortCenter(getApplicationContext(), "密码不一致，请重新输入");
                        } else {
                            // Dispatch on the type string: "3" relaunches this screen, "2" and "4"
                            // both call insertTransactionPassword, "6" calls
                            // insertDriverTransactionPassword. Any other type, including null,
                            // does nothing after a match.
                            if("3".equals(pwdType)) {
                                // The relaunch passes the just-typed password as the new expected
                                // value and keeps type "3".
                                startWithPhone(SetPwdTwoActivity.this,userPhone,password,pwdType);
                            } else if("2".equals(pwdType)) {
                                setPwdByCode(password, userPhone);
                            } else if("4".equals(pwdType)) {
                                resetPwdByCode(password,userPhone);
                            } else if("6".equals(pwdType)) {
                                resetPwdBySms(password,userPhone);
                            }
                        }
                    } else {
                        if(!tradePwd.equals(password)) {
                            etPwd.deleteLastDigit();
                            etPwd.deleteLastDigit();
                            etPwd.deleteLastDigit();
                            etPwd.deleteLastDigit();
                            etPwd.deleteLastDigit();
                            etPwd.deleteLastDigit();
                            ToastUtil.showShortCenter(getApplicationContext(), "密码不一致，请重新输入");
                        } else {
                            // Stored unhashed on purpose: submitPersonPwd hashes whatever it reads
                            // from the params, so pre-hashing here would hash twice.
                            personVerifyParams.setTransactionPassword(password);
                            submitPersonPwd();
                        }

                    }
                }
            }
        });
    }

    /**
     * Sends the driver params, whose password was already hashed by the listener.
     */
    private void submitDriverPwd() {

        subscription = RxService.createApi(DriverApi.class).submitDriverCertification(driverParams).compose(RxHelper.handleResult2())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleResult((BaseResult) o);
                    }

                    public void handleResult(BaseResult result) throws Exception{
                        CustomProgress.hideDialog();
                        // Only code "0000" counts as success; "5555" gets a CallDialog and every
                        // other code a CancelDialog with the server message.
                        if ("0000".equals(result.code)) {
                            finishAll();
                            // return_type is saved as 0 before AttentionStatusActivity starts with
                            // 1, and this screen then finishes.
                            SPUtils.put(SetPwdTwoActivity.this, "return_type", 0);
                            AttentionStatusActivity.start(SetPwdTwoActivity.this,1);
                            finish();
                        } else if ("5555".equals(result.code)) {
                            CallDialog call = new CallDialog(null, result.msg, null,SetPwdTwoActivity.this,null);
                            call.show();
                        } else {
                            CancelDialog dialog = new CancelDialog(null, result.msg, SetPwdTwoActivity.this,null);
                            dialog.show();
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    // Network or stream errors only close the progress dialog; no message is shown
                    // and the entered digits stay in place.
                    public void handleError(Throwable throwable) throws Exception{
                        CustomProgress.hideDialog();
                    }
                });
    }

    private void submitBankCardPwd() {
        CustomProgress.show(this);
        // The user id comes from preferences, defaulting to an empty string, and is attached
        // before the card is sent.
        String userId = (String) SPUtils.get(this,"user_id","");
        bankCard.setUserId(userId);
        subscription = RxService.createApi(BankCardApi.class).insertDriverBankCard(bankCard).compose(RxHelper.handleResult2())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleResult((BaseResult) o);
                    }

                    public void handleResult(BaseResult result) throws Exception{
                        CustomProgress.hideDialog();
                        if ("0000".equals(result.code)) {
                            // On success the cached login result is cleared and have_pwd is saved,
                            // but this activity is not finished.
                            BaseApplication.getInstance().setLoginResult(null);
                            SPUtils.put(SetPwdTwoActivity.this,"have_pwd",true);
                            DeleteCardSuccessActivity.start(SetPwdTwoActivity.this,true,false);
                        } else {
                            CancelDialog dialog = new CancelDialog(null, result.msg, SetPwdTwoActivity.this,null);
                            dialog.show();
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) throws Exception{
                        CustomProgress.hideDialog();
                    }
                });
    }

    /**
     * Same endpoint as setPwdByCode; it differs only on success, where it opens
     * FindAccountSuccessActivity with "3" and leaves the login result and have_pwd untouched.
     */
    private void resetPwdByCode(String tradePwd, final String userPhone) {
        CustomProgress.show(SetPwdTwoActivity.this);

        subscription = RxService.createApi(AuthApi.class).insertTransactionPassword(userPhone, MD5Utils.MD5(tradePwd, "2"))
                .compose(RxHelper.handleResult2()).
                        subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                handleResult((BaseResult) o);
                            }

                            public void handleResult(BaseResult result) throws Exception{
                                CustomProgress.hideDialog();
                                if(result.code.equals("0000")) {
                                    FindAccountSuccessActivity.start(SetPwdTwoActivity.this,userPhone,"3");
                                } else {
                                    ToastUtil.showShortCenter(SetPwdTwoActivity.this, result.msg);
                                }
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                handleError((Throwable) o);
                            }

                            public void handleError(Throwable throwable) throws Exception{
                                CustomProgress.hideDialog();
                            }
                        });
    }

    /**
     * Identical to resetPwdByCode except that it calls insertDriverTransactionPassword.
     */
    private void resetPwdBySms(String tradePwd, final String userPhone) {
        CustomProgress.show(SetPwdTwoActivity.this);

        subscription = RxService.createApi(AuthApi.class).insertDriverTransactionPassword(userPhone,MD5Utils.MD5(tradePwd, "2"))
                .compose(RxHelper.handleResult2()).
                        subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                handleResult((BaseResult) o);
                            }

                            public void handleResult(BaseResult result) throws Exception{
                                CustomProgress.hideDialog();
                                if(result.code.equals("0000")) {
                                    FindAccountSuccessActivity.start(SetPwdTwoActivity.this,userPhone,"3");
                                } else {
                                    ToastUtil.showShortCenter(SetPwdTwoActivity.this, result.msg);
                                }
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                handleError((Throwable) o);
                            }

                            public void handleError(Throwable throwable) throws Exception{
                                CustomProgress.hideDialog();
                            }
                        });
    }

    /**
     * On success it clears the cached login result, saves have_pwd, and opens
     * FindAccountSuccessActivity with "1".
     */
    private void setPwdByCode(String tradePwd, final String userPhone) {
        CustomProgress.show(SetPwdTwoActivity.this);

        subscription = RxService.createApi(AuthApi.class).insertTransactionPassword(userPhone, MD5Utils.MD5(tradePwd, "2"))
                .compose(RxHelper.handleResult2()).
                        subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                handleResult((BaseResult) o);
                            }

                            public void handleResult(BaseResult result) throws Exception{
                                CustomProgress.hideDialog();
                                if(result.code.equals("0000")) {
                                    BaseApplication.getInstance().setLoginResult(null);
                                    SPUtils.put(SetPwdTwoActivity.this,"have_pwd",true);
                                    FindAccountSuccessActivity.start(SetPwdTwoActivity.this,userPhone,"1");
                                } else {
                                    ToastUtil.showShortCenter(SetPwdTwoActivity.this, result.msg);
                                }
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                handleError((Throwable) o);
                            }

                            public void handleError(Throwable throwable) throws Exception{
                                CustomProgress.hideDialog();
                            }
                        });
    }


    private void submitPersonPwd() {
        CustomProgress.show(this);
        // Hashing happens here from the plain value stored by the listener, so this must run once
        // per confirmed entry.
        personVerifyParams.setTransactionPassword(MD5Utils.MD5(personVerifyParams.getTransactionPassword(), "2"));
        subscription = RxService.createApi(AuthApi.class).submitPersonAuthentication(personVerifyParams).compose(RxHelper.handleResult2())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleResult((BaseResult) o);
                    }

                    public void handleResult(BaseResult result) throws Exception{
                        CustomProgress.hideDialog();
                        // On success it stores have_pwd and attestation_type "1", calls finishAll,
                        // opens SuccessAcitvity with "1", then finishes this screen.
                        if (result.code.equals("0000")) {
                            BaseApplication.getInstance().setLoginResult(null);
                            SPUtils.put(SetPwdTwoActivity.this,"have_pwd",true);
                            SPUtils.put(SetPwdTwoActivity.this, "attestation_type", "1");
                            finishAll();
                            SuccessAcitvity.start(SetPwdTwoActivity.this,"1");
                            finish();
                        } else {
                            CancelDialog dialog = new CancelDialog(null, result.msg, SetPwdTwoActivity.this,null);
                            dialog.show();
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) throws Exception{
                        CustomProgress.hideDialog();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops delivery to the pending callbacks, so no dialog or activity start runs
        // after this screen is destroyed.
        if(subscription != null) subscription.dispose();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen leaves the foreground, including when a
        // success screen opens.
        hideKeyboard();
    }
}
