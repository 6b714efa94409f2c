/*
 * Runs on the plain Robolectric runner, without the app's test base class, so nothing logs in and
 * the splash sees a first launch. The splash opens the welcome pages, records first_login as false
 * and finishes. The welcome pages, and then home, are checked through the intents each screen
 * starts, with the welcome activity built by hand from the splash's intent.
 */
package com.ralmelin.carowner.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.home.MainActivity;
import com.ralmelin.carowner.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    /** The first launch shows the three welcome pages; the last one's start button opens the home screen. */
    @Test
    public void firstLaunchShowsWelcomePagesWhoseStartButtonOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        Intent welcomeIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcomeIntent.getComponent().getClassName());
        assertTrue(flash.isFinishing());
        // After the first launch is handled, first_login is stored as false.
        assertEquals(false, SPUtils.get(app, "first_login", true));

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent).setup().get();
        ViewPager pager = welcome.findViewById(R.id.welcome);
        assertEquals(3, pager.getAdapter().getCount());
        // Moving to the third page and idling the main looper lets the pager create that page, so
        // its start button can be found.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        pager.findViewById(R.id.start).performClick();

        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // Home opens with no user logged in.
        assertEquals(false, SPUtils.get(app, "is_login", true));
    }
}
