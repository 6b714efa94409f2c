/*
 * Resets a forgotten trade password for a person-certified owner and for a company-certified
 * owner. owner registers the account with a known hashed password. enterSmsCode types the code the
 * platform sent. newPassword types the same password on both password screens and returns the
 * success page. Each test chains these steps: SMS code, identity proof, new password. The person
 * test gets to the reset screen through settings, while the company test starts it directly with
 * user_phone.
 */
package com.ralmelin.carowner.module.setting.accountandsafe.findpwd;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.bankcard.addverify.SetPwdTwoActivity;
import com.ralmelin.carowner.module.login.FindAccountSuccessActivity;
import com.ralmelin.carowner.module.login.SetPwdActivity;
import com.ralmelin.carowner.module.login.UserSteps;
import com.ralmelin.carowner.module.login.VerifyCodeActivity;
import com.ralmelin.carowner.module.login.dontgetverifycode.PersonVerifyActivity;
import com.ralmelin.carowner.module.login.dontgetverifycode.VerifyCompanyActivity;
import com.ralmelin.carowner.module.setting.SettingActivity;
import com.ralmelin.carowner.module.setting.accountandsafe.AccountAndSafeActivity;
import com.ralmelin.carowner.utils.MD5Utils;

import org.junit.Test;

public class ForgetTradePwdTest extends UserSteps {
    static final String PHONE = "13800000008";

    /**
     * The old password is stored under the platform lock, hashed with MD5Utils.MD5(…, "2"), the
     * same form the assertions compare against.
     */
    private void owner(String tradePassword) {
        platform.registerOwner(PHONE, IMEI);
        synchronized (platform.lock()) {
            platform.user(PHONE).tradePassword = MD5Utils.MD5(tradePassword, "2");
        }
    }

    /** Types the SMS code the phone received into the code screen the app opened. */
    private void enterSmsCode() {
        VerifyCodeActivity verify = follow(VerifyCodeActivity.class);
        waitFor(() -> platform.lastSmsCode(PHONE) != null);
        type(verify, R.id.verify_code, platform.lastSmsCode(PHONE));
    }

    /** Enters the new password twice and returns the success page. */
    private FindAccountSuccessActivity newPassword(Intent first, String password) {
        // The caller has already awaited the SetPwdActivity intent. Typing on the first screen is
        // enough to move to the second one, which follow picks up.
        SetPwdActivity one = (SetPwdActivity) start(first);
        type(one, R.id.et_pwd, password);
        SetPwdTwoActivity two = follow(SetPwdTwoActivity.class);
        type(two, R.id.et_pwd, password);
        return (FindAccountSuccessActivity) start(awaitStarted(FindAccountSuccessActivity.class));
    }

    /** A personally certified owner resets the trade password: SMS code, ID number and bank card, new password twice. */
    @Test
    public void personResetsTheTradePasswordWithIdAndBankCard() {
        owner("135790");
        platform.certifyPersonIdentity(PHONE, "11010519491231002X", "6222020200112345678");
        logIn(PHONE);
        SettingActivity setting = start(SettingActivity.class, null);
        tap(setting, R.id.account_and_safe);
        AccountAndSafeActivity safe = follow(AccountAndSafeActivity.class);
        tap(safe, R.id.find_trade_pwd);
        ForgetTradePwdActivity forget = follow(ForgetTradePwdActivity.class);
        tap(forget, R.id.bt_next);
        enterSmsCode();

        PersonVerifyActivity person = (PersonVerifyActivity) start(awaitStarted(PersonVerifyActivity.class));
        type(person, R.id.et_card, "6222020200112345678");
        // The ID is typed with a lowercase x but was certified with an uppercase X. For the flow
        // to succeed, the check has to accept either case.
        type(person, R.id.et_idno, "11010519491231002x");
        tap(person, R.id.tv_next);
        FindAccountSuccessActivity done = newPassword(awaitStarted(SetPwdActivity.class), "246801");
        assertEquals("找回成功", text(done, R.id.tv_status));
        // The new hash replaces the one made from 135790.
        assertEquals(MD5Utils.MD5("246801", "2"), platform.user(PHONE).tradePassword);
        tap(done, R.id.go_login);
        expect(AccountAndSafeActivity.class);
    }

    /** A company owner proves the company with its bank account and credit code instead. */
    @Test
    public void companyResetsTheTradePasswordWithAccountAndCreditCode() {
        owner("135790");
        platform.certifyCompanyIdentity(PHONE, "110012345678901", "91110108MA01234567");
        logIn(PHONE);
        // Started directly with user_phone, skipping settings and Account & security.
        ForgetTradePwdActivity forget = start(ForgetTradePwdActivity.class,
                new Intent(app, ForgetTradePwdActivity.class).putExtra("user_phone", PHONE));
        tap(forget, R.id.bt_next);
        enterSmsCode();

        VerifyCompanyActivity company = (VerifyCompanyActivity) start(awaitStarted(VerifyCompanyActivity.class));
        // The company is proven with the same account number and credit code it was certified
        // with.
        type(company, R.id.et_card, "110012345678901");
        type(company, R.id.et_identity_code, "91110108MA01234567");
        tap(company, R.id.tv_next);
        FindAccountSuccessActivity done = newPassword(awaitStarted(SetPwdActivity.class), "246801");
        assertEquals("找回成功", text(done, R.id.tv_status));
        assertEquals(MD5Utils.MD5("246801", "2"), platform.user(PHONE).tradePassword);
    }
}
