/*
 * Exercises the My trucks screen against the platform: paging and status tabs, the row menu's
 * progress pages, deleting trucks and unbinding drivers, including the refusals the platform sends
 * when a truck has an order on it. Each test seeds the platform first, opens the screen through
 * open(), then reads rows from the tab lists and checks both the UI and the platform's stored
 * trucks. Tab 0 lists every truck, tab 2 those in review or appeal, and tab 3 the rejected ones.
 */
package com.ralmelin.carowner.module.vihicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.vihicle.addtruck.CarCertifingActivity;
import com.ralmelin.carowner.module.vihicle.appealtruck.CarAppealingActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;

public class MyTruckTest extends TruckTestCase {

    /** The owner's trucks by audit status, ten a page; a truck in review and one under appeal open their progress pages. */
    @Test
    public void listsTrucksByStatusWithProgressPages() {
        ownerLoggedIn();
        // Twelve trucks in all: nine passed plus one each in status 1, 3 and 5, so the first page
        // of ten can't hold them all and a second page of two is needed.
        for (int i = 0; i < 9; i++) platform.addTruck(OWNER, "苏E1000" + i, 2);
        platform.addTruck(OWNER, "京B22222", 1);
        platform.addTruck(OWNER, "沪C33333", 3);
        platform.addTruck(OWNER, "粤D44444", 5);
        MyTruckActivity screen = open();

        RecyclerView all = list(screen, 0);
        assertEquals(10, all.getAdapter().getItemCount());
        // The counter shows the platform's total of 12 even while only 10 rows are loaded.
        assertEquals("12", ((android.widget.TextView) screen.findViewById(R.id.no_1)).getText().toString());
        // Newest first: the three trucks added last head the list, in reverse order of adding.
        assertEquals(Arrays.asList("粤D44444", "沪C33333", "京B22222"), texts(all, R.id.tv_plateno).subList(0, 3));
        SmartRefreshLayout refresh = tab(screen, 0).getView().findViewById(R.id.refresh_layout);
        refresh.autoLoadMore();
        waitFor(() -> {
            // Each poll advances the main looper by 100 ms, so the refresh layout's load-more can
            // run to its end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return all.getAdapter().getItemCount() == 12;
        });

        waitFor(() -> list(screen, 2).getAdapter().getItemCount() > 0);
        // Statuses 5 and 1 share this tab, again newest first.
        assertEquals(Arrays.asList("粤D44444", "京B22222"), texts(list(screen, 2), R.id.tv_plateno));
        waitFor(() -> list(screen, 3).getAdapter().getItemCount() > 0);
        RecyclerView failed = list(screen, 3);
        assertEquals(Arrays.asList("沪C33333"), texts(failed, R.id.tv_plateno));
        assertEquals(app.getString(R.string.error_reason_n, "照片不清晰"), ((android.widget.TextView) row(failed, "沪C33333").findViewById(R.id.tv_reason)).getText().toString());

        // list() switches the pager back to tab 0, so the rows clicked below are the ones on
        // screen.
        RecyclerView back = list(screen, 0);
        row(back, "京B22222").findViewById(R.id.rl_set).performClick();
        idle();
        // The popup's tv_ing item carries the look_schedule text; for status 1 it opens the
        // certifying page, and for status 5 below it opens the appealing page.
        assertEquals(app.getString(R.string.look_schedule), popupText(R.id.tv_ing));
        clickInPopup(R.id.tv_ing);
        Intent progress = nextStarted();
        assertEquals(CarCertifingActivity.class.getName(), progress.getComponent().getClassName());
        android.app.Activity certifying = start(progress);
        assertEquals(app.getString(R.string.car_plate_auditing, "京B22222"), text(certifying, R.id.tv_status));

        row(back, "粤D44444").findViewById(R.id.rl_set).performClick();
        idle();
        clickInPopup(R.id.tv_ing);
        Intent appealing = nextStarted();
        assertEquals(CarAppealingActivity.class.getName(), appealing.getComponent().getClassName());
        assertEquals(app.getString(R.string.car_plate_auditing, "粤D44444"), text(start(appealing), R.id.tv_status));
        // Any request the platform did not recognise would be recorded, so the list must still be
        // empty after all the screens above.
        assertTrue(platform.unknownCalls().isEmpty());
    }

    /** A passed truck is deleted from the all tab and a rejected one from the failed tab; the lists reload without them. */
    @Test
    public void deletesTrucksFromTheirMenus() {
        ownerLoggedIn();
        platform.addTruck(OWNER, "京A12345", 2);
        platform.addTruck(OWNER, "沪C33333", 3);
        platform.addTruck(OWNER, "粤D44444", 2);
        MyTruckActivity screen = open();

        menuAndConfirm(screen, 0, "京A12345", R.id.tv_delete);
        // Deleting reloads the list: tab 0 goes from 3 trucks to 2.
        waitFor(() -> list(screen, 0).getAdapter().getItemCount() == 2);
        menuAndConfirm(screen, 3, "沪C33333", R.id.tv_delete);
        waitFor(() -> list(screen, 3).getAdapter().getItemCount() == 0);
        // Deleting from tab 3 must also refresh tab 0, leaving only 粤D44444 of the three.
        waitFor(() -> list(screen, 0).getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("粤D44444"), texts(list(screen, 0), R.id.tv_plateno));
        assertEquals(1, platform.trucks(OWNER).size());
    }

    /** Refused: a truck on a trip not yet over is kept, and the stand-in's reason is shown. */
    @Test
    public void deleteOfTruckOnTripIsRefused() {
        ownerLoggedIn();
        platform.addTruck(OWNER, "京A12345", 2);
        platform.orderOnTruck("京A12345", 10);
        MyTruckActivity screen = open();

        menuAndConfirm(screen, 0, "京A12345", R.id.tv_delete);
        // The refusal comes as a toast carrying the platform's message, and the truck count stays
        // at 1.
        waitFor(() -> "该车辆有未完成的运单，不能删除".equals(lastToast()));
        assertEquals(1, platform.trucks(OWNER).size());
    }

    /** The owner unbinds the confirmed driver of a truck; the row offers to add a driver again. */
    @Test
    public void unbindsDriverOfTruck() {
        platform.registerDriver("13900000002", null);
        // Edits to the shared user record are made while holding the platform's lock.
        synchronized (platform.lock()) {
            platform.user("13900000002").userName = "李四";
        }
        ownerLoggedIn();
        platform.addTruck(OWNER, "京A12345", 2);
        platform.bindDriver("京A12345", "13900000002");
        MyTruckActivity screen = open();
        android.view.View row = row(list(screen, 0), "京A12345");
        assertEquals("李四", ((android.widget.TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("13900000002", ((android.widget.TextView) row.findViewById(R.id.tv_phone)).getText().toString());

        row.findViewById(R.id.driver_status).performClick();
        idle();
        clickInDialog(R.id.button_confirm);
        waitFor(() -> "解绑成功".equals(lastToast()));
        // After unbinding, the row swaps the driver block for the add-driver entry, and the
        // platform's binding becomes null.
        waitFor(() -> row(list(screen, 0), "京A12345").findViewById(R.id.rl_adddriver).getVisibility() == android.view.View.VISIBLE);
        assertEquals(null, backend.Json.str(platform.truck(OWNER, "京A12345"), "bindDriverUserMobile"));
    }

    /** Refused ("0015"): while the truck is on a trip its driver stays, and the reason is shown in a dialog. */
    @Test
    public void unbindOfDriverOnTripShowsDialog() {
        platform.registerDriver("13900000002", null);
        ownerLoggedIn();
        platform.addTruck(OWNER, "京A12345", 2);
        platform.bindDriver("京A12345", "13900000002");
        platform.orderOnTruck("京A12345", 10);
        MyTruckActivity screen = open();

        row(list(screen, 0), "京A12345").findViewById(R.id.driver_status).performClick();
        idle();
        clickInDialog(R.id.button_confirm);
        // This refusal comes in a dialog with a confirm view rather than a toast, and the binding
        // stays on the driver.
        waitFor(() -> dialog().findViewById(R.id.confirm) != null);
        assertEquals("该车辆有正在进行中的运单，暂时不能解绑司机", dialogText(R.id.content));
        assertEquals("13900000002", backend.Json.str(platform.truck(OWNER, "京A12345"), "bindDriverUserMobile"));
    }
}
