/*
 * Covers the owner's profile screen in three tests: replacing the avatar through the gallery and
 * crop intents, renaming through the name editor, and the editor's input checks. openProfile
 * registers and logs in the owner, opens the profile from the home avatar and waits for the
 * profile data to appear. Reads of the platform's user record are taken under platform.lock(), so
 * they don't interleave with other code holding that lock.
 */
package com.ralmelin.carowner.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.ralmelin.carowner.AppTestCase;
import com.ralmelin.carowner.DeviceSide;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.home.MainActivity;
import com.ralmelin.carowner.module.setting.changename.ChangeNameActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

public class PersonInfoActivityTest extends AppTestCase {
    static final String PHONE = "13800000015";

    private PersonInfoActivity openProfile() {
        platform.registerOwner(PHONE, IMEI);
        logIn(PHONE);
        MainActivity home = start(MainActivity.class, null);
        click(home, R.id.avatar);
        PersonInfoActivity person = (PersonInfoActivity) start(nextStarted());
        // The name label first shows the masked phone: for 13800000015 that is the first three
        // digits, four stars and the last four, "138 **** 0015". Waiting for it keeps the test
        // from acting before the profile is on screen.
        waitFor(() -> "138 **** 0015".equals(person.tvName.getText().toString()));
        return person;
    }

    private String avatar() {
        synchronized (platform.lock()) {
            return platform.user(PHONE).headPortrait;
        }
    }

    /** The avatar is replaced by a gallery photo, cropped, uploaded through OSS and saved to the profile. */
    @Test
    public void changesAvatarWithAGalleryPhoto() {
        PersonInfoActivity person = openProfile();
        assertEquals(person.getString(R.string.waitting_verify), person.tvVerifyStatus.getText().toString());

        person.ivHead.performClick();
        DeviceSide.dialog().findViewById(R.id.photo).performClick();
        idle();
        ShadowActivity shadow = shadowOf(person);
        // The photo option starts an activity for a result. Robolectric records it instead of
        // launching it, and receiveResult hands back a gallery reply carrying the written file's
        // URI.
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        File picked = DeviceSide.jpeg(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "IMG_0001.jpg"), 1);
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The gallery result makes the activity start a crop intent on the same URI. The test
        // writes the cropped JPEG to the EXTRA_OUTPUT path itself, as a crop app would, and
        // replies with no data intent, so the activity has to find the image at that path.
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(Uri.fromFile(picked), crop.intent.getData());
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        DeviceSide.jpeg(new File(out.getPath()), 2);
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, null);

        // Upload and profile update finish asynchronously, so the stored headPortrait is polled
        // until it is non-empty.
        waitFor(() -> !avatar().isEmpty());
        String url = avatar();
        assertTrue(url, url.startsWith("http://127.0.0.1:18080/files/head_img/"));
        // The part after the files/ prefix is looked up in the platform's file store. More than
        // 100 bytes that start with 0xFF 0xD8, the JPEG start-of-image marker, show that an image
        // was stored rather than an empty body.
        byte[] stored = platform.file(url.substring("http://127.0.0.1:18080/files/".length()));
        assertTrue(stored.length > 100 && stored[0] == (byte) 0xFF && stored[1] == (byte) 0xD8);
        waitFor(() -> "头像修改成功".equals(lastToast()));
    }

    /** The name row opens the name editor; the new name is saved and shown on the profile. */
    @Test
    public void changesDisplayName() {
        PersonInfoActivity person = openProfile();
        person.rlName.performClick();
        ChangeNameActivity edit = (ChangeNameActivity) start(nextStarted());
        // The editor opens prefilled with the current label text, which is the masked phone.
        assertEquals("138 **** 0015", text(edit, R.id.et_name));
        type(edit, R.id.et_name, "王师傅");
        click(edit, R.id.tv_confim);
        waitFor(edit::isFinishing);
        // The saved name is checked in the platform's record first. The profile label is then
        // awaited, because it only refreshes after the editor finishes.
        synchronized (platform.lock()) {
            assertEquals("王师傅", platform.user(PHONE).userName);
        }
        waitFor(() -> "王师傅".equals(person.tvName.getText().toString()));
    }

    /** Errors the editor checks before sending: empty, characters other than letters / digits / "_", length. */
    @Test
    public void nameEditorRefusesEmptyMalformedAndTooLongNames() {
        platform.registerOwner(PHONE, IMEI);
        logIn(PHONE);
        // The editor is started directly with a user id and an empty current name, which skips the
        // profile screen.
        Intent intent = new Intent(app, ChangeNameActivity.class).putExtra("user_id", platform.user(PHONE).id)
                .putExtra("user_name", "");
        ChangeNameActivity edit = start(ChangeNameActivity.class, intent);
        // Each pair is an input and its expected dialog message. The inputs are two spaces
        // (blank), a name with a space inside (format), and eleven characters, one more than the
        // ten the length message allows.
        String[][] cases = {{"  ", "用户名不能为空"}, {"王 师傅", "用户名格式不正确"}, {"王师傅王师傅王师傅王师", "用户名长度应为2到10个字符"}};
        for (String[] c : cases) {
            type(edit, R.id.et_name, c[0]);
            click(edit, R.id.tv_confim);
            String shown = DeviceSide.texts(DeviceSide.dialog());
            assertTrue(shown, shown.contains(c[1]));
            DeviceSide.dialog().dismiss();
        }
        // No case may close the editor, and none may reach the platform's updateUserName call.
        assertFalse(edit.isFinishing());
        assertFalse(platform.calls().toString().contains("updateUserName"));
    }
}
