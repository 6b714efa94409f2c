/*
 * Shows one company's bank details that the caller passes as a Parcelable CompanyInfoResult. start
 * puts the object into the intent under "company_attention_info", and onCreate reads the same key
 * and fills three text views from it. If the extra is missing, the text views keep their layout
 * defaults. The back area in the title bar closes the screen.
 */
package com.ralmelin.carowner.module.wallet.bankinfo;

import android.app.Activity;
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
import com.ralmelin.carowner.https.model.response.CompanyInfoResult;
import com.ralmelin.carowner.utils.TextUtil;

public class CompanyBankDetailsActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.company_name2)
    TextView companyName2;
    @BindView(R.id.company_acount2)
    TextView companyAcount2;
    @BindView(R.id.company_bank2)
    TextView companyBank2;

    /**
     * Filled from the intent in checkUpdate; stays null when the caller gave no extra.
     */
    private CompanyInfoResult companyInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_bank_details);
        // Binding must follow setContentView, because the generated binding searches the window
        // that content was just placed in.
        ButterKnife.bind(this);
        initTitle();
        checkUpdate();
    }

    private void checkUpdate() {
        // The key must match the one start writes, or this returns null and nothing is shown.
        companyInfo = getIntent().getParcelableExtra("company_attention_info");

        if (companyInfo != null) {
            showCompanyInfo(companyInfo);
        }
    }

    private void showCompanyInfo(CompanyInfoResult companyInfo) {
        companyName2.setText(companyInfo.getEnterpriseName());
        // The account number is shown as returned by TextUtil.addSpace, not as stored.
        companyAcount2.setText(TextUtil.addSpace(companyInfo.getOpeningBankAccount()));
        companyBank2.setText(companyInfo.getOpeningBank());
    }

    private void initTitle() {
        titleContext.setText(getString(R.string.company_bank_account_detail));
    }

    /**
     * Only the title back area is routed here, so the switch has a single case.
     */
    @OnClick(R.id.title_back)
    public void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                CompanyBankDetailsActivity.this.finish();
                break;
        }
    }

    /**
     * Builds the only intent shape checkUpdate understands: companyInfo stored under
     * "company_attention_info".
     */
    public static void start(Activity mActivity,CompanyInfoResult companyInfo){
        Intent noCrossMasterIntent = new Intent(mActivity, CompanyBankDetailsActivity.class);
        noCrossMasterIntent.putExtra("company_attention_info", companyInfo);
        mActivity.startActivity(noCrossMasterIntent);
    }
}
