/*
 * Walks through adding a truck: plate entry, the form's colour, type, size, load and road-permit
 * sub-screens, the three photos and the success page, then checks the truck the platform stored.
 * Further tests cover the refusals of the plate, size and load screens, a plate the road-transport
 * registry already knows filling the form, and five trucks added in a row keeping the login.
 * Private helpers drive the plate screen's province sheet and the permit screen's date picker,
 * reaching into their views by position.
 */
package com.ralmelin.carowner.module.vihicle.addtruck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.certificationperson.SuccessAcitvity;
import com.ralmelin.carowner.module.home.MainActivity;
import com.ralmelin.carowner.module.vihicle.MyTruckActivity;
import com.ralmelin.carowner.module.vihicle.TruckTestCase;
import com.ralmelin.carowner.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import backend.Json;

public class AddTruckTest extends TruckTestCase {

    /** Taps the province in cell position of the province sheet. */
    private static void tapProvince(GridView grid, int position) {
        // The cell view is built from the adapter rather than found in the grid, and its carcard
        // child is clicked, since the grid may not have laid out its cells.
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.carcard).performClick();
        idle();
    }

    /** The plate screen from My trucks' add button, with the plate typed in. */
    private AddCarNoActivity plateScreen(String province, String letter, String rest) {
        MyTruckActivity trucks = start(MyTruckActivity.class, new Intent(app, MyTruckActivity.class));
        click(trucks, R.id.add_car);
        return typePlate((AddCarNoActivity) start(nextStarted()), province, letter, rest);
    }

    /**
     * Enters a plate on the plate screen: picks the province in the sheet that opens with the
     * screen, then types the letter and the remaining characters into two separate fields, e.g. 京,
     * A and 12345 for 京A12345.
     */
    private AddCarNoActivity typePlate(AddCarNoActivity plate, String province, String letter, String rest) {
        // the province sheet opens by itself
        GridView provinces = dialog().findViewById(R.id.gridView);
        for (int i = 0; i < provinces.getAdapter().getCount(); i++) {
            // Every cell whose item equals province is tapped; the loop does not stop at the first
            // match.
            if (province.equals(provinces.getAdapter().getItem(i))) tapProvince(provinces, i);
        }
        type(plate, R.id.car_no, letter);
        type(plate, R.id.car_no_two, rest);
        return plate;
    }

    /** Turns a wheel of the date picker shown last by steps, as a finger would. */
    private static void turnWheel(int wheel, int steps) {
        // The wheel is found by position: the second child of the content's first child holds the
        // wheels, and wheel indexes them, so index 0 is the leftmost wheel.
        NumberPicker picker = (NumberPicker) ((android.view.ViewGroup) ((android.view.ViewGroup) ((android.view.ViewGroup)
                dialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1)).getChildAt(wheel);
        // setValueInternal with true notifies the value-change listener as a scroll would;
        // NumberPicker.setValue does not call the listener, so the dialog would not see the new
        // value.
        ReflectionHelpers.callInstanceMethod(picker, "setValueInternal",
                ClassParameter.from(int.class, picker.getValue() + steps), ClassParameter.from(boolean.class, true));
    }

    private static void confirmPicker() {
        // The bar is the first child of the picker's root; its third child is clicked to close the
        // picker with the chosen date.
        View bar = ((android.view.ViewGroup) ((android.view.ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        ((android.view.ViewGroup) bar).getChildAt(2).performClick();
        idle();
    }

    /** Plate, colour, type, size, load and road permit, then the three photos: the truck waits for review, and once passed and on a trip the home screen's truck filter shows it. */
    @Test
    public void addsTruckWithItsPhotos() {
        ownerLoggedIn();
        AddCarNoActivity plate = plateScreen("京", "A", "12345");
        click(plate, R.id.bt_next);
        Activity info = next();
        assertEquals(AddCarActivity.class, info.getClass());
        assertEquals("京A12345", text(info, R.id.et_car_no));

        click(info, R.id.rl_color);
        // The colour row rl_account leads to 黄牌 below.
        clickInDialog(R.id.rl_account);
        clickInDialog(R.id.tv_confim);
        click(info, R.id.rl_2);
        Activity types = start(nextStarted());
        GridView grid = types.findViewById(R.id.gridView);
        // Grid cell 1 is expected to give 厢式货车 with typeCode H02.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        click(types, R.id.tv_next);
        click(info, R.id.rl_3);
        Activity size = start(nextStarted());
        type(size, R.id.et_carlength, "9600");
        type(size, R.id.et_carwidth, "2300");
        type(size, R.id.et_carheight, "2700");
        click(size, R.id.tv_next);
        click(info, R.id.rl_4);
        Activity load = start(nextStarted());
        type(load, R.id.et_carweight, "15.5");
        click(load, R.id.tv_next);
        click(info, R.id.rl_5);
        Activity permit = start(nextStarted());
        type(permit, R.id.et_roadcode, "370102000123");
        click(permit, R.id.et_time_start);
        // The start date is accepted as the picker shows it. The end date is the picker's default
        // moved two steps on wheel 0, which the permitLoseTime check below expects to be today
        // plus two years.
        confirmPicker();
        click(permit, R.id.et_time_end);
        turnWheel(0, 2);
        confirmPicker();
        click(permit, R.id.tv_next);
        assertEquals("黄牌", text(info, R.id.et_car_color));
        assertEquals("厢式货车", text(info, R.id.et_car_type));
        assertEquals("9600*2300*2700", text(info, R.id.et_car_body));
        // The form shows the load in tonnes as typed, and the platform stores it in kilograms, so
        // 15.5 becomes "15500.0".
        assertEquals("15.5t", text(info, R.id.et_car_load));
        assertEquals("370102000123", text(info, R.id.road_transport));

        click(info, R.id.bt_next);
        Activity photos = start(nextStarted());
        photo(photos, R.id.iv_drivinglicence, R.id.tv_drivinglicence);
        photo(photos, R.id.iv_permit, R.id.tv_permit);
        photo(photos, R.id.iv_carimage, R.id.tv_carimage);
        click(photos, R.id.tv_next);
        Activity success = next();
        assertEquals(SuccessAcitvity.class, success.getClass());
        assertEquals(app.getString(R.string.add_car_success), text(success, R.id.tv_two));
        assertEquals(app.getString(R.string.go_bind_driver), text(success, R.id.bt_done));

        JsonObject truck = platform.truck(OWNER, "京A12345");
        // The new truck's id is kept under driver_car_id in SharedPreferences.
        assertEquals(Json.str(truck, "id"), SPUtils.get(app, "driver_car_id", ""));
        // A new truck starts in status "1", waiting for review.
        assertEquals("1", Json.str(truck, "status"));
        assertEquals("黄牌", Json.str(truck, "color"));
        assertEquals("H02", Json.str(truck, "typeCode"));
        assertEquals("9600", Json.str(truck, "length"));
        assertEquals("2700", Json.str(truck, "height"));
        assertEquals("15500.0", Json.str(truck, "capacity"));
        assertEquals("370102000123", Json.str(truck, "roadTransportPermitNo"));
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 2);
        // The expected end date is computed from today in the same yyyy-MM-dd form, so the test
        // doesn't depend on a fixed year.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(end.getTime()), Json.str(truck, "permitLoseTime"));
        for (String image : new String[]{"drivingLicenseImg", "roadTransportLicPermitImg", "vehicleImg"}) {
            assertTrue(image, Json.str(truck, image).startsWith("http://127.0.0.1:18080/files/vehicle/"));
            assertTrue(image, isJpeg(platform.file(fileKey(Json.str(truck, image)))));
        }

        // Approval and an order on the truck are what the home screen's truck filter needs before
        // tv_note shows this plate.
        platform.approveTruck("京A12345");
        platform.orderOnTruck("京A12345", 10);
        Activity home = start(MainActivity.class, new Intent(app, MainActivity.class));
        waitFor(() -> "京A12345".equals(((TextView) home.findViewById(R.id.tv_note)).getText().toString()));
    }

    /** The plate screen: a plate the owner has already added is refused in a dialog with the stand-in's reason. */
    @Test
    public void plateAddedBeforeIsRefused() {
        ownerLoggedIn();
        platform.addTruck(OWNER, "京A12345", 1);
        // The plate screen is started on its own; the same plate was already added with status 1.
        AddCarNoActivity plate = typePlate(start(AddCarNoActivity.class, new Intent(app, AddCarNoActivity.class)), "京", "A", "12345");
        click(plate, R.id.bt_next);
        waitFor(() -> dialog().findViewById(R.id.confirm) != null);
        assertEquals("您已添加过该车辆，请勿重复添加", dialogText(R.id.content));
        // No next screen may be started after the refusal.
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
    }

    /** The size screen: a dimension of fewer than four digits (millimetres) is refused and the screen stays. */
    @Test
    public void shortSizeIsRefused() {
        // No login or platform data is set up; 960 is expected to be refused by its length alone,
        // as it has only three digits.
        Activity size = start(MeasurementActivity.class, new Intent(app, MeasurementActivity.class));
        type(size, R.id.et_carlength, "960");
        type(size, R.id.et_carwidth, "2300");
        type(size, R.id.et_carheight, "2700");
        click(size, R.id.tv_next);
        assertEquals("尺寸输入不符合要求", lastToast());
        assertTrue(!size.isFinishing());
    }

    /** The load screen: a load of 100 t or more is cleared with a warning and Next stays off. */
    @Test
    public void loadOfHundredTonsIsCleared() {
        Activity load = start(CarryingCapacityActivity.class, new Intent(app, CarryingCapacityActivity.class));
        // The warning, the cleared field and the disabled Next all follow from typing alone, with
        // no click on Next.
        type(load, R.id.et_carweight, "120");
        assertEquals(app.getString(R.string.car_weight_too_much), lastToast());
        assertEquals("", text(load, R.id.et_carweight));
        assertTrue(!load.findViewById(R.id.tv_next).isEnabled());
    }

    /** The form: a plate the road-transport registry knows is filled from its record, and its road permit can't be changed. */
    @Test
    public void registeredPlateFillsTheForm() {
        ownerLoggedIn();
        // licensePlateTypeCode "2" is expected to show as yellow, and the registry's yyyyMMdd
        // dates 20240101 and 20280101 as 2024-01-01 and 2028-01-01 on the permit screen.
        platform.registryRecord("鲁B67890", Json.obj("licensePlateTypeCode", "2", "vehicleLength", "6800",
                "vehicleWidth", "2400", "vehicleHeight", "2600", "vehicleTonnage", "9.8",
                "roadTransportCertificateNumber", "370200123456", "periodStartDate", "20240101", "periodEndDate", "20280101"));
        Activity info = start(AddCarActivity.class, new Intent(app, AddCarActivity.class).putExtra("car_plate_number", "鲁B67890"));
        waitFor(() -> "370200123456".equals(text(info, R.id.road_transport)));
        assertEquals(app.getString(R.string.yellow), text(info, R.id.et_car_color));
        assertEquals("6800*2400*2600", text(info, R.id.et_car_body));
        // A load filled from the registry shows as "9.8", without the t suffix seen after the load
        // screen.
        assertEquals("9.8", text(info, R.id.et_car_load));

        click(info, R.id.rl_5);
        Activity permit = start(nextStarted());
        assertEquals("2024-01-01", text(permit, R.id.et_time_start));
        assertEquals("2028-01-01", text(permit, R.id.et_time_end));
        // For a registered plate the permit screen is read-only: it has no Next button and the
        // road code field is disabled.
        assertEquals(View.GONE, permit.findViewById(R.id.tv_next).getVisibility());
        assertTrue(!permit.findViewById(R.id.et_roadcode).isEnabled());
    }

    /** Trucks added one after another from My trucks: back there from each success page, still logged in, it lists the truck. */
    @Test
    public void addingTrucksKeepsTheLogin() {
        ownerLoggedIn();
        // The list screen is built by hand so that it can be paused and resumed around each add,
        // as when another screen covers it and is then closed.
        ActivityController<MyTruckActivity> trucks = Robolectric.buildActivity(MyTruckActivity.class).setup();
        for (int i = 0; i < 5; i++) {
            String plate = "京A1234" + i;
            // The registry record fills the size, so only the type and the licence photo need
            // entering for each truck; plates run from 京A12340 to 京A12344.
            platform.registryRecord(plate, Json.obj("licensePlateTypeCode", "2", "vehicleLength", "6800",
                    "vehicleWidth", "2400", "vehicleHeight", "2600", "vehicleTonnage", "9.8"));
            click(trucks.get(), R.id.add_car);
            trucks.pause();
            click(typePlate((AddCarNoActivity) start(nextStarted()), "京", "A", "1234" + i), R.id.bt_next);
            Activity info = next();
            waitFor(() -> "6800*2400*2600".equals(text(info, R.id.et_car_body)));
            click(info, R.id.rl_2);
            Activity types = start(nextStarted());
            ((GridView) types.findViewById(R.id.gridView)).performItemClick(null, 1, 1);
            click(types, R.id.tv_next);
            click(info, R.id.bt_next);
            Activity photos = start(nextStarted());
            photo(photos, R.id.iv_drivinglicence, R.id.tv_drivinglicence);
            click(photos, R.id.tv_next);
            // Back from the success page returns to the resumed list, which must reload and show
            // the new plate.
            next().onBackPressed();
            trucks.resume();
            waitFor(() -> texts(list(trucks.get(), 0), R.id.tv_plateno).contains(plate));
            // The extra idle before the check means a logout handled after the list appears would
            // still be caught.
            idleMs(300);
            assertEquals(true, SPUtils.get(app, "is_login", false));
        }
    }
}
