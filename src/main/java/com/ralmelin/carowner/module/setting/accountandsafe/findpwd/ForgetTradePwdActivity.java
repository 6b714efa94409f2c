/*
 * Shows the forgot-trade-password screen. start() opens it with a phone number extra. onCreate
 * binds the views, sets the three title texts and reads that extra. The next button then passes
 * the phone on to VerifyCodeActivity with the code "3". If the extra was missing or empty, the
 * click uses the phone stored in preferences under key_phone instead, which defaults to an empty
 * string.
 */
package com.ralmelin.carowner.module.setting.accountandsafe.findpwd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.module.login.VerifyCodeActivity;
import com.ralmelin.carowner.utils.SPUtils;

/**
 * 忘记交易密码
 */

public class ForgetTradePwdActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.second_title)
    TextView secondTitle;

    @BindView(R.id.three_title)
    TextView threeTitle;
    @BindView(R.id.bt_next)
    Button btNext;
    private String userPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_trade_pwd);
        ButterKnife.bind(this);
        initTitles();
        initListeners();
        // This runs after initListeners, but the listener reads userPhone only when clicked, so
        // this order does not change which phone is sent.
        checkUpdate();
    }

    private void checkUpdate() {
        userPhone=getIntent().getStringExtra("user_phone");
    }

    private void initListeners() {
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs on each click, so a missing extra is filled from preferences;
                // once filled, later clicks reuse the stored value.
                if (TextUtils.isEmpty(userPhone)){
                    userPhone= (String) SPUtils.get(ForgetTradePwdActivity.this,"key_phone","");
                }

                VerifyCodeActivity.start(ForgetTradePwdActivity.this,userPhone,"3");
            }
        });
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initTitles() {
        titleContext.setText(getString(R.string.forget_trade_pwd));
        secondTitle.setText(getString(R.string.forget_trade_pwd));
        threeTitle.setText(getString(R.string.remember_trade_pwd));
    }

    /**
     * Callers may pass null here; the next button then falls back to the phone saved under
     * key_phone.
     */
    public static void start(Activity activity, String user_phone){
        Intent intent=new Intent(activity,ForgetTradePwdActivity.class);
        intent.putExtra("user_phone",user_phone);
        activity.startActivity(intent);
    }
}
