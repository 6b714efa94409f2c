package com.ralmelin.carowner.module.ordermanager.activity;

import static com.ralmelin.carowner.OrderJobs.DRIVER;
import static com.ralmelin.carowner.OrderJobs.OWNER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.ralmelin.carowner.AppTestCase;
import com.ralmelin.carowner.OrderJobs;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.entity.OrderDetail;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/**
 * Opens the track screen for an order on the road after the driver has reported two points, then
 * checks the header, the status timeline and the truck marker on the map. The OrderDetail extra is
 * built from the platform's order JSON with Gson, the same type the detail screen passes as a
 * parcelable.
 */
public class TrackActivityTest extends AppTestCase {

    /** What row position of the list shows in view id (the list scrolls; rows are drawn as it would). */
    @SuppressWarnings("unchecked")
    private static String row(RecyclerView list, int position, int id) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Uses the item view type of position, so rows with different layouts are bound with a
        // holder of the matching type.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /**
     * The owner follows an order on the road: the truck's last reported point on the map and the
     * status timeline, newest first, down to the loading.
     */
    @Test
    public void ownerFollowsTheTrackAndTimelineOfAnOrderOnTheRoad() throws InterruptedException {
        OrderJobs.owner(platform, OWNER);
        OrderJobs.driver(platform, DRIVER, "赵师傅");
        platform.addPassedTruck(OWNER, "沪A12345", DRIVER);
        // Status 10 is the state shown below as transporting.
        String id = platform.addOrder(OrderJobs.publishGoods(platform, "水泥", 30, 120), "沪A12345", 10, null);
        platform.reportTrackPoint(DRIVER, 30.75, 120.75, "嘉兴市南湖区", 200);
        // Spaces the two reports apart in time, so the second one is clearly the newest.
        Thread.sleep(20);
        platform.reportTrackPoint(DRIVER, 30.42, 120.30, "杭州市余杭区", 220);
        logIn(OWNER);

        OrderDetail detail = new Gson().fromJson(platform.order(id), OrderDetail.class);
        TrackActivity track = start(TrackActivity.class, new Intent(app, TrackActivity.class).putExtra("order_detail", detail));
        RecyclerView timeline = track.findViewById(R.id.recyclerView);
        // Two reported points plus the loading entry make three rows.
        waitFor(() -> timeline.getAdapter().getItemCount() == 3);
        assertEquals("沪A12345", text(track, R.id.car_plate_no));
        assertEquals("YD" + id, text(track, R.id.order_no));
        assertEquals(track.getString(R.string.transporting), text(track, R.id.transport_status));
        // Newest first: the point reported last is at row 0, and the loading entry comes last at
        // row 2.
        assertEquals("车辆已到达杭州市余杭区", row(timeline, 0, R.id.status_detail));
        assertEquals("车辆已到达嘉兴市南湖区", row(timeline, 1, R.id.status_detail));
        assertEquals(track.getString(R.string.pick_success_transporting), row(timeline, 2, R.id.status_detail));
        // The row's day is the first ten characters of the order's loadingTime.
        assertEquals(platform.order(id).get("loadingTime").getAsString().substring(0, 10), row(timeline, 2, R.id.time_day));

        // The marker is set only after the last-point request returns, so its field is polled
        // through reflection.
        waitFor(() -> ReflectionHelpers.getField(track, "truckMarker") != null);
        Marker truck = ReflectionHelpers.getField(track, "truckMarker");
        // The marker sits at the last reported point, not the first; the 1e-6 tolerance allows for
        // double rounding.
        assertEquals(30.42, truck.getPosition().latitude, 1e-6);
        assertEquals(120.30, truck.getPosition().longitude, 1e-6);
        assertNotNull(platform.calls().stream().filter(c -> c.contains("getVehicleLastPoint?vehicleId=")).findFirst().orElse(null));
    }
}
