/*
 * Shows six fixed oil-card top-up amounts (1000, 1500, 2000, 3000, 4000, 5000), each priced at its
 * face value times a discount taken from the launching intent, and runs payment for the one the
 * user picks. Tapping a tile stores the face value in chargeAmount and writes the discounted price
 * into a disabled money field. The next button then either opens a pay-type dialog (WeChat, Alipay
 * or balance) or goes straight to balance payment, depending on a stored attestation type. Balance
 * payment has two network steps: the transaction password is verified, and only on success is the
 * recharge saved, after which the success screen opens and this activity finishes. Every
 * subscription is collected in one CompositeDisposable that onDestroy releases, and for user type
 * "1" the wallet balance is refreshed on each resume.
 */
package com.ralmelin.carowner.module.oilcard;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.base.BaseApplication;
import com.ralmelin.carowner.dialog.ConfirmDialog;
import com.ralmelin.carowner.dialog.PayPasswordDialog;
import com.ralmelin.carowner.dialog.PayTypeDialog;
import com.ralmelin.carowner.https.api.LoginApi;
import com.ralmelin.carowner.https.api.OilCardApi;
import com.ralmelin.carowner.https.api.WalletApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.ChargeOilCardParams;
import com.ralmelin.carowner.https.model.response.CalculateMoneyResult;
import com.ralmelin.carowner.https.model.response.LoginResult;
import com.ralmelin.carowner.module.wallet.recharge.RechargeActivity;
import com.ralmelin.carowner.pay.alipay.AliPayHelper;
import com.ralmelin.carowner.pay.wechat.WxPayHelper;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.ListenerUtil;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.StringUtils;
import com.ralmelin.carowner.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class OilChargeActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_11)
    TextView tv11;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_12)
    TextView tv12;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_13)
    TextView tv13;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_14)
    TextView tv14;
    @BindView(R.id.rl_4)
    RelativeLayout rl4;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_15)
    TextView tv15;
    @BindView(R.id.rl_5)
    RelativeLayout rl5;
    @BindView(R.id.tv_6)
    TextView tv6;
    @BindView(R.id.tv_16)
    TextView tv16;
    @BindView(R.id.rl_6)
    RelativeLayout rl6;
    @BindView(R.id.ll_choosemoney)
    LinearLayout llChoosemoney;
    @BindView(R.id.tv_yuan)
    TextView tvYuan;
    @BindView(R.id.tv_money)
    EditText tvMoney;
    @BindView(R.id.ll_chargenumber)
    RelativeLayout llChargenumber;
    @BindView(R.id.tv_remainmoney)
    TextView tvRemainmoney;
    @BindView(R.id.tv_25)
    TextView tv25;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_next)
    TextView tvNext;


    /**
     * Holds only the most recently started subscription, because each network or permission call
     * overwrites it; every one is also added to disposables, so earlier ones are still released.
     */
    private Disposable disposable14;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Password dialog for balance payment; null until showPasswordDialog first runs, which is why
     * submitCharge checks it before dismissing.
     */
    private PayPasswordDialog loadBalance;
    /**
     * Built once in checkUpdate; its confirm action opens RechargeActivity.
     */
    private ConfirmDialog noMoneyDialog;

    /**
     * Read from preferences with default "1"; only "1" triggers the balance refresh in onResume.
     */
    private String userType;
    /**
     * Latest wallet balance from loadBalance; stays 0 until that call succeeds, so a tap on next
     * before then counts the balance as short in the pay-type dialog.
     */
    private double balance;
    /**
     * Read from the "oil_card_id" intent extra; sent with the balance recharge request and with
     * both external payments.
     */
    private String oilCardId;
    /**
     * Phone number used for password verification, filled from the stored "key_phone" the first
     * time verifyAndCharge runs and reused afterwards.
     */
    private String checkBalanceAndPay;
    /**
     * Face value of the selected tile (for example 2000); 0 until a tile is tapped. The amount
     * actually paid is chargeAmount * discount.
     */
    private double chargeAmount;
    /**
     * Price multiplier; for example 0.9 turns the 1000 tile into a price of 900.
     */
    private double discount;


    /**
     * Views must be bound before checkUpdate touches tvMoney and titleContext. userType is set
     * here, and onResume runs after onCreate, so it is ready before the first balance check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oilcard_charge);
        ButterKnife.bind(this);
        requestPermissions();
        checkUpdate();
        userType = (String) SPUtils.get(this, "user_type", "1");
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Other user types never fetch the balance, so balance stays 0 for them.
        if ("1".equals(userType)){
            loadBalance();
        }
    }

    /**
     * Fetches the wallet balance with the user id and "3", stores it in balance, and copies it
     * into the app-wide login result so the cached check in showPasswordDialog sees the fresh
     * value. A failure only shows a toast and leaves balance unchanged.
     */
    private void loadBalance() {
        String carUserId = (String) SPUtils.get(this, "user_id", "");
        disposable14 = RxService.createApi(WalletApi.class)
                .getServiceFee(carUserId, "3")
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<CalculateMoneyResult>() {
                               @Override
                               public void accept(CalculateMoneyResult result) throws Exception {
                                   LoginResult loginResult = BaseApplication.getInstance().getLoginResult();
                                   balance = result.getBalance();
                                   // Without a login result or car user only the local field is
                                   // updated.
                                   if (loginResult != null && loginResult.carUser != null) {
                                       loginResult.carUser.setBalance(balance);
                                       BaseApplication.getInstance().setLoginResult(loginResult);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(final Throwable throwable) throws Exception {
                                ToastUtil.showShortCenter(OilChargeActivity.this, "获取余额失败");
                            }
                        });
        disposables.add(disposable14);
    }

    /**
     * One-time setup from onCreate. tvMoney is disabled so its value comes only from tile taps.
     * The no-money dialog is prepared here, and oilCardId is read before prices are shown, so both
     * are set before any payment can start.
     */
    public void checkUpdate() {
        tvMoney.setEnabled(false);
        tvMoney.setClickable(false);
        titleContext.setText("油卡充值");
        ListenerUtil.moneyListenter(tvNext, tvMoney);
        noMoneyDialog = new ConfirmDialog(getString(R.string.no_money),
                getString(R.string.you_account_no_money), this, getString(R.string.go_charge),
                null);
        noMoneyDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                RechargeActivity.start(OilChargeActivity.this);
            }

            @Override
            public void cancel() {
            }
        });
        oilCardId = getIntent().getStringExtra("oil_card_id");
        showPriceOptions();
    }

    /**
     * Fills the six price labels with face value times discount, formatted by
     * CommonUtils.formatMoney2; discount 0.9 gives 900, 1350, 1800, 2700, 3600 and 4500. It also
     * sets discount, which later taps and payments reuse, so it must run before any tile is
     * chosen.
     */
    private void showPriceOptions() {

        // Defaults to 1, meaning full price, when the extra is absent.
        discount = getIntent().getDoubleExtra("discount", 1);
        tv11.setText(getString(R.string.oil_charge_price, CommonUtils.formatMoney2(1000 * discount + "")));
        tv12.setText(getString(R.string.oil_charge_price, CommonUtils.formatMoney2(1500 * discount + "")));
        tv13.setText(getString(R.string.oil_charge_price, CommonUtils.formatMoney2(2000 * discount + "")));
        tv14.setText(getString(R.string.oil_charge_price, CommonUtils.formatMoney2(3000 * discount + "")));
        tv15.setText(getString(R.string.oil_charge_price, CommonUtils.formatMoney2(4000 * discount + "")));
        tv16.setText(getString(R.string.oil_charge_price, CommonUtils.formatMoney2(5000 * discount + "")));

    }


    /**
     * First step of balance payment. It shows progress and verifies the password against the phone
     * number. On code "0000" it calls submitCharge with the progress still showing, and
     * submitCharge hides it. Any other code hides the progress and shows the server message.
     */
    private void verifyAndCharge(String pwd) {
        CustomProgress.show(this);
        if (TextUtils.isEmpty(checkBalanceAndPay)) {
            checkBalanceAndPay = (String) SPUtils.get(this, "key_phone", "");
        }
        disposable14 = RxService.createApi(LoginApi.class)
                .transactionPasswordLogin(checkBalanceAndPay, pwd)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                               @Override
                               public void accept(final BaseResult result) throws Exception {
                                   if ("0000".equals(result.code)) {
                                       submitCharge();
                                   } else {
                                       CustomProgress.hideDialog();
                                       ToastUtil.showShortCenter(OilChargeActivity.this, result.msg);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(final Throwable throwable) throws Exception {
                                CustomProgress.hideDialog();
                                ToastUtil.showShortCenter(OilChargeActivity.this, "充值失败");
                            }
                        });
        disposables.add(disposable14);
    }

    /**
     * Second step of balance payment. It sends the card id, face amount, paid amount and discount
     * as strings built with + "". For example chargeAmount 1000 and discount 0.9 send "1000.0",
     * "900.0" and "0.9".
     */
    private void submitCharge() {
        disposable14 = RxService.createApi(OilCardApi.class)
                .saveOilCardRecharge(new ChargeOilCardParams(oilCardId, chargeAmount + "", chargeAmount*discount + "",discount + "" ))
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                               @Override
                               public void accept(BaseResult result) throws Exception {
                                   // Progress is hidden on every outcome. Only success dismisses
                                   // the password dialog, opens the success screen with the face
                                   // amount and closes this screen.
                                   CustomProgress.hideDialog();
                                   if ("0000".equals(result.code)) {
                                       if (loadBalance != null) {
                                           loadBalance.hideKeyboard();
                                           loadBalance.dismiss();
                                       }

                                       SuccessChargeAcitvity.launch(OilChargeActivity.this,chargeAmount);
                                       finish();
                                   } else {
                                       ToastUtil.showShortCenter(OilChargeActivity.this, result.msg);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(final Throwable throwable) throws Exception {
                                CustomProgress.hideDialog();
                                ToastUtil.showShortCenter(OilChargeActivity.this, "充值失败");
                            }
                        });
        disposables.add(disposable14);
    }

    /**
     * Creates a new password dialog on every call, passing the face and discounted amounts;
     * entering a password starts verifyAndCharge.
     */
    private void showPasswordDialog() {
        loadBalance = new PayPasswordDialog(this, 5, chargeAmount + "", chargeAmount * discount + "");
        loadBalance.setListener(new PayPasswordDialog.PasswordListener() {
            @Override
            public void onPasswordEntered(String password) {
                verifyAndCharge(password);
            }
        });
        // Compares the cached balance in the app-wide login result with the discounted price shown
        // in tvMoney. The balance must be strictly greater, so a balance exactly equal to the
        // price shows the no-money dialog. With no cached login result the password dialog opens
        // without a check.
        if (BaseApplication.loginResult != null && BaseApplication.loginResult.carUser != null) {
            if (BaseApplication.loginResult.carUser.getBalance() > Double.valueOf(tvMoney.getText().toString())) {
                loadBalance.show();
            } else {
                noMoneyDialog.show();
            }

        } else {
            loadBalance.show();
        }

    }

    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.paypop_iv://关闭
                    loadBalance.dismiss();
                    break;
            }
        }
    };


    /**
     * Requests CALL_PHONE and CAMERA and gets one result per permission. Any denied permission
     * finishes the activity, whether or not a rationale should be shown.
     */
    private void requestPermissions() {
        disposable14 = new RxPermissions(this)
                .requestEach(Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(final Permission permission) throws Exception {
                        if (!permission.granted) {
                            if (permission.shouldShowRequestPermissionRationale) {
                                finish();
                            } else {
                                finish();
                            }
                        }
                    }
                });
        disposables.add(disposable14);
    }


    /**
     * Handles back, the six amount tiles, the phone link and next. Each tile case highlights its
     * own label pair and background and greys the other five. It writes the discounted price into
     * tvMoney and sets chargeAmount to the undiscounted face value, so the discount is applied
     * again wherever a price is needed.
     */
    @OnClick({R.id.title_back, R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4, R.id.rl_5, R.id.rl_6,
            R.id.tv_phone, R.id.tv_next})
    public void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.rl_1:
                tv1.setTextColor(Color.parseColor("#ffffff"));
                tv11.setTextColor(Color.parseColor("#ffffff"));
                rl1.setBackgroundResource(R.drawable.bg_oilcharge_choosed);
                resetTextColors(tv2, tv3, tv4, tv5, tv6);
                resetBackgrounds(rl2, rl3, rl4, rl5, rl6);
                dimTextViews(tv12, tv13, tv14, tv15, tv16);
                tvMoney.setText(CommonUtils.formatMoney2(1000 * discount + ""));
                chargeAmount = 1000;
                break;
            case R.id.rl_2:
                tv2.setTextColor(Color.parseColor("#ffffff"));
                tv12.setTextColor(Color.parseColor("#ffffff"));
                rl2.setBackgroundResource(R.drawable.bg_oilcharge_choosed);

                resetTextColors(tv1, tv3, tv4, tv5, tv6);
                resetBackgrounds(rl1, rl3, rl4, rl5, rl6);
                dimTextViews(tv11, tv13, tv14, tv15, tv16);
                tvMoney.setText(CommonUtils.formatMoney2(1500 * discount + ""));
                chargeAmount = 1500;
                break;
            case R.id.rl_3:
                tv3.setTextColor(Color.parseColor("#ffffff"));
                tv13.setTextColor(Color.parseColor("#ffffff"));
                rl3.setBackgroundResource(R.drawable.bg_oilcharge_choosed);

                resetTextColors(tv1, tv2, tv4, tv5, tv6);
                resetBackgrounds(rl1, rl2, rl4, rl5, rl6);
                dimTextViews(tv11, tv12, tv14, tv15, tv16);
                tvMoney.setText(CommonUtils.formatMoney2(2000 * discount + ""));
                chargeAmount = 2000;
                break;
            case R.id.rl_4:
                tv4.setTextColor(Color.parseColor("#ffffff"));
                tv14.setTextColor(Color.parseColor("#ffffff"));
                rl4.setBackgroundResource(R.drawable.bg_oilcharge_choosed);
                resetTextColors(tv1, tv2, tv3, tv5, tv6);
                resetBackgrounds(rl1, rl2, rl3, rl5, rl6);
                dimTextViews(tv11, tv12, tv13, tv15, tv16);
                tvMoney.setText(CommonUtils.formatMoney2(3000 * discount + ""));
                chargeAmount = 3000;
                break;
            case R.id.rl_5:
                tv5.setTextColor(Color.parseColor("#ffffff"));
                tv15.setTextColor(Color.parseColor("#ffffff"));
                rl5.setBackgroundResource(R.drawable.bg_oilcharge_choosed);
                resetTextColors(tv1, tv2, tv3, tv4, tv6);
                resetBackgrounds(rl1, rl2, rl3, rl4, rl6);
                dimTextViews(tv11, tv12, tv13, tv14, tv16);
                tvMoney.setText(CommonUtils.formatMoney2(4000 * discount + ""));
                chargeAmount = 4000;
                break;
            case R.id.rl_6:
                tv6.setTextColor(Color.parseColor("#ffffff"));
                tv16.setTextColor(Color.parseColor("#ffffff"));
                rl6.setBackgroundResource(R.drawable.bg_oilcharge_choosed);
                resetTextColors(tv1, tv2, tv3, tv4, tv5);
                resetBackgrounds(rl1, rl2, rl3, rl4, rl5);
                dimTextViews(tv11, tv12, tv13, tv14, tv15);
                tvMoney.setText(CommonUtils.formatMoney2(5000 * discount + ""));
                chargeAmount = 5000;
                break;
            case R.id.tv_phone:
                // ACTION_DIAL only opens the dialer with the number filled in and places no call.
                startActivity(new Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse("tel:95504")));
                break;
            case R.id.tv_next:
                // convertToDouble with default 0 turns empty or unparseable text into 0, which is
                // rejected. Because tvMoney is disabled, the check passes only after a tile has
                // been tapped.
                if (StringUtils.convertToDouble(tvMoney.getText().toString(),0) > 0) {
                    // A stored attestation type of "1" offers three payment choices; any other
                    // value goes straight to balance payment.
                    if ("1".equals((String) SPUtils.get(this,"attestation_type",""))){
                        PayTypeDialog payTypeDialog;
                        // The flag is true when the balance is below the discounted price; for
                        // example balance 800, chargeAmount 1000 and discount 0.9 give 800 < 900,
                        // so true.
                        if (balance < chargeAmount * discount) {
                             payTypeDialog = new PayTypeDialog(this,
                                    CommonUtils.formatMoney2(balance), true);

                        } else {
                             payTypeDialog = new PayTypeDialog(this,
                                    CommonUtils.formatMoney2(balance), false);
                        }
                        payTypeDialog.setPayTypeListener(new PayTypeDialog.PayTypeListener() {
                            @Override
                            public void select(int position) {
                                // Positions 1 and 2 store the face amount under "recharge_amout"
                                // and then pay the discounted price for oilCardId; position 1 also
                                // registers this activity with BaseActivity.addActivity. Position
                                // 3 uses the balance-and-password path.
                                switch (position) {
                                    case 1:
                                        BaseActivity.addActivity(OilChargeActivity.this);
                                        SPUtils.put(OilChargeActivity.this,"recharge_amout",chargeAmount);
                                        new WxPayHelper(OilChargeActivity.this).pay(chargeAmount*discount + "", oilCardId, "1", "cheOilCard", 3);
                                        break;
                                    case 2:
                                        SPUtils.put(OilChargeActivity.this,"recharge_amout",chargeAmount);
                                        new AliPayHelper(OilChargeActivity.this).pay(chargeAmount*discount + "", oilCardId, "1", "cheOilCard", 3);
                                        break;
                                    case 3:
                                        showPasswordDialog();
                                        break;
                                }
                            }
                        });
                        payTypeDialog.show();
                    }else {
                        showPasswordDialog();
                    }
                } else {
                    ToastUtil.showShortCenter(this, "充值金额不能小于0");
                }
                break;
        }
    }

    /**
     * Gives unselected tiles the grey rounded background.
     */
    private void resetBackgrounds(RelativeLayout... rls) {
        for (RelativeLayout rl : rls) {
            rl.setBackgroundResource(R.drawable.circle_corner_gray);
        }
    }

    /**
     * Sets the unselected tile labels to grey.
     */
    private void resetTextColors(TextView... tvs) {
        for (TextView tv : tvs) {
            tv.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * Sets the unselected price labels to grey.
     */
    private void dimTextViews(TextView... tvs) {
        for (TextView tv : tvs) {
            tv.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * Disposes the last subscription directly and all collected ones through disposables. After
     * this the composite is disposed, so any later add disposes its argument at once.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable14 != null) {
            disposable14.dispose();
        }
        disposables.dispose();
    }
}
