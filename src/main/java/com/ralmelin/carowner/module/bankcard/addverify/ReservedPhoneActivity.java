/*
 * Collects the phone number reserved with a bank card and submits it for one of three flows,
 * chosen by which intent extra started the screen: a person-verification payload, a driver payload
 * or a bank card. On Next, spaces are stripped from the typed number and it is written into every
 * payload that is present. A bank card is inserted directly when the "have_pwd" preference is true
 * and otherwise goes to SetPwdActivity. Person and driver payloads are first sent to checkBankCard
 * and, on success, passed on to later screens. Requests started from Next disable the button until
 * a callback runs, and each request is kept in subscription so onDestroy can dispose it.
 */
package com.ralmelin.carowner.module.bankcard.addverify;

import android.app.Activity;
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

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.base.BaseApplication;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.entity.BankCardEntity;
import com.ralmelin.carowner.https.api.BankCardApi;
import com.ralmelin.carowner.https.api.AuthApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.BankInfoParams;
import com.ralmelin.carowner.https.model.request.DriverAttentionParams;
import com.ralmelin.carowner.https.model.request.PersonAttentionParams;
import com.ralmelin.carowner.module.bankcard.DeleteCardSuccessActivity;
import com.ralmelin.carowner.module.certificationperson.AttentionStatusActivity;
import com.ralmelin.carowner.module.login.SetPwdActivity;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.ListenerUtil;
import com.ralmelin.carowner.utils.SPUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ReservedPhoneActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_next)
    Button tvNext;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.three_title)
    TextView threeTitle;
    /**
     * Read from the "person_verify_info" extra and null when the screen was started another way;
     * the three payload fields are checked independently, so whichever are non-null decide the
     * titles and the submit path.
     */
    private PersonAttentionParams personParams;
    /**
     * Holds only the most recently started request, because each submit method overwrites it;
     * onDestroy disposes this one so its callbacks no longer run against a destroyed screen.
     */
    private Disposable subscription;
    private BankCardEntity bankCard;
    /**
     * Read from the "user_id" preference with an empty-string default, and copied onto the bank
     * card just before it is inserted.
     */
    private String userId;
    /**
     * Written in onTextChanged and read in afterTextChanged of the same edit, so reformatting
     * happens only after a single-character insertion.
     */
    private boolean charAdded;
    private DriverAttentionParams driverParams;

    /**
     * Each starter puts one payload under its own key; readIntentExtras reads all three keys back,
     * and the key that is present selects the flow.
     */
    public static void startForPerson(Activity activity, PersonAttentionParams personAttentionParams) {
        Intent intent = new Intent(activity, ReservedPhoneActivity.class);
        intent.putExtra("person_verify_info", personAttentionParams);
        activity.startActivity(intent);

    }

    public static void startForDriver(Activity activity, DriverAttentionParams driverAttentionParams) {
        Intent intent = new Intent(activity, ReservedPhoneActivity.class);
        intent.putExtra("driver_info", driverAttentionParams);
        activity.startActivity(intent);
    }

    public static void startForBankCard(Activity activity, BankCardEntity bankCardEntity) {
        Intent intent = new Intent(activity, ReservedPhoneActivity.class);
        intent.putExtra("bank_card_info", bankCardEntity);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserved_phone);
        // Views must be bound before initTitles and initListeners touch them; the payloads are
        // read before the titles are set because the titles depend on which payload exists.
        ButterKnife.bind(this);
        readIntentExtras();
        initTitles();
        initListeners();
        showKeyboardDelayed(etPhone, this);

    }

    private void initListeners() {
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field also hides the clear icon and returns focus so the user can
                // retype at once.
                etPhone.setText("");
                ivClear.setVisibility(View.INVISIBLE);
                etPhone.requestFocus();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog is shown for every flow here; each path below hides it in
                // its own callback or, for a card without a password, right before leaving for
                // SetPwdActivity.
                hideKeyboard();
                CustomProgress.show(ReservedPhoneActivity.this);
                if (bankCard != null) {
                    // Spaces are removed so only the typed digits are sent, e.g. "123 4567 8901"
                    // becomes "12345678901".
                    bankCard.setPhone(etPhone.getText().toString().replace(" ", ""));
                    // The "have_pwd" preference, false by default, decides between inserting the
                    // card now and first sending the user, with the card and its phone, to set a
                    // password.
                    boolean hasSetPwd = (boolean) SPUtils.get(ReservedPhoneActivity.this, "have_pwd", false);
                    if (hasSetPwd) {
                        //设置过密码
                        submitCardPhone(bankCard);
                    } else {
                        //没设置过密码
                        CustomProgress.hideDialog();
                        SetPwdActivity.startForBankCard(ReservedPhoneActivity.this, bankCard);
                    }
                }
                // These checks are independent rather than else-if, so every non-null payload is
                // updated and submitted.
                if (personParams != null) {
                    personParams.setPhone(etPhone.getText().toString().replace(" ", ""));
                    submitPersonParams();
                }
                if (driverParams != null) {
                    driverParams.setPhone(etPhone.getText().toString().replace(" ", ""));
                    submitDriverParams();
                }
            }
        });
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //只有一个字符变化是才添加间隔符
                if (count == 1) {
                    charAdded = true;
                } else {
                    charAdded = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //只有当字符被添加时才进行格式化
                if (charAdded && null != etPhone)
                    ListenerUtil.addPhoneSpace(s.toString(), etPhone);
            }
        });
    }

    private void submitCardPhone(BankCardEntity bankCard) {
        // Disabled so a second insert cannot start while this one is pending; both callbacks
        // enable it again.
        tvNext.setClickable(false);
        bankCard.setUserId(userId);
        subscription = RxService.createApi(BankCardApi.class)
                .insertBankCard(bankCard)
                .compose(RxHelper.handleResult2()).subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        tvNext.setClickable(true);
                        CustomProgress.hideDialog();
                        // "0000" is the success code that every response check in this class
                        // compares against; any other code shows the server's message in a
                        // CancelDialog.
                        if ("0000".equals(result.code)) {
                            // A card with no id opens the success screen with false as the last
                            // flag and a card with an id with true; the second flag is true in
                            // both cases.
                            if (TextUtils.isEmpty(bankCard.getId())) {
                                DeleteCardSuccessActivity.start(ReservedPhoneActivity.this
                                        , true, false);
                            } else {
                                DeleteCardSuccessActivity.start(ReservedPhoneActivity.this
                                        , true, true);
                            }
                        } else {
                            new CancelDialog(null, result.msg, ReservedPhoneActivity.this, null).show();
                        }
                    }

                }, new Consumer<Throwable>() {


                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        tvNext.setClickable(true);
                        CustomProgress.hideDialog();
                    }
                });
    }

    private void readIntentExtras() {
        // Extras that were not supplied come back null, which is what the payload checks in
        // initTitles and the Next handler rely on.
        personParams = getIntent().getParcelableExtra("person_verify_info");
        bankCard = getIntent().getParcelableExtra("bank_card_info");
        driverParams = getIntent().getParcelableExtra("driver_info");
        userId = (String) SPUtils.get(ReservedPhoneActivity.this, "user_id", "");
    }

    private void initTitles() {
        titleContext.setText(R.string.write_reserved_phone);
        if (personParams != null) {
            if (!TextUtils.isEmpty(personParams.getBankCardNo())) {
                // Shows the last four characters of the card number, e.g. "12345678" gives "5678";
                // the substring expects at least four characters, and an empty number is formatted
                // with an empty string instead.
                threeTitle.setText(getString(R.string.enter_reserved_phone_with_no, personParams.getBankCardNo().substring(personParams.getBankCardNo().length() - 4)));
            } else {
                threeTitle.setText(getString(R.string.enter_reserved_phone_with_no, ""));
            }
            secondTitle.setText(getString(R.string.enter_reserved_phone));
        } else if (bankCard != null) {
            if (!TextUtils.isEmpty(bankCard.getBankCardNo())) {
                threeTitle.setText(getString(R.string.enter_reserved_phone_with_no, bankCard.getBankCardNo().substring(bankCard.getBankCardNo().length() - 4)));
            } else {
                threeTitle.setText(getString(R.string.enter_reserved_phone_with_no, ""));
            }
            secondTitle.setText(getString(R.string.enter_reserved_phone));
        } else if (driverParams != null) {
            if (!TextUtils.isEmpty(driverParams.getBankCardNo())) {
                threeTitle.setText(getString(R.string.enter_reserved_phone_with_no, driverParams.getBankCardNo().substring(driverParams.getBankCardNo().length() - 4)));
            } else {
                threeTitle.setText(getString(R.string.enter_reserved_phone_with_no, ""));
            }
            secondTitle.setText(getString(R.string.enter_reserved_phone));
        } else {
            // With no payload at all, the screen instead asks the user to confirm their old phone
            // number.
            secondTitle.setText(getString(R.string.confirm_old_phone));
            threeTitle.setText(getString(R.string.enter_you_old_phone));
        }
        ListenerUtil.initphoneListenter(tvNext, ivClear, etPhone);
    }

    private void submitPersonParams() {
        tvNext.setClickable(false);
        // The check receives the person's user id, name, id card and card number together with the
        // stripped phone.
        subscription = RxService.createApi(BankCardApi.class).checkBankCard(
                new BankInfoParams(personParams.getUserId(), etPhone.getText().toString().replace(" ", ""),
                        personParams.getName(), personParams.getIdCard(), personParams.getBankCardNo())
        ).compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        tvNext.setClickable(true);
                        if (result.code.equals("0000")) {
                            String firstAttention = (String) SPUtils.get(ReservedPhoneActivity.this, "first_attention", "");

                            // When the "first_attention" preference is "1", a successful check
                            // chains straight into submitPersonAttention and leaves the progress
                            // dialog up until that second request finishes; otherwise the dialog
                            // is hidden, this activity is registered with
                            // BaseActivity.addActivity, and SetPwdActivity receives the person
                            // payload.
                            if ("1".equals(firstAttention)) {
                                //首次 添加关注信息
                                submitPersonAttention();
                            } else {
                                CustomProgress.hideDialog();
                                if (null == personParams) {
                                    SetPwdActivity.startWithPhone(ReservedPhoneActivity.this, etPhone.getText().toString().replace(" ", ""), "3");
                                } else {
                                    BaseActivity.addActivity(ReservedPhoneActivity.this);
                                    SetPwdActivity.startForPerson(ReservedPhoneActivity.this, personParams);
                                }
                            }
                        } else {
                            CustomProgress.hideDialog();
                            new CancelDialog(null, result.msg, ReservedPhoneActivity.this, null).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        tvNext.setClickable(true);
                        CustomProgress.hideDialog();
                    }
                });
    }

    private void submitBankCardParams() {
        subscription = RxService.createApi(BankCardApi.class).checkBankCard(
                new BankInfoParams(bankCard.getUserId(),
                        etPhone.getText().toString().replace(" ", ""),
                        bankCard.getName(), bankCard.getIdCard(),
                        bankCard.getBankCardNo())
        ).compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        CustomProgress.hideDialog();
                        if (result.code.equals("0000")) {
                            SetPwdActivity.startForBankCard(ReservedPhoneActivity.this, bankCard);
                        } else {
                            new CancelDialog(null, result.msg, ReservedPhoneActivity.this, null).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CustomProgress.hideDialog();
                    }
                });
    }

    private void submitDriverParams() {
        tvNext.setClickable(false);
        // The driver's id and driver license number fill the user-id and id-card positions of
        // BankInfoParams, so the same check serves drivers.
        subscription = RxService.createApi(BankCardApi.class).checkBankCard
                (new BankInfoParams(driverParams.getId(),
                        etPhone.getText().toString().replace(" ", ""),
                        driverParams.getName(), driverParams.getDriverLicenseNumber(),
                        driverParams.getBankCardNo())).compose(RxHelper.handleResult2()).subscribe(
                        new Consumer<BaseResult>() {
                            @Override
                            public void accept(BaseResult result) throws Exception {
                                CustomProgress.hideDialog();
                                tvNext.setClickable(true);
                                if (result.code.equals("0000")) {
                                    // Same hand-off as the person flow without a first attention:
                                    // register this activity, then pass the driver payload, phone
                                    // included, to SetPwdActivity.
                                    BaseActivity.addActivity(ReservedPhoneActivity.this);
                                    SetPwdActivity.startForDriver(ReservedPhoneActivity.this, driverParams);
                                } else {
                                    new CancelDialog(null, result.msg, ReservedPhoneActivity.this, null).show();
                                }
                            }
                        }, new Consumer<Throwable>() {

                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                tvNext.setClickable(true);
                                CustomProgress.hideDialog();
                            }
                        }
                );
    }

    /**
     * Reached only after a successful check in submitPersonParams, which leaves the progress
     * dialog for this method's callbacks to hide; the whole person payload, phone included, goes
     * to AuthApi.
     */
    private void submitPersonAttention() {
        tvNext.setClickable(false);
        //提交个人认证信息
        subscription = RxService.createApi(AuthApi.class).submitPersonAuthentication(
                personParams)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        tvNext.setClickable(true);
                        CustomProgress.hideDialog();
                        if (result.code.equals("0000")) {
                            //跳转认证状态界面
                            BaseApplication.getInstance().setLoginResult(null);
                            // Success clears the login result held by BaseApplication before the
                            // status screen opens with 1.
                            AttentionStatusActivity.start(ReservedPhoneActivity.this, 1);
                        } else {
                            new CancelDialog(null, result.msg, ReservedPhoneActivity.this, null).show();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        tvNext.setClickable(true);
                        CustomProgress.hideDialog();

                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen leaves the foreground, which includes opening
        // SetPwdActivity or a result screen.
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null until the first request starts, so a screen closed without pressing Next has
        // nothing to dispose.
        if (subscription != null) {
            subscription.dispose();
        }

    }
}
