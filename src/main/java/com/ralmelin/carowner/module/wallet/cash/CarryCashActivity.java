/*
 * Collects a withdrawal amount, chooses the receiving account and submits the withdrawal after a
 * payment-password check. Started with a money extra, it computes the withdrawn amount and service
 * charge from server fee data, checks the password, then posts them through requestCarryCash.
 * Started with order params, it fixes the amount from the order and sends that parcel through
 * submitCash. The attestation type read from SPUtils picks the account source (bank cards for "1"
 * and "3", enterprise info for "2"), the text watcher and the password endpoint. RxJava callbacks
 * fill the shared amount fields that the next button reads.
 */
package com.ralmelin.carowner.module.wallet.cash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.base.BaseApplication;
import com.ralmelin.carowner.dialog.BankCardSelectDialog;
import com.ralmelin.carowner.dialog.CallDialog;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.dialog.PayPasswordDialog;
import com.ralmelin.carowner.entity.BankCardEntity;
import com.ralmelin.carowner.https.api.AuthApi;
import com.ralmelin.carowner.https.api.BankCardApi;
import com.ralmelin.carowner.https.api.LoginApi;
import com.ralmelin.carowner.https.api.WalletApi;
import com.ralmelin.carowner.https.htttpUtils.ApiException;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.CarryCashParams;
import com.ralmelin.carowner.https.model.request.OrderCarryCashParams;
import com.ralmelin.carowner.https.model.response.CalculateMoneyResult;
import com.ralmelin.carowner.https.model.response.CompanyInfoResult;
import com.ralmelin.carowner.module.wallet.ordercarrycash.SuccessActivity;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.ListenerUtil;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.StringUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class CarryCashActivity extends BaseActivity {


    /**
     * Recreated on every press of next, so the success callbacks dismiss whichever dialog was
     * shown last.
     */
    private PayPasswordDialog passwordDialog;
    /**
     * Starts from the "money" extra and is replaced by the server balance in loadBalance, so for
     * types "1" and "3" the displayed limit can change after the screen opens.
     */
    private double balance;

    private String userId;
    /**
     * Read in initData and possibly rewritten there to "3"; every later branch (watcher choice,
     * password endpoint, account fields) depends on its final value.
     */
    private String attestationType;
    /**
     * Filled by loadBankCards; stays null until that request succeeds, which showBankCardPopup
     * treats the same as an empty list.
     */
    private List<BankCardEntity> bankCards;
    private BankCardSelectDialog bankCardPopup;
    /**
     * Receiving card whose number, reserved phone and bank name are copied into both request
     * parameter objects; set only through showBankCard.
     */
    private BankCardEntity bankCard;
    /**
     * Enterprise account used as the receiving account for type "2"; stays null if the info
     * request returns a code other than "0000".
     */
    private CompanyInfoResult companyInfo;
    private String userType;
    /**
     * Holds only the most recent request, because each request method overwrites it.
     */
    private Disposable subscription;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Becomes true only after loadBalance succeeds; until then rate and rateAmount are still 0 and
     * updateAmount would treat every amount as above the free quota with no charge.
     */
    private boolean feeLoaded;
    /**
     * Created lazily on the first too-small amount and reused afterwards.
     */
    private CancelDialog tooLittleDialog;
    /**
     * Amount that can be withdrawn with no service charge; updateAmount charges rate only on the
     * part above it.
     */
    private double rateAmount;
    /**
     * Fraction charged on the part above rateAmount, e.g. 0.01 means 1 percent.
     */
    private double rate;
    /**
     * Charge computed by updateAmount and sent with the withdrawal; for type "2" updateAmount is
     * never called, so it stays 0.
     */
    private double serviceCharge;
    /**
     * Amount actually sent to the server, which can be lower than the typed amount when the typed
     * amount plus its charge exceeds the balance.
     */
    private double withdrawAmount;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.next)
    Button next;
    @BindView(R.id.bank_logo)
    ImageView bankLogo;
    @BindView(R.id.bank_name)
    TextView bankName;
    @BindView(R.id.arrow_right)
    ImageView arrowRight;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.carrycash_tv)
    TextView carrycashTv;
    @BindView(R.id.carrycash_et)
    EditText carrycashEt;
    @BindView(R.id.carrycash_balance_tv)
    TextView carrycashBalanceTv;
    @BindView(R.id.carrycash_notice)
    TextView carrycashNotice;
    @BindView(R.id.layout_two)
    FrameLayout layoutTwo;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.receiving_time)
    TextView receivingTime;
    @BindView(R.id.receiving_bank_card)
    TextView receivingBankCard;

    /**
     * Non-null means order mode: the amount comes from the order and the next button calls
     * submitCash instead of the password-then-requestCarryCash path.
     */
    private OrderCarryCashParams orderParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before checkUpdate and initData because both write to bound
        // views. setListeners runs last so it sees attestationType after initData has remapped it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carry_cash);
        ButterKnife.bind(this);
        checkUpdate();
        initData();
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only plain withdrawals for types "1" and "3" need fee data. Running it on each resume
        // refreshes balance and rate after returning from another screen; on first start initData
        // has already set attestationType.
        if (orderParams == null && ("1".equals(attestationType) || "3".equals(attestationType))) {
            loadBalance();
        }
    }

    private void initData() {
        // Default 0 when the extra is missing, which the next button then rejects as below 1.
        balance = getIntent().getDoubleExtra("money", 0);
        attestationType = (String) SPUtils.get(this, "attestation_type", "");
        userId = (String) SPUtils.get(this, "user_id", "");
        userType = (String) SPUtils.get(this, "user_type", "");

        // Present only when started through the OrderCarryCashParams overload of start.
        orderParams = getIntent().getParcelableExtra("params");
        if (orderParams == null) {
            carrycashBalanceTv.setText(getString(R.string.can_cash_money, CommonUtils.formatMoney2(balance + "")));
            // Plain withdrawal: show the available balance and put focus on the amount field.
            showKeyboardDelayed(carrycashEt, this);
        } else {
            // Order mode overrides the default title set in checkUpdate, hides the balance row and
            // locks the field to the order amount.
            titleContext.setText(getString(R.string.dedit_carry_cash));
            layoutTwo.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            carrycashEt.setText(CommonUtils.formatMoney2(orderParams.getOrderAmount()));

            carrycashEt.setEnabled(false);
        }


        // A user type of "2" is handled as type "3" for both fields, so those users get the
        // bank-card flow and the driver password check, and requestCarryCash sends userType "3".
        if ("2".equals(userType)) {
            userType = "3";
            attestationType = "3";
        }

        if ("1".equals(attestationType)) {//选个人
            loadBankCards(userId);
            bankName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBankCardPopup();
                }
            });
        } else if ("2".equals(attestationType)) {//选公司
            // Type "2" has one fixed enterprise account, so the arrow is hidden and no card picker
            // is attached.
            arrowRight.setVisibility(View.INVISIBLE);
            bankLogo.setImageResource(R.mipmap.company_bank_logo);
            loadCompanyInfo();
        } else if ("3".equals(attestationType)) {
            loadBankCards(userId);
            bankName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBankCardPopup();
                }
            });
        }


    }

    private void loadBalance() {
        // Fetches balance, rate and free quota with userId and userType; handleResult passes on
        // only the unwrapped result, with failures reaching the error consumer.
        subscription = RxService.createApi(WalletApi.class)
                .getServiceFee(userId, userType)
                .compose(RxHelper.<CalculateMoneyResult>handleResult())
                .subscribe(new Consumer<CalculateMoneyResult>() {
                    @Override
                    public void accept(CalculateMoneyResult result) throws Exception {
                        balance = result.getBalance();
                        rate = result.getRate();
                        // The notice stays hidden when there is no rate. For rate 0.006 the text
                        // is built from 0.6 plus "%".
                        if (rate > 0) {
                            carrycashNotice.setVisibility(View.VISIBLE);
                            carrycashNotice.setText(getString(R.string.too_money_will_charge, CommonUtils.formatMoney2((rate * 100) + "") + "%"));
                        }
                        rateAmount = result.getRateAmount();
                        feeLoaded = true;
                        carrycashBalanceTv.setText(getString(R.string.can_cash_money, CommonUtils.formatMoney2(balance + "")));
                        // Recomputes the charge for an amount typed before the fee data arrived; a
                        // lone "." is skipped because Double.valueOf cannot parse it.
                        String input = carrycashEt.getText().toString();
                        if (!TextUtils.isEmpty(input) && !".".equals(input)) {
                            updateAmount(Double.valueOf(input));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(CarryCashActivity.this, ((ApiException) throwable).getMessage());
                        } else {
                            ToastUtil.showShortCenter(CarryCashActivity.this, throwable.getMessage());
                        }
                    }
                });
        disposables.add(subscription);
    }

    private void loadCompanyInfo() {
        // Reads user_id again from SPUtils instead of the userId field, which initData has already
        // loaded.
        final String id = (String) SPUtils.get(this, "user_id", "");
        subscription = RxService.createApi(AuthApi.class)
                .getEnterpriseInfoByUserId(id)
                .compose(RxHelper.<CompanyInfoResult>handleResult2())
                .subscribe(new Consumer<BaseResult<CompanyInfoResult>>() {
                    @Override
                    public void accept(BaseResult<CompanyInfoResult> baseResult) throws Exception {
                        if ("0000".equals(baseResult.code)) {
                            companyInfo = baseResult.data;
                            showCompanyInfo(companyInfo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(CarryCashActivity.this, ((ApiException) throwable).getMessage());
                        }
                    }
                });
        disposables.add(subscription);

    }

    private void showBankCardPopup() {
        // A new dialog is built on each open from the current list, so a list reloaded later is
        // picked up.
        if (bankCards != null && bankCards.size() > 0) {
            bankCardPopup = new BankCardSelectDialog(this, popupCloseListener, bankCards);
            bankCardPopup.show();
        } else {
            ToastUtil.showShortCenter(this, getString(R.string.no_bank_card));
        }
    }

    //加载银行卡列表
    private void loadBankCards(String userId) {
        subscription = RxService.createApi(BankCardApi.class)
                .getBankCardList(userId)
                .compose(RxHelper.<List<BankCardEntity>>handleResult())
                .subscribe(new Consumer<List<BankCardEntity>>() {
                    @Override
                    public void accept(List<BankCardEntity> bankCards) throws Exception {
                        // Stores the list even when it is empty, so the picker then reports no
                        // bank card.
                        CarryCashActivity.this.bankCards = bankCards;
                        if (bankCards != null && bankCards.size() > 0) {
                            // Preselects the first card; with an empty list bankName keeps its
                            // layout text and bankCard stays null.
                            showBankCard(bankCards.get(0));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(CarryCashActivity.this, ((ApiException) throwable).getMessage());
                        }
                    }
                });
        disposables.add(subscription);

    }


    /**
     * Called before initData, so the title set here is the default that order mode replaces.
     * ListenerUtil.moneyListenter receives the next button together with the amount field.
     */
    public void checkUpdate() {

        titleContext.setText(getString(R.string.money_carry_cash));
        ListenerUtil.moneyListenter(next, carrycashEt);
    }

    private void setListeners() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills the field with the full balance, which triggers the text watcher; for
                // types "1" and "3" updateAmount may then lower withdrawAmount so the charge fits
                // inside the balance.
                carrycashEt.setText(CommonUtils.formatMoney2(balance + ""));

            }
        });

        //提现操作
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hidden before any dialog opens so the keyboard does not cover it.
                hideKeyboard();
                if (orderParams == null) {//提现
                    //余额小于1：不允许提现
                    if (balance < 1) {
                        new CancelDialog(null, getString(R.string.no_enough_money_cash), CarryCashActivity.this, null).show();
                        return;
                    }
                    // A personal amount of 1 or more is sent only once the rate and free quota
                    // are known; smaller amounts still get the too-little dialog below.
                    if (("1".equals(attestationType) || "3".equals(attestationType)) && !feeLoaded && withdrawAmount >= 1) {
                        loadBalance();
                        return;
                    }
                    if ("2".equals(attestationType)) {//提现给公司

                        // Type "2" reads the field text directly, because withdrawAmount is not
                        // updated by its watcher; empty or unparseable text counts as 0 and shows
                        // the too-little dialog.
                        if (StringUtils.convertToDouble(carrycashEt.getText().toString(), 0) < 1) {
                            if (tooLittleDialog == null) {
                                tooLittleDialog = new CancelDialog(null, getString(R.string.cash_too_little_money), CarryCashActivity.this, null);
                            }
                            tooLittleDialog.show();
                            return;
                        }

                        //输入的金额大于可提现金额：按可提现金额提现
                        if (StringUtils.convertToDouble(carrycashEt.getText().toString(), 0) > balance) {
                            // Too large an amount is capped at the balance, and the balance, not
                            // the typed text, is shown in the password dialog.
                            withdrawAmount = balance;
                            passwordDialog = new PayPasswordDialog(CarryCashActivity.this, 9, balance + "", bankName.getText().toString());
                            passwordDialog.setListener(new PayPasswordDialog.PasswordListener() {
                                @Override
                                public void onPasswordEntered(String code) {
                                    onCodeEntered(code);
                                }
                            });
                            passwordDialog.show();

                        } else {
                            // Only reached when the text parsed to at least 1 and at most balance,
                            // so Double.valueOf here sees a number.
                            withdrawAmount = Double.valueOf(carrycashEt.getText().toString());

                            passwordDialog = new PayPasswordDialog(CarryCashActivity.this, 9, carrycashEt.getText().toString(), bankName.getText().toString());
                            passwordDialog.setListener(new PayPasswordDialog.PasswordListener() {
                                @Override
                                public void onPasswordEntered(String code) {
                                    onCodeEntered(code);
                                }
                            });
                            passwordDialog.show();
                        }
                        //提现给个人
                    } else if ("1".equals(attestationType)) {
                        //提现金额小于1，
                        if (withdrawAmount < 1) {
                            if (tooLittleDialog == null) {
                                tooLittleDialog = new CancelDialog(null, getString(R.string.cash_too_little_money), CarryCashActivity.this, null);
                            }
                            tooLittleDialog.show();
                            return;
                        }
                        // Amount and charge are joined as "amount/charge" for the dialog, e.g.
                        // withdrawAmount 1500.0 and serviceCharge 5.0 give "1500.0/5.0".
                        passwordDialog = new PayPasswordDialog(CarryCashActivity.this, 8, withdrawAmount + "/" + serviceCharge, bankName.getText().toString());
                        passwordDialog.setListener(new PayPasswordDialog.PasswordListener() {
                            @Override
                            public void onPasswordEntered(String code) {
                                onCodeEntered(code);
                            }
                        });
                        passwordDialog.show();
                    } else if ("3".equals(attestationType)) {
                        //提现金额小于1，
                        if (withdrawAmount < 1) {
                            if (tooLittleDialog == null) {
                                tooLittleDialog = new CancelDialog(null, getString(R.string.cash_too_little_money), CarryCashActivity.this, null);
                            }
                            tooLittleDialog.show();
                            return;
                        }
                        // Same as the "1" branch except for the dialog's integer argument;
                        // onCodeEntered sends type "3" to the driver password endpoint.
                        passwordDialog = new PayPasswordDialog(CarryCashActivity.this, 10, withdrawAmount + "/" + serviceCharge, bankName.getText().toString());
                        passwordDialog.setListener(new PayPasswordDialog.PasswordListener() {
                            @Override
                            public void onPasswordEntered(String code) {
                                onCodeEntered(code);
                            }
                        });
                        passwordDialog.show();
                    }


                } else {
                    // Order mode skips the balance and minimum checks and sends the code to
                    // submitCash, which uses the order's parcel.
                    passwordDialog = new PayPasswordDialog(CarryCashActivity.this, 4, carrycashEt.getText().toString(), bankName.getText().toString());
                    passwordDialog.setListener(new PayPasswordDialog.PasswordListener() {
                        @Override
                        public void onPasswordEntered(String code) {
                            submitCash(code);
                        }
                    });
                    passwordDialog.show();

                }
            }
        });

        // Company accounts have no service charge, so this watcher only limits decimals and
        // compares against the balance; the other watcher works out the charge.
        if ("2".equals(attestationType)) {
            carrycashEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override

                public void afterTextChanged(Editable s) {
                    String input = s.toString();
                    if (TextUtils.isEmpty(input)) {
                        carrycashBalanceTv.setText(getString(R.string.can_cash_money, CommonUtils.formatMoney2(balance + "")));
                        carrycashBalanceTv.setTextColor(getResources().getColor(R.color.color_999999));
                        tvAll.setVisibility(View.VISIBLE);
                    } else {
                        if (input.length() == 1 && input.equals(".")) {
                            // A lone "." is cleared so the parse below never sees it; setText runs
                            // this watcher again with empty text.
                            carrycashEt.setText("");
                            return;
                        }
                        //最多两位小数点
                        if (input.contains(".")) {
                            // Everything from the dot onward may be at most 3 characters, e.g.
                            // "12.345" becomes "12.34"; setText runs the watcher again and the
                            // cursor moves to the end.
                            if (input.substring(input.indexOf(".")).length() > 3) {
                                carrycashEt.setText(input.substring(0, input.indexOf(".") + 3));
                                carrycashEt.setSelection(carrycashEt.getText().length());
                                return;
                            }
                        }
                        // Only changes the hint and colour; withdrawAmount for type "2" is set
                        // when next is pressed.
                        if (Double.valueOf(input) <= balance) {

                            carrycashBalanceTv.setText(getString(R.string.can_cash_money, CommonUtils.formatMoney2(balance + "")));
                            carrycashBalanceTv.setTextColor(getResources().getColor(R.color.color_999999));
                            tvAll.setVisibility(View.VISIBLE);
                        } else {
                            carrycashBalanceTv.setText(getString(R.string.enter_too_much_money));
                            carrycashBalanceTv.setTextColor(getResources().getColor(R.color.color_FE3824));
                            tvAll.setVisibility(View.INVISIBLE);
                        }
                    }

                }
            });
        } else {
            carrycashEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override

                public void afterTextChanged(Editable s) {
                    String input = s.toString();
                    if (TextUtils.isEmpty(input)) {
                        carrycashBalanceTv.setText(getString(R.string.can_cash_money, CommonUtils.formatMoney2(balance + "")));
                        carrycashBalanceTv.setTextColor(getResources().getColor(R.color.color_999999));
                        tvAll.setVisibility(View.VISIBLE);
                    } else {
                        if (input.length() == 1 && input.equals(".")) {
                            carrycashEt.setText("");
                            return;
                        }
                        // Runs on every edit, so withdrawAmount and serviceCharge always match the
                        // latest text that parses.
                        Double money = Double.valueOf(input);
                        updateAmount(money);


                    }

                }
            });
        }

    }

    private void submitCash(String code) {
        // Disabled until the order response or error arrives, so a second tap cannot send the
        // order twice; both callbacks enable it again.
        next.setEnabled(false);
        orderParams.setUserId(userId);
        // userType has been normalised in initData, so a stored "2" is sent as 3.
        orderParams.setUserType(Integer.valueOf(userType));
        orderParams.setUserMobile((String) SPUtils.get(this, "key_phone", ""));
        if ("1".equals(attestationType) || "3".equals(attestationType)) {//个人
            if (bankCard != null) {
                orderParams.setBankCardNo(bankCard.getBankCardNo());
                orderParams.setBankCardReservedPhone(bankCard.getPhone());
                orderParams.setBankName(bankCard.getBankName());
            }
        } else if ("2".equals(attestationType)) {
            if (companyInfo != null) {
                orderParams.setBankCardNo(companyInfo.getOpeningBankAccount());
                orderParams.setBankCardReservedPhone(companyInfo.getUserMobile());
                orderParams.setBankName(companyInfo.getOpeningBank());
            }
        }
        // The password goes inside the order parcel; this path makes no separate password check.
        orderParams.setTransactionPassword(code);

        subscription = RxService.createApi(WalletApi.class)
                .insertOrderWithdraw(orderParams)
                .compose(RxHelper.<String>handleResult2())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> carryId) throws Exception {

                        CarryCashActivity.this.next.setEnabled(true);
                        // Code "0000" closes the password dialog and opens SuccessActivity while
                        // this screen stays open; "8888" shows the message in a CallDialog and any
                        // other code in a CancelDialog.
                        if ("0000".equals(carryId.code)) {
                            if (passwordDialog != null) {
                                passwordDialog.hideKeyboard();
                                passwordDialog.dismiss();
                            }
                            SuccessActivity.start(CarryCashActivity.this);
                        } else if ("8888".equals(carryId.code)) {
                            new CallDialog(CarryCashActivity.this, carryId.msg).show();
                        } else {
                            new CancelDialog(CarryCashActivity.this, carryId.msg).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        next.setEnabled(true);
                    }
                });

    }


    /**
     * Both the close button and any other view that uses this listener just dismiss the card
     * picker.
     */
    private View.OnClickListener popupCloseListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.selectcarpopupwindow_close_btn:
                    bankCardPopup.dismiss();
                    break;
                default:
                    bankCardPopup.dismiss();
                    break;
            }
        }
    };
    private View.OnClickListener passwordCloseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.paypop_iv:
                    passwordDialog.dismiss();
                    break;

            }
        }
    };

    /**
     * For input above the free quota, withdrawAmount and serviceCharge always add up to at most
     * the balance. Example with rateAmount 1000, rate 0.01, balance 2000: 800 gives withdraw 800
     * and charge 0; 1500 needs 505 + 1000 = 1505, so withdraw 1500 and charge 5; 3000 would need
     * 3020, so withdraw (2000 - 1000) / 1.01 + 1000 ≈ 1990.10 and charge ≈ 9.90.
     */
    private void updateAmount(Double money) {
        //如果输入的金额小于等于免服务费额度，且小于等于可提现金额
        //如果输入的金额大于免服务费额度
        if (money <= rateAmount) {
            // Within the free quota there is no charge, so the amount only has to be capped at the
            // balance.
            if (money <= balance) {
                withdrawAmount = money;
                carrycashBalanceTv.setText(getString(R.string.can_cash_money, CommonUtils.formatMoney2(balance + "")));
                carrycashBalanceTv.setTextColor(getResources().getColor(R.color.color_999999));
                tvAll.setVisibility(View.VISIBLE);
            } else {
                withdrawAmount = balance;
                carrycashBalanceTv.setText(getString(R.string.enter_too_much_money));
                carrycashBalanceTv.setTextColor(getResources().getColor(R.color.color_FE3824));
                tvAll.setVisibility(View.INVISIBLE);
            }
            serviceCharge = 0;
        } else {
            //超出部分加上服务费后不超过余额，则按输入金额提现
            if ((money - rateAmount) * (1 + rate) + rateAmount <= balance) {
                withdrawAmount = money;
                serviceCharge = (money - rateAmount) * rate;
            } else if (rateAmount >= balance) {
                withdrawAmount = balance;
                serviceCharge = 0;
            } else {
                //否则按余额倒推出含服务费的最大提现金额
                withdrawAmount = (balance - rateAmount) / (1 + rate) + rateAmount;
                serviceCharge = balance - withdrawAmount;
            }

            // Compares the typed amount, not withdrawAmount: a typed amount over the balance shows
            // the too-much hint even though a reduced withdrawAmount is still kept.
            if (money <= balance) {
                carrycashBalanceTv.setText(getString(R.string.besides_service_money, CommonUtils.formatMoney2(serviceCharge + "")));
                carrycashBalanceTv.setTextColor(getResources().getColor(R.color.color_999999));
                tvAll.setVisibility(View.INVISIBLE);
            } else {
                carrycashBalanceTv.setText(getString(R.string.enter_too_much_money));
                carrycashBalanceTv.setTextColor(getResources().getColor(R.color.color_FE3824));
                tvAll.setVisibility(View.INVISIBLE);
            }
        }
    }


    public void onCodeEntered(String code) {

        // Type "3" checks the password through driverTransactionPasswordLogin, the others through
        // transactionPasswordLogin; both continue to requestCarryCash on "0000".
        if ("3".equals(attestationType)) {
            verifyOrderCode(code);
        } else {
            verifyCode(code);
        }
    }

    //验证支付密码
    private void verifyCode(String code) {
        // The progress dialog stays up through requestCarryCash on success; it is hidden here only
        // on a rejected code or an error.
        CustomProgress.show(this);
        // The stored phone is used both for the password check and as the mobile number in the
        // withdrawal request.
        final String phone = (String) SPUtils.get(this, "key_phone", "");
        subscription = RxService.createApi(LoginApi.class)
                .transactionPasswordLogin(phone, code)
                .compose(RxHelper.<String>handleResult2())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> result) throws Exception {
                        if ("0000".equals(result.code)) {
                            requestCarryCash(phone);
                        } else {
                            CustomProgress.hideDialog();
                            ToastUtil.showShortCenter(CarryCashActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CustomProgress.hideDialog();

                    }
                });
    }

    private void verifyOrderCode(String code) {
        // Same flow as verifyCode apart from the endpoint.
        CustomProgress.show(this);
        final String phone = (String) SPUtils.get(this, "key_phone", "");
        subscription = RxService.createApi(LoginApi.class)
                .driverTransactionPasswordLogin(phone, code)
                .compose(RxHelper.<String>handleResult2())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> result) throws Exception {
                        if ("0000".equals(result.code)) {
                            requestCarryCash(phone);
                        } else {
                            CustomProgress.hideDialog();
                            ToastUtil.showShortCenter(CarryCashActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CustomProgress.hideDialog();

                    }
                });
    }

    //保存提现订单
    private void requestCarryCash(String phone) {
        CarryCashParams carryCashParams = new CarryCashParams();
        carryCashParams.setUserId(userId);
        carryCashParams.setUserType(userType);
        carryCashParams.setUserMobile(phone);
        // With no card or no company info loaded, the bank fields stay unset and the request still
        // goes out.
        if ("1".equals(attestationType) || "3".equals(attestationType)) {//个人
            if (bankCard != null) {
                carryCashParams.setBankCardNo(bankCard.getBankCardNo());
                carryCashParams.setBankCardReservedPhone(bankCard.getPhone());
                carryCashParams.setBankName(bankCard.getBankName());
            }
        } else if ("2".equals(attestationType)) {//公司
            if (companyInfo != null) {
                carryCashParams.setBankCardNo(companyInfo.getOpeningBankAccount());
                // The company branch sends the registered telephone as the reserved phone.
                carryCashParams.setBankCardReservedPhone(companyInfo.getRegisteredTel());
                carryCashParams.setBankName(companyInfo.getOpeningBank());
            }
        }
        // Both values come from the last updateAmount call or, for type "2", from the next button
        // handler, so they reflect the amount at the moment of the click.
        carryCashParams.setServiceCharge(serviceCharge);
        carryCashParams.setWithdrawAmount(withdrawAmount);

        subscription = RxService.createApi(WalletApi.class)
                .insertWithdraw(carryCashParams)
                .compose(RxHelper.<String>handleResult())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String carryId) throws Exception {
                        CustomProgress.hideDialog();
                        // Clears the login result held by BaseApplication once the withdrawal is
                        // created.
                        BaseApplication.getInstance().setLoginResult(null);
                        if (passwordDialog != null) {
                            passwordDialog.hideKeyboard();
                            passwordDialog.dismiss();
                        }
                        // The id returned by insertWithdraw opens the progress screen, and this
                        // screen is closed so back does not return to a submitted form.
                        CarryCashScheduleActivity.startBySchedule(CarryCashActivity.this, carryId);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CustomProgress.hideDialog();
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(CarryCashActivity.this, ((ApiException) throwable).getMessage());
                        }
                    }
                });


    }

    /**
     * Entry point for a plain withdrawal; money is the starting balance shown until loadBalance
     * replaces it.
     */
    public static void start(Activity activity, double money) {
        Intent intent = new Intent(activity, CarryCashActivity.class);
        intent.putExtra("money", money);
        activity.startActivity(intent);
    }

    /**
     * Entry point for order mode; the parcel provides the locked amount and is completed and
     * submitted by submitCash.
     */
    public static void start(Activity activity, OrderCarryCashParams orderCarryCashParams) {
        Intent intent = new Intent(activity, CarryCashActivity.class);
        intent.putExtra("params", orderCarryCashParams);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each request overwrites subscription; the loading requests are also kept in disposables,
        // so they are disposed here as well.
        if (subscription != null) {
            subscription.dispose();
        }
        disposables.dispose();
    }

    //展示银行卡信息
    public void showBankCard(BankCardEntity bankCard) {
        if (bankCard != null) {
            this.bankCard = bankCard;
            if (bankCard.getBankCardNo() != null) {
                // Shows the bank name with the last four characters of the card number, e.g. a
                // number ending in 6789 gives "BankName(6789)".
                bankName.setText(bankCard.getBankName() + "(" + bankCard.getBankCardNo().substring(bankCard.getBankCardNo().length() - 4) + ")");
            } else {
                bankName.setText(bankCard.getBankName());
            }
        }
    }

    //展示企业信息
    public void showCompanyInfo(CompanyInfoResult companyInfo) {
        if (companyInfo != null) {
            if (companyInfo.getOpeningBankAccount() != null) {
                // Shows a fixed enterprise label with the last four characters of the account
                // number, or the label alone when there is no account number.
                bankName.setText("企业公户" + "(" + companyInfo.getOpeningBankAccount().substring(companyInfo.getOpeningBankAccount().length() - 4) + ")");
            } else {
                bankName.setText("企业公户");
            }
        }
    }
}
