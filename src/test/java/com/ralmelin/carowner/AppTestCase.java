package com.ralmelin.carowner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.module.splash.FlashActivity;
import com.ralmelin.carowner.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.greenrobot.eventbus.EventBus;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Platform;

/**
 * Base of the tests that run the app against the backend stand-in: one stand-in per test JVM on the
 * port the app's appConfig names, emptied before each test, and helpers to drive screens as a user.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    public static final String IMEI = "860000000000001";
    private static Backend backend;

    protected Application app;
    protected Platform platform;

    @Before
    public void startBackendAndDevice() throws IOException {
        synchronized (AppTestCase.class) {
            if (backend == null) backend = Backend.start();
        }
        backend.reset();
        platform = backend.platform;
        app = RuntimeEnvironment.getApplication();
        // a new process holds only the headers BaseApplication sets; static ones of the last test go
        RxService.headers.keySet().retainAll(Arrays.asList(RxService.HEADER_DEVICE_TYPE, RxService.HEADER_VERSION));
        // the device user allows what the app asks for; the device id is fixed
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
        SPUtils.put(app, "phone_imei", IMEI);
        SPUtils.put(app, "first_login", false);
    }

    /** A new process has none of the last test's screens: their timers, polls and event subscriptions end here. */
    @After
    public void endTheProcess() throws Exception {
        Schedulers.shutdown();
        Schedulers.start();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Logs phone in as the app does on launch (FlashActivity's auto-login with the saved phone). */
    protected void logIn(String phone) {
        SPUtils.put(app, "key_phone", phone);
        Robolectric.buildActivity(FlashActivity.class).setup();
        waitFor(() -> (boolean) SPUtils.get(app, "is_login", false));
        nextStarted();
    }

    /** Starts activity class with intent (null: a plain one) and lets it settle. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity of an intent the app started. */
    protected Activity start(Intent intent) {
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity intent the app started (fails if none). */
    protected Intent nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        return intent;
    }

    /** Runs the main looper until condition holds, for at most 20 s (network replies come from other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            idleMs(20);
        }
    }

    /** Runs the main looper for about ms of wall time. */
    public static void idleMs(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the last toast shown (null if none). */
    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
