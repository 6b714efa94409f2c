/*
 * Collects a six-digit trade password on a TradePasswordView and passes it on to
 * SetPwdTwoActivity. onCreate binds the views, then readIntentExtras picks a password type code
 * and a phone from whichever extra a start method supplied, checkUpdate fills the header texts,
 * and setListeners wires the entry box and the back button. The type code chosen at startup
 * decides in onComplete whether the password travels as a plain string with the phone or is
 * written into the driver, bank card or person parcel that came in. A password that fails
 * NumberUtils.checkTradePSW is cleared so the user must type it again.
 */
package com.ralmelin.carowner.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.entity.BankCardEntity;
import com.ralmelin.carowner.https.model.request.DriverAttentionParams;
import com.ralmelin.carowner.https.model.request.PersonAttentionParams;
import com.ralmelin.carowner.module.bankcard.addverify.SetPwdTwoActivity;
import com.ralmelin.carowner.utils.NumberUtils;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.TextUtil;
import com.ralmelin.carowner.utils.ToastUtil;
import com.ralmelin.carowner.view.TradePasswordView;

public class SetPwdActivity extends BaseActivity {


    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.three_title)
    TextView threeTitle;
    @BindView(R.id.et_pwd)
    TradePasswordView etPwd;
    /**
     * Type code set once in readIntentExtras and compared as the strings "1" to "7" in onComplete;
     * any other value, including null, makes onComplete stop silently after validation.
     */
    private String pwdType;
    private String phone;
    /**
     * Only one of these three parcels is filled per launch, by readIntentExtras' order of checks;
     * onComplete dereferences personParams for code "1", bankCardEntity for "5" and driverParams
     * for "7".
     */
    private PersonAttentionParams personParams;
    private BankCardEntity bankCardEntity;
    private DriverAttentionParams driverParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        ButterKnife.bind(this);
        // Extras are read before the listener is wired, so pwdType and the parcels are already set
        // when any password completes.
        readIntentExtras();
        checkUpdate();
        setListeners();
        // The keyboard is raised for etPwd here and lowered again in onPause.
        showKeyboardDelayed(etPwd, this);


    }

    private void checkUpdate() {
        titleContext.setText(getString(R.string.set_trade_pwd));
        secondTitle.setText(getString(R.string.set_trade_pwd));
        // This local phone shadows the field: the header shows the number saved under "key_phone"
        // in preferences (empty if none), not the phone from the intent.
        String phone = (String) SPUtils.get(this, "key_phone", "");
        // The number is passed through TextUtil.encryptPhone2 before being formatted into the
        // string resource.
        phone = TextUtil.encryptPhone2(phone);
        String str = getString(R.string.for_account_set_trade_pwd, phone);
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_333333));
        // Characters 5 to 15 of the formatted text (end index 16 is exclusive) get color_333333;
        // the offsets are fixed, so they cover the phone only while the resource keeps the same
        // prefix and the number the same length.
        builder.setSpan(colorSpan, 5, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        threeTitle.setText(builder);

    }

    /**
     * Checks extras in priority order driver, bank card, person, then the plain phone and type
     * strings; the first parcel found wins. Driver gives code "7" and its mobile, bank card gives
     * "5" and leaves phone null, person gives its authentication type and mobile, and otherwise
     * both values come from string extras and may be null.
     */
    private void readIntentExtras() {
        driverParams = getIntent().getParcelableExtra("driver_info");
        if (driverParams != null) {
            phone = driverParams.getUserMobile();
            pwdType = "7";
            return;
        }
        bankCardEntity = getIntent().getParcelableExtra("bank_card_info");
        if (bankCardEntity != null) {
            pwdType = "5";
            return;
        }
        personParams = getIntent().getParcelableExtra("person_verify_info");
        if (personParams == null) {
            phone = getIntent().getStringExtra("user_phone");
            pwdType = getIntent().getStringExtra("pwd_type");
        } else {
            pwdType = personParams.getAuthenticationType();
            phone = personParams.getUserMobile();
        }
    }

    /**
     * Each start method puts exactly one of the keys that readIntentExtras looks for, which
     * selects the branch taken there.
     */
    public static void startWithPhone(Context context, String phone, String pwdType) {
        Intent intent = new Intent(context, SetPwdActivity.class);
        intent.putExtra("user_phone", phone);
        intent.putExtra("pwd_type", pwdType);
        context.startActivity(intent);
    }

    public static void startForPerson(Context context, PersonAttentionParams params) {
        Intent intent = new Intent(context, SetPwdActivity.class);
        intent.putExtra("person_verify_info", params);
        context.startActivity(intent);
    }

    public static void startForBankCard(Context context, BankCardEntity bankCardEntity) {
        Intent intent = new Intent(context, SetPwdActivity.class);
        intent.putExtra("bank_card_info", bankCardEntity);
        context.startActivity(intent);
    }

    public static void startForDriver(Context context, DriverAttentionParams params) {
        Intent intent = new Intent(context, SetPwdActivity.class);
        intent.putExtra("driver_info", params);
        context.startActivity(intent);
    }

    private void setListeners() {
        etPwd.setPasswordListener(new TradePasswordView.PasswordListener() {
            @Override
            public void onTextChanged(String str) {

            }

            @Override
            public void onComplete() {
                String pwdStr = etPwd.getPassword();
                // Only a full six-character entry goes on; a shorter completion is ignored without
                // any message.
                if (pwdStr.length() != 6) return;
                if (!NumberUtils.checkTradePSW(pwdStr)) {
                    // remove all six entered digits
                    etPwd.deleteLast();
                    etPwd.deleteLast();
                    etPwd.deleteLast();
                    etPwd.deleteLast();
                    etPwd.deleteLast();
                    etPwd.deleteLast();
                    ToastUtil.showShortCenter(getApplicationContext(), "\u5bc6\u7801\u683c\u5f0f\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
                    return;
                }
                // Codes "2", "3", "4" and "6" all forward phone, password and code unchanged; only
                // "1", "5" and "7" write the password into the incoming parcel instead.
                if ("3".equals(pwdType)) {
                    SetPwdTwoActivity.startWithPhone(SetPwdActivity.this, phone, pwdStr, pwdType);
                    return;
                }
                if ("2".equals(pwdType)) {
                    SetPwdTwoActivity.startWithPhone(SetPwdActivity.this, phone, pwdStr, pwdType);
                    return;
                }
                if ("1".equals(pwdType)) {
                    personParams.setTransactionPassword(pwdStr);
                    // For codes "1" and "7", addActivity registers this screen with the base class
                    // before the next one starts; the bank card path "5" skips that call.
                    addActivity(SetPwdActivity.this);
                    SetPwdTwoActivity.startWithPerson(SetPwdActivity.this, personParams);
                    return;
                }
                if ("4".equals(pwdType)) {
                    SetPwdTwoActivity.startWithPhone(SetPwdActivity.this, phone, pwdStr, pwdType);
                    return;
                }
                if ("5".equals(pwdType)) {
                    bankCardEntity.setTransactionPassword(pwdStr);
                    SetPwdTwoActivity.startWithBankCard(SetPwdActivity.this, bankCardEntity);
                    return;
                }
                if ("6".equals(pwdType)) {
                    SetPwdTwoActivity.startWithPhone(SetPwdActivity.this, phone, pwdStr, pwdType);
                    return;
                }
                if ("7".equals(pwdType)) {
                    addActivity(SetPwdActivity.this);
                    driverParams.setTransactionPassword(pwdStr);
                    SetPwdTwoActivity.startWithDriver(SetPwdActivity.this, driverParams);
                    return;
                }
            }

            @Override
            public void onStateChanged(String str, boolean strClear) {

            }
        });


        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lowers the keyboard raised in onCreate whenever the screen leaves the foreground.
        hideKeyboard();
    }
}
