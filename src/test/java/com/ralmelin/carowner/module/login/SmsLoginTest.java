/*
 * Checks login from a device the platform doesn't know, which asks for an SMS code and offers a
 * resend after a countdown. A TestScheduler replaces RxJava's computation scheduler during the
 * test, so the countdown moves only when the test advances it. realClock restores the default
 * scheduler after each test.
 */
package com.ralmelin.carowner.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.home.MainActivity;
import com.ralmelin.carowner.utils.SPUtils;

import org.junit.After;
import org.junit.Test;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

public class SmsLoginTest extends UserSteps {
    static final String PHONE = "13800000003";
    /** the clock of the resend countdown */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void realClock() {
        RxJavaPlugins.reset();
    }

    /** A new device is asked for the SMS code; after the 60 s countdown the user gets a new code, which logs in. */
    @Test
    public void newDeviceLogsInWithTheSmsCodeResentAfterTheCountdown() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        SPUtils.put(app, "first_enter", false);
        // Registered with a device number other than IMEI, so this device counts as new and the
        // code screen opens.
        platform.registerOwner(PHONE, "860000000000999");
        MainActivity home = start(MainActivity.class, null);
        tap(home, R.id.layout_status);
        LoginActivity login = follow(LoginActivity.class);
        type(login, R.id.et_phone, PHONE);
        tap(login, R.id.tv_next);
        VerifyCodeActivity verify = (VerifyCodeActivity) start(awaitStarted(VerifyCodeActivity.class));
        assertTrue(login.isFinishing());
        assertEquals("138 0000 0003", text(verify, R.id.tv_phone));

        View resend = verify.findViewById(R.id.tv_send);
        // Running the pending actions until the label shows the 60-second text reaches the
        // countdown's first tick without advancing time.
        waitFor(() -> {
            clock.triggerActions();
            return text(verify, R.id.tv_send).equals("60秒后可重新获取");
        });
        assertFalse(resend.isEnabled());
        // The label read 60 seconds at time 0, and after 59 more seconds the resend label is back
        // and the button is enabled again.
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        idle();
        assertEquals("重新获取", text(verify, R.id.tv_send));
        tap(verify, R.id.tv_send);
        // The resend sends a second SMS, and the code typed next is the latest one.
        waitFor(() -> platform.smsSent(PHONE).size() == 2);

        type(verify, R.id.verify_code, platform.lastSmsCode(PHONE));
        waitFor(verify::isFinishing);
        assertEquals(true, SPUtils.get(app, "is_login", false));
        assertEquals(platform.token(PHONE), SPUtils.get(app, "token", ""));
        // A successful SMS login adds this device's IMEI to the user's devices.
        assertTrue(platform.user(PHONE).devices.contains(IMEI));
    }
}
