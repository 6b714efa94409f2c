/*
 * Checks that a logged-in owner can't move the account to a phone that already has one: the
 * refusal shows in a dialog and no screen opens.
 */
package com.ralmelin.carowner.module.login;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.ralmelin.carowner.R;

import org.junit.Test;

public class SetNewPhoneTest extends UserSteps {

    /** A new phone that already has an account is refused. */
    @Test
    public void phoneOfAnotherAccountIsRefused() {
        platform.registerOwner("13800000014", IMEI);
        // Registered with no device, only so that this number is taken.
        platform.registerOwner("13900000014", null);
        logIn("13800000014");
        SetNewPhoneActivity newPhone = start(SetNewPhoneActivity.class, null);
        type(newPhone, R.id.et_phone, "13900000014");
        tap(newPhone, R.id.tv_next);
        awaitDialog("该手机号已注册");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
