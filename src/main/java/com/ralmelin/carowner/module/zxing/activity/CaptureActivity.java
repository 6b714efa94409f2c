/*
 * The camera opens only after the CAMERA permission is granted and the preview surface exists;
 * both callbacks call openCamera, and the second one gets through. Frames are pulled one at a
 * time: each is decoded on the decode thread, the result returns to the main thread, and only then
 * is another frame requested. This means at most one decode runs at once, and the reader is used
 * from a single thread. The first non-empty result sets scanned, which ends the loop.
 */
package com.ralmelin.carowner.module.zxing.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.moduledriver.getorder.ConfirmGetOrderActivity;
import com.ralmelin.carowner.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Scans a goods QR code with the back camera: preview frames are decoded with ZXing on a
 * background thread until one holds a QR code. The decoded text is the goods order id; it opens
 * ConfirmGetOrderActivity with the "type" extra (1 scan to load, the default; 2 dispatch, which
 * also passes the "car_id" extra, the comma-joined truck ids) and this screen closes.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private boolean cameraAllowed;
    private boolean surfaceReady;
    /**
     * Set once on the first decoded text; after that no frame is requested and later results are
     * dropped.
     */
    private boolean scanned;
    /**
     * 1 unless the intent says otherwise; 2 also forwards carIds.
     */
    private int type;
    /**
     * Null when the screen was started without car ids.
     */
    private String carIds;
    private int previewWidth;
    private int previewHeight;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    /**
     * Runs the focus loop and receives decode results, so camera calls and the flags stay on the
     * main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();
    private Disposable disposable;

    /**
     * Used only when continuous focus is missing but auto focus is supported; it asks for one
     * focus every 2000 ms until the camera is released.
     */
    private final Runnable autoFocusTask = new Runnable() {
        @Override
        public void run() {
            if (camera != null) {
                try {
                    camera.autoFocus(null);
                } catch (RuntimeException ignored) {
                    // Focusing can fail while the preview restarts; the next round tries again.
                }
                // Reposts only while a camera is open; releaseCamera also removes the pending
                // post.
                mainHandler.postDelayed(this, 2000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_capture);
        type = getIntent().getIntExtra("type", 1);
        carIds = getIntent().getStringExtra("car_id");
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Limiting the reader to QR codes skips the other formats on every frame; the character
        // set is used to turn the code's bytes into text.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        decodeThread = new HandlerThread("qr-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());

        SurfaceView surfaceView = findViewById(R.id.surface_capture);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without the camera permission the screen closes.
        disposable = new RxPermissions(this).requestEach(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            cameraAllowed = true;
                            openCamera();
                        } else {
                            finish();
                        }
                    }
                });
    }

    /**
     * Runs once both the permission and the preview surface are there.
     */
    private void openCamera() {
        // Returns early until both the permission and the surface are there, and does nothing if a
        // camera is already open.
        if (camera != null || !cameraAllowed || !surfaceReady) {
            return;
        }
        try {
            camera = Camera.open();
            // Camera.open returns null on a device with no back-facing camera.
            if (camera == null) {
                throw new RuntimeException("no back camera");
            }
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous picture focus is preferred; otherwise the timed auto focus loop is
            // started below.
            boolean continuous = focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            if (continuous) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // This turns only the on-screen preview to portrait; the frame bytes keep the sensor's
            // landscape layout, which decode relies on.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            previewWidth = previewSize.width;
            previewHeight = previewSize.height;
            if (!continuous && focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                mainHandler.post(autoFocusTask);
            }
            requestFrame();
        } catch (Exception e) {
            releaseCamera();
            ToastUtil.showShortCenter(this, "无法打开相机");
            finish();
        }
    }

    private void requestFrame() {
        if (camera != null && !scanned) {
            // A one-shot callback delivers a single frame and then unregisters, so the next frame
            // only comes after this is called again.
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(final byte[] data, Camera cam) {
            if (data == null) {
                requestFrame();
                return;
            }
            final int width = previewWidth;
            final int height = previewHeight;
            decodeHandler.post(new Runnable() {
                @Override
                public void run() {
                    final String text = decode(data, width, height);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A miss requests the next frame only here, which keeps decoding to
                            // one frame at a time.
                            if (TextUtils.isEmpty(text)) {
                                requestFrame();
                            } else {
                                onScanned(text);
                            }
                        }
                    });
                }
            });
        }
    };

    /**
     * Decodes the luminance plane of an NV21 preview frame; a QR code reads in any orientation, so
     * the landscape frame is not turned. Returns null when no code is found.
     */
    private String decode(byte[] data, int width, int height) {
        // The crop is the whole frame and false means no mirror flip; the buffer must hold at
        // least width times height luminance bytes.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // decodeWithState keeps state between calls, so the reader is reset after every frame,
            // whether or not it found a code.
            reader.reset();
        }
    }

    private void onScanned(String text) {
        // Guards against acting on a second result once one has been handled.
        if (scanned) {
            return;
        }
        scanned = true;
        String mainOrderId = text.trim();
        if (type == 2) {
            ConfirmGetOrderActivity.startWithCar(this, mainOrderId, type, carIds);
        } else {
            ConfirmGetOrderActivity.start(this, mainOrderId, type);
        }
        finish();
    }

    private void releaseCamera() {
        mainHandler.removeCallbacks(autoFocusTask);
        if (camera != null) {
            // The callback is cleared first so no frame is delivered for a camera being stopped.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Clearing the field lets openCamera open a camera again when the surface is
            // recreated, since cameraAllowed stays true.
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // Releasing here frees the camera whenever the surface goes away.
        releaseCamera();
    }

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    public static void startWithCarId(Activity activity, String carIds, int type) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra("car_id", carIds);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseCamera();
        // Quitting drops decodes not yet started, and clearing the main handler removes queued
        // results and focus posts.
        decodeThread.quit();
        mainHandler.removeCallbacksAndMessages(null);
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
