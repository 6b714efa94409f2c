package com.ralmelin.carowner.module.certificationperson;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.ralmelin.carowner.AppTestCase;
import com.ralmelin.carowner.R;

import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** Helpers of the certification tests: photos from the camera or gallery, dialogs, the trade password. */
public abstract class CertifyTestCase extends AppTestCase {

    /** A small real JPEG (a landscape card-like picture) in the folder the camera screen saves to. */
    protected File jpeg(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(40, 90, 160));
        g.fillRect(0, 0, 64, 40);
        g.setColor(Color.WHITE);
        g.fillRect(6, 6, 20, 26);
        g.dispose();
        File file = new File(app.getExternalCacheDir(), name + ".jpg");
        ImageIO.write(img, "jpg", file);
        return file;
    }

    /** Taps the photo view, chooses the camera and hands back a photo as the camera screen does. */
    protected void takePhoto(Activity activity, int photoViewId, String name) throws IOException {
        Intent camera = choose(activity, photoViewId, R.id.textview_photograph);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("image_url", jpeg(name).getAbsolutePath()));
        idle();
    }

    /** Taps the photo view, chooses the album and hands back a picture as the gallery does (a Uri). */
    protected void pickPhoto(Activity activity, int photoViewId, String name) throws IOException {
        Intent gallery = choose(activity, photoViewId, R.id.textview_photo_album);
        File photo = jpeg(name);
        byte[] picked = Files.readAllBytes(photo.toPath());
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        assertArrayEquals("the gallery's photo was changed", picked, Files.readAllBytes(photo.toPath()));
    }

    private Intent choose(Activity activity, int photoViewId, int choiceId) {
        click(activity, photoViewId);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(choiceId).performClick();
        idle();
        return nextStarted();
    }

    /** Waits for the app to start the next activity (after a reply from the stand-in) and returns its intent. */
    protected Intent awaitStarted() {
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return nextStarted();
    }

    /** The message of the dialog shown last (CancelDialog / CallDialog content), null when it has none. */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog == null ? null : dialog.findViewById(R.id.content);
        return content == null ? null : content.getText().toString();
    }

    /** Enters six digits into the trade password boxes of a password screen. */
    protected static void enterPassword(Activity activity, String digits) {
        type(activity, R.id.et_pwd, digits);
    }

    /** The public URL the app gets for a file the stand-in holds under key. */
    protected static String imageUrl(String key) {
        return "http://127.0.0.1:18080/files/" + key;
    }
}
