/*
 * Drives the QR-code screen of a passed truck: the truck is opened from the My trucks menu, its QR
 * bitmap is decoded with ZXing and checked against the truck id, and the save, share and detail
 * buttons are then used in turn. Saving is checked on disk, sharing through a line the share
 * library writes to the log, and detail through the intent it starts.
 */
package com.ralmelin.carowner.module.vihicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.route.ordermanager.CarDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

public class CarQrcodeTest extends TruckTestCase {

    /** The text the QR image of the screen encodes. */
    private static String decode(ImageView image) throws Exception {
        // Only a BitmapDrawable works here; any other drawable fails the cast. Pixels are read row
        // by row with the bitmap width as stride, as RGBLuminanceSource expects, and
        // QRCodeReader.decode throws if it finds no code, which fails the test.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // The whole message must match exactly; a log line with extra text does not count.
            if (item.msg.equals(message)) return true;
        }
        return false;
    }

    /** A passed truck's menu "QR code": the code carries the truck id; it is saved to the camera folder, its link is handed to the share (JShare) for WeChat, and "detail" opens the truck's public page. */
    @Test
    public void showsSavesAndSharesTruckQrCode() throws Exception {
        ownerLoggedIn();
        String id = platform.addTruck(OWNER, "京A12345", 2);
        MyTruckActivity trucks = open();
        menu(trucks, 0, "京A12345", R.id.look_qrcode);
        Activity qr = start(nextStarted());
        assertEquals(CarQrcodeActivity.class, qr.getClass());
        assertEquals(app.getString(R.string.car_no_is, "京A12345"), text(qr, R.id.car_no));
        assertEquals("{\"type\":1,\"carId\":\"" + id + "\"}", decode(qr.findViewById(R.id.qr_code)));

        // The camera folder must exist before Save, so it is made here; mkdirs returns false when
        // the folder is already there, hence the isDirectory fallback.
        File camera = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
        assertTrue(camera.mkdirs() || camera.isDirectory());
        click(qr, R.id.save_img);
        assertEquals(app.getString(R.string.save_album_success), lastToast());
        assertTrue(isJpeg(Files.readAllBytes(new File(camera, "京A12345.jpg").toPath())));

        click(qr, R.id.share);
        // The log line is polled for rather than checked once, since it may appear after the click
        // returns.
        waitFor(() -> logged("JShareInterface",
                "share to Wechat: type 3, http://127.0.0.1:18080/member-service/detail/exclude/memberCarVehicle/" + id));

        click(qr, R.id.look_detail);
        Intent detail = nextStarted();
        assertEquals(CarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("京A12345", detail.getStringExtra("car_no"));
        assertEquals("1", detail.getStringExtra("type"));
    }
}
