/*
 * Lets the user enter an old phone number and checks it against the server before continuing to
 * LoginProblemActivity. The text field is watched so that single typed characters trigger
 * ListenerUtil.addPhoneSpace, which inserts spacing; the next button strips the spaces before
 * sending. checkPhone shows a progress dialog and calls checkAuthentication, then hides the dialog
 * on both the success and error paths. A success result passes to handleResult. For code "0000",
 * data "4" or "2" stores the phone and an attestation type in SPUtils before opening
 * LoginProblemActivity; any other data, or another code, shows a CancelDialog instead. The pending
 * request is held in subscription and disposed in onDestroy.
 */
package com.ralmelin.carowner.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.https.api.LoginApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.ListenerUtil;
import com.ralmelin.carowner.utils.SPUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ConfirmOldPhoneActivity extends BaseActivity {

    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.three_title)
    TextView threeTitle;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_next)
    Button tvNext;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;

    /**
     * True only when the latest change inserted exactly one character. Deletions and
     * multi-character replacements leave it false, so they are not reformatted.
     */
    private boolean inputAdded;

    /**
     * Holds only the latest request; each tap of next replaces it, and onDestroy disposes whatever
     * it holds last.
     */
    private Disposable subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        initTitles();
        checkUpdate();
        showKeyboardDelayed(etPhone, this);
    }

    private void checkUpdate() {
        // ListenerUtil sets up the next button and clear icon for this field before the listeners
        // below are added.
        ListenerUtil.initphoneListenter(tvNext, ivClear, etPhone);
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text also hides the icon and returns focus to the field for new
                // input.
                etPhone.setText("");
                ivClear.setVisibility(View.INVISIBLE);
                etPhone.requestFocus();
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters that replaced the changed range, so typing one
                // digit gives 1 and pasting gives more.
                if (count == 1)
                    inputAdded = true;
                else inputAdded = false;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reformats only after a single-character insert, and only while the field is
                // still bound.
                if (inputAdded && etPhone != null) {
                    ListenerUtil.addPhoneSpace(s.toString(), etPhone);
                }
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //校验手机
                String phoneNumber = etPhone.getText().toString().replace(" ", "");
                // The space-free number is sent; for example "123 4567 8901" becomes
                // "12345678901".
                checkPhone(phoneNumber);
            }
        });
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void checkPhone(final String s) {
        // Shown before the request starts; each callback hides it, so it does not outlive the
        // call.
        CustomProgress.show(this);
        subscription = RxService.createApi(LoginApi.class)
                .checkAuthentication(s)
                .compose(RxHelper.<String>handleResult2())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> result) throws Exception {
                        CustomProgress.hideDialog();
                        handleResult(result, s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error path only hides the progress and shows the user no message.
                        CustomProgress.hideDialog();
                    }
                });
    }

    // 处理服务器返回的结果
    private void handleResult(BaseResult<String> result, String phone){
        // "0000" is the success code; any other code shows the server's message instead.
        if ("0000".equals(result.code)) {
            // result.data must be non-null here, since a switch on a null String throws
            // NullPointerException.
            switch (result.data){
                case "4":
                    // Data "4" saves attestation type "1" together with the checked phone.
                    SPUtils.put(ConfirmOldPhoneActivity.this, "key_phone", phone);
                    SPUtils.put(ConfirmOldPhoneActivity.this, "attestation_type", "1");
                    // The number is re-read from the field with spaces removed, so it matches
                    // phone unless the text changed during the request.
                    LoginProblemActivity.start(ConfirmOldPhoneActivity.this, etPhone.getText().toString().replace(" ", ""));
                    break;
                case "2":
                    // Data "2" saves attestation type "2"; the screen that opens next is the same
                    // as for "4".
                    SPUtils.put(ConfirmOldPhoneActivity.this, "attestation_type", "2");
                    SPUtils.put(ConfirmOldPhoneActivity.this, "key_phone", phone);
                    LoginProblemActivity.start(ConfirmOldPhoneActivity.this, etPhone.getText().toString().replace(" ", ""));
                    break;
                default:
                    // Any other data value is treated as not verified and shows the
                    // havent_verify_success message.
                    new CancelDialog(null,getString(R.string.havent_verify_success),
                            ConfirmOldPhoneActivity.this,null).show();
                    break;
            }
        } else {
            // Displays result.msg exactly as the server returned it.
            new CancelDialog(null, result.msg, this, null).show();
        }
    }

    /**
     * Sets both the bar title and the second title to the same confirm_old_phone string.
     */
    private void initTitles() {
        titleContext.setText(getString(R.string.confirm_old_phone));
        secondTitle.setText(getString(R.string.confirm_old_phone));
        threeTitle.setText(getString(R.string.enter_you_old_phone));
    }

    public static void start(Activity context) {
        Intent starter = new Intent(context, ConfirmOldPhoneActivity.class);
        // Starts with no extras; the screen needs no input from its caller.
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending response from reaching handleResult after the activity is
        // gone.
        if (subscription != null) {
            subscription.dispose();
        }
    }
}
