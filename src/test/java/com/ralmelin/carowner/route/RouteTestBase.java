package com.ralmelin.carowner.route;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralmelin.carowner.AppTestCase;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.https.model.response.RouteOrderEntity;
import com.ralmelin.carowner.utils.MD5Utils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import backend.Json;
import backend.User;

/**
 * Helpers for the route and booking tests: a certified owner with a trade password and a truck he
 * drives, the places the stand-in's route planner knows (the cities of the app's address.json), and
 * ways to answer the app's dialogs and pickers as a user does.
 */
public abstract class RouteTestBase extends AppTestCase {
    protected static final String PHONE = "13800000015";
    protected static final String PASSWORD = "135790";
    protected static final String PLATE = "京A12345";
    protected String truckId;

    /** Registers and logs in the owner: certified, trade password set, one passed truck he drives. */
    protected void logInOwner() {
        platform.registerOwner(PHONE, IMEI);
        synchronized (platform.lock()) {
            User u = platform.user(PHONE);
            u.authenticationStatus = "2";
            u.authenticationType = "1";
            u.tradePassword = MD5Utils.MD5(PASSWORD, "2");
        }
        truckId = platform.addRouteTruck(PHONE, PLATE, "厢式货车");
        platform.addPlace("110100", "北京市", 39.904, 116.407);
        platform.addPlace("130600", "保定市", 38.874, 115.465);
        platform.addPlace("130100", "石家庄市", 38.042, 114.515);
        platform.addPlace("130500", "邢台市", 37.071, 114.505);
        platform.addPlace("130400", "邯郸市", 36.625, 114.539);
        platform.addPlace("410500", "安阳市", 36.098, 114.393);
        platform.addPlace("410700", "新乡市", 35.303, 113.927);
        platform.addPlace("410100", "郑州市", 34.747, 113.625);
        platform.addPlace("310100", "上海市", 31.230, 121.474);
        logIn(PHONE);
    }

    /** A route from Beijing Chaoyang to Zhengzhou Jinshui with the owner's truck, in the given status. */
    protected String addRoute(int status, String loadTime, String unloadTime) {
        return addRoute(truckId, status, loadTime, unloadTime);
    }

    /** The same route with the owner's truck truck. */
    protected String addRoute(String truck, int status, String loadTime, String unloadTime) {
        return platform.addRoute(PHONE, truck, Json.obj("status", status,
                "loadProvinceId", "110000", "loadProvinceName", "北京市", "loadCityId", "110100", "loadCityName", "北京市",
                "loadAreaId", "110105", "loadAreaName", "朝阳区", "loadCode", "110105",
                "unloadProvinceId", "410000", "unloadProvinceName", "河南省", "unloadCityId", "410100",
                "unloadCityName", "郑州市", "unloadAreaId", "410105", "unloadAreaName", "金水区", "unloadCode", "410105",
                "loadTime", loadTime, "unloadTime", unloadTime, "distance", 623875.0, "perTon", 180.0, "perCar", 3200.0,
                "doorToDoor", 150.0));
    }

    /** A goods owner's booking of routeId: 12 t of steel, 180 per ton, deposit 216 (10 %). */
    protected String book(String routeId, Object... more) {
        JsonObject goods = Json.obj(more);
        Json.obj("useCarType", "2", "weight", 12.0, "productTypeName", "钢材",
                "perTon", 180.0, "freightAmount", 2160.0, "realGetAmount", 2160.0, "realFreightAmount", 2160.0,
                "depositAmount", 216.0, "depositRate", 0.1, "serviceType", "3", "serviceAmount", 150.0,
                "loadingProvinceName", "北京市", "loadingCityName", "北京市", "loadingAreaName", "朝阳区",
                "loadingAreaId", "110105", "loadingAddress", "朝阳区建国路88号", "loadingLat", "39.908", "loadingLng", "116.460",
                "loadingPersonName", "王先生", "loadingPersonMobile", "13900000001",
                "unloadingProvinceName", "河南省", "unloadingCityName", "郑州市", "unloadingAreaName", "金水区",
                "unloadingAreaId", "410105", "unloadingAddress", "金水区花园路1号", "unloadingLat", 34.780, "unloadingLng", 113.660,
                "unloadingPersonName", "李女士", "unloadingPersonMobile", "13900000002", "unloadingTime", "2030-06-20",
                "vehicleNo", PLATE, "vehicleId", truckId, "driverUserMobile", PHONE).entrySet()
                .forEach(e -> { if (!goods.has(e.getKey())) goods.add(e.getKey(), e.getValue()); });
        return platform.bookRoute(routeId, goods);
    }

    /** The next activity the app starts, waiting for it (it may start on a network reply). */
    protected Intent startedSoon() {
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return nextStarted();
    }

    /** An activity to call the app's static start methods from (they need an activity context). */
    protected static Activity host() {
        return Robolectric.buildActivity(Activity.class).create().get();
    }

    /**
     * A position fix as the AMap location SDK hands it to the app's listener. Its area code comes from AMap's
     * own servers, which the SDK can't reach here, so the fix is handed to the listener the app registered.
     */
    protected static void fix(Activity a, double lat, double lng, String adCode) {
        AMapLocation loc = new AMapLocation("gps");
        loc.setLatitude(lat);
        loc.setLongitude(lng);
        loc.setAdCode(adCode);
        Object util = ReflectionHelpers.getField(a, "locationUtil");
        ReflectionHelpers.<AMapLocationListener>getField(util, "mLocationListener").onLocationChanged(loc);
        idle();
    }

    /** The dialog shown last (fails if none). */
    protected static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d;
    }

    /** Taps a view of the last dialog. */
    protected static void clickInDialog(int id) {
        View v = dialog().findViewById(id);
        assertNotNull("no view " + id + " in the dialog", v);
        v.performClick();
        idle();
    }

    /** Taps "confirm" in the app's ConfirmDialog shown last. */
    protected static void confirm() {
        clickInDialog(R.id.button_confirm);
    }

    /** The text of a view of the last dialog. */
    protected static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    /** Turns the wheels of the picker shown last to the given rows (as a user turning them) and confirms. */
    protected static void pick(int... rows) {
        List<NumberPicker> wheels = new ArrayList<>();
        List<TextView> buttons = new ArrayList<>();
        collect(dialog().getWindow().getDecorView(), wheels, buttons);
        for (int i = 0; i < rows.length; i++) turn(wheels.get(i), rows[i]);
        for (TextView b : buttons) {
            if ("确定".contentEquals(b.getText())) b.performClick();
        }
        idle();
    }

    /** Turns the day wheel of the date picker shown last one day on (or the month, or the year) and confirms. */
    protected static void pickNextDay() {
        List<NumberPicker> wheels = new ArrayList<>();
        List<TextView> buttons = new ArrayList<>();
        collect(dialog().getWindow().getDecorView(), wheels, buttons);
        for (int i = 2; i >= 0; i--) {
            NumberPicker w = wheels.get(i);
            if (w.getValue() < w.getMaxValue()) {
                turn(w, w.getValue() + 1);
                break;
            }
        }
        for (TextView b : buttons) {
            if ("确定".contentEquals(b.getText())) b.performClick();
        }
        idle();
    }

    /** Confirms the picker shown last as it stands. */
    protected static void pickAsShown() {
        pick();
    }

    private static void turn(NumberPicker wheel, int row) {
        // the wheel reports a turn to its listener as scrolling it does
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                ClassParameter.from(int.class, row), ClassParameter.from(boolean.class, true));
    }

    private static void collect(View v, List<NumberPicker> wheels, List<TextView> buttons) {
        if (v instanceof NumberPicker) {
            wheels.add((NumberPicker) v);
        } else if (v instanceof TextView) {
            buttons.add((TextView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), wheels, buttons);
        }
    }

    /** Taps view id in row pos of a list, as the adapter binds that row. */
    @SuppressWarnings("unchecked")
    protected static void clickRow(RecyclerView list, int pos, int id) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        View v = holder.itemView.findViewById(id);
        assertNotNull("no view " + id + " in row " + pos, v);
        v.performClick();
        idle();
    }

    /** The text of view id in row pos of a list. */
    @SuppressWarnings("unchecked")
    protected static String rowText(RecyclerView list, int pos, int id) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** Types into an EditText of the last dialog. */
    protected static void typeInDialog(int id, String text) {
        TextView field = dialog().findViewById(id);
        assertTrue("the field is not shown", field.isShown());
        field.setText(text);
        idle();
    }

    /** The booking as the app reads it from the stand-in (what the app's lists hand on to the next screen). */
    protected RouteOrderEntity order(String id) {
        return new Gson().fromJson(platform.booking(id), RouteOrderEntity.class);
    }

    /** The booking as the stand-in keeps it. */
    protected JsonObject booking(String id) {
        return platform.booking(id);
    }

    protected static String str(JsonObject o, String field) {
        return Json.str(o, field);
    }
}
