package com.ralmelin.carowner.module.ordermanager.activity;

import static com.ralmelin.carowner.OrderJobs.DRIVER;
import static com.ralmelin.carowner.OrderJobs.OWNER;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralmelin.carowner.AppTestCase;
import com.ralmelin.carowner.OrderJobs;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.entity.OrderDetail;
import com.ralmelin.carowner.module.ImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Checks the detail screen for an order, opened directly with the order id and status extras. One
 * test seeds a signed order and checks its amounts, its freight rule dialog, and the photo and
 * track screens it opens. The other opens an id with no order and expects the backend's reason as
 * a toast.
 */
public class OrderDetailTest extends AppTestCase {

    @Before
    public void ownerWithATruck() {
        OrderJobs.owner(platform, OWNER);
        OrderJobs.driver(platform, DRIVER, "赵师傅");
        platform.addPassedTruck(OWNER, "沪A12345", DRIVER);
        logIn(OWNER);
    }

    private OrderDetailActivity open(String orderId, int status) {
        return start(OrderDetailActivity.class, new Intent(app, OrderDetailActivity.class)
                .putExtra("order_child_id", orderId).putExtra("order_status", status));
    }

    /**
     * A signed order's detail: its freight split (with the freight rule), the loading and unloading
     * evidence photos to look at, and the way to its track.
     */
    @Test
    public void ownerReadsASignedOrderWithFreightRuleAndPhotos() {
        String id = platform.addOrder(OrderJobs.publishGoods(platform, "水泥", 30, 120), "沪A12345", 30, null);
        // Kept so the evidence photo URLs the detail passes on can be compared.
        JsonObject order = platform.order(id);
        OrderDetailActivity a = open(id, 30);
        // The order number, YD followed by the id, appears only once the detail has loaded.
        waitFor(() -> ("YD" + id).equals(text(a, R.id.order_no)));
        assertEquals("水泥", text(a, R.id.goods_name));
        assertEquals("120.00元/吨", text(a, R.id.transport_price));
        assertEquals("沪A12345", text(a, R.id.have_bond_money));
        assertEquals("30.00吨", text(a, R.id.actual_pickup_goods));
        assertEquals("30.00吨", text(a, R.id.goods_owner_get_amount));
        // 30 tons at 120 per ton is 3,600.00 owed; taking away the 180.00 shown in the rule dialog
        // leaves 3,420.00, which splits 80 and 20 percent into 2,736.00 of income and 684.00 of
        // oil card charge.
        assertEquals("3,600.00", text(a, R.id.tv_should_money));
        assertEquals("3,420.00", text(a, R.id.bond_money));
        assertEquals("2,736.00", text(a, R.id.order_transport_income));
        assertEquals("684.00", text(a, R.id.oil_card_charge));

        click(a, R.id.look_money_regular);
        Dialog rule = ShadowDialog.getLatestDialog();
        // 180.00 is 5 percent of the 3,600.00 freight.
        assertEquals("180.00", ((TextView) rule.findViewById(R.id.money)).getText().toString());
        assertEquals("货主支付运费3,600.00元", ((TextView) rule.findViewById(R.id.tv_transport_fee)).getText().toString());
        // Closes the rule dialog so the following clicks reach the activity.
        rule.findViewById(R.id.confirm).performClick();
        idle();

        click(a, R.id.pick_goods_bill);
        Intent photo = nextStarted();
        assertEquals(ImageActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(order.get("loadingEvidenceImg").getAsString(), photo.getStringExtra("image_url"));
        click(a, R.id.arrive_goods_bill);
        assertEquals(order.get("unloadingEvidenceImg").getAsString(), nextStarted().getStringExtra("image_url"));

        click(a, R.id.bt_track);
        Intent track = nextStarted();
        assertEquals(TrackActivity.class.getName(), track.getComponent().getClassName());
        // The track screen gets the whole OrderDetail as a parcelable, not just its id.
        assertEquals(id, ((OrderDetail) track.getParcelableExtra("order_detail")).getId());
    }

    /** An order that is gone (deleted meanwhile) shows the backend's reason. */
    @Test
    public void aDeletedOrderShowsWhy() {
        open("404", 30);
        waitFor(() -> "运单不存在".equals(lastToast()));
    }
}
