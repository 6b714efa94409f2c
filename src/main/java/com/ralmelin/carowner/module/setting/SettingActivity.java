/*
 * Drives a settings screen whose rows and sign-out button depend on login state, user type and
 * verification status kept in shared preferences. onStart re-reads those preferences through
 * refreshViews, and row clicks go through onClick, which puts some rows behind checkLoggedIn. For
 * the driver-only safety row, checkAttestationStatus either lets the click through or fills
 * verifyMessage, verifyButtonText and pendingAction, and a confirm dialog later hands these to
 * handlePendingAction to choose the next screen. Network calls go through RxService and keep their
 * Disposable in subscription, which onDestroy disposes. Sign-out first asks the server about
 * managed vehicles, then clearLoginState wipes local state and returns to the home screen.
 */
package com.ralmelin.carowner.module.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.dialog.ConfirmDialog;
import com.ralmelin.carowner.entity.DriverUser;
import com.ralmelin.carowner.entity.TruckInfoEntity;
import com.ralmelin.carowner.https.api.DriverUserApi;
import com.ralmelin.carowner.https.api.MemberApi;
import com.ralmelin.carowner.https.api.TruckApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.module.certificationcompany.AttestationActivity;
import com.ralmelin.carowner.module.certificationperson.AttentionStatusActivity;
import com.ralmelin.carowner.module.home.HomeActivity;
import com.ralmelin.carowner.module.login.LoginActivity;
import com.ralmelin.carowner.module.setting.accountandsafe.AccountAndSafeActivity;
import com.ralmelin.carowner.module.setting.question.QuestionActivity;
import com.ralmelin.carowner.moduledriver.attention.CertifyDriverActivity;
import com.ralmelin.carowner.moduledriver.safeaction.EmergencyPeopleActivity;
import com.ralmelin.carowner.service.UploadJobService;
import com.ralmelin.carowner.utils.DataCleanUtil;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SettingActivity extends BaseActivity {


    /**
     * These view fields are filled in by the generated SettingActivity_ViewBinding when
     * ButterKnife.bind runs in onCreate, so they are null before that call.
     */
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.first_row)
    TextView firstRow;
    @BindView(R.id.account_and_safe)
    RelativeLayout accountAndSafe;
    @BindView(R.id.second_row)
    TextView secondRow;
    @BindView(R.id.safe_action)
    RelativeLayout safeAction;
    @BindView(R.id.new_version)
    TextView newVersion;
    @BindView(R.id.usual_address)
    RelativeLayout usualAddress;
    @BindView(R.id.clear_cache)
    RelativeLayout clearCache;
    @BindView(R.id.help_center)
    RelativeLayout helpCenter;
    @BindView(R.id.good_reputation)
    RelativeLayout goodReputation;
    @BindView(R.id.legal_notices)
    RelativeLayout legalNotices;
    @BindView(R.id.about_fentong)
    RelativeLayout aboutFentong;
    @BindView(R.id.sign_out)
    Button signOut;
    @BindView(R.id.cache_size)
    TextView cacheSize;

    /**
     * Last cache size text read from DataCleanUtil; if a later read throws, this old value stays
     * and is shown again.
     */
    String cacheSizeText = null;
    /**
     * Holds only the most recently started request; signOut and checkQuestionnaire each overwrite
     * it, and onDestroy disposes whatever it holds at that moment.
     */
    private Disposable subscription;
    /**
     * Copy of the is_login preference, refreshed on every onStart; checkLoggedIn reads this field,
     * not the preference.
     */
    private boolean isLoggedIn;
    private String attestationStatus;
    /**
     * User type from preferences: "2" shows the safety row and selects the driver branches in
     * checkAttestationStatus, "1" hides the row.
     */
    private String userType;
    /**
     * verifyButtonText and verifyMessage are written only inside checkAttestationStatus's switch
     * cases, so for a status with no case they keep their earlier values, or null.
     */
    private String verifyButtonText;
    private String verifyMessage;
    // 发现没有认证后，得记住到底是点击了哪个item会弹出来这个框的。
    private int pendingAction = -1;// 0-认证咯，1-查看认证状态，3-查看认证状态，5查看认证状态，6查看认证状态。10-关注注册，11-查看关注状态，13-查看关注状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which looks the fields up in the
        // inflated layout, and checkUpdate needs the bound titleContext.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        checkUpdate();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshing here rather than in onCreate means that coming back from LoginActivity or a
        // verification screen picks up the new login state and user type.
        refreshViews();
    }

    /**
     * Sets only the screen title.
     */
    private void checkUpdate() {
        titleContext.setText(getString(R.string.setting));
    }

    private void refreshViews() {
        // The cast assumes is_login holds a Boolean; the sign-out button is shown only when it is
        // true.
        isLoggedIn = (boolean) SPUtils.get(this, "is_login", false);
        if (!isLoggedIn) {
            signOut.setVisibility(View.GONE);
        } else {
            signOut.setVisibility(View.VISIBLE);
        }

        // A failure while computing the cache size is only logged, and cacheSize keeps its
        // previous text.
        try {
            cacheSizeText = DataCleanUtil.getTotalCacheSize(this);
            cacheSize.setText(cacheSizeText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        userType = (String) SPUtils.get(this, "user_type", "");
        // For drivers a listener is set directly on safeAction. It replaces the debounced one
        // installed by the view binding, so onClick's safe_action case is not reached for them,
        // and each onStart installs a new listener in place of the last.
        if ("2".equals(userType)) {
            safeAction.setVisibility(View.VISIBLE);
            safeAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked first, then verification; a false result from either shows
                    // a dialog and nothing opens. checkAttestationStatus must run before the
                    // dialog is built because it fills verifyMessage and verifyButtonText.
                    if (checkLoggedIn()) {
                        if (checkAttestationStatus()) {
                            startActivity(new Intent(SettingActivity.this, EmergencyPeopleActivity.class));
                        } else {
                            ConfirmDialog confirmDialog = new ConfirmDialog(null, verifyMessage, SettingActivity.this, (verifyButtonText), null);
                            confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void confirm() {
                                    handlePendingAction();
                                }

                                @Override
                                public void cancel() {

                                }
                            });

                            confirmDialog.show();
                        }

                    }

                }
            });

        } else if ("1".equals(userType)) {
            // For any other user type, including the empty default, visibility stays as the layout
            // declares it.
            safeAction.setVisibility(View.GONE);
        }

    }

    // 未登录时弹框提示去登录
    private boolean checkLoggedIn() {
        // Returns false after showing a dialog whose confirm opens LoginActivity; callers do
        // nothing on false, and the next onStart refreshes isLoggedIn.
        if (!isLoggedIn) {
            ConfirmDialog confirmDialog = new ConfirmDialog(null, getString(R.string.havent_login), this, getString(R.string.go_login), null);
            confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void confirm() {
                    LoginActivity.start(SettingActivity.this, null);
                }

                @Override
                public void cancel() {

                }
            });
            confirmDialog.show();
            return false;
        }
        return true;
    }

    private void loadDriverUser(String userId) {
        subscription = RxService.createApi(DriverUserApi.class)
                .getDriverById(userId)
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<DriverUser>() {
                    @Override
                    public void accept(DriverUser driverUser) throws Exception {

                    }
                });
    }

    /**
     * Every case first stores return_type 8 in preferences and then opens the next screen. Codes
     * 1, 5 and 11 open AttentionStatusActivity with 3, codes 3, 6 and 13 open it with 2, code 0
     * opens AttestationActivity and code 10 opens CertifyDriverActivity. The starting value -1, or
     * any value without a case, does nothing. Example: a non-driver with status "3" gets
     * pendingAction 3 and lands on AttentionStatusActivity.start(this, 2).
     */
    private void handlePendingAction() {

        switch (pendingAction) {

            case 0:
                SPUtils.put(this, "return_type", 8);
                startActivity(new Intent(SettingActivity.this, AttestationActivity.class));
                break;

            case 1:
                SPUtils.put(this, "return_type", 8);
                AttentionStatusActivity.start(this, 3);
                break;

            case 3:
                SPUtils.put(this, "return_type", 8);
                AttentionStatusActivity.start(this, 2);
                break;

            case 5:
                SPUtils.put(this, "return_type", 8);
                AttentionStatusActivity.start(this, 3);
                break;

            case 6:
                SPUtils.put(this, "return_type", 8);
                AttentionStatusActivity.start(this, 2);
                break;

            case 10:
                SPUtils.put(this, "return_type", 8);
                //跳转到关注注册页面
                SPUtils.put(this, "first_attention", "0");
                startActivity(new Intent(this, CertifyDriverActivity.class));
                break;

            case 11:
                SPUtils.put(this, "return_type", 8);
                AttentionStatusActivity.start(this, 3);
                break;

            case 13:
                SPUtils.put(this, "return_type", 8);
                AttentionStatusActivity.start(this, 2);
                break;

        }

    }

    /**
     * Reads the status from preferences on every call; "2" or "4" passes for any user type.
     * Otherwise it returns false and, when the status has a case, prepares the dialog text and
     * pendingAction: drivers map "0", "1", "3" to 10, 11, 13, and all others map "0", "1", "3",
     * "5", "6" to 0, 1, 3, 5, 6.
     */
    private boolean checkAttestationStatus() {
        attestationStatus = (String) SPUtils.get(this, "atteatation_status", "");

        if ("2".equals(attestationStatus) || "4".equals(attestationStatus)) {
            return true;
        }

        if ("2".equals(userType)) {
            // 司机未通过认证时，按认证状态设置弹框文案和后续跳转
            switch (attestationStatus) {

                case "0":
                    verifyMessage = getString(R.string.cant_do_this_before_verify);
                    verifyButtonText = getString(R.string.go_attention);
                    pendingAction = 10;
                    break;

                case "1":
                    pendingAction = 11;
                    verifyMessage = getString(R.string.after_verify_can_do);
                    verifyButtonText = getString(R.string.look_attention);
                    break;

                case "3":
                    verifyMessage = getString(R.string.error_verify_cant_do);
                    verifyButtonText = getString(R.string.look_attention);
                    pendingAction = 13;
                    break;

            }
        } else {
            switch (attestationStatus) {

                case "0":
                    verifyMessage = getString(R.string.cant_do_this_before_verify);
                    verifyButtonText = getString(R.string.go_attention);
                    pendingAction = 0;
                    break;

                case "1":
                    verifyMessage = getString(R.string.after_verify_can_do);
                    verifyButtonText = getString(R.string.look_attention);
                    pendingAction = 1;
                    break;

                case "3":
                    verifyMessage = getString(R.string.error_verify_cant_do);
                    verifyButtonText = getString(R.string.look_attention);
                    pendingAction = 3;
                    break;

                case "5":
                    verifyMessage = getString(R.string.after_verify_can_do);
                    verifyButtonText = getString(R.string.look_attention);
                    pendingAction = 5;
                    break;

                case "6":
                    verifyMessage = getString(R.string.error_verify_cant_do);
                    verifyButtonText = getString(R.string.look_attention);
                    pendingAction = 6;
                    break;
            }
        }


        return false;
    }


    /**
     * Only ids listed here reach this method. usual_address is listed but has no case, and the
     * safe_action and new_version cases do nothing, so clicks on those rows have no effect.
     * idea_feedback has no field and is bound only for clicks.
     */
    @OnClick({R.id.title_back, R.id.account_and_safe, R.id.safe_action, R.id.new_version, R.id.usual_address, R.id.clear_cache, R.id.help_center, R.id.good_reputation, R.id.legal_notices, R.id.about_fentong, R.id.sign_out, R.id.idea_feedback})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.account_and_safe:
                if (checkLoggedIn()) {
                    intent = new Intent(this, AccountAndSafeActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.safe_action:
                break;
            case R.id.new_version:
                break;
            case R.id.clear_cache:
                // The dialog gets a title and a message but null button text; the cache is cleared
                // only on confirm.
                ConfirmDialog confirmDialog = new ConfirmDialog(getString(R.string.confirm_delete_cache), getString(R.string.clear_cache_notice), this, null, null);
                confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void confirm() {
                        // Clears first, then recomputes the size; if recomputing throws, the
                        // pre-clear text is shown again while the success toast still appears.
                        DataCleanUtil.clearAllCache(SettingActivity.this);
                        try {
                            cacheSizeText = DataCleanUtil.getTotalCacheSize(SettingActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cacheSize.setText(cacheSizeText);
                        ToastUtil.showShortCenter(SettingActivity.this, getString(R.string.clear_cache_success));
                    }

                    @Override
                    public void cancel() {

                    }
                });
                confirmDialog.show();
                break;
            case R.id.help_center:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("web_title", "帮助中心");
                // Drivers ("2") get the driver help page; every other type, including empty, gets
                // the other help page.
                if ("2".equals(userType)) {
                    intent.putExtra("web_url", "https://static.example/public/help_center/html/driver/index.html");
                } else {
                    intent.putExtra("web_url", "https://static.example/public/help_center/html/car/index.html");
                }
                startActivity(intent);
                break;
            case R.id.good_reputation:
                // good_reputation and legal_notices open the same page and pass no web_title
                // extra.
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("web_url", "https://static.example/public/help_center/html/protocol_policy/protocol_policy.html");
                startActivity(intent);
                break;
            case R.id.legal_notices:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("web_url", "https://static.example/public/help_center/html/protocol_policy/protocol_policy.html");
                startActivity(intent);
                break;
            case R.id.about_fentong:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.sign_out:
                // Local state is cleared inside signOut's callbacks, after the vehicle request
                // answers or fails, so sign-out still completes when the network is down.
                signOut();
                break;
            case R.id.idea_feedback:
                if (checkLoggedIn()) {
                    checkQuestionnaire();
                }
                break;
        }
    }


    private void signOut() {
        //请求车辆管理列表的接口，看看车辆管理有没有数据，有的话需要删除关注位置。
        subscription = RxService.createApi(TruckApi.class)
                .getDriverManageCar()
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<TruckInfoEntity>>() {
                    @Override
                    public void accept(BaseResult<TruckInfoEntity> baseResult) throws Exception {
                        // Only a "0000" code with non-null data starts the insertVehiclePosition
                        // call with type "2". That inner request is not stored in subscription and
                        // is not waited on, so clearLoginState runs right after it starts.
                        if ("0000".equals(baseResult.code) && baseResult.data != null) {
                            //可以请求取消关注位置了，这里关注车辆传类型为2.
                            String userId = (String) SPUtils.get(SettingActivity.this, "user_id", "");
                            RxService.createApi(MemberApi.class)
                                    .insertVehiclePosition(userId, "2")
                                    .compose(RxHelper.handleResult2())
                                    .subscribe(new Consumer<BaseResult>() {
                                        @Override
                                        public void accept(BaseResult baseResult) throws Exception {
                                            //不管成不成功，这里都不做处理。该清理的东西总归还是要清理掉。
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            throwable.printStackTrace();
                                        }
                                    });
                        }
                        clearLoginState();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        clearLoginState();
                    }
                });


    }


    //清理一波登录的用户信息
    private void clearLoginState() {
        // Upload jobs are cancelled and the service stopped before preferences are cleared. Other
        // activities are then closed and HomeActivity launched, the token header is set to empty,
        // the JPush alias is deleted with sequence 1 and notifications cleared, and this screen
        // finishes last.
        UploadJobService.cancelAllJobs(this);
        UploadJobService.stopService(this);
        SPUtils.clear(this);
        BaseActivity.finishAllExceptMain();
        HomeActivity.launch((Context) this);
        RxService.addHeader("token", "");
        // 删除jpush的别名
        JPushInterface.deleteAlias(this, 1);
        JPushInterface.clearAllNotifications(this);
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no request has been started on this screen.
        if (subscription != null)
            subscription.dispose();
    }

    /**
     * Static helper that opens this screen from any Activity.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));

    }

    //跳转到问卷调查列表页面
    private void checkQuestionnaire() {
        // Code "0000" opens the questionnaire list. Any other code shows the server's msg in a
        // CancelDialog, and network errors are only logged, so the user sees nothing in that case.
        subscription = RxService.createApi(MemberApi.class)
                .checkFeedback()
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        if ("0000".equals(baseResult.code)) {
                            QuestionActivity.start(SettingActivity.this);
                        } else {
                            new CancelDialog(null, baseResult.msg, SettingActivity.this, null).show();
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }


}
