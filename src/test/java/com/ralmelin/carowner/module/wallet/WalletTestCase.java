package com.ralmelin.carowner.module.wallet;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralmelin.carowner.AppTestCase;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.home.MainActivity;
import com.ralmelin.carowner.utils.MD5Utils;
import com.ralmelin.carowner.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import backend.User;

/**
 * Base of the wallet, bank card and oil card tests: one account whose wallet the stand-in keeps, the
 * trade password typed into the app's pay dialog, and the dialogs the screens show.
 */
public abstract class WalletTestCase extends AppTestCase {
    protected static final String PHONE = "13800000016";
    /** the six digits the user types; the stand-in keeps them as the app sends them (MD5) */
    protected static final String PWD = "135790";

    /**
     * Registers PHONE as an owner certified personally ("1", status "4") or as a company ("2", status "2",
     * as the wallet's account rows read them), with or without a
     * trade password and with this cash balance, and logs the app in as it does on launch.
     */
    protected User owner(String type, boolean tradePassword, double balance) {
        platform.registerOwner(PHONE, IMEI);
        User u = platform.user(PHONE);
        synchronized (platform.lock()) {
            u.authenticationType = type;
            u.authenticationStatus = "1".equals(type) ? "4" : "2";
            u.tradePassword = tradePassword ? MD5Utils.MD5(PWD, "2") : null;
            u.balance = balance;
        }
        logIn(PHONE);
        return u;
    }

    /** The account's cash balance as the stand-in keeps it. */
    protected double balance() {
        synchronized (platform.lock()) {
            return platform.user(PHONE).balance;
        }
    }

    /**
     * Taps an item of the home screen's drawer and opens the screen it starts; home goes to the
     * background as on a device (so its 60-second order poll stops and can't reach later tests).
     */
    protected Activity fromHomeDrawer(int itemId) {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        click(home.get(), itemId);
        Intent next = nextStarted();
        home.pause().stop();
        return start(next);
    }

    /** Opens the wallet as the home drawer does and waits until it shows the account's user info. */
    protected Activity openWallet() {
        Activity wallet = start(new Intent(app, WallteActivity.class));
        boolean personal = "1".equals(SPUtils.get(app, "attestation_type", ""));
        waitFor(() -> wallet.findViewById(personal ? R.id.rl_company_account : R.id.rl_bankcard).getVisibility() == View.GONE);
        return wallet;
    }

    /** The view holder of a RecyclerView row, scrolled to and laid out (frames run as the clock moves). */
    protected static RecyclerView.ViewHolder row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(position);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Taps a row of a RecyclerView (its child view id, or the row itself with 0). */
    protected static void tapRow(Activity activity, int listId, int position, int childId) {
        View row = row(activity, listId, position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        idle();
    }

    /** The text of a view in a RecyclerView row. */
    protected static String rowText(Activity activity, int listId, int position, int childId) {
        return ((TextView) row(activity, listId, position).itemView.findViewById(childId)).getText().toString();
    }

    /** Starts the screen the app started last. */
    protected Activity follow() {
        return start(nextStarted());
    }

    /** The last dialog of this type that is showing, or null. */
    protected static <T extends Dialog> T showing(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) found = type.cast(d);
        }
        return found;
    }

    /** The last dialog of this type that is showing (fails if none). */
    protected static <T extends Dialog> T shown(Class<T> type) {
        T found = showing(type);
        assertNotNull("no " + type.getSimpleName() + " showing", found);
        return found;
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static int alipayPayments;

    /**
     * Alipay's SDK refuses ("重复请求") a payment within 3 s of its last one by SystemClock, which every
     * test starts again: moves the clock past all earlier payments of this test JVM.
     */
    protected static void clockPastEarlierAlipayPayments() {
        ShadowSystemClock.advanceBy(Duration.ofHours(++alipayPayments));
    }

    /** Types the trade password into the pay dialog showing and waits until the app is done with it. */
    protected void typePassword(String digits) {
        Dialog pay = shown(com.ralmelin.carowner.dialog.PayPasswordDialog.class);
        TextView field = pay.findViewById(R.id.paypop_password_et);
        assertTrue("the password field is not shown", field.isShown());
        field.setText(digits);
        idleMs(300);
    }
}
