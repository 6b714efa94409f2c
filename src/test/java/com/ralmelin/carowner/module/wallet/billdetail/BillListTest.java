/*
 * Checks the bill list reached from the wallet. Three freight earnings over two months and two
 * trucks appear newest first, with a month header on the first row of each month. The truck filter
 * and then the type filter narrow the rows. rows reads the list's item count, and choose picks an
 * item from a filter grid and waits for the narrowed count.
 */
package com.ralmelin.carowner.module.wallet.billdetail;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.wallet.WalletTestCase;

import org.junit.Test;

public class BillListTest extends WalletTestCase {

    /**
     * Counts the adapter's items, not laid-out views, so it holds before rows are scrolled into
     * view.
     */
    private static int rows(Activity bills) {
        return ((RecyclerView) bills.findViewById(R.id.recycle)).getAdapter().getItemCount();
    }

    /**
     * Opens a filter menu, picks the grid item at index, confirms, and waits until the list holds
     * expectedRows.
     */
    private static void choose(Activity bills, int menu, int index, int expectedRows) {
        GridView grid = bills.findViewById(R.id.gridView);
        click(bills, menu);
        // The grid's adapter is filled after the menu opens, so index is picked only once that
        // many items exist.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > index);
        grid.performItemClick(null, index, index);
        click(bills, R.id.confirm_car);
        waitFor(() -> rows(bills) == expectedRows);
    }

    /** K5: bills grouped by month, then narrowed to one truck and to one type. */
    @Test
    public void billsByMonthTruckAndType() {
        owner("1", true, 0);
        platform.addPassedTruck(PHONE, "沪A12345");
        platform.addPassedTruck(PHONE, "沪B67890");
        // Newest first, these give row 0 = 1200 (04-20, kind 2), row 1 = 600 (04-02) and row 2 =
        // 800 (03-15).
        platform.earnFreight(PHONE, 1, "YD0101", "沪A12345", 800, "2025-03-15 09:00:00");
        platform.earnFreight(PHONE, 1, "YD0102", "沪B67890", 600, "2025-04-02 10:00:00");
        platform.earnFreight(PHONE, 2, "YC0103", "沪A12345", 1200, "2025-04-20 08:00:00");
        click(openWallet(), R.id.rl_bill);
        Activity bills = follow();
        waitFor(() -> rows(bills) == 3);
        assertEquals("用车运费结算", rowText(bills, R.id.recycle, 0, R.id.tv_type));
        assertEquals("2025-04", rowText(bills, R.id.recycle, 0, R.id.tv_timegroup));
        assertEquals("订单运费结算", rowText(bills, R.id.recycle, 1, R.id.tv_type));
        assertEquals("600.00", rowText(bills, R.id.recycle, 1, R.id.tv_money));
        assertEquals("2025-03", rowText(bills, R.id.recycle, 2, R.id.tv_timegroup));
        // The date header shows on rows 0 and 2, the first rows of April and March. It is hidden
        // on row 1, which shares row 0's month.
        assertEquals(View.VISIBLE, row(bills, R.id.recycle, 0).itemView.findViewById(R.id.layout_date).getVisibility());
        assertEquals(View.GONE, row(bills, R.id.recycle, 1).itemView.findViewById(R.id.layout_date).getVisibility());
        assertEquals(View.VISIBLE, row(bills, R.id.recycle, 2).itemView.findViewById(R.id.layout_date).getVisibility());

        // Truck item 1 leaves 2 rows, and their times show they are the 沪A12345 freights of 1200
        // and 800.
        choose(bills, R.id.title_context, 1, 2);
        assertEquals("2025-04-20 08:00:00", rowText(bills, R.id.recycle, 0, R.id.tv_time));
        assertEquals("2025-03-15 09:00:00", rowText(bills, R.id.recycle, 1, R.id.tv_time));
        // Type item 5 leaves one row, the 800 freight.
        choose(bills, R.id.choose_type, 5, 1);
        assertEquals("800.00", rowText(bills, R.id.recycle, 0, R.id.tv_money));
    }
}
