/*
 * Stand-in for the app's backend (test sources only): the owner's trucks and their drivers, plate
 * appeals and a truck's public grade (TruckApi: status lists, plate check, add/edit/delete, the
 * transport-registry lookup, appeals, driver binding; RouteApi.getEvaluationByCarNo/getListByCarNo).
 *
 * Trucks live in Store.trucks (TruckInfoEntity fields, as HomeArea reads them); appeals, the
 * transport registry, evaluations and the identities shown on the appeal form are kept per Store
 * here. Truck statuses: 1 in review, 2 passed, 3 rejected (may be re-submitted), 4 lost to another
 * owner's appeal (delete only), 5 appeal in review, 7 appeal rejected. Reviewers, goods owners and
 * the registry act through Platform.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

final class TruckArea implements Area {
    static final String CAR = "/member-service/memberCarVehicle/";
    /** a plate held in one of these statuses is taken: another owner can only appeal it */
    static final List<String> HOLDING = Arrays.asList("1", "2", "5", "6");
    /** goods-order statuses of a trip not yet over (transporting, waiting sign-off, pick-up, loading) */
    static final List<String> ORDER_RUNNING = Arrays.asList("10", "20", "40", "50", "60");
    /** the TruckInfoEntity fields the app sends when it adds or edits a truck */
    static final String[] EDITABLE = {"vehicleNo", "color", "type", "typeCode", "length", "width", "height",
            "capacity", "roadTransportPermitNo", "permitGetTime", "permitLoseTime", "drivingLicenseImg",
            "roadTransportLicPermitImg", "vehicleImg"};

    /** what this area keeps besides Store.trucks, one set per Store (a reset starts afresh) */
    static final class Tables {
        /** appeals as the app sent them (AppealTruckEntity) + id, userId, status "1" review / "2" passed / "3" rejected */
        final List<JsonObject> appeals = new ArrayList<>();
        /** the road-transport registry by plate (TruckInfoVo fields) */
        final Map<String, JsonObject> registry = new HashMap<>();
        /** evaluations of trucks by goods owners (CarEvaluate fields), oldest first */
        final List<JsonObject> evaluations = new ArrayList<>();
        /** identity shown on the appeal form by user id (AppealTruckEntity name/idCard/enterprise fields) */
        final Map<String, JsonObject> identities = new HashMap<>();
    }

    private static final Map<Store, Tables> TABLES = new WeakHashMap<>();

    static synchronized Tables tables(Store s) {
        return TABLES.computeIfAbsent(s, k -> new Tables());
    }

    @Override
    public void register(Routes r) {
        r.post(CAR + "selectMemberCarVehicleByStatus", TruckArea::listByStatus);
        r.post(CAR + "checkMemberCarVehicle", TruckArea::checkPlate);
        r.post("/member-service/vehicle/getVehicleByVehicleNumber", TruckArea::registryRecord);
        r.post(CAR + "addMemberCarVehicle", TruckArea::add);
        r.post(CAR + "updateMemberCarVehicle", TruckArea::update);
        r.post(CAR + "deleteMemberCarVehicle", TruckArea::delete);
        r.post(CAR + "selectMemberCarVehicleById", TruckArea::byId);
        r.post(CAR + "selectCarUser", TruckArea::carUser);
        r.post(CAR + "appeal", TruckArea::appeal);
        r.post(CAR + "getVehicleByDriverUserMobile", TruckArea::checkDriverPhone);
        r.post(CAR + "addDriverUser", TruckArea::addDriver);
        r.post("/vehicle-service/getEvaluationByCarNo", TruckArea::grade);
        r.post("/vehicle-service/getListByCarNo", TruckArea::evaluations);
    }

    /** TruckApi.getTruckListByStatus(QueryCarParams{currentPage, pageSize, status "" / "2" / "1,5" / "3,4,7"}), newest first */
    static JsonElement listByStatus(Call c) {
        String status = c.json("status");
        List<String> statuses = status == null || status.trim().isEmpty() ? null : Arrays.asList(status.split(","));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : c.store.trucksOf(c.user)) {
            if (statuses == null || statuses.contains(Json.str(t, "status"))) out.add(t);
        }
        Collections.reverse(out);
        return Reply.ok(Reply.page(out, HomeArea.parse(c.json("currentPage"), 1), HomeArea.parse(c.json("pageSize"), 10)));
    }

    /** TruckApi.checkMemberCarVehicle(vehicleNo): "1" free (or the caller's own rejected truck), "3" held by another owner */
    static JsonElement checkPlate(Call c) {
        String plate = c.param("vehicleNo");
        if (SessionArea.isBlank(plate)) return Reply.fail("请输入车牌号");
        JsonObject mine = ownTruck(c, plate);
        if (mine != null && !"3".equals(Json.str(mine, "status"))) {
            return Reply.ok("您已添加过该车辆，请勿重复添加", "2");
        }
        return Reply.ok(heldByOther(c.store, plate, c.user.id) == null ? "1" : "3");
    }

    /** TruckApi.getVehicleByVehicleNumber(vehicleNumber) -> TruckInfoVo from the transport registry, or data null */
    static JsonElement registryRecord(Call c) {
        return Reply.ok(tables(c.store).registry.get(c.param("vehicleNumber", "")));
    }

    /** TruckApi.addMemberCarVehicle(TruckInfoEntity) -> the new truck's id; it waits for review (status 1) */
    static JsonElement add(Call c) {
        JsonObject body = c.json();
        String plate = Json.str(body, "vehicleNo");
        if (SessionArea.isBlank(plate)) return Reply.fail("请输入车牌号");
        if (ownTruck(c, plate) != null) return Reply.fail("您已添加过该车辆，请勿重复添加");
        if (heldByOther(c.store, plate, c.user.id) != null) return Reply.fail("该车辆已被其他车主认证");
        if (SessionArea.isBlank(Json.str(body, "drivingLicenseImg"))) return Reply.fail("请上传行驶证照片");
        JsonObject t = newTruck(c.store, c.user);
        for (String f : EDITABLE) t.add(f, Json.tree(body.get(f)));
        c.store.trucks.add(t);
        return Reply.ok(Json.str(t, "id"));
    }

    /** TruckApi.updateMemberCarVehicle(TruckInfoEntity, type "1" edit / "2" re-submit after rejection: back to review) */
    static JsonElement update(Call c) {
        JsonObject body = c.json();
        JsonObject t = ownTruckById(c, Json.str(body, "id"));
        if (t == null) return Reply.fail("车辆不存在");
        String type = c.param("type", "1");
        if ("2".equals(type) && !"3".equals(Json.str(t, "status"))) return Reply.fail("该车辆不需要重新认证");
        for (String f : EDITABLE) {
            if (body.has(f) && !"vehicleNo".equals(f)) t.add(f, Json.tree(body.get(f)));
        }
        if ("2".equals(type)) {
            t.addProperty("status", 1);
            t.addProperty("denialReason", "");
            t.addProperty("createTime", now());
        }
        return Reply.ok("修改成功", null);
    }

    /** TruckApi.deleteMemberCarVehicle(id) */
    static JsonElement delete(Call c) {
        JsonObject t = ownTruckById(c, c.param("id"));
        if (t == null) return Reply.fail("车辆不存在");
        if (runningOrder(c.store, Json.str(t, "vehicleNo")) != null) return Reply.fail("该车辆有未完成的运单，不能删除");
        c.store.trucks.remove(t);
        return Reply.ok("删除成功", null);
    }

    /** TruckApi.getTruckById(id) -> TruckInfoEntity of the caller's truck */
    static JsonElement byId(Call c) {
        JsonObject t = ownTruckById(c, c.param("id"));
        return t == null ? Reply.fail("车辆不存在") : Reply.ok(t);
    }

    /** TruckApi.getCarUser() -> AppealTruckEntity: who the caller is certified as (prefills the appeal form) */
    static JsonElement carUser(Call c) {
        JsonObject id = tables(c.store).identities.get(c.user.id);
        if (id != null) return Reply.ok(id);
        return Reply.ok(Json.obj("name", c.user.userName, "idCard", "", "enterpriseName", "", "enterpriseCreditCode", "",
                "authenticationType", c.user.authenticationType));
    }

    /**
     * TruckApi.appeal(AppealTruckEntity{vehicleNo, name, idCard | enterpriseName, enterpriseCreditCode,
     * authenticationType, drivingLicenseImg, isFirst "1" first / "2" again}): the caller claims a plate another
     * owner holds; the caller's truck record waits for the reviewers (status 5).
     */
    static JsonElement appeal(Call c) {
        JsonObject body = c.json();
        String plate = Json.str(body, "vehicleNo");
        if (SessionArea.isBlank(plate)) return Reply.fail("请输入车牌号");
        if (SessionArea.isBlank(Json.str(body, "drivingLicenseImg"))) return Reply.fail("请上传车辆行驶证照片");
        boolean company = "2".equals(Json.str(body, "authenticationType"));
        if (SessionArea.isBlank(Json.str(body, company ? "enterpriseName" : "name"))
                || SessionArea.isBlank(Json.str(body, company ? "enterpriseCreditCode" : "idCard"))) {
            return Reply.fail(company ? "请填写企业名称和统一社会信用代码" : "请填写姓名和身份证号");
        }
        JsonObject mine = ownTruck(c, plate);
        if (mine != null && !"7".equals(Json.str(mine, "status"))) return Reply.fail("该车辆的申诉正在处理中");
        if (heldByOther(c.store, plate, c.user.id) == null) return Reply.fail("该车辆未被其他车主认证，请直接添加");
        if (mine == null) {
            mine = newTruck(c.store, c.user);
            mine.addProperty("vehicleNo", plate);
            c.store.trucks.add(mine);
        }
        mine.addProperty("status", 5);
        mine.addProperty("denialReason", "");
        mine.addProperty("drivingLicenseImg", Json.str(body, "drivingLicenseImg"));
        mine.addProperty("createTime", now());
        JsonObject a = body.deepCopy();
        a.addProperty("id", c.store.newId());
        a.addProperty("userId", c.user.id);
        a.addProperty("status", "1");
        tables(c.store).appeals.add(a);
        return Reply.ok("申诉已提交", null);
    }

    /** TruckApi.getVehicleByDriverUserMobile(userMobile): the phone may drive a truck unless it drives one already */
    static JsonElement checkDriverPhone(Call c) {
        JsonObject t = drivenBy(c.store, c.param("userMobile"));
        if (t != null) return Reply.fail("该手机号已绑定车辆" + Json.str(t, "vehicleNo"));
        return Reply.ok(null);
    }

    /**
     * TruckApi.addDriverUser(id, bindDriverUserMobile, driverLicenseImage): binds a driver to the caller's passed
     * truck. A phone of a registered driver account is bound as that driver (confirmed, "2"); any other phone,
     * the owner's own with a licence photo included, waits for the driver's certification ("1").
     */
    static JsonElement addDriver(Call c) {
        JsonObject t = ownTruckById(c, c.param("id"));
        if (t == null) return Reply.fail("车辆不存在");
        String st = Json.str(t, "status");
        if (!"2".equals(st) && !"6".equals(st)) return Reply.fail("车辆审核通过后才能添加司机");
        String phone = c.param("bindDriverUserMobile", "").replace(" ", "");
        if (!phone.matches("1\\d{10}")) return Reply.fail("请输入正确的手机号");
        if (!SessionArea.isBlank(Json.str(t, "bindDriverUserId"))) return Reply.fail("该车辆已绑定司机");
        if (drivenBy(c.store, phone) != null) return Reply.fail("该手机号已绑定其他车辆");
        String licence = c.param("driverLicenseImage", "");
        if (phone.equals(c.user.phone) && licence.isEmpty()) return Reply.fail("请上传驾驶证照片");
        bind(c.store, t, c.user, phone, licence);
        return Reply.ok("添加成功", null);
    }

    /** Binds the driver of phone to the owner's truck t (see addDriver). */
    static void bind(Store s, JsonObject t, User owner, String phone, String licence) {
        User driver = null;
        for (User u : s.users.values()) {
            if (u.driver && phone.equals(u.phone)) driver = u;
        }
        t.addProperty("bindDriverUserId", driver != null ? driver.id : phone.equals(owner.phone) ? owner.id : s.newId());
        t.addProperty("bindDriverUserMobile", phone);
        t.addProperty("driverUserName", driver != null ? driver.userName : "");
        t.addProperty("driverUserStatus", driver != null ? "2" : "1");
        t.addProperty("driverLicenseImage", licence);
        t.addProperty("bindTime", now());
    }

    /** RouteApi.getEvaluationByCarNo(carNo, userType) -> CarGradeEntity: the truck's data and its evaluations summed up */
    static JsonElement grade(Call c) {
        String plate = c.param("carNo", "");
        JsonObject t = null;
        for (JsonObject x : c.store.trucks) {
            if (plate.equals(Json.str(x, "vehicleNo")) && "2".equals(Json.str(x, "status"))) t = x;
        }
        if (t == null) return Reply.fail("车辆不存在");
        int[] counts = new int[6];
        String[] tags = {"goodAttitude", "costPerformance", "fastTransportation", "licensePlateDisapproval",
                "serviceSkills", "slowTransportation"};
        double stars = 0;
        int n = 0;
        for (JsonObject e : tables(c.store).evaluations) {
            if (!plate.equals(Json.str(e, "carNo"))) continue;
            for (int i = 0; i < tags.length; i++) counts[i] += HomeArea.parse(Json.str(e, tags[i]), 0);
            stars += Json.num(e, "starClass", 0);
            n++;
        }
        return Reply.ok(Json.obj("vehicleNo", plate, "carType", Json.str(t, "type"), "capacity", Json.str(t, "capacity"),
                "length", Json.str(t, "length"), "width", Json.str(t, "width"), "height", Json.str(t, "height"),
                "starClass", n == 0 ? 0 : Math.round(stars / n * 10) / 10.0,
                "goodAttitudeCount", counts[0], "costPerformanceCount", counts[1], "fastTransportationCount", counts[2],
                "licensePlateDisapprovalCount", counts[3], "serviceSkillsCount", counts[4],
                "slowTransportationCount", counts[5]));
    }

    /** RouteApi.getListByCarNo(carNo, page, pageSize) -> ResposeResult<CarEvaluate>, newest first */
    static JsonElement evaluations(Call c) {
        String plate = c.param("carNo", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : tables(c.store).evaluations) {
            if (plate.equals(Json.str(e, "carNo"))) out.add(e);
        }
        Collections.reverse(out);
        return Reply.ok(Reply.page(out, c.intParam("page", 1), c.intParam("pageSize", 20)));
    }

    // ---- helpers (also used by Platform)

    static JsonObject newTruck(Store s, User owner) {
        return Json.obj("id", s.newId(), "userId", owner.id, "userMobile", owner.phone, "status", 1,
                "createTime", now(), "deleteFlag", 0,
                "userAuthenticationType", HomeArea.parse(owner.authenticationType, 0));
    }

    /** the caller's truck with plate, or null */
    static JsonObject ownTruck(Call c, String plate) {
        for (JsonObject t : c.store.trucksOf(c.user)) {
            if (plate.equals(Json.str(t, "vehicleNo"))) return t;
        }
        return null;
    }

    static JsonObject ownTruckById(Call c, String id) {
        if (id == null) return null;
        for (JsonObject t : c.store.trucks) {
            if (id.equals(Json.str(t, "id")) && c.user.id.equals(Json.str(t, "userId"))) return t;
        }
        return null;
    }

    /** the truck of another owner than userId that holds plate, or null */
    static JsonObject heldByOther(Store s, String plate, String userId) {
        for (JsonObject t : s.trucks) {
            if (plate.equals(Json.str(t, "vehicleNo")) && !userId.equals(Json.str(t, "userId"))
                    && HOLDING.contains(Json.str(t, "status"))) {
                return t;
            }
        }
        return null;
    }

    /** any truck the phone is bound to as driver, or null */
    static JsonObject drivenBy(Store s, String phone) {
        if (phone == null) return null;
        for (JsonObject t : s.trucks) {
            if (phone.replace(" ", "").equals(Json.str(t, "bindDriverUserMobile"))) return t;
        }
        return null;
    }

    /** a goods order of the plate whose trip is not over, or null */
    static JsonObject runningOrder(Store s, String plate) {
        for (JsonObject o : s.orders) {
            if (plate != null && plate.equals(Json.str(o, "vehicleNo")) && ORDER_RUNNING.contains(Json.str(o, "status"))) {
                return o;
            }
        }
        return null;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
