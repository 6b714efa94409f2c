/*
 * Shows help text for a user who cannot receive a verification code. The screen offers a button
 * that opens TradePwdActivity and a back control that closes it. onCreate sets the layout and
 * binds the views, then checkUpdate fills the second and third titles from string resources and
 * attaches both click listeners.
 */
package com.ralmelin.carowner.module.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;

/**
 * 无法获取验证码界面
 */

public class CantGetVerifycodeActivity extends BaseActivity {

    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.three_title)
    TextView threeTitle;
    @BindView(R.id.trad_pwd_verify)
    Button tradPwdVerify;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cant_get_verifycode);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind; until then the view fields are null and setText would
        // throw.
        checkUpdate();
    }

    private void checkUpdate() {
        secondTitle.setText(getString(R.string.cant_get_verify_code));
        threeTitle.setText(getString(R.string.resolve_cant_get_code));
        tradPwdVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens TradePwdActivity with an empty string and the value 1.
                TradePwdActivity.start(CantGetVerifycodeActivity.this,"","1");
            }
        });
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back simply closes this screen and returns to whatever started it.
                finish();
            }
        });
    }
}
