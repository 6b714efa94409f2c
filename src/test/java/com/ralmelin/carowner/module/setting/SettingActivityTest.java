/*
 * Covers the settings screen: showing and clearing the cache size, the help, legal and about
 * pages, the login prompt when logged out, and the certification gate for a driver. openSettings
 * logs in and opens settings from the home drawer. confirm presses a dialog's confirm button and
 * then runs pending main-thread work, so the click's effects are visible to the assertions that
 * follow.
 */
package com.ralmelin.carowner.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ralmelin.carowner.AppTestCase;
import com.ralmelin.carowner.DeviceSide;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.home.MainActivity;
import com.ralmelin.carowner.module.login.LoginActivity;
import com.ralmelin.carowner.moduledriver.attention.CertifyDriverActivity;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.SPUtils;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SettingActivityTest extends AppTestCase {
    static final String PHONE = "13800000016";

    /** Logs phone in and opens the settings from the home drawer. */
    private SettingActivity openSettings(String phone) {
        logIn(phone);
        MainActivity home = start(MainActivity.class, null);
        click(home, R.id.slidingmenu_myset_rl);
        return (SettingActivity) start(nextStarted());
    }

    private static void confirm(Dialog dialog) {
        dialog.findViewById(R.id.button_confirm).performClick();
        idle();
    }

    /** The cache size is shown and cleared; help, legal notices and about open their pages. */
    @Test
    public void clearsCacheAndOpensHelpLegalAndAbout() throws IOException {
        platform.registerOwner(PHONE, IMEI);
        // A cache file of 300 × 1024 zero bytes is written before settings opens, so the size
        // shown when the screen opens includes it.
        File cached = new File(app.getCacheDir(), "photos/old.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[300 * 1024]);
        }
        SettingActivity settings = openSettings(PHONE);
        assertTrue(text(settings, R.id.cache_size), text(settings, R.id.cache_size).endsWith("KB"));
        // For this owner the safety row is expected to be hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.safe_action).getVisibility());

        click(settings, R.id.clear_cache);
        confirm(DeviceSide.dialog());
        // After clearing, the label reads "0K" (not "0KB") and the file is deleted from disk.
        assertEquals("0K", text(settings, R.id.cache_size));
        assertFalse(cached.exists());
        assertEquals(settings.getString(R.string.clear_cache_success), lastToast());

        click(settings, R.id.help_center);
        Intent help = nextStarted();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        // The help and legal rows pass the page address in the web_url extra. Only the path suffix
        // is checked, so the host part may vary.
        assertTrue(help.getStringExtra("web_url").endsWith("/help_center/html/car/index.html"));
        WebViewActivity page = (WebViewActivity) start(help);
        assertEquals("帮助中心", text(page, R.id.title_context));
        click(settings, R.id.legal_notices);
        assertTrue(nextStarted().getStringExtra("web_url").endsWith("/protocol_policy/protocol_policy.html"));
        click(settings, R.id.about_fentong);
        AboutUsActivity about = (AboutUsActivity) start(nextStarted());
        assertEquals("版本号 V" + CommonUtils.getVersionName(app), text(about, R.id.tv_version));
    }

    /** Logged out: rows that need an account ask to log in first. */
    @Test
    public void loggedOutRowsAskToLogIn() {
        SPUtils.put(app, "first_enter", false);
        // No logIn call has been made, so settings opens logged out. The feedback row then shows
        // the not-logged-in dialog instead of opening feedback.
        SettingActivity settings = start(SettingActivity.class, null);
        assertEquals(View.GONE, settings.findViewById(R.id.sign_out).getVisibility());
        click(settings, R.id.idea_feedback);
        Dialog ask = DeviceSide.dialog();
        assertTrue(DeviceSide.texts(ask).contains(settings.getString(R.string.havent_login)));
        confirm(ask);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // While logged out, the feedback check never reaches the platform.
        assertFalse(platform.calls().toString().contains("checkFeedback"));
    }

    /** A driver not yet certified is sent to certification instead of the emergency contacts. */
    @Test
    public void uncertifiedDriverIsSentToCertification() {
        // The driver is registered but not certified, so the safety row opens the gate dialog
        // instead of the contacts.
        platform.registerDriver("13900000017", IMEI);
        SettingActivity settings = openSettings("13900000017");
        click(settings, R.id.safe_action);
        Dialog gate = DeviceSide.dialog();
        assertTrue(DeviceSide.texts(gate).contains(settings.getString(R.string.cant_do_this_before_verify)));
        confirm(gate);
        assertEquals(CertifyDriverActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Confirming the gate also stores first_attention as "0".
        assertEquals("0", SPUtils.get(app, "first_attention", ""));
    }
}
