/*
 * Screen for users who cannot log in. It shows three fixed titles, reads the phone number passed
 * through start and offers two ways forward. One button opens a call screen for users who get no
 * verification code. The other, wired in onResume, reads a stored attestation type and either
 * opens a trade-password screen or asks the server for an exemption-letter status, then routes by
 * that status. The pending request is held in subscription and disposed in onDestroy.
 */
package com.ralmelin.carowner.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.https.api.LoginApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.module.certificationcompany.DisclaimerErrorActivity;
import com.ralmelin.carowner.module.login.dontgetverifycode.NoVerifyCodeCallActivity;
import com.ralmelin.carowner.module.setting.accountandsafe.DisclaimerSuccessActivity;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.SPUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * @Due 登录遇到问题
 */

public class LoginProblemActivity extends BaseActivity {


  @BindView(R.id.title_back)
  RelativeLayout titleBack;
  @BindView(R.id.title_context)
  TextView titleContext;
  @BindView(R.id.second_title)
  TextView secondTitle;
  @BindView(R.id.three_title)
  TextView threeTitle;
  @BindView(R.id.cant_get_verify_code)
  Button cantGetVerifyCode;
  @BindView(R.id.change_new_phone)
  Button changeNewPhone;


  private String userPhone;
  private Disposable subscription;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login_problem);
    // Must run after setContentView and before the helpers below, because they use the bound
    // views.
    ButterKnife.bind(this);
    checkUpdate();
    readPhone();
    setClickListeners();
  }

  /**
   * The phone travels under the key user_phone, which readPhone reads back; a null message leaves
   * userPhone null.
   */
  public static void start(Activity activity, String message) {
    Intent intent = new Intent(activity, LoginProblemActivity.class);
    intent.putExtra("user_phone", message);
    activity.startActivity(intent);
  }

  private void checkUpdate() {
    titleContext.setText(getString(R.string.login_meet_problem));
    secondTitle.setText(getString(R.string.meet_login_problem));
    threeTitle.setText(getString(R.string.sorry_for_login_problem));
  }

  /**
   * 读取手机号
   */
  private void readPhone() {
    userPhone = getIntent().getStringExtra("user_phone");
  }


  /**
   * Shows a progress dialog, then asks the server for the exemption-letter status of phone; both
   * the success handler and the error handler hide the dialog before doing anything else.
   */
  private void checkDisclaimer(String phone) {

    CustomProgress.show(this);
    subscription = RxService.createApi(LoginApi.class)
      .getExemptionLetterVerification(phone)
      .compose(RxHelper.handleResult2())
      .subscribe(new Consumer() {
        @Override
        public void accept(Object o) throws Exception {
          handleResult((BaseResult<String>) o);
        }

        private void handleResult(BaseResult<String> result) throws Exception {
          CustomProgress.hideDialog();
          // Only code "0000" leads anywhere; any other code, or a data value other than "0" to
          // "3", just closes the dialog and leaves the user on this screen.
          if ("0000".equals(result.code)) {
            switch (result.data) {
              case "0":
                DisclaimerLetterActivity.start(LoginProblemActivity.this, phone, "2");
                break;
              case "1":
                DisclaimerStatusActivity.start(LoginProblemActivity.this, phone);
                break;
              case "2": //审核成功
                DisclaimerSuccessActivity.start(LoginProblemActivity.this, phone);
                break;
              case "3": //审核失败
                DisclaimerErrorActivity.start(LoginProblemActivity.this, phone);
                break;
            }
          }
        }
      }, new Consumer() {
        @Override
        public void accept(Object o) throws Exception {
          handleError((Throwable) o);
        }

        private void handleError(Throwable error) throws Exception {
          CustomProgress.hideDialog();
          // Every error that reaches the stream ends here with the same fixed toast, whatever its
          // cause.
          Toast.makeText(LoginProblemActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }
      });
  }

  private void setClickListeners() {
    // Only these two listeners are set once; the change-phone button is wired in onResume instead.
    cantGetVerifyCode.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        NoVerifyCodeCallActivity.start(LoginProblemActivity.this, "1");
      }
    });
    titleBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }


  @Override
  protected void onResume() {
    super.onResume();

    // Runs on every resume, and each call replaces the earlier listener, so the button never has
    // more than one.
    changeNewPhone.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // attestation_type defaults to "0" when unset. "1" opens the trade-password screen in mode
        // "2", "2" runs checkDisclaimer, and any other value only writes in_app as false, which
        // happens before either branch.
        String attestationType = (String) SPUtils.get(LoginProblemActivity.this, "attestation_type", "0");
        SPUtils.put(LoginProblemActivity.this, "in_app", false);
        if ("1".equals(attestationType)) {
          TradePwdActivity.start(LoginProblemActivity.this, userPhone, "2");
        } else if ("2".equals(attestationType)) {
          checkDisclaimer(userPhone);
        }
      }
    });

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Disposing stops a pending status request, so its handlers do not open screens from a
    // destroyed activity.
    if (subscription != null)
      subscription.dispose();
  }
}
