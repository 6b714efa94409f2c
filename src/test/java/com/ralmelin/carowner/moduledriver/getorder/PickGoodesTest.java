/*
 * Tests pickup confirmation at the loading point. The @Before seeds an order at status 60 on the
 * driver's truck. openPickup opens that order on the map from its id and follows arrive to the
 * pickup form. One test confirms loading and reads the order back from the platform; the other
 * checks the form's upper limit on the amount.
 */
package com.ralmelin.carowner.moduledriver.getorder;

import static com.ralmelin.carowner.OrderJobs.DRIVER;
import static com.ralmelin.carowner.OrderJobs.OWNER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ralmelin.carowner.AppTestCase;
import com.ralmelin.carowner.OrderJobs;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.home.MapActivity;
import com.ralmelin.carowner.utils.LocationUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class PickGoodesTest extends AppTestCase {
    private String orderId;

    @Before
    public void driverWithATakenOrder() {
        // Clearing the static locationUtil field keeps one test's value from carrying into the
        // next.
        ReflectionHelpers.setStaticField(LocationUtil.class, "locationUtil", null);
        OrderJobs.owner(platform, OWNER);
        OrderJobs.driver(platform, DRIVER, "赵师傅");
        platform.addPassedTruck(OWNER, "沪A12345", DRIVER);
        orderId = platform.addOrder(OrderJobs.publishGoods(platform, "水泥", 30, 120), "沪A12345", 60, null);
        logIn(DRIVER);
    }

    /** The order waiting to load, on the map; "arrive" opens the pickup confirmation. */
    private Activity openPickup() {
        // Only the order id is passed, so the map loads the order itself before showing the plate.
        MapActivity map = start(MapActivity.class, new Intent(app, MapActivity.class).putExtra("order_id", orderId));
        waitFor(() -> "沪A12345".equals(text(map, R.id.user_name)));
        click(map, R.id.click_arrive);
        Activity pick = start(nextStarted());
        // The form is used only after the plate has loaded into it.
        waitFor(() -> "沪A12345".equals(text(pick, R.id.landing_order)));
        return pick;
    }

    /**
     * At the loading point the driver enters the loaded amount, photographs the loading order and
     * confirms with the device's position; the order is on the road.
     */
    @Test
    public void driverConfirmsLoadingWithAmountPhotoAndPosition() throws Exception {
        Activity pick = openPickup();
        type(pick, R.id.transport_amount, "32.5");
        // The photo goes into shipping_order, and the upload must succeed before next is used.
        OrderJobs.pickPhoto(pick, R.id.shipping_order, "loading-order");
        waitFor(() -> text(pick, R.id.img_notice).equals(pick.getString(R.string.upload_success_and_click_change)));
        // GPS positions run for 3000 ms from before the click, so confirmation finds one.
        OrderJobs.gpsFor(app, LOAD_LAT_GPS, LOAD_LNG_GPS, 3000);
        assertTrue(pick.findViewById(R.id.bt_next).isEnabled());

        click(pick, R.id.bt_next);
        // The confirm dialog repeats the typed amount as entered.
        assertEquals("确认装货量为32.5吨吗？", OrderJobs.dialogText());
        OrderJobs.confirmDialog();
        waitFor(() -> "装货成功".equals(lastToast()));
        JsonObject order = platform.order(orderId);
        // Loading moves the order from 60 to 10 and stores 32.5 as loadingVolume.
        assertEquals(10, order.get("status").getAsInt());
        assertEquals(32.5, order.get("loadingVolume").getAsDouble(), 0);
        String img = order.get("loadingEvidenceImg").getAsString();
        // Loading images are stored under the order/ key prefix.
        assertTrue(img, img.startsWith("http://127.0.0.1:18080/files/order/"));
        assertTrue(platform.fileKeys().contains(img.substring("http://127.0.0.1:18080/files/".length())));
        assertEquals(LOAD_LAT_GPS, order.get("loadLat").getAsDouble(), 0.05);
        assertEquals(LOAD_LNG_GPS, order.get("loadLng").getAsDouble(), 0.05);
        assertTrue(pick.isFinishing());
    }

    /** An amount of 100 tons or more is refused as typed. */
    @Test
    public void anAmountOfAHundredTonsIsRefused() {
        Activity pick = openPickup();
        type(pick, R.id.transport_amount, "150");
        // Typing alone triggers the check: 150 is cleared from the field at once, with no click.
        assertEquals("", text(pick, R.id.transport_amount));
        assertEquals(pick.getString(R.string.get_order_too_much), lastToast());
    }

    /**
     * These are static, so the methods above can use them; the recorded position must lie within
     * 0.05 of them.
     */
    private static final double LOAD_LAT_GPS = 31.228, LOAD_LNG_GPS = 121.47;
}
