/*
 * Drives the personal and company identity checks against an identity certified for PHONE, then
 * enters details that don't match it and checks that each is refused and that no next screen
 * starts. The personal check runs twice on one screen: first with a number that fails the format
 * check, then with a well-formed number and the wrong card.
 */
package com.ralmelin.carowner.module.login.dontgetverifycode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.login.UserSteps;

import org.junit.Test;

public class IdentityCheckTest extends UserSteps {
    static final String PHONE = "13800000015";

    /** A malformed ID number is refused on the device; an ID and card that aren't the certified ones are refused by the platform. */
    @Test
    public void personCheckRefusesMalformedOrWrongIdentity() {
        platform.registerOwner(PHONE, IMEI);
        // The certified pair that the later input is compared against.
        platform.certifyPersonIdentity(PHONE, "11010519491231002X", "6222020200112345678");
        PersonVerifyActivity person = start(PersonVerifyActivity.class,
                new Intent(app, PersonVerifyActivity.class).putExtra("user_phone", PHONE));
        type(person, R.id.et_card, "6222020200112345678");
        // Differs from the certified number only in its last character, and that is enough for the
        // format toast to appear.
        type(person, R.id.et_idno, "110105194912310021");
        tap(person, R.id.tv_next);
        assertEquals("请输入正确格式的身份证号码", lastToast());

        // The number is correct this time, so only the card differs; the refusal arrives
        // asynchronously, which is why this uses waitFor rather than an immediate assertEquals.
        type(person, R.id.et_idno, "11010519491231002X");
        type(person, R.id.et_card, "6222020200187654321");
        tap(person, R.id.tv_next);
        waitFor(() -> "身份证号或银行卡号与认证信息不符".equals(lastToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A company account or credit code that isn't the certified one is refused. */
    @Test
    public void companyCheckRefusesWrongCompany() {
        platform.registerOwner(PHONE, IMEI);
        platform.certifyCompanyIdentity(PHONE, "110012345678901", "91110108MA01234567");
        VerifyCompanyActivity company = start(VerifyCompanyActivity.class,
                new Intent(app, VerifyCompanyActivity.class).putExtra("user_phone", PHONE));
        // The account differs from the certified one only in its last digit while the credit code
        // matches, so a mismatch in one field alone raises the dialog.
        type(company, R.id.et_card, "110012345678902");
        type(company, R.id.et_identity_code, "91110108MA01234567");
        tap(company, R.id.tv_next);
        awaitDialog("对公账户或统一社会信用代码与认证信息不符");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
