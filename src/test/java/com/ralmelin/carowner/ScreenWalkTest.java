package com.ralmelin.carowner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmelin.carowner.module.certificationcompany.AttestationActivity;
import com.ralmelin.carowner.module.home.MainActivity;
import com.ralmelin.carowner.module.login.LoginActivity;
import com.ralmelin.carowner.module.login.PrivacyPolicyActivity;
import com.ralmelin.carowner.module.message.activity.MessageActivity;
import com.ralmelin.carowner.module.ordermanager.activity.MyOrderManagerActivity;
import com.ralmelin.carowner.module.splash.FlashActivity;
import com.ralmelin.carowner.module.splash.WelcomeActivity;
import com.ralmelin.carowner.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The first screens of the app on a 360 x 740 dp phone, reached by touch from the launcher: each touched
 * control must be shown, of some size and on the screen, and the touch must reach it (the screen it opens
 * follows). Every text and tappable view of a screen reached must have a size and lie on the screen or in
 * its scrolling part. Each screen is drawn to target/walk.
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest extends AppTestCase {
    private int shots;

    @Test
    public void aFirstRunReachesTheFirstScreensByTouch() throws Exception {
        platform.registerOwner("13800000002", IMEI);
        SPUtils.put(app, "first_login", true);
        start(FlashActivity.class, null);
        WelcomeActivity welcome = (WelcomeActivity) reach(WelcomeActivity.class);
        for (int page = 1; page <= 2; page++) {
            swipeLeft(welcome.getWindow().getDecorView());
            assertEquals(page, ((ViewPager) welcome.findViewById(R.id.welcome)).getCurrentItem());
        }
        touch(welcome, welcome.findViewById(R.id.start));
        MainActivity home = (MainActivity) reach(MainActivity.class);
        touch(home, home.findViewById(R.id.drawer_switch));
        touch(home, home.findViewById(R.id.avatar));
        PrivacyPolicyActivity policy = (PrivacyPolicyActivity) reach(PrivacyPolicyActivity.class);
        touch(policy, policy.findViewById(R.id.agree));
        LoginActivity login = (LoginActivity) reach(LoginActivity.class);
        type(login, R.id.et_phone, "13800000002");
        touch(login, login.findViewById(R.id.tv_next));
        waitFor(login::isFinishing);

        // home as it shows again after the sign-in
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleMs(300);
        check(home.getWindow().getDecorView());
        for (int item : new int[] {R.id.slidingmenu_mywallet_rl, R.id.slidingmenu_mycar_rl,
                R.id.slidingmenu_route, R.id.slidingmenu_myset_rl, R.id.value_added_service}) {
            touch(home, home.findViewById(R.id.drawer_switch));
            touch(home, home.findViewById(item));
            reach(null).finish();
            // a tap beside the drawer closes it
            press(home.getWindow().getDecorView(), 350, 700);
        }
        // the orders' empty state leads on to certification
        touch(home, home.findViewById(R.id.drawer_switch));
        touch(home, home.findViewById(R.id.slidingmenu_myorder_rl));
        Activity orders = reach(MyOrderManagerActivity.class);
        touch(orders, orders.findViewById(R.id.content_do));
        reach(AttestationActivity.class).finish();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) orders.findViewById(R.id.tl_3)).getChildAt(0);
        touch(orders, tabs.getChildAt(1));
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.mainPager)).getCurrentItem());
        orders.finish();
        press(home.getWindow().getDecorView(), 350, 700);
        touch(home, home.findViewById(R.id.title_right_iv));
        reach(MessageActivity.class).finish();
        touch(home, home.findViewById(R.id.tv_more));
        reach(MyOrderManagerActivity.class).finish();
        touch(home, home.findViewById(R.id.layout_one));
        Dialog dialog = ShadowDialog.getLatestDialog();
        check(dialog.getWindow().getDecorView());
        touch(home, dialog.findViewById(R.id.button_confirm));
        reach(AttestationActivity.class);
    }

    /** Starts the screen the app opened, checks it to be type, and checks and draws it. */
    private Activity reach(Class<? extends Activity> type) throws IOException {
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity activity = start(nextStarted());
        assertEquals("a second screen opened", null, shadowOf(app).peekNextStartedActivity());
        if (type != null) assertEquals(type, activity.getClass());
        System.out.println("== " + activity.getClass().getSimpleName());
        idleMs(300);
        check(activity.getWindow().getDecorView());
        return activity;
    }

    /** Touches view at its middle as a finger would, after scrolling it into view. */
    private void touch(Activity activity, View view) throws IOException {
        View root = ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : activity.getWindow().getDecorView();
        String name = view.getId() == View.NO_ID ? ((TextView) view).getText().toString()
                : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is not shown", view.isShown());
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        Rect seen = new Rect();
        assertTrue(name + " is 0 px or off the screen", view.getGlobalVisibleRect(seen) && !seen.isEmpty());
        assertEquals(name + " is partly off the screen", view.getWidth() * view.getHeight(), seen.width() * seen.height());
        press(root, seen.exactCenterX(), seen.exactCenterY());
        check(root);
    }

    /** A finger's press and release at x, y of root's window. */
    private static void press(View root, float x, float y) {
        frame(root);
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(root);
    }

    /** Lets a second of animation run, the screen drawn every 200 ms, then lets replies come in. */
    private static void settle(View root) {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            frame(root);
        }
        idleMs(300);
    }

    /** A finger's swipe from right to left across the middle of root. */
    private static void swipeLeft(View root) {
        long now = SystemClock.uptimeMillis();
        float y = root.getHeight() / 2f;
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, root.getWidth() * 0.9f, y, 0));
        for (int step = 1; step <= 10; step++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE,
                    root.getWidth() * (0.9f - step * 0.08f), y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, root.getWidth() * 0.1f, y, 0));
        settle(root);
    }

    /** Draws root as the screen does each frame (animations and a drawer's shade move on drawing). */
    private static Bitmap frame(View root) {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Every shown text and tappable view under root has a size and lies on the screen, or in a scrolling part. */
    private void check(View root) throws IOException {
        Bitmap bitmap = frame(root);
        File dir = new File("target/walk");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, (++shots) + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        check(root, root, false);
    }

    private void check(View root, View view, boolean scrolls) {
        if (!view.isShown()) return;
        boolean text = view instanceof TextView && ((TextView) view).getText().length() > 0;
        boolean empty = view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 0;
        if (text || view.isClickable() && view.getId() != View.NO_ID && !empty) {
            String name = view.getId() == View.NO_ID ? ((TextView) view).getText().toString()
                    : view.getResources().getResourceEntryName(view.getId());
            int[] at = new int[2];
            view.getLocationInWindow(at);
            String place = name + " at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight();
            System.out.println("   " + place);
            assertTrue(place + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
            assertTrue(place + " is off the screen", at[0] >= 0 && at[0] + view.getWidth() <= root.getWidth()
                    && (scrolls || at[1] >= 0 && at[1] + view.getHeight() <= root.getHeight()));
        }
        if (view instanceof ViewGroup) {
            String kind = view.getClass().getName();
            boolean scrolling = scrolls || kind.contains("Scroll") || kind.contains("Recycler") || kind.contains("ListView")
                    || kind.contains("Refresh");
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // a pager shows one page: the others lie beside it
                if (!(view instanceof ViewPager) || child.getLeft() == view.getScrollX()) check(root, child, scrolling);
            }
        }
    }
}
