/*
 * Stand-in for the app's backend (test sources only): the oil card calls (OilCardApi.listOilCardBind,
 * selectCarNoOil, saveOilCardBind, deleteOilCardBind, saveOilCardRecharge). One card per truck and a card
 * on one truck only; a card is charged from the wallet balance at the card's discount.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


final class OilCardArea implements Area {
    static final String BIND = "/member-service/member/oilCardBind/";

    @Override
    public void register(Routes r) {
        r.post(BIND + "listOilCardBind", OilCardArea::list);
        r.post(BIND + "saveOilCardBind", OilCardArea::bind);
        r.post(BIND + "deleteOilCardBind", OilCardArea::unbind);
        r.post("/member-service/memberCarVehicle/selectCarNoOil", OilCardArea::trucksWithoutCard);
        r.post("/member-service/member/oilCardRecharge/saveOilCardRecharge", OilCardArea::charge);
    }

    /** listOilCardBind(pageNum) -> OilCardResult {isLastPage, list} of the session user, 10 a page */
    static JsonElement list(Call c) {
        return Reply.ok(Reply.page(Wallet.of(c.store).oilCardsOf(c.user), c.intParam("pageNum", 1), 10));
    }

    /** selectCarNoOil() -> the user's passed trucks no oil card is bound to */
    static JsonElement trucksWithoutCard(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject t : c.store.trucksOf(c.user)) {
            if ("2".equals(Json.str(t, "status")) && cardOnTruck(c, Json.str(t, "id")) == null) list.add(t);
        }
        return Reply.ok(list);
    }

    private static JsonObject cardOnTruck(Call c, String truckId) {
        for (JsonObject card : Wallet.of(c.store).oilCardsOf(c.user)) {
            if (card.get("vehicleId").getAsString().equals(truckId)) return card;
        }
        return null;
    }

    /** saveOilCardBind(OilCardRequest{subCardNo, vehicleId, vehicleNo}) */
    static JsonElement bind(Call c) {
        JsonObject p = c.json();
        String no = Json.str(p, "subCardNo"), truckId = Json.str(p, "vehicleId");
        if (no == null || !no.matches("\\d{16}")) return Reply.fail("油卡卡号有误");
        JsonObject truck = null;
        for (JsonObject t : c.store.trucksOf(c.user)) {
            if (t.get("id").getAsString().equals(truckId)) truck = t;
        }
        if (truck == null) return Reply.fail("请选择车辆");
        Wallet w = Wallet.of(c.store);
        if (w.oilCardByNo(no) != null) return Reply.fail("该油卡已被绑定");
        if (cardOnTruck(c, truckId) != null) return Reply.fail("该车辆已绑定油卡");
        w.bindOilCard(c.user, no, truck);
        return Reply.ok("绑定成功", null);
    }

    /** deleteOilCardBind(id) */
    static JsonElement unbind(Call c) {
        Wallet w = Wallet.of(c.store);
        JsonObject card = w.oilCard(c.param("id", ""));
        if (card == null || !c.user.id.equals(Json.str(card, "userId"))) return Reply.fail("油卡不存在");
        w.oilCards.remove(card);
        return Reply.ok("解绑成功", null);
    }

    /** saveOilCardRecharge(ChargeOilCardParams{oilCardBindId, originalPrice, amount, discount}): paid from the balance */
    static JsonElement charge(Call c) {
        JsonObject p = c.json();
        Wallet w = Wallet.of(c.store);
        JsonObject card = w.oilCard(Json.str(p, "oilCardBindId"));
        if (card == null || !c.user.id.equals(Json.str(card, "userId"))) return Reply.fail("油卡不存在");
        double original = Json.num(p, "originalPrice", 0);
        double amount = Wallet.cents(original * card.get("discount").getAsDouble());
        if (original <= 0) return Reply.fail("请选择充值金额");
        if (amount > w.balance(c.user) + 0.005) return Reply.fail("账户余额不足");
        w.chargeOilCard(c.user, card, amount, "余额支付", true);
        return Reply.ok("充值成功", null);
    }
}
