/*
 * Tests the driver's "my truck" screen, reached from the home drawer. Each test seeds an owner, a
 * driver and a passed truck bound to that driver, opens the screen, taps unbind and confirms. In
 * the first test the platform clears the binding, and the screen swaps the truck card for the
 * empty view and toasts success. In the second, an order on the truck makes the platform refuse,
 * so its reason appears in a dialog and the binding is kept.
 */
package com.ralmelin.carowner.moduledriver.truck;

import static com.ralmelin.carowner.OrderJobs.DRIVER;
import static com.ralmelin.carowner.OrderJobs.OWNER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ralmelin.carowner.AppTestCase;
import com.ralmelin.carowner.OrderJobs;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.home.MainActivity;
import com.ralmelin.carowner.utils.LocationUtil;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class DriverTruckTest extends AppTestCase {

    /** The driver opens "my truck" from the home screen's drawer. */
    private DriverTruckActivity openAsDriver() {
        // Clears LocationUtil's static locationUtil field before the home screen starts, so no
        // instance from an earlier test is left in it.
        ReflectionHelpers.setStaticField(LocationUtil.class, "locationUtil", null);
        logIn(DRIVER);
        MainActivity home = start(MainActivity.class, new Intent(app, MainActivity.class));
        click(home, R.id.slidingmenu_mycar_rl);
        Intent intent = nextStarted();
        // Checks that the drawer entry really targets DriverTruckActivity before starting it.
        assertEquals(DriverTruckActivity.class.getName(), intent.getComponent().getClassName());
        DriverTruckActivity a = (DriverTruckActivity) start(intent);
        // Returns only once the plate that both tests bind is shown, which means the truck has
        // loaded.
        waitFor(() -> "沪A12345".equals(text(a, R.id.tv_plateno)));
        return a;
    }

    /** The driver sees the truck he drives and unbinds it; the card gives way to the empty view. */
    @Test
    public void driverSeesHisTruckAndUnbindsIt() {
        OrderJobs.owner(platform, OWNER);
        OrderJobs.driver(platform, DRIVER, "赵师傅");
        // The truck id is kept so the binding can be read straight from the platform afterwards.
        String truckId = platform.addPassedTruck(OWNER, "沪A12345", DRIVER);

        DriverTruckActivity a = openAsDriver();
        assertEquals("沪A12345", text(a, R.id.tv_plateno));
        assertEquals("赵师傅", text(a, R.id.tv_name));
        assertEquals(DRIVER, text(a, R.id.tv_phone));

        click(a, R.id.driver_status);
        OrderJobs.confirmDialog();
        waitFor(() -> a.findViewById(R.id.layout_car).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_empty).getVisibility());
        assertEquals("解绑成功", lastToast());
        // After unbinding, bindDriverUserId is JSON null.
        assertTrue(platform.truck(truckId).get("bindDriverUserId").isJsonNull());
    }

    /** Refusal "0015": a truck with an open order stays bound and the reason is shown. */
    @Test
    public void truckWithOpenOrderCannotBeUnbound() {
        OrderJobs.owner(platform, OWNER);
        OrderJobs.driver(platform, DRIVER, "赵师傅");
        String truckId = platform.addPassedTruck(OWNER, "沪A12345", DRIVER);
        // The order is added against the plate, which gives the bound truck an unfinished order.
        platform.addOrder(OrderJobs.publishGoods(platform, "水泥", 30, 120), "沪A12345", 10, null);

        DriverTruckActivity a = openAsDriver();
        click(a, R.id.driver_status);
        OrderJobs.confirmDialog();
        waitFor(() -> "车辆有未完成的运单，暂不能解绑".equals(OrderJobs.dialogText()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_car).getVisibility());
        // The binding still holds the driver's user id.
        assertEquals(platform.user(DRIVER).id, platform.truck(truckId).get("bindDriverUserId").getAsString());
    }
}
