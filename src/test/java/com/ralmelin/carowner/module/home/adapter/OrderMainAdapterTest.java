/*
 * Drives the owner's home screen against the test platform to check how orders leave the
 * current-orders list. Each test seeds an owner, drivers, trucks and orders on the platform, logs
 * in, starts MainActivity and waits for the list to load. It then finds a card by its plate and
 * clicks its cancel icon. The outcome is checked both on screen, through the list size and the
 * toast, and in the order the platform stores.
 */
package com.ralmelin.carowner.module.home.adapter;

import static com.ralmelin.carowner.OrderJobs.DRIVER;
import static com.ralmelin.carowner.OrderJobs.DRIVER2;
import static com.ralmelin.carowner.OrderJobs.OWNER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralmelin.carowner.AppTestCase;
import com.ralmelin.carowner.OrderJobs;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.home.MainActivity;
import com.ralmelin.carowner.utils.LocationUtil;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class OrderMainAdapterTest extends AppTestCase {

    /** The home screen's current-orders list. */
    private static RecyclerView orderCards(MainActivity home) {
        // Looked up again on every call rather than cached, so the waits below always see the
        // adapter the list currently has.
        ViewPager pager = home.findViewById(R.id.view_pager_order);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.recyclerView);
    }

    /** The card for the order of truck vehicleNo, as the list draws it. */
    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder card(RecyclerView cards, String vehicleNo) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = cards.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A holder is created and bound for each position instead of reading the list's
            // laid-out children, so a card is found whether or not it has been laid out. Clicks on
            // it reach the listeners set in bindViewHolder.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(cards, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (vehicleNo.equals(((TextView) holder.itemView.findViewById(R.id.tv_car_no)).getText().toString())) return holder;
        }
        // Matching is on the exact text of tv_car_no, so a plate that is on no card fails the test
        // here.
        throw new AssertionError("no card for " + vehicleNo);
    }

    /**
     * From the home screen's order cards the owner cancels an order on the road and deletes one
     * waiting to load; each card leaves the list.
     */
    @Test
    public void ownerCancelsAndDeletesOrdersFromTheHomeCards() {
        // Resets the static locationUtil field of LocationUtil to null before the home screen
        // starts.
        ReflectionHelpers.setStaticField(LocationUtil.class, "locationUtil", null);
        OrderJobs.owner(platform, OWNER);
        OrderJobs.driver(platform, DRIVER, "赵师傅");
        OrderJobs.driver(platform, DRIVER2, "钱师傅");
        platform.addPassedTruck(OWNER, "沪A11111", DRIVER);
        platform.addPassedTruck(OWNER, "沪B22222", DRIVER2);
        // The two orders are created with different statuses, 10 and 60, and the same cancel icon
        // leads each of them to a different dialog and outcome below.
        String onTheRoad = platform.addOrder(OrderJobs.publishGoods(platform, "水泥", 30, 120), "沪A11111", 10, null);
        String waiting = platform.addOrder(OrderJobs.publishGoods(platform, "钢材", 25, 150), "沪B22222", 60, null);
        logIn(OWNER);
        MainActivity home = start(MainActivity.class, new Intent(app, MainActivity.class));
        waitFor(() -> orderCards(home).getAdapter() != null && orderCards(home).getAdapter().getItemCount() == 2);

        // For the status-10 order, confirming keeps the order on the platform, now with status 70,
        // but takes its card off the list.
        card(orderCards(home), "沪A11111").itemView.findViewById(R.id.iv_cancle).performClick();
        idle();
        assertEquals(home.getString(R.string.sure_cancel_order), OrderJobs.dialogText());
        OrderJobs.confirmDialog();
        waitFor(() -> orderCards(home).getAdapter().getItemCount() == 1);
        assertEquals("取消成功", lastToast());
        assertEquals(70, platform.order(onTheRoad).get("status").getAsInt());

        // For the status-60 order the dialog asks are_you_sure_cancel_order instead, and
        // confirming removes the order from the platform, so order(waiting) returns null.
        card(orderCards(home), "沪B22222").itemView.findViewById(R.id.iv_cancle).performClick();
        idle();
        assertEquals(home.getString(R.string.are_you_sure_cancel_order), OrderJobs.dialogText());
        OrderJobs.confirmDialog();
        waitFor(() -> orderCards(home).getAdapter().getItemCount() == 0);
        assertEquals("删除成功", lastToast());
        assertNull(platform.order(waiting));
    }

    /** Refusal: an order the driver loaded meanwhile can't be deleted; the reason shows and its card stays. */
    @Test
    public void anOrderLoadedMeanwhileCannotBeDeleted() {
        ReflectionHelpers.setStaticField(LocationUtil.class, "locationUtil", null);
        OrderJobs.owner(platform, OWNER);
        OrderJobs.driver(platform, DRIVER, "赵师傅");
        platform.addPassedTruck(OWNER, "沪A11111", DRIVER);
        String waiting = platform.addOrder(OrderJobs.publishGoods(platform, "水泥", 30, 120), "沪A11111", 60, null);
        logIn(OWNER);
        MainActivity home = start(MainActivity.class, new Intent(app, MainActivity.class));
        waitFor(() -> orderCards(home).getAdapter() != null && orderCards(home).getAdapter().getItemCount() == 1);
        // The status changes only after the list has loaded, so the card is still drawn as a
        // status-60 order while the platform already holds 10.
        platform.setOrderStatus(waiting, 10);

        card(orderCards(home), "沪A11111").itemView.findViewById(R.id.iv_cancle).performClick();
        idle();
        // The refusal comes back from the platform, so both the card count and the stored status
        // stay as they were.
        OrderJobs.confirmDialog();
        waitFor(() -> "运单当前状态不能删除".equals(lastToast()));
        assertEquals(1, orderCards(home).getAdapter().getItemCount());
        assertEquals(10, platform.order(waiting).get("status").getAsInt());
    }
}
