package com.ralmelin.carowner.module.login;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.utils.ToastUtil;

/**
 * Shows the save_album_success string as a centred toast for the activity it holds.
 */
class DisclaimerLetterActivity$11$2 implements Runnable {
    private final DisclaimerLetterActivity activity;

    DisclaimerLetterActivity$11$2(DisclaimerLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
            ToastUtil.showShortCenter(activity, activity.getString(R.string.save_album_success));
    }
}
