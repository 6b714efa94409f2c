package com.ralmelin.carowner.route.routemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.home.MainActivity;
import com.ralmelin.carowner.route.RouteTestBase;
import com.ralmelin.carowner.route.ordermanager.CanceledRouteActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

public class RouteManagerTest extends RouteTestBase {

    /** I5: from the drawer, my routes by status (all, under way, cancelled) and by truck, 20 a page. */
    @Test
    public void listsMyRoutesByStatusAndTruckWithPaging() {
        logInOwner();
        String otherTruck = platform.addRouteTruck(PHONE, "京B67890", "平板货车");
        // The test adds 24 routes in all: 21 here, one more below, one on the added truck and one
        // last, so the total fills one page of 20 plus 4.
        for (int i = 0; i < 21; i++) addRoute(1, "2030-06-10", "2030-06-12");
        addRoute(2, "2030-06-11", "2030-06-13");
        String cancelled = addRoute(otherTruck, 3, "2030-05-01", "2030-05-03");
        addRoute(4, "2030-04-01", "2030-04-02");
        // The drawer entry starts the route screen by intent, and nextStarted hands that intent on
        // so the screen can be started.
        click(start(MainActivity.class, null), R.id.slidingmenu_route);
        Activity a = start(nextStarted());
        ViewPager pager = a.findViewById(R.id.mainPager);

        RecyclerView all = list(pager, 0);
        // The first page holds 20 of the 24 routes, and loading more below brings in the other 4.
        waitFor(() -> all.getAdapter().getItemCount() == 20);
        assertEquals("24", amount(pager, 0));
        ((SmartRefreshLayout) page(pager, 0).findViewById(R.id.refresh_layout)).autoLoadMore();
        waitFor(() -> all.getAdapter().getItemCount() == 24);

        pager.setCurrentItem(1);
        // Tab 1 counts 22 of the 24 routes, while tab 3 counts only the one added on the other
        // truck.
        waitFor(() -> "22".equals(amount(pager, 1)));
        pager.setCurrentItem(3);
        waitFor(() -> "1".equals(amount(pager, 3)));
        assertEquals("已取消", rowText(list(pager, 3), 0, R.id.tv_status));

        click(a, R.id.title_context);
        GridView trucks = a.findViewById(R.id.gridView);
        waitFor(() -> trucks.getAdapter() != null && trucks.getAdapter().getCount() > 2);
        // Grid position 2 is the added truck, so its plate then shows in the title and tab 0
        // counts only that truck's single route.
        trucks.performItemClick(trucks.getAdapter().getView(2, null, trucks), 2, 2);
        idle();
        assertEquals("京B67890", text(a, R.id.title_context));
        pager.setCurrentItem(0);
        waitFor(() -> "1".equals(amount(pager, 0)));
        clickRow(list(pager, 0), 0, R.id.order_layout);
        // That route's row opens the cancelled-route screen and passes the id addRoute returned.
        Intent intent = nextStarted();
        assertEquals(CanceledRouteActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(cancelled, intent.getStringExtra("public_route_id"));
    }

    /** My routes still open when the truck list request fails. */
    @Test
    public void routesOpenWhenTheTruckListFails() {
        List<Throwable> crashes = new ArrayList<>();
        // Errors that reach no subscriber go to this list instead of crashing, so an unhandled
        // failure of the truck request shows up in the assertion below.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            logInOwner();
            platform.failNext("/member-service/memberCarVehicle/getCarList");
            click(start(MainActivity.class, null), R.id.slidingmenu_route);
            Activity a = start(nextStarted());
            waitFor(() -> platform.calls().stream().anyMatch(c -> c.contains("getCarList")));
            // This gives the failed reply time to be handled before the checks.
            idleMs(300);
            assertFalse(a.isFinishing());
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            // The handler is reset in every case so that later tests don't keep the collecting
            // handler.
            RxJavaPlugins.reset();
        }
    }

    private static View page(ViewPager pager, int index) {
        // Pending fragment work runs first so that the tab's view can exist.
        idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static RecyclerView list(ViewPager pager, int index) {
        return page(pager, index).findViewById(R.id.recycle);
    }

    private static String amount(ViewPager pager, int index) {
        // The view is null until the tab's fragment is created, and returning null lets waitFor
        // keep polling instead of throwing.
        View v = page(pager, index);
        return v == null ? null : ((TextView) v.findViewById(R.id.order_amount)).getText().toString();
    }
}
