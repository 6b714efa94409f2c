/*
 * Stand-in for the app's backend (test sources only): THE wallet of each account and what hangs off it.
 * The balances live on User (balance = cash, orderBalance = freight not yet withdrawn, marginBalance =
 * frozen deposits; user info reports them), and every change of them goes through this class, which
 * writes the bill (BillEntity) the move leaves. Other areas that move money (route booking deposits)
 * should book it here too (book / the public methods below).
 *
 * Per store (a new Store, i.e. Backend.reset, starts empty wallets) it also keeps: the billing orders a
 * WeChat or Alipay payment opens (they stay "unpaid": only the paying side, a test through Platform,
 * marks one paid), the freight owed per order or booking, the bank cards, the oil cards, the companies'
 * accounts, the withdrawal fee rule and the platform's receiving account for bank transfers.
 * Callers hold the Backend's lock (handlers and Platform methods do).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public final class Wallet {
    /** BillEntity.tradeType */
    public static final int RECHARGE = 1, WITHDRAW = 2, ORDER_FREIGHT = 4, OIL_CARD = 5, DEPOSIT_FREEZE = 13,
            DEPOSIT_DEDUCT = 14, DEPOSIT_BACK = 15, USE_CAR_FREIGHT = 16, DEDUCT_INCOME = 18, FREIGHT_WITHDRAW = 20;
    /** BillEntity.status */
    public static final int DONE = 1, PROCESSING = 2, FAILED = 3;

    private static final Map<Store, Wallet> WALLETS = new WeakHashMap<>();

    final Store store;
    /** bills (BillEntity fields) newest last, plus userId, vehicleId, bankCardNo, orderNo, useCarNo, orders */
    final List<JsonObject> bills = new ArrayList<>();
    /** billing orders of WeChat/Alipay: tradeNo, userId, channel ("1" WeChat, "2" Alipay), amount, kind
     *  (the app's tradeNumber: "balance", "cheOilCard", "cheOrderB"), target (its subject), status "unpaid"/"paid" */
    final List<JsonObject> billing = new ArrayList<>();
    /** freight owed (OrderCarryEntity list rows: type 1 order / 2 booking freight / 3 booking deduction, id,
     *  infoNo, pid, pno, amount) plus userId, vehicleId, vehicleNo, held, withdrawn */
    final List<JsonObject> freights = new ArrayList<>();
    /** bank cards (BankCardEntity fields) */
    final List<JsonObject> bankCards = new ArrayList<>();
    /** oil cards bound to trucks (OilCardResult rows: id, subCardNo, vehicleNo, discount) plus userId, vehicleId */
    final List<JsonObject> oilCards = new ArrayList<>();
    /** certified companies (CompanyInfoResult fields) by user id */
    final Map<String, JsonObject> companies = new HashMap<>();

    /** withdrawal fee: rate on the part above rateAmount (CalculateMoneyResult) */
    double feeRate = 0.01;
    double feeFreeAmount = 5000;
    /** discount an oil card is charged at (the oil company's price) */
    double oilDiscount = 0.95;
    /** the platform's account a bank transfer recharge goes to (BankNoResult) */
    final JsonObject receivingAccount = Json.obj("companyName", "货运平台科技有限公司",
            "taxpayerIdentificationCode", "91310000MA1FL0000X", "bank", "招商银行上海分行",
            "bankAccountNo", "121900000010001", "bankNumber", "308290003011");

    private Wallet(Store store) {
        this.store = store;
    }

    public static synchronized Wallet of(Store s) {
        return WALLETS.computeIfAbsent(s, Wallet::new);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static double cents(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---- balances and bills

    /** The cash balance (what can be spent or withdrawn). */
    public double balance(User u) {
        return u.balance;
    }

    /** Writes a bill of u (amount as a positive number; the type tells the direction) and returns it. */
    public JsonObject book(User u, int tradeType, int status, double amount, String tradeModel, String vehicleId) {
        JsonObject b = Json.obj("tradeNo", "T" + store.newId(), "tradeType", tradeType, "status", status,
                "amount", cents(amount), "serviceCharge", 0, "createTime", now(), "tradeModel", tradeModel,
                "bankCard", null, "denialReason", null, "oilCardRechargeCardNo", null, "orderCount", 0,
                "userId", u.id, "vehicleId", vehicleId == null ? "" : vehicleId);
        bills.add(b);
        return b;
    }

    public JsonObject bill(String tradeNo) {
        for (JsonObject b : bills) {
            if (b.get("tradeNo").getAsString().equals(tradeNo)) return b;
        }
        return null;
    }

    /** u's bills, newest first. */
    public List<JsonObject> billsOf(User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : bills) {
            if (u.id.equals(Json.str(b, "userId"))) out.add(0, b);
        }
        out.sort((a, b) -> Json.str(b, "createTime").compareTo(Json.str(a, "createTime")));
        return out;
    }

    /** A bank transfer recharge announced by the app: processing until the bank side receives it. */
    public JsonObject transferRecharge(User u, double amount) {
        return book(u, RECHARGE, PROCESSING, amount, "对公转账", null);
    }

    /** The bank side received the transfer of a processing recharge: the balance grows. */
    public void receiveTransfer(String tradeNo) {
        JsonObject b = bill(tradeNo);
        if (b == null || b.get("tradeType").getAsInt() != RECHARGE || b.get("status").getAsInt() != PROCESSING) {
            throw new IllegalStateException("no transfer " + tradeNo);
        }
        b.addProperty("status", DONE);
        User u = store.users.get(Json.str(b, "userId"));
        u.balance = cents(u.balance + b.get("amount").getAsDouble());
    }

    /** A withdrawal to a card: the amount and fee leave the balance at once; the bank pays it out later. */
    public JsonObject withdraw(User u, double amount, double fee, String bankCardNo, String bankName) {
        u.balance = cents(u.balance - amount - fee);
        JsonObject b = book(u, WITHDRAW, PROCESSING, amount, "余额提现", null);
        b.addProperty("serviceCharge", cents(fee));
        b.addProperty("bankCardNo", bankCardNo);
        b.addProperty("bankCard", cardText(bankCardNo, bankName));
        return b;
    }

    /** "bank(last four digits)" as the bill shows the account paid to */
    static String cardText(String bankCardNo, String bankName) {
        return bankName + (bankCardNo == null || bankCardNo.length() < 4 ? ""
                : "(" + bankCardNo.substring(bankCardNo.length() - 4) + ")");
    }

    /** The bank paid a processing withdrawal out (paid) or sent it back (the money returns to the balance). */
    public void settleWithdrawal(String tradeNo, boolean paid, String reason) {
        JsonObject b = bill(tradeNo);
        if (b == null || !b.has("bankCardNo") || b.get("status").getAsInt() != PROCESSING) {
            throw new IllegalStateException("no withdrawal " + tradeNo);
        }
        b.addProperty("status", paid ? DONE : FAILED);
        if (!paid) {
            b.addProperty("denialReason", reason);
            User u = store.users.get(Json.str(b, "userId"));
            int type = b.get("tradeType").getAsInt();
            double back = b.get("amount").getAsDouble() + b.get("serviceCharge").getAsDouble();
            if (type == FREIGHT_WITHDRAW) u.orderBalance = cents(u.orderBalance + back);
            else u.balance = cents(u.balance + back);
        }
    }

    /** True while a withdrawal to this card number is being paid out. */
    public boolean withdrawalPending(String bankCardNo) {
        for (JsonObject b : bills) {
            if (b.get("status").getAsInt() == PROCESSING && bankCardNo.equals(Json.str(b, "bankCardNo"))) return true;
        }
        return false;
    }

    /** Freight earned by u for a finished order (type 1), booking (2) or a booking's deduction (3). */
    public JsonObject earnFreight(User u, int type, String infoNo, String vehicleId, String vehicleNo, double amount, String time) {
        JsonObject f = Json.obj("type", type, "id", store.newId(), "infoNo", infoNo, "pid", "", "pno", "",
                "amount", cents(amount), "userId", u.id, "vehicleId", vehicleId, "vehicleNo", vehicleNo,
                "held", false, "withdrawn", false);
        freights.add(f);
        u.orderBalance = cents(u.orderBalance + amount);
        JsonObject b = book(u, type == 1 ? ORDER_FREIGHT : type == 2 ? USE_CAR_FREIGHT : DEDUCT_INCOME, DONE, amount,
                "运费结算", vehicleId);
        if (time != null) b.addProperty("createTime", time);
        b.addProperty(type == 1 ? "orderNo" : "useCarNo", infoNo);
        return f;
    }

    public JsonObject freight(String id) {
        for (JsonObject f : freights) {
            if (f.get("id").getAsString().equals(id)) return f;
        }
        return null;
    }

    /** u's freight not yet withdrawn. */
    public List<JsonObject> freightsOf(User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : freights) {
            if (u.id.equals(Json.str(f, "userId")) && !f.get("withdrawn").getAsBoolean()) out.add(f);
        }
        return out;
    }

    /** Withdraws the given freight rows of u to a card: one payout bill listing them. */
    public JsonObject withdrawFreight(User u, List<JsonObject> items, String bankCardNo, String bankName) {
        double sum = 0;
        JsonArray orders = new JsonArray();
        for (JsonObject f : items) {
            f.addProperty("withdrawn", true);
            sum += f.get("amount").getAsDouble();
            orders.add(Json.obj("orderType", f.get("type").getAsInt(), "orderNo", Json.str(f, "infoNo"),
                    "amount", f.get("amount").getAsDouble()));
        }
        u.orderBalance = cents(u.orderBalance - sum);
        JsonObject b = book(u, FREIGHT_WITHDRAW, PROCESSING, sum, "运费提现", null);
        b.addProperty("orderCount", items.size());
        b.add("orders", orders);
        b.addProperty("bankCardNo", bankCardNo);
        b.addProperty("bankCard", cardText(bankCardNo, bankName));
        return b;
    }

    /** An oil card charged from the balance (amount = the discounted price paid). */
    public JsonObject chargeOilCard(User u, JsonObject card, double amount, String tradeModel, boolean fromBalance) {
        if (fromBalance) u.balance = cents(u.balance - amount);
        JsonObject b = book(u, OIL_CARD, DONE, amount, tradeModel, Json.str(card, "vehicleId"));
        b.addProperty("oilCardRechargeCardNo", Json.str(card, "subCardNo"));
        return b;
    }

    /**
     * A booking's deposit paid from the balance: frozen (marginBalance) while the booking runs.
     * Returns false, moving nothing, when the balance is short.
     */
    public boolean freezeDeposit(User u, double amount, String useCarNo) {
        if (amount > u.balance + 0.005) return false;
        u.balance = cents(u.balance - amount);
        u.marginBalance = cents(u.marginBalance + amount);
        book(u, DEPOSIT_FREEZE, DONE, amount, "余额支付", null).addProperty("useCarNo", useCarNo);
        return true;
    }

    // ---- billing orders (WeChat / Alipay)

    /** A payment order the app asked the billing side for; it stays unpaid until the paying side pays it. */
    public JsonObject openBilling(User u, String channel, double amount, String kind, String target) {
        JsonObject o = Json.obj("tradeNo", "P" + store.newId(), "userId", u.id, "channel", channel,
                "amount", cents(amount), "kind", kind, "target", target, "status", "unpaid", "createTime", now());
        billing.add(o);
        return o;
    }

    /**
     * The paying side paid an order: a wallet recharge grows the balance, an oil card charge is booked,
     * a booking's deposit is frozen (the booking itself is the route area's to move on).
     */
    public void payBilling(String tradeNo) {
        for (JsonObject o : billing) {
            if (!tradeNo.equals(Json.str(o, "tradeNo"))) continue;
            if (!"unpaid".equals(Json.str(o, "status"))) throw new IllegalStateException("already paid " + tradeNo);
            o.addProperty("status", "paid");
            User u = store.users.get(Json.str(o, "userId"));
            double amount = o.get("amount").getAsDouble();
            String model = "1".equals(Json.str(o, "channel")) ? "微信支付" : "支付宝支付";
            if ("balance".equals(Json.str(o, "kind"))) {
                u.balance = cents(u.balance + amount);
                book(u, RECHARGE, DONE, amount, model, null);
            } else if ("cheOilCard".equals(Json.str(o, "kind"))) {
                JsonObject card = oilCard(Json.str(o, "target"));
                if (card != null) chargeOilCard(u, card, amount, model, false);
            } else if ("cheOrderB".equals(Json.str(o, "kind"))) {
                u.marginBalance = cents(u.marginBalance + amount);
                book(u, DEPOSIT_FREEZE, DONE, amount, model, null).addProperty("useCarNo", Json.str(o, "target"));
            }
            return;
        }
        throw new IllegalStateException("no billing order " + tradeNo);
    }

    // ---- cards

    public List<JsonObject> bankCardsOf(User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : bankCards) {
            if (u.id.equals(Json.str(c, "userId"))) out.add(c);
        }
        return out;
    }

    public JsonObject bankCard(String id) {
        for (JsonObject c : bankCards) {
            if (c.get("id").getAsString().equals(id)) return c;
        }
        return null;
    }

    /** A card of u (also what a certification with a bank card leaves). */
    public JsonObject addBankCard(User u, String bankCardNo, String name) {
        JsonObject c = Json.obj("id", store.newId(), "userId", u.id, "bankCardNo", bankCardNo,
                "bankName", bankName(bankCardNo), "name", name, "idCard", null, "phone", u.phone);
        bankCards.add(c);
        return c;
    }

    /** The issuing bank by the card number's first digits. */
    static String bankName(String cardNo) {
        String[][] bins = {{"622202", "中国工商银行"}, {"621700", "中国建设银行"}, {"622848", "中国农业银行"},
                {"621483", "招商银行"}, {"621661", "中国银行"}};
        for (String[] bin : bins) {
            if (cardNo != null && cardNo.startsWith(bin[0])) return bin[1];
        }
        return "银联卡";
    }

    public List<JsonObject> oilCardsOf(User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : oilCards) {
            if (u.id.equals(Json.str(c, "userId"))) out.add(c);
        }
        return out;
    }

    public JsonObject oilCard(String id) {
        for (JsonObject c : oilCards) {
            if (c.get("id").getAsString().equals(id)) return c;
        }
        return null;
    }

    public JsonObject oilCardByNo(String subCardNo) {
        for (JsonObject c : oilCards) {
            if (c.get("subCardNo").getAsString().equals(subCardNo)) return c;
        }
        return null;
    }

    /** Binds oil card subCardNo to truck t of u. */
    public JsonObject bindOilCard(User u, String subCardNo, JsonObject t) {
        JsonObject c = Json.obj("id", store.newId(), "subCardNo", subCardNo, "vehicleNo", Json.str(t, "vehicleNo"),
                "discount", oilDiscount, "userId", u.id, "vehicleId", Json.str(t, "id"));
        oilCards.add(c);
        return c;
    }
}
