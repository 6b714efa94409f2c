package com.ralmelin.carowner.module.login;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.utils.ToastUtil;

/**
 * Shows the safe_action string as a centred toast for the activity it holds.
 */
class DisclaimerLetterActivity$11$1 implements Runnable {
    private final DisclaimerLetterActivity activity;

    DisclaimerLetterActivity$11$1(DisclaimerLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
            ToastUtil.showShortCenter(activity, activity.getString(R.string.safe_action));
    }
}
