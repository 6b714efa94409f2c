/*
 * Tests the home screen against data seeded on platform. The tests cover the banner and order
 * pager, nearby goods found from the device position, the unread badge and the truck filter. The
 * status bar is also checked, which leads to login, certification, trade password or adding a
 * truck depending on the account. Each test gets a new location client first. Account fields are
 * changed under platform.lock(), and pause().resume() on the same activity makes home show the new
 * step. Rows are read by binding each list item into a fresh holder, because the lists are not
 * laid out under Robolectric.
 */
package com.ralmelin.carowner.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralmelin.carowner.AppTestCase;
import com.ralmelin.carowner.DeviceSide;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.certificationcompany.AttestationActivity;
import com.ralmelin.carowner.module.login.LoginActivity;
import com.ralmelin.carowner.module.login.SetPwdActivity;
import com.ralmelin.carowner.module.vihicle.addtruck.AddCarNoActivity;
import com.ralmelin.carowner.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.User;

public class MainActivityTest extends AppTestCase {
    static final String PHONE = "13800000011";

    @Before
    public void freshLocation() {
        // Gives each test its own location client so positions fed in one test do not reach the
        // next.
        DeviceSide.newLocationClient();
    }

    /** The owner's account as the reviewers left it: certification status, trade password. */
    private void account(String authStatus, boolean tradePassword) {
        platform.registerOwner(PHONE, IMEI);
        synchronized (platform.lock()) {
            User u = platform.user(PHONE);
            u.authenticationStatus = authStatus;
            u.tradePassword = tradePassword ? "e14fcd72fc01736928c70c08a0328de5" : null;
        }
    }

    /**
     * An order as platform returns it for the home list; only the areas and goods type vary
     * between calls.
     */
    private static JsonObject order(String from, String to, String goods) {
        JsonObject o = new JsonObject();
        o.addProperty("loadingAreaName", from);
        o.addProperty("unloadAreaName", to);
        o.addProperty("productTypeName", goods);
        o.addProperty("loadingVolume", 31.5);
        o.addProperty("loadingTime", "2024-05-01 08:00:00");
        o.addProperty("deliveryName", "晋能煤业");
        return o;
    }

    /** The texts of id in the rows the order pager's page (0 orders, 1 nearby goods) shows, as its list binds them. */
    static List<String> rows(MainActivity home, int page, int id) {
        List<String> out = new ArrayList<>();
        Fragment f = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager_order + ":" + page);
        RecyclerView list = f == null || f.getView() == null ? null : (RecyclerView) f.getView().findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = list == null ? null : list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView t = holder.itemView.findViewById(id);
            out.add(t == null ? "" : t.getText().toString());
        }
        return out;
    }

    /** Banner, current orders, nearby goods, unread badge; the truck filter narrows the orders. */
    @Test
    public void dashboardShowsBannerOrdersGoodsBadgeAndFiltersByTruck() {
        // A certified account with a trade password hides the status bar, as checked below.
        account("2", true);
        platform.addOwnerTruck(PHONE, "晋A12345", 2);
        platform.addOwnerTruck(PHONE, "晋B67890", 2);
        platform.addOwnerOrder(PHONE, "晋A12345", 10, order("小店区", "平城区", "动力煤"));
        platform.addOwnerOrder(PHONE, "晋B67890", 10, order("迎泽区", "朔城区", "焦炭"));
        platform.addBanner(1, "http://127.0.0.1:18080/files/banner/1.jpg", "https://help.example/a.html");
        platform.addBanner(1, "http://127.0.0.1:18080/files/banner/2.jpg", "");
        JsonObject goods = new JsonObject();
        goods.addProperty("productTypeName", "精煤");
        goods.addProperty("ton", 40);
        goods.addProperty("amount", 95);
        goods.addProperty("loadingAreaName", "晋源区");
        goods.addProperty("unloadAreaName", "榆次区");
        // Goods are published near the position fed below, so they count as nearby and land on
        // page 1.
        platform.publishGoodsResource(37.86, 112.56, goods);
        // An unread message makes the new-message badge visible.
        platform.sendMessage(PHONE, "1", "认证审核通过");

        logIn(PHONE);
        MainActivity home = start(MainActivity.class, null);
        // Feeds the device position near the published goods until the nearby page lists them.
        DeviceSide.gpsUntil(app, 37.87, 112.55, () -> rows(home, 1, R.id.tv_goods_type).contains("精煤"));
        waitFor(() -> rows(home, 0, R.id.tv_car_no).size() == 2);

        // The pager's adapter is set after data arrives, so the test waits for it before counting.
        waitFor(() -> home.viewPager.getAdapter() != null);
        assertEquals(2, home.viewPager.getAdapter().getCount());
        assertEquals(View.VISIBLE, home.newMessage.getVisibility());
        assertEquals(View.GONE, home.layoutStatus.getVisibility());
        assertTrue(rows(home, 0, R.id.tv_start).contains("小店区"));
        // Home also reports the device position, so platform holds track points for this owner.
        assertFalse(platform.trackPoints(PHONE).isEmpty());

        // truck filter: all trucks, then the first truck only
        waitFor(() -> home.gridView.getAdapter() != null && home.gridView.getAdapter().getCount() == 3);
        assertEquals(home.getString(R.string.all), home.tvNote.getText().toString());
        click(home, R.id.tv_note);
        assertEquals(View.VISIBLE, home.myRelayout.getVisibility());
        // Position 1 is the first truck added, so only its order stays on page 0.
        home.gridView.performItemClick(null, 1, 0);
        idle();
        waitFor(() -> rows(home, 0, R.id.tv_car_no).size() == 1);
        assertEquals("晋A12345", rows(home, 0, R.id.tv_car_no).get(0));
        assertEquals("晋A12345", home.tvNote.getText().toString());
    }

    /** The status bar names the next step and opens it: certify, then set the trade password, then add a truck. */
    @Test
    public void statusBarOpensTheNextStep() {
        // Status "0" with no trade password makes certification the first step.
        account("0", false);
        logIn(PHONE);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = screen.get();
        waitFor(() -> home.getString(R.string.click_attention).equals(home.tvStatus.getText().toString()));
        assertEquals(home.getString(R.string.car_owner_havent_attention), home.tvStatusNotice.getText().toString());
        click(home, R.id.layout_status);
        assertEquals(AttestationActivity.class.getName(), nextStarted().getComponent().getClassName());

        // the reviewers pass the certification: back on home the next step is the trade password
        synchronized (platform.lock()) {
            platform.user(PHONE).authenticationStatus = "2";
        }
        // Home reads the account again on resume, so the changed status moves the bar to the next
        // step.
        screen.pause().resume();
        waitFor(() -> home.getString(R.string.set_trade_pwd).equals(home.tvStatus.getText().toString()));
        click(home, R.id.layout_status);
        Intent setPwd = nextStarted();
        assertEquals(SetPwdActivity.class.getName(), setPwd.getComponent().getClassName());
        assertEquals(PHONE, setPwd.getStringExtra("user_phone"));
        // The password screen gets the owner's phone and "pwd_type" "2" from the status bar.
        assertEquals("2", setPwd.getStringExtra("pwd_type"));

        // with the password set and no truck yet, it leads to adding a truck
        synchronized (platform.lock()) {
            // With a password stored and no truck added, the bar's next step is adding a truck.
            platform.user(PHONE).tradePassword = "e14fcd72fc01736928c70c08a0328de5";
        }
        screen.pause().resume();
        waitFor(() -> home.getString(R.string.add_car).equals(home.tvStatus.getText().toString()));
        click(home, R.id.layout_status);
        assertEquals(AddCarNoActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Opening the add-truck screen from the bar stores "return_type" 0.
        assertEquals(0, SPUtils.get(app, "return_type", -1));
    }

    /** Logged out: the status bar asks to log in and opens the login. */
    @Test
    public void loggedOutStatusBarOpensLogin() {
        // The test never logs in; first_enter is stored as false before home starts.
        SPUtils.put(app, "first_enter", false);
        MainActivity home = start(MainActivity.class, null);
        // The login prompt is read without waiting, so the logged-out bar is set when the screen
        // starts.
        assertEquals(home.getString(R.string.click_login), home.tvStatus.getText().toString());
        assertEquals(View.VISIBLE, home.layoutStatus.getVisibility());
        click(home, R.id.layout_status);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
