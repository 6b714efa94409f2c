/*
 * Takes one published route through its management screen in a single test. It checks the header
 * and bookings list, the position marker and the detail screen, then stops and resumes the route,
 * edits it through the review screen and cancels it. Each action is confirmed in a dialog, then
 * checked both on the screen and on the route's status the platform holds, which goes 1, 2, 1 and
 * finally 3. The edit publishes a second route record, read as routes().get(1), rather than
 * changing the first.
 */
package com.ralmelin.carowner.route.routemanager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.https.model.request.PublicRouteParams;
import com.ralmelin.carowner.route.RouteTestBase;
import com.ralmelin.carowner.route.ordermanager.CanceledRouteActivity;
import com.ralmelin.carowner.route.releasetrip.PublicRouteActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class RouteActivityTest extends RouteTestBase {

    /** I6: one route with its bookings and detail; stop, resume, edit and cancel it. */
    @Test
    public void manageOneRoute() {
        logInOwner();
        String id = addRoute(1, "2030-06-10", "2030-06-12");
        book(id);
        book(id);
        RouteActivity.launchWithRouteId(host(), id, 9);
        RouteActivity a = (RouteActivity) start(nextStarted());
        // The header shows load and unload areas joined by " - " once the route has loaded.
        waitFor(() -> text(a, R.id.route_address).equals("朝阳区 - 金水区"));
        assertEquals(PLATE, text(a, R.id.tv_car_no));
        assertEquals("2030-06-10~2030-06-12", text(a, R.id.route_time));
        ViewPager pager = a.findViewById(R.id.view_pager);
        // Tab 0 of the pager lists the route's two bookings.
        RecyclerView bookings = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.recycle);
        waitFor(() -> bookings.getAdapter().getItemCount() == 2);

        fix(a, 39.91, 116.40, "110101");
        // The position marker is the screen's private marker field, read by reflection; its
        // snippet follows the route's receiving state.
        Marker here = ReflectionHelpers.getField(a, "marker");
        assertEquals(a.getString(R.string.in_receiving_order), here.getSnippet());

        click(a, R.id.route_detail);
        Activity detail = start(nextStarted());
        assertEquals("624公里", text(detail, R.id.tv_distance));
        // The door-to-door price of 150 is shown with two decimals.
        assertEquals("门到门：150.00元", text(detail, R.id.tv_price_one));

        click(a, R.id.tv_stop);
        confirm();
        waitFor(() -> a.getString(R.string.renew_route).equals(text(a, R.id.tv_stop)));
        assertEquals(a.getString(R.string.have_stop_receive_order), lastToast());
        // Stopping sets the route's status to 2 and the marker's snippet to stop receiving; a
        // second tap on the same view resumes the route to 1.
        assertEquals("2", str(platform.route(id), "status"));
        assertEquals(a.getString(R.string.stop_receiving_order), here.getSnippet());
        click(a, R.id.tv_stop);
        confirm();
        waitFor(() -> a.getString(R.string.stop_route).equals(text(a, R.id.tv_stop)));
        assertEquals("1", str(platform.route(id), "status"));

        click(a, R.id.change_route);
        Intent edit = nextStarted();
        assertEquals(PublicRouteActivity.class.getName(), edit.getComponent().getClassName());
        PublicRouteParams p = edit.getParcelableExtra("public_route_params");
        // The edit hands on the stored values as they come back: 180.0 and the bare load day.
        assertEquals("180.0", p.getPerTon());
        assertEquals("2030-06-10", p.getLoadTime());
        Activity review = start(edit);
        assertEquals(PLATE, text(review, R.id.tv_car_no));
        type(review, R.id.price_t, "200");
        click(review, R.id.bt_next);
        // the route's unset prices come back as "0.0", below the minimum: the user clears them
        assertEquals(a.getString(R.string.min_price_note), dialogText(R.id.content));
        for (int field : new int[]{R.id.price_cube, R.id.price_kg, R.id.et_door_to_station, R.id.et_station_to_door}) {
            assertEquals("0.0", text(review, field));
            type(review, field, "");
        }
        click(review, R.id.bt_next);
        // Publishing the edit opens the route screen with the new record's id.
        String editedId = startedSoon().getStringExtra("public_route_id");
        JsonObject edited = platform.routes().get(1);
        assertEquals(truckId, str(edited, "carId"));
        assertEquals("200.0", str(edited, "perTon"));
        // The distance is sent on unchanged as 623875.0, though the detail screen showed 624公里.
        assertEquals("623875.0", str(edited, "distance"));
        assertEquals(str(edited, "id"), editedId);

        a.tvCancel.performClick(); // (rows of the bookings list hold views with the same id)
        confirm();
        Intent cancelled = startedSoon();
        // Cancelling sets status 3 and opens the cancelled-route screen for the same route id.
        assertEquals("3", str(platform.route(id), "status"));
        assertEquals(CanceledRouteActivity.class.getName(), cancelled.getComponent().getClassName());
        assertEquals(id, cancelled.getStringExtra("public_route_id"));
    }
}
