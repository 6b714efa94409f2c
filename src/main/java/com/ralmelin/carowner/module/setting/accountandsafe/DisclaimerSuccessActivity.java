/*
 * Result screen: shows audit_success as the title and status, you_can_change_phone as the
 * description, and go_change on the button. Other screens open it through start, which passes the
 * phone in the "user_phone" extra. The back row closes it. The button opens SetNewPhoneActivity
 * and then finishes, so this screen does not stay behind the new one.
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
import com.ralmelin.carowner.module.login.SetNewPhoneActivity;

import io.reactivex.disposables.Disposable;

public class DisclaimerSuccessActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.go_login)
    Button goLogin;
    private String userPhone;
    private Disposable disposable19;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_account_success);
        ButterKnife.bind(this);
        showAuditSuccess();
        checkUpdate();
    }

    private void checkUpdate() {
        titleBack.setOnClickListener(v -> finish());
        goLogin.setOnClickListener(v -> {
            SetNewPhoneActivity.start(DisclaimerSuccessActivity.this);
            finish();
        });
    }

    /**
     * Puts the phone into the "user_phone" extra before starting the screen.
     */
    public static void start(Activity context, String userPhone) {
        Intent intent = new Intent(context, DisclaimerSuccessActivity.class);
        intent.putExtra("user_phone", userPhone);
        context.startActivity(intent);
    }

    /**
     * Sets the texts in code, replacing whatever the shared layout shows in these views.
     */
    private void showAuditSuccess() {
        titleContext.setText(getString(R.string.audit_success));
        tvStatus.setText(getString(R.string.audit_success));
        tvDescribe.setText(getString(R.string.you_can_change_phone));
        goLogin.setText(getString(R.string.go_change));
    }

    /**
     * Disposes the subscription only when one has been assigned.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable19 != null) {
            disposable19.dispose();
        }
    }
}
