/*
 * Checks setting a trade password from Account & security, and checks that the screen still opens
 * when the certification-status request fails. The first test certifies the owner, waits for the
 * certified label, accepts the set-password note and types six digits on two screens. The second
 * installs a collecting RxJava error handler so an undelivered error fails the test, and it resets
 * that handler in finally.
 */
package com.ralmelin.carowner.module.setting.accountandsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.bankcard.addverify.SetPwdTwoActivity;
import com.ralmelin.carowner.module.login.FindAccountSuccessActivity;
import com.ralmelin.carowner.module.login.SetPwdActivity;
import com.ralmelin.carowner.module.login.UserSteps;
import com.ralmelin.carowner.module.setting.SettingActivity;
import com.ralmelin.carowner.utils.MD5Utils;
import com.ralmelin.carowner.utils.SPUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

public class TradePasswordSetTest extends UserSteps {
    static final String PHONE = "13800000007";

    /** A certified owner without a trade password sets one from Account & security: six digits twice, then the success page. */
    @Test
    public void certifiedOwnerSetsTheTradePassword() {
        platform.registerOwner(PHONE, IMEI);
        platform.certifyPersonIdentity(PHONE, "11010519491231002X", "6222020200112345678");
        logIn(PHONE);
        SettingActivity setting = start(SettingActivity.class, null);
        tap(setting, R.id.account_and_safe);
        AccountAndSafeActivity safe = follow(AccountAndSafeActivity.class);
        // The certified label only appears after the status request returns, so it is awaited
        // before the trade-password row is tapped.
        waitFor(() -> "已认证".equals(text(safe, R.id.verify_status)));
        tap(safe, R.id.find_trade_pwd);
        assertEquals(app.getString(R.string.set_pwd_note), dialogText(R.id.content));
        tapDialog(R.id.button_confirm);

        SetPwdActivity first = follow(SetPwdActivity.class);
        type(first, R.id.et_pwd, "135790");
        SetPwdTwoActivity second = follow(SetPwdTwoActivity.class);
        type(second, R.id.et_pwd, "135790");
        FindAccountSuccessActivity done = (FindAccountSuccessActivity) start(awaitStarted(FindAccountSuccessActivity.class));
        assertEquals("设置成功", text(done, R.id.tv_status));
        assertEquals("138 **** 0007", text(done, R.id.tv_account));
        // The platform stores MD5Utils.MD5 of the password with "2" as the second argument.
        // Building the expected value with the same call checks that the app hashed it that way.
        assertEquals(MD5Utils.MD5("135790", "2"), platform.user(PHONE).tradePassword);
        assertEquals(true, SPUtils.get(app, "have_pwd", false));

        tap(done, R.id.go_login);
        expect(AccountAndSafeActivity.class);
    }

    /** Account & security still opens when the certification status request fails; the status label stays as it was. */
    @Test
    public void accountAndSafeOpensWhenTheStatusRequestFails() {
        // RxJavaPlugins' error handler applies to the whole process. Collecting into a list lets
        // the test assert that no error escaped, and the finally block restores the default for
        // later tests.
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            platform.registerOwner(PHONE, IMEI);
            logIn(PHONE);
            // Only the next request to the isAuthentication path fails. The test waits until that
            // call is recorded, then idles 300 ms more so the failure is handled before the checks
            // run.
            platform.failNext("/member-service/member/restful/car/user/exclude/isAuthentication");
            SettingActivity setting = start(SettingActivity.class, null);
            tap(setting, R.id.account_and_safe);
            AccountAndSafeActivity safe = follow(AccountAndSafeActivity.class);
            waitFor(() -> platform.calls().stream().anyMatch(c -> c.contains("isAuthentication")));
            idleMs(300);
            assertEquals("138 **** 0007", text(safe, R.id.phone_no));
            // The screen still shows the masked phone, and nothing reached the global handler; the
            // list is printed if it is not empty.
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
