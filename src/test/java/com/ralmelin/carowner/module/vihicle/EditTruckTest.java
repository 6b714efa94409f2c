/*
 * Covers changing an existing truck from My trucks: editing a passed truck and resubmitting a
 * rejected one. Both paths end on the same photo screen, where submitWithNewLicence swaps the
 * driving-licence photo and submits. The truck record the platform stored is then read back and
 * compared field by field.
 */
package com.ralmelin.carowner.module.vihicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.certificationperson.SuccessAcitvity;
import com.ralmelin.carowner.module.vihicle.addtruck.AddCarActivity;

import org.junit.Test;

import backend.Json;

public class EditTruckTest extends TruckTestCase {

    /** Uploads a new licence photo on the photo screen and submits; returns the success page. */
    private Activity submitWithNewLicence(Activity info) {
        // Shared by both tests: the form's Next opens the photo screen, the licence slot gets a
        // fresh camera JPEG, and Submit leads to the success page, which next() waits for because
        // it may start only after the upload reply.
        click(info, R.id.bt_next);
        Activity photos = start(nextStarted());
        photo(photos, R.id.iv_drivinglicence, R.id.tv_drivinglicence);
        click(photos, R.id.tv_next);
        Activity success = next();
        assertEquals(SuccessAcitvity.class, success.getClass());
        assertEquals(app.getString(R.string.change_car_success), text(success, R.id.tv_two));
        return success;
    }

    /** A passed truck's menu "edit": new plate colour and size and a new licence photo; its load stays as it was. */
    @Test
    public void editsPassedTruck() {
        ownerLoggedIn();
        platform.addTruck(OWNER, "京A12345", 2);
        MyTruckActivity trucks = open();
        menu(trucks, 0, "京A12345", R.id.tv_edit);
        Activity info = start(nextStarted());
        assertEquals(UpdateCarActivity.class, info.getClass());
        // The platform stores capacity in kilograms and the form shows tonnes: 15000.0 shows as
        // 15.00t, and the same 15000.0 is expected back after the edit, since the load is never
        // touched.
        assertEquals("15.00t", text(info, R.id.et_car_load));

        click(info, R.id.et_car_color);
        clickInDialog(R.id.rl_oilcard);
        clickInDialog(R.id.tv_confim);
        click(info, R.id.et_car_body);
        Activity size = start(nextStarted());
        assertEquals("9600", text(size, R.id.et_carlength));
        // Only length and height are retyped, so width must keep its stored 2300 while length goes
        // from 9600 to 7600.
        type(size, R.id.et_carlength, "7600");
        type(size, R.id.et_carheight, "2500");
        click(size, R.id.tv_next);
        Activity success = submitWithNewLicence(info);
        click(success, R.id.bt_done);
        assertEquals(MyTruckActivity.class.getName(), nextStarted().getComponent().getClassName());

        JsonObject truck = platform.truck(OWNER, "京A12345");
        // Status stays "2": editing a passed truck does not send it back to review, unlike the
        // resubmission below.
        assertEquals("2", Json.str(truck, "status"));
        assertEquals("蓝牌", Json.str(truck, "color"));
        assertEquals("7600", Json.str(truck, "length"));
        assertEquals("2300", Json.str(truck, "width"));
        assertEquals("2500", Json.str(truck, "height"));
        assertEquals(15000.0, Double.parseDouble(Json.str(truck, "capacity")), 0.001);
        assertTrue(isJpeg(platform.file(fileKey(Json.str(truck, "drivingLicenseImg")))));
    }

    /** A truck the reviewers rejected: its menu "certify again" reopens its form; with a new type and licence photo it goes back to review. */
    @Test
    public void resubmitsRejectedTruck() {
        ownerLoggedIn();
        platform.addTruck(OWNER, "沪C33333", 1);
        platform.rejectTruck("沪C33333", "行驶证照片不清晰");
        MyTruckActivity trucks = open();
        // The failed tab loads on its own, so its rows are awaited before the reason is read.
        waitFor(() -> list(trucks, 3).getAdapter().getItemCount() > 0);
        assertEquals(app.getString(R.string.error_reason_n, "行驶证照片不清晰"),
                ((android.widget.TextView) row(list(trucks, 3), "沪C33333").findViewById(R.id.tv_reason)).getText().toString());
        menu(trucks, 3, "沪C33333", R.id.tv_reason);
        Activity info = next();
        assertEquals(AddCarActivity.class, info.getClass());
        assertEquals("沪C33333", text(info, R.id.et_car_no));

        click(info, R.id.rl_2);
        Activity types = start(nextStarted());
        android.widget.GridView grid = types.findViewById(R.id.gridView);
        // Grid cell 3 is expected to store typeCode Q00; its row view is built from the adapter so
        // that the click carries a real view.
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
        click(types, R.id.tv_next);
        submitWithNewLicence(info);

        JsonObject truck = platform.truck(OWNER, "沪C33333");
        // Resubmitting puts the truck back to status "1" and clears the stored denial reason to an
        // empty string.
        assertEquals("1", Json.str(truck, "status"));
        assertEquals("Q00", Json.str(truck, "typeCode"));
        assertEquals("牵引车", Json.str(truck, "type"));
        assertEquals(15000.0, Double.parseDouble(Json.str(truck, "capacity")), 0.001);
        assertEquals("", Json.str(truck, "denialReason"));
    }
}
