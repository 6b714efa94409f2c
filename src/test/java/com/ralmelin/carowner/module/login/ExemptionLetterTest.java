/*
 * Checks the exemption-letter path that a company-certified owner must take to change phone. Setup
 * registers and certifies the owner, logs in and opens the change-phone screen. next taps its
 * button and returns the screen the app opens, which depends on the letter's state on the
 * platform: the letter screen before any letter, the success screen once it is approved, the error
 * screen once it is rejected. submitLetter picks a photo through a faked gallery result, uploads
 * it and returns the status page, while the test approves or rejects the letter directly on the
 * platform.
 */
package com.ralmelin.carowner.module.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.certificationcompany.DisclaimerErrorActivity;
import com.ralmelin.carowner.module.setting.accountandsafe.ChangePhoneNowActivity;
import com.ralmelin.carowner.module.setting.accountandsafe.DisclaimerSuccessActivity;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class ExemptionLetterTest extends UserSteps {
    static final String PHONE = "13800000016";
    static final byte[] PHOTO = "\u00ff\u00d8\u00ff\u00e0 signed exemption letter".getBytes();
    private ChangePhoneNowActivity changePhone;

    @Before
    public void companyOwnerChangingPhone() {
        platform.registerOwner(PHONE, IMEI);
        platform.certifyCompanyIdentity(PHONE, "110012345678901", "91110108MA01234567");
        logIn(PHONE);
        changePhone = start(ChangePhoneNowActivity.class, null);
    }

    /** Taps "next" on the change-phone screen and returns the screen the letter's state leads to. */
    private Intent next() {
        tap(changePhone, R.id.bt_next);
        // The destination opens only after the platform replies, so this waits for a started
        // activity before reading it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return nextStarted();
    }

    /** Picks the photo of the signed letter from the gallery and submits it; returns the review page. */
    private DisclaimerStatusActivity submitLetter(DisclaimerLetterActivity letter) throws Exception {
        // The photo is written to the app's cache directory, so the Uri returned as the gallery
        // result points to a file the app can read.
        File photo = new File(app.getCacheDir(), "letter.jpg");
        Files.write(photo.toPath(), PHOTO);
        tap(letter, R.id.disclaimer_letter);
        tapDialog(R.id.textview_photo_album);
        Intent gallery = nextStarted();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Delivers the pick result straight to the letter screen, as the gallery would.
        shadowOf(letter).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload is done once the label changes, and only then is tv_next tapped.
        waitFor(() -> "上传成功，点击可更换".equals(text(letter, R.id.tv_idcard)));
        tap(letter, R.id.tv_next);
        return (DisclaimerStatusActivity) start(awaitStarted(DisclaimerStatusActivity.class));
    }

    /** A company owner uploads the signed exemption letter, follows its review, and once approved goes on to the new phone. */
    @Test
    public void approvedLetterLeadsToTheNewPhone() throws Exception {
        DisclaimerLetterActivity letter = (DisclaimerLetterActivity) start(next());
        DisclaimerStatusActivity review = submitLetter(letter);
        String sent = platform.exemptionLetter(PHONE).get("exemptionLetter").getAsString();
        // The stored letter is a URL containing /files/, and skipping its 7 characters gives the
        // platform's file key; for example ".../files/a.jpg" gives "a.jpg". The bytes stored under
        // that key must equal PHOTO.
        assertArrayEquals(PHOTO, platform.file(sent.substring(sent.indexOf("/files/") + 7)));
        // The status page shows the creation time the platform recorded for the letter.
        waitFor(() -> text(review, R.id.time).equals(platform.exemptionLetter(PHONE).get("createTime").getAsString()));

        platform.reviewExemptionLetter(PHONE, true, null);
        DisclaimerSuccessActivity approved = (DisclaimerSuccessActivity) start(next());
        assertEquals("审核通过", text(approved, R.id.tv_status));
        tap(approved, R.id.go_login);
        expect(SetNewPhoneActivity.class);
    }

    /** The letter can't be sent without its photo; a rejected letter shows the reason and can be sent again. */
    @Test
    public void missingOrRejectedLetterIsRefused() throws Exception {
        DisclaimerLetterActivity letter = (DisclaimerLetterActivity) start(next());
        // The next button stays disabled until a photo is uploaded, so the letter can't be sent
        // without one.
        assertFalse(letter.findViewById(R.id.tv_next).isEnabled());
        submitLetter(letter);

        platform.reviewExemptionLetter(PHONE, false, "免责函未加盖公章");
        DisclaimerErrorActivity rejected = (DisclaimerErrorActivity) start(next());
        waitFor(() -> "免责函未加盖公章".equals(text(rejected, R.id.error_reason)));
        // On rejection the back button carries the upload_disclaimer label and returns to the
        // letter screen for another try.
        assertEquals(app.getString(R.string.upload_disclaimer), text(rejected, R.id.back));
        tap(rejected, R.id.back);
        expect(DisclaimerLetterActivity.class);
    }
}
