/*
 * Covers binding a driver to a truck from its My trucks row. phoneScreen opens the phone entry
 * screen from a row's add-driver entry and types the number, and what follows depends on the
 * phone: another registered driver is bound straight away, while the owner's own phone first leads
 * to a licence-photo screen. The platform's truck records are then checked for the bound mobile,
 * the driver status and the uploaded licence image.
 */
package com.ralmelin.carowner.module.vihicle.adddriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.vihicle.MyTruckActivity;
import com.ralmelin.carowner.module.vihicle.TruckTestCase;

import org.junit.Test;

import backend.Json;

public class AddDriverTest extends TruckTestCase {
    private static final String DRIVER = "13900000002";

    /** The phone screen from the row's "add driver" of plate, with phone typed. */
    private Activity phoneScreen(MyTruckActivity trucks, String plate, String phone) {
        // Rows are taken from tab 0, which lists every truck.
        row(list(trucks, 0), plate).findViewById(R.id.rl_adddriver).performClick();
        idle();
        Activity screen = start(nextStarted());
        assertEquals(DriverPhoneActivity.class, screen.getClass());
        type(screen, R.id.et_phone, phone);
        return screen;
    }

    /** A registered driver's phone is added to one truck, and the owner's own phone with a licence photo to another. */
    @Test
    public void addsDriversToTrucks() {
        platform.registerDriver(DRIVER, null);
        synchronized (platform.lock()) {
            platform.user(DRIVER).userName = "李四";
        }
        ownerLoggedIn();
        platform.addTruck(OWNER, "京A12345", 2);
        platform.addTruck(OWNER, "京B22222", 2);
        MyTruckActivity trucks = open();

        Activity other = phoneScreen(trucks, "京A12345", DRIVER);
        click(other, R.id.tv_next);
        // A different driver's phone goes straight to the add-success page.
        Activity added = next();
        assertEquals(AddDriverSuccessActivity.class, added.getClass());
        assertEquals(app.getString(R.string.add_success), text(added, R.id.title_context));
        // The My trucks row picks up the driver's name once the list reloads.
        waitFor(() -> "李四".equals(((TextView) row(list(trucks, 0), "京A12345").findViewById(R.id.tv_name)).getText().toString()));

        Activity own = phoneScreen(trucks, "京B22222", OWNER);
        click(own, R.id.tv_next);
        Activity licence = next();
        assertEquals(AddLicenseActivity.class, licence.getClass());
        // The owner's own phone needs a licence photo, taken into the disclaimer_letter slot and
        // confirmed by the tv_idcard label.
        photo(licence, R.id.disclaimer_letter, R.id.tv_idcard);
        click(licence, R.id.tv_next);
        waitFor(() -> licence.isFinishing());
        assertEquals(MyTruckActivity.class.getName(), nextStarted().getComponent().getClassName());

        JsonObject first = platform.truck(OWNER, "京A12345");
        assertEquals(DRIVER, Json.str(first, "bindDriverUserMobile"));
        // The other driver's binding is stored with driverUserStatus "2".
        assertEquals("2", Json.str(first, "driverUserStatus"));
        JsonObject second = platform.truck(OWNER, "京B22222");
        assertEquals(OWNER, Json.str(second, "bindDriverUserMobile"));
        // The owner's licence is stored under certification/driver/ on the platform and must be a
        // real JPEG.
        assertTrue(Json.str(second, "driverLicenseImage").contains("/files/certification/driver/"));
        assertTrue(isJpeg(platform.file(fileKey(Json.str(second, "driverLicenseImage")))));
    }

    /** The phone screen: a phone that already drives another truck is refused in a dialog with the stand-in's reason. */
    @Test
    public void phoneDrivingAnotherTruckIsRefused() {
        platform.registerDriver(DRIVER, null);
        ownerLoggedIn();
        platform.addTruck(OWNER, "京A12345", 2);
        platform.addTruck(OWNER, "京B22222", 2);
        platform.bindDriver("京B22222", DRIVER);
        // The phone screen is opened directly, with the target truck's platform id passed as
        // car_id, without going through the list.
        Activity screen = start(DriverPhoneActivity.class, new Intent(app, DriverPhoneActivity.class)
                .putExtra("car_id", Json.str(platform.truck(OWNER, "京A12345"), "id")));
        type(screen, R.id.et_phone, DRIVER);
        click(screen, R.id.tv_next);
        waitFor(() -> dialog().findViewById(R.id.confirm) != null);
        assertEquals("该手机号已绑定其他车辆", dialogText(R.id.content));
        // The refused phone must not be bound to the first truck either.
        assertEquals(null, Json.str(platform.truck(OWNER, "京A12345"), "bindDriverUserMobile"));
    }
}
