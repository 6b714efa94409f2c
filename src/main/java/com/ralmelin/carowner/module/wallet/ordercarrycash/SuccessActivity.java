/*
 * Sends every way out of the screen to the wallet. The title back and done buttons share one
 * listener that opens WallteActivity and then finishes, and the back key runs its normal handling
 * before opening the wallet.
 */
package com.ralmelin.carowner.module.wallet.ordercarrycash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.module.wallet.WallteActivity;

/**
 * Shown after the freight withdrawal has been submitted. Done, title back and the back key all
 * open the wallet and close this screen.
 */
public class SuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carry_cash_success);
        // One listener for both buttons keeps them behaving the same.
        View.OnClickListener toWallet = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WallteActivity.start(SuccessActivity.this);
                finish();
            }
        };
        findViewById(R.id.title_back).setOnClickListener(toWallet);
        findViewById(R.id.bt_done).setOnClickListener(toWallet);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default back handling runs first, then the wallet is started from this activity.
        WallteActivity.start(SuccessActivity.this);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SuccessActivity.class));
    }
}
