/*
 * Shows the activity_verify_method layout and keeps the phone passed by start under user_phone; no
 * listeners are set.
 */
package com.ralmelin.carowner.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;

public class VerifyMethodActivity extends BaseActivity {

    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_method);

        checkUpdate();
    }

    private void initViews() {
    }

    public static void start(Activity mContext, String phone) {
        Intent intent = new Intent(mContext, VerifyMethodActivity.class);
        intent.putExtra("user_phone", phone);
        mContext.startActivity(intent);
    }

    private void checkUpdate() {
        // Null when the activity is started without the user_phone extra.
        phone = getIntent().getStringExtra("user_phone");
    }
}
