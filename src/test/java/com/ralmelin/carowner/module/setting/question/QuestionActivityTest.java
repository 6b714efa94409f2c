/*
 * Tests the feedback screen. From settings, text with three gallery photos is uploaded and posted
 * once, and a second attempt on the same day is refused. A separate test checks that the send
 * button follows the text field. addPhoto drives the image grid's trailing add cell through the
 * album dialog and answers the pick intent with a file URI. It runs once per photo, so the adapter
 * state it reads changes between calls.
 */
package com.ralmelin.carowner.module.setting.question;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralmelin.carowner.AppTestCase;
import com.ralmelin.carowner.DeviceSide;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.home.MainActivity;
import com.ralmelin.carowner.module.setting.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

public class QuestionActivityTest extends AppTestCase {
    static final String PHONE = "13800000018";

    /** Taps the "add" cell, picks "album" and hands back the photo as the gallery does. */
    private static void addPhoto(QuestionActivity screen, File photo) {
        RecyclerView images = screen.findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = images.getAdapter();
        // The last grid item must be the add cell, view type 2. The test builds and binds a holder
        // for it directly instead of finding a laid-out child view.
        int last = adapter.getItemCount() - 1;
        assertEquals(2, adapter.getItemViewType(last));
        RecyclerView.ViewHolder add = adapter.createViewHolder(images, 2);
        adapter.bindViewHolder(add, last);
        add.itemView.findViewById(R.id.img_add).performClick();
        DeviceSide.dialog().findViewById(R.id.textview_photo_album).performClick();
        idle();
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** From settings, feedback text with three gallery photos is uploaded and sent; a second one that day is refused. */
    @Test
    public void sendsFeedbackWithThreePhotos() throws IOException {
        platform.registerOwner(PHONE, IMEI);
        logIn(PHONE);
        MainActivity home = start(MainActivity.class, null);
        click(home, R.id.slidingmenu_myset_rl);
        SettingActivity settings = (SettingActivity) start(nextStarted());
        click(settings, R.id.idea_feedback);
        // The feedback row checks with the platform before opening the screen, so the screen start
        // is awaited rather than read at once.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        QuestionActivity screen = (QuestionActivity) start(nextStarted());

        type(screen, R.id.cancel_reason, "装货地导航位置不准，希望能修正");
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File[] photos = {DeviceSide.jpeg(new File(dcim, "IMG_0101.jpg"), 1), DeviceSide.jpeg(new File(dcim, "IMG_0102.jpg"), 2),
                DeviceSide.jpeg(new File(dcim, "IMG_0103.jpg"), 3)};
        for (File photo : photos) addPhoto(screen, photo);
        RecyclerView images = screen.findViewById(R.id.recyclerView);
        // With three photos the grid holds three items and the last is a photo (type 1), so no add
        // cell is left.
        assertEquals(3, images.getAdapter().getItemCount());
        assertEquals(1, images.getAdapter().getItemViewType(2));

        click(screen, R.id.bt_next);
        waitFor(screen::isFinishing);
        assertEquals(screen.getString(R.string.feedback_success), lastToast());
        // Exactly one feedback record must exist, with the typed text and three image URLs. Each
        // URL is under feedback/ and matches, byte for byte, the photo added at the same index.
        List<JsonObject> sent = platform.feedback(PHONE);
        assertEquals(1, sent.size());
        assertEquals("装货地导航位置不准，希望能修正", sent.get(0).get("feedbackText").getAsString());
        JsonArray urls = sent.get(0).getAsJsonArray("feedbackImg");
        assertEquals(3, urls.size());
        for (int i = 0; i < 3; i++) {
            String url = urls.get(i).getAsString();
            assertTrue(url, url.startsWith("http://127.0.0.1:18080/files/feedback/"));
            assertArrayEquals(Files.readAllBytes(photos[i].toPath()), platform.file(url.substring("http://127.0.0.1:18080/files/".length())));
        }

        while (shadowOf(app).getNextStartedActivity() != null) ;
        click(settings, R.id.idea_feedback);
        // A second tap on the same day shows the already-sent message and starts no screen.
        waitFor(() -> DeviceSide.showing("您今天已经反馈过了"));
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
    }

    /** The send button works only while there is text. */
    @Test
    public void sendNeedsText() {
        platform.registerOwner(PHONE, IMEI);
        logIn(PHONE);
        QuestionActivity screen = start(QuestionActivity.class, null);
        // The button is disabled while the field is empty, enabled with any text, and disabled
        // again once the field is cleared.
        assertFalse(screen.findViewById(R.id.bt_next).isEnabled());
        type(screen, R.id.cancel_reason, "好用");
        assertTrue(screen.findViewById(R.id.bt_next).isEnabled());
        type(screen, R.id.cancel_reason, "");
        assertFalse(screen.findViewById(R.id.bt_next).isEnabled());
    }
}
