/*
 * Stand-in for the app's backend (test sources only): goods orders (运单) on both sides. A driver (or an
 * owner whose account may scan goods codes) views a goods resource and takes it with his truck
 * (addTradeOrder type 3: order status 60, waiting to load); an owner dispatches his own trucks to a goods
 * resource (dispatch: one order per truck in status 50, waiting for its driver); the driver confirms
 * loading (addTradeOrder with amount, photo and position: 10, transporting) and delivery
 * (updateTradeOrder: 20, waiting for sign-off); the goods owner signs (Platform: 30); either side cancels
 * (70) or deletes an order not yet loaded. Also the order lists and detail, the order's track (the
 * driver's uploaded points between loading and unloading), the truck's last point, the driver's own
 * truck unbinding, and the truck lists these screens ask for.
 *
 * Orders are kept in Store.orders with the app's field names (OrderEntity and OrderDetail read the same
 * record; status is a number), plus what the app sent that no screen reads back (loadLocDesc,
 * unloadLocDesc) and the moments of loading and unloading (loadTimeActual, unloadTimeActual) that bound
 * the track; goods are the Platform-published Store.goods records.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class GoodsOrderArea implements Area {
    static final String TRADE = "/trade-service/tradeOrder/";
    static final String CAR = "/member-service/memberCarVehicle/";
    static final String GOODS = "/member-service/goodsResourceInfo/";
    static final String VT = "/base-service/base/restful/vt/exclude/";
    /** the platform's service fee, a share of the freight */
    static final double SERVICE_RATE = 0.05;
    /** goods fields an order copies from its goods resource (GetOrderResult names = OrderDetail names) */
    static final String[] GOODS_FIELDS = {"goodsResourceNo", "amount", "autoSignTime", "insuranceName",
            "quotationAmount", "oilConsume", "productTypeName", "ton", "loadingAreaId", "loadingProvinceName",
            "loadingCityName", "loadingAreaName", "loadingStreetName", "loadingAddress", "unloadProvinceName",
            "unloadCityName", "unloadAreaName", "unloadStreetName", "unloadAddress", "loadingPersonName",
            "loadingPersonMobile", "unloadPersonName", "unloadPersonMobile", "unloadingLat", "unloadingLng",
            "loadCode", "unloadCode"};

    @Override
    public void register(Routes r) {
        r.post(GOODS + "selectGoodsResourceInfoById", GoodsOrderArea::goodsInfo);
        r.post(GOODS + "grabSheet", GoodsOrderArea::grabSheet);
        r.post(TRADE + "addTradeOrder", GoodsOrderArea::addTradeOrder);
        r.post(TRADE + "updateTradeOrder", GoodsOrderArea::updateTradeOrder);
        r.post(TRADE + "dispatch", GoodsOrderArea::dispatch);
        r.post(TRADE + "cancelOrder", c -> cancel(c, false));
        r.post(TRADE + "cancelLoadOrder", c -> cancel(c, true));
        r.post(TRADE + "deleteOrder", GoodsOrderArea::delete);
        r.post(TRADE + "checkUserId", GoodsOrderArea::checkUserId);
        r.post(TRADE + "getOrderDetail", GoodsOrderArea::detail);
        r.post(TRADE + "getOrder", GoodsOrderArea::orders);
        r.post(VT + "listTrajectoryPoint", GoodsOrderArea::trajectory);
        r.post(VT + "getVehicleLastPoint", GoodsOrderArea::lastPoint);
        r.post(CAR + "untyingDriver", GoodsOrderArea::untyingDriver);
        r.post(CAR + "getCarList", GoodsOrderArea::carList);
        r.post(CAR + "dispatchList", GoodsOrderArea::dispatchList);
    }

    /** TradeOrderApi.getGoodsResourceInfo(id, type) -> GetOrderResult */
    static JsonElement goodsInfo(Call c) {
        JsonObject g = goods(c.store, c.param("id"));
        return g == null ? Reply.fail("货源不存在") : Reply.ok(g);
    }

    /** TradeOrderApi.grabSheet(goods id): the driver goes to load an order dispatched to him -> GetOrderResult */
    static JsonElement grabSheet(Call c) {
        String goodsId = c.param("id");
        for (JsonObject o : c.store.ordersOf(c.user)) {
            if (Json.str(o, "goodsResourceId").equals(goodsId) && status(o) == 50) return Reply.ok(goods(c.store, goodsId));
        }
        return Reply.fail("订单已失效");
    }

    /**
     * TradeOrderApi.addTradeOrder(PickGoodsRequest): type 3 takes goodsResourceId with the user's truck (data =
     * the new order id); any other type confirms loading of order id (loadingVolume, loadingEvidenceImg,
     * loadLat, loadLng, locDesc).
     */
    static JsonElement addTradeOrder(Call c) {
        JsonObject req = c.json();
        if ("3".equals(Json.str(req, "type"))) {
            JsonObject g = goods(c.store, Json.str(req, "goodsResourceId"));
            if (g == null) return Reply.fail("货源不存在");
            JsonObject truck = null;
            for (JsonObject t : c.store.trucksOf(c.user)) {
                if (c.user.driver || "2".equals(Json.str(t, "status"))) {
                    truck = t;
                    break;
                }
            }
            if (truck == null) return Reply.fail("您还没有可用的车辆");
            if (active(c.store, truck) != null) return Reply.fail("车辆有未完成的运单");
            JsonObject o = newOrder(c.store, g, truck, 60);
            return Reply.ok("接单成功", Json.str(o, "id"));
        }
        JsonObject o = mine(c, Json.str(req, "id"));
        if (o == null || !c.user.id.equals(Json.str(o, "userId"))) return Reply.fail("运单不存在");
        if (status(o) != 50 && status(o) != 60) return Reply.fail("运单当前状态不能装车");
        String volume = Json.str(req, "loadingVolume"), img = Json.str(req, "loadingEvidenceImg");
        if (blank(volume) || blank(img)) return Reply.fail("请填写装车数量并上传装车单");
        load(o, Double.parseDouble(volume), img, Json.num(req, "loadLat", 0), Json.num(req, "loadLng", 0),
                Json.str(req, "locDesc"));
        return Reply.ok("装车成功", null);
    }

    /** TradeOrderApi.updateTradeOrder(DeliverOrderParams{id, unloadingVolume, unloadingEvidenceImg, locDesc, unloadLat, unloadLng}) */
    static JsonElement updateTradeOrder(Call c) {
        JsonObject req = c.json();
        JsonObject o = mine(c, Json.str(req, "id"));
        if (o == null || !c.user.id.equals(Json.str(o, "userId"))) return Reply.fail("运单不存在");
        if (status(o) != 10) return Reply.fail("运单当前状态不能卸货");
        String volume = Json.str(req, "unloadingVolume"), img = Json.str(req, "unloadingEvidenceImg");
        if (blank(volume) || blank(img)) return Reply.fail("请填写卸货数量并上传卸货单");
        deliver(o, Double.parseDouble(volume), img, Json.num(req, "unloadLat", 0), Json.num(req, "unloadLng", 0),
                Json.str(req, "locDesc"));
        return Reply.ok("卸货成功", null);
    }

    /** TradeOrderApi.dispatchOrder(SendCarParams{goodsResourceInfoId, vehicleIdList}): one order per truck, for its driver */
    static JsonElement dispatch(Call c) {
        JsonObject req = c.json();
        JsonObject g = goods(c.store, Json.str(req, "goodsResourceInfoId"));
        if (g == null) return Reply.fail("货源不存在");
        JsonArray ids = req.has("vehicleIdList") && req.get("vehicleIdList").isJsonArray()
                ? req.getAsJsonArray("vehicleIdList") : new JsonArray();
        if (ids.size() == 0) return Reply.fail("请选择车辆");
        List<JsonObject> trucks = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject t = truck(c.store, id.getAsString());
            if (t == null || !c.user.id.equals(Json.str(t, "userId")) || blank(Json.str(t, "bindDriverUserId"))) {
                return Reply.fail("车辆不可派车");
            }
            if (active(c.store, t) != null) return Reply.fail("车辆" + Json.str(t, "vehicleNo") + "有未完成的运单");
            trucks.add(t);
        }
        for (JsonObject t : trucks) newOrder(c.store, g, t, 50);
        return Reply.ok("派车成功", null);
    }

    /** TradeOrderApi.cancelOrder(id) (an order not yet delivered) / cancelLoadOrder(id) (an order on the road) -> 70 */
    static JsonElement cancel(Call c, boolean loaded) {
        JsonObject o = mine(c, c.param("id"));
        if (o == null) return Reply.fail("运单不存在");
        int st = status(o);
        if (loaded ? st != 10 : st != 10 && st != 50 && st != 60) return Reply.fail("运单当前状态不能取消");
        o.addProperty("status", 70);
        o.addProperty("cancelTime", now());
        return Reply.ok("取消成功", null);
    }

    /** TradeOrderApi.deleteOrder(id): removes an order not yet loaded (50, 60) or a cancelled one */
    static JsonElement delete(Call c) {
        JsonObject o = mine(c, c.param("id"));
        if (o == null) return Reply.fail("运单不存在");
        if (Arrays.asList(50, 60, 70).indexOf(status(o)) < 0) return Reply.fail("运单当前状态不能删除");
        c.store.orders.remove(o);
        return Reply.ok("删除成功", null);
    }

    /** TradeOrderApi.checkOrderUserId(orderId): "0000" when the session user drives the order */
    static JsonElement checkUserId(Call c) {
        JsonObject o = order(c.store, c.param("orderId"));
        if (o == null || !c.user.id.equals(Json.str(o, "userId"))) return Reply.fail("不是本人的运单");
        return Reply.ok(null);
    }

    /** OrderQueryApi.getOrderDetail(id) -> OrderDetail */
    static JsonElement detail(Call c) {
        JsonObject o = mine(c, c.param("id"));
        return o == null ? Reply.fail("运单不存在") : Reply.ok(o);
    }

    /**
     * OrderQueryApi.getOrder(OrderParams{vehicleNo, status "a,b", loadingTime, unloadingTime, currentPage, pageSize})
     * -> page of the user's orders, newest first; the dates bound the day the order was made (createTime).
     */
    static JsonElement orders(Call c) {
        String status = c.json("status"), vehicleNo = c.json("vehicleNo");
        String from = c.json("loadingTime"), to = c.json("unloadingTime");
        List<String> statuses = blank(status) ? null : Arrays.asList(status.split(","));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : c.store.ordersOf(c.user)) {
            String day = Json.str(o, "createTime").substring(0, 10);
            if (statuses != null && !statuses.contains(Json.str(o, "status"))) continue;
            if (!blank(vehicleNo) && !vehicleNo.equals(Json.str(o, "vehicleNo"))) continue;
            if (!blank(from) && day.compareTo(from) < 0 || !blank(to) && day.compareTo(to) > 0) continue;
            out.add(0, o);
        }
        return Reply.ok(Reply.page(out, HomeArea.parse(c.json("currentPage"), 1), HomeArea.parse(c.json("pageSize"), 10)));
    }

    /** OrderQueryApi.listTrajectoryPoint(orderId) -> TrackEntity{point, ways}: the driver's points from loading to unloading */
    static JsonElement trajectory(Call c) {
        JsonObject o = mine(c, c.param("orderId"));
        if (o == null) return UseCarArea.track(c); // a route booking's track
        JsonArray points = new JsonArray();
        long from = stamp(Json.str(o, "loadTimeActual")), to = stamp(Json.str(o, "unloadTimeActual"));
        List<JsonObject> all = c.store.trackPoints.get(Json.str(o, "userId"));
        if (from > 0 && all != null) {
            for (JsonObject p : all) {
                long t = Long.parseLong(Json.str(p, "uploadTime"));
                if (t >= from && (to <= 0 || t <= to)) points.add(p);
            }
        }
        return Reply.ok(Json.obj("point", points, "ways", points));
    }

    /** TradeOrderApi.getVehicleLastPoint(vehicleId) -> CarLocationEntity{lat, lng, azimuth} from its driver's last point */
    static JsonElement lastPoint(Call c) {
        JsonObject t = truck(c.store, c.param("vehicleId"));
        List<JsonObject> pts = t == null ? null : c.store.trackPoints.get(Json.str(t, "bindDriverUserId"));
        if (pts == null || pts.isEmpty()) return Reply.fail("暂无车辆位置");
        JsonObject p = pts.get(pts.size() - 1);
        return Reply.ok(Json.obj("lat", Json.num(p, "lat", 0), "lng", Json.num(p, "lng", 0),
                "azimuth", Json.num(p, "direction", 0)));
    }

    /** TruckApi.untyingDriver(id): the truck's owner or its driver ends the binding ("0015" while it has an open order) */
    static JsonElement untyingDriver(Call c) {
        JsonObject t = truck(c.store, c.param("id"));
        if (t == null || !c.user.id.equals(Json.str(t, "userId")) && !c.user.id.equals(Json.str(t, "bindDriverUserId"))) {
            return Reply.fail("车辆不存在");
        }
        if (active(c.store, t) != null || TruckArea.runningOrder(c.store, Json.str(t, "vehicleNo")) != null) {
            return Reply.fail("0015", c.user.driver ? "车辆有未完成的运单，暂不能解绑" : "该车辆有正在进行中的运单，暂时不能解绑司机");
        }
        for (String f : new String[]{"bindDriverUserId", "bindDriverUserMobile", "driverUserName", "driverUserStatus", "bindTime"}) {
            t.add(f, null);
        }
        return Reply.ok("解绑成功", null);
    }

    /** TruckApi.getCarList() -> List<TruckInfoEntity>: the owner's passed trucks, or the driver's truck */
    static JsonElement carList(Call c) {
        return HomeArea.truckList(c);
    }

    /** TruckApi.getDispatchList() -> List<TruckInfoEntity>: the owner's passed trucks that have a driver */
    static JsonElement dispatchList(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject t : c.store.trucksOf(c.user)) {
            if (!c.user.driver && "2".equals(Json.str(t, "status")) && !blank(Json.str(t, "bindDriverUserId"))) list.add(t);
        }
        return Reply.ok(list);
    }

    // ---- the order's steps, shared with Platform

    static JsonObject newOrder(Store s, JsonObject g, JsonObject truck, int status) {
        JsonObject o = new JsonObject();
        String id = s.newId();
        o.addProperty("id", id);
        o.addProperty("orderNo", "YD" + id);
        for (String f : GOODS_FIELDS) {
            if (g.has(f)) o.add(f, g.get(f).deepCopy());
        }
        o.addProperty("goodsResourceId", Json.str(g, "id"));
        o.addProperty("deliveryName", Json.str(g, "forwardingUnit"));
        o.addProperty("loadingLat", Json.num(g, "lat", 0));
        o.addProperty("loadingLng", Json.num(g, "lng", 0));
        o.addProperty("lTime", Json.str(g, "loadingTime"));
        o.addProperty("nTime", Json.str(g, "unloadTime"));
        o.addProperty("loadingTime", Json.str(g, "loadingTime"));
        o.addProperty("unloadingTime", Json.str(g, "unloadTime"));
        o.addProperty("carUserId", Json.str(truck, "userId"));
        // an owner's truck with no driver is driven by the owner
        String driver = blank(Json.str(truck, "bindDriverUserId")) ? Json.str(truck, "userId") : Json.str(truck, "bindDriverUserId");
        o.addProperty("userId", driver);
        o.addProperty("userMobile", Json.str(truck, "bindDriverUserMobile"));
        o.addProperty("vehicleId", Json.str(truck, "id"));
        o.addProperty("vehicleNo", Json.str(truck, "vehicleNo"));
        o.addProperty("vehicleIsSelf", Json.str(truck, "userId").equals(driver) ? "2" : "1");
        o.addProperty("status", status);
        o.addProperty("createTime", now());
        o.addProperty("nowDate", now());
        s.orders.add(o);
        return o;
    }

    static void load(JsonObject o, double volume, String img, double lat, double lng, String address) {
        o.addProperty("status", 10);
        o.addProperty("loadingVolume", volume);
        o.addProperty("loadingEvidenceImg", img);
        o.addProperty("loadLat", lat);
        o.addProperty("loadLng", lng);
        o.addProperty("loadLocDesc", address);
        o.addProperty("loadingTime", now());
        o.addProperty("loadTimeActual", now());
    }

    static void deliver(JsonObject o, double volume, String img, double lat, double lng, String address) {
        o.addProperty("status", 20);
        o.addProperty("unloadingVolume", volume);
        o.addProperty("unloadingEvidenceImg", img);
        o.addProperty("unloadLat", lat);
        o.addProperty("unloadLng", lng);
        o.addProperty("unloadLocDesc", address);
        o.addProperty("unloadingTime", now());
        o.addProperty("unloadTimeActual", now());
        o.addProperty("carAmount", round(Json.num(o, "amount", 0) * volume));
    }

    /** the goods owner signs for volume: the freight, the platform's fee, the driver's cash and oil-card shares */
    static void sign(JsonObject o, double volume) {
        double car = round(Json.num(o, "amount", 0) * volume);
        double service = round(car * SERVICE_RATE);
        o.addProperty("status", 30);
        o.addProperty("signingVolume", volume);
        o.addProperty("signingTime", now());
        o.addProperty("carAmount", car);
        o.addProperty("shouldCarAmount", car);
        o.addProperty("serviceAmount", service);
        o.addProperty("driverAmount", round((car - service) * (1 - Json.num(o, "oilConsume", 0))));
    }

    // ---- lookups

    static int status(JsonObject o) {
        return (int) Json.num(o, "status", 0);
    }

    static JsonObject goods(Store s, String id) {
        for (JsonObject g : s.goods) {
            if (Json.str(g, "id").equals(id)) return g;
        }
        return null;
    }

    static JsonObject truck(Store s, String id) {
        for (JsonObject t : s.trucks) {
            if (Json.str(t, "id").equals(id)) return t;
        }
        return null;
    }

    static JsonObject order(Store s, String id) {
        for (JsonObject o : s.orders) {
            if (Json.str(o, "id").equals(id)) return o;
        }
        return null;
    }

    /** the order id of the session user's (owner's or driver's) orders, or null */
    static JsonObject mine(Call c, String id) {
        for (JsonObject o : c.store.ordersOf(c.user)) {
            if (Json.str(o, "id").equals(id)) return o;
        }
        return null;
    }

    /** the truck's order waiting for its driver, waiting to load or on the road, or null */
    static JsonObject active(Store s, JsonObject truck) {
        for (JsonObject o : s.orders) {
            int st = status(o);
            if (Json.str(truck, "id").equals(Json.str(o, "vehicleId")) && (st == 10 || st == 50 || st == 60)) return o;
        }
        return null;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static long stamp(String time) {
        try {
            return time == null ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
