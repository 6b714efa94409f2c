/*
 * Tests the wallet recharge screen with three pay routes and two refusals. Account type "1" pays
 * through WeChat or Alipay, and type "2" pays by bank transfer. openRecharge creates the owner
 * with 100 as owner's third argument and opens recharge from the wallet. Each test then checks the
 * platform's billing orders or bills. It also checks that balance() stays at 100, because no route
 * here completes a payment.
 */
package com.ralmelin.carowner.module.wallet.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.ralmelin.carowner.OrderJobs;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.dialog.PayTypeDialog;
import com.ralmelin.carowner.module.wallet.WalletTestCase;
import com.ralmelin.carowner.module.wallet.cash.CarryCashScheduleActivity;

import org.junit.Test;

import java.util.List;

public class RechargeTest extends WalletTestCase {

    /**
     * type goes straight to owner(). The tests pass "1" for the pay-app routes and "2" for bank
     * transfer.
     */
    private Activity openRecharge(String type) {
        owner(type, true, 100);
        click(openWallet(), R.id.rl_charge);
        return follow();
    }

    /** K2: WeChat, the default pay type, is named before any is chosen; no WeChat app takes the payment. */
    @Test
    public void weChatIsTheNamedDefault() {
        Activity recharge = openRecharge("1");
        assertEquals(app.getString(R.string.pay_wechat), text(recharge, R.id.recharge_name));
        type(recharge, R.id.et_charge_amount, "300");
        click(recharge, R.id.next);
        // Without the WeChat app the screen only shows this dialog, so the platform gets no
        // billing order.
        assertEquals(app.getString(R.string.havent_install_wechat), OrderJobs.dialogText());
        assertTrue(platform.billingOrders(PHONE).isEmpty());
    }

    /** K2: Alipay opens an order with the stand-in's billing side, which its SDK leaves unpaid. */
    @Test
    public void alipayLeavesTheRechargeUnpaid() {
        Activity recharge = openRecharge("1");
        type(recharge, R.id.et_charge_amount, "300");
        // Choosing Alipay goes through PayTypeDialog's layout_ali. The recharge name then switches
        // from the WeChat default.
        click(recharge, R.id.rl_recharge_type);
        shown(PayTypeDialog.class).findViewById(R.id.layout_ali).performClick();
        assertEquals(app.getString(R.string.pay_ali), text(recharge, R.id.recharge_name));
        // The clock is moved before next is clicked, so the change is already in place when the
        // order is made.
        clockPastEarlierAlipayPayments();
        click(recharge, R.id.next);
        // The failure toast comes after the payment call returns, so the test waits for it instead
        // of asserting at once.
        waitFor(() -> "订单支付失败".equals(lastToast()));

        List<JsonObject> orders = platform.billingOrders(PHONE);
        assertEquals(1, orders.size());
        // The test expects channel "2" for this order. The amount is the typed 300, and the status
        // stays unpaid, which is why the balance is still 100.
        assertEquals("2", orders.get(0).get("channel").getAsString());
        assertEquals(300, orders.get(0).get("amount").getAsDouble(), 0);
        assertEquals("unpaid", orders.get(0).get("status").getAsString());
        assertEquals(100, balance(), 0);
    }

    /** K2: a company recharges by bank transfer: account details, trade password, the transfer's schedule. */
    @Test
    public void bankTransferShowsTheAccountAndItsSchedule() {
        Activity recharge = openRecharge("2");
        type(recharge, R.id.et_charge_amount, "500");
        click(recharge, R.id.next);
        Activity confirm = follow();
        // The payee account loads after the page opens, so the test waits for it before reading
        // the payee name.
        waitFor(() -> "121900000010001".equals(text(confirm, R.id.payee_account)));
        assertEquals("货运平台科技有限公司", text(confirm, R.id.payee));
        click(confirm, R.id.bt_next);
        typePassword(PWD);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity schedule = follow();
        assertEquals(CarryCashScheduleActivity.class, schedule.getClass());
        // The schedule page fills in its amount after it opens; 500 typed shows as 500.00.
        waitFor(() -> "500.00".equals(text(schedule, R.id.cash_amount)));
        assertEquals("对公转账", text(schedule, R.id.tv1));
        assertEquals(app.getString(R.string.dealing), text(schedule, R.id.status_money));

        JsonObject bill = platform.bills(PHONE).get(0);
        // The transfer bill is expected to have tradeType 1 and status 2, and its tradeNo is the
        // one the schedule page prints in tv2.
        assertEquals(1, bill.get("tradeType").getAsInt());
        assertEquals(2, bill.get("status").getAsInt());
        assertEquals(text(schedule, R.id.tv2), bill.get("tradeNo").getAsString());
        assertEquals(100, balance(), 0);
    }

    /**
     * Next with no amount typed is refused by toast before any billing order is opened.
     */
    @Test
    public void anEmptyAmountIsRefused() {
        Activity recharge = openRecharge("1");
        click(recharge, R.id.next);
        assertEquals("充值金额不能小于0", lastToast());
        assertTrue(platform.billingOrders(PHONE).isEmpty());
    }

    /**
     * A trade password other than PWD is refused after the check comes back, and bills stay empty,
     * so no transfer is recorded.
     */
    @Test
    public void aWrongTradePasswordSendsNoTransfer() {
        Activity recharge = openRecharge("2");
        type(recharge, R.id.et_charge_amount, "500");
        click(recharge, R.id.next);
        Activity confirm = follow();
        click(confirm, R.id.bt_next);
        typePassword("246802");
        waitFor(() -> "交易密码错误".equals(lastToast()));
        assertTrue(platform.bills(PHONE).isEmpty());
    }
}
