/*
 * Covers the three publishing steps and the review screen: places, dates and truck in
 * AddressAndTimeActivity; prices and stop cities in CityPriceActivity and ThroughDotActivity;
 * service prices in ServicePriceActivity; and publishing or saving a draft in PublicRouteActivity.
 * Each step hands on a PublicRouteParams under the extra public_route_params, so later steps start
 * from stepOne() or priced(), which build that object as the step before would. Results are read
 * back from the next intent, from the routes and calls the platform recorded, and from SPUtils,
 * where have_route_info marks a saved draft.
 */
package com.ralmelin.carowner.route.releasetrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.entity.CityParams;
import com.ralmelin.carowner.https.model.request.PublicRouteParams;
import com.ralmelin.carowner.module.home.MainActivity;
import com.ralmelin.carowner.route.RouteTestBase;
import com.ralmelin.carowner.route.routemanager.RouteActivity;
import com.ralmelin.carowner.utils.SPUtils;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PublishRouteTest extends RouteTestBase {

    /** I1: from home, pick the two places (and swap them), the dates and the truck, and go on to the prices. */
    @Test
    public void stepOnePlacesDatesAndTruck() {
        logInOwner();
        click(start(MainActivity.class, null), R.id.layout_two);
        Intent intent = nextStarted();
        assertEquals(AddressAndTimeActivity.class.getName(), intent.getComponent().getClassName());
        Activity a = start(intent);
        // The pickers are opened only after the screen's private addressLoaded flag, read by
        // reflection, turns true.
        waitFor(() -> ReflectionHelpers.<Boolean>getField(a, "addressLoaded"));

        click(a, R.id.layout_one);
        pick(0, 0, 3);
        // Next stays disabled until places, dates and truck are all set.
        assertFalse(a.findViewById(R.id.bt_next).isEnabled());
        click(a, R.id.layout_two);
        pick(2, 0, 2);
        // The place text joins province, city and area, here 北京市 + 北京市 + 朝阳区.
        assertEquals("北京市北京市朝阳区", text(a, R.id.tv_start_place));
        assertEquals("河南省郑州市金水区", text(a, R.id.tv_end_place));
        // Swapping puts Zhengzhou Jinshui first, so it becomes the load place handed on below.
        click(a, R.id.exchange);
        assertEquals("河南省郑州市金水区", text(a, R.id.tv_start_place));

        click(a, R.id.layout_time_end);
        pickAsShown();
        click(a, R.id.layout_time_start);
        // A start day after the end day is refused with a toast, and the start field stays empty.
        pickNextDay();
        assertEquals(a.getString(R.string.arrive_time_should_after_start_time), lastToast());
        assertEquals("", text(a, R.id.tv_time_start));
        click(a, R.id.layout_time_end);
        pickNextDay();
        click(a, R.id.layout_time_start);
        pickAsShown();
        // The start field shows the picked day as yyyy/MM/dd, today here.
        String today = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(Calendar.getInstance().getTime());
        assertEquals(today, text(a, R.id.tv_time_start));

        // The truck list loads in the background, so the dialog is opened only once the list has
        // entries.
        waitFor(() -> !((List<?>) ReflectionHelpers.getField(a, "truckList")).isEmpty());
        click(a, R.id.layout_car);
        ListView trucks = dialog().findViewById(R.id.selectcarpopupwindow_listview);
        // Clicks the first truck's label, taking the row view from the dialog list's adapter.
        trucks.getAdapter().getView(0, null, trucks).findViewById(R.id.item_choosebankcardpop_card_tv).performClick();
        clickInDialog(R.id.selectcarpopupwindow_sure_btn);
        assertEquals(PLATE, text(a, R.id.tv_car_no));

        assertTrue(a.findViewById(R.id.bt_next).isEnabled());
        click(a, R.id.bt_next);
        intent = nextStarted();
        assertEquals(CityPriceActivity.class.getName(), intent.getComponent().getClassName());
        PublicRouteParams p = intent.getParcelableExtra("public_route_params");
        assertEquals("郑州市", p.getLoadCityName());
        // After the swap the load side is Zhengzhou Jinshui, code 410105, and the unload side
        // Chaoyang, code 110105.
        assertEquals("410105", p.getLoadCode());
        assertEquals("朝阳区", p.getUnloadAreaName());
        assertEquals("110105", p.getUnloadCode());
        assertEquals(truckId, p.getCarId());
        // Times travel as epoch milliseconds in strings, and the end must be later than the start.
        assertTrue(Long.parseLong(p.getUnloadTime()) > Long.parseLong(p.getLoadTime()));
    }

    /** I2: prices, two stop cities priced on their own, then the service prices, on to the review screen. */
    @Test
    public void stepTwoPricesStopsAndServicePrices() {
        logInOwner();
        CityPriceActivity.start(host(), stepOne());
        Activity a = start(nextStarted());
        // The distance comes from the platform; 624公里 shows it has loaded.
        waitFor(() -> text(a, R.id.tv_distance).equals("624公里"));
        assertFalse(a.findViewById(R.id.btn_next).isEnabled());
        type(a, R.id.price_t, "180");
        type(a, R.id.price_tuck, "3200");

        click(a, R.id.tv_add_through);
        Activity dots = start(nextStarted());
        RecyclerView rows = dots.findViewById(R.id.recyclerView);
        // Six candidate stop cities are offered, Baoding first.
        assertEquals(6, rows.getAdapter().getItemCount());
        assertEquals("保定市", rowText(rows, 0, R.id.tv_name));
        priceStop(rows, 0, R.id.price_t, "150");
        // Each stop takes one kind of price: row 0 per ton, row 3 per truck.
        priceStop(rows, 3, R.id.price_tuck, "2800");
        assertEquals("已报价", rowText(rows, 3, R.id.tv_price));
        click(dots, R.id.bt_next);
        RecyclerView chosen = a.findViewById(R.id.recyclerView);
        assertEquals(2, chosen.getAdapter().getItemCount());
        // Only the priced stops come back to the price screen, row 3 arriving as Handan, its
        // second entry.
        assertEquals("邯郸市", rowText(chosen, 1, R.id.tv_name));

        assertTrue(a.findViewById(R.id.btn_next).isEnabled());
        click(a, R.id.btn_next);
        Activity service = start(nextStarted());
        type(service, R.id.et_door_to_door, "150");
        // 80.555 is handed on kept to two decimal places, as 80.55.
        type(service, R.id.et_station_to_door, "80.555");
        click(service, R.id.bt_next);
        Intent intent = nextStarted();
        assertEquals(PublicRouteActivity.class.getName(), intent.getComponent().getClassName());
        PublicRouteParams p = intent.getParcelableExtra("public_route_params");
        assertEquals("180", p.getPerTon());
        assertEquals("3200", p.getPerCar());
        assertEquals("150", p.getDoorToDoor());
        assertEquals("80.55", p.getStationToDoor());
        List<String> picked = new ArrayList<>();
        for (CityParams c : p.getList()) {
            // Each chosen stop is written as name, per-ton price, slash, per-truck price, so an
            // unset price leaves that side empty.
            if (c.isChoosed()) picked.add(c.getAddressName() + c.getPerTon() + "/" + c.getPerCar());
        }
        assertEquals(Arrays.asList("保定市150/", "邯郸市/2800"), picked);
        // The distance to a chosen stop is requested with its code, its URL-encoded name and the
        // load location.
        assertTrue(platform.calls().contains("POST /vehicle-service/car/route/getDistance?addressCode=130400&addressName=%E9%82%AF%E9%83%B8%E5%B8%82&loadLocation=116.407%2C39.904"));
    }

    /** ThroughDotActivity: a sixth stop city is refused. */
    @Test
    public void sixthStopIsRefused() {
        logInOwner();
        CityPriceActivity.start(host(), stepOne());
        Activity a = start(nextStarted());
        waitFor(() -> text(a, R.id.tv_distance).equals("624公里"));
        click(a, R.id.tv_add_through);
        Activity dots = start(nextStarted());
        RecyclerView rows = dots.findViewById(R.id.recyclerView);
        // Prices stops 0 to 4 per ton at 100, 110, 120, 130 and 140, filling the limit of five.
        for (int i = 0; i < 5; i++) priceStop(rows, i, R.id.price_t, "1" + i + "0");
        clickRow(rows, 5, R.id.tv_price);
        assertEquals(dots.getString(R.string.much_five), dialogText(R.id.content));
        // The sixth row keeps its plain price label, so it was not added.
        assertEquals(dots.getString(R.string.price), rowText(rows, 5, R.id.tv_price));
    }

    /** CityPriceActivity: a tap on a price row brings up the keyboard for its field, and a tap on another row keeps it up. */
    @Test
    public void tappingPriceRowsKeepsTheKeyboardUp() {
        logInOwner();
        CityPriceActivity.start(host(), stepOne());
        Activity a = start(nextStarted());
        InputMethodManager keyboard = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A tap on a row moves focus to that row's field and shows the soft keyboard, as the
        // shadow InputMethodManager reports.
        click(a, R.id.layout_two);
        assertTrue(a.findViewById(R.id.price_cube).hasFocus());
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        click(a, R.id.layout_four);
        assertTrue(a.findViewById(R.id.price_tuck).hasFocus());
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
    }

    /** CityPriceActivity: a price below the minimum of 1 is refused; ServicePriceActivity likewise. */
    @Test
    public void priceBelowOneIsRefused() {
        logInOwner();
        PublicRouteParams p = stepOne();
        CityPriceActivity.start(host(), p);
        Activity a = start(nextStarted());
        // 0.5 is under the minimum of 1.
        type(a, R.id.price_t, "0.5");
        click(a, R.id.btn_next);
        assertEquals(a.getString(R.string.min_price_note), dialogText(R.id.content));
        // No activity was started, so the step did not go on.
        assertNull(shadowOf(app).getNextStartedActivity());

        ServicePriceActivity.start(host(), p);
        Activity service = start(nextStarted());
        // The service screen checks its own fields against the same minimum and shows the same
        // message.
        type(service, R.id.et_door_to_station, "0.8");
        click(service, R.id.bt_next);
        assertEquals(a.getString(R.string.min_price_note), dialogText(R.id.content));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** I4: publishing the reviewed route sends it with its chosen stops and opens the route's own screen. */
    @Test
    public void publishSendsTheRouteAndOpensIt() {
        logInOwner();
        PublicRouteActivity.start(host(), priced());
        Activity a = start(nextStarted());
        assertEquals("朝阳区", text(a, R.id.tv_start));
        assertEquals("180", text(a, R.id.price_t));
        click(a, R.id.bt_next);
        Intent intent = startedSoon();
        assertEquals(RouteActivity.class.getName(), intent.getComponent().getClassName());
        JsonObject route = platform.routes().get(0);
        assertEquals(str(route, "id"), intent.getStringExtra("public_route_id"));
        assertEquals(PLATE, str(route, "carNo"));
        // Prices are stored as numbers and read back as 180.0 and 150.0.
        assertEquals("180.0", str(route, "perTon"));
        assertEquals("150.0", str(route, "doorToDoor"));
        // The load time, held in epoch milliseconds, is sent as a yyyy-MM-dd day, today here.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Calendar.getInstance().getTime()), str(route, "loadTime"));
        JsonArray stops = route.getAsJsonArray("carRouteOverList");
        // Only the two chosen stops are sent; Shijiazhuang, not chosen, is left out.
        assertEquals(2, stops.size());
        assertEquals("邯郸市", str(stops.get(1).getAsJsonObject(), "overAreaName"));
        assertEquals("2800.0", str(stops.get(1).getAsJsonObject(), "perCar"));
        // Publishing clears the draft flag; the default of true makes the check fail if the key
        // was never written.
        assertEquals(false, SPUtils.get(app, "have_route_info", true));
    }

    /** I4: leaving with "exit and save" keeps the draft on the device; publishing again from home restores it. */
    @Test
    public void leavingKeepsTheDraftForNextTime() {
        logInOwner();
        PublicRouteActivity.start(host(), priced());
        Activity a = start(nextStarted());
        click(a, R.id.title_back);
        // The back dialog's cancel button is the one labelled exit and save.
        assertEquals(a.getString(R.string.exit_with_save), dialogText(R.id.button_cancel));
        clickInDialog(R.id.button_cancel);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The flag is written after the screen is left, hence the wait.
        waitFor(() -> (boolean) SPUtils.get(app, "have_route_info", false));
        assertTrue(platform.routes().isEmpty());

        click(start(MainActivity.class, null), R.id.layout_two);
        Intent intent = nextStarted();
        PublicRouteParams draft = intent.getParcelableExtra("public_route_params");
        assertEquals("180", draft.getPerTon());
        assertEquals("150", draft.getDoorToDoor());
        // The distance 623875 from priced() comes back in kilometres: 623875 / 1000 = 623.875,
        // rounded to 624.
        assertEquals("624", draft.getDistance());
        // The draft carries the logged-in user's id from SPUtils.
        assertEquals(SPUtils.get(app, "user_id", ""), draft.getId());
        Activity step1 = start(intent);
        assertEquals("北京市北京市朝阳区", text(step1, R.id.tv_start_place));
        assertEquals("河南省郑州市金水区", text(step1, R.id.tv_end_place));
    }

    /** What the service prices step hands on: step one, prices per ton and truck, two of three stops chosen. */
    private PublicRouteParams priced() {
        PublicRouteParams p = stepOne();
        p.setPerTon("180");
        p.setPerCar("3200");
        p.setDoorToDoor("150");
        // Distance in metres, which the screens show as 624公里.
        p.setDistance("623875");
        // Three stops, of which Baoding and Handan are chosen, each with a single price.
        p.setList(new ArrayList<>(Arrays.asList(stop("130600", "保定市", true, "150", ""),
                stop("130100", "石家庄市", false, "", ""), stop("130400", "邯郸市", true, "", "2800"))));
        return p;
    }

    private static CityParams stop(String code, String name, boolean chosen, String perTon, String perCar) {
        CityParams c = new CityParams();
        c.setAddressCode(code);
        c.setAddressName(name);
        // Each stop gets the same distance, 300000.
        c.setDistance("300000");
        c.setChoosed(chosen);
        c.setPerTon(perTon);
        c.setPerCar(perCar);
        return c;
    }

    /** Opens the price sheet of stop row pos (the stand-in gives its distance), enters one price and saves it. */
    private void priceStop(RecyclerView rows, int pos, int field, String price) {
        // The call count taken before the click lets the wait below tell that the row's sheet made
        // its own request.
        int calls = platform.calls().size();
        clickRow(rows, pos, R.id.tv_price);
        // Typing starts only once that request is in and the sheet is shown with its buttons.
        waitFor(() -> platform.calls().size() > calls && dialog().findViewById(R.id.btn_one) != null && dialog().isShowing());
        typeInDialog(field, price);
        clickInDialog(R.id.btn_next);
    }

    /** What step one hands on: Beijing Chaoyang to Zhengzhou Jinshui, today to tomorrow, the owner's truck. */
    private PublicRouteParams stepOne() {
        PublicRouteParams p = new PublicRouteParams();
        p.setLoadProvinceName("北京市");
        p.setLoadProvinceId("110000");
        p.setLoadCityName("北京市");
        p.setLoadCityId("110100");
        p.setLoadAreaName("朝阳区");
        p.setLoadAreaId("110105");
        p.setLoadCode("110105");
        p.setUnloadProvinceName("河南省");
        p.setUnloadProvinceId("410000");
        p.setUnloadCityName("郑州市");
        p.setUnloadCityId("410100");
        p.setUnloadAreaName("金水区");
        p.setUnloadAreaId("410105");
        p.setUnloadCode("410105");
        long now = System.currentTimeMillis();
        p.setLoadTime(String.valueOf(now));
        // Unload is 86400000 ms, one day, after load.
        p.setUnloadTime(String.valueOf(now + 86400000L));
        p.setCarNo(PLATE);
        p.setCarId(truckId);
        return p;
    }
}
