/*
 * Verifies a company owner: it collects the values in etCard and etIdentityCode, regroups both
 * with ListenerUtil.addByFourSpace while typing, and on next sends them with the phone to
 * verifyEnterpriseInformation. A CustomProgress dialog is shown from the tap until one of the two
 * callbacks hides it. Code "0000" opens SetPwdActivity with "4", and any other code or any error
 * is shown in a CancelDialog. The phone comes only from the "user_phone" extra, and the request's
 * Disposable is disposed in onDestroy.
 */
package com.ralmelin.carowner.module.login.dontgetverifycode;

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
import com.ralmelin.carowner.https.api.MemberApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.VerifyCompanyParams;
import com.ralmelin.carowner.module.login.SetPwdActivity;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.ListenerUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 公司车主验证
 */
public class VerifyCompanyActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.et_identity_code)
    EditText etIdentityCode;
    @BindView(R.id.tv_next)
    Button tvNext;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.iv_clear_card)
    ImageView ivClearCard;

    /**
     * Has no preferences fallback. It is null when the extra is absent and is passed into
     * VerifyCompanyParams as it is.
     */
    private String phone;
    /**
     * Null until next is tapped. Each tap replaces it with the subscription of the newest request.
     */
    private Disposable disposable11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_company);
        ButterKnife.bind(this);
        ListenerUtil.initCompanyVerifyListenter(tvNext, ivClearCard, ivClear, etCard, etIdentityCode);
        initListeners();
        checkUpdate();
        showKeyboardDelayed(etCard, this);
    }

    private void checkUpdate() {
        titleContext.setText(getString(R.string.verify_company_info));
        phone = getIntent().getStringExtra("user_phone");
        // The back button is wired here rather than in initListeners. Tapping it just finishes the
        // activity.
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public static void start(Activity activity, String phone) {
        Intent intent = new Intent(activity, VerifyCompanyActivity.class);
        intent.putExtra("user_phone", phone);
        activity.startActivity(intent);
    }

    private void initListeners() {//添加TextWatcher

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No local format check happens first, so each tap sends the request immediately
                // with the current field contents.
                verifyCompany();
            }
        });
        etIdentityCode.addTextChangedListener(new TextWatcher() {
            private boolean inputAdded = false;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // A value of true means exactly one character was inserted by this change.
                // Deletions and pastes clear the flag.
                if (count == 1) {
                    inputAdded = true;
                } else {
                    inputAdded = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only single-character inserts trigger regrouping, so deleting and pasting leave
                // the text unchanged.
                if (inputAdded == false)
                    return;
                // Returns when the views have been unbound, so late text events do nothing.
                if (etIdentityCode == null)
                    return;
                ListenerUtil.addByFourSpace(editable.toString(), etIdentityCode);
            }
        });

        etCard.addTextChangedListener(new TextWatcher() {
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
                if (inputAdded == false)
                    return;
                if (etCard == null)
                    return;
                ListenerUtil.addByFourSpace(editable.toString(), etCard);
            }
        });
    }


    private void verifyCompany() {
        // The dialog is shown before subscribing, and both the result and error callbacks hide it,
        // so either outcome closes it.
        CustomProgress.show(this);
        // The spaces added by the grouping are removed before sending. VerifyCompanyParams
        // receives the phone, then the etCard value, then the etIdentityCode value.
        disposable11 = RxService.createApi(MemberApi.class).verifyEnterpriseInformation(
                new VerifyCompanyParams(phone, etCard.getText().toString().replace(" ", ""), etIdentityCode.getText().toString().replace(" ", ""))
        )
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleResult((BaseResult) o);
                    }

                    public void handleResult(BaseResult result) throws Exception {
                        CustomProgress.hideDialog();
                        // When the code is "0000", SetPwdActivity opens with the phone and "4".
                        // Any other code shows result.msg in a CancelDialog, and the form stays
                        // filled for a retry.
                        if ("0000".equals(result.code)) {
                            SetPwdActivity.startWithPhone(VerifyCompanyActivity.this, phone,
                                    "4");
                        } else {
                            new CancelDialog(VerifyCompanyActivity.this, result.msg).show();
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable e) throws Exception {
                        CustomProgress.hideDialog();
                        // getMessage can be null. In that case toString is shown, which at least
                        // includes the exception class name.
                        String msg = e.getMessage();
                        new CancelDialog(VerifyCompanyActivity.this, msg != null ? msg : e.toString()).show();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This disposes without checking isDisposed, since disposing an already-disposed RxJava
        // Disposable has no effect.
        if (disposable11 != null)
            disposable11.dispose();
    }
}
