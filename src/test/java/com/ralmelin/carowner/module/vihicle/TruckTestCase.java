package com.ralmelin.carowner.module.vihicle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralmelin.carowner.AppTestCase;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.camera.CameraActivity;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.User;

/** Helpers for the truck and driver screens: a certified owner, camera photos, dialogs, popups and truck rows. */
public abstract class TruckTestCase extends AppTestCase {
    protected static final String OWNER = "13800000001";
    private int photos;

    /** An owner certified as a person (SP attestation_type "1") with a trade password, logged in by the app's launch. */
    protected void ownerLoggedIn() {
        platform.registerOwner(OWNER, IMEI);
        synchronized (platform.lock()) {
            User u = platform.user(OWNER);
            u.userName = "张三";
            u.authenticationStatus = "2";
            u.authenticationType = "1";
            u.tradePassword = "e10adc3949ba59abbe56e057f20f883e";
        }
        logIn(OWNER);
    }

    /** The next screen the app starts, once it has started one. */
    protected Activity next() {
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return start(nextStarted());
    }

    /** Takes a photo for the slot image (the photo sheet's camera) and waits until label shows it uploaded. */
    protected void photo(Activity screen, int image, int label) {
        click(screen, image);
        clickInDialog(R.id.textview_photograph);
        takePhoto(screen);
        String uploaded = app.getString(R.string.upload_success_and_click_change);
        waitFor(() -> uploaded.equals(text(screen, label)));
    }

    /** Answers the camera screen the activity just opened with a small real JPEG, as CameraActivity hands it back. */
    protected void takePhoto(Activity activity) {
        Intent camera = nextStarted();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("image_url", jpeg()));
        idle();
    }

    /** A new 64x48 JPEG file where the camera screen saves its shots; returns its path. */
    protected String jpeg() {
        File file = new File(app.getExternalFilesDir(null), "IMG_" + (++photos) + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC + photos * 0x1020);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file.getPath();
    }

    /** The key of an uploaded file from its image URL (http://127.0.0.1:18080/files/<key>). */
    protected static String fileKey(String imageUrl) {
        return imageUrl.substring(imageUrl.indexOf("/files/") + "/files/".length());
    }

    /** Whether the bytes are a JPEG (SOI marker). */
    protected static boolean isJpeg(byte[] bytes) {
        return bytes != null && bytes.length > 100 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xD8;
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    protected static void clickInDialog(int id) {
        dialog().findViewById(id).performClick();
        idle();
    }

    /** Taps id in the popup menu shown last. */
    protected void clickInPopup(int id) {
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        idle();
    }

    protected String popupText(int id) {
        return ((TextView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(id)).getText().toString();
    }

    /** The rows the list shows, laid out. */
    protected static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** The text of view id in each row. */
    protected static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) out.add(((TextView) row.findViewById(id)).getText().toString());
        return out;
    }

    /** The row showing plate. */
    protected static View row(RecyclerView list, String plate) {
        for (View row : rows(list)) {
            if (plate.equals(((TextView) row.findViewById(R.id.tv_plateno)).getText().toString())) return row;
        }
        throw new AssertionError("no row for " + plate);
    }

    /** My trucks, as the drawer opens it, once the all tab has rows. */
    protected MyTruckActivity open() {
        MyTruckActivity screen = start(MyTruckActivity.class, new Intent(app, MyTruckActivity.class));
        waitFor(() -> list(screen, 0).getAdapter().getItemCount() > 0);
        return screen;
    }

    protected static Fragment tab(MyTruckActivity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.vp_content);
        pager.setCurrentItem(index);
        idle();
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    protected static RecyclerView list(MyTruckActivity screen, int index) {
        return tab(screen, index).getView().findViewById(R.id.recycle);
    }

    /** Taps the row of plate in tab index and picks item id of its menu. */
    protected void menu(MyTruckActivity screen, int index, String plate, int id) {
        waitFor(() -> texts(list(screen, index), R.id.tv_plateno).contains(plate));
        row(list(screen, index), plate).findViewById(R.id.rl_set).performClick();
        idle();
        clickInPopup(id);
    }

    /** Taps the row of plate in tab index and picks item id of its menu, then confirms the dialog that asks. */
    protected void menuAndConfirm(MyTruckActivity screen, int index, String plate, int id) {
        menu(screen, index, plate, id);
        clickInDialog(R.id.button_confirm);
    }
}
