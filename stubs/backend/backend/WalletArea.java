/*
 * Stand-in for the app's backend (test sources only): the wallet calls (WalletApi, PayApi, the platform's
 * receiving account of BankCardApi.getCompanyById, RouteApi.getUseCarByTradeNo for bill details,
 * TruckApi.getCarList for the bill and freight filters, AuthApi.getEnterpriseInfoByUserId for the company
 * account), answered from the session user's Wallet: recharge by transfer, withdrawals with the fee rule,
 * freight withdrawal per order, bills and their details, and the billing side of WeChat/Alipay payments,
 * whose orders stay unpaid (only Platform.payBillingOrder, the paying side, changes that).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class WalletArea implements Area {
    static final String MEMBER = "/member-service/member/restful/";

    @Override
    public void register(Routes r) {
        r.post(MEMBER + "serviceFeeCalculation", WalletArea::serviceFee);
        r.post(MEMBER + "Recharge", WalletArea::transferRecharge);
        r.post(MEMBER + "insertWithdraw", WalletArea::withdraw);
        r.post(MEMBER + "orderInsertWithdraw", WalletArea::freightWithdraw);
        r.post(MEMBER + "getOrderWithdrawByTradeNo", WalletArea::payoutOrders);
        r.post("/trade-service/tradeUseCar/getOrderWithDrawList", WalletArea::freightList);
        r.post("/trade-service/businessDealDetail/selectDetailByVehicleAndTradeType", WalletArea::bills);
        r.post("/trade-service/businessDealDetail/selectTradeDetailByTradeNo", WalletArea::bill);
        r.post("/trade-service/tradeOrder/getOrderByTradeNo", WalletArea::billOrderNo);
        r.post("/trade-service/tradeUseCar/getUseCarByTradeNo", WalletArea::billUseCarNo);
        r.post("/base-service/base/restful/company/selectCompanyById", c -> Reply.ok(Wallet.of(c.store).receivingAccount));
        r.post("/member-service/weChat/paymentAPP", c -> billing(c, "1"));
        r.post("/member-service/alipay/recharge", c -> billing(c, "2"));
    }

    /** WalletApi.getServiceFee(userId, userType) -> CalculateMoneyResult {balance, rate, rateAmount} */
    static JsonElement serviceFee(Call c) {
        Wallet w = Wallet.of(c.store);
        return Reply.ok(Json.obj("balance", w.balance(c.user), "rate", w.feeRate, "rateAmount", w.feeFreeAmount));
    }

    /** WalletApi.recharge(RechargeCompanyParams{userId, userMobile, userType, amount}) -> trade no. (bank transfer) */
    static JsonElement transferRecharge(Call c) {
        double amount = Json.num(c.json(), "amount", 0);
        if (amount <= 0) return Reply.fail("充值金额有误");
        return Reply.ok("提交成功", Json.str(Wallet.of(c.store).transferRecharge(c.user, amount), "tradeNo"));
    }

    /** WalletApi.insertWithdraw(CarryCashParams) -> trade no.; amount plus fee must be in the balance */
    static JsonElement withdraw(Call c) {
        JsonObject p = c.json();
        double amount = Json.num(p, "withdrawAmount", 0), fee = Json.num(p, "serviceCharge", 0);
        String cardNo = Json.str(p, "bankCardNo");
        if (amount < 1) return Reply.fail("提现金额不能小于1元");
        if (cardNo == null || cardNo.isEmpty()) return Reply.fail("请选择收款账户");
        Wallet w = Wallet.of(c.store);
        if (amount + fee > w.balance(c.user) + 0.005) return Reply.fail("账户余额不足");
        return Reply.ok("提交成功", Json.str(w.withdraw(c.user, amount, fee, cardNo, Json.str(p, "bankName")), "tradeNo"));
    }

    /** WalletApi.getOrderWithdrawList(OrderCarryParams{currentPage, pageSize, type, vehicleNo}) -> OrderCarryEntity */
    static JsonElement freightList(Call c) {
        JsonObject p = c.json();
        int type = (int) Json.num(p, "type", 0);
        String vehicleNo = Json.str(p, "vehicleNo");
        List<JsonObject> all = new ArrayList<>();
        JsonArray list = new JsonArray();
        double sum = 0;
        for (JsonObject f : Wallet.of(c.store).freightsOf(c.user)) {
            if (type != 0 && type != f.get("type").getAsInt()) continue;
            if (vehicleNo != null && !vehicleNo.isEmpty() && !vehicleNo.equals(Json.str(f, "vehicleNo"))) continue;
            all.add(f);
            list.add(f);
            sum += f.get("amount").getAsDouble();
        }
        return Reply.ok(Json.obj("pageInfo", Reply.page(all, (int) Json.num(p, "currentPage", 1), (int) Json.num(p, "pageSize", 20)),
                "list", list, "allAmount", Wallet.cents(sum)));
    }

    /** WalletApi.insertOrderWithdraw(OrderCarryCashParams): "8888" when an order's freight is on hold */
    static JsonElement freightWithdraw(Call c) {
        JsonObject p = c.json();
        if (c.user.tradePassword == null || !c.user.tradePassword.equals(Json.str(p, "transactionPassword"))) {
            return Reply.fail("交易密码错误");
        }
        String cardNo = Json.str(p, "bankCardNo");
        if (cardNo == null || cardNo.isEmpty()) return Reply.fail("请选择收款账户");
        Wallet w = Wallet.of(c.store);
        List<JsonObject> items = new ArrayList<>();
        for (String list : new String[]{"orderList", "useCarList"}) {
            if (!p.has(list) || !p.get(list).isJsonArray()) continue;
            for (JsonElement e : p.getAsJsonArray(list)) {
                String id = Json.str(e.getAsJsonObject(), "orderList".equals(list) ? "orderId" : "useCarId");
                JsonObject f = w.freight(id);
                if (f == null || f.get("withdrawn").getAsBoolean() || !c.user.id.equals(Json.str(f, "userId"))) {
                    return Reply.fail("订单不可提现");
                }
                if (f.get("held").getAsBoolean()) {
                    return Reply.fail("8888", "订单" + Json.str(f, "infoNo") + "的运费存在异常，请联系客服处理");
                }
                items.add(f);
            }
        }
        if (items.isEmpty()) return Reply.fail("请选择提现订单");
        return Reply.ok("提交成功", Json.str(w.withdrawFreight(c.user, items, cardNo, Json.str(p, "bankName")), "tradeNo"));
    }

    /** WalletApi.getBillList(BillListParams{vehicleId, tradeType, currentPage, pageSize}) -> ResposeResult<BillEntity> */
    static JsonElement bills(Call c) {
        JsonObject p = c.json();
        String vehicleId = Json.str(p, "vehicleId"), type = Json.str(p, "tradeType");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : Wallet.of(c.store).billsOf(c.user)) {
            if (vehicleId != null && !vehicleId.isEmpty() && !vehicleId.equals(Json.str(b, "vehicleId"))) continue;
            if (type != null && !type.isEmpty() && !type.equals(Json.str(b, "tradeType"))) continue;
            out.add(b);
        }
        return Reply.ok(Reply.page(out, (int) Json.num(p, "currentPage", 1), (int) Json.num(p, "pageSize", 15)));
    }

    private static JsonObject myBill(Call c) {
        JsonObject b = Wallet.of(c.store).bill(c.param("tradeNo", ""));
        return b != null && c.user.id.equals(Json.str(b, "userId")) ? b : null;
    }

    /** WalletApi.getTradeDetailByTradeNo(tradeNo) -> BillEntity */
    static JsonElement bill(Call c) {
        JsonObject b = myBill(c);
        return b == null ? Reply.fail("交易不存在") : Reply.ok(b);
    }

    /** WalletApi.getOrderWithdrawByTradeNo(tradeNo) -> List<OrderCarryItem> of a freight payout */
    static JsonElement payoutOrders(Call c) {
        JsonObject b = myBill(c);
        return b == null || !b.has("orders") ? Reply.fail("交易不存在") : Reply.ok(b.get("orders"));
    }

    /** WalletApi.getOrderByTradeNo(tradeNo, userType) -> OrderNoResult of an order's freight bill */
    static JsonElement billOrderNo(Call c) {
        JsonObject b = myBill(c);
        return b == null || Json.str(b, "orderNo") == null ? Reply.fail("订单不存在") : Reply.ok(Json.obj("orderNo", Json.str(b, "orderNo")));
    }

    /** RouteApi.getUseCarByTradeNo(tradeNo, tradeType) -> RouteOrderEntity {useCarNo} of a booking's bill */
    static JsonElement billUseCarNo(Call c) {
        JsonObject b = myBill(c);
        return b == null || Json.str(b, "useCarNo") == null ? Reply.fail("用车单不存在") : Reply.ok(Json.obj("useCarNo", Json.str(b, "useCarNo")));
    }

    /** PayApi.payWechatApp / payAlipayRecharge(PayParamas): opens an unpaid billing order */
    static JsonElement billing(Call c, String channel) {
        JsonObject p = c.json();
        double amount = Json.num(p, "amount", 0);
        if (amount <= 0) return Reply.fail("支付金额有误");
        JsonObject o = Wallet.of(c.store).openBilling(c.user, channel, amount, Json.str(p, "tradeNumber"), Json.str(p, "subject"));
        String no = Json.str(o, "tradeNo");
        if ("1".equals(channel)) {
            // Unlike a real WeChat Pay prepay reply, these fields are made up here: prepayid is
            // the billing trade number, partnerid is a fixed text, and noncestr and sign are hex
            // hash codes of the trade number and of the trade number plus amount, not signatures
            // from WeChat Pay.
            return Reply.ok(Json.obj("partnerid", "stand-in-mch", "prepayid", no, "packagevalue", "Sign=WXPay",
                    "noncestr", Integer.toHexString(no.hashCode()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", Integer.toHexString((no + amount).hashCode())));
        }
        // Unlike a real Alipay order string, this one carries a fixed app_id and a fixed sign text
        // rather than a signature, and its subject is taken from tradeNumber rather than from
        // subject.
        return Reply.ok("app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                + "{\"out_trade_no\":\"" + no + "\",\"total_amount\":\"" + Wallet.cents(amount) + "\",\"subject\":\""
                + Json.str(p, "tradeNumber") + "\"}&sign=stand-in");
    }
}
