/*
 * Drives the wallet's bank card screens against the test platform: listing, adding with or without
 * a trade password, editing, unbinding and the server's refusals. Each test seeds accounts and
 * cards through platform calls, walks the screens, then checks both the screen and the cards the
 * platform stores for PHONE. openCards, enterCard and nextScreen chain one screen to the next, and
 * unbindFirst holds the unbind path two tests share.
 */
package com.ralmelin.carowner.module.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.dialog.ConfirmDialog;
import com.ralmelin.carowner.module.wallet.WalletTestCase;
import com.ralmelin.carowner.utils.MD5Utils;

import org.junit.Test;

import java.util.List;

public class BankCardTest extends WalletTestCase {

    /**
     * Returns the list only once the platform has logged a getBankCardList request, then idles
     * about 200 ms so the reply can fill the list before callers read rows or tap add.
     */
    private Activity openCards() {
        click(openWallet(), R.id.rl_bankcard);
        Activity cards = follow();
        waitFor(() -> platform.calls().stream().anyMatch(c -> c.contains("getBankCardList")));
        idleMs(200);
        return cards;
    }

    /** Types the card number and holder and taps next on the card number screen. */
    private void enterCard(Activity cardNo, String number, String holder) {
        type(cardNo, R.id.et_bank_card, number);
        type(cardNo, R.id.et_people, holder);
        click(cardNo, R.id.tv_next);
    }

    /**
     * Waits until some activity has been started, using peek so the intent stays queued for
     * follow(), then follows it; used after the trade password or the card form, where the next
     * screen may start some time after the tap.
     */
    private Activity nextScreen() {
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return follow();
    }

    /** L1: the wallet's bank card row lists the cards the account holds. */
    @Test
    public void listsTheCards() {
        owner("1", true, 0);
        platform.addBankCard(PHONE, "6222020000001234", "张三");
        platform.addBankCard(PHONE, "6217000000005678", "张三");
        Activity cards = openCards();
        assertEquals("1234", rowText(cards, R.id.recycle, 0, R.id.item_mybankcardnumber_tv2));
        assertEquals("中国工商银行", rowText(cards, R.id.recycle, 0, R.id.item_mybankcardname_tv));
        assertEquals("5678", rowText(cards, R.id.recycle, 1, R.id.item_mybankcardnumber_tv2));
        assertEquals(View.GONE, cards.findViewById(R.id.no_bank_card).getVisibility());
    }

    /** L2: with a trade password set, adding a card asks for it first. */
    @Test
    public void addACardWithTheTradePassword() {
        owner("1", true, 0);
        // Only the true passed to owner differs from the next test, and here the add tap goes to
        // the password prompt before the card-number screen appears.
        Activity cards = openCards();
        click(cards, R.id.tv_add);
        typePassword(PWD);
        Activity cardNo = nextScreen();
        enterCard(cardNo, "6222020000001234", "张三");
        Activity done = nextScreen();
        assertEquals(app.getString(R.string.add_success), text(done, R.id.second_title));
        JsonObject card = platform.bankCards(PHONE).get(0);
        assertEquals("6222020000001234", card.get("bankCardNo").getAsString());
        assertEquals("张三", card.get("name").getAsString());
    }

    /** L2: without a trade password, the user sets one (twice) and it is sent with the card. */
    @Test
    public void addACardSettingTheTradePassword() {
        owner("1", false, 0);
        Activity cards = openCards();
        click(cards, R.id.tv_add);
        // Without a trade password the card screen comes first, followed directly by the
        // set-password screen and its confirmation; the same password typed into both completes
        // the add.
        enterCard(follow(), "6217000000005678", "李四");
        Activity setPwd = follow();
        type(setPwd, R.id.et_pwd, PWD);
        Activity again = follow();
        type(again, R.id.et_pwd, PWD);
        Activity done = nextScreen();
        assertEquals(app.getString(R.string.add_success), text(done, R.id.second_title));
        assertEquals("6217000000005678", platform.bankCards(PHONE).get(0).get("bankCardNo").getAsString());
        // The user record is read under the platform's lock; the stored trade password must be
        // MD5Utils.MD5(PWD, "2"), the same hashing CertificationStatusTest uses to seed one.
        synchronized (platform.lock()) {
            assertEquals(MD5Utils.MD5(PWD, "2"), platform.user(PHONE).tradePassword);
        }
    }

    /** L3: the card's detail, edited after the trade password: the card is replaced. */
    @Test
    public void editACard() {
        owner("1", true, 0);
        String id = platform.addBankCard(PHONE, "6222020000001234", "张三");
        Activity cards = openCards();
        // After the trade password the card-number screen is reused for the edit; one card left
        // with the original id shows the card is replaced in place, its bank name following the
        // new number.
        tapRow(cards, R.id.recycle, 0, 0);
        Activity detail = follow();
        assertEquals("1234", text(detail, R.id.bankcarddetails_number_tv2));
        assertEquals("编辑绑定信息", text(detail, R.id.bankcarddetails_bt));
        click(detail, R.id.bankcarddetails_bt);
        typePassword(PWD);
        enterCard(nextScreen(), "6214830000009999", "张三");
        Activity done = nextScreen();
        assertEquals(app.getString(R.string.change_success), text(done, R.id.second_title));
        List<JsonObject> held = platform.bankCards(PHONE);
        assertEquals(1, held.size());
        assertEquals(id, held.get(0).get("id").getAsString());
        assertEquals("招商银行", held.get(0).get("bankName").getAsString());
    }

    /**
     * Opens the first card's detail, confirms the ConfirmDialog, idles so its action can run, then
     * enters the trade password; whether a success page or a refusal dialog follows is left to the
     * caller.
     */
    private Activity unbindFirst() {
        Activity cards = openCards();
        tapRow(cards, R.id.recycle, 0, 0);
        Activity detail = follow();
        assertEquals(app.getString(R.string.delete_bind), text(detail, R.id.tv_change));
        click(detail, R.id.tv_change);
        shown(ConfirmDialog.class).findViewById(R.id.button_confirm).performClick();
        idle();
        typePassword(PWD);
        return detail;
    }

    /** L3: one of two cards unbound after the confirmation and the trade password. */
    @Test
    public void unbindACard() {
        owner("1", true, 0);
        platform.addBankCard(PHONE, "6222020000001234", "张三");
        platform.addBankCard(PHONE, "6217000000005678", "张三");
        unbindFirst();
        Activity done = nextScreen();
        assertEquals(app.getString(R.string.delete_bind_success), text(done, R.id.second_title));
        List<JsonObject> held = platform.bankCards(PHONE);
        assertEquals(1, held.size());
        assertEquals("6217000000005678", held.get(0).get("bankCardNo").getAsString());
    }

    /**
     * A freight payout to the first card leaves a withdrawal under way for it; unbinding that card
     * is refused with the server's message in a CancelDialog and both cards stay stored.
     */
    @Test
    public void aCardWithAPayoutUnderWayCantBeUnbound() {
        owner("1", true, 0);
        platform.addPassedTruck(PHONE, "沪A12345");
        platform.addBankCard(PHONE, "6222020000001234", "张三");
        platform.addBankCard(PHONE, "6217000000005678", "张三");
        platform.earnFreight(PHONE, 1, "YD0301", "沪A12345", 800, null);
        platform.payoutFreight(PHONE, "6222020000001234", "YD0301");
        unbindFirst();
        waitFor(() -> showing(CancelDialog.class) != null);
        assertEquals("该银行卡有提现正在处理中，暂不能解绑", text(shown(CancelDialog.class), R.id.content));
        assertEquals(2, platform.bankCards(PHONE).size());
    }

    @Test
    public void onlyOneCardMayBeAdded() {
        owner("1", true, 0);
        platform.addBankCard(PHONE, "6222020000001234", "张三");
        Activity cards = openCards();
        click(cards, R.id.tv_add);
        assertEquals(app.getString(R.string.only_one_bank_card), text(shown(CancelDialog.class), R.id.content));
    }

    /**
     * The number is bound to another registered owner first, so sending it for this account is
     * refused with the server's message and this account stores no card.
     */
    @Test
    public void aCardBoundElsewhereIsRefused() {
        platform.registerOwner("13900000001", null);
        platform.addBankCard("13900000001", "6222020000001234", "王五");
        owner("1", true, 0);
        click(openCards(), R.id.tv_add);
        typePassword(PWD);
        enterCard(nextScreen(), "6222020000001234", "张三");
        waitFor(() -> showing(CancelDialog.class) != null);
        assertEquals("该银行卡已被绑定", text(shown(CancelDialog.class), R.id.content));
        assertTrue(platform.bankCards(PHONE).isEmpty());
    }

    /** L2 refusal with a new trade password: after the refusal the same password, entered again, sends the card again. */
    @Test
    public void aRefusedCardCanBeSentAgainWithTheNewPassword() {
        // After the refusal is dismissed the confirmation field is cleared and the same password
        // typed again; the test ends once the platform has logged a second insertBankCard call,
        // showing the retype resent the card.
        platform.registerOwner("13900000001", null);
        platform.addBankCard("13900000001", "6222020000001234", "王五");
        owner("1", false, 0);
        click(openCards(), R.id.tv_add);
        enterCard(follow(), "6222020000001234", "张三");
        type(follow(), R.id.et_pwd, PWD);
        Activity again = follow();
        type(again, R.id.et_pwd, PWD);
        waitFor(() -> showing(CancelDialog.class) != null);
        assertEquals("该银行卡已被绑定", text(shown(CancelDialog.class), R.id.content));
        shown(CancelDialog.class).dismiss();
        type(again, R.id.et_pwd, "");
        type(again, R.id.et_pwd, PWD);
        waitFor(() -> platform.calls().stream().filter(c -> c.contains("/driver/insertBankCard")).count() == 2);
    }
}
