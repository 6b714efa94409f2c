/*
 * Shows the signed-in user's wallet: available, frozen and total balances, plus rows for recharge,
 * cash withdrawal, order cash, bills, bank card and company account. Every time the screen
 * resumes, refreshWalletView reads login and verification state from SPUtils. When that state is
 * "2" or "4", loadUserInfo fetches fresh user data and showUserInfo fills the amounts and rebinds
 * row listeners for the user type. Each row action first runs checkVerification, which fills
 * tipMessage, tipAction and verifyState. When it fails, a ConfirmDialog offers handleVerifyAction,
 * which opens the matching verification screen.
 */
package com.ralmelin.carowner.module.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.base.BaseApplication;
import com.ralmelin.carowner.dialog.ConfirmDialog;
import com.ralmelin.carowner.https.api.AuthApi;
import com.ralmelin.carowner.https.api.LoginApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.response.CompanyInfoResult;
import com.ralmelin.carowner.https.model.response.LoginResult;
import com.ralmelin.carowner.module.bankcard.MyBankCardActivity;
import com.ralmelin.carowner.module.certificationcompany.AttestationActivity;
import com.ralmelin.carowner.module.certificationperson.AttentionStatusActivity;
import com.ralmelin.carowner.module.home.HomeActivity;
import com.ralmelin.carowner.module.login.LoginActivity;
import com.ralmelin.carowner.module.login.SetPwdActivity;
import com.ralmelin.carowner.module.wallet.bankinfo.CompanyBankDetailsActivity;
import com.ralmelin.carowner.module.wallet.billdetail.BillListActivity;
import com.ralmelin.carowner.module.wallet.cash.CarryCashActivity;
import com.ralmelin.carowner.module.wallet.ordercarrycash.OrderCarryCashActivity;
import com.ralmelin.carowner.module.wallet.recharge.RechargeActivity;
import com.ralmelin.carowner.moduledriver.attention.CertifyDriverActivity;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class WallteActivity extends BaseActivity {

    @BindView(R.id.cash_blance)
    TextView cashBlance;
    @BindView(R.id.freezing_blance)
    TextView freezingBlance;
    @BindView(R.id.bank_card_status)
    TextView bankCardStatus;
    @BindView(R.id.rl_charge)
    RelativeLayout rlCharge;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rl_cash)
    RelativeLayout rlCash;
    @BindView(R.id.rl_bankcard)
    RelativeLayout rlBankcard;
    @BindView(R.id.rl_bill)
    RelativeLayout rlBill;
    @BindView(R.id.rl_company_account)
    RelativeLayout rlCompanyAccount;
    @BindView(R.id.company_bank_status)
    TextView companyBankStatus;
    @BindView(R.id.rl_order_cash)
    RelativeLayout rlOrderCash;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    /**
     * Read from the "user_type" preference; only "1" and "2" get a layout in showUserInfo, and "2"
     * also picks the driver codes in checkVerification.
     */
    private String userType;
    /**
     * Read only inside showUserInfo for user type "1"; "1" shows the personal bank card row, and
     * any other value shows the company account row.
     */
    private String attestationType;
    /**
     * Holds only the available balance, without order or margin balance, and is the amount handed
     * to the recharge and cash screens; it stays 0 until showUserInfo runs.
     */
    private double balance;
    /**
     * Starts from the "atteatation_status" preference and is overwritten by the server value in
     * showUserInfo, so checkVerification judges by the latest data it has.
     */
    private String authStatus;
    /**
     * Set by checkVerification just before a dialog is built, so each dialog must be created after
     * that call to show the current message.
     */
    private String tipMessage;
    /**
     * Button text for the verification dialog, set in the same checkVerification branch as
     * tipMessage.
     */
    private String tipAction;
    /**
     * Starts at -1, which no case in handleVerifyAction matches, so confirming before any
     * checkVerification match opens nothing.
     */
    private int verifyState = -1;
    /**
     * Holds only the most recent user info request, because each new one overwrites it.
     */
    private Disposable disposable;
    /**
     * Holds only the most recent company info request.
     */
    private Disposable companyInfoDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallte);
        // Binding must happen before checkUpdate, because checkUpdate writes to titleContext and
        // titleBack, which ButterKnife fills here.
        ButterKnife.bind(this);
        checkUpdate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up login, verification or password changes made on
        // screens launched from here.
        refreshWalletView();
    }

    /**
     * 刷新钱包恢复界面
     */
    private void refreshWalletView() {
        // The login flag defaults to false, so a missing preference counts as logged out.
        if (!(Boolean) SPUtils.get(this, "is_login", false)) {
            // Only the recharge row gets a listener here, because rlCharge is not in the @OnClick
            // list; the other rows reach the login prompt through onMyClick.
            rlCharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmDialog dialog = new ConfirmDialog(
                            null,
                            getString(R.string.havent_login),
                            WallteActivity.this,
                            getString(R.string.go_login),
                            null);
                    dialog.setListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void confirm() {
                            // Passes null as the second argument and lets LoginActivity handle the
                            // rest; this screen refreshes on resume once the user returns.
                            LoginActivity.start(WallteActivity.this, null);
                        }
                    });
                    dialog.show();
                }
            });
        } else {
            // A missing preference reads as "0", which checkVerification treats as not yet
            // verified.
            authStatus = (String) SPUtils.get(this, "atteatation_status", "0");
            userType = (String) SPUtils.get(this, "user_type", "");
            // Only states "2" and "4" pass checkVerification, so only verified users cost a
            // network call; everyone else keeps the layout defaults.
            if ("2".equals(authStatus) || "4".equals(authStatus)) {
                loadUserInfo();
            } else {
                // Drivers never get the company account row, matching the driver branch of
                // showUserInfo.
                if ("2".equals(userType)) {
                    rlCompanyAccount.setVisibility(View.GONE);
                }
                // In this branch authStatus is neither "2" nor "4", so checkVerification returns
                // false and the tap always ends at the verification dialog.
                rlCharge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // checkVerification must run first, because it sets the tipMessage and
                        // tipAction read by the dialog below.
                        if (!checkVerification()) {
                            ConfirmDialog dialog = new ConfirmDialog(
                                    null,
                                    tipMessage,
                                    WallteActivity.this,
                                    tipAction,
                                    null);
                            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void confirm() {
                                    handleVerifyAction();
                                }
                            });
                            dialog.show();
                        }
                    }
                });
            }
        }
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // An empty string is sent when no phone is stored.
        String userPhone = (String) SPUtils.get(this, "key_phone", "");
        // Each resume starts a new request and overwrites disposable, so onDestroy can cancel only
        // the latest one.
        disposable = RxService.createApi(LoginApi.class)
                .getUserInfo(userPhone, userType)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<LoginResult>>() {
                    @Override
                    public void accept(BaseResult<LoginResult> loginResultBaseResult) throws Exception {
                        handleResult(loginResultBaseResult);
                    }

                    public void handleResult(BaseResult<LoginResult> loginResultBaseResult)
                            throws Exception {
                        // Both "0000" and "4444" count as success and fill the screen; any other
                        // code only shows the server message.
                        if (loginResultBaseResult.code.equals("0000")
                                || loginResultBaseResult.code.equals("4444")) {
                            showUserInfo(loginResultBaseResult.data);
                            // Stores the result in the application instance after the views are
                            // filled, so other screens can read the latest user data.
                            BaseApplication.getInstance().setLoginResult(loginResultBaseResult.data);
                        } else {
                            ToastUtil.showShortCenter(BaseApplication.getInstance(), loginResultBaseResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) throws Exception {
                        // Shows the throwable's toString, which includes its class name and
                        // message, and leaves the previous amounts on screen.
                        ToastUtil.showShortCenter(WallteActivity.this, throwable.toString());
                    }
                });
    }


    /**
     * 展示后台返回的数据
     */
    private void showUserInfo(LoginResult loginResult) {
        // User type "1" reads amounts from carUser, and type "2" reads them from driverUser; any
        // other type leaves the views as they are.
        if ("1".equals(userType)) {
            balance = loginResult.carUser.getBalance();
            // Example: balance 100, order balance 20 and margin balance 30 show 120 as cash, 30 as
            // frozen and 150 as the total, all through formatMoney2.
            cashBlance.setText(CommonUtils.formatMoney2(balance + loginResult.carUser.getOrderBalance()));
            freezingBlance.setText(CommonUtils.formatMoney2(loginResult.carUser.getMarginBalance()));
            tvMoney.setText(CommonUtils.formatMoney2(balance + loginResult.carUser.getMarginBalance() + loginResult.carUser.getOrderBalance()));
            attestationType = (String) SPUtils.get(this, "attestation_type", "");
            // Takes the server's status so later checkVerification calls use it instead of the
            // cached preference.
            authStatus = loginResult.authenticationStatus;
            // Personal attestation: bank card row shown, company account hidden. rlCash and
            // rlOrderCash keep their onMyClick handling in this case, because no listener is set
            // for them here.
            if ("1".equals(attestationType)) {
                rlCompanyAccount.setVisibility(View.GONE);
                rlBankcard.setVisibility(View.VISIBLE);
                // The bank card label reads status "4", while the company branch below reads "2".
                if ("4".equals(loginResult.authenticationStatus)) {
                    bankCardStatus.setText(getString(R.string.look2));
                } else {
                    bankCardStatus.setText(getString(R.string.havent_bind));
                }
                // Recharge needs only verification in this branch; no password check is made.
                rlCharge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkVerification()) {
                            ConfirmDialog dialog = new ConfirmDialog(
                                    null,
                                    tipMessage,
                                    WallteActivity.this,
                                    tipAction,
                                    null);
                            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void confirm() {
                                    handleVerifyAction();
                                }
                            });
                            dialog.show();
                        } else {
                            // Only the available balance is passed, not the order or margin
                            // amounts shown on screen.
                            RechargeActivity.startWithAmount(WallteActivity.this, balance);
                        }
                    }
                });
            } else {
                // Company attestation, or any attestationType other than "1": the company account
                // row replaces the bank card row.
                if ("2".equals(loginResult.authenticationStatus)) {
                    companyBankStatus.setText(getString(R.string.look2));
                } else {
                    companyBankStatus.setText(getString(R.string.havent_bind));
                }
                rlCompanyAccount.setVisibility(View.VISIBLE);
                rlBankcard.setVisibility(View.GONE);
                // Here recharge, cash and order cash all check two things in order, verification
                // and then passwordStatus "1"; the target screen opens only when both pass.
                rlCharge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkVerification()) {
                            ConfirmDialog dialog = new ConfirmDialog(
                                    null,
                                    tipMessage,
                                    WallteActivity.this,
                                    tipAction,
                                    null);
                            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void confirm() {
                                    handleVerifyAction();
                                }
                            });
                            dialog.show();
                        } else {
                            // Any passwordStatus other than "1", including null, counts as no
                            // password set.
                            if (!"1".equals(loginResult.passwordStatus)) {
                                ConfirmDialog dialog = new ConfirmDialog(
                                        null,
                                        getString(R.string.set_pwd_do_this),
                                        WallteActivity.this,
                                        getString(R.string.go_setting),
                                        null);
                                dialog.setListener(new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void cancel() {

                                    }

                                    @Override
                                    public void confirm() {
                                        String phone = (String) SPUtils.get(WallteActivity.this, "key_phone", "");
                                        // Before leaving this screen, "return_type" is set to 4,
                                        // as in every other navigation from here.
                                        SPUtils.put(WallteActivity.this, "return_type", 4);
                                        // Sends the stored phone with "2" as the second argument
                                        // to the password screen.
                                        SetPwdActivity.startWithPhone(WallteActivity.this, phone, "2");
                                    }
                                });
                                dialog.show();
                            } else {
                                RechargeActivity.startWithAmount(WallteActivity.this, balance);
                            }

                        }
                    }
                });
                // Calling setOnClickListener replaces the listener ButterKnife bound for
                // onMyClick, so from now on taps on the cash row land only here.
                rlCash.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkVerification()) {
                            ConfirmDialog dialog = new ConfirmDialog(
                                    null,
                                    tipMessage,
                                    WallteActivity.this,
                                    tipAction,
                                    null);
                            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void confirm() {
                                    handleVerifyAction();
                                }
                            });
                            dialog.show();
                        } else {
                            if (!"1".equals(loginResult.passwordStatus)) {
                                ConfirmDialog dialog = new ConfirmDialog(
                                        null,
                                        getString(R.string.set_pwd_do_this),
                                        WallteActivity.this,
                                        getString(R.string.go_setting),
                                        null);
                                dialog.setListener(new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void cancel() {

                                    }

                                    @Override
                                    public void confirm() {
                                        String phone = (String) SPUtils.get(WallteActivity.this, "key_phone", "");
                                        SPUtils.put(WallteActivity.this, "return_type", 4);
                                        SetPwdActivity.startWithPhone(WallteActivity.this, phone, "2");
                                    }
                                });
                                dialog.show();
                            } else {
                                // Gets the same available-only balance as recharge.
                                CarryCashActivity.start(WallteActivity.this, balance);
                            }
                        }
                    }
                });
                // This also replaces onMyClick for the order cash row, with the same two checks as
                // the cash row.
                rlOrderCash.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkVerification()) {
                            ConfirmDialog dialog = new ConfirmDialog(
                                    null,
                                    tipMessage,
                                    WallteActivity.this,
                                    tipAction,
                                    null);
                            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void confirm() {
                                    handleVerifyAction();
                                }
                            });
                            dialog.show();
                        } else {
                            if (!"1".equals(loginResult.passwordStatus)) {
                                ConfirmDialog dialog = new ConfirmDialog(
                                        null,
                                        getString(R.string.set_pwd_do_this),
                                        WallteActivity.this,
                                        getString(R.string.go_setting),
                                        null);
                                dialog.setListener(new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void cancel() {

                                    }

                                    @Override
                                    public void confirm() {
                                        String phone = (String) SPUtils.get(WallteActivity.this, "key_phone", "");
                                        SPUtils.put(WallteActivity.this, "return_type", 4);
                                        SetPwdActivity.startWithPhone(WallteActivity.this, phone, "2");
                                    }
                                });
                                dialog.show();
                            } else {
                                OrderCarryCashActivity.start((Context) WallteActivity.this);
                            }
                        }
                    }
                });
            }
        } else if ("2".equals(userType)) {
            // Drivers read the same three sums from driverUser; the company account row is always
            // hidden.
            balance = loginResult.driverUser.getBalance();
            cashBlance.setText(CommonUtils.formatMoney2(balance + loginResult.driverUser.getOrderBalance()));
            freezingBlance.setText(CommonUtils.formatMoney2(loginResult.driverUser.getMarginBalance()));
            tvMoney.setText(CommonUtils.formatMoney2(balance + loginResult.driverUser.getMarginBalance() + loginResult.driverUser.getOrderBalance()));
            rlCompanyAccount.setVisibility(View.GONE);
            // Takes the server's status so later checkVerification calls use it.
            authStatus = loginResult.authenticationStatus;
            // For drivers the bank card label and the "have_pwd" preference both follow
            // passwordStatus; "1" counts as ready.
            if ("1".equals(loginResult.passwordStatus)) {
                bankCardStatus.setText(getString(R.string.look2));
                SPUtils.put(this, "have_pwd", true);
                // With passwordStatus "1", cash and order cash open at once, with no verification
                // check, because this listener replaces onMyClick.
                rlCash.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CarryCashActivity.start(WallteActivity.this, balance);
                    }
                });
                rlOrderCash.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderCarryCashActivity.start((Context) WallteActivity.this);
                    }
                });
            } else {
                bankCardStatus.setText(getString(R.string.havent_bind));
                SPUtils.put(this, "have_pwd", false);
                // Without passwordStatus "1", a verified driver is sent to bind a bank card
                // instead of withdrawing.
                rlCash.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkVerification()) {
                            ConfirmDialog dialog = new ConfirmDialog(
                                    null,
                                    tipMessage,
                                    WallteActivity.this,
                                    tipAction,
                                    null);
                            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void confirm() {
                                    handleVerifyAction();
                                }
                            });
                            dialog.show();
                        } else {
                            // Shown only after verification passes; confirming opens
                            // MyBankCardActivity.
                            ConfirmDialog dialog = new ConfirmDialog(
                                    null,
                                    getString(R.string.need_bank_card),
                                    WallteActivity.this,
                                    getString(R.string.go_bind),
                                    null);
                            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void confirm() {
                                    SPUtils.put(WallteActivity.this, "return_type", 4);
                                    startActivity(new Intent(WallteActivity.this, MyBankCardActivity.class));
                                }
                            });
                            dialog.show();
                        }
                    }
                });
                // Same two steps as the cash row: the verification dialog first, then the bank
                // card prompt.
                rlOrderCash.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkVerification()) {
                            ConfirmDialog dialog = new ConfirmDialog(
                                    null,
                                    tipMessage,
                                    WallteActivity.this,
                                    tipAction,
                                    null);
                            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void confirm() {
                                    handleVerifyAction();
                                }
                            });
                            dialog.show();
                        } else {
                            ConfirmDialog dialog = new ConfirmDialog(
                                    null,
                                    getString(R.string.need_bank_card),
                                    WallteActivity.this,
                                    getString(R.string.go_bind),
                                    null);
                            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void confirm() {
                                    SPUtils.put(WallteActivity.this, "return_type", 4);
                                    startActivity(new Intent(WallteActivity.this, MyBankCardActivity.class));
                                }
                            });
                            dialog.show();
                        }
                    }
                });
            }
            // Driver recharge checks verification only, whatever the passwordStatus.
            rlCharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!checkVerification()) {
                        ConfirmDialog dialog = new ConfirmDialog(
                                null,
                                tipMessage,
                                WallteActivity.this,
                                tipAction,
                                null);
                        dialog.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void cancel() {

                            }

                            @Override
                            public void confirm() {
                                handleVerifyAction();
                            }
                        });
                        dialog.show();
                    } else {
                        RechargeActivity.startWithAmount(WallteActivity.this, balance);
                    }
                }
            });
        }
    }

    /**
     * Starts a new wallet screen from the given activity, with no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, WallteActivity.class));
    }

    /**
     * Loads enterprise info by the stored user id and opens the company bank details with it; the
     * result is not cached, so each tap makes a new request.
     */
    private void openCompanyBankDetails() {
        String userId = (String) SPUtils.get(this, "user_id", "");
        // Overwrites companyInfoDisposable, so only the most recent request can be cancelled in
        // onDestroy.
        companyInfoDisposable = RxService.createApi(AuthApi.class).getEnterpriseInfoByUserId(userId).compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<CompanyInfoResult>>() {
                    @Override
                    public void accept(BaseResult<CompanyInfoResult> companyInfoResultBaseResult) throws Exception {
                        handleResult(companyInfoResultBaseResult);
                    }

                    public void handleResult(BaseResult<CompanyInfoResult> baseResult) throws Exception {
                        // Only "0000" counts as success here, unlike the user info request, which
                        // also accepts "4444".
                        if ("0000".equals(baseResult.code)) {
                            CompanyBankDetailsActivity.start(WallteActivity.this, baseResult.data);
                        } else {
                            ToastUtil.showShortCenter(WallteActivity.this, baseResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showShortCenter(WallteActivity.this, throwable.toString());
                    }
                });
    }

    /**
     * Sets the title text and back button. It needs the views bound first, so it is called from
     * onCreate after ButterKnife.bind.
     */
    public void checkUpdate() {
        titleContext.setText(getString(R.string.my_wallet));

        // The title back button opens HomeActivity and then finishes this screen, the same as the
        // system back key in onBackPressed.
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.launch((Context) WallteActivity.this);
                WallteActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing drops a pending callback so it cannot touch views after destroy. It covers
        // the last user info request and the last company info request started.
        if (disposable != null) {
            disposable.dispose();
        }
        if (companyInfoDisposable != null) {
            companyInfoDisposable.dispose();
        }
    }

    /**
     * These rows are bound through ButterKnife; rows that showUserInfo gives their own listener no
     * longer reach this method.
     */
    @OnClick({R.id.rl_cash, R.id.rl_bill, R.id.rl_bankcard, R.id.rl_company_account, R.id.rl_order_cash})
    public void onMyClick(View view) {
        // Checks login first, so logged-out users get the login prompt and never the verification
        // dialog.
        if (!(Boolean) SPUtils.get(this, "is_login", false)) {
            ConfirmDialog dialog = new ConfirmDialog(
                    null,
                    getString(R.string.havent_login),
                    this,
                    getString(R.string.go_login),
                    null);
            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void cancel() {

                }

                @Override
                public void confirm() {
                    LoginActivity.start(WallteActivity.this, null);
                }
            });
            dialog.show();
        } else {
            // checkVerification runs on every tap, so a status updated by showUserInfo takes
            // effect without rebinding.
            if (!checkVerification()) {
                ConfirmDialog dialog = new ConfirmDialog(
                        null,
                        tipMessage,
                        this,
                        tipAction,
                        null);
                dialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void confirm() {
                        handleVerifyAction();
                    }
                });
                dialog.show();
            } else {
                // Reached only for a logged-in, verified user; rlCharge is not in the annotation,
                // so it never arrives here.
                switch ((view.getId())) {
                    case R.id.rl_bill:
                        startActivity(new Intent(this, BillListActivity.class));
                        break;
                    case R.id.rl_bankcard:
                        // Set before opening the bank card screen, as for the other screens
                        // started from this one.
                        SPUtils.put(this, "return_type", 4);
                        startActivity(new Intent(this, MyBankCardActivity.class));
                        break;
                    case R.id.rl_company_account:
                        // Opening the company account page makes a network call first, and the
                        // screen starts only if that call succeeds.
                        openCompanyBankDetails();
                        break;
                    case R.id.rl_cash:
                        // Passes the available balance; for a company user this branch runs only
                        // before showUserInfo has replaced the cash row listener.
                        CarryCashActivity.start(WallteActivity.this, balance);
                        break;
                    case R.id.rl_order_cash:
                        OrderCarryCashActivity.start((Context) this);
                        break;
                }
            }
        }
    }

    /**
     * 处理验证状态
     */
    private void handleVerifyAction() {
        // Chooses the destination from the verifyState last set by checkVerification: 0 and 10 are
        // the two "not verified" cases, 1, 5 and 11 are pending-style, and 3, 6 and 13 are
        // failed-style.
        switch (verifyState) {
            case 0:
                SPUtils.put(this, "return_type", 4);
                startActivity(new Intent(this, AttestationActivity.class));
                break;
            // Driver not verified: first_attention is set to "0" before opening
            // CertifyDriverActivity.
            case 10:
                SPUtils.put(this, "return_type", 4);
                SPUtils.put(this, "first_attention", "0");
                startActivity(new Intent(this, CertifyDriverActivity.class));
                break;
            // Example: a driver with authStatus "1" gets verifyState 11 and lands here, so
            // AttentionStatusActivity opens with 3.
            case 1:
            case 5:
            case 11:
                SPUtils.put(this, "return_type", 4);
                AttentionStatusActivity.start(this, 3);
                break;
            // States 3, 6 and 13 open the same status screen, but with 2 instead of 3.
            case 3:
            case 6:
            case 13:
                SPUtils.put(this, "return_type", 4);
                AttentionStatusActivity.start(this, 2);
                break;
            // Any other value, including the initial -1, does nothing, so the dialog just closes.
            default:
        }
    }

    /**
     * Returns true only when authStatus is "2" or "4". Otherwise it returns false and, for known
     * codes, sets verifyState, tipMessage and tipAction for the caller's dialog.
     */
    private boolean checkVerification() {
        if (!"2".equals(authStatus) && !"4".equals(authStatus)) {
            // Drivers map to verifyState 10, 11 and 13 and have no cases for "5" or "6"; other
            // user types use the raw codes 0, 1, 3, 5 and 6.
            if ("2".equals(userType)) {
                switch (authStatus) {
                    case "0":
                        // Example: a driver with authStatus "0" gets verifyState 10, and
                        // handleVerifyAction then opens CertifyDriverActivity.
                        verifyState = 10;
                        tipMessage = getString(R.string.cant_do_this_before_verify);
                        tipAction = getString(R.string.go_attention);
                        break;
                    case "1":
                        verifyState = 11;
                        tipMessage = getString(R.string.after_verify_can_do);
                        tipAction = getString(R.string.look_attention);
                        break;
                    case "3":
                        verifyState = 13;
                        tipMessage = getString(R.string.error_verify_cant_do);
                        tipAction = getString(R.string.look_attention);
                        break;
                    // An unlisted code leaves verifyState, tipMessage and tipAction as the last
                    // matched call set them.
                    default:
                        break;
                }
            } else {
                switch (authStatus) {
                    case "0":
                        verifyState = 0;
                        tipMessage = getString(R.string.cant_do_this_before_verify);
                        tipAction = getString(R.string.go_attention);
                        break;
                    case "1":
                        verifyState = 1;
                        tipMessage = getString(R.string.after_verify_can_do);
                        tipAction = getString(R.string.look_attention);
                        break;
                    case "3":
                        verifyState = 3;
                        tipMessage = getString(R.string.error_verify_cant_do);
                        tipAction = getString(R.string.look_attention);
                        break;
                    // Codes "5" and "6" share their messages with "1" and "3" but keep their own
                    // verifyState, which handleVerifyAction groups the same way.
                    case "5":
                        verifyState = 5;
                        tipMessage = getString(R.string.after_verify_can_do);
                        tipAction = getString(R.string.look_attention);
                        break;
                    case "6":
                        verifyState = 6;
                        tipMessage = getString(R.string.error_verify_cant_do);
                        tipAction = getString(R.string.look_attention);
                        break;
                    default:
                        break;
                }
            }
            // Returns false for every status outside "2" and "4", whether or not a case matched
            // above.
            return false;
        } else {
            return true;
        }
    }

    /**
     * super.onBackPressed finishes this activity first; the code then opens HomeActivity, so back
     * always leads home whatever started the wallet.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        HomeActivity.launch((Context) this);
        // Calling finish again after super has already finished the activity has no extra effect.
        finish();
    }
}
