/*
 * Shows the confirmation screen for a public-transfer recharge. It displays the amount handed in
 * by the caller and loads the receiving company's bank details from the server. When the button is
 * pressed, it asks for the payment password. The two requests are chained: verifyCode checks the
 * password, and only a "0000" reply lets submitRecharge send the recharge. The progress dialog
 * raised in verifyCode stays up across both requests, and every result and error branch of the
 * chain hides it. A successful recharge opens the schedule screen and finishes this one, and
 * onDestroy disposes the subscriptions.
 */
package com.ralmelin.carowner.module.wallet.recharge;

import android.app.Activity;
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

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.base.BaseApplication;
import com.ralmelin.carowner.dialog.PayPasswordDialog;
import com.ralmelin.carowner.https.api.BankCardApi;
import com.ralmelin.carowner.https.api.LoginApi;
import com.ralmelin.carowner.https.api.WalletApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.RechargeCompanyParams;
import com.ralmelin.carowner.https.model.response.BankNoResult;
import com.ralmelin.carowner.module.wallet.cash.CarryCashScheduleActivity;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.TextUtil;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ConfirmRechargeActivity extends BaseActivity {

    @BindView(R.id.payee)
    TextView payee;          //收款人
    @BindView(R.id.tax_no)
    TextView taxNo;          //纳税人识别号
    @BindView(R.id.open_bank)
    TextView openBank;        //开户银行
    @BindView(R.id.payee_account)
    TextView payeeAccount;       //收款人账户
    @BindView(R.id.line_no)
    TextView lineNo;          //联行号
    @BindView(R.id.bt_next)
    Button btNext;         //确认充值
    /**
     * Shows the "money" extra after CommonUtils.formatMoney2 has formatted it.
     */
    @BindView(R.id.recharge_money)
    TextView rechargeMoney;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.qr_code)
    ImageView qrCode;

    /**
     * The password check and the recharge store into this one field, each overwriting it, so
     * onDestroy disposes only the most recent of those two subscriptions.
     */
    private Disposable disposable29;
    /**
     * Holds the bank-details request started in onCreate. It is disposed in onDestroy so its
     * callback no longer runs once the screen is gone.
     */
    private Disposable companyDisposable;
    /**
     * Kept so a successful recharge can hide its keyboard and dismiss it before leaving. It is
     * null until the button is first pressed.
     */
    private PayPasswordDialog passwordDialog;
    /**
     * Raw amount string from the "money" extra. It is used for display, the password dialog and
     * the request body, and is null when the activity was started without that extra.
     */
    private String amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_recharge);
        ButterKnife.bind(this);

        initListeners();
        showAmount();
        // The detail views stay blank until this request answers.
        checkUpdate();
    }

    /**
     * Fetches the receiving company's bank details. A "0000" code fills the detail views; any
     * other code shows the server message as a toast.
     */
    private void checkUpdate() {
        companyDisposable = RxService.createApi(BankCardApi.class).getCompanyById()
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The subscriber is a raw Consumer, so the item is cast here. An item that
                        // is not a BaseResult would throw ClassCastException inside the stream.
                        onResult((BaseResult<BankNoResult>) o);
                    }

                    public void onResult(BaseResult<BankNoResult> bankNoResult) throws Exception {
                        if ("0000".equals(bankNoResult.code)) {
                            fillBankInfo(bankNoResult.data);
                        } else {
                            ToastUtil.showShortCenter(ConfirmRechargeActivity.this, bankNoResult.msg);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The bank details stay empty when the request errors.
                    }
                });
    }

    /**
     * Puts the amount under the "money" extra as a string, which showAmount reads back. The text
     * is formatted on this screen, so callers pass it as typed.
     */
    public static void start(Activity context, String money) {
        Intent starter = new Intent(context, ConfirmRechargeActivity.class);
        starter.putExtra("money", money);
        context.startActivity(starter);
    }

    private void showAmount() {

        titleContext.setText(getString(R.string.account_recharge));
        amount = getIntent().getStringExtra("money");

        rechargeMoney.setText(CommonUtils.formatMoney2(amount));
    }

    /**
     * Copies the company record into the five detail views.
     */
    private void fillBankInfo(BankNoResult bankResult) {
        lineNo.setText(bankResult.getBankNumber());
        payee.setText(bankResult.getCompanyName());
        // An empty tax number leaves taxNo untouched. A non-empty one is passed through
        // TextUtil.addSpace before display.
        if (!TextUtils.isEmpty(bankResult.getTaxpayerIdentificationCode())) {
            taxNo.setText(TextUtil.addSpace(bankResult.getTaxpayerIdentificationCode()));
        }
        openBank.setText(bankResult.getBank());
        payeeAccount.setText(bankResult.getBankAccountNo());
    }

    private void initListeners() {
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPasswordDialog();
            }
        });
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Builds a fresh dialog on each press and replaces the field. The entered password goes
     * straight to verifyCode.
     */
    private void showPasswordDialog() {
        passwordDialog = new PayPasswordDialog(this, 7, "" + amount, null);
        passwordDialog.setListener(new PayPasswordDialog.PasswordListener() {
            @Override
            public void onPasswordEntered(String password) {
                verifyCode(password);
            }
        });
        passwordDialog.show();
    }

    /**
     * Sends the recharge once the password check has passed. It reads the stored user id and
     * phone, each defaulting to an empty string, and sends the amount formatted the same way as on
     * screen.
     */
    private void submitRecharge() {
        String userId = (String) SPUtils.get(this, "user_id", "");
        String phone = (String) SPUtils.get(this, "key_phone", "");
        disposable29 = RxService.createApi(WalletApi.class).recharge(new RechargeCompanyParams(userId, phone, "1", CommonUtils.formatMoney2(amount)))
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onResult((BaseResult<String>) o);
                    }

                    public void onResult(BaseResult<String> data) throws Exception {
                        // Hides the progress dialog raised in verifyCode, whatever the result
                        // code.
                        CustomProgress.hideDialog();
                        if ("0000".equals(data.code)) {
                            // On success it clears the cached login result, closes the password
                            // dialog and stores "schedule_type" as "1" before moving on.
                            BaseApplication.getInstance().setLoginResult(null);
                            if (passwordDialog != null) {
                                passwordDialog.hideKeyboard();
                                passwordDialog.dismiss();
                            }
                            SPUtils.put(ConfirmRechargeActivity.this, "schedule_type", "1");
                            CarryCashScheduleActivity.startBySchedule(ConfirmRechargeActivity.this, data.data);
                            // Finishing removes this screen from the back stack, so leaving the
                            // schedule screen does not return here.
                            finish();
                        } else {
                            // The password dialog stays open on this branch, so the user can try
                            // again.
                            ToastUtil.showShortCenter(ConfirmRechargeActivity.this, data.msg);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onError((Throwable) o);
                    }

                    // On failure the progress dialog is hidden and the password dialog stays open.
                    public void onError(Throwable throwable) throws Exception {
                        CustomProgress.hideDialog();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Either subscription may be absent, so both are null-checked. disposable29 stays null if
        // no password was ever entered.
        super.onDestroy();
        if (null != disposable29) {
            disposable29.dispose();
        }
        if (null != companyDisposable) {
            companyDisposable.dispose();
        }
    }

    /**
     * Shows the progress dialog, then checks the entered password against the stored phone.
     */
    private void verifyCode(String password) {
        CustomProgress.show(this);
        String phone = (String) SPUtils.get(this, "key_phone", "");
        disposable29 = RxService
                .createApi(LoginApi.class)
                .transactionPasswordLogin(phone, password)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onResult((BaseResult) o);
                    }

                    public void onResult(BaseResult baseResult) throws Exception {
                        if ("0000".equals(baseResult.code)) {
                            // The progress dialog stays visible here; submitRecharge hides it when
                            // its own request ends.
                            submitRecharge();
                        } else {
                            // Non-"0000" replies end the chain here, so the progress dialog is
                            // hidden and the server message shown.
                            CustomProgress.hideDialog();
                            ToastUtil.showShortCenter(ConfirmRechargeActivity.this, baseResult.msg);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) throws Exception {
                        CustomProgress.hideDialog();
                    }
                });

    }
}
