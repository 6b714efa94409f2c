/*
 * Tests how PayCashDepositActivity handles the ways paying a deposit can fail. open() logs in,
 * seeds the deposit wallet, books a route whose deposit is 216, starts the screen and waits for
 * the balance to show. pay() taps Next, types the trade password into the dialog, and waits for
 * both the pay request and the result dialog.
 */
package com.ralmelin.carowner.route.ordermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.wallet.recharge.RechargeActivity;
import com.ralmelin.carowner.route.RouteTestBase;

import org.junit.Test;

/** PayCashDepositActivity: the refusals paying a deposit rests on. */
public class PayCashDepositTest extends RouteTestBase {
    /**
     * Set by open() and read afterwards by the tests that check the booking's status.
     */
    private String booking;

    private Activity open(double balance) {
        logInOwner();
        platform.seedDepositWallet(PHONE, balance);
        booking = book(addRoute(1, "2030-06-10", "2030-06-12"));
        PayCashDepositActivity.start(host(), order(booking));
        Activity pay = start(nextStarted());
        // Waits for the balance with two decimals, for example 100 shown as "100.00".
        waitFor(() -> text(pay, R.id.tv_wallet_pay).contains(String.format("%.2f", balance)));
        return pay;
    }

    private void pay(Activity a, String password) {
        click(a, R.id.bt_next);
        typeInDialog(R.id.paypop_password_et, password);
        // The wait ends only when the pay request was made and a dialog with a content view is
        // showing.
        waitFor(() -> platform.calls().contains("POST /trade-service/tradeUseCar/useCarPayDeposit") && dialog().findViewById(R.id.content) != null);
    }

    /** A balance below the deposit: Next only says so, the note offers a recharge with the balance. */
    @Test
    public void balanceBelowTheDeposit() {
        // A balance of 100 is below the 216 deposit, so Next only toasts and no pay request is
        // sent.
        Activity a = open(100);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_wallet_note).getVisibility());
        click(a, R.id.bt_next);
        assertEquals(a.getString(R.string.you_account_no_money), lastToast());
        click(a, R.id.tv_wallet_note);
        Intent recharge = nextStarted();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The recharge screen receives the current balance as its money extra.
        assertEquals(100.0, recharge.getDoubleExtra("money", 0), 0.001);
        assertFalse(platform.calls().contains("POST /trade-service/tradeUseCar/useCarPayDeposit"));
    }

    /** "0021": the wallet no longer covers the deposit when paying: offer to recharge. */
    @Test
    public void walletShortWhenPaying() {
        Activity a = open(500);
        // Lowering the wallet after the screen showed 500 lets the screen go ahead, and the
        // refusal then comes from the platform.
        platform.seedDepositWallet(PHONE, 100);
        pay(a, PASSWORD);
        assertEquals(a.getString(R.string.you_account_no_money), dialogText(R.id.content));
        confirm();
        assertEquals(RechargeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A refused payment leaves the booking in status "3".
        assertEquals("3", str(booking(booking), "status"));
    }

    /** "0022": the goods owner withdrew the booking meanwhile: say so and close. */
    @Test
    public void bookingWithdrawnMeanwhile() {
        Activity a = open(500);
        platform.goodsOwnerWithdraws(booking);
        pay(a, PASSWORD);
        assertEquals(a.getString(R.string.order_canceled2), dialogText(R.id.content));
        clickInDialog(R.id.confirm);
        assertTrue(a.isFinishing());
        // Closing after the withdrawal leaves the wallet at its 500.
        assertEquals(500.0, platform.depositWallet(PHONE), 0.001);
    }

    /** A wrong trade password: the stand-in's refusal in a dialog, nothing paid. */
    @Test
    public void wrongTradePassword() {
        Activity a = open(500);
        // A password other than PASSWORD, which logInOwner() stored hashed as the trade password.
        pay(a, "246802");
        assertEquals("交易密码错误", dialogText(R.id.content));
        assertEquals("3", str(booking(booking), "status"));
        assertFalse(a.isFinishing());
    }
}
