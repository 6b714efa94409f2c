package com.ralmelin.carowner.module.ordermanager.activity;

import static com.ralmelin.carowner.OrderJobs.DRIVER;
import static com.ralmelin.carowner.OrderJobs.DRIVER2;
import static com.ralmelin.carowner.OrderJobs.OWNER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ralmelin.carowner.AppTestCase;
import com.ralmelin.carowner.OrderJobs;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.ordermanager.fragment.OrderAllFragment;
import com.ralmelin.carowner.module.ordermanager.fragment.TransportingFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

/**
 * Tests the owner's order manager screen against twelve seeded orders split across two trucks,
 * covering paging, the truck filter, the date filter and the on-the-road tab. The setup runs
 * before each test and clears the static truck selection before the activity starts. Small helpers
 * find a fragment page by its class and read that page's list size and texts, so the assertions
 * don't depend on where each fragment sits in the pager.
 */
public class MyOrderManagerTest extends AppTestCase {
    private MyOrderManagerActivity screen;

    @Before
    public void ownerWithOrdersOnTwoTrucks() {
        OrderJobs.owner(platform, OWNER);
        OrderJobs.driver(platform, DRIVER, "赵师傅");
        OrderJobs.driver(platform, DRIVER2, "钱师傅");
        platform.addPassedTruck(OWNER, "沪A11111", DRIVER);
        platform.addPassedTruck(OWNER, "沪B22222", DRIVER2);
        // Nine orders for 沪A11111 plus three for 沪B22222 make twelve in all, two more than a first
        // page of ten.
        int[] statuses = {30, 30, 30, 70, 30, 30, 70, 30, 10};
        for (int s : statuses) platform.addOrder(OrderJobs.publishGoods(platform, "水泥" + s, 30, 120), "沪A11111", s, null);
        // Unlike the other orders, this one is given a fixed past time.
        platform.addOrder(OrderJobs.publishGoods(platform, "钢材", 30, 120), "沪B22222", 30, "2024-04-01 10:00:00");
        platform.addOrder(OrderJobs.publishGoods(platform, "钢材", 30, 120), "沪B22222", 20, null);
        platform.addOrder(OrderJobs.publishGoods(platform, "钢材", 30, 120), "沪B22222", 10, null);
        logIn(OWNER);
        // Cleared before the start so that the screen opens with no truck filter.
        MyOrderManagerActivity.selectedVehicleNo = null;
        screen = start(MyOrderManagerActivity.class, new Intent(app, MyOrderManagerActivity.class));
    }

    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Returns the first fragment of the type and throws instead of returning null, so a
            // missing page fails with its name.
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static int rows(Fragment page) {
        return ((RecyclerView) page.getView().findViewById(R.id.recycle)).getAdapter().getItemCount();
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    private static void tap(Fragment page, int id) {
        page.getView().findViewById(id).performClick();
        idle();
    }

    /** Confirms the date picker on screen at the day it offers first (today). */
    private static void pickToday() {
        // Walks the dialog's views: content, then its first child, then that child's first child
        // as the bar, whose last child is pressed; any change to the picker's layout breaks this
        // walk.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup bar = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        idle();
    }

    /**
     * The owner's orders, ten a page with more on pulling up; then only one truck's; then from
     * today on; then that truck's orders on the road.
     */
    @Test
    public void ownerBrowsesOrdersByPageTruckDateAndStatus() {
        waitFor(() -> rows(page(OrderAllFragment.class)) == 10);
        OrderAllFragment all = page(OrderAllFragment.class);
        // The header shows the total of 12 while only 10 rows are loaded.
        assertEquals("12", text(all, R.id.order_amount));
        ((SmartRefreshLayout) all.getView().findViewById(R.id.refresh_layout)).autoLoadMore();
        waitFor(() -> {
            // Advances the main looper 200 ms on every poll, so delayed work posted by the refresh
            // layout runs between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return rows(all) == 12;
        });

        click(screen, R.id.title_context);
        GridView trucks = screen.findViewById(R.id.gridView);
        // The grid lists three entries for the two trucks; position 2 picks 沪B22222, as the title
        // then confirms.
        waitFor(() -> trucks.getAdapter() != null && trucks.getAdapter().getCount() == 3);
        trucks.performItemClick(null, 2, 2);
        idle();
        assertEquals("沪B22222", text(screen, R.id.title_context));
        // Only truck B's three orders remain.
        waitFor(() -> rows(all) == 3);

        tap(all, R.id.layout_time);
        tap(all, R.id.time_start);
        pickToday();
        // Builds today's date in the yyyy-MM-dd text that the start field is expected to show.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertEquals(today, text(all, R.id.time_start));
        tap(all, R.id.query);
        // Two of truck B's three orders are left from today on.
        waitFor(() -> rows(all) == 2);
        assertTrue(platform.calls().stream().anyMatch(c -> c.endsWith("/trade-service/tradeOrder/getOrder")));

        ((ViewPager) screen.findViewById(R.id.mainPager)).setCurrentItem(1);
        idle();
        TransportingFragment onTheRoad = page(TransportingFragment.class);
        // The second page's view may not exist yet, so the wait checks for it before counting
        // rows; truck B is still the selected truck.
        waitFor(() -> onTheRoad.getView() != null && rows(onTheRoad) == 2);
        assertEquals("2", text(onTheRoad, R.id.order_amount));
    }

    /** An end date not after the start date is refused, and the end stays unset. */
    @Test
    public void anEndDateNotAfterTheStartIsRefused() {
        waitFor(() -> rows(page(OrderAllFragment.class)) == 10);
        OrderAllFragment all = page(OrderAllFragment.class);
        tap(all, R.id.layout_time);
        tap(all, R.id.time_start);
        pickToday();
        // Whatever the end field shows before any pick, kept for comparison after the refusal.
        String unset = text(all, R.id.time_end);
        tap(all, R.id.time_end);
        // Picking today again makes the end equal to the start, which is not after it.
        pickToday();
        assertEquals(screen.getString(R.string.arrive_time_should_after_start_time), lastToast());
        assertEquals(unset, text(all, R.id.time_end));
    }
}
