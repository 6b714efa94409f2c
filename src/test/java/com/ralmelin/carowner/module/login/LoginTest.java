/*
 * Checks login with the phone number alone from a device the platform already knows, and the two
 * ways that login is refused. The successful path starts at home and then checks the request sent,
 * the values saved through SPUtils, and the account shown on home once it resumes. The refusals
 * check that nothing is saved and that the login screen stays open.
 */
package com.ralmelin.carowner.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.home.MainActivity;
import com.ralmelin.carowner.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LoginTest extends UserSteps {
    static final String PHONE = "13800000002";

    @Before
    public void policyAgreedBefore() {
        SPUtils.put(app, "first_enter", false);
    }

    /** From home, a known device logs in with the phone number alone, and home then shows the account. */
    @Test
    public void knownDeviceLogsInWithThePhoneNumber() {
        String userId = platform.registerOwner(PHONE, IMEI);
        // Built through a controller rather than start, so the same home screen can be paused and
        // resumed later to show the new account.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        tap(home.get(), R.id.layout_status);
        LoginActivity login = follow(LoginActivity.class);
        // The number is typed with spaces, yet the request checked below carries it without them.
        type(login, R.id.et_phone, "138 0000 0002");
        tap(login, R.id.tv_next);
        waitFor(login::isFinishing);

        assertEquals(true, SPUtils.get(app, "is_login", false));
        assertEquals(platform.token(PHONE), SPUtils.get(app, "token", ""));
        assertEquals(userId, SPUtils.get(app, "user_id", ""));
        assertEquals("1", SPUtils.get(app, "user_type", ""));
        // The request carries userType=0 and the device's own IMEI, while user_type is saved as
        // "1".
        assertTrue(platform.calls().contains("POST /member-service/member/restful/car/user/exclude/login?mobile="
                + PHONE + "&userType=0&imei=" + IMEI));
        home.pause().resume();
        waitFor(() -> "138 **** 0002".equals(text(home.get(), R.id.slidingmenu_name_tv)));
    }

    /** A malformed number is refused on the device; a refusal from the platform is shown as it says. */
    @Test
    public void malformedNumberAndRefusalAreShown() {
        platform.registerOwner(PHONE, IMEI);
        LoginActivity login = start(LoginActivity.class, null);
        // A number beginning with 12 is rejected on the device before any request is made.
        type(login, R.id.et_phone, "12800000002");
        tap(login, R.id.tv_next);
        assertEquals("手机号格式不正确", lastToast());
        assertFalse(platform.calls().toString().contains("exclude/login"));

        // The next reply on the login path carries code 0001 and this message, which the app shows
        // as a toast.
        platform.replyNextWith("/member-service/member/restful/car/user/exclude/login", "0001", "账号已停用", null);
        type(login, R.id.et_phone, PHONE);
        tap(login, R.id.tv_next);
        waitFor(() -> "账号已停用".equals(lastToast()));
        assertFalse(login.isFinishing());
        assertEquals(false, SPUtils.get(app, "is_login", false));
    }
}
