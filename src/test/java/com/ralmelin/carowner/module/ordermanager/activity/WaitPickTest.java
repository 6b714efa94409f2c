package com.ralmelin.carowner.module.ordermanager.activity;

import static com.ralmelin.carowner.OrderJobs.DRIVER;
import static com.ralmelin.carowner.OrderJobs.OWNER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralmelin.carowner.AppTestCase;
import com.ralmelin.carowner.OrderJobs;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.certificationperson.SuccessAcitvity;

import org.junit.Before;
import org.junit.Test;

/**
 * Tests the screen for an order that is not yet signed, with statuses for waiting to load, on the
 * road and cancelled, along with the owner's cancel from it. Each test adds an order with a chosen
 * status for the one seeded goods, opens the screen by id and waits for it to load.
 * cancelAndExpectSuccess holds the steps shared by both successful cancels. The platform's order
 * status and its recorded calls show which cancel request was made.
 */
public class WaitPickTest extends AppTestCase {
    private String goodsId;

    @Before
    public void ownerWithATruck() {
        OrderJobs.owner(platform, OWNER);
        OrderJobs.driver(platform, DRIVER, "赵师傅");
        platform.addPassedTruck(OWNER, "沪A12345", DRIVER);
        goodsId = OrderJobs.publishGoods(platform, "水泥", 30, 120);
        logIn(OWNER);
    }

    /** The order list's tap on an order waiting to load (or on the road): its detail. */
    private WaitPickActivity open(String orderId) {
        WaitPickActivity a = start(WaitPickActivity.class, new Intent(app, WaitPickActivity.class).putExtra("order_child_id", orderId));
        // Waits until the order number appears, so that later reads see loaded data.
        waitFor(() -> ("YD" + orderId).equals(text(a, R.id.order_no)));
        return a;
    }

    private void cancelAndExpectSuccess(WaitPickActivity a) {
        click(a, R.id.btn_cancel);
        // Cancelling passes through a confirm dialog first.
        OrderJobs.confirmDialog();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent done = nextStarted();
        assertEquals(SuccessAcitvity.class.getName(), done.getComponent().getClassName());
        // Success is reported through SuccessAcitvity with the type extra "5", and the order
        // screen finishes.
        assertEquals("5", done.getStringExtra("type"));
        assertEquals("取消成功", lastToast());
        assertTrue(a.isFinishing());
    }

    /** The owner views an order waiting to load and cancels it. */
    @Test
    public void ownerCancelsAnOrderWaitingToLoad() {
        // Status 60 is waiting to load, which shows cancel but neither the track nor the bills.
        String id = platform.addOrder(goodsId, "沪A12345", 60, null);
        WaitPickActivity a = open(id);
        assertEquals("水泥", text(a, R.id.goods_name));
        assertEquals("沪A12345", text(a, R.id.have_bond_money));
        assertEquals("上海市浦东新区张江路88号", text(a, R.id.delivery_address));
        assertTrue(a.findViewById(R.id.btn_cancel).isShown());
        assertFalse(a.findViewById(R.id.bt_track).isShown());
        assertFalse(a.findViewById(R.id.layout_bill).isShown());
        cancelAndExpectSuccess(a);
        // Both cancel paths leave the order at status 70.
        assertEquals(70, platform.order(id).get("status").getAsInt());
        // Waiting to load uses cancelOrder; the on-the-road case below uses cancelLoadOrder
        // instead.
        assertTrue(platform.calls().contains("POST /trade-service/tradeOrder/cancelOrder?id=" + id));
    }

    /** For an order already on the road the owner cancels the dispatch of the truck. */
    @Test
    public void ownerCancelsTheDispatchOfAnOrderOnTheRoad() {
        // Status 10 is on the road, which also shows the bills and the track.
        String id = platform.addOrder(goodsId, "沪A12345", 10, null);
        WaitPickActivity a = open(id);
        assertTrue(a.findViewById(R.id.layout_bill).isShown());
        assertTrue(a.findViewById(R.id.bt_track).isShown());
        cancelAndExpectSuccess(a);
        assertEquals(70, platform.order(id).get("status").getAsInt());
        assertTrue(platform.calls().contains("POST /trade-service/tradeOrder/cancelLoadOrder?id=" + id));
    }

    /** A cancelled order shows when it was cancelled and offers no cancel. */
    @Test
    public void aCancelledOrderOffersNoCancel() {
        // Status 70 is the cancelled state that both cancel tests end in.
        String id = platform.addOrder(goodsId, "沪A12345", 70, null);
        WaitPickActivity a = open(id);
        assertTrue(a.findViewById(R.id.tv_cancel_time).isShown());
        assertFalse(a.findViewById(R.id.btn_cancel).isShown());
    }

    /** Refusal: the driver delivered meanwhile; the reason shows and the detail stays. */
    @Test
    public void anOrderDeliveredMeanwhileCannotBeCancelled() {
        String id = platform.addOrder(goodsId, "沪A12345", 60, null);
        WaitPickActivity a = open(id);
        // Changed after the screen has loaded, so the cancel button still shows but the platform
        // refuses.
        platform.setOrderStatus(id, 20);
        click(a, R.id.btn_cancel);
        OrderJobs.confirmDialog();
        waitFor(() -> "运单当前状态不能取消".equals(lastToast()));
        // No success screen starts, and the status stays at 20.
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertEquals(20, platform.order(id).get("status").getAsInt());
    }
}
