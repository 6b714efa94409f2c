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

    // ---- routes and their bookings (RouteArea, UseCarArea)

    /** A passed truck of the owner with phone, which the owner drives. Returns its id. */
    public String addRouteTruck(String phone, String vehicleNo, String type) {
        synchronized (backend.lock) {
            User u = need(phone);
            String id = s().newId();
            s().trucks.add(Json.obj("id", id, "userId", u.id, "userMobile", u.phone, "vehicleNo", vehicleNo,
                    "type", type, "status", 2, "bindDriverUserId", u.id, "bindDriverUserMobile", u.phone));
            return id;
        }
    }

    /** A place the route planner knows (province "xx0000", city "xxxx00"): stop points and distances use it. */
    public void addPlace(String code, String name, double lat, double lng) {
        synchronized (backend.lock) {
            RouteArea.of(s()).places.put(code, Json.obj("code", code, "name", name, "lat", lat, "lng", lng));
        }
    }

    /**
     * A route the owner with phone published earlier with the truck truckId; fields holds RouteEntity fields
     * (load/unload names and codes, loadTime/unloadTime "yyyy-MM-dd", prices, status, ...). Returns its id.
     */
    public String addRoute(String phone, String truckId, JsonObject fields) {
        synchronized (backend.lock) {
            User u = need(phone);
            JsonObject truck = null;
            for (JsonObject t : s().trucks) {
                if (truckId.equals(Json.str(t, "id"))) truck = t;
            }
            if (truck == null) throw new IllegalStateException("no truck " + truckId);
            String id = s().newId();
            JsonObject r = Json.obj("id", id, "travelNumber", "XL" + id, "status", 1, "userId", u.id, "userMobile", u.phone,
                    "carUserId", u.id, "driverUserId", Json.str(truck, "bindDriverUserId"), "carId", truckId,
                    "carNo", Json.str(truck, "vehicleNo"), "carType", Json.str(truck, "type"), "starClass", 5.0,
                    "depositRate", 0.1, "carRouteOverList", new com.google.gson.JsonArray(),
                    "createTime", UseCarArea.now(), "updateTime", UseCarArea.now());
            for (String f : fields.keySet()) r.add(f, fields.get(f).deepCopy());
            RouteArea.of(s()).routes.add(r);
            return id;
        }
    }

    /** The route as the stand-in keeps it (a copy), or null. */
    public JsonObject route(String id) {
        synchronized (backend.lock) {
            JsonObject r = RouteArea.route(s(), id);
            return r == null ? null : r.deepCopy();
        }
    }

    /** Every route kept, oldest first (copies). */
    public List<JsonObject> routes() {
        synchronized (backend.lock) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : RouteArea.of(s()).routes) out.add(r.deepCopy());
            return out;
        }
    }

    /**
     * A goods owner books route routeId; goods holds RouteOrderEntity fields (useCarType, weight, productTypeName,
     * loading/unloading addresses, areas, lat/lng, persons, freightAmount, depositAmount, ...). The booking
     * waits 30 minutes for the truck side to pay the deposit. Returns its id.
     */
    public String bookRoute(String routeId, JsonObject goods) {
        synchronized (backend.lock) {
            if (RouteArea.route(s(), routeId) == null) throw new IllegalStateException("no route " + routeId);
            String id = s().newId();
            JsonObject b = Json.obj("id", id, "routeId", routeId, "useCarNo", "DC" + id, "status", "3",
                    "createTime", UseCarArea.now(), "updateTime", UseCarArea.now());
            for (String f : goods.keySet()) b.add(f, goods.get(f).deepCopy());
            RouteArea.of(s()).bookings.add(b);
            UseCarArea.deadline(s(), b, UseCarArea.PAY_MS);
            return id;
        }
    }

    /** The booking as the stand-in keeps it (a copy), or null. */
    public JsonObject booking(String id) {
        synchronized (backend.lock) {
            JsonObject b = UseCarArea.booking(s(), id);
            return b == null ? null : b.deepCopy();
        }
    }

    /**
     * Puts a booking in status as if it had got there earlier (seeding), with the countdown of that status
     * running (3 pay, 10/14 answer a cancel request, 18 auto-receive).
     */
    public void setBookingStatus(String bookingId, String status) {
        synchronized (backend.lock) {
            JsonObject b = needBooking(bookingId);
            b.addProperty("status", status);
            long ms = "3".equals(status) ? UseCarArea.PAY_MS : "10".equals(status) || "14".equals(status)
                    ? UseCarArea.ANSWER_MS : "18".equals(status) ? UseCarArea.RECEIVE_MS : -1;
            if (ms > 0) UseCarArea.deadline(s(), b, ms);
        }
    }

    /** The goods owner confirms the goods were picked up: 7 -> 8 (on the way to unload). */
    public void goodsOwnerConfirmsLoading(String bookingId) {
        moveBooking(bookingId, "7", "8");
    }

    /** The goods owner withdraws a booking nobody accepted yet: 3 -> 17. */
    public void goodsOwnerWithdraws(String bookingId) {
        moveBooking(bookingId, "3", "17");
    }

    /** The goods owner asks to cancel a running booking (5, 7, 8), with a reason and image URLs "a,b": -> 14. */
    public void goodsOwnerAsksCancel(String bookingId, String reason, String images) {
        synchronized (backend.lock) {
            JsonObject b = needBooking(bookingId);
            if (!java.util.Arrays.asList("5", "7", "8").contains(Json.str(b, "status"))) throw new IllegalStateException("booking " + b);
            b.addProperty("cancelText", reason);
            b.addProperty("cancelImg", images);
            b.addProperty("cancelTime", UseCarArea.now());
            b.addProperty("status", "14");
            UseCarArea.deadline(s(), b, UseCarArea.ANSWER_MS);
        }
    }

    /** The goods owner answers the truck side's cancel request: 10 -> 11 (agreed) / 12 (refused). */
    public void goodsOwnerAnswersCancel(String bookingId, boolean agree) {
        moveBooking(bookingId, "10", agree ? "11" : "12");
    }

    /** The goods owner signs for the goods: 18 -> 19 (finished). */
    public void goodsOwnerSigns(String bookingId) {
        synchronized (backend.lock) {
            needBooking(bookingId).addProperty("realSignTime", UseCarArea.now());
            moveBooking(bookingId, "18", "19");
        }
    }

    /** A position of the booking's truck at time (epoch ms), as the platform's vehicle tracking reports it (its track). */
    public void recordTrack(String bookingId, double lat, double lng, String locDesc, long time) {
        synchronized (backend.lock) {
            needBooking(bookingId);
            RouteArea.of(s()).tracks.computeIfAbsent(bookingId, k -> new ArrayList<>()).add(Json.obj("lat", lat, "lng", lng,
                    "locDesc", locDesc, "speed", 60, "direction", 0, "type", 0, "uploadTime", String.valueOf(time)));
        }
    }

    /** Puts amount in phone's wallet that route deposits are paid from (the wallet area may join it later). */
    public void seedDepositWallet(String phone, double amount) {
        synchronized (backend.lock) {
            RouteArea.of(s()).depositWallet.put(need(phone).id, amount);
        }
    }

    /** The balance of phone's wallet that route deposits are paid from. */
    public double depositWallet(String phone) {
        synchronized (backend.lock) {
            return RouteArea.of(s()).depositWallet.getOrDefault(need(phone).id, 0d);
        }
    }

    private void moveBooking(String bookingId, String from, String to) {
        synchronized (backend.lock) {
            JsonObject b = needBooking(bookingId);
            if (!from.equals(Json.str(b, "status"))) throw new IllegalStateException("booking not in status " + from + ": " + b);
            b.addProperty("status", to);
            b.addProperty("updateTime", UseCarArea.now());
        }
    }

    private JsonObject needBooking(String id) {
        JsonObject b = UseCarArea.booking(s(), id);
        if (b == null) throw new IllegalStateException("no booking " + id);
        return b;
    }
}
