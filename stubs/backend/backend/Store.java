/*
 * Stand-in for the app's backend (test sources only): everything the stand-in holds for one run, in
 * memory. The Backend's dispatcher and the Platform API touch it only while holding the Backend's lock.
 * Later areas add their own tables here (or keep them in their own class, keyed by user id).
 * Records that mirror an app entity (trucks, orders, goods, track points) are kept as Gson objects with
 * the app's field names, so they are answered as they are.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class Store {
    private long nextId = 10000;
    final Random random = new Random();

    /** accounts by id, in creation order */
    public final Map<String, User> users = new LinkedHashMap<>();
    /** session token -> user id */
    public final Map<String, String> sessions = new HashMap<>();
    /** every SMS code "sent" to a phone, oldest first */
    public final Map<String, List<String>> smsSent = new HashMap<>();
    /** the code a phone may still use (the last one sent and not yet used) */
    public final Map<String, String> smsPending = new HashMap<>();

    /** the release the update check answers: UpdateEntity {version, forced_upgrade, url} */
    public String version = "1.2.9";
    public String forcedUpgrade = "0";
    public String upgradeUrl = "";

    /** OSS credentials handed out by the policy call, by accessKeyId */
    public final Map<String, Credential> credentials = new HashMap<>();
    /** uploaded objects by key (bucket not part of the key; keys are unique across buckets) */
    public final Map<String, StoredFile> files = new LinkedHashMap<>();

    /** banners (ImageEntity {imgUrl, href}) with their type */
    public final List<JsonObject> banners = new ArrayList<>();
    /** system messages: {id, userId, messageType, title, messageContent, linkModel, linkId, createTime, readFlag (1 unread, 2 read)} */
    public final List<JsonObject> messages = new ArrayList<>();
    /** goods resources published by goods owners: {id, lat, lng, ...GetOrderResult fields} */
    public final List<JsonObject> goods = new ArrayList<>();
    /** trucks (TruckInfoEntity fields; userId = owner, bindDriverUserId = driver, status int) */
    public final List<JsonObject> trucks = new ArrayList<>();
    /** goods orders (OrderEntity fields; carUserId = owner, userId = driver, status int) */
    public final List<JsonObject> orders = new ArrayList<>();
    /** track points as uploaded (TrackDotEntity body + uploadTime), by user id ("" when no session) */
    public final Map<String, List<JsonObject>> trackPoints = new HashMap<>();
    /** last insertVehiclePosition callType by user id ("1" online heartbeat, "2" stopped) */
    public final Map<String, String> positionCalls = new HashMap<>();

    /** "METHOD path?query" of every call, and of those no handler knew */
    public final List<String> calls = new ArrayList<>();
    public final List<String> unknownCalls = new ArrayList<>();

    public String newId() {
        return String.valueOf(++nextId);
    }

    public User userByPhone(String phone) {
        if (phone == null) return null;
        for (User u : users.values()) {
            if (phone.equals(u.phone)) return u;
        }
        return null;
    }

    public User newUser(String phone, boolean driver) {
        User u = new User(newId(), phone, driver);
        users.put(u.id, u);
        return u;
    }

    /**
     * Logs u in on device: the session's own device keeps its token; another (or null) gets a new one,
     * and the previous token stops working.
     */
    public String login(User u, String device) {
        if (u.token != null && device != null && device.equals(u.device)) return u.token;
        if (u.token != null) sessions.remove(u.token);
        u.device = device;
        u.token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(u.token, u.id);
        return u.token;
    }

    public User userByToken(String token) {
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }

    /** The owner's trucks, or the trucks bound to a driver. */
    public List<JsonObject> trucksOf(User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : trucks) {
            if (u.id.equals(Json.str(t, u.driver ? "bindDriverUserId" : "userId"))) out.add(t);
        }
        return out;
    }

    /** The owner's orders (carUserId), or the driver's (userId). */
    public List<JsonObject> ordersOf(User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) {
            if (u.id.equals(Json.str(o, u.driver ? "userId" : "carUserId"))) out.add(o);
        }
        return out;
    }

    /** LoginResult.vehicleStatus from the owner's trucks: "2" one passed, "1" one in review/appeal, "0" none. */
    public String vehicleStatus(User u) {
        String s = "0";
        for (JsonObject t : trucksOf(u)) {
            String st = Json.str(t, "status");
            if ("2".equals(st)) return "2";
            if ("1".equals(st) || "5".equals(st)) s = "1";
        }
        return s;
    }

    /** Temporary OSS credentials for uploads into bucket under dir. */
    public static final class Credential {
        public String accessKeyId, accessKeySecret, securityToken, bucket, dir, userId;
    }

    /** An object stored through the OSS PUT. */
    public static final class StoredFile {
        public String bucket, key, contentType, etag, userId;
        public byte[] bytes;
    }
}
