package com.ralmelin.carowner.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.dialog.VerifyCodeDialog;
import com.ralmelin.carowner.utils.CodeUtils;
import com.ralmelin.carowner.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class VerifyCodeTest extends UserSteps {
    static final String PHONE = "13800000012";

    private VerifyCodeActivity open(String verifyType) {
        VerifyCodeActivity verify = start(VerifyCodeActivity.class, new Intent(app, VerifyCodeActivity.class)
                .putExtra("user_phone", PHONE).putExtra("verify_type", verifyType));
        waitFor(() -> platform.lastSmsCode(PHONE) != null);
        return verify;
    }

    /** A code the phone did not receive: the digits differ from the one sent. */
    private String wrongCode() {
        String code = platform.lastSmsCode(PHONE);
        return (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1);
    }

    /** At login, each wrong code is refused; after three, the next code must first pass the image captcha, then logs in. */
    @Test
    public void threeWrongCodesAtLoginAskForTheImageCaptcha() {
        platform.registerOwner(PHONE, "860000000000999");
        VerifyCodeActivity verify = open("1");
        for (int i = 1; i <= 3; i++) {
            type(verify, R.id.verify_code, wrongCode());
            waitFor(() -> "验证码错误".equals(lastToast()));
            ShadowToast.reset();
        }
        assertEquals(null, platform.token(PHONE));
        type(verify, R.id.verify_code, platform.lastSmsCode(PHONE));
        assertTrue(dialog() instanceof VerifyCodeDialog);
        ((TextView) dialog().findViewById(R.id.et_weight)).setText("????");
        tapDialog(R.id.button_confirm);
        assertEquals("图形验证码错误", lastToast());
        ((TextView) dialog().findViewById(R.id.et_weight)).setText(CodeUtils.getInstance().getCode());
        tapDialog(R.id.button_confirm);
        assertFalse(dialog().isShowing());
        waitFor(verify::isFinishing);
        assertEquals(platform.token(PHONE), SPUtils.get(app, "token", ""));
    }

    /** In the SMS check before a password reset, a wrong code is refused and the boxes are cleared for another. */
    @Test
    public void wrongCodeInTheCheckIsRefused() {
        platform.registerOwner(PHONE, IMEI);
        platform.certifyPersonIdentity(PHONE, "11010519491231002X", "6222020200112345678");
        logIn(PHONE);
        VerifyCodeActivity verify = open("3");
        type(verify, R.id.verify_code, wrongCode());
        waitFor(() -> text(verify, R.id.verify_code).isEmpty());
        assertEquals("验证码错误", lastToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
