/*
 * Tests the public goods search opened from home's nearby goods. Goods are seeded on platform so
 * that exactly 22 match the chosen loading county, unloading county and loading day. The filters
 * are set through the region wheels and the date dialog. Pages of 20 are loaded by calling the
 * refresh layout's load-more listener directly. The test then taps the first row, which opens the
 * order confirmation with that goods' id.
 */
package com.ralmelin.carowner.module.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralmelin.carowner.AppTestCase;
import com.ralmelin.carowner.DeviceSide;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.moduledriver.getorder.ConfirmGetOrderActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SearchActivityTest extends AppTestCase {
    static final String PHONE = "13800000012";

    @Before
    public void freshLocation() {
        // A new location client per test keeps positions from earlier tests out of the nearby
        // list.
        DeviceSide.newLocationClient();
    }

    /**
     * Publishes goods at one fixed point and returns platform's id for them. The ids and names set
     * the loading and unloading areas, and the days get fixed clock times.
     */
    private String goods(String fromId, String from, String toId, String to, String loadDay, String unloadDay) {
        JsonObject g = new JsonObject();
        g.addProperty("loadingAreaId", fromId);
        g.addProperty("loadingAreaName", from);
        g.addProperty("unloadAreaId", toId);
        g.addProperty("unloadAreaName", to);
        g.addProperty("loadingTime", loadDay + " 08:00:00");
        g.addProperty("unloadTime", unloadDay + " 18:00:00");
        g.addProperty("productTypeName", "动力煤");
        g.addProperty("ton", 32);
        g.addProperty("amount", 88);
        g.addProperty("distance", 285000);
        return platform.publishGoodsResource(37.8, 112.5, g);
    }

    /** Picks province / city / county in the region picker the row opens. */
    private static void pickRegion(SearchActivity search, int row, String province, String city, String county) {
        click(search, row);
        List<NumberPicker> wheels = DeviceSide.wheels();
        DeviceSide.turn(wheels.get(0), province);
        DeviceSide.turn(wheels.get(1), city);
        DeviceSide.turn(wheels.get(2), county);
        DeviceSide.tap(DeviceSide.dialog(), "确定");
    }

    /** The list is pulled up: the refresh layout calls the screen's load-more listener. */
    private static void loadMore(SearchActivity search) {
        SmartRefreshLayout layout = search.findViewById(R.id.layout_refresh);
        ReflectionHelpers.<OnLoadMoreListener>getField(layout, "mLoadMoreListener").onLoadMore(layout);
        idle();
    }

    /**
     * Binds the row at position into a new holder of view type 0 and joins its two texts with "-",
     * for example "小店区-平城区".
     */
    private static String row(SearchActivity search, int position) {
        RecyclerView list = search.findViewById(R.id.recycle);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.tv_start_time)).getText() + "-"
                + ((TextView) holder.itemView.findViewById(R.id.tv_end_time)).getText();
    }

    /** From home's nearby goods, search by loading / unloading county and loading day, 20 a page. */
    @Test
    public void searchesPublicGoodsByRegionAndDayWithPaging() {
        platform.registerOwner(PHONE, IMEI);
        synchronized (platform.lock()) {
            platform.user(PHONE).authenticationStatus = "2";
            platform.user(PHONE).tradePassword = "e14fcd72fc01736928c70c08a0328de5";
        }
        platform.addOwnerTruck(PHONE, "晋A55555", 2);
        // Tomorrow is the current time plus 86400000 ms, which is one day.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String today = day.format(new Date());
        String tomorrow = day.format(new Date(System.currentTimeMillis() + 86400000L));
        // One goods item has another loading county and one loads tomorrow. The 22 in the loop
        // load today from the chosen county, so only those 22 match all filters; last keeps the id
        // of the final one.
        goods("140106", "迎泽区", "140213", "平城区", today, tomorrow);
        goods("140105", "小店区", "140213", "平城区", tomorrow, tomorrow);
        String last = null;
        for (int i = 0; i < 22; i++) last = goods("140105", "小店区", "140213", "平城区", today, tomorrow);

        logIn(PHONE);
        MainActivity home = start(MainActivity.class, null);
        // The note shows the nearby-goods text only once home has loaded, and only then does
        // tapping it open the search.
        waitFor(() -> home.getString(R.string.nearby_goods).equals(home.tvNote.getText().toString()));
        click(home, R.id.tv_note);
        SearchActivity search = (SearchActivity) start(nextStarted());
        RecyclerView list = search.findViewById(R.id.recycle);
        // The region picker needs the city data, so the test waits for that private flag before
        // opening it.
        waitFor(() -> (boolean) ReflectionHelpers.getField(search, "cityDataLoaded"));

        pickRegion(search, R.id.layout_start, "山西省", "太原市", "小店区");
        assertEquals("小店区", text(search, R.id.tv_start_place));
        // With only the loading county set, 23 items match, and the first page holds 20 of them.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        pickRegion(search, R.id.layout_end, "山西省", "大同市", "平城区");
        assertEquals("平城区", text(search, R.id.tv_end_place));

        click(search, R.id.layout_filter);
        click(search, R.id.time_start);
        // Confirming the date dialog without turning it keeps today, as the next check shows.
        DeviceSide.tap(DeviceSide.dialog(), "确定");
        assertEquals(today, text(search, R.id.time_start));
        click(search, R.id.query);
        // With the unloading county and today's date added, 22 items match, and the first page
        // shows 20.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("小店区-平城区", row(search, 0));

        loadMore(search);
        // The second page adds the last 2, making 22; a third load finds nothing and shows the
        // no-more-data toast.
        waitFor(() -> list.getAdapter().getItemCount() == 22);
        loadMore(search);
        assertEquals(search.getString(R.string.no_more_data), lastToast());

        RecyclerView.ViewHolder first = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(first, 0);
        first.itemView.findViewById(R.id.layout_route).performClick();
        Intent detail = nextStarted();
        assertEquals(ConfirmGetOrderActivity.class.getName(), detail.getComponent().getClassName());
        // The first row is the last goods published, and its id goes to the confirmation screen
        // with type 4.
        assertEquals(last, detail.getStringExtra("main_order_id"));
        assertEquals(4, detail.getIntExtra("type", 0));
    }
}
