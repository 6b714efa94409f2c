/*
 * Stand-in for the app's backend (test sources only): what the home screens (MainActivity, HomeActivity)
 * and the location upload service call at start: banners, goods near a point, the current orders, the
 * truck list, the driver's truck, the unread-message count, track points and the online heartbeat;
 * the public goods search (SearchActivity) and the system messages (MessageActivity, PushReceiver:
 * list, read one, read all of a type). Every answer is read from the Store (what the app and the
 * Platform API put there).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

final class HomeArea implements Area {
    /** goods within this distance of the asked point are "near" */
    static final double NEAR_KM = 50;

    /** pushes waiting for the push service, per Store: alias (user id) -> JPush extras JSON, oldest first */
    private static final Map<Store, Map<String, List<String>>> PUSHES = new WeakHashMap<>();

    static synchronized Map<String, List<String>> pushes(Store s) {
        return PUSHES.computeIfAbsent(s, k -> new HashMap<>());
    }

    @Override
    public void register(Routes r) {
        r.post("/base-service/base/restful/banner/exclude/listBanner", HomeArea::banners);
        r.post("/base-service/base/restful/rit/exclude/listNearPointXcx", HomeArea::nearGoods);
        r.post("/trade-service/tradeOrder/getNowOrder", HomeArea::nowOrders);
        r.post("/member-service/memberCarVehicle/getNewCarList", HomeArea::truckList);
        r.post("/member-service/memberCarVehicle/driverManageCar", HomeArea::driverTruck);
        r.post("/member-service/memberCarVehicle/checkUserCar", HomeArea::checkUserCar);
        r.post("/base-service/base/rpc/sysMessage/sysMessageUnReadCount", HomeArea::unreadCount);
        r.post("/base-service/base/restful/vt/exclude/uploadVtPoint", HomeArea::uploadTrackPoint);
        r.post("/member-service/vehicle/redis/insertVehiclePosition", HomeArea::vehiclePosition);
        r.post("/member-service/goodsResourceInfo/exclude/nearGoodsResourceInfo", HomeArea::searchGoods);
        r.post("/base-service/base/rpc/sysMessage/listSysMessage", HomeArea::messages);
        r.post("/base-service/base/rpc/sysMessage/readSysMessage", HomeArea::readMessage);
        r.post("/base-service/base/rpc/sysMessage/allstatusByType", HomeArea::readAllMessages);
    }

    /** OssApi.listBanner(type) -> List<ImageEntity> */
    static JsonElement banners(Call c) {
        String type = c.param("type", "1");
        JsonArray list = new JsonArray();
        for (JsonObject b : c.store.banners) {
            if (type.equals(Json.str(b, "type"))) list.add(b);
        }
        return Reply.ok(list);
    }

    /** OrderQueryApi.listNearPoints(lat, lng) -> List<GoodsDotEntity> */
    static JsonElement nearGoods(Call c) {
        double lat = c.doubleParam("lat", 0), lng = c.doubleParam("lng", 0);
        JsonArray list = new JsonArray();
        for (JsonObject g : c.store.goods) {
            double glat = Json.num(g, "lat", 0), glng = Json.num(g, "lng", 0);
            if (km(lat, lng, glat, glng) <= NEAR_KM) {
                list.add(Json.obj("lat", glat, "lng", glng, "resourceInfoId", Json.str(g, "id"), "goodsResourceInfo", g));
            }
        }
        return Reply.ok(list);
    }

    /** OrderQueryApi.getNowOrder(OrderParams{vehicleNo, status "10,50,60", currentPage, pageSize}) -> ResposeResult<OrderEntity> */
    static JsonElement nowOrders(Call c) {
        String status = c.json("status");
        String vehicleNo = c.json("vehicleNo");
        List<String> statuses = status == null || status.isEmpty() ? null : Arrays.asList(status.split(","));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : c.store.ordersOf(c.user)) {
            if (statuses != null && !statuses.contains(Json.str(o, "status"))) continue;
            if (vehicleNo != null && !vehicleNo.isEmpty() && !vehicleNo.equals(Json.str(o, "vehicleNo"))) continue;
            JsonObject answered = o.deepCopy();
            answered.addProperty("nowDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            out.add(answered);
        }
        return Reply.ok(Reply.page(out, parse(c.json("currentPage"), 1), parse(c.json("pageSize"), 10)));
    }

    /** TruckApi.getNewCarList() -> List<TruckInfoEntity>: the owner's passed trucks, or the driver's trucks */
    static JsonElement truckList(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject t : c.store.trucksOf(c.user)) {
            if (c.user.driver || "2".equals(Json.str(t, "status"))) list.add(t);
        }
        return Reply.ok(list);
    }

    /** TruckApi.getDriverManageCar() -> TruckInfoEntity the driver drives, or data null */
    static JsonElement driverTruck(Call c) {
        List<JsonObject> mine = c.user.driver ? c.store.trucksOf(c.user) : new ArrayList<>();
        return Reply.ok(mine.isEmpty() ? null : mine.get(0));
    }

    /** TradeOrderApi.checkUserCar() -> Boolean: the user has a truck to take orders with */
    static JsonElement checkUserCar(Call c) {
        if (c.store.trucksOf(c.user).isEmpty()) return Reply.fail("您还没有可用的车辆");
        return Reply.ok(Boolean.TRUE);
    }

    /** MessageApi.getUnreadMessageCount(userId) -> MessageCount {"1": {unReadCount}, "2": ..., "3": ...} */
    static JsonElement unreadCount(Call c) {
        int[] counts = new int[4];
        for (JsonObject m : c.store.messages) {
            if (!c.user.id.equals(Json.str(m, "userId")) || !"1".equals(Json.str(m, "readFlag"))) continue;
            int type = parse(Json.str(m, "messageType"), 0);
            if (type >= 1 && type <= 3) counts[type]++;
        }
        return Reply.ok(Json.obj("1", Json.obj("unReadCount", counts[1]), "2", Json.obj("unReadCount", counts[2]),
                "3", Json.obj("unReadCount", counts[3])));
    }

    /** TradeOrderApi.uploadTrackPoint(TrackDotEntity) */
    static JsonElement uploadTrackPoint(Call c) {
        JsonObject point = c.json().deepCopy();
        point.addProperty("uploadTime", String.valueOf(System.currentTimeMillis()));
        c.store.trackPoints.computeIfAbsent(c.user == null ? "" : c.user.id, k -> new ArrayList<>()).add(point);
        return Reply.ok(null);
    }

    /** MemberApi.insertVehiclePosition(userId, callType "1" online / "2" stop) */
    static JsonElement vehiclePosition(Call c) {
        c.store.positionCalls.put(c.user.id, c.param("callType", ""));
        return Reply.ok(null);
    }

    /**
     * OrderQueryApi.nearGoodsResourceInfo(NearParams{loadAreaId, unloadAreaId, currentPage, pageSize,
     * loadTime, unloadTime}) -> page of PublicOrderEntity: the published goods whose loading / unloading
     * county (loadingAreaId / unloadingAreaId) and loading / unloading day (yyyy-MM-dd) match the given
     * ones; an empty value matches any. Newest first.
     */
    static JsonElement searchGoods(Call c) {
        String load = c.json("loadAreaId"), unload = c.json("unloadAreaId");
        String loadDay = c.json("loadTime"), unloadDay = c.json("unloadTime");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : c.store.goods) {
            if (!matches(load, Json.str(g, "loadingAreaId")) || !matches(unload, Json.str(g, "unloadAreaId"))) continue;
            if (!startsWith(loadDay, Json.str(g, "loadingTime")) || !startsWith(unloadDay, Json.str(g, "unloadTime"))) continue;
            out.add(0, g);
        }
        return Reply.ok(Reply.page(out, parse(c.json("currentPage"), 1), parse(c.json("pageSize"), 20)));
    }

    private static boolean matches(String asked, String value) {
        return asked == null || asked.isEmpty() || asked.equals(value);
    }

    private static boolean startsWith(String day, String time) {
        return day == null || day.isEmpty() || (time != null && time.startsWith(day));
    }

    /** The session user's message of id, or null. */
    private static JsonObject messageOf(Call c, String id) {
        for (JsonObject m : c.store.messages) {
            if (c.user.id.equals(Json.str(m, "userId")) && Json.str(m, "id").equals(id)) return m;
        }
        return null;
    }

    /** MessageApi.listSysMessage(userId, messageType, pageNum) -> page of MessageEntity (10 a page), newest first */
    static JsonElement messages(Call c) {
        String type = c.param("messageType", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : c.store.messages) {
            if (c.user.id.equals(Json.str(m, "userId")) && type.equals(Json.str(m, "messageType"))) out.add(0, m);
        }
        return Reply.ok(Reply.page(out, c.intParam("pageNum", 1), 10));
    }

    /** MessageApi.readSysMessage(messageId): readFlag 2 */
    static JsonElement readMessage(Call c) {
        JsonObject m = messageOf(c, c.param("messageId", ""));
        if (m == null) return Reply.fail("消息不存在");
        m.addProperty("readFlag", 2);
        return Reply.ok(null);
    }

    /** MessageApi.getAllStatusByType(userId, type): every message of that type read */
    static JsonElement readAllMessages(Call c) {
        String type = c.param("type", "");
        for (JsonObject m : c.store.messages) {
            if (c.user.id.equals(Json.str(m, "userId")) && type.equals(Json.str(m, "messageType"))) m.addProperty("readFlag", 2);
        }
        return Reply.ok(null);
    }

    static int parse(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180;
        double a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng1) * r / 2), 2);
        return 6371 * 2 * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
