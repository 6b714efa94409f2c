/*
 * Tests driver certification across the form (name, licence number and photo), the bank card page,
 * two trade-password pages and the status page. CertifyTestCase supplies the platform, IMEI, the
 * photo helpers and dialogText. registerDriver creates accounts, and submitDriver lets a second
 * account hold LICENCE first. The tests then read back what the platform stored, or check that
 * nothing was stored and no screen started.
 */
package com.ralmelin.carowner.moduledriver.attention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.https.model.request.DriverAttentionParams;
import com.ralmelin.carowner.module.bankcard.addverify.SetPwdTwoActivity;
import com.ralmelin.carowner.module.certificationperson.CertifyTestCase;
import com.ralmelin.carowner.utils.MD5Utils;

import org.junit.Test;

import backend.Json;

public class DriverCertificationTest extends CertifyTestCase {
    /**
     * Phone of the account under test; the account that holds the licence first uses a different
     * number.
     */
    static final String PHONE = "13900000041";
    /**
     * A licence number in the accepted form. The refused number in
     * malformedOrTakenLicenceIsRefused differs only in its last digit.
     */
    static final String LICENCE = "320102198506124561";

    /** Name, licence number and photo, card, trade password twice: the status page shows it in review. */
    @Test
    public void driverCertificationReachesStatusPage() throws Exception {
        platform.registerDriver(PHONE, IMEI);
        logIn(PHONE);
        Activity form = start(CertifyDriverActivity.class, new Intent(app, CertifyDriverActivity.class));
        type(form, R.id.et_name, "赵大海");
        type(form, R.id.et_idcard, LICENCE);
        // The upload must finish, shown by the success text in tv_idcard, before tv_next is used.
        takePhoto(form, R.id.img_driver_permit, "licence");
        waitFor(() -> app.getString(R.string.upload_success_and_click_change).equals(text(form, R.id.tv_idcard)));
        assertTrue(form.findViewById(R.id.tv_next).isEnabled());
        click(form, R.id.tv_next);

        // awaitStarted is used where the next screen starts only after the form's request returns;
        // the password pages are taken with nextStarted.
        Activity card = start(awaitStarted());
        type(card, R.id.et_bank_card, "6217001234567890123");
        type(card, R.id.et_people, "赵大海");
        click(card, R.id.tv_next);
        // The same password goes in twice: the first page sets it and the second confirms it.
        enterPassword(start(nextStarted()), "258036");
        enterPassword(start(nextStarted()), "258036");

        Activity status = start(awaitStarted());
        waitFor(() -> status.findViewById(R.id.layout_certifing).getVisibility() == View.VISIBLE);
        // The name is masked to its last character: a three-character name shows as two stars plus
        // that character.
        assertEquals("**海", text(status, R.id.tv_name));
        assertEquals(app.getString(R.string.driver), text(status, R.id.tv_role));
        JsonObject sent = platform.certification(PHONE);
        assertEquals("赵大海", Json.str(sent, "name"));
        assertEquals(LICENCE, Json.str(sent, "driverLicenseNumber"));
        assertEquals("6217001234567890123", Json.str(sent, "bankCardNo"));
        assertEquals("赵大海", Json.str(sent, "payeeName"));
        // The image URL is the base imageUrl("") plus a storage key. Cutting off the base leaves
        // the key, which must sit under certification/driver/ and exist in the platform's files.
        String key = Json.str(sent, "driverLicenseImage").substring(imageUrl("").length());
        assertTrue(key, key.startsWith("certification/driver/") && platform.file(key) != null);
        // The platform keeps MD5Utils.MD5 of the typed password with the second argument "2", not
        // the password as typed.
        assertEquals(MD5Utils.MD5("258036", "2"), platform.user(PHONE).tradePassword);
        // authenticationStatus "1" goes with the in-review section the status page shows.
        assertEquals("1", platform.user(PHONE).authenticationStatus);
    }

    /** Driver form: a licence number of a wrong form, and one another account holds, are refused with a dialog. */
    @Test
    public void malformedOrTakenLicenceIsRefused() throws Exception {
        platform.registerDriver("13900000042", null);
        // A second account certifies with LICENCE first; this is the taken case.
        platform.submitDriver("13900000042", "钱小山", LICENCE);
        platform.registerDriver(PHONE, IMEI);
        logIn(PHONE);
        Activity form = start(CertifyDriverActivity.class, new Intent(app, CertifyDriverActivity.class));
        type(form, R.id.et_name, "赵大海");
        type(form, R.id.et_idcard, "320102198506124562");
        pickPhoto(form, R.id.img_driver_permit, "licence");
        waitFor(() -> form.findViewById(R.id.tv_next).isEnabled());
        click(form, R.id.tv_next);
        // This is asserted without waiting, so the form check happens before any request.
        assertEquals("请输入正确格式的驾驶证号", dialogText());

        type(form, R.id.et_idcard, LICENCE);
        click(form, R.id.tv_next);
        // The taken case needs the platform's answer, hence waitFor.
        waitFor(() -> "该驾驶证号已被其他账号认证".equals(dialogText()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Second password screen: a licence taken by another account meanwhile gets "5555" and the call-service dialog. */
    @Test
    public void licenceTakenWhenSentAsksToCallService() {
        platform.registerDriver(PHONE, IMEI);
        logIn(PHONE);
        // The other account takes the licence after this one logs in but before the params are
        // sent.
        platform.registerDriver("13900000042", null);
        platform.submitDriver("13900000042", "钱小山", LICENCE);
        // The params are built as the card page would build them, which skips the form and card
        // screens. SetPwdTwoActivity reads them from the driver_info extra.
        DriverAttentionParams params = new DriverAttentionParams();
        params.setId(platform.user(PHONE).id);
        params.setUserMobile(PHONE);
        params.setName("赵大海");
        params.setDriverLicenseNumber(LICENCE);
        params.setBankCardNo("6217001234567890123");
        params.setPayeeName("赵大海");
        params.setTransactionPassword("258036");
        Activity again = start(SetPwdTwoActivity.class,
                new Intent(app, SetPwdTwoActivity.class).putExtra("driver_info", params));
        enterPassword(again, "258036");
        waitFor(() -> "该驾驶证已被其他账号认证，请联系客服处理".equals(dialogText()));
        assertNull(shadowOf(app).getNextStartedActivity());
        // No certification is stored for this phone.
        assertNull(platform.certification(PHONE));
    }
}
