package com.ralmelin.carowner.module.oilcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.dialog.ConfirmDialog;
import com.ralmelin.carowner.dialog.PayTypeDialog;
import com.ralmelin.carowner.dialog.SelectCarDialog;
import com.ralmelin.carowner.module.wallet.WalletTestCase;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Covers an owner's oil card flows: listing bound cards, binding a card to a truck, unbinding, and
 * charging a card from the wallet or by Alipay. The helpers chain the screens in the order the app
 * opens them. openCards waits for the card list request. openCharge goes from the list to the
 * detail to the charge screen and picks the second amount. bind goes from the list through the
 * truck picker to the confirm dialog. seed gives each test the same two trucks with CARD_A on the
 * first, and the platform's records of cards, bills and billing orders are checked after each
 * action.
 */
public class OilCardTest extends WalletTestCase {
    private static final String CARD_A = "1000113300001111", CARD_B = "1000113300002222";

    /** An owner with two trucks, the first with oil card CARD_A. */
    private void seed(double balance) {
        owner("1", true, balance);
        platform.addPassedTruck(PHONE, "沪A12345");
        platform.addPassedTruck(PHONE, "沪B67890");
        platform.bindOilCard(PHONE, CARD_A, "沪A12345");
    }

    private Activity openCards() {
        Activity cards = start(new Intent(app, MyOilCardActivity.class));
        // The list's data is only there once the card list request has been made; row taps before
        // that would find an empty list.
        waitFor(() -> platform.calls().stream().anyMatch(c -> c.contains("listOilCardBind")));
        return cards;
    }

    private Activity openCharge() {
        // Taps the first card, CARD_A.
        tapRow(openCards(), R.id.recycler_oil_card, 0, 0);
        Activity detail = follow();
        click(detail, R.id.oilcarddetails_bt);
        Activity charge = follow();
        // The fee calculation must already have been requested when an amount is chosen, so that
        // the price shown reflects it.
        waitFor(() -> platform.calls().stream().anyMatch(c -> c.contains("serviceFeeCalculation")));
        idleMs(200);
        // The second amount option is 1500 of oil priced at 1425.00, which is 95 percent of its
        // value; the charge tests then pay this 1425.
        click(charge, R.id.rl_2);
        assertEquals("1425.00", text(charge, R.id.tv_money));
        // Leaves the pay-type dialog showing, so the caller can choose the wallet or Alipay.
        click(charge, R.id.tv_next);
        return charge;
    }

    /** M1: the drawer's value-added service lists the oil cards bound to the trucks. */
    @Test
    public void drawerListsMyOilCards() {
        seed(0);
        platform.bindOilCard(PHONE, CARD_B, "沪B67890");
        Activity cards = fromHomeDrawer(R.id.value_added_service);
        assertEquals(CARD_A, rowText(cards, R.id.recycler_oil_card, 0, R.id.tv_oil_card_no));
        assertEquals("沪A12345", rowText(cards, R.id.recycler_oil_card, 0, R.id.tv_oil_card_car));
        assertEquals(CARD_B, rowText(cards, R.id.recycler_oil_card, 1, R.id.tv_oil_card_no));
        assertEquals("沪B67890", rowText(cards, R.id.recycler_oil_card, 1, R.id.tv_oil_card_car));
    }

    private Activity bind(String cardNo) {
        click(openCards(), R.id.bt_add_oil_card);
        Activity binding = follow();
        // The truck list arrives asynchronously in the activity's truckList field; opening the
        // picker before that field is set would show no trucks.
        waitFor(() -> ReflectionHelpers.getField(binding, "truckList") != null);
        click(binding, R.id.et_plantnumber);
        ListView trucks = shown(SelectCarDialog.class).findViewById(R.id.selectcarpopupwindow_listview);
        // Only one of the owner's two trucks is offered, because seed already bound CARD_A to
        // 沪A12345.
        assertEquals(1, trucks.getAdapter().getCount());
        trucks.getAdapter().getView(0, null, trucks).findViewById(R.id.item_choosebankcardpop_type_tv).performClick();
        idle();
        type(binding, R.id.et_oilcard, cardNo);
        click(binding, R.id.bindingcard);
        // Binding goes ahead only after the confirm dialog is accepted.
        shown(ConfirmDialog.class).findViewById(R.id.button_confirm).performClick();
        idle();
        return binding;
    }

    /** M2: a new card bound to the truck that has none, to the success page. */
    @Test
    public void bindACardToATruck() {
        seed(0);
        bind(CARD_B);
        // The success page starts after the bind request returns, so the test waits for a started
        // activity before following it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(BindOilCardSucessAcitvity.class, follow().getClass());
        // Index 1, because the new card comes after CARD_A in the owner's cards.
        JsonObject card = platform.oilCards(PHONE).get(1);
        assertEquals(CARD_B, card.get("subCardNo").getAsString());
        assertEquals("沪B67890", card.get("vehicleNo").getAsString());
    }

    @Test
    public void aCardBoundElsewhereIsRefused() {
        // Another user already holds CARD_B, so binding it here must fail.
        platform.registerOwner("13900000001", null);
        platform.addPassedTruck("13900000001", "苏E11111");
        platform.bindOilCard("13900000001", CARD_B, "苏E11111");
        seed(0);
        bind(CARD_B);
        waitFor(() -> showing(CancelDialog.class) != null);
        assertEquals("该油卡已被绑定", text(shown(CancelDialog.class), R.id.content));
        // The owner still has only CARD_A.
        assertEquals(1, platform.oilCards(PHONE).size());
    }

    /** M3: a card's detail and its unbinding. */
    @Test
    public void unbindACard() {
        seed(0);
        tapRow(openCards(), R.id.recycler_oil_card, 0, 0);
        Activity detail = follow();
        // The detail shows just the last four digits of CARD_A.
        assertEquals("1111", text(detail, R.id.oilcarddetails_number_tv));
        assertEquals("沪A12345", text(detail, R.id.tv_car));
        click(detail, R.id.title_right);
        shown(ConfirmDialog.class).findViewById(R.id.button_confirm).performClick();
        waitFor(() -> showing(CancelDialog.class) != null);
        assertEquals(app.getString(R.string.you_oilcard_delete_success), text(shown(CancelDialog.class), R.id.content));
        assertTrue(platform.oilCards(PHONE).isEmpty());
    }

    /** M4: 1500 of oil at the card's discount paid from the wallet with the trade password. */
    @Test
    public void chargeFromTheWallet() {
        seed(5000);
        openCharge();
        shown(PayTypeDialog.class).findViewById(R.id.layout_wallet).performClick();
        idle();
        typePassword(PWD);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity done = follow();
        assertEquals(SuccessChargeAcitvity.class, done.getClass());
        // The success page shows the oil value of 1500.00, not the 1425 paid.
        assertEquals("1500.00", text(done, R.id.tv_money));
        JsonObject bill = platform.bills(PHONE).get(0);
        assertEquals(5, bill.get("tradeType").getAsInt());
        assertEquals(CARD_A, bill.get("oilCardRechargeCardNo").getAsString());
        // 5000 minus the 1425 paid leaves 3575; a delta of 0 demands exactly that amount.
        assertEquals(3575, balance(), 0);
    }

    /** M4: paid by Alipay instead: the billing order stays unpaid and the app says so. */
    @Test
    public void chargeByAlipayStaysUnpaid() {
        seed(5000);
        openCharge();
        clockPastEarlierAlipayPayments();
        shown(PayTypeDialog.class).findViewById(R.id.layout_ali).performClick();
        // The Alipay payment does not complete, and the app reports the order as unpaid with this
        // toast.
        waitFor(() -> "订单支付失败".equals(lastToast()));
        List<JsonObject> orders = platform.billingOrders(PHONE);
        assertEquals("cheOilCard", orders.get(0).get("kind").getAsString());
        // The billing order points at the card's id, not at its number, and it carries the 1425
        // price.
        assertEquals(platform.oilCards(PHONE).get(0).get("id").getAsString(), orders.get(0).get("target").getAsString());
        assertEquals(1425, orders.get(0).get("amount").getAsDouble(), 0);
        // Nothing leaves the wallet when Alipay is chosen.
        assertEquals(5000, balance(), 0);
    }

    @Test
    public void aWrongTradePasswordChargesNothing() {
        seed(5000);
        openCharge();
        shown(PayTypeDialog.class).findViewById(R.id.layout_wallet).performClick();
        idle();
        typePassword("246802");
        waitFor(() -> "交易密码错误".equals(lastToast()));
        // A refused password leaves no bill at all.
        assertTrue(platform.bills(PHONE).isEmpty());
    }
}
