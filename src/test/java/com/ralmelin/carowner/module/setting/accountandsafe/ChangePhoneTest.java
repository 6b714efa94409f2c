/*
 * Takes a driver through changing the bound phone from settings: a code to the old number, the new
 * number and its code, the success page, then back to login. enterSmsCode waits for the
 * verification screen the app starts, polls the platform until an SMS code exists for the given
 * number, and types it in. It runs once per number: the old number first, then the new one.
 */
package com.ralmelin.carowner.module.setting.accountandsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.login.FindAccountSuccessActivity;
import com.ralmelin.carowner.module.login.PrivacyPolicyActivity;
import com.ralmelin.carowner.module.login.SetNewPhoneActivity;
import com.ralmelin.carowner.module.login.UserSteps;
import com.ralmelin.carowner.module.login.VerifyCodeActivity;
import com.ralmelin.carowner.module.setting.SettingActivity;
import com.ralmelin.carowner.utils.SPUtils;

import org.junit.Test;

public class ChangePhoneTest extends UserSteps {
    static final String OLD = "13800000010";
    static final String NEW = "13900000010";

    /** Types the SMS code phone received into the code screen the app opened. */
    private void enterSmsCode(String phone) {
        VerifyCodeActivity verify = (VerifyCodeActivity) start(awaitStarted(VerifyCodeActivity.class));
        waitFor(() -> platform.lastSmsCode(phone) != null);
        type(verify, R.id.verify_code, platform.lastSmsCode(phone));
    }

    /** A driver changes the bound phone from Account & security: code to the old phone, new phone, its code, then log in again. */
    @Test
    public void driverChangesTheBoundPhone() {
        String userId = platform.registerDriver(OLD, IMEI);
        // Authentication status and a stored trade-password hash are set under the platform lock
        // before logIn, so the session starts with both.
        synchronized (platform.lock()) {
            platform.user(OLD).authenticationStatus = "2";
            platform.user(OLD).tradePassword = "e14fcd72fc01736928c70c08a0328de5";
        }
        logIn(OLD);
        SPUtils.put(app, "first_enter", false);
        SettingActivity setting = start(SettingActivity.class, null);
        tap(setting, R.id.account_and_safe);
        AccountAndSafeActivity safe = follow(AccountAndSafeActivity.class);
        // The masked form of 13800000010 keeps "138" and "0010" and stars out the middle four
        // digits.
        assertEquals("138 **** 0010", text(safe, R.id.phone_no));
        tap(safe, R.id.change_phone);
        ChangePhoneNowActivity now = follow(ChangePhoneNowActivity.class);
        tap(now, R.id.bt_next);
        enterSmsCode(OLD);

        SetNewPhoneActivity newPhone = (SetNewPhoneActivity) start(awaitStarted(SetNewPhoneActivity.class));
        type(newPhone, R.id.et_phone, NEW);
        tap(newPhone, R.id.tv_next);
        enterSmsCode(NEW);
        FindAccountSuccessActivity done = (FindAccountSuccessActivity) start(awaitStarted(FindAccountSuccessActivity.class));
        assertEquals("修改成功", text(done, R.id.tv_status));
        assertEquals("139 **** 0010", text(done, R.id.tv_account));
        // The account keeps its id under the new number, and the old number no longer finds a
        // user.
        assertEquals(userId, platform.user(NEW).id);
        assertNull(platform.user(OLD));

        tap(done, R.id.go_login);
        expect(PrivacyPolicyActivity.class);
        // Going back to login sets is_change_phone, clears is_login and opens the privacy-policy
        // screen.
        assertEquals(true, SPUtils.get(app, "is_change_phone", false));
        assertEquals(false, SPUtils.get(app, "is_login", false));
    }
}
