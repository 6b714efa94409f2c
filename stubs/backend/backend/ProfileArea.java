/*
 * Stand-in for the app's backend (test sources only): the profile and settings calls (PersonInfo,
 * ChangeName, Question, EmergencyPeople screens): display name and avatar of owners and drivers
 * (DriverUserApi.update*), feedback (MemberApi.checkFeedback/addFeedback) and the driver's emergency
 * contact (MemberApi.getEmergencyContacts/saveEmergencyContact/deleteEmergencyContact/
 * sendEmergencyMessage, the last one "sending" an SMS that Platform.emergencySms reads).
 * Its tables live per Store, so Backend.reset forgets them with the Store.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

final class ProfileArea implements Area {
    static final String CAR_USER = "/member-service/member/restful/car/user/";
    static final String DRIVER = "/member-service/member/restful/driver/";
    static final String CONTACT = "/member-service/member/emergencyContact/";
    static final String FEEDBACK = "/member-service/memberFeedbackController/";

    /** What this area keeps for one Store. */
    static final class Tables {
        /** feedback sent, by user id: {feedbackText, feedbackImg (list), day} */
        final Map<String, List<JsonObject>> feedback = new HashMap<>();
        /** the emergency contact (EmergencyContactEntity {id, name, mobile}) by user id */
        final Map<String, JsonObject> contacts = new HashMap<>();
        /** alert SMS sent to emergency contacts, by user id: {mobile, text} */
        final Map<String, List<JsonObject>> sms = new HashMap<>();
    }

    private static final Map<Store, Tables> TABLES = new WeakHashMap<>();

    static synchronized Tables tables(Store s) {
        return TABLES.computeIfAbsent(s, k -> new Tables());
    }

    @Override
    public void register(Routes r) {
        r.post(CAR_USER + "updateUserName", c -> userName(c, false));
        r.post(DRIVER + "updateUserName", c -> userName(c, true));
        r.post(CAR_USER + "updateHeadPortrait", c -> headPortrait(c, false));
        r.post(DRIVER + "updateHeadPortrait", c -> headPortrait(c, true));
        r.post(FEEDBACK + "checkFeedback", ProfileArea::checkFeedback);
        r.post(FEEDBACK + "addFeedback", ProfileArea::addFeedback);
        r.post(CONTACT + "queryEmergencyContact", c -> Reply.ok(tables(c.store).contacts.get(c.user.id)));
        r.post(CONTACT + "saveEmergencyContact", ProfileArea::saveContact);
        r.post(CONTACT + "deleteEmergencyContact", ProfileArea::deleteContact);
        r.post(CONTACT + "sendMessage", ProfileArea::sendAlert);
    }

    /** The session user when userId names it and its role fits the path, else null. */
    private static User self(Call c, boolean driver) {
        return c.user.id.equals(c.param("userId")) && c.user.driver == driver ? c.user : null;
    }

    /** updateCarUserName / updateDriverUserName(userId, userName) */
    static JsonElement userName(Call c, boolean driver) {
        User u = self(c, driver);
        if (u == null) return Reply.fail("用户不存在");
        String name = c.param("userName", "").trim();
        if (name.isEmpty()) return Reply.fail("用户名不能为空");
        u.userName = name;
        return Reply.ok("修改成功", null);
    }

    /** updateCarUserHeadPortrait / updateDriverHeadPortrait(userId, userHeadPortrait): an uploaded image's URL */
    static JsonElement headPortrait(Call c, boolean driver) {
        User u = self(c, driver);
        if (u == null) return Reply.fail("用户不存在");
        String url = c.param("userHeadPortrait", "");
        if (!uploaded(c.store, url)) return Reply.fail("头像图片不存在");
        u.headPortrait = url;
        return Reply.ok("头像修改成功", null);
    }

    /** An image URL the image host serves: .../files/<key> of an object uploaded through OSS. */
    static boolean uploaded(Store s, String url) {
        int at = url.indexOf("/files/");
        return at >= 0 && s.files.containsKey(url.substring(at + "/files/".length()));
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** MemberApi.checkFeedback(): one feedback a day */
    static JsonElement checkFeedback(Call c) {
        for (JsonObject f : tables(c.store).feedback.getOrDefault(c.user.id, new ArrayList<>())) {
            if (today().equals(Json.str(f, "day"))) return Reply.fail("您今天已经反馈过了，感谢您的支持");
        }
        return Reply.ok(null);
    }

    /** MemberApi.addFeedback(feedbackText, feedbackImg "url1,url2,"): up to three uploaded images */
    static JsonElement addFeedback(Call c) {
        String text = c.param("feedbackText", "").trim();
        if (text.isEmpty()) return Reply.fail("请输入反馈内容");
        List<String> images = new ArrayList<>();
        for (String url : c.param("feedbackImg", "").split(",")) {
            if (url.trim().isEmpty()) continue;
            if (!uploaded(c.store, url.trim())) return Reply.fail("图片不存在");
            images.add(url.trim());
        }
        if (images.size() > 3) return Reply.fail("最多上传3张图片");
        tables(c.store).feedback.computeIfAbsent(c.user.id, k -> new ArrayList<>())
                .add(Json.obj("feedbackText", text, "feedbackImg", images, "day", today()));
        return Reply.ok("提交成功", null);
    }

    /** MemberApi.saveEmergencyContact(SaveEmergencyParams{id (null: new), mobile, name}) */
    static JsonElement saveContact(Call c) {
        String id = c.json("id"), mobile = c.json("mobile"), name = c.json("name");
        if (mobile == null || !mobile.matches("1\\d{10}")) return Reply.fail("请输入正确的手机号");
        if (mobile.equals(c.user.phone)) return Reply.fail("紧急联系人不能是本人手机号");
        Map<String, JsonObject> contacts = tables(c.store).contacts;
        JsonObject old = contacts.get(c.user.id);
        if (id != null && (old == null || !id.equals(Json.str(old, "id")))) return Reply.fail("联系人不存在");
        contacts.put(c.user.id, Json.obj("id", id == null ? c.store.newId() : id, "name", name == null ? "" : name,
                "mobile", mobile));
        return Reply.ok("保存成功", null);
    }

    /** The session user's contact of the emergencyContactId parameter, or null. */
    private static JsonObject contactOf(Call c) {
        JsonObject contact = tables(c.store).contacts.get(c.user.id);
        return contact != null && Json.str(contact, "id").equals(c.param("emergencyContactId")) ? contact : null;
    }

    /** MemberApi.deleteEmergencyContact(emergencyContactId) */
    static JsonElement deleteContact(Call c) {
        if (contactOf(c) == null) return Reply.fail("联系人不存在");
        tables(c.store).contacts.remove(c.user.id);
        return Reply.ok("删除成功", null);
    }

    /** MemberApi.sendEmergencyMessage(emergencyContactId): an SMS to the contact naming the driver */
    static JsonElement sendAlert(Call c) {
        JsonObject contact = contactOf(c);
        if (contact == null) return Reply.fail("联系人不存在");
        String who = c.user.userName.isEmpty() ? c.user.phone : c.user.userName + "(" + c.user.phone + ")";
        tables(c.store).sms.computeIfAbsent(c.user.id, k -> new ArrayList<>()).add(Json.obj("mobile",
                Json.str(contact, "mobile"), "text", "您的紧急联系人" + who + "向您发出求助，请尽快与其联系"));
        return Reply.ok("短信已发送", null);
    }
}
