/*
 * Shows a result screen after an account or password step, then routes the user onward from the
 * back key, the title-back button or the main button. start puts a phone and a verify_type of "1",
 * "2" or "3" in the intent. onCreate reads them in checkUpdate, fills the texts, and then
 * setListenersByType wires both buttons for the same type, so the two calls must keep that order.
 * The destination comes from stored SPUtils values: return_type for type "1" and change_pwd_type
 * for type "3". Type "2" goes home or, from the main button, back to login. Any other verify_type
 * keeps the layout's texts and sets no listeners.
 */
package com.ralmelin.carowner.module.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.module.bankcard.PersonBankCardDetailsActivity;
import com.ralmelin.carowner.module.home.HomeActivity;
import com.ralmelin.carowner.module.oilcard.MyOilCardActivity;
import com.ralmelin.carowner.module.oilcard.OilChargeActivity;
import com.ralmelin.carowner.module.ordermanager.activity.MyOrderManagerActivity;
import com.ralmelin.carowner.module.setting.PersonInfoActivity;
import com.ralmelin.carowner.module.setting.SettingActivity;
import com.ralmelin.carowner.module.setting.accountandsafe.AccountAndSafeActivity;
import com.ralmelin.carowner.module.vihicle.MyTruckActivity;
import com.ralmelin.carowner.module.wallet.WallteActivity;
import com.ralmelin.carowner.module.wallet.cash.CarryCashActivity;
import com.ralmelin.carowner.module.wallet.recharge.ConfirmRechargeActivity;
import com.ralmelin.carowner.moduledriver.truck.DriverTruckActivity;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.TextUtil;

public class FindAccountSuccessActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;

    @BindView(R.id.go_login)
    Button goLogin;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    /**
     * Taken from the intent and used to pick both the texts and the click targets; a null value
     * matches no branch.
     */
    private String verifyType;
    private String userPhone;
    /**
     * Read from SPUtils in onCreate, before any click can clear storage, so the type "2" login
     * button can write it back after SPUtils.clear.
     */
    private String userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_account_success);
        ButterKnife.bind(this);
        checkUpdate();
        setListenersByType();
    }

    /**
     * Caches the intent extras and the stored user_type, then sets the title, status, description,
     * account and button texts for the current verify_type. Type "3" never sets tvAccount, so it
     * keeps whatever the layout holds.
     */
    private void checkUpdate() {
        verifyType = getIntent().getStringExtra("verify_type");
        userPhone = getIntent().getStringExtra("user_phone");
        userType = (String) SPUtils.get(this, "user_type", "0");
        if ("2".equals(verifyType)) {
            titleContext.setText(getString(R.string.change_success));
            tvStatus.setText(getString(R.string.change_success));
            tvDescribe.setText(getString(R.string.new_account_is));
            // The phone is displayed through TextUtil.encryptPhone, not as passed in.
            tvAccount.setText(TextUtil.encryptPhone(userPhone));
            goLogin.setText(getString(R.string.go_login));

        } else if ("1".equals(verifyType)) {
            titleContext.setText(getString(R.string.set_success));
            tvStatus.setText(getString(R.string.set_success));
            tvDescribe.setText(getString(R.string.you_have_set_trade_pwd));
            tvAccount.setText(TextUtil.encryptPhone(userPhone));
            goLogin.setText(getString(R.string.finish));
        } else if ("3".equals(verifyType)) {
            titleContext.setText(getString(R.string.find_success));
            tvStatus.setText(getString(R.string.find_success));
            tvDescribe.setText(getString(R.string.you_have_new_trade_pwd));
            goLogin.setText(getString(R.string.finish));
        }
    }

    /**
     * Depends on verifyType having been set by checkUpdate. When verifyType matches no branch,
     * neither button gets a listener.
     */
    private void setListenersByType() {
        if ("2".equals(verifyType)) {
            titleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On type "2", title back saves the new phone as key_phone and goes home,
                    // while the main button below starts a fresh login instead.
                    SPUtils.put(FindAccountSuccessActivity.this, "key_phone", userPhone);
                    HomeActivity.launch((Context) FindAccountSuccessActivity.this);
                    finish();
                }
            });
            goLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears stored preferences first and only then writes is_change_phone and the
                    // user_type kept from onCreate; in the reverse order the clear would wipe
                    // them. LoginActivity reads is_change_phone to decide how its back button and
                    // a successful login behave.
                    SPUtils.clear(FindAccountSuccessActivity.this);
                    SPUtils.put(FindAccountSuccessActivity.this, "is_change_phone", true);
                    SPUtils.put(FindAccountSuccessActivity.this, "user_type", userType);
                    // LoginActivity.start opens PrivacyPolicyActivity instead when first_enter
                    // reads true, for example when the clear above removed it and the default of
                    // true applies.
                    LoginActivity.start(FindAccountSuccessActivity.this, userPhone);
                    finish();
                }
            });

        } else if ("1".equals(verifyType)) {
            titleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // return_type picks the screen to return to. For example, 4 opens
                    // WallteActivity, while 0 (the default when nothing is stored) or any value
                    // outside 1 to 8 launches HomeActivity. Every case finishes this activity.
                    switch ((int) (SPUtils.get(FindAccountSuccessActivity.this, "return_type", 0))) {
                        case 1:
                            MyOrderManagerActivity.start(FindAccountSuccessActivity.this);
                            finish();
                            break;
                        case 2://返回个人信息页面
                            PersonInfoActivity.start(FindAccountSuccessActivity.this);
                            finish();
                            break;
                        case 3://返回账户与安全页面
                            AccountAndSafeActivity.openAccountAndSafe(FindAccountSuccessActivity.this);
                            finish();
                            break;
                        case 4://返回钱包首页
                            WallteActivity.start(FindAccountSuccessActivity.this);
                            finish();
                            break;
                        case 5://我的加油卡页面
                            MyOilCardActivity.start(FindAccountSuccessActivity.this);
                            finish();
                            break;
                        case 6://返回我的车辆
                            MyTruckActivity.start((Context) FindAccountSuccessActivity.this);
                            finish();
                            break;
                        case 7://返回司机车辆界面
                            DriverTruckActivity.start(FindAccountSuccessActivity.this);
                            finish();
                            break;
                        case 8://返回设置界面时候
                            SettingActivity.start(FindAccountSuccessActivity.this);
                            finish();
                            break;
                        default:
                            HomeActivity.launch((Context) FindAccountSuccessActivity.this);
                            finish();
                            break;
                    }
                }
            });
            // Both buttons share one route, because the main button only triggers the title-back
            // listener.
            goLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    titleBack.performClick();
                }
            });
        } else if ("3".equals(verifyType)) {
            titleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type "3" routes by change_pwd_type rather than return_type.
                    navigateByChangePwdType();
                }
            });
            goLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    titleBack.performClick();
                }
            });
        }
    }

    /**
     * Opens the screen named by the stored change_pwd_type. Values 8, 9 and 10 all open
     * CarryCashActivity, and values without a case, such as 4, 6 or the default 0, launch
     * HomeActivity. This method does not call finish itself.
     */
    private void navigateByChangePwdType() {
        switch ((int) (SPUtils.get(this, "change_pwd_type", 0))) {
            case 1://返回银行卡详情界面
                startActivity(new Intent(this, PersonBankCardDetailsActivity.class));
                break;
            case 2://跳转交易密码界面
                startActivity(new Intent(this, TradePwdActivity.class));
                break;
            case 3://返回账户与安全界面
                startActivity(new Intent(this, AccountAndSafeActivity.class));
                break;
            case 5://返回加油卡充值界面
                startActivity(new Intent(this, OilChargeActivity.class));
                break;
            case 7://返回确认充值界面
                startActivity(new Intent(this, ConfirmRechargeActivity.class));
                break;
            case 8://返回提现界面
            case 9:
            case 10:
                startActivity(new Intent(this, CarryCashActivity.class));
                break;
            default:
                HomeActivity.launch((Context) FindAccountSuccessActivity.this);
                break;
        }
    }

    /**
     * Repeats the same per-type routing as the title-back button, after super.onBackPressed has
     * run.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if ("2".equals(verifyType)) {
            SPUtils.put(this, "key_phone", userPhone);
            HomeActivity.launch((Context) FindAccountSuccessActivity.this);
            finish();
        } else if ("1".equals(verifyType)) {
            switch ((int) (SPUtils.get(this, "return_type", 0))) {
                case 1:
                    MyOrderManagerActivity.start(FindAccountSuccessActivity.this);
                    finish();
                    break;
                case 2://返回个人信息页面
                    PersonInfoActivity.start(FindAccountSuccessActivity.this);
                    finish();
                    break;
                case 3://返回账户与安全页面
                    AccountAndSafeActivity.openAccountAndSafe(FindAccountSuccessActivity.this);
                    finish();
                    break;
                case 4://返回钱包首页
                    WallteActivity.start(FindAccountSuccessActivity.this);
                    finish();
                    break;
                case 5://我的加油卡页面
                    MyOilCardActivity.start(FindAccountSuccessActivity.this);
                    finish();
                    break;
                case 6://返回我的车辆
                    MyTruckActivity.start((Context) FindAccountSuccessActivity.this);
                    finish();
                    break;
                case 7://返回司机车辆界面
                    DriverTruckActivity.start(FindAccountSuccessActivity.this);
                    finish();
                    break;
                case 8://返回设置界面时候
                    SettingActivity.start(FindAccountSuccessActivity.this);
                    finish();
                    break;
                default:
                    HomeActivity.launch((Context) FindAccountSuccessActivity.this);
                    finish();
                    break;
            }
        } else if ("3".equals(verifyType)) {
            navigateByChangePwdType();
        }
    }

    /**
     * The caller supplies the phone and the verify_type string. For "2", the phone is also set as
     * the user_mobile header through RxService before the screen opens.
     */
    public static void start(Activity context, String phone, String verify_type) {
        if("2".equals(verify_type))
        { RxService.addHeader("user_mobile", phone);}
        Intent intent = new Intent(context, FindAccountSuccessActivity.class);
        intent.putExtra("user_phone", phone);
        intent.putExtra("verify_type", verify_type);
        context.startActivity(intent);
    }
}
