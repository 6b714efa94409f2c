/*
 * Checks a freight payout's detail and an order's freight bill in the bill list. Two earnings of
 * 800 and 700 are paid out together. The payout's detail shows their sum and lists both orders,
 * and the older freight row shows its order number.
 */
package com.ralmelin.carowner.module.wallet.billdetail;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.wallet.WalletTestCase;

import org.junit.Test;

public class DealDetailsTest extends WalletTestCase {

    /** K6: a freight payout's detail lists the orders it paid; an order's freight bill shows its order number. */
    @Test
    public void payoutDetailListsItsOrders() {
        owner("1", true, 0);
        platform.addPassedTruck(PHONE, "沪A12345");
        // 800 + 700 make the 1,500.00 that the payout detail must show.
        platform.earnFreight(PHONE, 1, "YD0201", "沪A12345", 800, "2025-04-01 09:00:00");
        platform.earnFreight(PHONE, 3, "YC0202", "沪A12345", 700, "2025-04-02 09:00:00");
        platform.payoutFreight(PHONE, "6222020000007890", "YD0201", "YC0202");
        click(openWallet(), R.id.rl_bill);
        Activity bills = follow();

        // Row 0 is the payout, the newest entry.
        tapRow(bills, R.id.recycle, 0, 0);
        Activity payout = follow();
        waitFor(() -> "1,500.00".equals(text(payout, R.id.dealdetails_money_tv)));
        assertEquals(app.getString(R.string.contains_n_order, 2), text(payout, R.id.order_no));
        click(payout, R.id.rl_details);
        Activity orders = follow();
        assertEquals("YD0201", rowText(orders, R.id.recyclerView, 0, R.id.tv_no));
        assertEquals("YC0202", rowText(orders, R.id.recyclerView, 1, R.id.tv_no));
        assertEquals(app.getString(R.string.dedit_money), rowText(orders, R.id.recyclerView, 1, R.id.tv_money_note));

        // The bills screen stays open under the detail screens, so its row 2, the YD0201 freight,
        // can still be tapped.
        tapRow(bills, R.id.recycle, 2, 0);
        Activity freight = follow();
        // The freight bill puts its order number in dealdetails_surplusmoney_tv.
        waitFor(() -> "YD0201".equals(text(freight, R.id.dealdetails_surplusmoney_tv)));
        assertEquals("800.00", text(freight, R.id.dealdetails_money_tv));
    }
}
