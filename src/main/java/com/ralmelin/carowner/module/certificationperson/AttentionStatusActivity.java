/*
 * Shows the signed-in user's identity verification state and offers the next step for that state.
 * Each time the screen resumes, or is pulled to refresh, loadAttentionStatus fetches a status code
 * and maps it to one of three local states: 1 success, 2 failure, 3 in progress. It then hides
 * every state-specific panel and calls refreshRoleView, which picks a person, company or driver
 * lookup from the stored user type and attestation type. Each lookup fills the name and masked
 * number fields; the company and driver ones then show the panel and wire the next button for the
 * current state. Back navigation, from the title bar or the system key, picks its destination from
 * stored flags, and every subscription is kept in one field that onDestroy disposes.
 */
package com.ralmelin.carowner.module.certificationperson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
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
import com.ralmelin.carowner.module.certificationcompany.AttestationActivity;
import com.ralmelin.carowner.module.certificationcompany.CertifingActivity;
import com.ralmelin.carowner.module.certificationcompany.CertifyStatusActivity;
import com.ralmelin.carowner.module.certificationcompany.EnterCompanyInfoActivity;
import com.ralmelin.carowner.module.home.HomeActivity;
import com.ralmelin.carowner.module.login.TradePwdActivity;
import com.ralmelin.carowner.module.oilcard.MyOilCardActivity;
import com.ralmelin.carowner.module.ordermanager.activity.MyOrderManagerActivity;
import com.ralmelin.carowner.module.setting.PersonInfoActivity;
import com.ralmelin.carowner.module.setting.SettingActivity;
import com.ralmelin.carowner.module.setting.accountandsafe.AccountAndSafeActivity;
import com.ralmelin.carowner.module.vihicle.MyTruckActivity;
import com.ralmelin.carowner.module.wallet.WallteActivity;
import com.ralmelin.carowner.moduledriver.attention.CertifyDriverActivity;
import com.ralmelin.carowner.moduledriver.truck.DriverTruckActivity;
import com.ralmelin.carowner.utils.PermissionUtil;
import com.ralmelin.carowner.utils.PhoneUtil;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.TextUtil;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Opened through start with an initial status extra, so the icon can show a state before the
 * server answers.
 */
public class AttentionStatusActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.bank)
    TextView bank;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.change_logo)
    ImageView changeLogo;
    @BindView(R.id.tv_next)
    Button tvNext;

    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_idcard_no)
    TextView tvIdcardNo;

    @BindView(R.id.tv_resolve)
    TextView tvResolve;

    @BindView(R.id.layout_certifing)
    LinearLayout layoutCertifing;

    @BindView(R.id.tv_change_role)
    TextView tvChangeRole;
    @BindView(R.id.layout_certify_failure)
    LinearLayout layoutCertifyFailure;
    @BindView(R.id.deny_reason)
    TextView denyReason;
    @BindView(R.id.create_time_error)
    TextView createTimeError;

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.audit_time)
    TextView auditTime;

    @BindView(R.id.create_time_certifing)
    TextView createTimeCertifing;

    @BindView(R.id.tv_change_note)
    TextView tvChangeNote;

    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.layout_new_attention)
    RelativeLayout layoutNewAttention;
    @BindView(R.id.look_detail)
    EditText lookDetail;
    @BindView(R.id.switch_account)
    ConstraintLayout switchAccount;



    /**
     * Holds only the most recent subscription, because each load method overwrites it; onDestroy
     * disposes whatever it holds then.
     */
    private Disposable disposable6;
    /**
     * Local state: 1 success, 2 failure, 3 in progress. It stays 0 when the intent has no extra
     * and no server answer has arrived yet, and the show methods then set up no state-specific
     * panel.
     */
    private int attentionStatus;
    /**
     * "1" sends refreshRoleView down the person or company branch; any other value is treated as a
     * driver.
     */
    private String userType;
    /**
     * "1" means person and any other value means company; for drivers refreshRoleView overwrites
     * it with "3", in this field only.
     */
    private String attestationType;
    private String userId;

    /**
     * The views must be bound before initListeners attaches handlers to them. Data is not loaded
     * here but in onResume, so it loads on first show and again on every return.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_status);
        ButterKnife.bind(this);
        initListeners();
        checkUpdate();
    }

    private void checkUpdate() {
        titleContext.setText(getString(R.string.name_verify));
        // Phone-call permission is requested up front because tvPhone's click calls
        // PhoneUtil.call.
        PermissionUtil.initPermission(this, "android.permission.CALL_PHONE");
        // With nothing stored, the default "1" routes the user to the person or company branch.
        userType = (String) SPUtils.get(this, "user_type", "1");
        userId = (String) SPUtils.get(this, "user_id", "");
        // The key spelling must match the one written in start. Without the extra the value is 0,
        // which matches no branch below and leaves the icon as it was.
        attentionStatus = getIntent().getIntExtra("atteatation_status", 0);
        // Only the icon is set here; loadAttentionStatus replaces both the state and the icon once
        // the server answers.
        if (attentionStatus == 1) {
            //认证成功
            iv2.setImageResource(R.mipmap.certify_success);
        } else if (attentionStatus == 2) {
            //认证失败
            iv2.setImageResource(R.mipmap.certify_error);
        } else if (attentionStatus == 3) {
            //认证中
            iv2.setImageResource(R.mipmap.clock);
        }

        // With nothing stored this is empty, and since only "1" selects the person branch, an
        // empty value leads to the company lookup.
        attestationType = (String) SPUtils.get(this, "attestation_type", "");

        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtil.call(AttentionStatusActivity.this);
            }
        });
    }

    /**
     * Reloading on every resume lets the screen show the updated status after the user comes back
     * from a certification screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadAttentionStatus();
    }

    /**
     * Chooses the lookup from userType and attestationType. For example, userType "1" with
     * attestationType "1" loads the person, "1" with "" loads the company, and "2" with any value
     * loads the driver. Only the person and company branches set the change-role text.
     */
    private void refreshRoleView() {
        if ("1".equals(userType)) {
            if ("1".equals(attestationType)) {
                //当前是个人
                loadPersonInfo(userId);
                tvRole.setText(getString(R.string.person));
                tvChangeRole.setText(getString(R.string.want_company_attention));
            } else {
                loadCompanyInfo(userId);
                tvRole.setText(getString(R.string.company));
                tvChangeRole.setText(getString(R.string.want_person_attention));
            }
        } else {
            tvRole.setText(getString(R.string.driver));
            attestationType = "3";
            loadDriverInfo(userId);
        }
    }

    /**
     * Unlike the company and driver paths, this shows the next button whatever attentionStatus is.
     */
    private void loadPersonInfo(String userId) {
        disposable6 = RxService.createApi(AuthApi.class)
                .getPersonByUserId(userId)
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<VerifyPersonInfoResult>() {
                    @Override
                    public void accept(VerifyPersonInfoResult verifyPersonInfoResult) throws Exception {
                        // Name and ID number are passed through the TextUtil encrypt helpers
                        // before display rather than shown raw.
                        tvName.setText(TextUtil.encryptName(verifyPersonInfoResult.getName()));
                        tvIdcardNo.setText(TextUtil.encryptIdCard(verifyPersonInfoResult.getIdCard()));
                        tvNext.setVisibility(View.VISIBLE);
                        tvNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The first_attention flag is stored before leaving, so the next
                                // screen can read it.
                                SPUtils.put(AttentionStatusActivity.this, "first_attention", "1");
                                TradePwdActivity.start(AttentionStatusActivity.this, "", "3");
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Only ApiException messages are shown; any other error leaves the screen
                        // unchanged with no message.
                        if (e instanceof ApiException) {
                            ToastUtil.showShortCenter(AttentionStatusActivity.this, ((ApiException) e).getMessage());
                        }
                    }
                });
    }

    /**
     * The branching on attentionStatus is done in showCompanyInfo, which this calls with the
     * loaded record.
     */
    private void loadCompanyInfo(String userId) {
        disposable6 = RxService.createApi(AuthApi.class)
                .getEnterpriseInfoByUserId(userId)
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<CompanyInfoResult>() {
                    @Override
                    public void accept(CompanyInfoResult companyInfoResult) throws Exception {
                        showCompanyInfo(companyInfoResult);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (e instanceof ApiException) {
                            ToastUtil.showShortCenter(AttentionStatusActivity.this, ((ApiException) e).getMessage());
                        }
                    }
                });
    }

    /**
     * Loads a pending re-certification record by its id. The row's click handler is attached only
     * when this record arrives, so what a click does depends on the record's manager status at
     * load time.
     */
    private void loadNewAttentionInfo(final String recertificationId) {
        disposable6 = RxService.createApi(AuthApi.class)
                .getEnterpriseInfoById(recertificationId)
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<CompanyInfoResult>() {
                    @Override
                    public void accept(final CompanyInfoResult result) throws Exception {
                        layoutNewAttention.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Manager status "5" opens the in-review screen and "7" opens the
                                // failed-review screen, both with the re-certification id; any
                                // other value makes the click do nothing.
                                if ("5".equals(result.getManagerStatus())) {
                                    //审核中
                                    CertifingActivity.start(AttentionStatusActivity.this, recertificationId, "2");
                                } else if ("7".equals(result.getManagerStatus())) {
                                    //审核失败
                                    CertifyStatusActivity.start(AttentionStatusActivity.this, recertificationId, "2");
                                }
                            }
                        });
                        lookDetail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Forwards to the row's handler, so both views follow one
                                // branching rule.
                                layoutNewAttention.performClick();
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (e instanceof ApiException) {
                            ToastUtil.showShortCenter(AttentionStatusActivity.this, ((ApiException) e).getMessage());
                        }
                    }
                });
    }

    /**
     * The driver record is fetched with the user id; showDriverInfo decides what to show from
     * attentionStatus.
     */
    private void loadDriverInfo(String userId) {
        disposable6 = RxService.createApi(DriverApi.class)
                .getDriverById(userId)
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<DriverInfoEntity>() {
                    @Override
                    public void accept(DriverInfoEntity driverInfoEntity) throws Exception {
                        showDriverInfo(driverInfoEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (e instanceof ApiException) {
                            ToastUtil.showShortCenter(AttentionStatusActivity.this, ((ApiException) e).getMessage());
                        }
                    }
                });
    }

    /**
     * For drivers the driver licence number fills the ID number field.
     */
    private void showDriverInfo(final DriverInfoEntity driverInfoEntity) {
        if (attentionStatus == 1) {
            //认证成功
            tvName.setText(TextUtil.encryptName(driverInfoEntity.getName()));
            tvIdcardNo.setText(TextUtil.encryptIdCard(driverInfoEntity.getDriverLicenseNumber()));
            tvNext.setVisibility(View.VISIBLE);
            tvNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On success the button first confirms the authentication with the server and
                    // only moves on if that call succeeds.
                    confirmDriverAttention();
                }
            });
        } else if (attentionStatus == 2) {
            //认证失败
            layoutCertifyFailure.setVisibility(View.VISIBLE);
            tvName.setText(TextUtil.encryptName(driverInfoEntity.getName()));
            tvIdcardNo.setText(TextUtil.encryptIdCard(driverInfoEntity.getDriverLicenseNumber()));
            createTimeError.setText(driverInfoEntity.getApplyTime());
            denyReason.setText(driverInfoEntity.getDenialReason());
            auditTime.setText(driverInfoEntity.getManagerTime());
            tvNext.setVisibility(View.VISIBLE);
            tvNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isSuccess "2" sets first_attention to "1" and any other value sets "0";
                    // either way the driver certification screen opens in mode "1".
                    if ("2".equals(driverInfoEntity.getIsSuccess())) {
                        SPUtils.put(AttentionStatusActivity.this, "first_attention", "1");
                    } else {
                        SPUtils.put(AttentionStatusActivity.this, "first_attention", "0");
                    }
                    CertifyDriverActivity.start(AttentionStatusActivity.this, "1");
                }
            });

        } else if (attentionStatus == 3) {
            //认证中
            layoutCertifing.setVisibility(View.VISIBLE);
            tvName.setText(TextUtil.encryptName(driverInfoEntity.getName()));
            tvIdcardNo.setText(TextUtil.encryptIdCard(driverInfoEntity.getDriverLicenseNumber()));
            // In progress shows only the application time and no next button.
            createTimeCertifing.setText(driverInfoEntity.getApplyTime());
        }
    }

    /**
     * handleResult2 passes the whole BaseResult through, so the code is checked here. "0000"
     * stores first_attention "1" and opens the driver certification screen in mode "2"; any other
     * code shows the server's message and stays on this screen.
     */
    private void confirmDriverAttention() {
        disposable6 = RxService.createApi(DriverApi.class).updateDriverAuthentication(userId)
                .compose(RxHelper.<BaseResult>handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        if ("0000".equals(baseResult.code)) {
                            SPUtils.put(AttentionStatusActivity.this, "first_attention", "1");
                            CertifyDriverActivity.start(AttentionStatusActivity.this, "2");
                        } else {
                            ToastUtil.showShortCenter(AttentionStatusActivity.this, baseResult.msg);
                        }
                    }
                });
    }

    /**
     * The company name and credit code are filled before branching, so they show even when
     * attentionStatus is 0 and no branch runs.
     */
    private void showCompanyInfo(final CompanyInfoResult info) {
        tvName.setText(TextUtil.encryptCompanyName(info.getEnterpriseName()));
        tvIdcardNo.setText(TextUtil.encryptIdCard(info.getEnterpriseCreditCode()));
        if ((attentionStatus) == 1) {
            // A non-empty re-certification id means a newer application exists. Its row is shown
            // instead of the next button, and loadNewAttentionInfo wires the row's click.
            if (!TextUtils.isEmpty(info.getRecertificationId())) {
                layoutNewAttention.setVisibility(View.VISIBLE);
                tvNext.setVisibility(View.GONE);
                loadNewAttentionInfo(info.getRecertificationId());
            } else {
                layoutNewAttention.setVisibility(View.GONE);
                tvNext.setVisibility(View.VISIBLE);
                tvNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SPUtils.put(AttentionStatusActivity.this, "first_attention", "1");
                        // With no re-certification pending, the next button opens company entry
                        // with no existing record and mode "2".
                        EnterCompanyInfoActivity.start(AttentionStatusActivity.this, null, "2");
                    }
                });
            }
        } else if (attentionStatus == 2) {
            //认证失败
            layoutCertifyFailure.setVisibility(View.VISIBLE);
            tvName.setText(TextUtil.encryptCompanyName(info.getEnterpriseName()));
            tvIdcardNo.setText(TextUtil.encryptIdCard(info.getEnterpriseCreditCode()));
            denyReason.setText(info.getDenialReason());
            createTimeError.setText(info.getApplyTime());
            auditTime.setText(info.getManagerTime());
            tvNext.setVisibility(View.VISIBLE);
            tvNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A failed record with manager status "7" goes back to company entry; any
                    // other failure status opens the attestation choice screen instead.
                    if ("7".equals(info.getManagerStatus())) {
                        EnterCompanyInfoActivity.start(AttentionStatusActivity.this, null, "2");
                    } else {
                        AttestationActivity.launch(AttentionStatusActivity.this);
                    }
                }
            });
        } else if (attentionStatus == 3) {
            //认证中
            layoutCertifing.setVisibility(View.VISIBLE);
            tvName.setText(TextUtil.encryptCompanyName(info.getEnterpriseName()));
            tvIdcardNo.setText(TextUtil.encryptIdCard(info.getEnterpriseCreditCode()));
            // In progress shows only the application time and no next button.
            createTimeCertifing.setText(info.getApplyTime());
        }
    }

    /**
     * The status passed here only sets the first icon; loadAttentionStatus replaces it with the
     * server's value on resume.
     */
    public static void start(Context context, int attentionStatus) {
        Intent intent = new Intent(context, AttentionStatusActivity.class);
        intent.putExtra("atteatation_status", attentionStatus);
        context.startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * If message_click is true the screen just finishes. Otherwise return_type picks the screen to
     * open before finishing; for example 4 opens the wallet, while 0, a missing value or anything
     * above 8 goes to the home screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Read with a false default, so a screen opened without the flag follows the return_type
        // route.
        Boolean isMsgClick = (Boolean) SPUtils.get(this, "message_click", false);
        if (isMsgClick) {
            finish();
        } else {
            switch ((int) SPUtils.get(this, "return_type", 0)) {
                case 1:
                    MyOrderManagerActivity.start(AttentionStatusActivity.this);
                    finish();
                    break;
                case 2:
                    PersonInfoActivity.start(AttentionStatusActivity.this);
                    finish();
                    break;
                case 3:
                    AccountAndSafeActivity.openAccountAndSafe(AttentionStatusActivity.this);
                    finish();
                    break;
                case 4:
                    WallteActivity.start(AttentionStatusActivity.this);
                    finish();
                    break;
                case 5:
                    MyOilCardActivity.start(AttentionStatusActivity.this);
                    finish();
                    break;
                case 6:
                    MyTruckActivity.start((Context) AttentionStatusActivity.this);
                    finish();
                    break;
                case 7:
                    DriverTruckActivity.start(AttentionStatusActivity.this);
                    finish();
                    break;
                case 8:
                    SettingActivity.start(AttentionStatusActivity.this);
                    finish();
                    break;
                default:
                    HomeActivity.launch((Context) AttentionStatusActivity.this);
                    finish();
                    break;
            }
        }
    }

    private void initListeners() {
        // A pull-to-refresh runs the same status load as onResume; both of that load's consumers
        // stop the refresh spinner.
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadAttentionStatus();
            }
        });
        // Follows the same destination rule as onBackPressed, reading message_click and
        // return_type on each click.
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean isMsgClick = (Boolean) SPUtils.get(AttentionStatusActivity.this, "message_click", false);
                if (isMsgClick) {
                    finish();
                } else {
                    switch ((int) SPUtils.get(AttentionStatusActivity.this, "return_type", 0)) {
                        case 1:
                            MyOrderManagerActivity.start(AttentionStatusActivity.this);
                            finish();
                            break;
                        case 2:
                            PersonInfoActivity.start(AttentionStatusActivity.this);
                            finish();
                            break;
                        case 3:
                            AccountAndSafeActivity.openAccountAndSafe(AttentionStatusActivity.this);
                            finish();
                            break;
                        case 4:
                            WallteActivity.start(AttentionStatusActivity.this);
                            finish();
                            break;
                        case 5:
                            MyOilCardActivity.start(AttentionStatusActivity.this);
                            finish();
                            break;
                        case 6:
                            MyTruckActivity.start((Context) AttentionStatusActivity.this);
                            finish();
                            break;
                        case 7:
                            DriverTruckActivity.start(AttentionStatusActivity.this);
                            finish();
                            break;
                        case 8:
                            SettingActivity.start(AttentionStatusActivity.this);
                            finish();
                            break;
                        default:
                            HomeActivity.launch((Context) AttentionStatusActivity.this);
                            finish();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Fetches the status code, keeps a string copy of it in storage and maps it onto
     * attentionStatus. For example, 4 becomes 1 (success), 6 becomes 2 (failure) and 1 becomes 3
     * (in progress); any other code keeps the previous state and icon.
     */
    private void loadAttentionStatus() {
        disposable6 = RxService.createApi(AuthApi.class)
                .getUserStatus()
                .compose(RxHelper.<BaseResult<Integer>>handleResult2())
                .subscribe(new Consumer<BaseResult<Integer>>() {
                    @Override
                    public void accept(BaseResult<Integer> result) throws Exception {
                        // The spinner is stopped before the code check, so it stops even when the
                        // server code is not "0000".
                        if (layoutRefresh != null) {
                            layoutRefresh.finishRefresh();
                        }
                        if ("0000".equals(result.code)) {
                            Integer data = result.data;
                            // Stored as a string under the same key the intent extra uses.
                            SPUtils.put(AttentionStatusActivity.this, "atteatation_status", data + "");
                            if (data == 2 || data == 4) {
                                //认证成功
                                attentionStatus = 1;
                                iv2.setImageResource(R.mipmap.certify_success);
                                if ("1".equals(userType)) {
                                    // The switch-account view shows only on success for user type
                                    // "1"; every other state hides it.
                                    switchAccount.setVisibility(View.VISIBLE);
                                } else {
                                    switchAccount.setVisibility(View.GONE);
                                }
                            } else if (data == 3 || data == 6) {
                                //认证失败
                                attentionStatus = 2;
                                iv2.setImageResource(R.mipmap.certify_error);
                                switchAccount.setVisibility(View.GONE);
                            } else if (data == 1) {
                                //认证中
                                attentionStatus = 3;
                                iv2.setImageResource(R.mipmap.clock);
                                switchAccount.setVisibility(View.GONE);
                            }
                            // Every state-specific panel and the next button are hidden before
                            // refreshRoleView runs. The show methods only make views visible, so
                            // without this a panel from an earlier state would stay on screen.
                            layoutCertifing.setVisibility(View.GONE);
                            tvNext.setVisibility(View.GONE);
                            layoutCertifyFailure.setVisibility(View.GONE);
                            layoutNewAttention.setVisibility(View.GONE);
                            refreshRoleView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // On a network or parsing error only the spinner stops; the last shown
                        // state stays on screen.
                        if (layoutRefresh != null) {
                            layoutRefresh.finishRefresh();
                        }
                    }
                });
    }

    /**
     * Removing message_click means a later visit reads the default false and uses return_type,
     * unless the flag is stored again. Only the subscription currently in disposable6 is disposed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SPUtils.remove(this, "message_click");
        if (disposable6 != null) {
            disposable6.dispose();
        }
    }
}
