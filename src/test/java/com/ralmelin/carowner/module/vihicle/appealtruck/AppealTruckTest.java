/*
 * Drives the truck appeal flow in Robolectric against the platform. One test goes from entering a
 * plate another owner already holds, through the notice, the prefilled form and the signed letter
 * photo, to the appealing screen, and after approval on to the owner's truck list. The other test
 * opens the letter screen directly with an appeal that lacks the ID number and expects a refusal.
 * Both tests share letterPhoto, which installs LegacyMediaStore so the camera hand-off can be
 * finished by writing a JPEG to the path the screen chose before the result is returned.
 */
package com.ralmelin.carowner.module.vihicle.appealtruck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.entity.AppealTruckEntity;
import com.ralmelin.carowner.module.login.DisclaimerLetterActivity;
import com.ralmelin.carowner.module.vihicle.MyTruckActivity;
import com.ralmelin.carowner.module.vihicle.TruckTestCase;
import com.ralmelin.carowner.module.vihicle.addtruck.AddCarNoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import backend.Json;

public class AppealTruckTest extends TruckTestCase {
    /**
     * Phone number of the second owner, who holds the plate before the logged-in OWNER appeals for
     * it.
     */
    private static final String OTHER = "13700000003";

    /** The device's media store as an app targeting SDK 28 sees it: an insert may name the file (_data) a camera app is to write. */
    static final class LegacyMediaStore extends ContentProvider {
        /**
         * Set by each insert from its _data value and null until the first insert. letterPhoto
         * copies the JPEG to this path, so new File(null) would throw if the screen never
         * inserted.
         */
        String lastPath;
        /**
         * Count of inserts, used as the id appended to the returned uri, so the first insert
         * yields .../1 and the second .../2.
         */
        int inserted;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            lastPath = values.getAsString(MediaStore.Images.Media.DATA);
            return ContentUris.withAppendedId(uri, ++inserted);
        }

        /**
         * Queries, type lookups, deletes and updates are not exercised by the flows here, so they
         * answer null or 0.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The letter screen's photo: the phone's camera app is asked for a shot and leaves a JPEG where the screen told it to. */
    private void letterPhoto(Activity letter) throws Exception {
        // Set before the tap, so the screen sees external storage as mounted when it asks where to
        // put the photo.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LegacyMediaStore media = new LegacyMediaStore();
        // Registering under MediaStore.AUTHORITY routes the screen's insert to this provider, so
        // its _data path is captured.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        click(letter, R.id.disclaimer_letter);
        // The photo choice sits in a dialog opened by tapping the letter, and the camera intent is
        // started only after this.
        clickInDialog(R.id.textview_photograph);
        Intent camera = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Plays the camera app's part: the JPEG has to be at the recorded path before the result
        // is delivered on the next line.
        Files.copy(new File(jpeg()).toPath(), new File(media.lastPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The data is null, so the screen has to find the shot at the path it chose, not in the
        // returned intent.
        shadowOf(letter).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
        String uploaded = app.getString(R.string.upload_success_and_click_change);
        // Returns only once the upload has finished and the field shows the success text, so the
        // letter's next step can be tapped.
        waitFor(() -> uploaded.equals(text(letter, R.id.tv_idcard)));
    }

    /** A plate another owner holds: the owner appeals with the prefilled name and ID and the signed letter photo, and sees the appeal in progress; once granted the truck is theirs. */
    @Test
    public void appealsPlateHeldByAnotherOwner() throws Exception {
        // OTHER already holds 京A12345, so entering that plate leads to the appeal notice rather
        // than a plain add.
        platform.registerOwner(OTHER, null);
        platform.addTruck(OTHER, "京A12345", 2);
        ownerLoggedIn();
        // Identity data for OWNER that the appeal form later shows prefilled.
        platform.identity(OWNER, "张三", "110101199003071234", "", "");
        AddCarNoActivity plate = start(AddCarNoActivity.class, new Intent(app, AddCarNoActivity.class));
        // The plate screen opens with a province dialog, and its first cell is picked; the plate
        // assertions below show it yields 京.
        GridView provinces = dialog().findViewById(R.id.gridView);
        provinces.getAdapter().getView(0, null, provinces).findViewById(R.id.carcard).performClick();
        type(plate, R.id.car_no, "A");
        type(plate, R.id.car_no_two, "12345");
        click(plate, R.id.bt_next);
        Activity notice = next();
        assertEquals(AppealTruckActivity.class, notice.getClass());
        click(notice, R.id.appeal);
        Activity form = start(nextStarted());
        assertEquals(AppealTruckInfoActivity.class, form.getClass());
        // The form fills its fields asynchronously. Waiting on the ID number first lets the name
        // and plate checks that follow read loaded values.
        waitFor(() -> "110101199003071234".equals(text(form, R.id.et_idno)));
        assertEquals("张三", text(form, R.id.et_name));
        assertEquals("京A12345", text(form, R.id.et_truck_plate));
        click(form, R.id.tv_next);
        Activity letter = start(nextStarted());
        letterPhoto(letter);
        click(letter, R.id.tv_next);
        Activity appealing = next();
        assertEquals(CarAppealingActivity.class, appealing.getClass());
        assertEquals(app.getString(R.string.car_plate_auditing, "京A12345"), text(appealing, R.id.tv_status));

        // The appeal as the platform recorded it; authenticationType and isFirst are compared as
        // the strings the app sent.
        JsonObject appeal = platform.appeals().get(0);
        assertEquals("京A12345", Json.str(appeal, "vehicleNo"));
        assertEquals("张三", Json.str(appeal, "name"));
        assertEquals("110101199003071234", Json.str(appeal, "idCard"));
        assertEquals("1", Json.str(appeal, "authenticationType"));
        assertEquals("1", Json.str(appeal, "isFirst"));
        // The image field holds a reference whose key points to the stored upload, which must be
        // the JPEG copied in letterPhoto.
        assertTrue(isJpeg(platform.file(fileKey(Json.str(appeal, "drivingLicenseImg")))));
        // OWNER's record of the truck carries status 5 while the appeal is still unapproved.
        assertEquals("5", Json.str(platform.truck(OWNER, "京A12345"), "status"));

        platform.approveAppeal("京A12345");
        MyTruckActivity trucks = open();
        // After approval the list at index 1 loads asynchronously, so the test waits for a row
        // before reading the plate texts.
        waitFor(() -> list(trucks, 1).getAdapter().getItemCount() > 0);
        assertEquals(java.util.Arrays.asList("京A12345"), texts(list(trucks, 1), R.id.tv_plateno));
        // Approval also changes OTHER's record of the same plate, to status 4.
        assertEquals("4", Json.str(platform.truck(OTHER, "京A12345"), "status"));
    }

    /** The letter screen: an appeal without the ID number is refused, and the stand-in's reason is shown in a dialog. */
    @Test
    public void appealWithoutIdNumberIsRefused() throws Exception {
        // Same starting point as above, but the letter screen is started directly with a
        // hand-built entity whose idCard is empty, so plate entry and the form are skipped.
        platform.registerOwner(OTHER, null);
        platform.addTruck(OTHER, "京A12345", 2);
        ownerLoggedIn();
        AppealTruckEntity entity = new AppealTruckEntity();
        entity.setAuthenticationType("1");
        entity.setVehicleNo("京A12345");
        entity.setName("张三");
        entity.setIdCard("");
        entity.setIsFirst("1");
        // appeal_entity carries the entity, and img_type is set to 1.
        Activity letter = start(DisclaimerLetterActivity.class, new Intent(app, DisclaimerLetterActivity.class)
                .putExtra("appeal_entity", entity).putExtra("img_type", "1"));
        letterPhoto(letter);
        click(letter, R.id.tv_next);
        // The refusal comes as a dialog with a confirm button. Its content must give the
        // name-and-ID message, and no appeal may reach the platform.
        waitFor(() -> dialog().findViewById(R.id.confirm) != null);
        assertEquals("请填写姓名和身份证号", dialogText(R.id.content));
        assertTrue(platform.appeals().isEmpty());
    }
}
