/*
 * Walks an owner whose phone is lost through recovering the account, and also checks the help line
 * and the refusals on the same screens. Each step taps or types on the current screen and then
 * starts the screen the app opened. It uses follow when that screen opens at once and awaitStarted
 * when it opens only after a platform reply. Results are checked in the platform's user records
 * and in the values the app saved through SPUtils.
 */
package com.ralmelin.carowner.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.home.MainActivity;
import com.ralmelin.carowner.module.login.dontgetverifycode.NoVerifyCodeCallActivity;
import com.ralmelin.carowner.utils.MD5Utils;
import com.ralmelin.carowner.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;

public class AccountRecoveryTest extends UserSteps {
    /**
     * OLD and NEW share the last four digits 0011, so the success screen masks NEW as 139 ****
     * 0011: the first three digits, four stars, then the last four.
     */
    static final String OLD = "13800000011";
    static final String NEW = "13900000011";

    @Before
    public void policyAgreedBefore() {
        // Marks the privacy policy as already agreed before each test.
        SPUtils.put(app, "first_enter", false);
    }

    /** Types the SMS code phone received into the code screen the app opened. */
    private VerifyCodeActivity enterSmsCode(String phone) {
        // The SMS is sent only after the code screen opens, so this waits until the platform has
        // recorded a code for phone before typing the latest one.
        VerifyCodeActivity verify = (VerifyCodeActivity) start(awaitStarted(VerifyCodeActivity.class));
        waitFor(() -> platform.lastSmsCode(phone) != null);
        type(verify, R.id.verify_code, platform.lastSmsCode(phone));
        return verify;
    }

    /** The old phone is lost: the certified owner confirms it, proves the account with the trade password, binds a new phone and logs in with it. */
    @Test
    public void lostPhoneIsReplacedAndTheNewOneLogsIn() {
        String userId = platform.registerOwner(OLD, IMEI);
        platform.certifyPersonIdentity(OLD, "11010519491231002X", "6222020200112345678");
        synchronized (platform.lock()) {
            // Stores the MD5 form of 135790 that the trade password screen sends, so typing 135790
            // below is accepted.
            platform.user(OLD).tradePassword = MD5Utils.MD5("135790", "2");
        }
        LoginActivity login = start(LoginActivity.class, null);
        tap(login, R.id.no_longer_use_phone);
        ConfirmOldPhoneActivity confirm = follow(ConfirmOldPhoneActivity.class);
        type(confirm, R.id.et_phone, OLD);
        tap(confirm, R.id.tv_next);
        LoginProblemActivity problem = (LoginProblemActivity) start(awaitStarted(LoginProblemActivity.class));
        tap(problem, R.id.change_new_phone);
        TradePwdActivity tradePwd = follow(TradePwdActivity.class);
        type(tradePwd, R.id.et_pwd, "135790");
        SetNewPhoneActivity newPhone = (SetNewPhoneActivity) start(awaitStarted(SetNewPhoneActivity.class));
        type(newPhone, R.id.et_phone, NEW);
        tap(newPhone, R.id.tv_next);
        enterSmsCode(NEW);
        FindAccountSuccessActivity done = (FindAccountSuccessActivity) start(awaitStarted(FindAccountSuccessActivity.class));
        assertEquals("139 **** 0011", text(done, R.id.tv_account));
        // The new phone maps to the id first registered with OLD, so the phone was rebound to the
        // same account rather than a new account being made.
        assertEquals(userId, platform.user(NEW).id);

        tap(done, R.id.go_login);
        // The policy screen appears at this point even though setup saved first_enter as false.
        PrivacyPolicyActivity policy = follow(PrivacyPolicyActivity.class);
        tap(policy, R.id.agree);
        login = follow(LoginActivity.class);
        type(login, R.id.et_phone, NEW);
        tap(login, R.id.tv_next);
        VerifyCodeActivity verify = enterSmsCode(NEW);
        waitFor(verify::isFinishing);
        expect(MainActivity.class);
        // Logging in with NEW saves the platform's token and the original user id.
        assertEquals(platform.token(NEW), SPUtils.get(app, "token", ""));
        assertEquals(userId, SPUtils.get(app, "user_id", ""));
    }

    /** "can't get the code" offers a call to the service line. */
    @Test
    public void cantGetTheCodeCallsTheServiceLine() {
        LoginProblemActivity problem = start(LoginProblemActivity.class,
                new Intent(app, LoginProblemActivity.class).putExtra("user_phone", OLD));
        tap(problem, R.id.cant_get_verify_code);
        NoVerifyCodeCallActivity call = follow(NoVerifyCodeCallActivity.class);
        assertEquals("收不到验证码", text(call, R.id.title_context));
        tap(call, R.id.call);
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4000000000"), dial.getData());
    }

    /** The old phone must belong to a certified account: an unknown or uncertified phone is refused. */
    @Test
    public void unknownOrUncertifiedOldPhoneIsRefused() {
        // OLD is registered but never certified, while NEW is not registered at all, so the two
        // tries below meet the two different refusals.
        platform.registerOwner(OLD, IMEI);
        ConfirmOldPhoneActivity confirm = start(ConfirmOldPhoneActivity.class, null);
        type(confirm, R.id.et_phone, NEW);
        tap(confirm, R.id.tv_next);
        awaitDialog("该手机号未注册");
        tapDialog(R.id.confirm);

        type(confirm, R.id.et_phone, OLD);
        tap(confirm, R.id.tv_next);
        awaitDialog("验证未通过，请重试");
        // Neither refusal opened a screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
