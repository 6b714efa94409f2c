/*
 * Screen where the user enters a new phone number. The server checks the number before the app
 * moves on to a verification-code screen in mode "4". The number is spaced while typing, and the
 * spaces are stripped before sending. The stored user_type picks the check: "2" calls
 * verifyDriverMobile and anything else calls verifyCarUserMobile. Each check first disposes the
 * pending one held in the shared subscription, which onDestroy also disposes.
 */
package com.ralmelin.carowner.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.https.api.SmsApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.utils.ListenerUtil;
import com.ralmelin.carowner.utils.SPUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * @Due 设置新手机号页面
 */

public class SetNewPhoneActivity extends BaseActivity {


  @BindView(R.id.title_back)
  RelativeLayout titleBack;
  @BindView(R.id.title_context)
  TextView titleContext;
  @BindView(R.id.second_title)
  TextView secondTitle;
  @BindView(R.id.three_title)
  TextView threeTitle;
  @BindView(R.id.tv_2)
  TextView tv2;
  @BindView(R.id.et_phone)
  EditText etPhone;
  @BindView(R.id.iv_clear)
  ImageView ivClear;
  @BindView(R.id.tv_next)
  Button tvNext;


  private Disposable subscription;
  /**
   * Read from the user_phone extra in checkUpdate; start puts no extras, so it is null when the
   * screen is opened through start.
   */
  private String userPhone;
  /**
   * Written by onTextChanged and read by afterTextChanged for the same edit; it is true only when
   * exactly one character was inserted.
   */
  private boolean phoneFormatting;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_phone);
    ButterKnife.bind(this);

    checkUpdate();
    showKeyboardDelayed(etPhone,this);
  }


  private void checkUpdate() {
    secondTitle.setText(getString(R.string.set_new_phone));
    threeTitle.setText(getString(R.string.enter_you_now_phone));
    ListenerUtil.initphoneListenter(tvNext, ivClear, etPhone);
    userPhone = getIntent().getStringExtra("user_phone");
    ivClear.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Clearing the text also fires the watcher below with count 0, so no reformatting is
        // attempted.
        etPhone.setText("");
        ivClear.setVisibility(View.INVISIBLE);
        etPhone.requestFocus();
      }
    });

    tvNext.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if ("2".equals((String) SPUtils.get(SetNewPhoneActivity.this, "user_type", ""))) {
          // Spaces are removed before sending, so a field showing "123 4567 8901" is sent as
          // "12345678901".
          requestNewPhoneCode(etPhone.getText().toString().replace(" ", ""));
        } else {
          requestPhoneCode(etPhone.getText().toString().replace(" ", ""));
        }
      }
    });
    titleBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    etPhone.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count is the number of characters just inserted. Typing one digit gives 1 and sets the
        // flag. A deletion gives 0 and a multi-character paste gives more than 1, so both skip
        // formatting.
        if (count == 1) {
          phoneFormatting = true;
        } else {
          phoneFormatting = false;
        }
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // The null check covers the field having been cleared by unbind.
        if (phoneFormatting && etPhone != null) {
          ListenerUtil.addPhoneSpace(s.toString(), etPhone);
        }
      }
    });
  }


  /**
   * 校验手机号，成功后进入验证码页面
   *
   * @param phone
   */
  private void requestPhoneCode(String phone) {
    // Disposing the earlier request first means only the latest tap's result can open the next
    // screen.
    if (subscription != null)
      subscription.dispose();
    subscription = RxService.createApi(SmsApi.class)
      .verifyCarUserMobile(phone)
      .compose(RxHelper.handleResult2())
      .subscribe(new Consumer() {
        @Override
        public void accept(Object o) throws Exception {
          handleResult((BaseResult) o);
        }

        private void handleResult(BaseResult result) throws Exception {
          if ("0000".equals(result.code)) {
            // The number is read again from the field, not taken from phone, so any edit made
            // while the request ran is what gets passed on.
            VerifyCodeActivity.start(SetNewPhoneActivity.this, etPhone.getText().toString().replace(" ", ""), "4");
            finish();
          } else {
            // Any other code shows the server's message in a dialog and keeps the user here to
            // correct the number.
            new CancelDialog(null, result.msg, SetNewPhoneActivity.this, null).show();
          }
        }
      });
  }

  /**
   * 校验手机号（user_type 为 2），成功后进入验证码页面
   */
  private void requestNewPhoneCode(String phone) {
    if (subscription != null)
      subscription.dispose();
    subscription = RxService.createApi(SmsApi.class)
      .verifyDriverMobile(phone)
      .compose(RxHelper.handleResult2())
      .subscribe(new Consumer() {
        @Override
        public void accept(Object o) throws Exception {
          handleResult((BaseResult) o);
        }

        private void handleResult(BaseResult result) throws Exception {
          // Handles success and failure the same way as requestPhoneCode; only the server check
          // differs.
          if ("0000".equals(result.code)) {
            VerifyCodeActivity.start(SetNewPhoneActivity.this, etPhone.getText().toString().replace(" ", ""), "4");
            finish();
          } else {
            new CancelDialog(null, result.msg, SetNewPhoneActivity.this, null).show();
          }
        }
      });
  }

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, SetNewPhoneActivity.class);
    activity.startActivity(intent);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Hides the keyboard whenever the screen leaves the foreground, for example when the code
    // screen opens.
    hideKeyboard();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops a pending number check, so its handler cannot open a screen or dialog after the
    // activity is destroyed.
    if (subscription != null)
      subscription.dispose();
  }
}
