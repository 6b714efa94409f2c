/*
 * Shows the account-and-safety screen. Each time it resumes, it reloads the stored phone and user
 * type from SPUtils, shows a masked phone number and a verification-status label, and rebinds the
 * click handlers. When user_type is "1" the status comes from the LoginApi checkAuthentication
 * call; for any other type it comes from the stored "atteatation_status". The trade-password row
 * and the change-phone row both go through checkTradePwdAccess. That check either allows the
 * action or fills dialogMessage, dialogButtonText and pendingAction for a ConfirmDialog, whose
 * confirm button runs handlePendingAction. The latest request subscription is kept in disposable17
 * and disposed in onDestroy.
 */
package com.ralmelin.carowner.module.setting.accountandsafe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.dialog.ConfirmDialog;
import com.ralmelin.carowner.https.api.LoginApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.module.bankcard.MyBankCardActivity;
import com.ralmelin.carowner.module.certificationcompany.AttestationActivity;
import com.ralmelin.carowner.module.certificationperson.AttentionStatusActivity;
import com.ralmelin.carowner.module.login.LoginActivity;
import com.ralmelin.carowner.module.login.SetPwdActivity;
import com.ralmelin.carowner.module.setting.accountandsafe.findpwd.ForgetTradePwdActivity;
import com.ralmelin.carowner.moduledriver.attention.CertifyDriverActivity;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.TextUtil;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AccountAndSafeActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.verify_status)
    TextView verifyStatus;
    @BindView(R.id.real_name)
    RelativeLayout realName;
    @BindView(R.id.phone_no)
    TextView phoneNo;
    @BindView(R.id.change_phone)
    RelativeLayout changePhone;
    @BindView(R.id.find_trade_pwd)
    RelativeLayout findTradePwd;
    /**
     * Loaded from SPUtils "key_phone" in checkUpdate; showTitleAndPhone depends on that load
     * having run first.
     */
    private String phone;
    /**
     * Holds the latest checkAuthentication subscription. Each resume with user type "1" replaces
     * it, and onDestroy disposes only the last one held.
     */
    private Disposable disposable17;
    /**
     * Reloaded from SPUtils "user_type" on every resume. "1" and "2" select different branches in
     * checkUpdate, checkTradePwdAccess and handlePendingAction.
     */
    private String userType;
    private String verifyStatusCode;
    /**
     * dialogMessage, dialogButtonText and pendingAction are written by a failing
     * checkTradePwdAccess call and read right afterwards when the dialog is built and confirmed.
     * They are shared fields, so the dialog has to be created straight after the check that filled
     * them.
     */
    private String dialogMessage;
    private String dialogButtonText;
    /**
     * Action code read by handlePendingAction; checkTradePwdAccess sets it to 1, 2, 3, 5, 6 or 7.
     */
    private int pendingAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_and_safe);
        ButterKnife.bind(this);
    }

    /**
     * The order matters here: checkUpdate loads phone and userType before showTitleAndPhone masks
     * the phone and before the click handlers read userType. Because this runs on every resume,
     * the status label is reloaded whenever the screen becomes visible again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkUpdate();
        showTitleAndPhone();
        bindClickListeners();
    }

    /**
     * Listeners are reassigned on every resume, replacing the previous ones. Both rows use the
     * same pattern: run the gate, then either act or show the dialog.
     */
    private void bindClickListeners() {
        findTradePwd.setOnClickListener(view -> {
            if (checkTradePwdAccess()) {
                // The find-password flags are saved before ForgetTradePwdActivity is started with
                // the stored phone.
                String phone = (String) SPUtils.get(this, "key_phone", "");
                SPUtils.put(this, "is_find_pwd", true);
                SPUtils.put(this, "change_pwd_type", 3);
                ForgetTradePwdActivity.start(this, phone);
            } else {
                // The dialog text and button label come from the fields the failed check just
                // filled. Cancel does nothing, so the user stays on this screen.
                ConfirmDialog confirmDialog = new ConfirmDialog(null, dialogMessage, this, dialogButtonText, null);
                confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void confirm() {
                        handlePendingAction();
                    }

                    @Override
                    public void cancel() {
                    }
                });
                confirmDialog.show();
            }
        });

        changePhone.setOnClickListener(view -> {
            if (checkTradePwdAccess()) {
                ChangePhoneNowActivity.openChangePhone(this);
            } else {
                ConfirmDialog confirmDialog = new ConfirmDialog(null, dialogMessage, this, dialogButtonText, null);
                confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void confirm() {
                        handlePendingAction();
                    }

                    @Override
                    public void cancel() {
                    }
                });
                confirmDialog.show();
            }
        });

        titleBack.setOnClickListener(view -> finish());
    }

    /**
     * Returns true only when the stored "atteatation_status" is none of "0", "1", "3", "5" or "6"
     * and "have_pwd" is true. A missing status defaults to "0", which gives pendingAction 2.
     * Example: status "2" with have_pwd false falls past the switch; user type "2" then gets the
     * need_bank_card text, any other type gets set_pwd_note, and pendingAction becomes 7.
     */
    private boolean checkTradePwdAccess() {
        verifyStatusCode = (String) SPUtils.get(this, "atteatation_status", "0");
        switch (verifyStatusCode) {
            case "0":
                dialogMessage = getString(R.string.cant_do_this_before_verify);
                dialogButtonText = getString(R.string.go_attention);
                pendingAction = 2;
                return false;
            case "1":
                dialogMessage = getString(R.string.after_verify_can_do);
                dialogButtonText = getString(R.string.look_attention);
                pendingAction = 1;
                return false;
            case "3":
                dialogMessage = getString(R.string.error_verify_cant_do);
                dialogButtonText = getString(R.string.look_attention);
                pendingAction = 3;
                return false;
            case "5":
                dialogMessage = getString(R.string.after_verify_can_do);
                dialogButtonText = getString(R.string.look_attention);
                pendingAction = 5;
                return false;
            case "6":
                dialogMessage = getString(R.string.error_verify_cant_do);
                dialogButtonText = getString(R.string.look_attention);
                pendingAction = 6;
                return false;
        }

        // The stored value is cast to Boolean, so "have_pwd" must have been saved as a boolean; it
        // defaults to false when absent.
        boolean havePwd = (Boolean) SPUtils.get(this, "have_pwd", false);
        if (!havePwd) {
            if ("2".equals(userType)) {
                dialogMessage = getString(R.string.need_bank_card);
                dialogButtonText = getString(R.string.go_bind);
            } else {
                dialogMessage = getString(R.string.set_pwd_note);
                dialogButtonText = getString(R.string.go_setting);
            }
            pendingAction = 7;
            return false;
        }

        return true;
    }

    /**
     * Turns pendingAction into the next screen, and every branch except 0 first stores
     * "return_type" 3. Codes 1 and 5 open AttentionStatusActivity with 3, and codes 3 and 6 open
     * it with 2. A value with no case does nothing.
     */
    private void handlePendingAction() {
        switch (pendingAction) {
            case 0:
                LoginActivity.start(this, null);
                break;
            case 1:
                SPUtils.put(this, "return_type", 3);
                AttentionStatusActivity.start(this, 3);
                break;
            // User type "1" goes to AttestationActivity. Every other type first stores
            // "first_attention" "0" and then goes to CertifyDriverActivity.
            case 2:
                SPUtils.put(this, "return_type", 3);
                if ("1".equals(userType)) {
                    startActivity(new Intent(this, AttestationActivity.class));
                } else {
                    SPUtils.put(this, "first_attention", "0");
                    startActivity(new Intent(this, CertifyDriverActivity.class));
                }
                break;
            case 3:
                SPUtils.put(this, "return_type", 3);
                AttentionStatusActivity.start(this, 2);
                break;
            case 5:
                SPUtils.put(this, "return_type", 3);
                AttentionStatusActivity.start(this, 3);
                break;
            case 6:
                SPUtils.put(this, "return_type", 3);
                AttentionStatusActivity.start(this, 2);
                break;
            // User type "1" is sent to SetPwdActivity with the stored phone and "2"; any other
            // type is sent to MyBankCardActivity. This matches the dialog texts chosen in
            // checkTradePwdAccess.
            case 7:
                SPUtils.put(this, "return_type", 3);
                if ("1".equals(userType)) {
                    String phone = (String) SPUtils.get(this, "key_phone", "");
                    SetPwdActivity.startWithPhone(this, phone, "2");
                } else {
                    SPUtils.put(this, "return_type", 3);
                    startActivity(new Intent(this, MyBankCardActivity.class));
                }
                break;
        }
    }

    /**
     * Masks the phone with TextUtil.encryptPhone, so checkUpdate must already have loaded phone.
     */
    private void showTitleAndPhone() {
        titleContext.setText(getString(R.string.account_and_safe));
        phoneNo.setText(TextUtil.encryptPhone(phone));
    }

    /**
     * Only user type "1" asks the server for the status. Every other value, including the empty
     * default, takes the local path.
     */
    private void checkUpdate() {
        phone = (String) SPUtils.get(this, "key_phone", "");
        userType = (String) SPUtils.get(this, "user_type", "");
        if ("1".equals(userType)) {
            fetchVerifyStatus(phone);
        } else {
            String userId = (String) SPUtils.get(this, "user_id", "");
            loadVerifyStatus(userId);
        }
    }

    /**
     * Shows the status from local storage through applyLocalVerifyStatus.
     */
    private void loadVerifyStatus(String userId) {
        applyLocalVerifyStatus();
    }

    /**
     * The response passes through RxHelper.handleResult2 and is cast to BaseResult<String>. Code
     * "0000" hands data to applyVerifyStatus; any other code shows msg in a toast. If the request
     * fails, the label and the realName listener stay as they were.
     */
    private void fetchVerifyStatus(String phone) {
        disposable17 = RxService.createApi(LoginApi.class).checkAuthentication(phone).compose(RxHelper.handleResult2()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleResult((BaseResult<String>) o);
            }

            public void handleResult(BaseResult<String> result) throws Exception {
                if ("0000".equals(result.code)) {
                    String status = result.data;
                    applyVerifyStatus(status);
                } else {
                    ToastUtil.showShortCenter(AccountAndSafeActivity.this, result.msg);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * Maps the server status to label text: "2" and "4" show have_verified, "1" and "5" show
     * attentioning, "3" and "6" show attention_error, and "0" or any other value shows
     * havent_verify. Example: "4" shows have_verified, and a tap then opens
     * AttentionStatusActivity with 1.
     */
    private void applyVerifyStatus(String status) {
        switch (status) {
            case "0":
                verifyStatus.setText(getString(R.string.havent_verify));
                break;
            case "1":
                verifyStatus.setText(getString(R.string.attentioning));
                break;
            case "2":
                verifyStatus.setText(getString(R.string.have_verified));
                break;
            case "3":
                verifyStatus.setText(getString(R.string.attention_error));
                break;
            case "4":
                verifyStatus.setText(getString(R.string.have_verified));
                break;
            case "5":
                verifyStatus.setText(getString(R.string.attentioning));
                break;
            case "6":
                verifyStatus.setText(getString(R.string.attention_error));
                break;
            default:
                verifyStatus.setText(getString(R.string.havent_verify));
                break;
        }
        // The listener uses the server status captured here, not SPUtils. "0" opens
        // AttestationActivity; any value outside 0, 1, 2, 4 and 5 (including 3, 6 and unknown
        // values) opens AttentionStatusActivity with 2.
        realName.setOnClickListener(v -> {
            if ("2".equals(status) || "4".equals(status)) {
                SPUtils.put(this, "return_type", 3);
                AttentionStatusActivity.start(this, 1);
            } else if ("0".equals(status)) {
                SPUtils.put(this, "return_type", 3);
                startActivity(new Intent(this, AttestationActivity.class));
            } else if ("5".equals(status) || "1".equals(status)) {
                SPUtils.put(this, "return_type", 3);
                AttentionStatusActivity.start(this, 3);
            } else {
                SPUtils.put(this, "return_type", 3);
                AttentionStatusActivity.start(this, 2);
            }
        });
    }

    /**
     * Only "0" to "3" change the label; any other stored value leaves the previous text in place.
     */
    private void applyLocalVerifyStatus() {
        String status = (String) SPUtils.get(this, "atteatation_status", "");
        switch (status) {
            case "0":
                verifyStatus.setText(getString(R.string.havent_verify));
                break;
            case "1":
                verifyStatus.setText(getString(R.string.attentioning));
                break;
            case "2":
                verifyStatus.setText(getString(R.string.have_verified));
                break;
            case "3":
                verifyStatus.setText(getString(R.string.attention_error));
                break;
        }

        // The listener reads the stored status again at tap time, so it follows any value saved
        // after this resume. Any value other than "0" to "3" makes the tap do nothing. On this
        // path "0" leads to CertifyDriverActivity.
        realName.setOnClickListener(v -> {
            String currentStatus = (String) SPUtils.get(this, "atteatation_status", "");
            switch (currentStatus) {
                case "0":
                    SPUtils.put(this, "return_type", 3);
                    SPUtils.put(this, "first_attention", "0");
                    startActivity(new Intent(this, CertifyDriverActivity.class));
                    break;
                case "1":
                    SPUtils.put(this, "return_type", 3);
                    AttentionStatusActivity.start(this, 3);
                    break;
                case "2":
                    SPUtils.put(this, "return_type", 3);
                    AttentionStatusActivity.start(this, 1);
                    break;
                case "3":
                    SPUtils.put(this, "return_type", 3);
                    AttentionStatusActivity.start(this, 2);
                    break;
            }
        });
    }

    /**
     * Starts the screen with no extras; everything it shows is read from SPUtils.
     */
    public static void openAccountAndSafe(Activity context) {
        Intent intent = new Intent(context, AccountAndSafeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Disposing the request stops its callback from updating views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable17 != null) {
            disposable17.dispose();
        }
    }
}
