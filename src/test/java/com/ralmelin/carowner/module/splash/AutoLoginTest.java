package com.ralmelin.carowner.module.splash;

import static org.junit.Assert.assertEquals;

import com.ralmelin.carowner.AppTestCase;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.module.home.MainActivity;
import com.ralmelin.carowner.utils.SPUtils;

import org.junit.Test;

public class AutoLoginTest extends AppTestCase {

    /** A1: with a saved phone, the launch logs in with the stand-in and opens home with the token it issued. */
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
}
