/*
 * Tests withdrawing order freight from the wallet to a bank card, run against the platform fixture
 * from WalletTestCase. seed() gives one owner two passed trucks, a bank card and three freight
 * earnings. withdrawFirstTwo() walks from the wallet through the order list and the cash page to
 * the trade password. The tests then read the platform's bills and the owner's balance, or check
 * the list's total and truck filter. Every test calls seed() before opening the wallet, because
 * the screens show what the platform holds when they load.
 */
package com.ralmelin.carowner.module.wallet.ordercarrycash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.dialog.CallDialog;
import com.ralmelin.carowner.module.wallet.WalletTestCase;

import org.junit.Test;

import backend.User;

public class OrderCarryCashTest extends WalletTestCase {

    /**
     * Three earnings totalling 2500: 800 and 1200 on the first truck, 500 on the second. The tests
     * expect the list rows in this order, with YD0001 as row 0 and YC0002 as row 1, and they
     * expect 500 to be left after the first two are withdrawn.
     */
    private User seed() {
        User u = owner("1", true, 0);
        platform.addPassedTruck(PHONE, "沪A12345");
        platform.addPassedTruck(PHONE, "沪B67890");
        platform.addBankCard(PHONE, "6222020000007890", "张三");
        platform.earnFreight(PHONE, 1, "YD0001", "沪A12345", 800, null);
        platform.earnFreight(PHONE, 2, "YC0002", "沪A12345", 1200, null);
        platform.earnFreight(PHONE, 1, "YD0003", "沪B67890", 500, null);
        return u;
    }

    /** Checks the first two orders of the list and goes on to the withdrawal with the trade password. */
    private Activity withdrawFirstTwo() {
        click(openWallet(), R.id.rl_order_cash);
        Activity orders = follow();
        assertEquals("YD0001", rowText(orders, R.id.recycle, 0, R.id.tv_order_carry_no));
        tapRow(orders, R.id.recycle, 0, R.id.cb_order_carry);
        tapRow(orders, R.id.recycle, 1, R.id.cb_order_carry);
        // The two checked rows give 800 + 1200 = 2000, shown with two decimals.
        assertEquals("2000.00", text(orders, R.id.total_money));
        click(orders, R.id.tv_next);
        Activity cash = follow();
        // The cash page arrives already filled with the sum of the checked orders.
        assertEquals("2000.00", text(cash, R.id.carrycash_et));
        // Next is pressed only after the bank card from seed has loaded; the card shows with its
        // last four digits.
        waitFor(() -> text(cash, R.id.bank_name).endsWith("(7890)"));
        click(cash, R.id.next);
        // PWD is the trade password WalletTestCase expects. The cash activity is returned so that
        // callers can wait for whatever the payout starts.
        typePassword(PWD);
        return cash;
    }

    /** K4: freight of two orders goes to the bank card in one payout; the success page follows. */
    @Test
    public void withdrawFreightOfCheckedOrders() {
        User u = seed();
        withdrawFirstTwo();
        // The payout answer comes later, so the test waits for a started activity before follow()
        // takes it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(SuccessActivity.class, follow().getClass());

        // The newest bill sits at index 0 of bills(PHONE). The test expects tradeType 20 and the
        // two order numbers in the order they were checked.
        JsonObject payout = platform.bills(PHONE).get(0);
        assertEquals(20, payout.get("tradeType").getAsInt());
        assertEquals(2000, payout.get("amount").getAsDouble(), 0);
        assertEquals("YD0001", payout.getAsJsonArray("orders").get(0).getAsJsonObject().get("orderNo").getAsString());
        assertEquals("YC0002", payout.getAsJsonArray("orders").get(1).getAsJsonObject().get("orderNo").getAsString());
        synchronized (platform.lock()) {
            // 2500 earned in seed minus 2000 withdrawn leaves 500 on the user's order balance.
            assertEquals(500, u.orderBalance, 0);
        }
    }

    /**
     * With YC0002's freight on hold, the same two-order withdrawal ends in the call-service dialog
     * naming that order. The bill count stays at the three that seed leaves, so no payout is
     * recorded.
     */
    @Test
    public void freightOnHoldAsksToCallService() {
        seed();
        platform.holdFreight("YC0002");
        withdrawFirstTwo();
        waitFor(() -> showing(CallDialog.class) != null);
        CallDialog call = shown(CallDialog.class);
        assertEquals("订单YC0002的运费存在异常，请联系客服处理", text(call, R.id.content));
        assertEquals(3, platform.bills(PHONE).size());
    }

    /** K4: after filtering by one truck, 重置 lists both trucks' orders again. */
    @Test
    public void resetListsEveryTruckAgain() {
        seed();
        click(openWallet(), R.id.rl_order_cash);
        Activity orders = follow();
        RecyclerView list = orders.findViewById(R.id.recycle);
        // All three orders must be in the list before filtering, so the counts that follow compare
        // against a list that has loaded.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        click(orders, R.id.tv_filter);
        GridView trucks = orders.findViewById(R.id.gridView);
        // The grid has three cells for two trucks. Cell 2 is the choice that leaves a single order
        // once query runs.
        waitFor(() -> trucks.getChildCount() == 3);
        trucks.getChildAt(2).performClick();
        click(orders, R.id.query);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Reset alone, with no further query click, must bring back all three orders.
        click(orders, R.id.reset);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    /** K4: a checked order that a truck filter leaves out is no longer counted, so nothing is left to withdraw. */
    @Test
    public void filteringDropsTheCheckedOrders() {
        seed();
        click(openWallet(), R.id.rl_order_cash);
        Activity orders = follow();
        RecyclerView list = orders.findViewById(R.id.recycle);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        tapRow(orders, R.id.recycle, 0, R.id.cb_order_carry);
        // Checking only row 0 makes the total 800.00.
        assertEquals("800.00", text(orders, R.id.total_money));
        click(orders, R.id.tv_filter);
        GridView trucks = orders.findViewById(R.id.gridView);
        waitFor(() -> trucks.getChildCount() == 3);
        // Same cell as in resetListsEveryTruckAgain, which leaves only the one order that was not
        // checked.
        trucks.getChildAt(2).performClick();
        click(orders, R.id.query);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The checked row is filtered out and no longer counts, so the total falls to 0.00 and
        // next stops being clickable.
        assertEquals("0.00", text(orders, R.id.total_money));
        assertFalse(orders.findViewById(R.id.tv_next).isClickable());
    }
}
