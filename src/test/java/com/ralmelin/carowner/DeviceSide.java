package com.ralmelin.carowner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ralmelin.carowner.utils.LocationUtil;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * What the rest of the device does for the home, message and profile tests: GPS fixes, the gallery /
 * camera / crop app writing a photo, the JPush service delivering a notification, the user tapping
 * in a dialog or turning a picker wheel.
 */
public final class DeviceSide {
    private DeviceSide() {
    }

    /** Forgets the app's location singleton of an earlier test (it holds that test's Application). */
    public static void newLocationClient() {
        ReflectionHelpers.setStaticField(LocationUtil.class, "locationUtil", null);
    }

    /** Feeds GPS fixes at lat/lng about every 250 ms until done holds. */
    public static void gpsUntil(Context app, double lat, double lng, BooleanSupplier done) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting with GPS fixes");
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(lat);
            fix.setLongitude(lng);
            fix.setAccuracy(5);
            fix.setAltitude(800);
            fix.setSpeed(1);
            fix.setBearing(90);
            Bundle extras = new Bundle();
            extras.putInt("satellites", 9);
            fix.setExtras(extras);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(fix);
            // the location SDK's own timers run on the device clock: let 250 ms pass on it too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            AppTestCase.idleMs(20);
        }
    }

    /** Writes a small real JPEG (a colour gradient) to file, as a camera, gallery or crop app would. */
    public static File jpeg(File file, int seed) {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) image.setRGB(x, y, (x * 4 + seed * 40) << 16 | (y * 5) << 8 | seed * 60);
        }
        try {
            file.getParentFile().mkdirs();
            ImageIO.write(image, "jpg", file);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** Delivers a notification the way the JPush service does: the NOTIFICATION_RECEIVED / _OPENED broadcast. */
    public static void push(Context app, String action, String extras) {
        Intent intent = new Intent("cn.jpush.android.intent." + action);
        intent.addCategory(app.getPackageName());
        intent.setPackage(app.getPackageName());
        intent.putExtra("cn.jpush.android.EXTRA", extras);
        app.sendBroadcast(intent);
        AppTestCase.idle();
    }

    /** The alias the app bound through the JPush stand-in (where the push service sends), or null. */
    public static String pushAlias(Context app) {
        return app.getSharedPreferences("cn.jpush.android.standin", Context.MODE_PRIVATE).getString("alias", null);
    }

    /** The dialog on top. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(true, dialog != null && dialog.isShowing());
        return dialog;
    }

    /** Whether the dialog on top is showing and shows text. */
    public static boolean showing(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && texts(dialog).contains(text);
    }

    /** Taps the view showing text in the dialog on top. */
    public static void tap(Dialog dialog, String text) {
        for (View v : views(dialog.getWindow().getDecorView())) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isClickable()) {
                v.performClick();
                AppTestCase.idle();
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" to tap in the dialog");
    }

    /** Every text shown in the dialog, joined. */
    public static String texts(Dialog dialog) {
        StringBuilder b = new StringBuilder();
        for (View v : views(dialog.getWindow().getDecorView())) {
            if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        }
        return b.toString();
    }

    /** The picker wheels of the dialog on top, left to right. */
    public static List<NumberPicker> wheels() {
        List<NumberPicker> wheels = new ArrayList<>();
        for (View v : views(dialog().getWindow().getDecorView())) {
            if (v instanceof NumberPicker) wheels.add((NumberPicker) v);
        }
        return wheels;
    }

    /** Turns wheel to the row showing text, as a finger does (its change listener runs). */
    public static void turn(NumberPicker wheel, String text) {
        String[] rows = wheel.getDisplayedValues();
        for (int i = 0; rows != null && i < rows.length; i++) {
            if (rows[i].equals(text)) {
                ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                        ClassParameter.from(int.class, wheel.getMinValue() + i), ClassParameter.from(boolean.class, true));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }
}
