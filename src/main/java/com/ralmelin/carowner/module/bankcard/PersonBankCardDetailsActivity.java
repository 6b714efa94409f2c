/*
 * Shows one bank card passed in through the launching Intent and lets the user either edit its
 * binding or unbind it, each step gated by a pay password. start() stores the BankCardEntity under
 * "bank_card_info", and loadBankCard reads it back after the views are bound and the title is set.
 * The edit button opens a PayPasswordDialog; the entered password is checked through one of two
 * LoginApi calls, picked by the stored "user_type", and success opens BankcardNoActivity.
 * Unbinding asks for confirmation, then a password; deleteCard checks it and chains to unbindCard,
 * which calls BankCardApi.deleteBankCard with bankCardId. initDialogHolder holds the dialog
 * currently shown, and requestSubscription holds the latest request so onDestroy can dispose it.
 */
package com.ralmelin.carowner.module.bankcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.dialog.ConfirmDialog;
import com.ralmelin.carowner.dialog.PayPasswordDialog;
import com.ralmelin.carowner.entity.BankCardEntity;
import com.ralmelin.carowner.https.api.BankCardApi;
import com.ralmelin.carowner.https.api.LoginApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.module.bankcard.addverify.BankcardNoActivity;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class PersonBankCardDetailsActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;

    @BindView(R.id.bankcarddetails_iv)
    ImageView bankcarddetailsIv;
    @BindView(R.id.bankcarddetails_name_tv)
    TextView bankcarddetailsNameTv;
    @BindView(R.id.bankcarddetails_number_tv)
    TextView bankcarddetailsNumberTv;
    @BindView(R.id.bankcarddetails_limit_tv)
    TextView bankcarddetailsLimitTv;
    @BindView(R.id.bankcarddetails_limit_rl)
    RelativeLayout bankcarddetailsLimitRl;
    @BindView(R.id.bankcarddetails_single_tv1)
    TextView bankcarddetailsSingleTv1;
    @BindView(R.id.bankcarddetails_single_tv)
    TextView bankcarddetailsSingleTv;
    @BindView(R.id.bankcarddetails_daily_tv1)
    TextView bankcarddetailsDailyTv1;
    @BindView(R.id.bankcarddetails_daily_tv)
    TextView bankcarddetailsDailyTv;
    @BindView(R.id.bankcarddetails_single_ll)
    LinearLayout bankcarddetailsSingleLl;
    @BindView(R.id.bankcarddetails_bt)
    Button bankcarddetailsBt;
    @BindView(R.id.bankcarddetails_number_tv2)
    TextView bankcarddetailsNumberTv2;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    @BindView(R.id.bank_card_layout)
    LinearLayout bankCardLayout;



    /**
     * The PayPasswordDialog currently on screen. It is replaced on every edit or confirm tap, and
     * each network callback and popupClickListener dismisses whatever dialog it holds at that
     * moment.
     */
    private PayPasswordDialog initDialogHolder;


    private ConfirmDialog confirmDialog;
    private BankCardEntity bankCard;
    /**
     * Copied from bankCard in loadBankCard and sent as the only argument of deleteBankCard. The
     * unbind flow starts only when bankCard is non-null, so this has been assigned by the time
     * unbindCard runs.
     */
    private String bankCardId;
    /**
     * Each request overwrites this field, so at any time it refers only to the most recent
     * request.
     */
    private Disposable requestSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_card_details);
        ButterKnife.bind(this);
        // ButterKnife.bind must run after setContentView and before checkUpdate and loadBankCard,
        // because both of those write to bound views and would hit null fields otherwise.
        checkUpdate();

        loadBankCard();
    }

    /**
     * 设置标题
     */
    private void checkUpdate() {
        titleContext.setText(getString(R.string.bank_detail));
    }


    /**
     * Fills the card name and last digits from the Intent extra, then hides the unbind link when
     * only one card is bound.
     */
    private void loadBankCard() {
        this.bankCard = getIntent().getParcelableExtra("bank_card_info");
        if (bankCard != null) {
            // Name and digits are filled only for a non-empty card number. With a null card or an
            // empty number the text views keep their layout defaults.
            if (!TextUtils.isEmpty(bankCard.getBankCardNo())) {
                bankcarddetailsNameTv.setText(bankCard.getBankName());
                // Shows only the last four characters, so a number such as "1234567890123456"
                // displays as "3456".
                bankcarddetailsNumberTv2.setText(bankCard.getBankCardNo().substring(bankCard.getBankCardNo().length() - 4));
            }
            // The id is taken even when the card number is empty, so a later unbind request can
            // still carry it.
            bankCardId = bankCard.getId();

        }
        // The stored count defaults to 0 and is cast to int. Only the value 1 hides tvChange; 0 or
        // 2 and up leave the unbind link visible.
        int resource = (int) SPUtils.get(this, "bank_card_amount", 0);
        if (resource == 1) {
            //如果绑定的银行卡数量为1,那么不允许删除银行卡
            tvChange.setVisibility(View.GONE);
        }
    }

    /**
     * The extra key must match the one loadBankCard reads. Because loadBankCard reads it with
     * getParcelableExtra, the entity travels as a Parcelable.
     */
    public static void start(Context context, BankCardEntity bankCard) {
        Intent starter = new Intent(context, PersonBankCardDetailsActivity.class);
        starter.putExtra("bank_card_info", bankCard);
        context.startActivity(starter);
    }

    /**
     * The binding class forwards clicks on all three ids to this method, so each case here must
     * match an id wired there.
     */
    @OnClick({R.id.bankcarddetails_bt, R.id.title_back, R.id.tv_change})
    public void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.bankcarddetails_bt:
                //编辑绑定信息
                initDialogHolder = new PayPasswordDialog(PersonBankCardDetailsActivity.this, popupClickListener, 3, "", "");
                initDialogHolder.setListener(new PayPasswordDialog.PasswordListener() {
                    @Override
                    public void onPasswordEntered(String password) {
                        // user_type "2" is checked through its own pay-password request
                        String aString = (String) SPUtils.get(PersonBankCardDetailsActivity.this, "user_type", "0");
                        // Any stored value other than "2", including the default "0", goes through
                        // verifyPayPwd.
                        if ("2".equals(aString) ) {
                            verifyPersonPayPwd(password);
                        } else {
                            verifyPayPwd(password);
                        }

                    }
                });
                initDialogHolder.show();
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_change:
                //解除绑定(删除银行卡)
                if (bankCard != null&&!TextUtils.isEmpty(bankCard.getBankCardNo())) {
                    // The confirmation text uses the same last-four-digits substring as
                    // loadBankCard. It is built only when the number is non-empty, so this tap
                    // does nothing without a card number.
                    confirmDialog = new ConfirmDialog(getString(R.string.delete_bind), "您确定要解除尾号为" +
                            bankCard.getBankCardNo().substring(bankCard.getBankCardNo().length() - 4) + "的银行卡?", this, null, null);
                    confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void confirm() {
                            // The password dialog is created only after the user confirms.
                            // cancel() is empty, so declining just closes the confirmation.
                            initDialogHolder = new PayPasswordDialog(PersonBankCardDetailsActivity.this, popupClickListener, 1, "", "");
                            initDialogHolder.setListener(new PayPasswordDialog.PasswordListener() {
                                @Override
                                public void onPasswordEntered(String password) {
                                    deleteCard(password);
                                }
                            });
                            initDialogHolder.show();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    confirmDialog.show();
                }

                break;
        }
    }

    /**
     * Sends the phone stored under "key_phone" and the password to driverTransactionPasswordLogin.
     * A "0000" code closes the password dialog and opens the edit screen. Any other code shows the
     * server message and leaves the dialog open for another try, and a thrown error only hides the
     * progress indicator.
     */
    private void verifyPersonPayPwd(String password) {
        CustomProgress.show(this);
        String username = (String) SPUtils.get(this, "key_phone", "");
        requestSubscription = RxService.createApi(LoginApi.class)
                .driverTransactionPasswordLogin(username, password)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        CustomProgress.hideDialog();
                        if ("0000".equals(baseResult.code)) {
                            if (initDialogHolder != null) {
                                initDialogHolder.hideKeyboard();
                                initDialogHolder.dismiss();
                            }
                            if (bankCard != null) {
                                // The current user_id is written into the entity before it is
                                // handed on, so BankcardNoActivity receives the card with the user
                                // set.
                                bankCard.setUserId((String) SPUtils.get(PersonBankCardDetailsActivity.this, "user_id", ""));
                                BankcardNoActivity.startForBankCard(PersonBankCardDetailsActivity.this, bankCard);
                            }
                        } else {
                            ToastUtil.showShortCenter(PersonBankCardDetailsActivity.this, baseResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CustomProgress.hideDialog();
                    }
                });
    }

    /**
     * Same flow as verifyPersonPayPwd, but through transactionPasswordLogin; the two must stay in step.
     */
    private void verifyPayPwd(String password) {
        CustomProgress.show(this);
        String username = (String) SPUtils.get(this, "key_phone", "");
        requestSubscription = RxService.createApi(LoginApi.class)
                .transactionPasswordLogin(username, password)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        CustomProgress.hideDialog();
                        if ("0000".equals(baseResult.code)) {
                            if (initDialogHolder != null) {
                                initDialogHolder.hideKeyboard();
                                initDialogHolder.dismiss();
                            }
                            if (bankCard != null) {
                                bankCard.setUserId((String) SPUtils.get(PersonBankCardDetailsActivity.this, "user_id", ""));
                                BankcardNoActivity.startForBankCard(PersonBankCardDetailsActivity.this, bankCard);
                            }
                        } else {
                            ToastUtil.showShortCenter(PersonBankCardDetailsActivity.this, baseResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CustomProgress.hideDialog();
                    }
                });
    }

    /**
     * Checks the pay password by the same user_type split as the edit flow. Only a "0000" result
     * continues to unbindCard.
     */
    private void deleteCard(String password) {
        // On the success path this progress indicator is not hidden here; it stays up through
        // unbindCard until that request's callback hides it.
        CustomProgress.show(this);
        String username = (String) SPUtils.get(this, "key_phone", "");
        // The default here is "", not "0", but any value other than "2" still takes transactionPasswordLogin.
        String user_type = (String) SPUtils.get(this, "user_type", "");
        if ("2".equals(user_type)) {
            requestSubscription = RxService.createApi(LoginApi.class)
                    .driverTransactionPasswordLogin(username, password)
                    .compose(RxHelper.handleResult2())
                    .subscribe(new Consumer<BaseResult>() {
                        @Override
                        public void accept(BaseResult baseResult) throws Exception {
                            if ("0000".equals(baseResult.code)) {
                                // The progress indicator is still showing, and the password dialog
                                // is left open until unbindCard's result comes back.
                                unbindCard();
                            } else {
                                // On a rejected password the progress indicator is hidden and the
                                // message shown, and the password dialog stays open.
                                CustomProgress.hideDialog();
                                ToastUtil.showShortCenter(PersonBankCardDetailsActivity.this, baseResult.msg);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            CustomProgress.hideDialog();
                        }
                    });
        } else {
            requestSubscription = RxService.createApi(LoginApi.class)
                    .transactionPasswordLogin(username, password)
                    .compose(RxHelper.handleResult2())
                    .subscribe(new Consumer<BaseResult>() {
                        @Override
                        public void accept(BaseResult baseResult) throws Exception {
                            if ("0000".equals(baseResult.code)) {
                                unbindCard();
                            } else {
                                CustomProgress.hideDialog();
                                ToastUtil.showShortCenter(PersonBankCardDetailsActivity.this, baseResult.msg);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            CustomProgress.hideDialog();
                        }
                    });
        }


    }

    /**
     * Deletes the card by bankCardId and hides the progress indicator left running by deleteCard.
     * "0000" closes the password dialog and opens DeleteCardSuccessActivity. "0001" closes the
     * dialog and shows the server message in a CancelDialog, while any other code shows the
     * message but keeps the password dialog open. A thrown error closes the dialog and toasts the
     * throwable's message.
     */
    private void unbindCard() {
        requestSubscription = RxService.createApi(BankCardApi.class)
                .deleteBankCard(bankCardId)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        CustomProgress.hideDialog();
                        if ("0000".equals(baseResult.code)) {
                            if (initDialogHolder != null) {
                                initDialogHolder.hideKeyboard();
                                initDialogHolder.dismiss();
                            }
                            DeleteCardSuccessActivity.start(PersonBankCardDetailsActivity.this, false, false);
                        } else if ("0001".equals(baseResult.code)) {
                            // On "0001" the dialog is dismissed without calling hideKeyboard
                            // first, unlike the success and error branches.
                            if (initDialogHolder != null) {
                                initDialogHolder.dismiss();
                            }
                            CancelDialog cancelDialog = new CancelDialog(null, baseResult.msg, PersonBankCardDetailsActivity.this, null);
                            cancelDialog.show();
                        } else {
                            CancelDialog cancelDialog = new CancelDialog(null, baseResult.msg, PersonBankCardDetailsActivity.this, null);
                            cancelDialog.show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CustomProgress.hideDialog();
                        if (initDialogHolder != null) {
                            initDialogHolder.hideKeyboard();
                            initDialogHolder.dismiss();
                        }
                        ToastUtil.showShortCenter(PersonBankCardDetailsActivity.this, throwable.getMessage());
                    }
                });
    }

    /**
     * Given to every PayPasswordDialog made here. A click on paypop_iv or on any other view it
     * reports dismisses the dialog held in initDialogHolder at that moment.
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.paypop_iv) {
                initDialogHolder.dismiss();
            } else {
                initDialogHolder.dismiss();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing drops the pending callbacks, so they cannot touch the destroyed activity's
        // views or dialogs. The field is null if no request was ever made.
        if (requestSubscription != null) {
            requestSubscription.dispose();
        }
    }
}
