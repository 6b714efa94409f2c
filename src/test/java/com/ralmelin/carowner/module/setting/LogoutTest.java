/*
 * Takes a logged-in driver from the home drawer into settings and signs out, then checks the
 * result on the device and on the platform. UserSteps supplies the helpers used here: platform
 * registers the driver and assigns the truck, logIn stores the session, tap and follow move
 * between screens, and waitFor polls until a condition holds.
 */
package com.ralmelin.carowner.module.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.module.home.MainActivity;
import com.ralmelin.carowner.module.login.UserSteps;
import com.ralmelin.carowner.utils.SPUtils;

import org.junit.Test;

import java.time.Duration;

public class LogoutTest extends UserSteps {
    static final String PHONE = "13800000006";

    /** A driver logs out from the drawer's settings: the truck stops being followed, the login is forgotten, home opens. */
    @Test
    public void driverLogsOutFromSettings() {
        platform.registerDriver(PHONE, IMEI);
        platform.driveTruck(PHONE, "京A12345");
        logIn(PHONE);
        MainActivity home = start(MainActivity.class, null);
        tap(home, R.id.drawer_switch);
        // the drawer slides in as frames are drawn
        Canvas frame = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        // Fifty frames spaced 20 ms apart move the main looper on by about one second, so the
        // drawer's slide-in can finish before the settings row is tapped.
        for (int i = 0; i < 50; i++) {
            home.getWindow().getDecorView().draw(frame);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        tap(home, R.id.slidingmenu_myset_rl);
        SettingActivity setting = follow(SettingActivity.class);

        tap(setting, R.id.sign_out);
        waitFor(setting::isFinishing);
        expect(MainActivity.class);
        assertEquals(false, SPUtils.get(app, "is_login", false));
        assertEquals("", RxService.getHeader("token"));
        // Polled rather than asserted once: the test waits until the platform's vehicle-position
        // value for this phone reads "2".
        waitFor(() -> "2".equals(platform.vehiclePositionCall(PHONE)));
    }
}
