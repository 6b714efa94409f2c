/*
 * Shows the masked current phone and a next button that starts a phone-change flow. When user_type
 * is "2" the button goes straight to VerifyCodeActivity with the stored phone. Otherwise
 * attestation_type "1" opens TradePwdActivity, and attestation_type "2" asks LoginApi for the
 * exemption-letter status and opens one of four screens depending on the answer. A progress dialog
 * covers that request, and its subscription is disposed in onDestroy.
 */
package com.ralmelin.carowner.module.setting.accountandsafe;

import android.app.Activity;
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
import com.ralmelin.carowner.https.api.LoginApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.module.certificationcompany.DisclaimerErrorActivity;
import com.ralmelin.carowner.module.login.DisclaimerLetterActivity;
import com.ralmelin.carowner.module.login.DisclaimerStatusActivity;
import com.ralmelin.carowner.module.login.TradePwdActivity;
import com.ralmelin.carowner.module.login.VerifyCodeActivity;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.TextUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ChangePhoneNowActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.three_title)
    TextView threeTitle;
    @BindView(R.id.four_title)
    TextView fourTitle;
    @BindView(R.id.bt_next)
    Button btNext;
    /**
     * Set in showCurrentPhone during onCreate, before onResume binds the button that passes it to
     * checkDisclaimerStatus.
     */
    private String phone;
    /**
     * Holds the latest exemption-letter query subscription; onDestroy disposes it if it is still
     * live.
     */
    private Disposable disposable18;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_now);
        ButterKnife.bind(this);
        showCurrentPhone();
        checkUpdate();
    }

    /**
     * The listener is rebound on each resume; it reads user_type and attestation_type at tap time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        btNext.setOnClickListener(v -> {
            String userType = (String) SPUtils.get(this, "user_type", "");
            if ("2".equals(userType)) {
                // Reads the phone from SPUtils again instead of using the field; both come from
                // the same key.
                String phone = (String) SPUtils.get(this, "key_phone", "");
                VerifyCodeActivity.start(this, phone, "2");
                return;
            }

            // For other user types, check attestation type
            String attestType = (String) SPUtils.get(this, "attestation_type", "");
            // Any attestation_type other than "1" or "2", including the empty default, makes the
            // button do nothing.
            if ("1".equals(attestType)) {
                TradePwdActivity.start(this, null, "2");
            } else if ("2".equals(attestType)) {
                checkDisclaimerStatus(phone);
            }
        });
    }

    /**
     * Only wires the back row to finish.
     */
    private void checkUpdate() {
        titleBack.setOnClickListener(v -> finish());
    }

    /**
     * Disposal happens before super, and the progress dialog is hidden only when a request was
     * still live. A request that has already finished hid the dialog in its own callback.
     */
    @Override
    protected void onDestroy() {
        if (disposable18 != null && !disposable18.isDisposed()) {
            disposable18.dispose();
            CustomProgress.hideDialog();
        }
        super.onDestroy();
    }

    /**
     * The progress dialog is shown before subscribing, and hideDialog runs first in both the
     * result path and the error path. So the dialog closes on success, on a non-"0000" code and on
     * failure alike.
     */
    private void checkDisclaimerStatus(String phone) {
        CustomProgress.show(this);
        disposable18 = RxService.createApi(LoginApi.class).getExemptionLetterVerification(phone).compose(RxHelper.handleResult2()).subscribe(
            new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    handleResult((BaseResult<String>) o);
                }

                public void handleResult(BaseResult<String> result) throws Exception {
                    CustomProgress.hideDialog();
                    if ("0000".equals(result.code)) {
                        String status = result.data;
                        // With code "0000", data "0" opens DisclaimerLetterActivity with "2", "1"
                        // opens DisclaimerStatusActivity, "2" opens DisclaimerSuccessActivity and
                        // "3" opens DisclaimerErrorActivity. Any other data value, or any other
                        // code, keeps the user here without a message.
                        switch (status) {
                            case "0":
                                DisclaimerLetterActivity.start(ChangePhoneNowActivity.this, phone, "2");
                                break;
                            case "1":
                                DisclaimerStatusActivity.start(ChangePhoneNowActivity.this, phone);
                                break;
                            case "2":
                                DisclaimerSuccessActivity.start(ChangePhoneNowActivity.this, phone);
                                break;
                            case "3":
                                DisclaimerErrorActivity.start(ChangePhoneNowActivity.this, phone);
                                break;
                        }
                    }
                }
            }, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    handleError((Throwable) o);
                }

                public void handleError(Throwable e) throws Exception {
                    CustomProgress.hideDialog();
                }
            }
        );
    }

    private void showCurrentPhone() {
        titleContext.setText(getString(R.string.change_phone));
        secondTitle.setText(getString(R.string.change_phone));
        phone = (String) SPUtils.get(this, "key_phone", "");
        // The you_now_phone_is resource is formatted with the masked phone as its argument.
        threeTitle.setText(getString(R.string.you_now_phone_is, TextUtil.encryptPhone(phone)));
    }

    /**
     * Opens the screen with no extras; the phone is read from SPUtils in onCreate.
     */
    public static void openChangePhone(Activity context) {
        Intent intent = new Intent(context, ChangePhoneNowActivity.class);
        context.startActivity(intent);
    }
}
