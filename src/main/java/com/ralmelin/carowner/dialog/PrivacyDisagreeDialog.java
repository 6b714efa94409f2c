package com.ralmelin.carowner.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ralmelin.carowner.R;

/**
 * Shown when the user declines the privacy policy: the app cannot be used without agreeing. Exit
 * closes the policy screen that opened it; the other button only closes the dialog, so the user
 * can still agree there.
 */
public class PrivacyDisagreeDialog extends CenterDialog {

    private final Activity activity;

    public PrivacyDisagreeDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_disagree);
        findViewById(R.id.tv_exit_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                activity.finish();
            }
        });
        findViewById(R.id.tv_read_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
