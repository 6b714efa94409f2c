/*
 * Shows the review progress of a submitted disclaimer letter. On creation it asks for the
 * phone-call permission, reads the user_phone extra and queries the letter status for that phone.
 * A successful reply shows its creation time, and a failure shows a toast. The back button
 * finishes the screen, the service number starts a call through PhoneUtil, and the single request
 * subscription is disposed in onDestroy.
 */
package com.ralmelin.carowner.module.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import com.ralmelin.carowner.https.model.response.DisclaimerResult;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.PermissionUtil;
import com.ralmelin.carowner.utils.PhoneUtil;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class DisclaimerStatusActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.certify_failure)
    LinearLayout certifyFailure;
    @BindView(R.id.service_phone)
    TextView servicePhone;
    private String userPhone;
    private Disposable disposable9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer_status);
        ButterKnife.bind(this);
        // Asks for CALL_PHONE at start, ahead of any tap on the service number that calls
        // PhoneUtil.call.
        PermissionUtil.initPermission(this, Manifest.permission.CALL_PHONE);
        titleContext.setText(getString(R.string.audit_schedule));
        bindListeners();
        checkUpdate();
    }

    private void checkUpdate() {
        // The extra can be null when the screen is launched without start(); the null is sent to
        // the request as it is.
        userPhone = getIntent().getStringExtra("user_phone");
        loadDisclaimerStatus(userPhone);
    }

    private void loadDisclaimerStatus(String phone) {
        disposable9 = RxService.createApi(LoginApi.class)
                .getExemptionLetterStatus(phone, "1")
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<DisclaimerResult>>() {
                    @Override
                    public void accept(BaseResult<DisclaimerResult> result) throws Exception {
                        // The progress dialog is hidden in both consumers, so any dialog left
                        // showing is cleared whatever the outcome.
                        CustomProgress.hideDialog();
                        if ("0000".equals(result.code)) {
                            showCreateTime(result.data);
                        } else {
                            ToastUtil.showShortCenter(DisclaimerStatusActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CustomProgress.hideDialog();
                        // Falls back to toString() when the throwable carries no message, so the
                        // toast never shows "null".
                        ToastUtil.showShortCenter(DisclaimerStatusActivity.this,
                                throwable.getMessage() != null ? throwable.getMessage() : throwable.toString());
                    }
                });

    }

    private void showCreateTime(DisclaimerResult data) {
        // Shows createTime exactly as the server returned it; a success reply is expected to carry
        // non-null data.
        time.setText(data.getCreateTime());
    }

    private void bindListeners() {

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        servicePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtil.call(DisclaimerStatusActivity.this);
            }
        });
    }

    /**
     * The phone passed here is what checkUpdate reads back as user_phone.
     */
    public static void start(Activity activity, String userPhone) {
        Intent starter = new Intent(activity, DisclaimerStatusActivity.class);
        starter.putExtra("user_phone", userPhone);
        activity.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the status request so its consumers do not touch views after destruction.
        if (disposable9 != null) {
            disposable9.dispose();
        }
    }
}
