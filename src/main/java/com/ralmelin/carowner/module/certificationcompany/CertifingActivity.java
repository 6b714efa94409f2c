/*
 * Shows the details of a submitted real-name verification for either a company or a driver.
 * onCreate binds views, sets the title and back button, then checkUpdate reads "user_type" and
 * "user_id" through SPUtils to pick which record to load. A company is fetched by info id or by
 * user id; a driver is fetched by info id or by user id. Each request is stored in the single
 * disposable3 field, its result goes to showCompanyInfo or showDriverInfo, and onDestroy disposes
 * it. The static start method passes the id as an Intent extra whose key depends on the role.
 */
package com.ralmelin.carowner.module.certificationcompany;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.TextUtil;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CertifingActivity extends BaseActivity {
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
    @BindView(R.id.certify_failure)
    LinearLayout certifyFailure;
    @BindView(R.id.create_time)
    TextView createTime;
    private Disposable disposable3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certifing);
        ButterKnife.bind(this);
        initTitle();
        initClickListeners();
        checkUpdate();
    }

    private void checkUpdate(){
        // user_type defaults to "1" when nothing is stored, so a missing value takes the company
        // branch; user_id defaults to an empty string.
        String userType = (String) SPUtils.get(CertifingActivity.this, "user_type", "1");
        String userId = (String) SPUtils.get(CertifingActivity.this, "user_id", "");
        // Only "1" is treated as a company here; any other value, "2" for example, loads driver
        // data.
        if("1".equals(userType)){
            tvRole.setText(getString(R.string.company));
            // Without a company_info_id extra, the record is looked up by the logged-in user's id
            // instead; TextUtils.isEmpty treats both null and "" as missing.
            String info_id = getIntent().getStringExtra("company_info_id");
            if(TextUtils.isEmpty(info_id)){
                // handleResult2 keeps the BaseResult wrapper, so the code is checked here: only
                // "0000" shows data, and any other code toasts result.msg.
                disposable3 = RxService.createApi(AuthApi.class)
                        .getEnterpriseInfoByUserId(userId)
                        .compose(RxHelper.handleResult2())
                        .subscribe(new Consumer<BaseResult<CompanyInfoResult>>() {
                            @Override
                            public void accept(BaseResult<CompanyInfoResult> result) throws Exception {
                                if("0000".equals(result.code)){
                                    showCompanyInfo(result.data);
                                }else{
                                    ToastUtil.showShortCenter(CertifingActivity.this, result.msg);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Only ApiException errors reach the user; any other throwable is
                                // dropped silently and the views keep their layout contents.
                                if (throwable instanceof ApiException) {
                                    ToastUtil.showShortCenter(CertifingActivity.this,
                                            ((ApiException) throwable).getMessage());
                                }
                            }
                        });
            }else{
                // Handled exactly like the user-id lookup above; only the request key differs.
                disposable3 = RxService.createApi(AuthApi.class)
                        .getEnterpriseInfoById(info_id)
                        .compose(RxHelper.handleResult2())
                        .subscribe(new Consumer<BaseResult<CompanyInfoResult>>() {
                            @Override
                            public void accept(BaseResult<CompanyInfoResult> result) throws Exception {
                                if("0000".equals(result.code)){
                                    showCompanyInfo(result.data);
                                }else{
                                    ToastUtil.showShortCenter(CertifingActivity.this, result.msg);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (throwable instanceof ApiException) {
                                    ToastUtil.showShortCenter(CertifingActivity.this,
                                            ((ApiException) throwable).getMessage());
                                }
                            }
                        });
            }
        }else{
            tvRole.setText(getString(R.string.driver));
            //个人用户的认证信息
            String driverInfoId = getIntent().getStringExtra("driver_info_id");
            // Prefers the driver_info_id extra and falls back to the stored user id; for example,
            // with no extra and user_id "42" this calls getDriverById("42").
            loadDriverInfo(TextUtils.isEmpty(driverInfoId) ? userId : driverInfoId);
        }
    }

    /**
     * The parameter may hold either a user id or a driver info id, depending on the fallback in
     * checkUpdate.
     */
    private void loadDriverInfo(String userId) {
        disposable3 = RxService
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
                            ToastUtil.showShortCenter(CertifingActivity.this,
                                    ((ApiException) throwable).getMessage());
                        }
                    }
                });

    }

    /**
     * Name and licence number go through TextUtil helpers before display; the apply time is shown
     * as received.
     */
    private void showDriverInfo(DriverInfoEntity info){
        tvName.setText(TextUtil.encryptName(info.getName()));
        tvIdcardNo.setText(TextUtil.encryptIdCard(info.getDriverLicenseNumber()));
        createTime.setText(info.getApplyTime());
    }

    private void showCompanyInfo(CompanyInfoResult companyInfo) {
        tvName.setText(TextUtil.encryptCompanyName(companyInfo.getEnterpriseName()));
        // The company credit code goes through the same encryptIdCard helper that is used for
        // driver licence numbers.
        tvIdcardNo.setText(TextUtil.encryptIdCard(companyInfo.getEnterpriseCreditCode()));
        createTime.setText(companyInfo.getApplyTime());
    }

    private void initTitle(){
        titleContext.setText(getString(R.string.name_verify));
    }

    private void initClickListeners() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Role "1" stores the id under driver_info_id and any other role under company_info_id.
     * checkUpdate reads company_info_id only when user_type is "1" and driver_info_id otherwise.
     */
    public static void start(Activity activity, String id, String role){
        Intent intent = new Intent(activity, CertifingActivity.class);
        if("1".equals(role)){
            intent.putExtra("driver_info_id", id);
        }else{
            intent.putExtra("company_info_id", id);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // checkUpdate starts a single request, so disposing this one field cancels whatever is
        // still pending.
        if (null != disposable3) {
            disposable3.dispose();
        }
    }
}
