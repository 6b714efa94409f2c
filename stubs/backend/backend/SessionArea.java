/*
 * Stand-in for the app's backend (test sources only): login, SMS login, user info, update check and the
 * trade-password calls (LoginApi.login/userLogin/getUserInfo/transactionPasswordLogin/
 * driverTransactionPasswordLogin, SmsApi.sendSms/checkSms, AuthApi.insertTransactionPassword/
 * insertDriverTransactionPassword, MemberApi.getLastVersion).
 *
 * A known phone on a device it logged in on before gets "0000" (owner) or "4444" (driver) with a token
 * (the session's own when it is on this device, else a fresh one that ends it); an unknown device, or an
 * unknown phone, gets "2000" and must log in with the SMS code sent to the phone (userLogin), which
 * trusts the device and, for a new phone, opens an owner account.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

final class SessionArea implements Area {
    static final String CAR_USER = "/member-service/member/restful/car/user/";
    static final String DRIVER = "/member-service/member/restful/driver/";

    @Override
    public void register(Routes r) {
        r.post(CAR_USER + "exclude/login", SessionArea::login);
        r.post(CAR_USER + "exclude/userLogin", SessionArea::userLogin);
        r.post(CAR_USER + "userInfo", SessionArea::userInfo);
        r.post("/member-service/member/restful/exclude/send", SessionArea::sendSms);
        r.post("/member-service/member/restful/exclude/checkSms", SessionArea::checkSms);
        r.post(CAR_USER + "exclude/transactionPasswordLogin", c -> checkTradePassword(c, false));
        r.post(DRIVER + "transactionPasswordLogin", c -> checkTradePassword(c, true));
        r.post(CAR_USER + "exclude/insertTransactionPassword", c -> setTradePassword(c, false));
        r.post(DRIVER + "insertTransactionPassword", c -> setTradePassword(c, true));
        r.post("/base-service/base/restful/AppUpgrade/exclude/lastVersion", SessionArea::lastVersion);
    }

    /** LoginApi.login(mobile, userType, imei) */
    static JsonElement login(Call c) {
        String phone = c.param("mobile");
        if (isBlank(phone)) return Reply.fail("请输入手机号");
        User u = c.store.userByPhone(phone);
        if (u == null || !u.devices.contains(c.param("imei", ""))) {
            return Reply.fail(Reply.NEED_SMS, "新设备登录，请输入短信验证码");
        }
        return loggedIn(c, u);
    }

    /** LoginApi.userLogin(mobile, userType, imei, code) */
    static JsonElement userLogin(Call c) {
        String phone = c.param("mobile");
        if (isBlank(phone)) return Reply.fail("请输入手机号");
        if (!useSmsCode(c.store, phone, c.param("code"))) return Reply.fail("验证码错误");
        User u = c.store.userByPhone(phone);
        if (u == null) u = c.store.newUser(phone, false);
        u.devices.add(c.param("imei", ""));
        return loggedIn(c, u);
    }

    private static JsonElement loggedIn(Call c, User u) {
        c.store.login(u, c.param("imei", ""));
        JsonObject data = Json.obj("token", u.token, "userId", u.id, "userMobile", u.phone,
                "passwordStatus", u.tradePassword == null ? "0" : "1",
                "authenticationType", u.authenticationType,
                "authenticationStatus", u.authenticationStatus);
        return Reply.of(u.driver ? Reply.DRIVER : Reply.OK, "登录成功", data);
    }

    /** LoginApi.getUserInfo(mobile, userType) -> LoginResult, for the session's user */
    static JsonElement userInfo(Call c) {
        User u = c.user;
        JsonObject person = Json.obj("id", u.id, "userName", u.userName, "userMobile", u.phone,
                "userHeadPortrait", u.headPortrait, "balance", u.balance,
                "orderBalance", u.orderBalance, "marginBalance", u.marginBalance);
        JsonObject data = Json.obj("carUser", u.driver ? null : person, "driverUser", u.driver ? person : null,
                "authenticationStatus", u.authenticationStatus,
                "passwordStatus", u.tradePassword == null ? "0" : "1",
                "vehicleStatus", c.store.vehicleStatus(u),
                "sweepCode", u.sweepCode,
                "isExist", u.otherRoleExists);
        return Reply.of(u.driver ? Reply.DRIVER : Reply.OK, "操作成功", data);
    }

    /** SmsApi.sendSms(mobile): a new 6-digit code; Platform.lastSmsCode reads it as the phone would */
    static JsonElement sendSms(Call c) {
        String phone = c.param("mobile");
        if (isBlank(phone)) return Reply.fail("请输入手机号");
        String code = String.format("%06d", c.store.random.nextInt(1_000_000));
        c.store.smsSent.computeIfAbsent(phone, k -> new ArrayList<>()).add(code);
        c.store.smsPending.put(phone, code);
        return Reply.ok("验证码已发送", null);
    }

    /** SmsApi.checkSms(mobile, code): data "2" valid (the code is used up), "1" wrong */
    static JsonElement checkSms(Call c) {
        if (useSmsCode(c.store, c.param("mobile"), c.param("code"))) return Reply.ok("验证成功", "2");
        return Reply.ok("验证码错误", "1");
    }

    private static boolean useSmsCode(Store s, String phone, String code) {
        String pending = phone == null ? null : s.smsPending.get(phone);
        if (pending == null || !pending.equals(code)) return false;
        s.smsPending.remove(phone);
        return true;
    }

    /** transactionPasswordLogin / driverTransactionPasswordLogin(mobile, transactionPassword) */
    static JsonElement checkTradePassword(Call c, boolean driver) {
        User u = c.store.userByPhone(c.param("mobile"));
        if (u == null || u.driver != driver) return Reply.fail("用户不存在");
        if (u.tradePassword == null) return Reply.fail("未设置交易密码");
        if (!u.tradePassword.equals(c.param("transactionPassword"))) return Reply.fail("交易密码错误");
        return Reply.ok("验证成功", null);
    }

    /** insertTransactionPassword / insertDriverTransactionPassword(mobile, transactionPassword) */
    static JsonElement setTradePassword(Call c, boolean driver) {
        User u = c.store.userByPhone(c.param("mobile"));
        if (u == null || u.driver != driver) return Reply.fail("用户不存在");
        String pwd = c.param("transactionPassword");
        if (isBlank(pwd)) return Reply.fail("请输入交易密码");
        u.tradePassword = pwd;
        return Reply.ok("设置成功", null);
    }

    /** MemberApi.getLastVersion(UpdateParams{client, type}) -> UpdateEntity */
    static JsonElement lastVersion(Call c) {
        Store s = c.store;
        return Reply.ok(Json.obj("version", s.version, "forced_upgrade", s.forcedUpgrade, "url", s.upgradeUrl,
                "client", c.json("client"), "type", c.json("type")));
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
