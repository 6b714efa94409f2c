/*
 * Shows the user's current certification identity and lets them start certifying again. On
 * creation it reads user_type and user_id from SPUtils: user type "1" takes a person or company
 * path chosen by the verify_type extra, and any other user type takes the driver path with
 * verifyType fixed at "3". Each path fetches a record through RxService and writes the name and ID
 * number into the bound views, and the company path may chain a second request for a
 * recertification record. The next button later routes on verifyType, while the title back button
 * and system back both route on the message_click and enter_type preference values. The disposable
 * field holds the subscription of the latest request started, and onDestroy disposes it.
 */
package com.ralmelin.carowner.module.certificationperson;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.ralmelin.carowner.https.api.AuthApi;
import com.ralmelin.carowner.https.api.DriverApi;
import com.ralmelin.carowner.https.htttpUtils.ApiException;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.response.CompanyInfoResult;
import com.ralmelin.carowner.https.model.response.DriverInfoEntity;
import com.ralmelin.carowner.https.model.response.VerifyPersonInfoResult;
import com.ralmelin.carowner.module.certificationcompany.EnterCompanyInfoActivity;
import com.ralmelin.carowner.module.home.HomeActivity;
import com.ralmelin.carowner.module.login.TradePwdActivity;
import com.ralmelin.carowner.moduledriver.attention.CertifyDriverActivity;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.TextUtil;
import com.ralmelin.carowner.utils.ToastUtil;

//再次认证
public class CertifingAgainActivity extends BaseActivity {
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
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.new_attention_info)
    RelativeLayout newAttentionInfo;
    @BindView(R.id.look_detail)
    EditText lookDetail;

    /**
     * Each load method overwrites this with its own subscription, so it holds the request started
     * last; onDestroy disposes whatever it holds at that point.
     */
    private Disposable disposable;
    /**
     * "1" means person, "2" company and "3" driver. For user type "1" it comes from the
     * verify_type extra, so it is null when that extra is absent; for every other user type it is
     * set to "3".
     */
    private String verifyType;
    /**
     * Read from SPUtils in initUserInfo; an absent key yields the empty string rather than null.
     */
    private String userType;
    /**
     * Read once in initUserInfo and reused later by certifyDriver when the next button is pressed.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certify_again);
        // Binding must happen before initTitle and initUserInfo, because both write to the bound
        // view fields, which would still be null otherwise.
        ButterKnife.bind(this);
        initTitle();
        initUserInfo();
        // The listeners read verifyType only when clicked, so they see the value initUserInfo has
        // just set.
        bindListeners();
    }

    private void initTitle() {
        titleContext.setText(getString(R.string.attention_name));
    }

    /**
     * Only user_type "1" consults the verify_type extra, where "1" loads the person record and any
     * other value loads the company record, including a missing extra. Every other user_type,
     * including the empty default, is handled as a driver. For example, user_type "2" sets the
     * role label to driver, sets verifyType to "3" and calls loadDriverInfo.
     */
    private void initUserInfo() {
        userType = (String) SPUtils.get(this, "user_type", "");
        userId = (String) SPUtils.get(this, "user_id", "");
        if ("1".equals(userType)) {
            verifyType = getIntent().getStringExtra("verify_type");
            if ("1".equals(verifyType)) { //个人
                loadPersonInfo(userId);
                tvRole.setText(getString(R.string.person));
            } else { //企业
                loadCompanyInfo(userId);
                tvRole.setText(getString(R.string.company));
            }
        } else {
            tvRole.setText(getString(R.string.driver));
            verifyType = "3";
            loadDriverInfo(userId);
        }
    }

    /**
     * Fetches the driver record by user id and shows the name and the driver licence number, each
     * passed through a TextUtil encrypt helper before display.
     */
    private void loadDriverInfo(String userId) {
        disposable = RxService.createApi(DriverApi.class)
                .getDriverById(userId)
                .compose(RxHelper.<DriverInfoEntity>handleResult())
                .subscribe(new Consumer<DriverInfoEntity>() {
                    @Override
                    public void accept(DriverInfoEntity driverInfoEntity) throws Exception {
                        bindDriverInfo(driverInfoEntity);
                    }

                    //配置司机信息
                    private void bindDriverInfo(DriverInfoEntity driverInfoEntity) throws Exception {
                        tvName.setText(TextUtil.encryptName(driverInfoEntity.getName()));
                        tvIdcardNo.setText(TextUtil.encryptIdCard(driverInfoEntity.getDriverLicenseNumber()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(throwable);
                    }

                    private void showError(Throwable throwable) throws Exception {
                        // Only an ApiException produces a toast with its message; any other
                        // Throwable is dropped without feedback. The other error handlers in this
                        // class follow the same rule.
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(CertifingAgainActivity.this, ((ApiException) throwable).getMessage());
                        }
                    }
                });


    }

    //查询企业
    private void loadCompanyInfo(String userId) {
        // Fetches the enterprise by user id and shows its credit code in the ID number view. The
        // response also decides which of the two bottom controls is visible.
        disposable = RxService.createApi(AuthApi.class)
                .getEnterpriseInfoByUserId(userId)
                .compose(RxHelper.<CompanyInfoResult>handleResult())
                .subscribe(new Consumer<CompanyInfoResult>() {
                    @Override
                    public void accept(CompanyInfoResult result) throws Exception {
                        bindCompanyInfo(result);
                    }

                    private void bindCompanyInfo(CompanyInfoResult result) throws Exception {
                        tvName.setText(TextUtil.encryptCompanyName(result.getEnterpriseName()));
                        tvIdcardNo.setText(TextUtil.encryptIdCard(result.getEnterpriseCreditCode()));
                        // A non-empty recertification id hides the next button, shows the
                        // newAttentionInfo row and chains loadRecertifyInfo with that id. An empty
                        // or null id shows the button and hides the row.
                        if (!TextUtils.isEmpty(result.getRecertificationId())) {
                            newAttentionInfo.setVisibility(View.VISIBLE);
                            btNext.setVisibility(View.GONE);
                            loadRecertifyInfo(result.getRecertificationId());
                        } else {
                            newAttentionInfo.setVisibility(View.GONE);
                            btNext.setVisibility(View.VISIBLE);

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(throwable);
                    }

                    private void showError(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(CertifingAgainActivity.this, ((ApiException) throwable).getMessage());
                        }
                    }
                });

    }


    //加载企业重新认证数据
    private void loadRecertifyInfo(String recertificationId) {
        // Fetches the recertification record by its own id, not by user id. This request only
        // attaches click handling and writes none of the record's fields to views. Until it
        // succeeds, neither the row nor lookDetail has a listener set by this class.
        disposable = RxService.createApi(AuthApi.class)
                .getEnterpriseInfoById(recertificationId)
                .compose(RxHelper.<CompanyInfoResult>handleResult())
                .subscribe(new Consumer<CompanyInfoResult>() {
                    @Override
                    public void accept(CompanyInfoResult result) throws Exception {
                        bindRecertifyListeners(result);
                    }

                    private void bindRecertifyListeners(final CompanyInfoResult result) throws Exception {
                        newAttentionInfo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // managerStatus is read at click time from the captured result.
                                // "5" opens AttentionStatusActivity with 3 and "7" opens it with
                                // 2; any other value, including null, ignores the click.
                                String managerStatus = result.getManagerStatus();
                                if ("5".equals(managerStatus)) {
                                    AttentionStatusActivity.start(CertifingAgainActivity.this, 3);
                                } else if ("7".equals(managerStatus)) {
                                    AttentionStatusActivity.start(CertifingAgainActivity.this, 2);
                                }
                            }
                        });
                        lookDetail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Forwards the tap to the row, so both views share one routing
                                // rule; performClick runs the listener set just above.
                                newAttentionInfo.performClick();
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(throwable);
                    }

                    private void showError(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(CertifingAgainActivity.this, ((ApiException) throwable).getMessage());
                        }
                    }
                });
    }


    /**
     * Fetches the person record for the user_id stored in SPUtils and shows the name and ID card
     * number, each passed through a TextUtil encrypt helper.
     */
    private void loadPersonInfo(String userId) {
        String mUserId = (String) SPUtils.get(this, "user_id", "");
        disposable = RxService.createApi(AuthApi.class).getPersonByUserId(mUserId)
                .compose(RxHelper.<VerifyPersonInfoResult>handleResult())
                .subscribe(new Consumer<VerifyPersonInfoResult>() {
                    @Override
                    public void accept(VerifyPersonInfoResult result) throws Exception {
                        bindPersonInfo(result);
                    }

                    private void bindPersonInfo(VerifyPersonInfoResult result) throws Exception {
                        tvName.setText(TextUtil.encryptName(result.getName()));
                        tvIdcardNo.setText(TextUtil.encryptIdCard(result.getIdCard()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(throwable);
                    }

                    private void showError(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(CertifingAgainActivity.this, ((ApiException) throwable).getMessage());
                        }
                    }
                });
    }

    /**
     * The next button writes first_attention "1" before it branches, so the flag is set even when
     * the driver request later fails. A verifyType outside "1" to "3", such as null from a missing
     * extra, takes no further action.
     */
    private void bindListeners() {
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.put(CertifingAgainActivity.this, "first_attention", "1");
                if ("1".equals(verifyType)) {//个人认证
                    // Person recertification continues in TradePwdActivity with an empty second
                    // argument and "3". The company path opens EnterCompanyInfoActivity with null
                    // and "2".
                    TradePwdActivity.start(CertifingAgainActivity.this, "", "3");
                } else if ("2".equals(verifyType)) { //企业认证
                    EnterCompanyInfoActivity.start(CertifingAgainActivity.this, null, "2");
                } else if ("3".equals(verifyType)) {
                    // The driver path waits for the server: navigation happens only when
                    // updateDriverAuthentication returns "0000".
                    certifyDriver();
                }
            }
        });
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // message_click takes priority over enter_type. When it is set, it is cleared and
                // the screen closes, so the flag affects only one exit.
                boolean messageClick = (boolean) SPUtils.get(CertifingAgainActivity.this, "message_click", false);
                if (messageClick) {
                    SPUtils.remove(CertifingAgainActivity.this, "message_click");
                    finish();
                } else {
                    // enter_type defaults to 0 when absent. With 0 the home screen opens, but this
                    // activity and the key both stay; 1 or 2 clears the key and closes the screen;
                    // any other value clears the key, opens home and closes.
                    int type = (int) SPUtils.get(CertifingAgainActivity.this, "enter_type", 0);
                    switch (type) {
                        case 0:
                            HomeActivity.launch(CertifingAgainActivity.this);
                            break;
                        case 1:
                        case 2:
                            SPUtils.remove(CertifingAgainActivity.this, "enter_type");
                            finish();
                            break;
                        default:
                            SPUtils.remove(CertifingAgainActivity.this, "enter_type");
                            HomeActivity.launch(CertifingAgainActivity.this);
                            CertifingAgainActivity.this.finish();
                            break;
                    }
                }
            }
        });
    }

    //司机身份认证
    private void certifyDriver() {
        // Asks the server to update the driver's authentication for the stored user id. This chain
        // uses handleResult2 and receives the whole BaseResult, whose code field is checked below.
        disposable = RxService.createApi(DriverApi.class)
                .updateDriverAuthentication(userId)
                .compose(RxHelper.<BaseResult>handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        handleCertifyResult(baseResult);
                    }

                    private void handleCertifyResult(BaseResult baseResult) throws Exception {
                        // Only code "0000" counts as success: first_attention is written again and
                        // CertifyDriverActivity opens with "2". Any other code shows the server's
                        // msg and the screen stays where it is.
                        if ("0000".equals(baseResult.code)) {
                            SPUtils.put(CertifingAgainActivity.this, "first_attention", "1");
                            CertifyDriverActivity.start(CertifingAgainActivity.this,"2");
                        } else {
                            ToastUtil.showShortCenter(CertifingAgainActivity.this, baseResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(CertifingAgainActivity.this, ((ApiException) throwable).getMessage());
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed and uses the same message_click and enter_type rules as
        // the title back button, so a change to either handler should be made in both.
        boolean messageClick = (boolean) SPUtils.get(CertifingAgainActivity.this, "message_click", false);
        if (messageClick) {
            SPUtils.remove(CertifingAgainActivity.this, "message_click");
            finish();
        } else {
            int type = (int) SPUtils.get(CertifingAgainActivity.this, "enter_type", 0);
            switch (type) {
                case 0:
                    HomeActivity.launch(this);
                    break;
                case 1:
                case 2:
                    SPUtils.remove(CertifingAgainActivity.this, "enter_type");
                    finish();
                    break;
                default:
                    SPUtils.remove(CertifingAgainActivity.this, "enter_type");
                    HomeActivity.launch(this);
                    finish();
                    break;
            }
        }

    }

    /**
     * verify_type is read only when the stored user_type is "1"; there "1" selects the person path
     * and any other value selects the company path.
     */
    public static void start(Context context, String verifyType) {
        Intent intent = new Intent(context, CertifingAgainActivity.class);
        intent.putExtra("verify_type", verifyType);
        context.startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        // Disposing the subscription held in disposable stops its callbacks from touching this
        // activity's views after destruction. A null value means no request was started.
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }

    }

}
