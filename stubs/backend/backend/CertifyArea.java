/*
 * Stand-in for the app's backend (test sources only): certification of persons, companies and drivers
 * (AuthApi.getUserStatus/checkIdCardExists/getPersonByUserId/submitPersonAuthentication/
 * getEnterpriseByName/getEnterpriseInfoByUserId/getEnterpriseInfoById/submitEnterpriseCertification,
 * DriverApi.getDriverById/submitDriverCertification/updateDriverAuthentication,
 * BankCardApi.getDriverByLicenseNumber).
 *
 * It keeps what the app sends, per account, and answers later reads from it. Status values
 * (User.authenticationStatus) as the app's home screens and wallet read them: a personal
 * certification is verified as it is sent ("4"; the success page says so), the reviewer may still
 * refuse it ("6"); a company certification waits for the reviewer ("1"), then "2" verified or "3"
 * refused; a verified company sending again starts a re-certification (its own record, managerStatus
 * "5" in review, "7" refused) and stays "2"; a driver waits ("1"), then "2" or "3". The reviewer's
 * answer is given through Platform.review. Another account already holding the ID number, company
 * name or licence number gets a refusal ("0001"; "5555" when the driver certification is sent).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

final class CertifyArea implements Area {
    static final String MEMBER = "/member-service/member/restful/";
    static final String NEEDS_SERVICE = "5555";

    /** The certification records of one Store (a reset makes a new Store, and so new tables). */
    static final class Tables {
        /** personal certification (PersonAttentionParams / VerifyPersonInfoResult fields) by user id */
        final Map<String, JsonObject> persons = new LinkedHashMap<>();
        /** company records (CompanyInfoResult fields), first certifications and re-certifications, by id */
        final Map<String, JsonObject> enterprises = new LinkedHashMap<>();
        /** user id -> id of its company record */
        final Map<String, String> enterpriseOf = new HashMap<>();
        /** driver certification (DriverAttentionParams / DriverInfoEntity fields) by user id */
        final Map<String, JsonObject> drivers = new LinkedHashMap<>();
        /** user id -> the record it sent last */
        final Map<String, JsonObject> last = new HashMap<>();
    }

    private static final Map<Store, Tables> TABLES = new WeakHashMap<>();

    static Tables of(Store s) {
        return TABLES.computeIfAbsent(s, k -> new Tables());
    }

    @Override
    public void register(Routes r) {
        r.post(MEMBER + "car/user/getStatus", CertifyArea::status);
        r.post(MEMBER + "car/person/idCardExists", CertifyArea::idCardExists);
        r.post(MEMBER + "car/person/getPersonByUserId", CertifyArea::person);
        r.post(MEMBER + "car/person/personAuthenticaiton", CertifyArea::submitPerson);
        r.post(MEMBER + "car/enterprise/getEnterpriseByEnterpriseName", CertifyArea::companyName);
        r.post(MEMBER + "car/enterprise/getEnterpriseInformationByUserId", CertifyArea::companyOfUser);
        r.post(MEMBER + "car/enterprise/getEnterpriseInformationById", CertifyArea::companyById);
        r.post(MEMBER + "car/enterprise/enterpriseCertification", CertifyArea::submitCompany);
        r.post(MEMBER + "driver/getDriverById", CertifyArea::driver);
        r.post(MEMBER + "driver/getByDriverLicenseNumberTrue", CertifyArea::licenceFree);
        r.post(MEMBER + "driver/driverCertification", CertifyArea::submitDriver);
        r.post(MEMBER + "driver/updateDriverAuthentication", CertifyArea::recertifyDriver);
    }

    /** AuthApi.getUserStatus() -> Integer, the session user's status */
    static JsonElement status(Call c) {
        int status;
        try {
            status = Integer.parseInt(c.user.authenticationStatus);
        } catch (NumberFormatException e) {
            status = 0;
        }
        return Reply.ok(status);
    }

    /** AuthApi.checkIdCardExists(idCard) */
    static JsonElement idCardExists(Call c) {
        String idCard = c.param("idCard");
        if (SessionArea.isBlank(idCard)) return Reply.fail("请输入身份证号");
        if (heldByOther(of(c.store).persons, "idCard", idCard, c.user.id)) return Reply.fail("该身份证号已被其他账号认证");
        return Reply.ok("身份证号可以使用", null);
    }

    /** AuthApi.getPersonByUserId(userId) -> VerifyPersonInfoResult */
    static JsonElement person(Call c) {
        JsonObject p = of(c.store).persons.get(c.param("userId", ""));
        return p == null ? Reply.fail("暂无个人认证信息") : Reply.ok(p);
    }

    /** AuthApi.submitPersonAuthentication(PersonAttentionParams) */
    static JsonElement submitPerson(Call c) {
        JsonObject body = c.json();
        String name = Json.str(body, "name"), idCard = Json.str(body, "idCard");
        if (SessionArea.isBlank(name) || SessionArea.isBlank(idCard)) return Reply.fail("请填写姓名和身份证号");
        Tables t = of(c.store);
        if (heldByOther(t.persons, "idCard", idCard, c.user.id)) return Reply.fail("该身份证号已被其他账号认证");
        JsonObject p = record(c.store, t.persons.get(c.user.id), c.user);
        copy(body, p, "authenticationType", "name", "idCard", "frontIdCardImage", "driverLicenseImage",
                "handIdCardImage", "bankCardNo", "payeeName", "identificationMarkings");
        t.persons.put(c.user.id, p);
        t.last.put(c.user.id, p);
        String pwd = Json.str(body, "transactionPassword");
        if (!SessionArea.isBlank(pwd)) c.user.tradePassword = pwd;
        c.user.userName = name;
        c.user.authenticationType = "1";
        c.user.authenticationStatus = "4";
        return Reply.ok("认证成功", null);
    }

    /** AuthApi.getEnterpriseByName(enterpriseName): "0001" when another account holds the name */
    static JsonElement companyName(Call c) {
        String name = c.param("enterpriseName");
        if (SessionArea.isBlank(name)) return Reply.fail("请输入企业名称");
        if (heldByOther(of(c.store).enterprises, "enterpriseName", name, c.user.id)) {
            return Reply.fail("该企业已被其他账号认证");
        }
        return Reply.ok("企业名称可以使用", null);
    }

    /** AuthApi.getEnterpriseInfoByUserId(userId) -> CompanyInfoResult */
    static JsonElement companyOfUser(Call c) {
        Tables t = of(c.store);
        JsonObject e = t.enterprises.get(t.enterpriseOf.get(c.param("userId", "")));
        if (e == null) e = Wallet.of(c.store).companies.get(c.param("userId", c.user.id)); // seeded by Platform.certifyCompany
        return e == null ? Reply.fail("暂无企业认证信息") : Reply.ok(e);
    }

    /** AuthApi.getEnterpriseInfoById(id) -> CompanyInfoResult (a company record or a re-certification) */
    static JsonElement companyById(Call c) {
        JsonObject e = of(c.store).enterprises.get(c.param("id", ""));
        return e == null ? Reply.fail("暂无企业认证信息") : Reply.ok(e);
    }

    /** AuthApi.submitEnterpriseCertification(CompanyAttentionParams) */
    static JsonElement submitCompany(Call c) {
        JsonObject body = c.json();
        String name = Json.str(body, "enterpriseName"), code = Json.str(body, "enterpriseCreditCode");
        if (SessionArea.isBlank(name) || SessionArea.isBlank(code)) return Reply.fail("请填写企业名称和统一社会信用代码");
        Tables t = of(c.store);
        if (heldByOther(t.enterprises, "enterpriseName", name, c.user.id)) return Reply.fail("该企业已被其他账号认证");
        JsonObject main = t.enterprises.get(t.enterpriseOf.get(c.user.id));
        JsonObject e;
        if (main != null && "2".equals(c.user.authenticationStatus)) {
            // a verified company sends again: a re-certification beside the verified record
            e = record(c.store, t.enterprises.get(Json.str(main, "recertificationId")), c.user);
            main.addProperty("recertificationId", Json.str(e, "id"));
            e.addProperty("managerStatus", "5");
        } else {
            e = record(c.store, main, c.user);
            t.enterpriseOf.put(c.user.id, Json.str(e, "id"));
            e.addProperty("managerStatus", "1");
            c.user.authenticationType = "2";
            c.user.authenticationStatus = "1";
        }
        copy(body, e, "enterpriseName", "enterpriseCreditCode", "registeredTel", "registeredAddress", "openingBank",
                "openingBankAccount", "businessLicenseImage", "openingPermitImage", "certificationLetterImage",
                "identificationMarkings");
        e.add("denialReason", null);
        e.add("managerTime", null);
        t.enterprises.put(Json.str(e, "id"), e);
        t.last.put(c.user.id, e);
        return Reply.ok("提交成功，请等待审核", null);
    }

    /** DriverApi.getDriverById(id = the driver's user id) -> DriverInfoEntity */
    static JsonElement driver(Call c) {
        String id = c.param("id", "");
        JsonObject d = of(c.store).drivers.get(id);
        if (d != null) return Reply.ok(d);
        User u = c.store.users.get(id);
        if (u == null || !u.driver) return Reply.fail("司机不存在");
        // a driver account that has sent no certification yet
        return Reply.ok(Json.obj("id", u.id, "userMobile", u.phone, "name", u.userName, "driverLicenseNumber", "",
                "driverLicenseImage", "", "isSuccess", "0"));
    }

    /** BankCardApi.getDriverByLicenseNumber(driverLicenseNumber) */
    static JsonElement licenceFree(Call c) {
        String licence = c.param("driverLicenseNumber");
        if (SessionArea.isBlank(licence)) return Reply.fail("请输入驾驶证号");
        if (heldByOther(of(c.store).drivers, "driverLicenseNumber", licence, c.user.id)) {
            return Reply.fail("该驾驶证号已被其他账号认证");
        }
        return Reply.ok("驾驶证号可以使用", null);
    }

    /** DriverApi.submitDriverCertification(DriverAttentionParams); "5555" when another account holds the licence */
    static JsonElement submitDriver(Call c) {
        if (!c.user.driver) return Reply.fail("当前账号不是司机账号");
        JsonObject body = c.json();
        String name = Json.str(body, "name"), licence = Json.str(body, "driverLicenseNumber");
        if (SessionArea.isBlank(name) || SessionArea.isBlank(licence)) return Reply.fail("请填写姓名和驾驶证号");
        Tables t = of(c.store);
        if (heldByOther(t.drivers, "driverLicenseNumber", licence, c.user.id)) {
            return Reply.fail(NEEDS_SERVICE, "该驾驶证已被其他账号认证，请联系客服处理");
        }
        JsonObject d = t.drivers.get(c.user.id);
        if (d == null) {
            d = record(c.store, null, c.user);
            d.addProperty("id", c.user.id);
            d.addProperty("isSuccess", "0");
        }
        copy(body, d, "name", "driverLicenseNumber", "driverLicenseImage", "bankCardNo", "payeeName");
        d.addProperty("applyTime", now());
        d.add("denialReason", null);
        d.add("managerTime", null);
        t.drivers.put(c.user.id, d);
        t.last.put(c.user.id, d);
        String pwd = Json.str(body, "transactionPassword");
        if (!SessionArea.isBlank(pwd)) c.user.tradePassword = pwd;
        c.user.userName = name;
        c.user.authenticationStatus = "1";
        return Reply.ok("提交成功，请等待审核", null);
    }

    /** DriverApi.updateDriverAuthentication(userId): a verified driver starts certifying again */
    static JsonElement recertifyDriver(Call c) {
        User u = c.store.users.get(c.param("userId", ""));
        if (u == null || of(c.store).drivers.get(u.id) == null || !"2".equals(u.authenticationStatus)) {
            return Reply.fail("当前认证状态不能重新认证");
        }
        return Reply.ok("操作成功", null);
    }

    // ---- the reviewer's side, and the platform's records (Platform calls these under the lock)

    /** The reviewer's answer on the account's pending certification (a company re-certification first). */
    static void review(Store s, User u, boolean approved, String denialReason) {
        Tables t = of(s);
        JsonObject main = u.driver ? null : t.enterprises.get(t.enterpriseOf.get(u.id));
        JsonObject recert = main == null ? null : t.enterprises.get(Json.str(main, "recertificationId"));
        JsonObject rec;
        if (u.driver) {
            rec = t.drivers.get(u.id);
            if (rec == null) throw new IllegalStateException("no driver certification for " + u);
            u.authenticationStatus = approved ? "2" : "3";
            if (approved) rec.addProperty("isSuccess", "2");
        } else if (recert != null && "5".equals(Json.str(recert, "managerStatus"))) {
            rec = recert;
            rec.addProperty("managerStatus", approved ? "2" : "7");
            if (approved) {
                for (Map.Entry<String, JsonElement> f : recert.entrySet()) {
                    if (!"id".equals(f.getKey())) main.add(f.getKey(), f.getValue());
                }
                main.add("recertificationId", null);
            }
        } else if (main != null && "1".equals(u.authenticationStatus)) {
            rec = main;
            rec.addProperty("managerStatus", approved ? "2" : "3");
            u.authenticationStatus = approved ? "2" : "3";
        } else {
            rec = t.persons.get(u.id);
            if (rec == null) throw new IllegalStateException("no certification waiting for " + u);
            u.authenticationStatus = approved ? "4" : "6";
        }
        rec.addProperty("denialReason", approved ? null : denialReason);
        rec.addProperty("managerTime", now());
        rec.addProperty("managerUserName", "审核员");
    }

    /** A personal certification of u, with its three ID photos, made elsewhere (verified). */
    static JsonObject putPerson(Store s, User u, String name, String idCard, String imageUrl) {
        JsonObject p = record(s, of(s).persons.get(u.id), u);
        String folder = imageUrl + "certification/car/personal/" + Json.str(p, "id");
        p.addProperty("frontIdCardImage", folder + "/front.jpg");
        p.addProperty("driverLicenseImage", folder + "/back.jpg");
        p.addProperty("handIdCardImage", folder + "/hand.jpg");
        p.addProperty("authenticationType", "1");
        p.addProperty("name", name);
        p.addProperty("idCard", idCard);
        of(s).persons.put(u.id, p);
        of(s).last.put(u.id, p);
        u.userName = name;
        u.authenticationType = "1";
        u.authenticationStatus = "4";
        return p;
    }

    /** A company certification of u sent elsewhere (waiting for the reviewer). */
    static JsonObject putCompany(Store s, User u, String name, String creditCode, String imageUrl) {
        Tables t = of(s);
        JsonObject e = record(s, t.enterprises.get(t.enterpriseOf.get(u.id)), u);
        String id = Json.str(e, "id");
        e.addProperty("enterpriseName", name);
        e.addProperty("enterpriseCreditCode", creditCode);
        e.addProperty("businessLicenseImage", imageUrl + "certification/car/enterprise/" + id + "/licence.jpg");
        e.addProperty("openingPermitImage", imageUrl + "certification/car/enterprise/" + id + "/permit.jpg");
        e.addProperty("certificationLetterImage", imageUrl + "certification/car/enterprise/" + id + "/letter.jpg");
        e.addProperty("managerStatus", "1");
        t.enterprises.put(id, e);
        t.enterpriseOf.put(u.id, id);
        t.last.put(u.id, e);
        u.authenticationType = "2";
        u.authenticationStatus = "1";
        return e;
    }

    /** A driver certification of driver u, with its licence photo, sent elsewhere (waiting for the reviewer). */
    static JsonObject putDriver(Store s, User u, String name, String licence, String imageUrl) {
        JsonObject d = record(s, of(s).drivers.get(u.id), u);
        d.addProperty("id", u.id);
        d.addProperty("driverLicenseImage", imageUrl + "certification/driver/" + u.id + "/licence.jpg");
        d.addProperty("name", name);
        d.addProperty("driverLicenseNumber", licence);
        d.addProperty("isSuccess", "0");
        of(s).drivers.put(u.id, d);
        of(s).last.put(u.id, d);
        u.userName = name;
        u.authenticationStatus = "1";
        return d;
    }

    // ---- helpers

    /** existing, or a new record of u with a new id; either way stamped with u and the time it is sent */
    private static JsonObject record(Store s, JsonObject existing, User u) {
        JsonObject r = existing != null ? existing : Json.obj("id", s.newId(), "createTime", now());
        r.addProperty("userId", u.id);
        r.addProperty("userMobile", u.phone);
        r.addProperty("applyTime", now());
        return r;
    }

    private static void copy(JsonObject from, JsonObject to, String... fields) {
        for (String f : fields) {
            to.addProperty(f, Json.str(from, f));
        }
    }

    /** whether a record of another account has field equal (ignoring case and spaces) to value */
    private static boolean heldByOther(Map<String, JsonObject> records, String field, String value, String userId) {
        String v = value.replace(" ", "");
        for (JsonObject r : records.values()) {
            String other = Json.str(r, field);
            if (other != null && other.replace(" ", "").equalsIgnoreCase(v) && !userId.equals(Json.str(r, "userId"))) {
                return true;
            }
        }
        return false;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
