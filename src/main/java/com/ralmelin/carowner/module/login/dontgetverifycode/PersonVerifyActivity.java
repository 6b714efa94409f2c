/*
 * Collects a bank card number and an ID number, checks the ID format locally, then posts both with
 * the phone number to one of two MemberApi calls, chosen by the stored "user_type". When the
 * result code equals "0000", it moves on to SetPwdActivity. The phone comes from the "user_phone"
 * extra and falls back to the SharedPreferences key "key_phone". While the user types, the card
 * field is regrouped by ListenerUtil.addByFourSpace, and a lowercase x in the ID field is
 * uppercased. The request's Disposable is kept in disposable10 and disposed in onDestroy, so no
 * result is delivered after the activity is gone.
 */
package com.ralmelin.carowner.module.login.dontgetverifycode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.ralmelin.carowner.https.api.MemberApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.VerifyBankParams;
import com.ralmelin.carowner.module.login.SetPwdActivity;
import com.ralmelin.carowner.utils.IDCheckUtil;
import com.ralmelin.carowner.utils.ListenerUtil;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 个人身份验证
 */


public class PersonVerifyActivity extends BaseActivity {


    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.iv_clear_card)
    ImageView ivClearCard;
    @BindView(R.id.et_idno)
    EditText etIdNo;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_next)
    Button tvNext;


    /**
     * Set once in checkUpdate, then sent with both requests and handed on to SetPwdActivity.
     */
    private String phone;
    /**
     * Null until next is tapped. Each tap replaces it with the subscription of the new request.
     */
    private Disposable disposable10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_verify);
        ButterKnife.bind(this);
        initListeners();
        ListenerUtil.initBarkCardAndIdnoListenter(tvNext, ivClearCard, ivClear, etCard, etIdNo);
        checkUpdate();
        showKeyboardDelayed(etCard, this);
    }

    @Override
    protected void onDestroy() {
        // The null check covers leaving before any request. The isDisposed check skips
        // subscriptions that have already finished or were disposed.
        if (disposable10 != null && !disposable10.isDisposed()) {
            disposable10.dispose();
        }
        super.onDestroy();
    }

    private void checkUpdate() {
        titleContext.setText(getString(R.string.verify_body));
        phone = getIntent().getStringExtra("user_phone");
        // TextUtils.isEmpty treats null and "" alike. For example, start(activity, null) reads
        // "key_phone" instead, with "" as the default when that key is absent.
        if (TextUtils.isEmpty(phone)) {
            phone = (String) SPUtils.get(this, "key_phone", "");
        }
    }

    public static void start(Activity activity, String phone) {
        Intent intent = new Intent(activity, PersonVerifyActivity.class);
        intent.putExtra("user_phone", phone);
        activity.startActivity(intent);
    }

    private void initListeners() {//添加TextWatcher

        etIdNo.addTextChangedListener(new TextWatcher() {
            private boolean inputAdded = false;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }


            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (count == 1) {
                    inputAdded = true;
                } else {
                    inputAdded = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etIdNo == null)
                    return;
                // The text is only rewritten when a lowercase x is present. setText fires
                // afterTextChanged again, but the new text holds no lowercase x, so that second
                // call returns here. For example, "11010x" becomes "11010X" after a single extra
                // pass.
                if (!editable.toString().contains("x"))
                    return;
                etIdNo.setText(editable.toString().toUpperCase());
                // setText moves the cursor to the start. Setting the selection to the text length
                // puts it back at the end, so typing continues normally.
                etIdNo.setSelection(etIdNo.getText().length());
            }
        });

        etCard.addTextChangedListener(new TextWatcher() {
            private boolean inputAdded = false;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // count is the number of characters inserted by this change. A single typed
                // character gives 1, while a deletion or a multi-character paste gives a different
                // count.
                if (count == 1) {
                    inputAdded = true;
                } else {
                    inputAdded = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Formatting runs only after a single-character insert. Deletions and pastes leave
                // the text exactly as entered.
                if (inputAdded == false)
                    return;
                // The field is null once the views are unbound, so a late text event does nothing.
                if (etCard == null)
                    return;
                ListenerUtil.addByFourSpace(editable.toString(), etCard);
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Spaces are stripped before the check, so grouped input is validated as bare
                // characters. On failure the method shows a toast and returns without sending any
                // request.
                if (!IDCheckUtil.IDCheck(etIdNo.getText().toString().replace(" ", ""))) {
                    ToastUtil.showShortCenter(PersonVerifyActivity.this, "请输入正确格式的身份证号码");
                    return;
                }

                // SPUtils.get returns an Object with "" as the default. A stored "2" selects
                // verifyEnterprise; any other value, or none, selects verifyPerson.
                if ("2".equals((String) SPUtils.get(PersonVerifyActivity.this, "user_type", ""))) {
                    verifyEnterprise();
                } else {
                    verifyPerson();
                }
            }
        });

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    // 实名认证验证银行卡和身份信息
    private void verifyPerson() {
        // Both fields have their spaces removed, so the four-character grouping is never sent.
        // VerifyBankParams receives the phone, then the ID number, then the card number.
        disposable10 = RxService.createApi(MemberApi.class).verifyPersonalInformation(
                new VerifyBankParams(phone, etIdNo.getText().toString().replace(" ", ""), etCard.getText().toString().replace(" ", ""))
        )
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleResult((BaseResult) o);
                    }

                    public void handleResult(BaseResult result) throws Exception {
                        // When the code is "0000", SetPwdActivity opens with the phone and "4".
                        // Any other code shows result.msg as a toast, and the user stays on this
                        // screen to retry.
                        if ("0000".equals(result.code)) {
                            SetPwdActivity.startWithPhone(PersonVerifyActivity.this, phone, "4");
                        } else {
                            ToastUtil.showShortCenter(PersonVerifyActivity.this, result.msg);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    // A failed request shows a toast to the user.
                    public void handleError(Throwable e) throws Exception {
                        ToastUtil.showShortCenter(PersonVerifyActivity.this, "网络异常，请稍后重试");
                    }
                });
    }

        /**
         * Follows the same flow as verifyPerson, with the same parameters, but calls
         * verifyDriverPersonalInformation. On "0000" it passes "6" to SetPwdActivity, and other
         * codes show result.msg in a CancelDialog instead of a toast.
         */
        private void verifyEnterprise() {
        disposable10 = RxService.createApi(MemberApi.class).verifyDriverPersonalInformation(
                new VerifyBankParams(phone, etIdNo.getText().toString().replace(" ", ""), etCard.getText().toString().replace(" ", ""))
        )
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleResult((BaseResult) o);
                    }

                    public void handleResult(BaseResult result) throws Exception {
                        if ("0000".equals(result.code)) {
                            SetPwdActivity.startWithPhone(PersonVerifyActivity.this, phone, "6");
                        } else {
                            new CancelDialog(PersonVerifyActivity.this, result.msg).show();
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    // The same fixed toast appears for every error, and the Throwable's details
                    // are not shown.
                    public void handleError(Throwable e) throws Exception {
                        ToastUtil.showShortCenter(PersonVerifyActivity.this, "网络异常，请稍后重试");
                    }
                });
    }
}
