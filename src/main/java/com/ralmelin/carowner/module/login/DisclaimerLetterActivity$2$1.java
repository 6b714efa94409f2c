package com.ralmelin.carowner.module.login;

import com.ralmelin.carowner.R;

/**
 * Sets the label to upload_license and enables Next with the enabled background, so the text and
 * the button state change together.
 */
class DisclaimerLetterActivity$2$1 implements Runnable {
    private final DisclaimerLetterActivity activity;

    DisclaimerLetterActivity$2$1(DisclaimerLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
            activity.tvIdcard.setText(activity.getString(R.string.upload_license));
                            activity.tvNext.setEnabled(true);
                            activity.tvNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
    }
}
