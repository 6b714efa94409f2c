package com.ralmelin.carowner.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.dialog.VerifyCodeDialog;
import com.ralmelin.carowner.module.login.dontgetverifycode.PersonVerifyActivity;
import com.ralmelin.carowner.utils.CodeUtils;

import org.junit.Test;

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

    /** Logging in with a wrong SMS code shows the refusal and stays. */
    @Test
    public void wrongCodeAtLoginIsRefused() {
        platform.registerOwner(PHONE, "860000000000999");
        VerifyCodeActivity verify = open("1");
        type(verify, R.id.verify_code, wrongCode());
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertFalse(verify.isFinishing());
        assertEquals(null, platform.token(PHONE));
    }

    /** After three wrong codes the next one must pass the image captcha first; a wrong captcha is refused. */
    @Test
    public void threeWrongCodesAskForTheImageCaptcha() {
        platform.registerOwner(PHONE, IMEI);
        platform.certifyPerson(PHONE, "11010519491231002X", "6222020200112345678");
        logIn(PHONE);
        VerifyCodeActivity verify = open("3");
        for (int i = 1; i <= 3; i++) {
            type(verify, R.id.verify_code, wrongCode());
            waitFor(() -> text(verify, R.id.verify_code).isEmpty());
        }
        type(verify, R.id.verify_code, platform.lastSmsCode(PHONE));
        assertTrue(dialog() instanceof VerifyCodeDialog);
        ((android.widget.TextView) dialog().findViewById(R.id.et_weight)).setText("????");
        tapDialog(R.id.button_confirm);
        assertEquals("图形验证码错误", lastToast());
        ((android.widget.TextView) dialog().findViewById(R.id.et_weight)).setText(CodeUtils.getInstance().getCode());
        tapDialog(R.id.button_confirm);
        assertFalse(dialog().isShowing());
        awaitStarted(PersonVerifyActivity.class);
    }
}
