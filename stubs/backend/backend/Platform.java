/*
 * Stand-in for the app's backend (test sources only): the Java API tests use to play the parts of the
 * platform the app does not hold (accounts made elsewhere, the phone receiving SMS codes, the release
 * desk, goods owners, the message centre) and to read what the app sent. Every method holds the
 * Backend's lock. Reach it as backend.platform.
 */
package backend;

import com.google.gson.JsonArray;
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
            s().login(need(phone), null);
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

    // ---- certification: what others sent elsewhere, and the reviewer's answer (CertifyArea)

    /** A verified personal certification of phone's account, with its ID photos, made elsewhere. Returns its id. */
    public String certifyPerson(String phone, String name, String idCard) {
        synchronized (backend.lock) {
            return Json.str(CertifyArea.putPerson(s(), need(phone), name, idCard, imageUrl()), "id");
        }
    }

    /** A company certification of phone's account, sent elsewhere with its three images; it waits for review. Returns its id. */
    public String submitCompany(String phone, String name, String creditCode) {
        synchronized (backend.lock) {
            return Json.str(CertifyArea.putCompany(s(), need(phone), name, creditCode, imageUrl()), "id");
        }
    }

    /** A driver certification of phone's (driver) account, with its licence photo, sent elsewhere; it waits for review. */
    public void submitDriver(String phone, String name, String licenceNumber) {
        synchronized (backend.lock) {
            CertifyArea.putDriver(s(), need(phone), name, licenceNumber, imageUrl());
        }
    }

    private String imageUrl() {
        return "http://127.0.0.1:" + backend.port() + "/files/";
    }

    /** The reviewer passes (or refuses, with reason) phone's pending certification; a company re-certification first. */
    public void review(String phone, boolean approved, String denialReason) {
        synchronized (backend.lock) {
            CertifyArea.review(s(), need(phone), approved, denialReason);
        }
    }

    /** The certification record phone's account sent last (person, company, re-certification or driver), or null. */
    public JsonObject certification(String phone) {
        synchronized (backend.lock) {
            JsonObject r = CertifyArea.of(s()).last.get(need(phone).id);
            return r == null ? null : r.deepCopy();
        }
    }

    // ---- home, messages, pushes, profile

    /** A truck of the owner phone with plate vehicleNo in status (2 = passed review). Returns its id. */
    public String addOwnerTruck(String phone, String vehicleNo, int status) {
        synchronized (backend.lock) {
            String id = s().newId();
            s().trucks.add(Json.obj("id", id, "userId", need(phone).id, "userMobile", phone, "vehicleNo", vehicleNo,
                    "status", status));
            return id;
        }
    }

    /**
     * A goods order of the owner phone carried by its truck vehicleNo, in status (10 transporting, 50
     * waiting pickup, 60 waiting load); fields holds further OrderEntity fields, may be null. Returns its id.
     */
    public String addOwnerOrder(String phone, String vehicleNo, int status, JsonObject fields) {
        synchronized (backend.lock) {
            JsonObject o = fields == null ? new JsonObject() : fields.deepCopy();
            String id = s().newId();
            o.addProperty("id", id);
            o.addProperty("carUserId", need(phone).id);
            o.addProperty("vehicleNo", vehicleNo);
            o.addProperty("status", status);
            s().orders.add(o);
            return id;
        }
    }

    /**
     * An unread system message of type "1", "2" or "3" to phone's account that links to linkModel /
     * linkId (the codes PushReceiver and MessageAdapter open), with its content as label/content pairs;
     * the push service is handed its notification for the account's alias (takePushes). Returns its id.
     */
    public String sendMessage(String phone, String type, String title, String linkModel, String linkId, String... labels) {
        synchronized (backend.lock) {
            User u = need(phone);
            JsonArray content = new JsonArray();
            for (int i = 0; i + 1 < labels.length; i += 2) {
                content.add(Json.obj("labelName", labels[i], "labelContent", labels[i + 1], "model", "0"));
            }
            String id = s().newId();
            s().messages.add(Json.obj("id", id, "userId", u.id, "messageType", type, "title", title,
                    "messageContent", content.toString(), "linkName", "查看详情", "linkModel", linkModel,
                    "linkId", linkId, "createTime", System.currentTimeMillis(), "readFlag", 1));
            HomeArea.pushes(s()).computeIfAbsent(u.id, k -> new ArrayList<>()).add(Json.obj("messageId", id,
                    "linkModel", linkModel, "linkId", linkId).toString());
            return id;
        }
    }

    /** The message's readFlag: 1 unread, 2 read. */
    public int messageReadFlag(String messageId) {
        synchronized (backend.lock) {
            for (JsonObject m : s().messages) {
                if (messageId.equals(Json.str(m, "id"))) return (int) Json.num(m, "readFlag", 0);
            }
            throw new IllegalStateException("no message " + messageId);
        }
    }

    /** The push service takes the notifications waiting for alias: their JPush extras JSON, oldest first. */
    public List<String> takePushes(String alias) {
        synchronized (backend.lock) {
            List<String> waiting = HomeArea.pushes(s()).remove(alias);
            return waiting == null ? new ArrayList<>() : waiting;
        }
    }

    /** Feedback phone's app sent: {feedbackText, feedbackImg [urls], day}. */
    public List<JsonObject> feedback(String phone) {
        synchronized (backend.lock) {
            return new ArrayList<>(ProfileArea.tables(s()).feedback.getOrDefault(need(phone).id, new ArrayList<>()));
        }
    }

    /** phone's emergency contact {id, name, mobile}, or null. */
    public JsonObject emergencyContact(String phone) {
        synchronized (backend.lock) {
            return ProfileArea.tables(s()).contacts.get(need(phone).id);
        }
    }

    /** Alert SMS sent to phone's emergency contact: {mobile, text}. */
    public List<JsonObject> emergencySms(String phone) {
        synchronized (backend.lock) {
            return new ArrayList<>(ProfileArea.tables(s()).sms.getOrDefault(need(phone).id, new ArrayList<>()));
        }
    }

    // ---- identities, exemption letters, releases, one-off replies (account and session jobs)

    /** phone's owner account passed personal certification with this ID number and bank card (the identity check compares them). */
    public void certifyPersonIdentity(String phone, String idCardNo, String bankCardNo) {
        synchronized (backend.lock) {
            User u = need(phone);
            u.authenticationStatus = "4";
            u.authenticationType = "1";
            AccountArea.of(s()).identities.put(u.id, Json.obj("identityCardNumber", idCardNo, "bankCardNo", bankCardNo));
        }
    }

    /** phone's owner account passed company certification with this company bank account and credit code. */
    public void certifyCompanyIdentity(String phone, String openingBankAccount, String creditCode) {
        synchronized (backend.lock) {
            User u = need(phone);
            u.authenticationStatus = "2";
            u.authenticationType = "2";
            AccountArea.of(s()).identities.put(u.id, Json.obj("openingBankAccount", openingBankAccount,
                    "enterpriseCreditCode", creditCode));
        }
    }

    /** The exemption letter phone's app submitted ({exemptionLetter (image URL), status, createTime, ...}), or null. */
    public JsonObject exemptionLetter(String phone) {
        synchronized (backend.lock) {
            JsonObject letter = AccountArea.of(s()).letters.get(need(phone).id);
            return letter == null ? null : letter.deepCopy();
        }
    }

    /** The reviewer decides on phone's exemption letter: approved, or rejected with reason. */
    public void reviewExemptionLetter(String phone, boolean approved, String reason) {
        synchronized (backend.lock) {
            JsonObject letter = AccountArea.of(s()).letters.get(need(phone).id);
            if (letter == null) throw new IllegalStateException("no exemption letter from " + phone);
            letter.addProperty("status", approved ? "2" : "3");
            letter.addProperty("denialReason", approved ? "" : reason);
            letter.addProperty("managerTime", AccountArea.now());
        }
    }

    /** Puts an installer on the file host under release/name; returns its URL (for publishVersion or a "9999" reply). */
    public String releaseApk(String name, byte[] bytes) {
        synchronized (backend.lock) {
            Store.StoredFile f = new Store.StoredFile();
            f.key = "release/" + name;
            f.bytes = bytes.clone();
            f.contentType = "application/vnd.android.package-archive";
            s().files.put(f.key, f);
            return "http://127.0.0.1:" + backend.port() + "/files/" + f.key;
        }
    }

    /** The app's next call of path (as the app's api declares it) is answered {code, msg, data}, e.g. "9999" with an APK URL. */
    public void replyNextWith(String path, String code, String msg, Object data) {
        synchronized (backend.lock) {
            AccountArea.of(s()).nextReplies.put(path, Reply.of(code, msg, data));
        }
    }

    /** The app's next call of path fails as a broken server's does: HTTP 500. */
    public void failNext(String path) {
        replyNextWith(path, Reply.ERROR, "server error", null);
    }

    /** A passed truck with plate vehicleNo, driven by driverPhone's account (what TruckApi.getDriverManageCar answers). Returns its id. */
    public String driveTruck(String driverPhone, String vehicleNo) {
        synchronized (backend.lock) {
            User d = need(driverPhone);
            String id = s().newId();
            s().trucks.add(Json.obj("id", id, "vehicleNo", vehicleNo, "status", 2, "userId", d.id,
                    "bindDriverUserId", d.id, "bindDriverUserMobile", d.phone));
            return id;
        }
    }

    // ---- wallet, bank cards, oil cards (Wallet): the bank, the payment side, finished orders

    /** A passed truck (status 2) of phone's account. Returns its id. */
    public String addPassedTruck(String phone, String vehicleNo) {
        synchronized (backend.lock) {
            String id = s().newId();
            s().trucks.add(Json.obj("id", id, "vehicleNo", vehicleNo, "userId", need(phone).id, "status", 2,
                    "userMobile", phone, "deleteFlag", 0));
            return id;
        }
    }

    /** A bank card of phone's account (as a certification with a card leaves it). Returns its id. */
    public String addBankCard(String phone, String cardNo, String name) {
        synchronized (backend.lock) {
            return Json.str(Wallet.of(s()).addBankCard(need(phone), cardNo, name), "id");
        }
    }

    /** phone's company passed certification with this account (CompanyInfoResult). */
    public void certifyCompany(String phone, String name, String bank, String account) {
        synchronized (backend.lock) {
            User u = need(phone);
            Wallet.of(s()).companies.put(u.id, Json.obj("id", s().newId(), "userId", u.id, "userMobile", phone,
                    "enterpriseName", name, "openingBank", bank, "openingBankAccount", account,
                    "registeredTel", phone, "managerStatus", "2"));
        }
    }

    /**
     * An order (type 1), booking (2) or booking deduction (3) on phone's truck vehicleNo finished and its
     * freight is owed to phone: it can be withdrawn, and a settlement bill dated time (null: now) is written.
     */
    public String earnFreight(String phone, int type, String infoNo, String vehicleNo, double amount, String time) {
        synchronized (backend.lock) {
            User u = need(phone);
            String truckId = "";
            for (JsonObject t : s().trucksOf(u)) {
                if (vehicleNo.equals(Json.str(t, "vehicleNo"))) truckId = Json.str(t, "id");
            }
            return Json.str(Wallet.of(s()).earnFreight(u, type, infoNo, truckId, vehicleNo, amount, time), "id");
        }
    }

    /** The platform holds the freight of order infoNo: withdrawing it answers "8888" (call service). */
    public void holdFreight(String infoNo) {
        synchronized (backend.lock) {
            for (JsonObject f : Wallet.of(s()).freights) {
                if (infoNo.equals(Json.str(f, "infoNo"))) f.addProperty("held", true);
            }
        }
    }

    /** An earlier payout of the freight of orders infoNos to the card cardNo. Returns its trade no. */
    public String payoutFreight(String phone, String cardNo, String... infoNos) {
        synchronized (backend.lock) {
            User u = need(phone);
            List<JsonObject> items = new ArrayList<>();
            for (String no : infoNos) {
                for (JsonObject f : Wallet.of(s()).freightsOf(u)) {
                    if (no.equals(Json.str(f, "infoNo"))) items.add(f);
                }
            }
            return Json.str(Wallet.of(s()).withdrawFreight(u, items, cardNo, Wallet.bankName(cardNo)), "tradeNo");
        }
    }

    /** phone's oil card subCardNo bound to its truck vehicleNo. Returns the binding's id. */
    public String bindOilCard(String phone, String subCardNo, String vehicleNo) {
        synchronized (backend.lock) {
            User u = need(phone);
            for (JsonObject t : s().trucksOf(u)) {
                if (vehicleNo.equals(Json.str(t, "vehicleNo"))) return Json.str(Wallet.of(s()).bindOilCard(u, subCardNo, t), "id");
            }
            throw new IllegalStateException("no truck " + vehicleNo);
        }
    }

    /** The bank received the transfer of a recharge (trade no.): the balance grows. */
    public void receiveTransfer(String tradeNo) {
        synchronized (backend.lock) {
            Wallet.of(s()).receiveTransfer(tradeNo);
        }
    }

    /** The bank paid a withdrawal out, or sent it back with reason (the money returns). */
    public void settleWithdrawal(String tradeNo, boolean paid, String reason) {
        synchronized (backend.lock) {
            Wallet.of(s()).settleWithdrawal(tradeNo, paid, reason);
        }
    }

    /** The paying side (WeChat/Alipay) reports billing order tradeNo paid; until then every order is unpaid. */
    public void payBillingOrder(String tradeNo) {
        synchronized (backend.lock) {
            Wallet.of(s()).payBilling(tradeNo);
        }
    }

    /** phone's WeChat/Alipay billing orders {tradeNo, channel, amount, kind, target, status}, oldest first. */
    public List<JsonObject> billingOrders(String phone) {
        synchronized (backend.lock) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : Wallet.of(s()).billing) {
                if (need(phone).id.equals(Json.str(o, "userId"))) out.add(o.deepCopy());
            }
            return out;
        }
    }

    /** phone's bills (BillEntity fields and more), newest first. */
    public List<JsonObject> bills(String phone) {
        synchronized (backend.lock) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : Wallet.of(s()).billsOf(need(phone))) out.add(b.deepCopy());
            return out;
        }
    }

    /** phone's bank cards (BankCardEntity fields). */
    public List<JsonObject> bankCards(String phone) {
        synchronized (backend.lock) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : Wallet.of(s()).bankCardsOf(need(phone))) out.add(c.deepCopy());
            return out;
        }
    }

    /** phone's oil cards {id, subCardNo, vehicleNo, discount, vehicleId}. */
    public List<JsonObject> oilCards(String phone) {
        synchronized (backend.lock) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : Wallet.of(s()).oilCardsOf(need(phone))) out.add(c.deepCopy());
            return out;
        }
    }


    // ---- trucks (TruckArea): seeded trucks, reviewers, goods owners, the transport registry

    /**
     * A truck of phone's account with plate in status (1 in review, 2 passed, 3 rejected, 4 lost to an appeal,
     * 5 appeal in review, 7 appeal rejected), as if added earlier: a 9600*2300*2700 mm box truck of 15 t
     * (capacity in kg), yellow plate. Returns its id.
     */
    public String addTruck(String phone, String plate, int status) {
        synchronized (backend.lock) {
            JsonObject t = TruckArea.newTruck(s(), need(phone));
            t.addProperty("vehicleNo", plate);
            t.addProperty("status", status);
            t.addProperty("color", "黄牌");
            t.addProperty("type", "厢式货车");
            t.addProperty("typeCode", "H02");
            t.addProperty("length", "9600");
            t.addProperty("width", "2300");
            t.addProperty("height", "2700");
            t.addProperty("capacity", "15000.0");
            t.addProperty("drivingLicenseImg", "");
            t.addProperty("roadTransportLicPermitImg", "");
            t.addProperty("vehicleImg", "");
            if (status == 3 || status == 7) t.addProperty("denialReason", "照片不清晰");
            s().trucks.add(t);
            return Json.str(t, "id");
        }
    }

    /** A copy of the truck with plate held by phone's account (TruckInfoEntity fields), or null. */
    public JsonObject truck(String phone, String plate) {
        synchronized (backend.lock) {
            for (JsonObject t : s().trucksOf(need(phone))) {
                if (plate.equals(Json.str(t, "vehicleNo"))) return t.deepCopy();
            }
            return null;
        }
    }

    /** Copies of phone's trucks, oldest first. */
    public List<JsonObject> trucks(String phone) {
        synchronized (backend.lock) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : s().trucksOf(need(phone))) out.add(t.deepCopy());
            return out;
        }
    }

    /** The reviewers pass the truck with plate that waits for review (status 1 -> 2). */
    public void approveTruck(String plate) {
        synchronized (backend.lock) {
            truckIn(plate, "1").addProperty("status", 2);
        }
    }

    /** The reviewers reject the truck with plate that waits for review (status 1 -> 3, with the reason). */
    public void rejectTruck(String plate, String reason) {
        synchronized (backend.lock) {
            JsonObject t = truckIn(plate, "1");
            t.addProperty("status", 3);
            t.addProperty("denialReason", reason);
        }
    }

    /** Appeals the app sent (AppealTruckEntity fields + id, userId, status "1" review / "2" passed / "3" rejected), oldest first. */
    public List<JsonObject> appeals() {
        synchronized (backend.lock) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : TruckArea.tables(s()).appeals) out.add(a.deepCopy());
            return out;
        }
    }

    /**
     * The reviewers grant the appeal for plate: the appellant's truck passes (status 5 -> 2) with the truck's data,
     * the former holder's truck is lost to the appeal (status 4).
     */
    public void approveAppeal(String plate) {
        synchronized (backend.lock) {
            JsonObject mine = truckIn(plate, "5");
            JsonObject held = TruckArea.heldByOther(s(), plate, Json.str(mine, "userId"));
            if (held != null) {
                for (String f : new String[]{"color", "type", "typeCode", "length", "width", "height", "capacity",
                        "roadTransportPermitNo", "permitGetTime", "permitLoseTime"}) {
                    if (held.has(f)) mine.add(f, held.get(f).deepCopy());
                }
                held.addProperty("status", 4);
            }
            mine.addProperty("status", 2);
            decideAppeal(plate, "2");
        }
    }

    /** The reviewers reject the appeal for plate (the appellant's truck: status 5 -> 7, with the reason). */
    public void rejectAppeal(String plate, String reason) {
        synchronized (backend.lock) {
            JsonObject mine = truckIn(plate, "5");
            mine.addProperty("status", 7);
            mine.addProperty("denialReason", reason);
            decideAppeal(plate, "3");
        }
    }

    /** Who phone's account is certified as, as the appeal form shows it (company: enterprise name and credit code). */
    public void identity(String phone, String name, String idCard, String enterpriseName, String enterpriseCreditCode) {
        synchronized (backend.lock) {
            User u = need(phone);
            TruckArea.tables(s()).identities.put(u.id, Json.obj("name", name, "idCard", idCard,
                    "enterpriseName", enterpriseName, "enterpriseCreditCode", enterpriseCreditCode,
                    "authenticationType", u.authenticationType));
        }
    }

    /** The road-transport registry's record of plate (TruckInfoVo fields), which the add-truck form is filled from. */
    public void registryRecord(String plate, JsonObject record) {
        synchronized (backend.lock) {
            JsonObject r = record.deepCopy();
            r.addProperty("vehicleNumber", plate);
            TruckArea.tables(s()).registry.put(plate, r);
        }
    }

    /** A goods owner's order carried by the truck with plate, in goods-order status (10 transporting, 30 finished, ...). Returns its id. */
    public String orderOnTruck(String plate, int status) {
        synchronized (backend.lock) {
            for (JsonObject t : s().trucks) {
                if (plate.equals(Json.str(t, "vehicleNo")) && "2".equals(Json.str(t, "status"))) {
                    String id = s().newId();
                    s().orders.add(Json.obj("id", id, "vehicleNo", plate, "carUserId", Json.str(t, "userId"),
                            "userId", Json.str(t, "bindDriverUserId"), "status", status));
                    return id;
                }
            }
            throw new IllegalStateException("no passed truck " + plate);
        }
    }

    /**
     * A goods owner named userName evaluates the truck with plate: stars 0-5, text (may be empty), and tags among
     * goodAttitude, costPerformance, fastTransportation, licensePlateDisapproval, serviceSkills, slowTransportation.
     */
    public void evaluateTruck(String plate, String userName, int stars, String text, String... tags) {
        synchronized (backend.lock) {
            JsonObject e = Json.obj("id", s().newId(), "carNo", plate, "userName", userName, "userHeadImg", "",
                    "starClass", stars, "evaluate", text, "createTime", String.valueOf(System.currentTimeMillis()));
            for (String tag : tags) e.addProperty(tag, 1);
            TruckArea.tables(s()).evaluations.add(e);
        }
    }

    /** The driver of phone drives the passed truck with plate, as if the owner had added them earlier. */
    public void bindDriver(String plate, String phone) {
        synchronized (backend.lock) {
            JsonObject t = truckIn(plate, "2");
            TruckArea.bind(s(), t, s().users.get(Json.str(t, "userId")), phone, "");
        }
    }

    private JsonObject truckIn(String plate, String status) {
        for (JsonObject t : s().trucks) {
            if (plate.equals(Json.str(t, "vehicleNo")) && status.equals(Json.str(t, "status"))) return t;
        }
        throw new IllegalStateException("no truck " + plate + " in status " + status);
    }

    private void decideAppeal(String plate, String status) {
        for (JsonObject a : TruckArea.tables(s()).appeals) {
            if (plate.equals(Json.str(a, "vehicleNo")) && "1".equals(Json.str(a, "status"))) a.addProperty("status", status);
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

    /** Sets the balance of phone's wallet, that route deposits are paid from. */
    public void seedDepositWallet(String phone, double amount) {
        synchronized (backend.lock) {
            need(phone).balance = amount;
        }
    }

    /** The balance of phone's wallet that route deposits are paid from. */
    public double depositWallet(String phone) {
        synchronized (backend.lock) {
            return need(phone).balance;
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
