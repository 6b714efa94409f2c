/*
 * Lets the user edit their user name. start() passes the user id and the current name, and
 * checkUpdate loads the name into the field along with the user type stored in preferences.
 * Confirm checks the trimmed text for emptiness, then StringUtils.isName, then length, showing a
 * CancelDialog at the first failure before submitName calls the update API. A userType of "1"
 * picks updateCarUserName and any other value picks updateDriverUserName. On success the new name
 * is written into the application's LoginResult, a Sentinel event is posted and the screen closes,
 * while onDestroy disposes any pending request.
 */
package com.ralmelin.carowner.module.setting.changename;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.base.BaseApplication;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.event.Sentinel;
import com.ralmelin.carowner.https.api.DriverUserApi;
import com.ralmelin.carowner.https.htttpUtils.ApiException;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.response.LoginResult;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.ListenerUtil;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.StringUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改用户名
 */
public class ChangeNameActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_confim)
    TextView tvConfim;
    /**
     * Holds only the most recent submit request, so onDestroy can dispose it and a reply arriving
     * after the screen is gone reaches neither consumer.
     */
    private Disposable disposable20;
    private CancelDialog noticeDialog;
    /**
     * Read once in checkUpdate; when nothing is stored it is the empty default, which takes the
     * driver branch in submitName.
     */
    private String userType;
    /**
     * Taken from the start() extra and sent unchanged with the update call; it is null if the
     * extra was not supplied.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);
        ButterKnife.bind(this);
        checkUpdate();
        showKeyboardDelayed(etName,this);

    }

    public void checkUpdate() {

        titleContext.setText(getString(R.string.change_user_name));
        userId=getIntent().getStringExtra("user_id");
        // The default "" passed to SPUtils.get lets the String cast succeed even when no user type
        // has been saved.
        userType= (String) SPUtils.get(this,"user_type","");

        //名字
        ListenerUtil.initnameListenter(tvConfim,ivClear,etName);
        etName.setText(getIntent().getStringExtra("user_name"));

    }


    @OnClick({R.id.title_back, R.id.iv_clear, R.id.tv_confim})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.iv_clear:
                // Clearing the text also hides the clear icon at once and refocuses the field for
                // typing.
                etName.setText("");
                ivClear.setVisibility(View.INVISIBLE);
                showKeyboardDelayed(etName,this);
                break;
            case R.id.tv_confim:
                // Trimming makes a name of only spaces count as empty, for example "   " becomes
                // "" and gets the empty-name dialog.
                String s = etName.getText().toString().trim();
                if (StringUtils.isEmpty(s)){
                    noticeDialog = new CancelDialog(getString(R.string.notice), "用户名不能为空", this, null);
                    noticeDialog.show();
                }else {
                    // The keyboard is hidden before checkName, so it stays hidden even when
                    // validation then shows a dialog.
                    hideKeyboard();
                    checkName(s);
                }
                //修改
                break;
        }
    }

    private void checkName(String s) {
        //正则校验
        if (!StringUtils.isName(s)){
            noticeDialog = new CancelDialog(getString(R.string.notice), "用户名格式不正确", this, null);
            noticeDialog.show();
            return;
        }
        // Length is as measured by StringUtils.String_length. Values of 1 or less and 11 or more
        // are rejected, so 2 and 10 pass and 11 fails.
        int i = StringUtils.String_length(s);
        if (i <= 1||i>=11){
            noticeDialog = new CancelDialog(getString(R.string.notice), "用户名长度应为2到10个字符", this, null);
            noticeDialog.show();
            return;
        }
        submitName(s);
    }

    private void submitName(String name) {

        // The progress dialog is hidden in both the success and error consumers; either path that
        // lost that call would leave it showing.
        CustomProgress.show(this, getString(R.string.data_loading), true);
        if ("1".equals(userType)){
            // The consumers are raw, so each casts its argument: the emitted value to BaseResult
            // and the error to Throwable.
            disposable20= RxService.createApi(DriverUserApi.class).updateCarUserName(userId,name).compose(RxHelper.handleResult2())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleResult((BaseResult) o);
                        }

                        public void handleResult(BaseResult baseResult) throws Exception {
                            CustomProgress.hideDialog();
                            // Shows whatever message the server returned in the result.
                            ToastUtil.showShortCenter(ChangeNameActivity.this,baseResult.msg);
                            // LoginResult is changed in place and stored back, so later readers of
                            // the application's copy see the new name without another login.
                            LoginResult loginResult = BaseApplication.getInstance().getLoginResult();
                            //user
                            if ("1".equals(userType)){
                                loginResult.carUser.setUserName(name);
                            }else {
                                loginResult.driverUser.setUserName(name);
                            }
                            BaseApplication.getInstance().setLoginResult(loginResult);

                            //刷新
                            EventBus.getDefault().post(new Sentinel());
                            finish();

                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleError((Throwable) o);
                        }

                        public void handleError(Throwable throwable) throws Exception {
                            CustomProgress.hideDialog();
                            // Only ApiException messages are shown; any other error just closes
                            // the progress dialog and leaves the screen open for another try.
                            if (throwable instanceof ApiException) {
                                ToastUtil.showShortCenter(ChangeNameActivity.this,((ApiException) throwable).getMessage());
                            }
                        }
                    });
        }else {
            // Any userType other than "1", including the empty default, uses the driver endpoint;
            // its handlers match those of the branch above.
            disposable20= RxService.createApi(DriverUserApi.class).updateDriverUserName(userId,name).compose(RxHelper.handleResult2())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleResult((BaseResult) o);
                        }

                        public void handleResult(BaseResult baseResult) throws Exception {
                            CustomProgress.hideDialog();
                            ToastUtil.showShortCenter(ChangeNameActivity.this,baseResult.msg);
                            LoginResult loginResult = BaseApplication.getInstance().getLoginResult();
                            //user
                            if ("1".equals(userType)){
                                loginResult.carUser.setUserName(name);
                            }else {
                                // Here userType is never "1", so driverUser receives the new name.
                                loginResult.driverUser.setUserName(name);
                            }
                            BaseApplication.getInstance().setLoginResult(loginResult);

                            //刷新
                            EventBus.getDefault().post(new Sentinel());
                            finish();

                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleError((Throwable) o);
                        }

                        public void handleError(Throwable throwable) throws Exception {
                            CustomProgress.hideDialog();
                            if (throwable instanceof ApiException) {
                                ToastUtil.showShortCenter(ChangeNameActivity.this,((ApiException) throwable).getMessage());
                            }
                        }
                    });

        }


    }

    /**
     * The id and name become the user_id and user_name extras read in checkUpdate.
     */
    public static void start(Activity activity,String id,String name){
        Intent intent=new Intent(activity,ChangeNameActivity.class);
        intent.putExtra("user_id",id);
        intent.putExtra("user_name",name);
        activity.startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field stays null if confirm never reached submitName, hence the check.
        if (disposable20!=null){
            disposable20.dispose();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen loses the foreground, not just on confirm.
        hideKeyboard();
    }
}
