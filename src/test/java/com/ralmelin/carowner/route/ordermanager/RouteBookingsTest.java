/*
 * Drives the route screen and the cancelled-route screen end to end under Robolectric. Each test
 * logs the owner in, seeds a route and its bookings on the platform, and fires the screen's
 * starter from host(). It then starts the intent that starter sends and polls the UI with waitFor
 * until the loaded lists match. Both helpers reach a tab's RecyclerView with id recycle:
 * bookings() goes through the pager's FragmentPagerAdapter, and restored() goes through the
 * fragments the FragmentManager holds after recreation. Bookings get their statuses as raw codes
 * on the platform, and the expected list sizes follow from how many bookings got each code.
 */
package com.ralmelin.carowner.route.ordermanager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.route.RouteTestBase;
import com.ralmelin.carowner.route.ordermanager.fragment.RouteOrder2Fragment;
import com.ralmelin.carowner.route.ordermanager.fragment.RouteOrderAllFragment;
import com.ralmelin.carowner.route.releasetrip.AddressAndTimeActivity;
import com.ralmelin.carowner.route.routemanager.RouteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class RouteBookingsTest extends RouteTestBase {

    /** I7: a cancelled route shows its state and its bookings; "publish again" starts a new route. */
    @Test
    public void cancelledRouteAndPublishAgain() {
        logInOwner();
        String id = addRoute(3, "2030-05-01", "2030-05-03");
        // book() returns the new booking's id, so the booking is made and given status 17 in one
        // line; the cancelled screen must then list exactly this one booking.
        platform.setBookingStatus(book(id), "17");
        CanceledRouteActivity.startWithReturnType(host(), id, 9);
        // The starter only sends an intent; nextStarted() takes it and start() builds the screen
        // from it, the pattern each test here repeats.
        Activity a = start(nextStarted());
        // The note is filled in only once the route has loaded, hence the poll instead of a plain
        // assert.
        waitFor(() -> a.getString(R.string.deposit_have_back).equals(text(a, R.id.tv_note)));
        waitFor(() -> bookings(a, 0).getAdapter().getItemCount() == 1);
        click(a, R.id.public_again);
        Intent again = nextStarted();
        // Publishing again leads to step one of route publishing rather than back to the old
        // route.
        assertEquals(AddressAndTimeActivity.class.getName(), again.getComponent().getClassName());
    }

    /** J1: a route's bookings by status: all, waiting for me, under way, finished, appealed. */
    @Test
    public void bookingsByStatus() {
        logInOwner();
        String id = addRoute(1, "2030-06-10", "2030-06-12");
        // The first booking keeps the status it was made with; the next four each get a different
        // code, so the all tab counts five.
        book(id);
        platform.setBookingStatus(book(id), "14");
        platform.setBookingStatus(book(id), "8");
        platform.setBookingStatus(book(id), "19");
        platform.setBookingStatus(book(id), "20");
        RouteActivity.launchWithRouteId(host(), id, 9);
        Activity a = start(nextStarted());
        waitFor(() -> bookings(a, 0).getAdapter().getItemCount() == 5);
        ViewPager pager = a.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        // Tab 1 lists two of the five; with one each on tabs 2 to 4 below, 2 + 1 + 1 + 1 accounts
        // for all five.
        waitFor(() -> bookings(a, 1).getAdapter().getItemCount() == 2);
        RecyclerView waiting = bookings(a, 1);
        assertEquals(a.getString(R.string.receive_order), rowText(waiting, 0, R.id.btn_two));
        assertEquals(a.getString(R.string.reject), rowText(waiting, 0, R.id.btn_one));
        // Row 0 shows the booking's load place and its weight with two decimals and the ton unit.
        assertEquals("北京市朝阳区", rowText(waiting, 0, R.id.tv_start));
        assertEquals("12.00吨", rowText(waiting, 0, R.id.tv_weight));
        for (int tab = 2; tab < 5; tab++) {
            pager.setCurrentItem(tab);
            // The loop variable changes, so the lambda captures this effectively final copy
            // instead.
            int t = tab;
            waitFor(() -> bookings(a, t).getAdapter().getItemCount() == 1);
        }
        // Tab 4's only row offers the goods owner's appeal as its second button.
        assertEquals(a.getString(R.string.goods_owner_appeal), rowText(bookings(a, 4), 0, R.id.btn_two));
    }

    /** Turned or restored by the system, the route screen's tabs still list the route's bookings. */
    @Test
    public void recreatedScreenStillListsTheBookings() {
        logInOwner();
        String id = addRoute(1, "2030-06-10", "2030-06-12");
        platform.setBookingStatus(book(id), "14");
        RouteActivity.launchWithRouteId(host(), id, 9);
        ActivityController<RouteActivity> screen = Robolectric.buildActivity(RouteActivity.class, nextStarted()).setup();
        waitFor(() -> bookings(screen.get(), 0).getAdapter().getItemCount() == 1);
        // recreate() destroys and rebuilds the activity, as a rotation or a restore by the system
        // would, so the fragments come back from saved state.
        screen.recreate();
        // After recreation the fragments are found by type in the FragmentManager rather than
        // through the pager's adapter, and both the all tab and the second tab must still show the
        // one booking.
        waitFor(() -> restored(screen.get(), RouteOrderAllFragment.class).getAdapter().getItemCount() == 1);
        waitFor(() -> restored(screen.get(), RouteOrder2Fragment.class).getAdapter().getItemCount() == 1);
    }

    /** J2: accept one booking by paying its deposit from the wallet with the trade password; reject another. */
    @Test
    public void acceptByPayingTheDepositOrReject() {
        logInOwner();
        // 500 goes into the deposit wallet; paying the 216.00 deposit below leaves 500 - 216 =
        // 284, the balance checked at the end.
        platform.seedDepositWallet(PHONE, 500);
        String id = addRoute(1, "2030-06-10", "2030-06-12");
        String accepted = book(id);
        String rejected = book(id);
        RouteActivity.launchWithRouteId(host(), id, 9);
        Activity a = start(nextStarted());
        waitFor(() -> bookings(a, 0).getAdapter().getItemCount() == 2);

        // Row 1's first button rejects, and confirm() accepts the dialog before anything is sent.
        clickRow(bookings(a, 0), 1, R.id.btn_one);
        confirm();
        waitFor(() -> a.getString(R.string.have_reject_order).equals(lastToast()));
        // The rejected booking's status on the platform becomes 4, yet it stays listed, so the all
        // tab still counts two.
        assertEquals("4", str(booking(rejected), "status"));
        waitFor(() -> bookings(a, 0).getAdapter().getItemCount() == 2);

        // Row 0's second button accepts, which leads through a confirm dialog to the deposit
        // payment screen.
        clickRow(bookings(a, 0), 0, R.id.btn_two);
        confirm();
        Activity pay = start(nextStarted());
        assertEquals("216.00", text(pay, R.id.tv_money));
        waitFor(() -> "钱包余额（500.00元）".equals(text(pay, R.id.tv_wallet_pay)));
        waitFor(() -> text(pay, R.id.tv_car_no).equals(PLATE));
        click(pay, R.id.bt_next);
        // Typing the trade password into the payment dialog pays; the booking then turns to status
        // 5 and the pay screen closes itself.
        typeInDialog(R.id.paypop_password_et, PASSWORD);
        waitFor(() -> "5".equals(str(booking(accepted), "status")));
        waitFor(pay::isFinishing);
        assertEquals(pay.getString(R.string.receive_success), lastToast());
        assertEquals(284.0, platform.depositWallet(PHONE), 0.001);
    }

    /** The bookings list of the fragment of type that the system restored on the route screen a. */
    private static RecyclerView restored(FragmentActivity a, Class<? extends Fragment> type) {
        // idle() runs pending main-looper work first, so the restored views exist before they are
        // searched.
        idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView().findViewById(R.id.recycle);
        }
        // Fails the test when no fragment of that type was restored.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The bookings list of tab on the route screen a. */
    static RecyclerView bookings(Activity a, int tab) {
        idle();
        ViewPager pager = a.findViewById(R.id.view_pager);
        // The tab's fragment comes from the pager's adapter, and its view holds the list under id
        // recycle.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.recycle);
    }
}
