/*
 * Coordinates one shot through flags. The permission callback and surfaceCreated each set their
 * flag and call openCamera, which acts only when both are set and no camera is open, so the two
 * events may arrive in either order. takePicture is guarded by taking; its JPEG callback hands the
 * bytes to savePicture and then either finishes with the path or restarts the preview.
 * surfaceDestroyed and onDestroy both call releaseCamera, which nulls camera so the second call
 * does nothing.
 */
package com.ralmelin.carowner.module.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Takes one photo with the back camera. The JPEG is saved as the sensor delivers it (landscape;
 * callers rotate it by 90 degrees) and its absolute path is returned with RESULT_OK in the
 * "image_url" extra. The "img_type" extra is the caller's image type and goes into the file name.
 * Back returns RESULT_CANCELED.
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {

    private SurfaceHolder surfaceHolder;
    private Camera camera;
    /**
     * Set once when CAMERA is granted and never reset, so a surface that comes back later can
     * reopen the camera.
     */
    private boolean cameraAllowed;
    /**
     * True only between surfaceCreated and surfaceDestroyed.
     */
    private boolean surfaceReady;
    /**
     * Blocks a second shot while one is in flight. It is cleared on a failed save or when the
     * surface goes away.
     */
    private boolean taking;
    /**
     * The caller's image type, 0 when the extra is absent. Used only in the file name.
     */
    private int type;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_shot);
        type = getIntent().getIntExtra("img_type", 0);
        SurfaceView surfaceView = findViewById(R.id.surface_camera);
        surfaceHolder = surfaceView.getHolder();
        // Registered before the permission request, so whichever of the two events comes second
        // triggers the open.
        surfaceHolder.addCallback(this);
        findViewById(R.id.bt_take_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        // Without the camera permission the screen closes, and the caller gets RESULT_CANCELED.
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
        // Example: permission granted first while the surface is not ready returns here;
        // surfaceCreated then finds both flags true and opens. A third call after opening also
        // returns.
        if (camera != null || !cameraAllowed || !surfaceReady) {
            return;
        }
        try {
            // The no-argument Camera.open returns null on a device without a back camera. Throwing
            // turns that into the same failure path as the other errors below.
            camera = Camera.open();
            if (camera == null) {
                throw new RuntimeException("no back camera");
            }
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // The mode is set only when listed, since an unsupported mode would make setParameters
            // throw.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            // The largest supported size gives the full-resolution JPEG. With no list, the
            // camera's default size stays.
            Camera.Size pictureSize = largestSize(parameters.getSupportedPictureSizes());
            if (pictureSize != null) {
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
            }
            camera.setParameters(parameters);
            // The preview is turned for the portrait screen; the saved picture is not.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception e) {
            // Any failure while opening, configuring or starting the preview lands here. A
            // half-opened camera is freed, and the screen closes without setResult, so the caller
            // gets RESULT_CANCELED.
            releaseCamera();
            ToastUtil.showShortCenter(this, "无法打开相机");
            finish();
        }
    }

    /**
     * Picks the size with the most pixels, so 4000x3000 (12,000,000) beats 4608x2592 (11,943,936)
     * despite being narrower. The comparison is strict, so ties keep the earlier entry. Returns
     * null for a null or empty list.
     */
    private static Camera.Size largestSize(List<Camera.Size> sizes) {
        Camera.Size largest = null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (largest == null || size.width * size.height > largest.width * largest.height) {
                    largest = size;
                }
            }
        }
        return largest;
    }

    private void takePicture() {
        // Ignores taps before the camera opens and while a shot is pending.
        if (camera == null || taking) {
            return;
        }
        taking = true;
        // No shutter or raw callbacks are used, only the JPEG one.
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                File file = savePicture(data);
                // The preview stops after takePicture, so on a failed save it is restarted and
                // taking is cleared to allow another shot.
                if (file == null) {
                    taking = false;
                    ToastUtil.showShortCenter(CameraActivity.this, "照片保存失败");
                    cam.startPreview();
                    return;
                }
                // On success the camera is not restarted; it is released later by surfaceDestroyed
                // or onDestroy.
                Intent intent = new Intent();
                intent.putExtra("image_url", file.getAbsolutePath());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    private File savePicture(byte[] data) {
        // getExternalCacheDir returns null when external storage is unavailable, and the internal
        // cache is used then.
        File dir = getExternalCacheDir();
        if (dir == null) {
            dir = getCacheDir();
        }
        // With type 3 the name is camera_3_ followed by the current millisecond count and .jpg.
        // The count keeps repeated shots from overwriting each other.
        File file = new File(dir, "camera_" + type + "_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(data);
            // finally still runs after this return, so the stream is closed before the caller
            // reads the path.
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            // null tells onPictureTaken to stay on this screen.
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Nulling camera makes later calls skip, so more than one lifecycle path may call this.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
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
        // Clearing taking lets a shot be taken again once the surface returns. cameraAllowed stays
        // true, so the next surfaceCreated reopens the camera.
        taking = false;
        releaseCamera();
    }

    /**
     * Opens the camera screen for a result; type is passed on as "img_type".
     */
    public static void startForResult(Activity activity, int requestCode, int type) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("img_type", type);
        // The path comes back in the caller's onActivityResult under this requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera in case the surface callback did not run first.
        releaseCamera();
        if (disposable != null) {
            // Stops a late permission result from calling openCamera or finish on a destroyed
            // screen.
            disposable.dispose();
        }
    }
}
