/*
 * Walks the booking status screen through pick-up, navigation and arrival, with fix() setting the
 * device's position and area code before each action. The screen shows locationing on btn_two
 * until a position arrives. Pick-up then needs the load place's area code 110105 and arrival the
 * unload place's 410105, while another area is refused and the status kept. Each step is checked
 * both on the button text and on the booking's status stored on the platform.
 */
package com.ralmelin.carowner.route.ordermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.route.RouteTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class RouteOrderStatusTest extends RouteTestBase {

    /** J3: the truck side picks up where the goods are, the goods owner confirms, then it navigates and arrives. */
    @Test
    public void pickUpNavigateArrive() {
        logInOwner();
        String id = book(addRoute(1, "2030-06-10", "2030-06-12"));
        platform.setBookingStatus(id, "5");
        platform.recordTrack(id, 38.0, 114.5, "石家庄市长安区", System.currentTimeMillis());
        RouteOrderStatusActivity.open(host(), order(id));
        // Built through an ActivityController so the test can later pause and resume the same
        // screen.
        ActivityController<RouteOrderStatusActivity> screen = Robolectric.buildActivity(RouteOrderStatusActivity.class, nextStarted()).setup();
        Activity a = screen.get();
        waitFor(() -> a.getString(R.string.locationing).equals(text(a, R.id.btn_two)));
        assertEquals("朝阳区建国路88号", text(a, R.id.tv_start_detail));

        // A position in the load area 110105 turns btn_two into the pick-up action.
        fix(a, 39.908, 116.46, "110105");
        assertEquals(a.getString(R.string.click_pick_goods), text(a, R.id.btn_two));
        click(a, R.id.btn_two);
        confirm();
        waitFor(() -> a.getString(R.string.picked_wait_confirm).equals(text(a, R.id.btn_two)));
        // Pick-up sets status 7 and then waits for the goods owner.
        assertEquals("7", str(booking(id), "status"));

        platform.goodsOwnerConfirmsLoading(id);
        // The pause and resume lets the screen pick up the owner's confirmation before navigation
        // shows on btn_one.
        screen.pause().resume();
        waitFor(() -> a.getString(R.string.navigation).equals(text(a, R.id.btn_one)));
        click(a, R.id.btn_one);
        Intent navi = nextStarted();
        assertEquals(Intent.ACTION_VIEW, navi.getAction());
        // The navigation intent is a view intent whose data carries latitude 34.78, the same value
        // used for arrival below.
        assertTrue(navi.getDataString(), navi.getDataString().contains("34.78"));

        fix(a, 34.78, 113.66, "410105");
        click(a, R.id.btn_two);
        confirm();
        waitFor(() -> text(a, R.id.btn_two).endsWith("后自动收货"));
        // After arrival btn_two counts down to automatic receipt from 23:59, and the status
        // becomes 18.
        assertTrue(text(a, R.id.btn_two), text(a, R.id.btn_two).startsWith("23:59"));
        assertEquals("18", str(booking(id), "status"));
        // Arrival also asks the platform for the booking's trajectory points.
        waitFor(() -> platform.calls().contains("POST /base-service/base/restful/vt/exclude/listTrajectoryPoint?orderId=" + id));
    }

    /** RouteOrderStatusActivity: without a position picking up asks for location; away from the goods it is refused. */
    @Test
    public void pickUpNeedsToBeAtTheGoods() {
        logInOwner();
        String id = book(addRoute(1, "2030-06-10", "2030-06-12"));
        platform.setBookingStatus(id, "5");
        RouteOrderStatusActivity.open(host(), order(id));
        Activity a = start(nextStarted());
        waitFor(() -> a.getString(R.string.locationing).equals(text(a, R.id.btn_two)));
        // Without a position, the tap asks for location permission instead of picking up.
        click(a, R.id.btn_two);
        assertEquals(a.getString(R.string.need_location_authority), dialogText(R.id.content));

        // Area 130102 is not the load area 110105, so pick-up is refused and the status stays 5.
        fix(a, 38.04, 114.51, "130102");
        click(a, R.id.btn_two);
        assertEquals(a.getString(R.string.pick_address_error), dialogText(R.id.content));
        assertEquals("5", str(booking(id), "status"));
    }
}
