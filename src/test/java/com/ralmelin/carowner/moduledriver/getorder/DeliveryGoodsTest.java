/*
 * Tests delivery confirmation at the unloading point. The @Before seeds an owner, a driver, a
 * passed truck and an order at status 10, then logs the driver in. arriveAndFillIn goes from the
 * trip's map through the delivery form to the confirm dialog. The tests then read the order back
 * from the platform: for a delivery, its status, amount, receipt image and unloading position; for
 * a refusal, its unchanged status.
 */
package com.ralmelin.carowner.moduledriver.getorder;

import static com.ralmelin.carowner.OrderJobs.DRIVER;
import static com.ralmelin.carowner.OrderJobs.OWNER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralmelin.carowner.AppTestCase;
import com.ralmelin.carowner.OrderJobs;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.entity.OrderEntity;
import com.ralmelin.carowner.module.home.MainActivity;
import com.ralmelin.carowner.module.home.MapActivity;
import com.ralmelin.carowner.utils.LocationUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class DeliveryGoodsTest extends AppTestCase {
    /**
     * The position fed to GPS during confirmation; the recorded position may be off by up to 0.05
     * degrees.
     */
    private static final double AT_LAT = 30.27, AT_LNG = 120.15;
    private String orderId;

    @Before
    public void driverOnTheRoad() {
        // Clearing the static locationUtil field keeps one test's value from carrying into the
        // next.
        ReflectionHelpers.setStaticField(LocationUtil.class, "locationUtil", null);
        OrderJobs.owner(platform, OWNER);
        OrderJobs.driver(platform, DRIVER, "赵师傅");
        platform.addPassedTruck(OWNER, "沪A12345", DRIVER);
        orderId = platform.addOrder(OrderJobs.publishGoods(platform, "水泥", 30, 120), "沪A12345", 10, null);
        logIn(DRIVER);
    }

    /** On the trip's map, "arrive" opens the delivery confirmation; amount, receipt photo and position go in. */
    private Activity arriveAndFillIn(String amount) throws Exception {
        // The map gets the whole OrderEntity, parsed with Gson from the platform's JSON, rather
        // than only its id as in PickGoodesTest.
        OrderEntity order = new Gson().fromJson(platform.order(orderId), OrderEntity.class);
        MapActivity map = start(MapActivity.class, new Intent(app, MapActivity.class).putExtra("order_detail", order));
        waitFor(() -> "沪A12345".equals(text(map, R.id.user_name)));
        click(map, R.id.click_arrive);
        Activity delivery = start(nextStarted());
        waitFor(() -> "沪A12345".equals(text(delivery, R.id.car_plate_no)));
        type(delivery, R.id.transport_amount, amount);
        OrderJobs.pickPhoto(delivery, R.id.landing_order, "receipt");
        // The upload must report success before next is used.
        waitFor(() -> text(delivery, R.id.img_notice).equals(delivery.getString(R.string.upload_success_and_click_change)));
        // GPS positions are fed for 3000 ms, starting before the click, so confirmation happens
        // while a position is available.
        OrderJobs.gpsFor(app, AT_LAT, AT_LNG, 3000);
        assertTrue(delivery.findViewById(R.id.bt_next).isEnabled());
        click(delivery, R.id.bt_next);
        // It returns right after the dialog is accepted; the callers wait for the outcome.
        OrderJobs.confirmDialog();
        return delivery;
    }

    /** At the unloading point the driver confirms delivery; the order waits for sign-off and home opens. */
    @Test
    public void driverConfirmsDeliveryWithAmountPhotoAndPosition() throws Exception {
        Activity delivery = arriveAndFillIn("29.8");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(delivery.isFinishing());
        JsonObject order = platform.order(orderId);
        // 20 is the status the test expects after delivery; the typed 29.8 is stored as
        // unloadingVolume.
        assertEquals(20, order.get("status").getAsInt());
        assertEquals(29.8, order.get("unloadingVolume").getAsDouble(), 0);
        String img = order.get("unloadingEvidenceImg").getAsString();
        // Cutting the file base off the image URL leaves a key that must exist in the platform's
        // files.
        assertTrue(platform.fileKeys().contains(img.substring("http://127.0.0.1:18080/files/".length())));
        assertEquals(AT_LAT, order.get("unloadLat").getAsDouble(), 0.05);
        assertEquals(AT_LNG, order.get("unloadLng").getAsDouble(), 0.05);
    }

    /** Refusal: an order the goods owner cancelled meanwhile can't be delivered; the reason shows. */
    @Test
    public void cancelledOrderCannotBeDelivered() throws Exception {
        // Status 70 is set before the screens open. The platform refuses the delivery, and the
        // status stays 70.
        platform.setOrderStatus(orderId, 70);
        Activity delivery = arriveAndFillIn("29.8");
        waitFor(() -> "运单当前状态不能卸货".equals(OrderJobs.dialogText()));
        // The form stays open after the refusal.
        assertFalse(delivery.isFinishing());
        assertEquals(70, platform.order(orderId).get("status").getAsInt());
    }
}
