package com.ralmelin.carowner.module.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.ralmelin.carowner.AppTestCase;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.module.home.MainActivity;
import com.ralmelin.carowner.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AutoLoginTest extends AppTestCase {

    /** With a saved phone, the launch logs in with the stand-in and opens home with the token it issued. */
    @Test
    public void launchWithSavedPhoneLogsInAndOpensHome() {
        String userId = platform.registerOwner("13800000001", IMEI);
        logIn("13800000001");
        String token = platform.token("13800000001");
        assertEquals(token, SPUtils.get(app, "token", ""));
        assertEquals(token, RxService.getHeader("token"));
        assertEquals(userId, SPUtils.get(app, "user_id", ""));
        assertEquals("1", SPUtils.get(app, "user_type", ""));
    }

    /** A driver's saved phone gets "4444" and the app takes the driver role. */
    @Test
    public void launchWithDriverPhoneTakesTheDriverRole() {
        platform.registerDriver("13800000004", IMEI);
        logIn("13800000004");
        assertEquals("2", SPUtils.get(app, "user_type", ""));
        assertEquals("3", RxService.getHeader("app_business"));
        assertEquals(platform.token("13800000004"), SPUtils.get(app, "token", ""));
    }

    /** When the saved phone can't log in (here a device the account doesn't know), the launch opens home logged out. */
    @Test
    public void failedAutoLoginOpensHomeLoggedOut() {
        platform.registerOwner("13800000001", "860000000000999");
        SPUtils.put(app, "key_phone", "13800000001");
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(true, flash.isFinishing());
        assertEquals(false, SPUtils.get(app, "is_login", true));
        assertEquals(null, platform.token("13800000001"));
    }
}
