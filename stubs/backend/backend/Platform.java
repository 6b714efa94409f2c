/*
 * Stand-in for the app's backend (test sources only): the Java API tests use to play the parts of the
 * platform the app does not hold (accounts made elsewhere, the phone receiving SMS codes, the release
 * desk, goods owners, the message centre) and to read what the app sent. Every method holds the
 * Backend's lock. Reach it as backend.platform.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class Platform {
    private final Backend backend;

    Platform(Backend backend) {
        this.backend = backend;
    }

    private Store s() {
        return backend.store;
    }

    private User need(String phone) {
        User u = s().userByPhone(phone);
        if (u == null) throw new IllegalStateException("no account for phone " + phone);
        return u;
    }

    // ---- accounts and sessions

    /** A car-owner account for phone, trusted on device imei (null: on no device yet). Returns its user id. */
    public String registerOwner(String phone, String imei) {
        return register(phone, imei, false);
    }

    /** A driver account for phone (login answers "4444"), trusted on device imei. Returns its user id. */
    public String registerDriver(String phone, String imei) {
        return register(phone, imei, true);
    }

    private String register(String phone, String imei, boolean driver) {
        synchronized (backend.lock) {
            if (s().userByPhone(phone) != null) throw new IllegalStateException("phone already registered: " + phone);
            User u = s().newUser(phone, driver);
            if (imei != null) u.devices.add(imei);
            return u.id;
        }
    }

    /** Lets phone log in on device imei without an SMS code. */
    public void trustDevice(String phone, String imei) {
        synchronized (backend.lock) {
            need(phone).devices.add(imei);
        }
    }

    /** The account of phone (null if none). Change its public fields only inside synchronized (backend.platform.lock()). */
    public User user(String phone) {
        synchronized (backend.lock) {
            return s().userByPhone(phone);
        }
    }

    /** The lock the server holds while it answers a call. */
    public Object lock() {
        return backend.lock;
    }

    /** The phone's session token, null when not logged in. */
    public String token(String phone) {
        synchronized (backend.lock) {
            User u = s().userByPhone(phone);
            return u == null ? null : u.token;
        }
    }

    /** The same account logs in on another device: the app's token stops working and its next call gets "0004". */
    public void loginElsewhere(String phone) {
        synchronized (backend.lock) {
            s().login(need(phone));
        }
    }

    // ---- SMS, as the phone receives it

    /** The last SMS code sent to phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (backend.lock) {
            List<String> sent = s().smsSent.get(phone);
            return sent == null || sent.isEmpty() ? null : sent.get(sent.size() - 1);
        }
    }

    /** Every SMS code sent to phone, oldest first. */
    public List<String> smsSent(String phone) {
        synchronized (backend.lock) {
            List<String> sent = s().smsSent.get(phone);
            return sent == null ? new ArrayList<>() : new ArrayList<>(sent);
        }
    }

    // ---- release desk

    /** The release the update check reports from now on (forced: "forced_upgrade" "1"). */
    public void publishVersion(String version, boolean forced, String url) {
        synchronized (backend.lock) {
            s().version = version;
            s().forcedUpgrade = forced ? "1" : "0";
            s().upgradeUrl = url;
        }
    }

    // ---- content the platform shows

    /** A banner of the given type (the home screen asks for type 1). */
    public void addBanner(int type, String imgUrl, String href) {
        synchronized (backend.lock) {
            s().banners.add(Json.obj("type", String.valueOf(type), "imgUrl", imgUrl, "href", href));
        }
    }

    /** An unread system message of type "1", "2" or "3" to phone's account. Returns its id. */
    public String sendMessage(String phone, String type, String title) {
        synchronized (backend.lock) {
            String id = s().newId();
            s().messages.add(Json.obj("id", id, "userId", need(phone).id, "messageType", type, "title", title,
                    "messageContent", "[]", "linkModel", "", "linkId", "", "createTime", System.currentTimeMillis(),
                    "readFlag", 1));
            return id;
        }
    }

    /**
     * A goods owner publishes a goods resource at lat/lng; info holds its fields as the app reads them
     * (GetOrderResult names), may be null. Returns its id.
     */
    public String publishGoodsResource(double lat, double lng, JsonObject info) {
        synchronized (backend.lock) {
            JsonObject g = info == null ? new JsonObject() : info.deepCopy();
            String id = s().newId();
            g.addProperty("id", id);
            g.addProperty("lat", lat);
            g.addProperty("lng", lng);
            s().goods.add(g);
            return id;
        }
    }

    // ---- what the app sent

    /** Keys of the files uploaded through OSS, oldest first. */
    public List<String> fileKeys() {
        synchronized (backend.lock) {
            return new ArrayList<>(s().files.keySet());
        }
    }

    /** The bytes uploaded under key (the part of the image URL after /files/), or null. */
    public byte[] file(String key) {
        synchronized (backend.lock) {
            Store.StoredFile f = s().files.get(key);
            return f == null ? null : f.bytes.clone();
        }
    }

    /** Track points phone's app uploaded (TrackDotEntity fields + uploadTime). */
    public List<JsonObject> trackPoints(String phone) {
        synchronized (backend.lock) {
            List<JsonObject> pts = s().trackPoints.get(need(phone).id);
            return pts == null ? new ArrayList<>() : new ArrayList<>(pts);
        }
    }

    /** The last insertVehiclePosition callType phone's app sent ("1" online, "2" stopped), or null. */
    public String vehiclePositionCall(String phone) {
        synchronized (backend.lock) {
            return s().positionCalls.get(need(phone).id);
        }
    }

    /** Every call so far, "METHOD path?query". */
    public List<String> calls() {
        synchronized (backend.lock) {
            return new ArrayList<>(s().calls);
        }
    }

    /** Calls no handler knew (answered "0404"). */
    public List<String> unknownCalls() {
        synchronized (backend.lock) {
            return new ArrayList<>(s().unknownCalls);
        }
    }

    // ---- trucks and goods orders (GoodsOrderArea)

    /** A truck of ownerPhone's account that passed review (status 2), driven by driverPhone's account (null: no driver). Returns its id. */
    public String addPassedTruck(String ownerPhone, String vehicleNo, String driverPhone) {
        synchronized (backend.lock) {
            User owner = need(ownerPhone);
            JsonObject t = Json.obj("id", s().newId(), "userId", owner.id, "userMobile", owner.phone,
                    "vehicleNo", vehicleNo, "type", "重型半挂牵引车", "status", 2, "createTime", GoodsOrderArea.now());
            if (driverPhone != null) {
                User d = need(driverPhone);
                t.addProperty("bindDriverUserId", d.id);
                t.addProperty("bindDriverUserMobile", d.phone);
                t.addProperty("driverUserName", d.userName);
                t.addProperty("driverUserStatus", "2");
                t.addProperty("bindTime", GoodsOrderArea.now());
            }
            s().trucks.add(t);
            return Json.str(t, "id");
        }
    }

    /** The truck record with id (a copy), or null. */
    public JsonObject truck(String id) {
        synchronized (backend.lock) {
            JsonObject t = GoodsOrderArea.truck(s(), id);
            return t == null ? null : t.deepCopy();
        }
    }

    /**
     * The driver of truck vehicleNo has an order for goods goodsId, made on createTime ("yyyy-MM-dd HH:mm:ss",
     * null: now), and has taken it as far as status: 50 dispatched to him, 60 taken, 10 loaded (the goods'
     * ton, a loading-order photo), 20 delivered (an unloading photo), 30 signed by the goods owner, 70
     * cancelled. Returns the order id.
     */
    public String addOrder(String goodsId, String vehicleNo, int status, String createTime) {
        synchronized (backend.lock) {
            JsonObject truck = null;
            for (JsonObject t : s().trucks) {
                if (vehicleNo.equals(Json.str(t, "vehicleNo"))) truck = t;
            }
            JsonObject g = GoodsOrderArea.goods(s(), goodsId);
            if (truck == null || g == null) throw new IllegalStateException("no truck " + vehicleNo + " or goods " + goodsId);
            JsonObject o = GoodsOrderArea.newOrder(s(), g, truck, status == 50 ? 50 : 60);
            if (createTime != null) o.addProperty("createTime", createTime);
            double ton = Json.num(g, "ton", 0);
            if (status == 10 || status == 20 || status == 30) {
                GoodsOrderArea.load(o, ton, photo("order"), Json.num(g, "lat", 0), Json.num(g, "lng", 0), Json.str(g, "loadingAddress"));
            }
            if (status == 20 || status == 30) {
                GoodsOrderArea.deliver(o, ton, photo("order"), Json.num(g, "unloadingLat", 0), Json.num(g, "unloadingLng", 0), Json.str(g, "unloadAddress"));
            }
            if (status == 30) GoodsOrderArea.sign(o, ton);
            if (status == 70) {
                o.addProperty("status", 70);
                o.addProperty("cancelTime", GoodsOrderArea.now());
            }
            return Json.str(o, "id");
        }
    }

    /** The order record with id as the stand-in keeps it (a copy), or null. */
    public JsonObject order(String id) {
        synchronized (backend.lock) {
            JsonObject o = GoodsOrderArea.order(s(), id);
            return o == null ? null : o.deepCopy();
        }
    }

    /** Every order, oldest first (copies). */
    public List<JsonObject> orders() {
        synchronized (backend.lock) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : s().orders) out.add(o.deepCopy());
            return out;
        }
    }

    /** The goods owner's side changes order id's status (e.g. loads it on a scale elsewhere, 10). */
    public void setOrderStatus(String id, int status) {
        synchronized (backend.lock) {
            GoodsOrderArea.order(s(), id).addProperty("status", status);
        }
    }

    /** driverPhone's app reports a track point (as uploadVtPoint keeps it). */
    public void reportTrackPoint(String driverPhone, double lat, double lng, String locDesc, float direction) {
        synchronized (backend.lock) {
            JsonObject p = Json.obj("lat", lat, "lng", lng, "locDesc", locDesc, "speed", 40, "direction", direction,
                    "type", 0, "uploadTime", String.valueOf(System.currentTimeMillis()));
            s().trackPoints.computeIfAbsent(need(driverPhone).id, k -> new ArrayList<>()).add(p);
        }
    }

    /** A photo file (a small PNG) stored under folder as if uploaded; returns its image URL. */
    private String photo(String folder) {
        String key = folder + "/" + s().newId() + ".png";
        Store.StoredFile f = new Store.StoredFile();
        f.bucket = OssArea.DEFAULT_BUCKET;
        f.key = key;
        f.contentType = "image/png";
        f.bytes = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        f.etag = OssArea.md5Hex(f.bytes);
        s().files.put(key, f);
        return "http://127.0.0.1:" + backend.port() + "/files/" + key;
    }
}
