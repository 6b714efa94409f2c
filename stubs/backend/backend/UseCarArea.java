/*
 * Stand-in for the app's backend (test sources only): bookings that goods owners make on a published
 * route (use-car orders, RouteOrderEntity) as the truck side sees and runs them: selectUseCarList/2..5,
 * getUseCarById, checkUserId, updateUseCar, getLostTimeById, useCarPayDeposit, cancelUseCar,
 * cancelConfirm; the wallet balance the deposit is paid from (WalletApi.getUserBalance, kept per user in
 * the Wallet balance, which Platform.seedDepositWallet fills); and a booking's track
 * (OrderQueryApi.listTrajectoryPoint, the positions Platform.recordTrack reports for it).
 * Goods owners book, confirm the loading, ask to cancel and answer the truck side's cancel request
 * through Platform.
 *
 * Booking status (String): 3 new (accept by paying the deposit, or reject), 4 rejected, 5 go and pick
 * up, 7 picked up / goods owner checks, 8 on the way to unload, 10 truck side asks to cancel, 11/12 goods
 * owner agreed / refused that, 14 goods owner asks to cancel, 15/16 truck side agreed / refused that,
 * 17 cancelled by the goods side, 18 arrived (auto-receive countdown), 19 signed, finished.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class UseCarArea implements Area {
    static final String USE_CAR = "/trade-service/tradeUseCar/";
    /** list types of selectUseCarList: "1" waiting for the truck side, "2" under way, "3" finished or cancelled, "4" appealed */
    static final List<String> PENDING = Arrays.asList("3", "14");
    static final List<String> RUNNING = Arrays.asList("5", "7", "8", "9", "10", "18", "30");
    static final List<String> APPEALED = Arrays.asList("20");
    static final long PAY_MS = 30 * 60 * 1000L, ANSWER_MS = 60 * 60 * 1000L, RECEIVE_MS = 24 * 60 * 60 * 1000L;

    @Override
    public void register(Routes r) {
        r.post(USE_CAR + "selectUseCarList", UseCarArea::list);
        r.post(USE_CAR + "getUseCarById", UseCarArea::byId);
        r.post(USE_CAR + "checkUserId", UseCarArea::checkDriver);
        r.post(USE_CAR + "updateUseCar", UseCarArea::update);
        r.post(USE_CAR + "getLostTimeById", UseCarArea::timeLeft);
        r.post(USE_CAR + "useCarPayDeposit", UseCarArea::payDeposit);
        r.post(USE_CAR + "cancelUseCar", UseCarArea::askCancel);
        r.post(USE_CAR + "cancelConfirm", UseCarArea::answerCancel);
        r.post("/member-service/member/restful/getUserBalance", UseCarArea::balance);
    }

    /** RouteApi.selectUseCarList(UseCarParams{id = route id, type "0".."4", currentPage, pageSize}) */
    static JsonElement list(Call c) {
        JsonObject route = RouteArea.route(c.store, c.json("id"));
        if (route == null || !mine(c, route)) return Reply.fail("线路不存在");
        String type = c.json("type");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : RouteArea.of(c.store).bookings) {
            if (!c.json("id").equals(Json.str(b, "routeId"))) continue;
            String st = Json.str(b, "status");
            boolean in;
            switch (type == null ? "0" : type) {
                case "1": in = PENDING.contains(st); break;
                case "2": in = RUNNING.contains(st); break;
                case "3": in = !PENDING.contains(st) && !RUNNING.contains(st) && !APPEALED.contains(st); break;
                case "4": in = APPEALED.contains(st); break;
                default: in = true;
            }
            if (in) out.add(shown(c.store, b));
        }
        return Reply.ok(Reply.page(out, HomeArea.parse(c.json("currentPage"), 1), HomeArea.parse(c.json("pageSize"), 10)));
    }

    /** RouteApi.getUseCarById(id) -> RouteOrderEntity */
    static JsonElement byId(Call c) {
        JsonObject b = booking(c.store, c.param("id"));
        if (b == null || !mine(c, RouteArea.route(c.store, Json.str(b, "routeId")))) return Reply.fail("订单不存在");
        return Reply.ok(shown(c.store, b));
    }

    /** RouteApi.checkUserId(orderId): "0000" when the session user drives the booking's truck */
    static JsonElement checkDriver(Call c) {
        JsonObject b = booking(c.store, c.param("orderId"));
        JsonObject route = b == null ? null : RouteArea.route(c.store, Json.str(b, "routeId"));
        if (route == null || !c.user.id.equals(Json.str(route, "driverUserId"))) return Reply.fail("您不是该订单的司机");
        return Reply.ok(null);
    }

    /** RouteApi.updateUseCar(id, status): the truck side rejects (3 -> 4), picks up (5/9 -> 7) or arrives (8 -> 18) */
    static JsonElement update(Call c) {
        JsonObject b = booking(c.store, c.param("id"));
        if (b == null || !mine(c, RouteArea.route(c.store, Json.str(b, "routeId")))) return Reply.fail("订单不存在");
        String from = Json.str(b, "status"), to = c.param("status", "");
        boolean allowed = "4".equals(to) && "3".equals(from) || "7".equals(to) && ("5".equals(from) || "9".equals(from))
                || "18".equals(to) && "8".equals(from);
        if (!allowed) return Reply.fail("订单状态已变化，请刷新");
        if ("7".equals(to)) b.addProperty("realLoadTime", now());
        if ("18".equals(to)) {
            b.addProperty("realUnloadTime", now());
            deadline(c.store, b, RECEIVE_MS);
        }
        b.addProperty("status", to);
        b.addProperty("updateTime", now());
        return Reply.ok(null);
    }

    /** RouteApi.getLostTimeById(id) -> milliseconds left of the booking's running countdown, as text */
    static JsonElement timeLeft(Call c) {
        JsonObject b = booking(c.store, c.param("id"));
        if (b == null) return Reply.fail("订单不存在");
        return Reply.ok(String.valueOf(left(c.store, b)));
    }

    /** RouteApi.payUseCarDeposit(PayDepositParams{marginBalance, transactionPassword, useCarId}) */
    static JsonElement payDeposit(Call c) {
        JsonObject b = booking(c.store, c.json("useCarId"));
        if (b == null || !mine(c, RouteArea.route(c.store, Json.str(b, "routeId")))) return Reply.fail("订单不存在");
        if (!"3".equals(Json.str(b, "status"))) return Reply.fail("0022", "该订单已被取消");
        if (c.user.tradePassword == null) return Reply.fail("未设置交易密码");
        if (!c.user.tradePassword.equals(c.json("transactionPassword"))) return Reply.fail("交易密码错误");
        double deposit = Json.num(b, "depositAmount", 0);
        if (!Wallet.of(c.store).freezeDeposit(c.user, deposit, Json.str(b, "id"))) return Reply.fail("0021", "账户余额不足");
        b.addProperty("status", "5");
        b.addProperty("receiveTime", now());
        b.addProperty("updateTime", now());
        return Reply.ok("接单成功", null);
    }

    /** RouteApi.cancelUseCar(CancelUseCarParams{id, cancelText, cancelImg "url1,url2,"}): 5/9 -> 10 */
    static JsonElement askCancel(Call c) {
        JsonObject b = booking(c.store, c.json("id"));
        if (b == null || !mine(c, RouteArea.route(c.store, Json.str(b, "routeId")))) return Reply.fail("订单不存在");
        if (!"5".equals(Json.str(b, "status")) && !"9".equals(Json.str(b, "status"))) return Reply.fail("当前状态不能取消订单");
        if (RouteArea.blank(c.json("cancelText"))) return Reply.fail("请填写取消原因");
        b.addProperty("cancelText", c.json("cancelText"));
        b.addProperty("cancelImg", c.json("cancelImg") == null ? "" : c.json("cancelImg"));
        b.addProperty("cancelTime", now());
        b.addProperty("status", "10");
        b.addProperty("updateTime", now());
        deadline(c.store, b, ANSWER_MS);
        return Reply.ok(null);
    }

    /** RouteApi.cancelConfirm(id, type 1 refuse / 2 agree): answers the goods owner's request, 14 -> 16 / 15 */
    static JsonElement answerCancel(Call c) {
        JsonObject b = booking(c.store, c.param("id"));
        if (b == null || !mine(c, RouteArea.route(c.store, Json.str(b, "routeId")))) return Reply.fail("订单不存在");
        if (!"14".equals(Json.str(b, "status"))) return Reply.fail("取消申请已处理");
        String type = c.param("type", "");
        if (!"1".equals(type) && !"2".equals(type)) return Reply.fail("请选择是否同意取消");
        b.addProperty("status", "2".equals(type) ? "15" : "16");
        b.addProperty("updateTime", now());
        return Reply.ok(null);
    }

    /** WalletApi.getUserBalance(userId, userType) -> the session user's balance (Double) */
    static JsonElement balance(Call c) {
        return Reply.ok(Wallet.of(c.store).balance(c.user));
    }

    /** OrderQueryApi.listTrajectoryPoint(orderId) -> TrackEntity {point, ways}: the positions reported for the booking */
    static JsonElement track(Call c) {
        List<JsonObject> pts = RouteArea.of(c.store).tracks.get(c.param("orderId", ""));
        JsonArray list = new JsonArray();
        if (pts != null) pts.forEach(p -> list.add(p.deepCopy()));
        return Reply.ok(Json.obj("point", list, "ways", list.deepCopy()));
    }

    // ---- helpers shared with Platform

    static JsonObject booking(Store s, String id) {
        for (JsonObject b : RouteArea.of(s).bookings) {
            if (b.get("id").getAsString().equals(id)) return b;
        }
        return null;
    }

    /** the session user published the route or drives its truck */
    private static boolean mine(Call c, JsonObject route) {
        return route != null && (c.user.id.equals(Json.str(route, "userId")) || c.user.id.equals(Json.str(route, "driverUserId")));
    }

    static JsonObject shown(Store s, JsonObject b) {
        JsonObject copy = b.deepCopy();
        copy.addProperty("paySpareTime", left(s, b));
        return copy;
    }

    static void deadline(Store s, JsonObject b, long ms) {
        RouteArea.of(s).deadlines.put(b.get("id").getAsString(), System.currentTimeMillis() + ms);
    }

    static long left(Store s, JsonObject b) {
        Long end = RouteArea.of(s).deadlines.get(b.get("id").getAsString());
        return end == null ? 0 : Math.max(0, end - System.currentTimeMillis());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
