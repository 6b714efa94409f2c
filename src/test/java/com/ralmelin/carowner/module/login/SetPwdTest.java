/*
 * Checks the two checks on the set-password screens, where typing six digits is enough to trigger
 * them: a weak first entry, and a second entry that differs from the first. Each is refused with a
 * toast and a cleared field. The request path insertTransactionPassword is never called.
 */
package com.ralmelin.carowner.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.bankcard.addverify.SetPwdTwoActivity;

import org.junit.Test;

public class SetPwdTest extends UserSteps {
    static final String PHONE = "13800000013";

    /** A password of one repeated or running digit is refused; the second entry must repeat the first. */
    @Test
    public void weakOrMismatchedPasswordIsRefused() {
        SetPwdActivity first = start(SetPwdActivity.class, new Intent(app, SetPwdActivity.class)
                .putExtra("user_phone", PHONE).putExtra("pwd_type", "2"));
        type(first, R.id.et_pwd, "123456");
        assertEquals("密码格式错误，请重新输入", lastToast());
        assertEquals("", text(first, R.id.et_pwd));
        assertNull(shadowOf(app).getNextStartedActivity());

        // An accepted first entry opens the second-entry screen at once, with no tap.
        type(first, R.id.et_pwd, "135790");
        SetPwdTwoActivity second = follow(SetPwdTwoActivity.class);
        type(second, R.id.et_pwd, "135791");
        assertEquals("密码不一致，请重新输入", lastToast());
        assertEquals("", text(second, R.id.et_pwd));
        assertEquals(false, platform.calls().toString().contains("insertTransactionPassword"));
    }
}
