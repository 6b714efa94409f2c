/*
 * Checks the trade-password step that a personally certified owner goes through when changing
 * phone. Setup stores the MD5 form of 135790 on the platform, logs in and taps next on the
 * change-phone screen, which for this owner opens the trade password screen directly. Each test
 * then types six digits, which submits them without a further tap.
 */
package com.ralmelin.carowner.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.setting.accountandsafe.ChangePhoneNowActivity;
import com.ralmelin.carowner.utils.MD5Utils;

import org.junit.Before;
import org.junit.Test;

public class TradePwdTest extends UserSteps {
    static final String PHONE = "13800000009";
    private TradePwdActivity tradePwd;

    @Before
    public void personalOwnerChangingPhone() {
        platform.registerOwner(PHONE, IMEI);
        platform.certifyPersonIdentity(PHONE, "11010519491231002X", "6222020200112345678");
        synchronized (platform.lock()) {
            // This is the same MD5 form that the request checked in the first test must carry, so
            // the platform accepts 135790.
            platform.user(PHONE).tradePassword = MD5Utils.MD5("135790", "2");
        }
        logIn(PHONE);
        ChangePhoneNowActivity changePhone = start(ChangePhoneNowActivity.class, null);
        tap(changePhone, R.id.bt_next);
        tradePwd = follow(TradePwdActivity.class);
    }

    /** Changing the phone, a personally certified owner proves it is them with the trade password. */
    @Test
    public void tradePasswordLeadsToTheNewPhone() {
        type(tradePwd, R.id.et_pwd, "135790");
        awaitStarted(SetNewPhoneActivity.class);
        assertTrue(platform.calls().contains("POST /member-service/member/restful/car/user/exclude/transactionPasswordLogin?mobile="
                + PHONE + "&transactionPassword=" + MD5Utils.MD5("135790", "2")));
    }

    /** A wrong trade password is refused: the message shows and the digits are cleared for another try. */
    @Test
    public void wrongTradePasswordIsRefused() {
        // Six digits other than the stored password: the platform's refusal shows as a toast and
        // the field is emptied.
        type(tradePwd, R.id.et_pwd, "975310");
        waitFor(() -> "交易密码错误".equals(lastToast()));
        assertEquals("", text(tradePwd, R.id.et_pwd));
    }
}
