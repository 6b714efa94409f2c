/*
 * Checks withdrawals from the wallet's cash screen. A person pays a service fee on a large
 * withdrawal, and a company withdraws to its account with no fee taken from the balance. An amount
 * under one yuan is refused, and a wrong trade password leaves the balance and the bills
 * untouched. openCash and submit chain the wallet, the cash screen, the pay dialog and the
 * schedule screen.
 */
package com.ralmelin.carowner.module.wallet.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.dialog.PayPasswordDialog;
import com.ralmelin.carowner.module.wallet.WalletTestCase;

import org.junit.Test;

public class CarryCashTest extends WalletTestCase {

    /**
     * Goes through the wallet's cash row, so the wallet stays open underneath.
     */
    private Activity openCash() {
        click(openWallet(), R.id.rl_cash);
        return follow();
    }

    /**
     * Types the amount, confirms with PWD and follows to the schedule screen once it starts. It
     * suits only amounts that are expected to go through.
     */
    private Activity submit(Activity cash, String amount) {
        type(cash, R.id.carrycash_et, amount);
        click(cash, R.id.next);
        typePassword(PWD);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return follow();
    }

    /** K3: a person withdraws above the free quota to the bank card: the fee is shown, charged and scheduled. */
    @Test
    public void withdrawToTheBankCardWithTheServiceFee() {
        owner("1", true, 10000);
        platform.addBankCard(PHONE, "6222020000007890", "张三");
        Activity cash = openCash();
        // Each wait covers one asynchronous load, the last being the fee calculation call to the
        // platform. The idle then lets its reply land before the amount is typed.
        waitFor(() -> text(cash, R.id.bank_name).endsWith("(7890)"));
        waitFor(() -> text(cash, R.id.carrycash_balance_tv).contains("10000.00"));
        waitFor(() -> platform.calls().toString().contains("serviceFeeCalculation"));
        idleMs(300);
        type(cash, R.id.carrycash_et, "6000");
        // For 6000 the fee hint reads 10.00.
        assertTrue(text(cash, R.id.carrycash_balance_tv).contains("10.00"));
        click(cash, R.id.next);
        // The pay dialog shows the amount with a thousands separator.
        assertEquals("6,000.00", text(shown(PayPasswordDialog.class), R.id.paypop_money_tv));
        typePassword(PWD);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity schedule = follow();

        waitFor(() -> "6,000.00".equals(text(schedule, R.id.cash_amount)));
        assertEquals("中国工商银行(7890)", text(schedule, R.id.tv1));
        assertEquals("10.00", text(schedule, R.id.tv3));
        assertEquals(app.getString(R.string.dealing), text(schedule, R.id.status_money));
        JsonObject bill = platform.bills(PHONE).get(0);
        // The trade number on the schedule screen matches the bill the platform recorded.
        assertEquals(text(schedule, R.id.tv4), bill.get("tradeNo").getAsString());
        assertEquals("6222020000007890", bill.get("bankCardNo").getAsString());
        // 3990 = 10000 - 6000 - 10, so the fee is taken from the balance along with the amount.
        assertEquals(3990, balance(), 0);
    }

    /** K3: a company withdraws to its company account. */
    @Test
    public void companyWithdrawsToItsAccount() {
        owner("2", true, 3000);
        platform.certifyCompany(PHONE, "快运物流有限公司", "中国银行上海分行", "6216610000012345");
        Activity cash = openCash();
        // A company's target is its account, labelled with the last four digits of
        // 6216610000012345.
        waitFor(() -> text(cash, R.id.bank_name).equals("企业公户(2345)"));
        Activity schedule = submit(cash, "2500");
        waitFor(() -> "2,500.00".equals(text(schedule, R.id.cash_amount)));
        assertEquals("中国银行上海分行(2345)", text(schedule, R.id.tv1));
        // 500 = 3000 - 2500, so no fee is taken here.
        assertEquals(500, balance(), 0);
    }

    /**
     * 0.5 is below the minimum, so tapping next shows a CancelDialog with the too-little message.
     */
    @Test
    public void lessThanOneYuanIsRefused() {
        owner("1", true, 800);
        Activity cash = openCash();
        type(cash, R.id.carrycash_et, "0.5");
        click(cash, R.id.next);
        assertEquals(app.getString(R.string.cash_too_little_money), text(shown(CancelDialog.class), R.id.content));
    }

    /**
     * The pay dialog still opens, but the wrong password 246802 yields the error toast, no bill
     * and a balance still at 3000.
     */
    @Test
    public void aWrongTradePasswordWithdrawsNothing() {
        owner("2", true, 3000);
        Activity cash = openCash();
        type(cash, R.id.carrycash_et, "1000");
        click(cash, R.id.next);
        typePassword("246802");
        waitFor(() -> "交易密码错误".equals(lastToast()));
        assertTrue(platform.bills(PHONE).isEmpty());
        assertEquals(3000, balance(), 0);
    }
}
