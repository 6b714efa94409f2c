/*
 * Shows the outcome of a company or driver real-name verification, with its denial reason and
 * audit time, plus a button that leads back into the verification flow. onCreate binds views, sets
 * the back handler and title, then loadUserInfo reads "user_type" and "user_id" through SPUtils to
 * choose the request. A successful response fills the fields and only then attaches the back
 * button's listener. The single disposable4 field holds the request and is disposed in onDestroy.
 */
package com.ralmelin.carowner.module.certificationcompany;

import android.app.Activity;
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

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.https.api.AuthApi;
import com.ralmelin.carowner.https.api.DriverApi;
import com.ralmelin.carowner.https.htttpUtils.ApiException;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.response.CompanyInfoResult;
import com.ralmelin.carowner.https.model.response.DriverInfoEntity;
import com.ralmelin.carowner.moduledriver.attention.CertifyDriverActivity;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.TextUtil;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CertifyStatusActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv_idcard_no)
    TextView tvIdcardNo;
    @BindView(R.id.deny_reason)
    TextView denyReason;
    @BindView(R.id.back)
    Button back;
    @BindView(R.id.certify_failure)
    LinearLayout certifyFailure;
    @BindView(R.id.audit_time)
    TextView auditTime;
    @BindView(R.id.create_time)
    TextView createTime;
    private Disposable disposable4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certify_status);
        // Must precede initClickListeners and checkUpdate, which use titleBack and titleContext.
        ButterKnife.bind(this);
        initClickListeners();
        checkUpdate();
        loadUserInfo();
    }

    private void checkUpdate() {
        titleContext.setText(getString(R.string.name_verify));
    }

    private void loadUserInfo() {
        // A missing user_type defaults to "1", which selects the company branch below.
        String userType = (String) SPUtils.get(CertifyStatusActivity.this, "user_type", "1");
        String userId = (String) SPUtils.get(CertifyStatusActivity.this, "user_id", "");
        if ("1".equals(userType)) {
            tvRole.setText(getString(R.string.company));
            String info_id = getIntent().getStringExtra("company_info_id");

            // With no company_info_id extra, the company record is looked up by the stored user
            // id.
            if (TextUtils.isEmpty(info_id)) {
                disposable4 = RxService.createApi(AuthApi.class)
                        .getEnterpriseInfoByUserId(userId)
                        .compose(RxHelper.handleResult2())
                        .subscribe(new Consumer<BaseResult<CompanyInfoResult>>() {
                            @Override
                            public void accept(BaseResult<CompanyInfoResult> result) throws Exception {
                                // A code other than "0000" is ignored here with no toast, so the
                                // fields keep their layout contents and the back button gets no
                                // listener.
                                if ("0000".equals(result.code)) {
                                    showCompanyInfo(result.data);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Non-ApiException errors are dropped silently.
                                if (throwable instanceof ApiException) {
                                    ToastUtil.showShortCenter(CertifyStatusActivity.this,
                                            ((ApiException) throwable).getMessage());
                                }
                            }
                        });
            } else {
                disposable4 = RxService.createApi(AuthApi.class)
                        .getEnterpriseInfoById(info_id)
                        .compose(RxHelper.handleResult2())
                        .subscribe(new Consumer<BaseResult<CompanyInfoResult>>() {
                            @Override
                            public void accept(BaseResult<CompanyInfoResult> result) throws Exception {
                                if ("0000".equals(result.code)) {
                                    showCompanyInfo(result.data);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (throwable instanceof ApiException) {
                                    ToastUtil.showShortCenter(CertifyStatusActivity.this,
                                            ((ApiException) throwable).getMessage());
                                }
                            }
                        });
            }
        } else {
            tvRole.setText(getString(R.string.driver));
            //个人用户的认证信息
            loadDriverInfo(userId);
        }
    }

    private void loadDriverInfo(String userId) {
        disposable4 = RxService
                .createApi(DriverApi.class)
                .getDriverById(userId)
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<DriverInfoEntity>() {
                    @Override
                    public void accept(DriverInfoEntity driverInfoEntity) throws Exception {
                        showDriverInfo(driverInfoEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(CertifyStatusActivity.this,
                                    ((ApiException) throwable).getMessage());
                        }
                    }
                });

    }

    /**
     * Fills the shared fields plus the denial reason and audit time, then wires the back button.
     */
    private void showDriverInfo(DriverInfoEntity info){
        tvName.setText(TextUtil.encryptName(info.getName()));
        tvIdcardNo.setText(TextUtil.encryptIdCard(info.getDriverLicenseNumber()));
        createTime.setText(info.getApplyTime());
        denyReason.setText(info.getDenialReason());

        auditTime.setText(info.getManagerTime());

        // The listener is attached only after a successful driver load; until then, tapping the
        // button does nothing.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores "0" under "first_attention" before reopening CertifyDriverActivity with
                // "1".
                SPUtils.put(CertifyStatusActivity.this, "first_attention", "0");
                CertifyDriverActivity.start(CertifyStatusActivity.this, "1");
            }
        });
    }

    /**
     * companyInfo is final so the click listener can read its manager status at tap time.
     */
    private void showCompanyInfo(final CompanyInfoResult companyInfo) {
        tvName.setText(TextUtil.encryptCompanyName(companyInfo.getEnterpriseName()));
        tvIdcardNo.setText(TextUtil.encryptIdCard(companyInfo.getEnterpriseCreditCode()));
        denyReason.setText(companyInfo.getDenialReason());

        createTime.setText(companyInfo.getApplyTime());
        auditTime.setText(companyInfo.getManagerTime());
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status "7" stores "1" under "first_attention" and opens EnterCompanyInfoActivity
                // with a null id and "2"; any other status, including null, returns to
                // AttestationActivity to choose a role again.
                if("7".equals(companyInfo.getManagerStatus())){
                    SPUtils.put(CertifyStatusActivity.this, "first_attention", "1");
                    EnterCompanyInfoActivity.start(CertifyStatusActivity.this, null, "2");
                }else{
                    AttestationActivity.launch(CertifyStatusActivity.this);
                }
            }
        });
    }

    /**
     * Same key rule as CertifingActivity.start: role "1" sets driver_info_id and any other role
     * sets company_info_id. loadUserInfo reads only company_info_id.
     */
    public static void start(Activity activity, String id, String role) {
        Intent intent = new Intent(activity, CertifyStatusActivity.class);
        if ("1".equals(role)) {
            intent.putExtra("driver_info_id", id);
        } else {
            intent.putExtra("company_info_id", id);
        }
        activity.startActivity(intent);
    }

    private void initClickListeners() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the single info request so its callbacks don't write to the views of a
        // destroyed activity.
        if (null != disposable4) {
            disposable4.dispose();
        }
    }
}
