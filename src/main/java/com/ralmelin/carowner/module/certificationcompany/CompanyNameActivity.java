/*
 * Collects a company name, checks its length and sends it to the server for lookup. onCreate binds
 * the views, wires the clear, back and next controls, and immediately shows a reminder dialog.
 * That dialog's tv_know button dismisses it and raises the keyboard for the name field. A "0000"
 * reply moves on to EnterCompanyInfoActivity with the typed name, while a "0001" reply shows a
 * notice dialog instead. onDestroy releases the pending request and the dialog.
 */
package com.ralmelin.carowner.module.certificationcompany;

import android.os.Bundle;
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
import com.ralmelin.carowner.dialog.KindlyReminderDialog;
import com.ralmelin.carowner.https.api.AuthApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.utils.ListenerUtil;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CompanyNameActivity extends BaseActivity {


    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_next)
    Button tvNext;
    @BindView(R.id.et_name)
    EditText etName;

    /**
     * Holds the latest lookup request so that onDestroy can dispose it.
     */
    private Disposable subscription;
    private KindlyReminderDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_name);
        ButterKnife.bind(this);

        checkUpdate();
    }

    private void checkUpdate() {
        ListenerUtil.initCompanyNameListenter(tvNext, ivClear, etName);
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Spaces are stripped before counting, so only 4 to 32 non-space characters pass.
                // For example, "AB CD" counts as 4 and is submitted, while "ABC" counts as 3 and
                // gets the toast.
                int companyNameSize = etName.getText().toString().replace(" ", "").length();
                if (companyNameSize > 3 && companyNameSize < 33) {
                    submitName();
                } else {
                    ToastUtil.showShortCenter(CompanyNameActivity.this, "企业名长度不符合规则");
                }
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivClear.setVisibility(View.INVISIBLE);
                etName.setText("");
            }
        });

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // dialogClickListener is set by a field initializer, which runs when the activity object
        // is constructed, so it is already non-null when handed to the dialog here.
        tipDialog = new KindlyReminderDialog(this, dialogClickListener, 2);
        tipDialog.show();
    }

    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the tv_know click is handled; any other id reaching this listener is ignored.
            switch (v.getId()) {
                case R.id.tv_know:
                    tipDialog.dismiss();
                    showKeyboardDelayed(etName, CompanyNameActivity.this);
                    break;
            }
        }
    };

    private void submitName() {
        // Sends the text as typed, spaces included; the length check above only looks at the
        // stripped form.
        subscription = RxService.createApi(AuthApi.class)
                .getEnterpriseByName(etName.getText().toString())
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult o) throws Exception {
                        handleResult(o);
                    }

                    public void handleResult(BaseResult baseResult) throws Exception {
                        // Reply codes other than "0000" and "0001" do nothing here. On "0000",
                        // this activity is registered through addActivity before the next screen
                        // starts, and first_attention is stored as "0".
                        if (baseResult.code.equals("0000")) {
                            addActivity(CompanyNameActivity.this);
                            EnterCompanyInfoActivity.start(CompanyNameActivity.this, etName.getText().toString(), "1");
                            SPUtils.put(CompanyNameActivity.this,"first_attention","0");
                        }else if (baseResult.code.equals("0001")){
                            new CancelDialog(getString(R.string.notice),getString(R.string.company_verified_by_other),CompanyNameActivity.this,null).show();
                        }
                    }
                });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the activity leaves the foreground, for example when the
        // next screen opens.
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // subscription stays null if next never passed the length check. tipDialog is dismissed so
        // it does not outlive the activity.
        if (subscription != null) {
            subscription.dispose();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }
}
