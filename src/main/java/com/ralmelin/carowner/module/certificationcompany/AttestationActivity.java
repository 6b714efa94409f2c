/*
 * Lets the user pick a personal or a company verification path, then opens the matching next
 * screen. onCreate asks for call-phone and camera permissions, binds views with ButterKnife, then
 * sets the title and disables the Next button. Tapping either role row records the choice in
 * userRole and enables Next, and onViewClicked routes the Next tap by that value. The permission
 * subscription is kept in a field so onDestroy can dispose it.
 */
package com.ralmelin.carowner.module.certificationcompany;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.module.certificationperson.AddCertifyInfoActivity;
import com.ralmelin.carowner.utils.SPUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AttestationActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.iv_personal)
    ImageView ivPersonal;
    @BindView(R.id.rl_personal)
    RelativeLayout rlPersonal;
    @BindView(R.id.iv_company)
    ImageView ivCompany;
    @BindView(R.id.rl_company)
    RelativeLayout rlCompany;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private Disposable subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attestation);
        // Runs before ButterKnife.bind; the permission callback touches no bound view, so binding
        // afterwards is enough.
        requestPermissions();
        // Must run before checkUpdate, which writes to titleContext and tvNext; those fields are
        // null until binding.
        ButterKnife.bind(this);
        checkUpdate();
    }


//    申请拨打电话和相机权限
    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission per requested name, so the consumer runs once for each
        // of the two permissions.
        subscription = rxPermissions.requestEach("android.permission.CALL_PHONE"
                                        ,"android.permission.CAMERA"
        )
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        handlePermissionResult(permission);
                    }
                    public void handlePermissionResult(Permission permission) throws Exception {
                        // All three branches are empty, so the result is only observed and the
                        // screen carries on whether or not anything was granted.
                        if (permission.granted) {
                        } else if (permission.shouldShowRationale) {
                            //用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                        } else {
                            //用户拒绝了该权限，并且选中『不再询问』
                        }
                    }
                });
    }

    /**
     * Role codes stored in userRole.
     */
    interface Role{
       int Person = 1;
       int Company = 2;
    }

    /**
     * Selected role, 0 until a row is tapped; written by the row cases of onViewClicked and read
     * by its tv_next case.
     */
    int userRole = 0;

    public void checkUpdate(){
        titleContext.setText("实名认证");
        // Next stays disabled until a role row is tapped, so userRole holds a real role before the
        // tv_next case can run.
        tvNext.setEnabled(false);
    }

    @OnClick({R.id.title_back, R.id.rl_company, R.id.rl_personal,R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.rl_company:
                // Only the chosen row's image is visible and the other is hidden, so the two
                // choices stay exclusive on screen.
                ivCompany.setVisibility(View.VISIBLE);
                ivPersonal.setVisibility(View.GONE);
                userRole = Role.Company;
                tvNext.setEnabled(true);
                tvNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
                break;
            case R.id.rl_personal:
                userRole = Role.Person;
                ivPersonal.setVisibility(View.VISIBLE);
                ivCompany.setVisibility(View.GONE);
                tvNext.setEnabled(true);
                tvNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
                break;
            case R.id.tv_next:
                // If userRole were still 0, neither branch would match and the tap would be
                // ignored.
                if(userRole == Role.Person){
                    // Only the person path stores "0" under "first_attention" before opening
                    // AddCertifyInfoActivity; the company path leaves that key untouched.
                    SPUtils.put(this, "first_attention", "0");
                    addActivity(this);
                    AddCertifyInfoActivity.start(this);
                }else if(userRole == Role.Company){
                    addActivity(this);
                    startActivity(new Intent(this, CompanyNameActivity.class));
                }
                break;
        }
    }

    /**
     * Static entry point; CertifyStatusActivity uses it when a company record's status is not "7".
     */
    public static void launch(Activity activity){
        activity.startActivity(new Intent(activity, AttestationActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the permission stream from calling back into an activity that is being
        // destroyed.
        if (subscription != null) {
            subscription.dispose();
        }
    }
}
