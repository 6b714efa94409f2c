/*
 * Checks the booking detail screen in two end states, each reached through
 * RouteOrderDetailActivity.startByEntity with the booking read back by order(id). One booking goes
 * to status 5, gets a cancel request from the goods owner with a reason and images, and is then
 * set to 15; its cancellation screen is opened from btn_next. The other gets real load, unload and
 * sign times plus three reported positions, and its track screen is opened the same way.
 */
package com.ralmelin.carowner.route.ordermanager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.route.RouteTestBase;

import org.junit.Test;

public class RouteOrderDetailTest extends RouteTestBase {
    /**
     * Two comma-separated image links, which the cancellation screen's image slots are checked
     * against.
     */
    private static final String IMAGES = "http://127.0.0.1:18080/files/order/1.jpg,http://127.0.0.1:18080/files/order/2.jpg";

    /** J4: a booking cancelled at the goods owner's request, and the detail of that cancellation. */
    @Test
    public void cancelledBookingAndItsCancellation() {
        logInOwner();
        String id = book(addRoute(1, "2030-06-10", "2030-06-12"));
        platform.setBookingStatus(id, "5");
        // The cancel request is recorded while the booking is at status 5, before its status is
        // set to 15.
        platform.goodsOwnerAsksCancel(id, "收货方临时取消订单", IMAGES);
        platform.setBookingStatus(id, "15");
        RouteOrderDetailActivity.startByEntity(host(), order(id));
        Activity a = start(nextStarted());
        waitFor(() -> a.getString(R.string.order_canceled).equals(text(a, R.id.tv_status)));
        // The order number shown is the booking id with the prefix DC.
        assertEquals("DC" + id, text(a, R.id.tv_order_no));
        assertEquals(a.getString(R.string.deposit_have_back), text(a, R.id.tv_note2));

        click(a, R.id.btn_next);
        Activity cancel = start(nextStarted());
        assertEquals("收货方临时取消订单", text(cancel, R.id.cancel_reason));
        assertEquals(a.getString(R.string.goods_send_cancel_apply), text(cancel, R.id.tv_apply_cancel));
        assertEquals(a.getString(R.string.driver_agree_cancel), text(cancel, R.id.tv_cancel_describe));
        // With two images the second slot is visible and the third is gone.
        assertEquals(View.VISIBLE, cancel.findViewById(R.id.cancel_img2).getVisibility());
        assertEquals(View.GONE, cancel.findViewById(R.id.cancel_img3).getVisibility());
    }

    /** J8: a finished booking's track: the positions reported on the way between its own times. */
    @Test
    public void finishedBookingTrack() {
        logInOwner();
        // book() takes extra key and value pairs for the booking; the three real times join the
        // three positions in the track.
        String id = book(addRoute(1, "2030-06-10", "2030-06-12"), "realLoadTime", "2030-06-10 08:00:00",
                "realUnloadTime", "2030-06-11 18:00:00", "realSignTime", "2030-06-11 20:00:00");
        platform.setBookingStatus(id, "19");
        long t = System.currentTimeMillis();
        // Positions are stamped two hours ago, one hour ago and now, in milliseconds.
        platform.recordTrack(id, 38.04, 114.51, "石家庄市长安区", t - 7200000);
        platform.recordTrack(id, 36.63, 114.54, "邯郸市邯山区", t - 3600000);
        platform.recordTrack(id, 35.30, 113.93, "新乡市红旗区", t);
        RouteOrderDetailActivity.startByEntity(host(), order(id));
        Activity a = start(nextStarted());
        waitFor(() -> a.getString(R.string.car_track).equals(text(a, R.id.btn_next)));
        assertEquals(a.getString(R.string.order_have_finish), text(a, R.id.tv_status));

        click(a, R.id.btn_next);
        Activity track = start(nextStarted());
        RecyclerView timeline = track.findViewById(R.id.recyclerView);
        // Six rows: the three real times and the three positions.
        waitFor(() -> timeline.getAdapter().getItemCount() == 6);
        assertEquals(PLATE, text(track, R.id.car_plate_no));
        // Rows run newest first: the two times on 2030-06-11 lie ahead of now and lead as rows 0
        // and 1. The positions follow from the latest, Xinxiang at row 2, to the earliest,
        // Shijiazhuang at row 4. The load time 08:00:00 closes the list at row 5.
        assertEquals("2030-06-11", rowText(timeline, 0, R.id.time_day));
        assertEquals("车辆已到达新乡市红旗区", rowText(timeline, 2, R.id.status_detail));
        assertEquals("车辆已到达石家庄市长安区", rowText(timeline, 4, R.id.status_detail));
        assertEquals("08:00:00", rowText(timeline, 5, R.id.time_minute));
    }
}
