/*
 * Shows a review outcome for a phone number passed in the intent. onCreate sets the title and
 * wires the buttons, then reads "user_phone" and requests that phone's status from the server. A
 * "0000" reply fills in the creation time, denial reason and review time; any other reply shows
 * the server message as a toast. The back button opens DisclaimerLetterActivity for the same
 * phone. start is the way in, since it supplies the extra this screen depends on.
 */
package com.ralmelin.carowner.module.certificationcompany;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.ralmelin.carowner.module.login.DisclaimerLetterActivity;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class DisclaimerErrorActivity extends BaseActivity {


    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.certify_failure)
    LinearLayout certifyFailure;
    @BindView(R.id.service_phone)
    LinearLayout servicePhone;

    @BindView(R.id.back)
    Button back;
    @BindView(R.id.audit_time)
    TextView auditTime;
    @BindView(R.id.error_reason)
    TextView errorReason;
    @BindView(R.id.create_time)
    TextView createTime;
    /**
     * Filled from the intent in initData. The back listener reads it at click time, so wiring that
     * listener before initData runs still sees the value.
     */
    private String userPhone;

    private Disposable subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer_verify);
        ButterKnife.bind(this);
        titleContext.setText(getString(R.string.audit_schedule));
        checkUpdate();
        initData();
    }

    private void checkUpdate() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DisclaimerLetterActivity.start(DisclaimerErrorActivity.this, userPhone, "2");
            }
        });

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        userPhone = getIntent().getStringExtra("user_phone");
        requestDisclaimer(userPhone);
    }

    private void requestDisclaimer(String user_phone) {
        // Sends the second argument "1" as is, and keeps the subscription so that onDestroy can
        // dispose a request that has not finished.
        subscription = RxService.createApi(LoginApi.class)
                .getExemptionLetterStatus(user_phone, "1")
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult o) throws Exception {
                        // The cast only changes the static type; showResult then reads data as a
                        // DisclaimerResult.
                        handleResult((BaseResult<DisclaimerResult>) o);
                    }

                    public void handleResult(BaseResult<DisclaimerResult> baseResult) throws Exception {
                        // The progress dialog is hidden on success, on a non-"0000" code and on
                        // error alike, so it does not stay up once the request ends.
                        CustomProgress.hideDialog();
                        if ("0000".equals(baseResult.code)) {
                            showResult(baseResult.data);
                        } else {
                            ToastUtil.showShortCenter(DisclaimerErrorActivity.this, baseResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable o) throws Exception {
                        handleError(o);
                    }

                    public void handleError(Throwable throwable) throws Exception {
                        // Errors are not reported to the user; the text fields keep whatever the
                        // layout shows.
                        CustomProgress.hideDialog();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Disposes before super.onDestroy so that no reply reaches showResult once teardown
        // starts.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        super.onDestroy();
    }

    private void showResult(DisclaimerResult data) {
        // Each value is shown as returned; a null from a getter leaves that TextView empty.
        createTime.setText(data.getCreateTime());
        errorReason.setText(data.getDenialReason());
        auditTime.setText(data.getManagerTime());
    }

    //入口
    public static void start(Activity activity, String user_phone) {
        // Puts the phone under "user_phone", the key that initData reads back.
        Intent intent = new Intent(activity, DisclaimerErrorActivity.class);
        intent.putExtra("user_phone", user_phone);
        activity.startActivity(intent);
    }


}
