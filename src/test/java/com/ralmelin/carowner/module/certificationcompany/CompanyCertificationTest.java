/*
 * Tests company certification across its three screens, the name check, the details form and the
 * image uploads, ending on the success page. The main test then reads what the platform stored and
 * checks each field, the three image keys and the user's status; the other tests check the
 * refusals the first two screens make before any next screen starts.
 */
package com.ralmelin.carowner.module.certificationcompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.certificationperson.CertifyTestCase;
import com.ralmelin.carowner.utils.SPUtils;

import org.junit.Test;

import backend.Json;

public class CompanyCertificationTest extends CertifyTestCase {
    static final String PHONE = "13800000031";
    static final String COMPANY = "杭州远航物流有限公司";

    /** Company name check, details, licence/permit/letter images: the success page. */
    @Test
    public void companyCertificationReachesSuccessPage() throws Exception {
        platform.registerOwner(PHONE, IMEI);
        logIn(PHONE);
        Activity name = start(CompanyNameActivity.class, new Intent(app, CompanyNameActivity.class));
        type(name, R.id.et_name, COMPANY);
        click(name, R.id.tv_next);

        // The name screen moves on only after the server has checked the name, so this waits for
        // the started activity rather than taking it at once.
        Activity info = start(awaitStarted());
        assertEquals(COMPANY, text(info, R.id.company_name));
        // The credit code is typed in lower case and stored in upper case below, so the form
        // uppercases it before sending.
        type(info, R.id.company_no, "91330106ma2h1234x5");
        type(info, R.id.company_phone, "057188886666");
        type(info, R.id.company_address, "杭州市西湖区文三路100号");
        type(info, R.id.bank_name, "中国工商银行杭州分行");
        type(info, R.id.bank_no, "1202021234567890123");
        click(info, R.id.bt_next);

        Activity images = start(nextStarted());
        // Two images come from the camera and one from the gallery, so both capture paths feed the
        // upload; each label turns to upload_success_and_click_change once its upload is done, and
        // next is enabled after all three.
        takePhoto(images, R.id.iv_businesslicence, "licence");
        pickPhoto(images, R.id.iv_permit, "permit");
        takePhoto(images, R.id.iv_certification_letter, "letter");
        String done = app.getString(R.string.upload_success_and_click_change);
        waitFor(() -> done.equals(text(images, R.id.tv_businesslicenced)) && done.equals(text(images, R.id.tv_permit))
                && done.equals(text(images, R.id.tv_certification_letter)));
        assertTrue(images.findViewById(R.id.tv_next).isEnabled());
        click(images, R.id.tv_next);

        Activity success = start(awaitStarted());
        assertEquals(app.getString(R.string.look_at_slidding), text(success, R.id.tv_two));
        JsonObject sent = platform.certification(PHONE);
        assertEquals(COMPANY, Json.str(sent, "enterpriseName"));
        assertEquals("91330106MA2H1234X5", Json.str(sent, "enterpriseCreditCode"));
        assertEquals("057188886666", Json.str(sent, "registeredTel"));
        assertEquals("杭州市西湖区文三路100号", Json.str(sent, "registeredAddress"));
        assertEquals("中国工商银行杭州分行", Json.str(sent, "openingBank"));
        assertEquals("1202021234567890123", Json.str(sent, "openingBankAccount"));
        for (String image : new String[]{"businessLicenseImage", "openingPermitImage", "certificationLetterImage"}) {
            // Each stored image value is the image URL base followed by the storage key, so
            // cutting off imageUrl("")'s length leaves the key, which must sit under
            // certification/car/enterprise/ and exist on the platform.
            String key = Json.str(sent, image).substring(imageUrl("").length());
            assertTrue(key, key.startsWith("certification/car/enterprise/") && platform.file(key) != null);
        }
        assertEquals("1", platform.user(PHONE).authenticationStatus);
        assertEquals("2", SPUtils.get(app, "attestation_type", ""));
    }

    /** Company name screen: a name too short is refused; a name another account certified gets "0001" and the notice. */
    @Test
    public void companyNameTooShortOrTakenIsRefused() {
        // Another account certifies the name first; the two-character 远航 keeps next disabled,
        // while the full name passes the local rule, is refused by the server with
        // company_verified_by_other, and starts no screen.
        platform.registerOwner("13800000032", null);
        platform.submitCompany("13800000032", COMPANY, "91330106MA2H1234X5");
        platform.registerOwner(PHONE, IMEI);
        logIn(PHONE);
        Activity name = start(CompanyNameActivity.class, new Intent(app, CompanyNameActivity.class));
        type(name, R.id.et_name, "远航");
        assertFalse(name.findViewById(R.id.tv_next).isEnabled());

        type(name, R.id.et_name, COMPANY);
        click(name, R.id.tv_next);
        waitFor(() -> app.getString(R.string.company_verified_by_other).equals(dialogText()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Company details screen: a credit code that is not 18 characters, and a short address, are refused. */
    @Test
    public void malformedCompanyDetailsAreRefused() {
        platform.registerOwner(PHONE, IMEI);
        logIn(PHONE);
        Intent intent = new Intent(app, EnterCompanyInfoActivity.class)
                .putExtra("company_name", COMPANY).putExtra("company_info_enter_status", "1");
        Activity info = start(EnterCompanyInfoActivity.class, intent);
        // This code is 17 characters, one short of 18, while 杭州市西湖区 is exactly six characters and
        // passes the address rule; once the code is fixed, the three-character 文三路 falls under the
        // six minimum.
        type(info, R.id.company_no, "91330106MA2H1234X");
        type(info, R.id.company_phone, "057188886666");
        type(info, R.id.company_address, "杭州市西湖区");
        type(info, R.id.bank_name, "中国工商银行杭州分行");
        type(info, R.id.bank_no, "1202021234567890123");
        click(info, R.id.bt_next);
        assertEquals("统一社会信用代码不符合规则", lastToast());

        type(info, R.id.company_no, "91330106MA2H1234X5");
        type(info, R.id.company_address, "文三路");
        click(info, R.id.bt_next);
        assertEquals("企业注册地址最小6位，最大45位", lastToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
