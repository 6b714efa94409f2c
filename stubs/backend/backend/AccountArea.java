/*
 * Stand-in for the app's backend (test sources only): account and security calls — the certification
 * status by phone (LoginApi.checkAuthentication), the identity checks before a new trade password
 * (MemberApi.verifyPersonalInformation / verifyEnterpriseInformation / verifyDriverPersonalInformation),
 * the bound-phone change (SmsApi.verifyCarUserMobile / verifyDriverMobile, MemberApi.updateMobile /
 * updateDriverMobile) and the exemption letter (LoginApi.getExemptionLetterVerification /
 * submitExemptionLetter / getExemptionLetterStatus). It also answers a call the Platform asked to be
 * answered with a given code ("9999" forced update, a refusal, ...).
 *
 * Its tables live per Store (so Backend.reset forgets them): the identity each account certified with
 * (Platform.certifyPerson / certifyCompany), each account's exemption letter with its review
 * (Platform.reviewExemptionLetter), and the one-off replies by path (Platform.replyNextWith).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

final class AccountArea implements Area {
    static final String CAR_USER = SessionArea.CAR_USER;
    static final String DRIVER = SessionArea.DRIVER;

    /** What this area keeps for one Store. */
    static final class Tables {
        /** by user id: {identityCardNumber, bankCardNo} (personal) or {openingBankAccount, enterpriseCreditCode} (company) */
        final Map<String, JsonObject> identities = new HashMap<>();
        /** by user id: {exemptionLetter, status "1" review / "2" approved / "3" rejected, createTime, denialReason, managerTime} */
        final Map<String, JsonObject> letters = new HashMap<>();
        /** path -> the envelope the next call of that path gets instead of its answer */
        final Map<String, JsonObject> nextReplies = new HashMap<>();
    }

    private static final Map<Store, Tables> TABLES = Collections.synchronizedMap(new WeakHashMap<>());

    static Tables of(Store s) {
        return TABLES.computeIfAbsent(s, k -> new Tables());
    }

    @Override
    public void register(Routes r) {
        r.raw(AccountArea::nextReply);
        r.post(CAR_USER + "exclude/isAuthentication", AccountArea::certificationStatus);
        r.post(CAR_USER + "exclude/personalInformationVerification", c -> verifyPerson(c, false));
        r.post(DRIVER + "personalInformationVerification", c -> verifyPerson(c, true));
        r.post(CAR_USER + "exclude/enterpriseInformationVerification", AccountArea::verifyCompany);
        r.post(CAR_USER + "exclude/verificationMobile", AccountArea::newPhoneFree);
        r.post(DRIVER + "verificationMobile", AccountArea::newPhoneFree);
        r.post(CAR_USER + "exclude/updateMobile", c -> changePhone(c, false));
        r.post(DRIVER + "updateMobile", c -> changePhone(c, true));
        r.post(CAR_USER + "exclude/exemptionLetterVerification", AccountArea::letterState);
        r.post(CAR_USER + "exclude/exemptionLetter", AccountArea::submitLetter);
        r.post(CAR_USER + "exclude/getExemptionLetterStatus", AccountArea::letterStatus);
    }

    /** Answers the call with the envelope Platform.replyNextWith set for its path, once (code ERROR as HTTP 500). */
    static boolean nextReply(Call c, HttpExchange ex) throws IOException {
        JsonObject reply = of(c.store).nextReplies.remove(c.path);
        if (reply == null) return false;
        int status = Reply.ERROR.equals(Json.str(reply, "code")) ? 500 : 200;
        Backend.send(ex, status, "application/json;charset=UTF-8", Json.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        return true;
    }

    /** LoginApi.checkAuthentication(mobile): data = the account's authenticationStatus ("4" personal, "2" company certified, as the app reads it) */
    static JsonElement certificationStatus(Call c) {
        User u = c.store.userByPhone(c.param("mobile"));
        if (u == null) return Reply.fail("该手机号未注册");
        return Reply.ok(u.authenticationStatus);
    }

    /** verifyPersonalInformation / verifyDriverPersonalInformation(VerifyBankParams{mobile, identityCardNumber, bankCardNo}) */
    static JsonElement verifyPerson(Call c, boolean driver) {
        User u = c.store.userByPhone(c.json("mobile"));
        if (u == null || u.driver != driver) return Reply.fail("用户不存在");
        JsonObject id = of(c.store).identities.get(u.id);
        if (id == null || !same(id, c, "identityCardNumber") || !same(id, c, "bankCardNo")) {
            return Reply.fail("身份证号或银行卡号与认证信息不符");
        }
        return Reply.ok("验证成功", null);
    }

    /** verifyEnterpriseInformation(VerifyCompanyParams{mobile, openingBankAccount, enterpriseCreditCode}) */
    static JsonElement verifyCompany(Call c) {
        User u = c.store.userByPhone(c.json("mobile"));
        if (u == null || u.driver) return Reply.fail("用户不存在");
        JsonObject id = of(c.store).identities.get(u.id);
        if (id == null || !same(id, c, "openingBankAccount") || !same(id, c, "enterpriseCreditCode")) {
            return Reply.fail("对公账户或统一社会信用代码与认证信息不符");
        }
        return Reply.ok("验证成功", null);
    }

    private static boolean same(JsonObject kept, Call c, String field) {
        String v = Json.str(kept, field);
        return v != null && v.equals(c.json(field));
    }

    /** verifyCarUserMobile / verifyDriverMobile(newMobile): the new phone must be free */
    static JsonElement newPhoneFree(Call c) {
        String phone = c.param("newMobile");
        if (SessionArea.isBlank(phone)) return Reply.fail("请输入手机号");
        if (c.store.userByPhone(phone) != null) return Reply.fail("该手机号已注册");
        return Reply.ok("验证成功", null);
    }

    /** updateMobile / updateDriverMobile(mobile = old phone, newMobile): the account's phone becomes newMobile */
    static JsonElement changePhone(Call c, boolean driver) {
        User u = c.store.userByPhone(c.param("mobile"));
        if (u == null || u.driver != driver) return Reply.fail("用户不存在");
        String phone = c.param("newMobile");
        if (SessionArea.isBlank(phone)) return Reply.fail("请输入手机号");
        if (c.store.userByPhone(phone) != null) return Reply.fail("该手机号已注册");
        u.phone = phone;
        return Reply.ok("修改成功", null);
    }

    /** getExemptionLetterVerification(mobile): data "0" none, "1" in review, "2" approved, "3" rejected */
    static JsonElement letterState(Call c) {
        User u = c.store.userByPhone(c.param("mobile"));
        if (u == null) return Reply.fail("该手机号未注册");
        JsonObject letter = of(c.store).letters.get(u.id);
        return Reply.ok(letter == null ? "0" : Json.str(letter, "status"));
    }

    /** submitExemptionLetter(mobile, exemptionLetter = image URL): a new letter in review */
    static JsonElement submitLetter(Call c) {
        User u = c.store.userByPhone(c.param("mobile"));
        if (u == null) return Reply.fail("该手机号未注册");
        String url = c.param("exemptionLetter");
        if (SessionArea.isBlank(url)) return Reply.fail("请上传免责函");
        of(c.store).letters.put(u.id, Json.obj("exemptionLetter", url, "status", "1", "createTime", now(),
                "denialReason", "", "managerTime", ""));
        return Reply.ok("提交成功", null);
    }

    /** getExemptionLetterStatus(userMobile, userType) -> DisclaimerResult {createTime, denialReason, managerTime} */
    static JsonElement letterStatus(Call c) {
        User u = c.store.userByPhone(c.param("userMobile"));
        JsonObject letter = u == null ? null : of(c.store).letters.get(u.id);
        if (letter == null) return Reply.fail("未提交免责函");
        return Reply.ok(Json.obj("createTime", Json.str(letter, "createTime"),
                "denialReason", Json.str(letter, "denialReason"), "managerTime", Json.str(letter, "managerTime")));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
