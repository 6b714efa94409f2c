/*
 * Tests the goods-detail screen a driver reaches from a card. The type extra picks the mode: 4 for
 * nearby goods to take, 3 for an order already dispatched to his truck. Each test seeds the owner,
 * driver, truck and goods through OrderJobs and the platform, opens the screen directly with
 * main_order_id, then checks what it shows and what the platform recorded or refused. The last
 * test puts in an RxJava error handler to gather errors sent to RxJava's global handler.
 */
package com.ralmelin.carowner.moduledriver.getorder;

import static com.ralmelin.carowner.OrderJobs.DRIVER;
import static com.ralmelin.carowner.OrderJobs.OWNER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ralmelin.carowner.AppTestCase;
import com.ralmelin.carowner.OrderJobs;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.home.MapActivity;
import com.ralmelin.carowner.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

public class ConfirmGetOrderTest extends AppTestCase {

    /** The nearby-goods card's tap: the goods resource to take (type 4). */
    private Activity openNearbyGoods(String goodsId) {
        logIn(DRIVER);
        Activity a = start(ConfirmGetOrderActivity.class, new Intent(app, ConfirmGetOrderActivity.class)
                .putExtra("main_order_id", goodsId).putExtra("type", 4));
        waitFor(() -> "玉米".equals(text(a, R.id.goods_info)));
        return a;
    }

    /** The driver views a nearby goods resource and takes it with his truck; its order opens on the map. */
    @Test
    public void driverTakesAGoodsResource() {
        OrderJobs.owner(platform, OWNER);
        OrderJobs.driver(platform, DRIVER, "赵师傅");
        // The truck id is kept to compare with the new order's vehicleId.
        String truckId = platform.addPassedTruck(OWNER, "沪A12345", DRIVER);
        String goodsId = OrderJobs.publishGoods(platform, "玉米", 28.5, 135);

        Activity a = openNearbyGoods(goodsId);
        // 28.5 and 135 show with two decimals: 28.50 tons and 135.00 per ton.
        assertEquals("28.50吨", text(a, R.id.send_amount));
        assertEquals("135.00元/吨", text(a, R.id.goods_price));
        assertEquals("王发货", text(a, R.id.consigner_name));
        assertEquals("李收货", text(a, R.id.consignee_name));
        assertEquals(a.getString(R.string.get_order), text(a, R.id.get_order));

        click(a, R.id.get_order);
        // The app asks for confirmation before the take request goes out, and this accepts it.
        OrderJobs.confirmDialog();
        waitFor(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Intent map = nextStarted();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        JsonObject order = platform.order(map.getStringExtra("order_id"));
        // Status 60 is the one PickGoodesTest also seeds for a taken order waiting to load.
        assertEquals(60, order.get("status").getAsInt());
        assertEquals(goodsId, order.get("goodsResourceId").getAsString());
        assertEquals(truckId, order.get("vehicleId").getAsString());
        assertEquals(platform.user(DRIVER).id, order.get("userId").getAsString());
    }

    /** Refusal: a truck still on an order can't take another; the reason is shown and no order is made. */
    @Test
    public void truckOnAnOrderCannotTakeAnother() {
        OrderJobs.owner(platform, OWNER);
        OrderJobs.driver(platform, DRIVER, "赵师傅");
        platform.addPassedTruck(OWNER, "沪A12345", DRIVER);
        // An order already at status 10 on the same truck blocks the new one, so orders() stays at
        // that single order.
        platform.addOrder(OrderJobs.publishGoods(platform, "水泥", 30, 120), "沪A12345", 10, null);
        String goodsId = OrderJobs.publishGoods(platform, "玉米", 28.5, 135);

        Activity a = openNearbyGoods(goodsId);
        click(a, R.id.get_order);
        OrderJobs.confirmDialog();
        waitFor(() -> "车辆有未完成的运单".equals(OrderJobs.dialogText()));
        assertNull(Shadows.shadowOf(app).peekNextStartedActivity());
        assertEquals(1, platform.orders().size());
    }

    /**
     * An order dispatched to the driver's truck: its card opens the goods (type 3); with receipt
     * after three days the driver is told so, then goes to load.
     */
    @Test
    public void driverGoesToLoadAnOrderDispatchedToHim() {
        OrderJobs.owner(platform, OWNER);
        OrderJobs.driver(platform, DRIVER, "赵师傅");
        platform.addPassedTruck(OWNER, "沪A12345", DRIVER);
        JsonObject info = OrderJobs.goodsInfo("玉米", 28.5, 135);
        // autoSignTime 3 becomes the three-day auto-receipt text asserted below.
        info.addProperty("autoSignTime", 3);
        String goodsId = platform.publishGoodsResource(OrderJobs.LOAD_LAT, OrderJobs.LOAD_LNG, info);
        // The order is created directly at status 50 on the driver's truck.
        String orderId = platform.addOrder(goodsId, "沪A12345", 50, null);
        logIn(DRIVER);

        // the waiting order's card keeps the order for the pickup, then opens its goods
        SPUtils.put(app, "order_id", orderId);
        Activity a = start(ConfirmGetOrderActivity.class, new Intent(app, ConfirmGetOrderActivity.class)
                .putExtra("main_order_id", goodsId).putExtra("type", 3));
        waitFor(() -> "玉米".equals(text(a, R.id.goods_info)));
        assertEquals("3天后自动收货", text(a, R.id.tv_receive));
        assertEquals(a.getString(R.string.go_pick_goods), text(a, R.id.get_order));

        click(a, R.id.get_order);
        // The same receipt text shows again in a dialog before the driver can go on.
        assertEquals("3天后自动收货", OrderJobs.dialogText());
        OrderJobs.confirmDialog();
        waitFor(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Intent pick = nextStarted();
        assertEquals(PickGoodesActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(3, pick.getIntExtra("type", 0));
        // The go-to-load tap must have sent grabSheet with the goods id.
        assertTrue(platform.calls().contains("POST /member-service/goodsResourceInfo/grabSheet?id=" + goodsId));
    }

    /** A card for goods the platform no longer holds: the screen opens without details and the app goes on. */
    @Test
    public void goodsNoLongerHeldOpenWithoutCrashing() {
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava routes to its global handler land in crashes instead, and the list must
        // stay empty.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            OrderJobs.driver(platform, DRIVER, "赵师傅");
            logIn(DRIVER);
            start(ConfirmGetOrderActivity.class, new Intent(app, ConfirmGetOrderActivity.class)
                    .putExtra("main_order_id", "gone").putExtra("type", 4));
            // After the lookup request is seen, idleMs(300) lets its empty answer be handled
            // before the check.
            waitFor(() -> platform.calls().stream().anyMatch(c -> c.contains("selectGoodsResourceInfoById")));
            idleMs(300);
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            // Reset in finally so that later tests get RxJava's default handler back even when an
            // assertion fails.
            RxJavaPlugins.reset();
        }
    }
}
