/*
 * Stand-in for the app's backend (test sources only): the bank card calls (BankCardApi.getBankCardList,
 * insertBankCard, insertDriverBankCard, deleteBankCard), kept in the session user's Wallet. A card with an
 * id replaces that card; the "driver" insert also sets the trade password sent with the card; a card
 * a withdrawal is still being paid out to can't be unbound ("0001").
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class BankCardArea implements Area {
    static final String MEMBER = "/member-service/member/restful/";

    @Override
    public void register(Routes r) {
        r.post(MEMBER + "getBankCardList", BankCardArea::list);
        r.post(MEMBER + "insertBankCard", c -> insert(c, false));
        r.post(MEMBER + "driver/insertBankCard", c -> insert(c, true));
        r.post(MEMBER + "deleteFlagBankCard", BankCardArea::delete);
    }

    /** getBankCardList(userId) -> List<BankCardEntity> of the session user */
    static JsonElement list(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject card : Wallet.of(c.store).bankCardsOf(c.user)) list.add(card);
        return Reply.ok(list);
    }

    /** insertBankCard / insertDriverBankCard(BankCardEntity{id, userId, bankCardNo, name[, transactionPassword]}) */
    static JsonElement insert(Call c, boolean withPassword) {
        JsonObject p = c.json();
        String no = Json.str(p, "bankCardNo"), name = Json.str(p, "name"), id = Json.str(p, "id");
        if (no == null || !no.matches("\\d{15,19}")) return Reply.fail("银行卡号有误");
        if (name == null || name.isEmpty()) return Reply.fail("请输入持卡人姓名");
        Wallet w = Wallet.of(c.store);
        for (JsonObject card : w.bankCards) {
            if (no.equals(Json.str(card, "bankCardNo")) && !card.get("id").getAsString().equals(id)) {
                return Reply.fail("该银行卡已被绑定");
            }
        }
        if (withPassword) {
            String pwd = Json.str(p, "transactionPassword");
            if (pwd == null || pwd.isEmpty()) return Reply.fail("请设置交易密码");
            c.user.tradePassword = pwd;
        }
        JsonObject card = id == null || id.isEmpty() ? null : w.bankCard(id);
        if (card == null || !c.user.id.equals(Json.str(card, "userId"))) {
            if (id != null && !id.isEmpty()) return Reply.fail("银行卡不存在");
            w.addBankCard(c.user, no, name);
        } else {
            card.addProperty("bankCardNo", no);
            card.addProperty("bankName", Wallet.bankName(no));
            card.addProperty("name", name);
        }
        return Reply.ok("绑定成功", null);
    }

    /** deleteBankCard(id): "0001" while a withdrawal to it is being paid out */
    static JsonElement delete(Call c) {
        Wallet w = Wallet.of(c.store);
        JsonObject card = w.bankCard(c.param("id", ""));
        if (card == null || !c.user.id.equals(Json.str(card, "userId"))) return Reply.fail("银行卡不存在");
        if (w.withdrawalPending(Json.str(card, "bankCardNo"))) return Reply.fail("该银行卡有提现正在处理中，暂不能解绑");
        w.bankCards.remove(card);
        return Reply.ok("解绑成功", null);
    }
}
