package com.ralmelin.carowner.module.home;

import static com.ralmelin.carowner.OrderJobs.DRIVER;
import static com.ralmelin.carowner.OrderJobs.OWNER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.ralmelin.carowner.AppTestCase;
import com.ralmelin.carowner.OrderJobs;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.entity.OrderEntity;
import com.ralmelin.carowner.module.certificationperson.SuccessAcitvity;
import com.ralmelin.carowner.utils.LocationUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

public class MapActivityTest extends AppTestCase {
    private String orderId;

    @Before
    public void driverOnTheRoad() {
        // LocationUtil is a process-wide singleton; each test is a fresh device process
        ReflectionHelpers.setStaticField(LocationUtil.class, "locationUtil", null);
        OrderJobs.owner(platform, OWNER);
        OrderJobs.driver(platform, DRIVER, "赵师傅");
        platform.addPassedTruck(OWNER, "沪A12345", DRIVER);
        orderId = platform.addOrder(OrderJobs.publishGoods(platform, "水泥", 30, 120), "沪A12345", 10, null);
    }

    /** The transporting order card's tap: the order as the home list delivered it. */
    private MapActivity openTrip() {
        OrderEntity order = new Gson().fromJson(platform.order(orderId), OrderEntity.class);
        MapActivity map = start(MapActivity.class, new Intent(app, MapActivity.class).putExtra("order_detail", order));
        waitFor(() -> "沪A12345".equals(text(map, R.id.user_name)));
        return map;
    }

    /**
     * The driver follows his order on the map with the device's position, hands the unloading point
     * to navigation, and cancels the trip.
     */
    @Test
    public void driverFollowsNavigatesAndCancelsHisTrip() {
        logIn(DRIVER);
        MapActivity map = openTrip();
        assertEquals("水泥/30.00吨", text(map, R.id.goods_name));
        OrderJobs.gpsFor(app, 31.0, 121.0, 5000);
        LatLng car = ReflectionHelpers.getField(map, "currentLatLng");
        assertEquals(31.0, car.latitude, 0.05);
        assertTrue(platform.calls().contains("POST /base-service/base/restful/vt/exclude/listTrajectoryPoint?orderId=" + orderId));

        click(map, R.id.navigation);
        Intent navi = nextStarted();
        assertEquals(Intent.ACTION_VIEW, navi.getAction());
        assertTrue(navi.getDataString(), android.net.Uri.decode(navi.getDataString()).contains("120.1551,30.2741"));

        click(map, R.id.iv_cancel);
        OrderJobs.confirmDialog();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent done = nextStarted();
        assertEquals(SuccessAcitvity.class.getName(), done.getComponent().getClassName());
        assertEquals("5", done.getStringExtra("type"));
        assertEquals("取消成功", lastToast());
        assertEquals(70, platform.order(orderId).get("status").getAsInt());
    }

    /** Refusal: an order already delivered can't be cancelled; the reason shows and the map stays. */
    @Test
    public void deliveredOrderCannotBeCancelled() {
        logIn(DRIVER);
        MapActivity map = openTrip();
        platform.setOrderStatus(orderId, 20);
        click(map, R.id.iv_cancel);
        OrderJobs.confirmDialog();
        waitFor(() -> "运单当前状态不能取消".equals(lastToast()));
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertEquals(20, platform.order(orderId).get("status").getAsInt());
    }

    /**
     * For the truck's owner (the order is not his to drive): the truck is followed from its last
     * reported point, and "arrive" is refused.
     */
    @Test
    public void ownerFollowsTheTruckButCannotArriveForIt() {
        platform.reportTrackPoint(DRIVER, 30.42, 120.30, "杭州市余杭区", 220);
        logIn(OWNER);
        MapActivity map = openTrip();
        waitFor(() -> ReflectionHelpers.getField(map, "currentLatLng") != null);
        LatLng truck = ReflectionHelpers.getField(map, "currentLatLng");
        assertEquals(30.42, truck.latitude, 1e-6);
        assertEquals(120.30, truck.longitude, 1e-6);

        click(map, R.id.click_arrive);
        assertEquals(map.getString(R.string.only_driver_can_do_order), OrderJobs.dialogText());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    /** A later trip: closing the map stops following the device; the next trip's map follows it again. */
    @Test
    public void nextTripMapFollowsTheDeviceAgain() {
        logIn(DRIVER);
        OrderEntity order = new Gson().fromJson(platform.order(orderId), OrderEntity.class);
        ActivityController<MapActivity> first = Robolectric.buildActivity(MapActivity.class,
                new Intent(app, MapActivity.class).putExtra("order_detail", order)).setup();
        waitFor(() -> "沪A12345".equals(text(first.get(), R.id.user_name)));
        OrderJobs.gpsFor(app, 31.0, 121.0, 3000);
        first.pause().stop().destroy();
        OrderJobs.gpsFor(app, 30.0, 120.0, 3000);
        assertEquals(31.0, LocationUtil.getInstance(app).getLocation().getLatitude(), 0.05);

        MapActivity next = openTrip();
        OrderJobs.gpsFor(app, 30.0, 120.0, 5000);
        LatLng car = ReflectionHelpers.getField(next, "currentLatLng");
        assertEquals(30.0, car.latitude, 0.05);
    }
}
