/*
 * Stand-in for the app's backend (test sources only): published truck routes (RouteApi.insertRoute,
 * getCarRouteList/2/3/4, selectCarRouteById, stopRecoveryOrders, getStoppingPoint, getDistance) and the
 * owner's truck list the publishing screens pick from (TruckApi.getCarList).
 *
 * Routes are kept as the app's RouteEntity fields, built from the PublicRouteParams the app sent. Stop
 * points and distances come from the places the platform knows (Platform.addPlace: code, name, lat,
 * lng): a known place lies on the way when going through it adds at most a quarter to the straight
 * load-to-unload distance. A place code is looked up as sent, then as its city (first 4 digits + "00"),
 * then as its province (first 2 digits + "0000").
 * Distances are in metres, as the app reads them. Route status: 1 taking orders, 2 stopped, 3 cancelled, 4 finished.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

final class RouteArea implements Area {
    static final String ROUTE = "/vehicle-service/car/route/";
    /** a place is on the way when the detour through it is at most this share of the direct distance */
    static final double DETOUR = 1.25;

    /** What this area and UseCarArea keep for one Store (a reset starts new tables). */
    static final class Tables {
        /** routes (RouteEntity fields; userId = publisher, driverUserId = the truck's driver) */
        final List<JsonObject> routes = new ArrayList<>();
        /** bookings on routes (RouteOrderEntity fields; routeId) */
        final List<JsonObject> bookings = new ArrayList<>();
        /** places the route planner knows: code -> {code, name, lat, lng} */
        final Map<String, JsonObject> places = new LinkedHashMap<>();
        /** the wallet the route deposits are paid from: user id -> balance (joined with the wallet area later) */
        /** booking id -> end of its current countdown (pay, answer a cancel, auto-receive), epoch ms */
        final Map<String, Long> deadlines = new HashMap<>();
        /** booking id -> positions of its truck while it ran (TrackDotEntity fields) */
        final Map<String, List<JsonObject>> tracks = new HashMap<>();
    }

    private static final Map<Store, Tables> TABLES = new WeakHashMap<>();

    static Tables of(Store s) {
        synchronized (TABLES) {
            return TABLES.computeIfAbsent(s, k -> new Tables());
        }
    }

    @Override
    public void register(Routes r) {
        r.post(ROUTE + "insert", RouteArea::insert);
        r.post(ROUTE + "getCarRouteList", RouteArea::list);
        r.post(ROUTE + "selectCarRouteById", RouteArea::byId);
        r.post(ROUTE + "stopRecoveryOrders", RouteArea::changeStatus);
        r.post(ROUTE + "getStoppingPoint", RouteArea::stoppingPoints);
        r.post(ROUTE + "getDistance", RouteArea::distance);
    }

    /** RouteApi.insertRoute(PublicRouteParams) -> the new route's id */
    static JsonElement insert(Call c) {
        JsonObject p = c.json();
        JsonObject truck = null;
        for (JsonObject t : c.store.trucksOf(c.user)) {
            if (java.util.Objects.equals(Json.str(t, "id"), Json.str(p, "carId"))) truck = t;
        }
        if (truck == null) return Reply.fail("请选择车辆");
        // the load and unload codes are the area ids the app also sends (an edited route brings only those)
        String loadCode = blank(Json.str(p, "loadCode")) ? Json.str(p, "loadAreaId") : Json.str(p, "loadCode");
        String unloadCode = blank(Json.str(p, "unloadCode")) ? Json.str(p, "unloadAreaId") : Json.str(p, "unloadCode");
        if (blank(loadCode) || blank(unloadCode)) return Reply.fail("请选择装卸货地");
        if (blank(Json.str(p, "loadTime")) || blank(Json.str(p, "unloadTime"))) return Reply.fail("请选择时间");
        if (num(p, "perTon") + num(p, "perCube") + num(p, "perKilo") + num(p, "perCar") <= 0) return Reply.fail("请填写价格");
        String id = c.store.newId();
        JsonObject route = new JsonObject();
        route.addProperty("id", id);
        route.addProperty("travelNumber", "XL" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + id);
        route.addProperty("status", 1);
        route.addProperty("userId", c.user.id);
        route.addProperty("userMobile", c.user.phone);
        route.addProperty("carUserId", c.user.id);
        route.addProperty("driverUserId", Json.str(truck, "bindDriverUserId"));
        route.addProperty("driverUserMobile", Json.str(truck, "bindDriverUserMobile"));
        route.addProperty("carId", Json.str(truck, "id"));
        route.addProperty("carNo", Json.str(truck, "vehicleNo"));
        route.addProperty("carType", Json.str(truck, "type"));
        route.addProperty("carStatus", 1);
        route.addProperty("starClass", 5.0);
        route.addProperty("depositRate", 0.1);
        for (String f : new String[]{"loadProvinceId", "loadProvinceName", "loadCityId", "loadCityName", "loadAreaId",
                "loadAreaName", "unloadProvinceId", "unloadProvinceName", "unloadCityId", "unloadCityName",
                "unloadAreaId", "unloadAreaName", "loadTime", "unloadTime"}) {
            route.addProperty(f, Json.str(p, f) == null ? "" : Json.str(p, f));
        }
        route.addProperty("loadCode", loadCode);
        route.addProperty("unloadCode", unloadCode);
        for (String f : new String[]{"perTon", "perCube", "perKilo", "perCar", "doorToDoor", "doorToStation",
                "stationToDoor", "distance"}) {
            route.addProperty(f, num(p, f));
        }
        // the distance is the platform's own, where it knows both places
        JsonObject load = place(of(c.store), loadCode), unload = place(of(c.store), unloadCode);
        if (load != null && unload != null) route.addProperty("distance", (double) Math.round(km(load, unload) * 1000));
        JsonArray over = new JsonArray();
        StringBuilder overCodes = new StringBuilder();
        if (p.has("list") && p.get("list").isJsonArray()) {
            int seq = 0;
            for (JsonElement e : p.getAsJsonArray("list")) {
                JsonObject city = e.getAsJsonObject();
                String code = Json.str(city, "overCode");
                overCodes.append(overCodes.length() == 0 ? "" : ",").append(code);
                over.add(Json.obj("id", c.store.newId(), "carRouteId", id, "overCode", code,
                        "overCityId", code, "overCityName", Json.str(city, "overName"),
                        "overAreaId", code, "overAreaName", Json.str(city, "overName"),
                        "overSeqNum", ++seq, "distance", Json.str(city, "distance"),
                        "perTon", num(city, "perTon"), "perCube", num(city, "perCube"),
                        "perKilo", num(city, "perKilo"), "perCar", num(city, "perCar")));
            }
        }
        route.add("carRouteOverList", over);
        route.addProperty("routeOverCode", overCodes.toString());
        String now = UseCarArea.now();
        route.addProperty("createTime", now);
        route.addProperty("updateTime", now);
        of(c.store).routes.add(route);
        return Reply.ok("发布成功", id);
    }

    /** RouteApi.getCarRouteList(RouteListParams{userId, userType "1" owner / "3" driver, status, carNo, loadTime, unloadTime, page, pageSize}) */
    static JsonElement list(Call c) {
        JsonObject q = c.json();
        String status = Json.str(q, "status");
        String carNo = Json.str(q, "carNo");
        String from = Json.str(q, "loadTime");
        String to = Json.str(q, "unloadTime");
        boolean driver = "3".equals(Json.str(q, "userType"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : of(c.store).routes) {
            if (!c.user.id.equals(Json.str(r, driver ? "driverUserId" : "userId"))) continue;
            String st = Json.str(r, "status");
            // "1" (under way) covers routes taking orders and stopped ones
            if (!blank(status) && !(status.equals(st) || "1".equals(status) && "2".equals(st))) continue;
            if (!blank(carNo) && !carNo.equals(Json.str(r, "carNo"))) continue;
            if (!blank(from) && Json.str(r, "loadTime").compareTo(from) < 0) continue;
            if (!blank(to) && Json.str(r, "unloadTime").compareTo(to) > 0) continue;
            out.add(shown(c.store, r));
        }
        Collections.reverse(out);
        return Reply.ok(Reply.page(out, HomeArea.parse(Json.str(q, "page"), 1), HomeArea.parse(Json.str(q, "pageSize"), 10)));
    }

    /** RouteApi.selectCarRouteById(id) -> RouteEntity */
    static JsonElement byId(Call c) {
        JsonObject r = route(c.store, c.param("id"));
        return r == null ? Reply.fail("线路不存在") : Reply.ok(shown(c.store, r));
    }

    /** RouteApi.stopRecoveryOrders(ChangeRouteParams{id, status 1 resume / 2 stop / 3 cancel}) -> the route's new status */
    static JsonElement changeStatus(Call c) {
        JsonObject r = route(c.store, c.json("id"));
        if (r == null || !c.user.id.equals(Json.str(r, "userId"))) return Reply.fail("线路不存在");
        int from = r.get("status").getAsInt();
        int to = HomeArea.parse(c.json("status"), 0);
        boolean allowed = to == 2 && from == 1 || to == 1 && from == 2 || to == 3 && (from == 1 || from == 2);
        if (!allowed) return Reply.fail(from == 3 ? "线路已取消" : "线路状态已变化，请刷新");
        r.addProperty("status", to);
        r.addProperty("updateTime", UseCarArea.now());
        return Reply.ok(to);
    }

    /** RouteApi.getStoppingPoint(StoppingPointParama) -> {distance, stopPointVoList: CityParams[]} */
    static JsonElement stoppingPoints(Call c) {
        Tables t = of(c.store);
        String loadCode = c.json("loadCode"), unloadCode = c.json("unloadCode");
        JsonObject load = place(t, loadCode), unload = place(t, unloadCode);
        if (load == null || unload == null) return Reply.fail("暂不支持该地区");
        double direct = km(load, unload);
        List<JsonObject> stops = new ArrayList<>();
        for (JsonObject p : t.places.values()) {
            String code = Json.str(p, "code");
            if (sameCity(code, loadCode) || sameCity(code, unloadCode) || !code.endsWith("00") || code.endsWith("0000")) continue;
            if (km(load, p) + km(p, unload) > direct * DETOUR) continue;
            stops.add(Json.obj("addressCode", code, "addressName", Json.str(p, "name"),
                    "distance", metres(km(load, p)), "loadLocation", location(load), "choosed", false));
        }
        stops.sort((a, b) -> Double.compare(Json.num(a, "distance", 0), Json.num(b, "distance", 0)));
        JsonArray list = new JsonArray();
        stops.forEach(list::add);
        return Reply.ok(Json.obj("distance", metres(direct), "stopPointVoList", list));
    }

    /** RouteApi.getDistance(addressCode, addressName, loadLocation "lng,lat") -> CityParams of that stop */
    static JsonElement distance(Call c) {
        JsonObject p = place(of(c.store), c.param("addressCode"));
        String[] from = c.param("loadLocation", "").split(",");
        if (p == null || from.length != 2) return Reply.fail("暂不支持该地区");
        JsonObject load = Json.obj("lng", Double.parseDouble(from[0]), "lat", Double.parseDouble(from[1]));
        return Reply.ok(Json.obj("addressCode", c.param("addressCode"), "addressName", c.param("addressName"),
                "distance", metres(km(load, p)), "loadLocation", c.param("loadLocation"), "choosed", false));
    }

    // ---- helpers shared with UseCarArea and Platform

    static JsonObject route(Store s, String id) {
        for (JsonObject r : of(s).routes) {
            if (r.get("id").getAsString().equals(id)) return r;
        }
        return null;
    }

    /** The route as the app reads it: with the count of its bookings waiting for an answer. */
    static JsonObject shown(Store s, JsonObject r) {
        JsonObject copy = r.deepCopy();
        int waiting = 0;
        for (JsonObject b : of(s).bookings) {
            if (r.get("id").getAsString().equals(Json.str(b, "routeId")) && UseCarArea.PENDING.contains(Json.str(b, "status"))) {
                waiting++;
            }
        }
        copy.addProperty("orderStatusCount", waiting);
        return copy;
    }

    static JsonObject place(Tables t, String code) {
        if (code == null || code.length() < 6) return null;
        JsonObject p = t.places.get(code);
        if (p == null) p = t.places.get(code.substring(0, 4) + "00");
        if (p == null) p = t.places.get(code.substring(0, 2) + "0000");
        return p;
    }

    static String location(JsonObject place) {
        return Json.num(place, "lng", 0) + "," + Json.num(place, "lat", 0);
    }

    private static boolean sameCity(String a, String b) {
        return a != null && b != null && a.length() >= 4 && b.length() >= 4 && a.substring(0, 4).equals(b.substring(0, 4));
    }

    static double km(JsonObject a, JsonObject b) {
        return HomeArea.km(Json.num(a, "lat", 0), Json.num(a, "lng", 0), Json.num(b, "lat", 0), Json.num(b, "lng", 0));
    }

    /** distances go to the app in metres */
    private static String metres(double km) {
        return String.valueOf(Math.round(km * 1000));
    }

    static double num(JsonObject o, String f) {
        return Json.num(o, f, 0);
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
