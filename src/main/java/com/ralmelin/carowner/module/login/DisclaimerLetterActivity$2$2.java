package com.ralmelin.carowner.module.login;

import com.ralmelin.carowner.R;

/**
 * Sets upload_error and disables Next with the gray background, the failure counterpart of
 * DisclaimerLetterActivity$2$1.
 */
class DisclaimerLetterActivity$2$2 implements Runnable {
    private final DisclaimerLetterActivity activity;

    DisclaimerLetterActivity$2$2(DisclaimerLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
            activity.tvIdcard.setText(activity.getString(R.string.upload_error));
                            activity.tvNext.setEnabled(false);
                            activity.tvNext.setBackgroundResource(R.drawable.btn_next_gray);
    }
}
