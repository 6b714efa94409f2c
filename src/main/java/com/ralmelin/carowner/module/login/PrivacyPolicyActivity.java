/*
 * Privacy-policy screen that leads to login. It shows a text with a tappable, coloured span that
 * opens the policy in a web view, plus agree and disagree actions. Agreeing stores first_enter as
 * false, opens the login screen and closes this one. Disagreeing shows a dialog, and the back
 * title closes the screen.
 */
package com.ralmelin.carowner.module.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.dialog.PrivacyDisagreeDialog;
import com.ralmelin.carowner.module.setting.WebViewActivity;
import com.ralmelin.carowner.utils.SPUtils;

/**
 * @Due 隐私政策页面
 */

public class PrivacyPolicyActivity extends BaseActivity {


  @BindView(R.id.title_back)
  RelativeLayout titleBack;
  @BindView(R.id.title_context)
  TextView titleContext;
  @BindView(R.id.privacy_policy)
  TextView privacyPolicy;
  @BindView(R.id.dont_agree)
  TextView dontAgree;
  @BindView(R.id.agree)
  TextView agree;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_privacy_policy);
    ButterKnife.bind(this);
    // Both helpers need the views bound on the line above, so they must run after
    // ButterKnife.bind.
    setupPrivacyText();
    checkUpdate();
  }

  private void checkUpdate() {
    dontAgree.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        new PrivacyDisagreeDialog(PrivacyPolicyActivity.this).show();
      }
    });
    agree.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // first_enter is saved before the login screen opens, which gets an empty message.
        SPUtils.put(PrivacyPolicyActivity.this,"first_enter",false);
        LoginActivity.start(PrivacyPolicyActivity.this,"");
        finish();
      }
    });
    titleBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  private void setupPrivacyText() {
    SpannableStringBuilder spannableString = new SpannableStringBuilder();
    spannableString.append(getString(R.string.click_privacy_policy));
    // The span covers characters 4 to 11 of the string, since end is exclusive. The string
    // resource must therefore be at least 12 characters long, or setSpan throws
    // IndexOutOfBoundsException.
    int start =  4;
    int end = 12;
    spannableString.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        Intent intent = new Intent(PrivacyPolicyActivity.this, WebViewActivity.class);
        intent.putExtra("web_url","https://static.example/public/help_center/html/protocol_policy/protocol_policy.html");
        startActivity(intent);
      }
    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    privacyPolicy.setText(spannableString);
    // The colour span is added to the same builder after the first setText, so the text is set
    // again below to show it with both spans.
    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4c94ff")), start, end,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // LinkMovementMethod is what passes taps on the ClickableSpan to its onClick; without it the
    // span does nothing when tapped.
    privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
    privacyPolicy.setText(spannableString);
  }

}
