/*
 * Runs the personal certification screens end to end: the choice screen opens the form, three
 * photos are uploaded, then the bank card screen and two trade password screens follow. Each test
 * registers the owner on platform and logs in before starting a screen. Every test then checks
 * both what the screens show and what platform recorded. The first test follows the whole path to
 * the success page. The other two check refusals on the form, the card screen and the second
 * password screen, where nothing may reach platform.
 */
package com.ralmelin.carowner.module.certificationperson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.https.model.request.PersonAttentionParams;
import com.ralmelin.carowner.module.bankcard.addverify.BankcardNoActivity;
import com.ralmelin.carowner.module.certificationcompany.AttestationActivity;
import com.ralmelin.carowner.module.home.MainActivity;
import com.ralmelin.carowner.utils.MD5Utils;
import com.ralmelin.carowner.utils.SPUtils;

import org.junit.Test;

import backend.Json;

public class PersonCertificationTest extends CertifyTestCase {
    static final String PHONE = "13800000021";

    /** Name, ID number, three ID photos, payee and card, trade password twice: the success page. */
    @Test
    public void personalCertificationReachesSuccessPage() throws Exception {
        // The IMEI from AppTestCase is bound to this owner, while the second account in the
        // refusal test registers with null instead.
        platform.registerOwner(PHONE, IMEI);
        logIn(PHONE);
        // The choice screen is started directly; every later screen is started from the intent the
        // previous screen fired, so the flow's own extras carry through.
        Activity choice = start(AttestationActivity.class, new Intent(app, AttestationActivity.class));
        click(choice, R.id.rl_personal);
        click(choice, R.id.tv_next);
        Activity form = start(nextStarted());
        type(form, R.id.et_name, "张伟明");
        type(form, R.id.et_idcard, "110101199003071233");
        takePhoto(form, R.id.iv_idcard, "front");
        pickPhoto(form, R.id.iv_idcard_back, "back");
        takePhoto(form, R.id.iv_idcardhand, "hand");
        String done = app.getString(R.string.upload_success_and_click_change);
        // Uploads finish asynchronously, so the test waits until all three labels show the
        // upload-success text before expecting Next to be enabled.
        waitFor(() -> done.equals(text(form, R.id.tv_idcard)) && done.equals(text(form, R.id.tv_idcard_back))
                && done.equals(text(form, R.id.tv_idcardhand)));
        assertTrue(form.findViewById(R.id.tv_next).isEnabled());
        click(form, R.id.tv_next);

        // The form's Next may wait on a platform reply before opening the card screen, so
        // awaitStarted polls instead of taking the intent at once.
        Activity card = start(awaitStarted());
        type(card, R.id.et_bank_card, "6222021234567890128");
        type(card, R.id.et_people, "张伟明");
        click(card, R.id.tv_next);
        Activity pwd = start(nextStarted());
        enterPassword(pwd, "135790");
        // The second password screen is the confirmation; both entries are the same six digits, so
        // the flow goes on to submit.
        Activity again = start(nextStarted());
        enterPassword(again, "135790");

        // Submitting the certification goes through platform, so the success page is awaited
        // rather than read at once.
        Activity success = start(awaitStarted());
        assertEquals(app.getString(R.string.attention_sucess), text(success, R.id.tv_one));
        JsonObject sent = platform.certification(PHONE);
        assertEquals("张伟明", Json.str(sent, "name"));
        assertEquals("110101199003071233", Json.str(sent, "idCard"));
        assertEquals("6222021234567890128", Json.str(sent, "bankCardNo"));
        assertEquals("张伟明", Json.str(sent, "payeeName"));
        // Each of the three image fields must hold a URL under the image base, with a key in the
        // personal certification folder and a stored file that starts with the JPEG start-of-image
        // bytes.
        for (String image : new String[]{"frontIdCardImage", "driverLicenseImage", "handIdCardImage"}) {
            // The key is what follows the base URL: imageUrl("") is the bare prefix, so its length
            // is the number of characters to cut off.
            String key = Json.str(sent, image).substring(imageUrl("").length());
            assertTrue(key, key.startsWith("certification/car/personal/"));
            byte[] bytes = platform.file(key);
            assertNotNull(key, bytes);
            assertEquals((byte) 0xFF, bytes[0]);
            assertEquals((byte) 0xD8, bytes[1]);
        }
        // The password platform stores must equal MD5Utils.MD5 of the typed digits with "2" as its
        // second argument.
        assertEquals(MD5Utils.MD5("135790", "2"), platform.user(PHONE).tradePassword);
        // After success the app records locally that a trade password exists and that the
        // certification type is "1".
        assertEquals(true, SPUtils.get(app, "have_pwd", false));
        assertEquals("1", SPUtils.get(app, "attestation_type", ""));
        click(success, R.id.bt_done);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Personal form: an ID number of a wrong form, and one another account certified, are refused with a dialog. */
    @Test
    public void malformedOrTakenIdNumberIsRefused() throws Exception {
        // A second account already certified with this ID number makes it taken for the later
        // check.
        platform.registerOwner("13800000022", null);
        platform.certifyPerson("13800000022", "李静", "320102198506124561");
        platform.registerOwner(PHONE, IMEI);
        logIn(PHONE);
        Activity choice = start(AttestationActivity.class, new Intent(app, AttestationActivity.class));
        click(choice, R.id.rl_personal);
        click(choice, R.id.tv_next);
        Activity form = start(nextStarted());
        type(form, R.id.et_name, "张伟明");
        // This number differs from the accepted one in the first test only in its last digit, and
        // the form refuses it.
        type(form, R.id.et_idcard, "110101199003071234");
        takePhoto(form, R.id.iv_idcard, "front");
        waitFor(() -> form.findViewById(R.id.tv_next).isEnabled());
        click(form, R.id.tv_next);
        // The format refusal is checked right after the click, with no waiting, so it shows before
        // any platform call.
        assertEquals("请输入正确格式的身份证号码", dialogText());

        type(form, R.id.et_idcard, "320102198506124561");
        click(form, R.id.tv_next);
        // The taken-number refusal comes back from platform, so the test polls for that dialog.
        waitFor(() -> "该身份证号已被其他账号认证".equals(dialogText()));
        // Neither refusal may open the card screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Card and password screens: a card number too short keeps Next off; a second password that differs is cleared. */
    @Test
    public void shortCardAndDifferentPasswordAreRefused() {
        platform.registerOwner(PHONE, IMEI);
        logIn(PHONE);
        // The card screen is started directly with the parameters the form would pass under
        // "person_verify_info", skipping the photo uploads.
        PersonAttentionParams params = new PersonAttentionParams();
        params.setUserMobile(PHONE);
        params.setAuthenticationType("1");
        params.setName("张伟明");
        params.setIdCard("110101199003071233");
        Activity card = start(BankcardNoActivity.class,
                new Intent(app, BankcardNoActivity.class).putExtra("person_verify_info", params));
        // A 14-digit card number leaves Next not clickable; the 19-digit number two lines on makes
        // it clickable.
        type(card, R.id.et_bank_card, "62220212345678");
        type(card, R.id.et_people, "张伟明");
        assertFalse(card.findViewById(R.id.tv_next).isClickable());
        type(card, R.id.et_bank_card, "6222021234567890128");
        assertTrue(card.findViewById(R.id.tv_next).isClickable());
        click(card, R.id.tv_next);

        enterPassword(start(nextStarted()), "135790");
        Activity again = start(nextStarted());
        enterPassword(again, "135791");
        // A differing confirmation shows the mismatch toast and empties the password boxes.
        assertEquals("密码不一致，请重新输入", lastToast());
        assertEquals("", text(again, R.id.et_pwd));
        // No certification reaches platform when the passwords differ.
        assertNull(platform.certification(PHONE));
    }
}
