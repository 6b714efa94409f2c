package com.ralmelin.carowner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.ralmelin.carowner.module.zxing.encode.QrCodeEncoder;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import backend.Platform;

/**
 * What the goods-order tests share: a goods owner's goods resource, a certified owner or driver with a
 * truck, the device's GPS fixes, a photo picked from the gallery, and taps on the app's dialogs.
 */
public final class OrderJobs {
    public static final String OWNER = "13800000001";
    public static final String DRIVER = "13900000002";
    public static final String DRIVER2 = "13900000003";
    public static final double LOAD_LAT = 31.2304, LOAD_LNG = 121.4737;
    public static final double UNLOAD_LAT = 30.2741, UNLOAD_LNG = 120.1551;

    private OrderJobs() {
    }

    /** A goods owner publishes ton tons of product at price per ton from Shanghai to Hangzhou; returns its id. */
    public static String publishGoods(Platform platform, String product, double ton, double price) {
        return platform.publishGoodsResource(LOAD_LAT, LOAD_LNG, goodsInfo(product, ton, price));
    }

    /** The goods resource's fields as publishGoods gives them. */
    public static JsonObject goodsInfo(String product, double ton, double price) {
        JsonObject info = new JsonObject();
        info.addProperty("goodsResourceNo", "HY" + product.hashCode());
        info.addProperty("productTypeName", product);
        info.addProperty("ton", ton);
        info.addProperty("amount", price);
        info.addProperty("oilConsume", 0.2);
        info.addProperty("autoSignTime", 0);
        info.addProperty("forwardingUnit", "华东建材有限公司");
        info.addProperty("loadingTime", "2024-05-20 08:00:00");
        info.addProperty("unloadTime", "2024-05-21 18:00:00");
        info.addProperty("loadingProvinceName", "上海市");
        info.addProperty("loadingAreaName", "浦东新区");
        info.addProperty("loadingAddress", "张江路88号");
        info.addProperty("unloadProvinceName", "浙江省");
        info.addProperty("unloadAreaName", "西湖区");
        info.addProperty("unloadAddress", "文三路12号");
        info.addProperty("loadingPersonName", "王发货");
        info.addProperty("loadingPersonMobile", "13500000011");
        info.addProperty("unloadPersonName", "李收货");
        info.addProperty("unloadPersonMobile", "13500000022");
        info.addProperty("unloadingLat", UNLOAD_LAT);
        info.addProperty("unloadingLng", UNLOAD_LNG);
        return info;
    }

    /** A certified driver account for phone, trusted on this device. */
    public static void driver(Platform platform, String phone, String name) {
        platform.registerDriver(phone, AppTestCase.IMEI);
        synchronized (platform.lock()) {
            platform.user(phone).authenticationStatus = "2";
            platform.user(phone).userName = name;
            platform.user(phone).tradePassword = "123456";
        }
    }

    /** A certified car owner with a trade password, trusted on this device. */
    public static void owner(Platform platform, String phone) {
        platform.registerOwner(phone, AppTestCase.IMEI);
        synchronized (platform.lock()) {
            platform.user(phone).authenticationStatus = "2";
            platform.user(phone).authenticationType = "1";
            platform.user(phone).userName = "张车主";
            platform.user(phone).tradePassword = "123456";
        }
    }

    /** Taps the confirm button of the app's confirm dialog on screen. */
    public static void confirmDialog() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View confirm = shown.get(i).isShowing() ? shown.get(i).findViewById(R.id.button_confirm) : null;
            if (confirm != null) {
                confirm.performClick();
                AppTestCase.idle();
                return;
            }
        }
        throw new AssertionError("no confirm dialog on screen");
    }

    /** The message (R.id.content) of the newest app dialog on screen that has one, or null. */
    public static String dialogText() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView content = shown.get(i).isShowing() ? shown.get(i).findViewById(R.id.content) : null;
            if (content != null) return content.getText().toString();
        }
        return null;
    }

    /**
     * The device's GPS receiver: a fix at lat/lng about every 250 ms for ms, while the main looper and its clock run
     * (the AMap location SDK takes them from the location manager).
     */
    public static void gpsFor(Context context, double lat, double lng, long ms) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Location l = new Location(LocationManager.GPS_PROVIDER);
            l.setLatitude(lat);
            l.setLongitude(lng);
            l.setAltitude(12);
            l.setSpeed(11);
            l.setBearing(90);
            l.setAccuracy(5);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            Bundle extras = new Bundle();
            extras.putInt("satellites", 9);
            l.setExtras(extras);
            shadowOf(lm).simulateLocation(l);
            // the device's clock runs on too (the location manager takes fixes no faster than asked)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
            AppTestCase.idleMs(250);
        }
    }

    /** Taps view id (which opens the photo dialog), chooses the gallery, and hands back a JPEG as picked. */
    public static File pickPhoto(Activity activity, int viewId, String name) throws IOException {
        activity.findViewById(viewId).performClick();
        AppTestCase.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View album = dialog.findViewById(R.id.textview_photo_album);
        album.performClick();
        AppTestCase.idle();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertNotNull("gallery not opened", pick);
        File file = new File(activity.getFilesDir(), name + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        byte[] picked = Files.readAllBytes(file.toPath());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppTestCase.idle();
        assertArrayEquals("the gallery's photo was changed", picked, Files.readAllBytes(file.toPath()));
        return file;
    }

    /** The scan screen's preview surface comes up (the device creates it), so the camera opens. */
    public static void surfaceReady(Activity capture) {
        SurfaceView view = capture.findViewById(R.id.surface_capture);
        SurfaceHolder holder = view.getHolder();
        for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(holder);
        }
        AppTestCase.idle();
    }

    /**
     * The camera delivers one NV21 preview frame to the scan screen: a QR code of content made by the
     * app's QrCodeEncoder in the middle of a white frame (content null: a frame with no code).
     */
    public static void cameraFrame(Activity capture, String content) {
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        assertNotNull("camera not open", camera);
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        byte[] nv21 = new byte[w * h * 3 / 2];
        Arrays.fill(nv21, (byte) 255);
        Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
        if (content != null) {
            int side = Math.min(w, h) * 3 / 4;
            Bitmap qr = QrCodeEncoder.encode(content, side, side, null);
            int[] px = new int[side * side];
            qr.getPixels(px, 0, side, 0, 0, side, side);
            int left = (w - side) / 2, top = (h - side) / 2;
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    int c = px[y * side + x];
                    int lum = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                    nv21[(top + y) * w + left + x] = (byte) lum;
                }
            }
        }
        shadowOf(camera).invokePreviewCallback(nv21);
    }
}
