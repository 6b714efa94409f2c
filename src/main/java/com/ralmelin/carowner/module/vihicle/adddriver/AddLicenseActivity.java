/*
 * Registers a driver's licence for a truck. The user photographs or picks a licence image, which
 * is rotated, written to a file, compressed when large and uploaded to OSS. The returned URL is
 * then submitted through TruckApi together with driverId and the phone number. onCreate first asks
 * for storage and camera permissions, then reads the intent extras and wires the click listeners.
 * tvNext is enabled when an upload returns a URL, and disabled while a submit is in flight or
 * after a failed upload.
 */
package com.ralmelin.carowner.module.vihicle.adddriver;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ralmelin.carowner.AppConfig;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.dialog.PhotoPickDialog;
import com.ralmelin.carowner.entity.AppealTruckEntity;
import com.ralmelin.carowner.https.api.OssApi;
import com.ralmelin.carowner.https.api.TruckApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.response.ImageResult;
import com.ralmelin.carowner.module.camera.CameraActivity;
import com.ralmelin.carowner.module.vihicle.MyTruckActivity;
import com.ralmelin.carowner.utils.AliOssUtil;
import com.ralmelin.carowner.utils.BitmapUtil;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.FileUtils;
import com.ralmelin.carowner.utils.PhotoUtils;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Objects;

/**
 * Description: 驾驶证登记
 */
public class AddLicenseActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.three_title)
    TextView threeTitle;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.disclaimer_letter)
    ImageView disclaimerLetter;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_next)
    Button tvNext;

    /**
     * Taken from the "user_phone" extra; when it is empty, submitLicense falls back to the stored
     * "key_phone" value.
     */
    private String phone;
    /**
     * URL of the uploaded licence image; uploadImage sets it and submitLicense sends it. It stays
     * null until an upload has returned.
     */
    private String ossUrl;
    private AppealTruckEntity appealTruck;
    private PhotoPickDialog photoDialog;
    private AliOssUtil ossUtil;
    private String imageType;
    /**
     * onActivityResult uses these request codes to tell a gallery result from a camera result, so
     * the two must differ.
     */
    private final int galleryRequestCode=1;
    private final int cameraRequestCode=2;
    /**
     * requestPermissions, submitLicense and uploadImage each overwrite this field, so onDestroy
     * disposes only the subscription that was assigned last.
     */
    private Disposable disposable22;
    private File imageFile;
    /**
     * initData fills this from the same extra key that start writes the car id under.
     */
    private String driverId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_license);
        ButterKnife.bind(this);
        // The permission prompt starts before the rest of setup but setup does not wait for it; a
        // denial only produces toasts and the screen stays usable.
        requestPermissions();
        initData();
        initListeners();
    }

    private void initData() {
        phone = getIntent().getStringExtra("user_phone");
        driverId = getIntent().getStringExtra("");
        imageType = getIntent().getStringExtra("img_type");
        titleContext.setText(getString(R.string.certify_driver));
        // The dialog sends its option clicks to photoDialogListener, which is already set as a
        // field by the time onCreate runs.
        photoDialog = new PhotoPickDialog(this, photoDialogListener, 0);
    }

    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission for each requested permission, so the consumer runs
        // twice and can show two toasts.
        disposable22 = rxPermissions.requestEach(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
          @Override
          public void accept(Permission permission) throws Exception {
            if (permission.granted) {
// 用户已经同意该权限
            } else if (permission.shouldShowRequestPermissionRationale) {
              ToastUtil.showShortCenter(AddLicenseActivity.this, permission.name+"");
// 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
            } else {
              ToastUtil.showShortCenter(AddLicenseActivity.this, permission.name+"未获取权限，不在询问");
// 用户拒绝了该权限，并且选中『不再询问』
            }
          }
        });
    }

    private void initListeners() {
        //上传驾驶证
        disclaimerLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.show();
            }
        });
        //提交驾驶证
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitLicense();
            }
        });
        //返回
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void submitLicense() {
        // The button stays disabled and greyed while the request runs, so repeated taps cannot
        // send duplicate submissions; the result consumer and the error consumer both restore it.
        tvNext.setEnabled(false);
        if (TextUtils.isEmpty(phone)) {
            phone = (String) SPUtils.get(this, "key_phone", "");
        }
        tvNext.setBackgroundResource(R.drawable.btn_next_gray);
        CustomProgress.show(this);
        disposable22 = RxService.createApi(TruckApi.class)
                .addDriverUser(driverId, phone, ossUrl).compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        CustomProgress.hideDialog();
                        tvNext.setEnabled(true);
                        tvNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
                        // Only the "0000" code counts as success: it opens MyTruckActivity and
                        // finishes this screen. Any other code shows the server message in a
                        // CancelDialog and the user stays here.
                        if ("0000".equals(result.code)) {
                            MyTruckActivity.start((Context) AddLicenseActivity.this);
                            AddLicenseActivity.this.finish();
                        } else {
                            new CancelDialog(AddLicenseActivity.this, result.msg).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        // On a network or handling error the button is re-enabled and the progress
                        // dialog is closed, with no message shown.
                        tvNext.setEnabled(true);
                        tvNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
                        CustomProgress.hideDialog();
                    }
                });
    }


    /**
     * Starts this screen for one car; initData reads carId back as driverId, which becomes the
     * first argument of addDriverUser.
     */
    public static void start(Activity activity, String carId) {
        Intent intent = new Intent(activity, AddLicenseActivity.class);
        intent.putExtra("", carId);
        activity.startActivity(intent);
    }

    /**
     * Fetches an OSS upload policy for the certification/driver path, then AliOssUtil uploads the
     * file and returns its URL; an empty URL counts as a failed upload.
     */
    private void uploadImage(final File file) {
        if (ossUtil == null) {
            ossUtil = new AliOssUtil();
        }
        tvIdcard.setVisibility(View.VISIBLE);
        tvIdcard.setText(getString(R.string.uploading));
        disposable22 = RxService.createApi(OssApi.class).getOssPolicy10(AppConfig.ossImageUrl + "certification/driver").compose(RxHelper.handleResult3())
                .subscribe(new Consumer<ImageResult>() {
                    @Override
                    public void accept(ImageResult imageResult) throws Exception {
                        // Replaces any earlier URL, so a second photo takes the place of the first
                        // in the submission.
                        ossUrl = ossUtil.getAliOssInfo2(AddLicenseActivity.this, imageResult, file.getPath());
                        if (!TextUtils.isEmpty(ossUrl)) {
                            // UI changes go through runOnUiThread so they run on the main thread,
                            // whichever thread this consumer runs on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvIdcard.setText(getString(R.string.upload_success_and_click_change));
                                    tvNext.setEnabled(true);
                                    tvNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvIdcard.setText(getString(R.string.upload_img_error));
                                    // A failed upload disables submission even after an earlier
                                    // success, because ossUrl now holds this failed result.
                                    tvNext.setEnabled(false);
                                    tvNext.setBackgroundResource(R.drawable.btn_next_gray);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Handles the two photo dialog options. The photograph option closes the dialog and opens
     * CameraActivity through checkUpdate; the album option closes it and opens the gallery. Any
     * other id is ignored.
     */
    private View.OnClickListener photoDialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textview_photograph:
                    photoDialog.dismiss();
                    checkUpdate();
                    break;
                case R.id.textview_photo_album:
                    photoDialog.dismiss();
                    //打开相册
                    openGallery();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable22 != null) {
            disposable22.dispose();
        }
    }

    //打开相册
    private void openGallery() {
        Intent intent = PhotoUtils.getIntentFromGallery();
        startActivityForResult(intent, galleryRequestCode);
    }

    //拍照
    public void checkUpdate() {
        // Opens CameraActivity for a result under cameraRequestCode; the result extras hold the
        // photo path under "image_url".
        CameraActivity.startForResult(AddLicenseActivity.this, cameraRequestCode, 2);
    }

    public static boolean isExternalStorageMounted() {
        // Returns true only when the storage state is exactly MEDIA_MOUNTED, so a read-only mount
        // returns false.
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result leaves imageFile, the preview and ossUrl unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        Bitmap bitmap = null;
        switch (requestCode) {
            case galleryRequestCode:
                if(data!=null&&data.getData()!=null){
                   String  imagePath = BitmapUtil.uriToPath(data.getData(),AddLicenseActivity.this);
                    bitmap = BitmapUtil.rotateBitmap2(imagePath, 90.0F);
                    // When rotateBitmap2 returns null, the original file is uploaded without
                    // rotation. Otherwise the rotated bitmap is written into the cache directory
                    // under the picked file's name, which leaves the gallery file itself
                    // unchanged.
                    if(bitmap==null){
                        imageFile=new File(imagePath);
                    }else {
                        imageFile = BitmapUtil.bitmapToFile(bitmap, new File(getCacheDir(), new File(imagePath).getName()).getPath());
                    }
                    Glide.with(this).load(bitmap).into(disclaimerLetter);
                    compressAndUpload(true);
                }else{
                    ToastUtil.showShortCenter(this, "");
                }
                break;
            case cameraRequestCode:
                //这里获取的是拍照后的图片位置
                String imgUrl = Objects.requireNonNull(data.getExtras()).getString("image_url");
                bitmap = BitmapUtil.rotateBitmap2(imgUrl, 90.0F);
                if(bitmap==null){
                    imageFile=new File(imgUrl);
                }else {
                    // Unlike the gallery branch, the rotated bitmap is written to the camera
                    // image's own path, not to the cache directory.
                    imageFile = BitmapUtil.bitmapToFile(bitmap,imgUrl);
                }
                Glide.with(this).load(bitmap).into(disclaimerLetter);
                compressAndUpload(false);
                break;
        }
    }

    private void setImageFromIntent(Intent data, boolean fromAlbum) {
        imageFile = getFileFromUri(data.getData());
        compressAndUpload(fromAlbum);
    }

    private File getFileFromUri(Uri uri) {
        String[] columns = {MediaStore.MediaColumns.DATA};
        Cursor cursor = managedQuery(uri, columns, null, null, null);
        return PhotoUtils.getFile(uri, cursor);
    }

    private void compressAndUpload(boolean fromAlbum) {
        try {
            // Example: a size of 3.0 is above 2.0, so Luban compresses the file first, while a
            // size of 1.5 is uploaded as it is. The sizes are in whatever unit
            // FileUtils.getFileSize returns.
            double fileSize = FileUtils.getFileSize(imageFile);
            if (fileSize > 2.0) {
                Luban.with(this)
                        .load(imageFile)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onSuccess(File file) {
                                try {
                                    double fileSize = FileUtils.getFileSize(file);
                                    // Example: if the compressed file still measures 4.5, it is
                                    // not uploaded and only a toast is shown, so ossUrl keeps its
                                    // previous value.
                                    if (fileSize > 4.0) {
                                        //图片只能上传4M以内
                                        ToastUtil.showShortCenter(AddLicenseActivity.this, "");
                                    } else {
                                        uploadImage(file);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // When compression fails, the original file is uploaded
                                // uncompressed.
                                uploadImage(imageFile);
                            }

                            @Override
                            public void onStart() {
                            }
                        })
                        .launch();
            } else {
                uploadImage(imageFile);
            }
        } catch (Exception e) {
            // Any exception while reading the size or starting compression ends here and nothing
            // is uploaded.
            e.printStackTrace();

        }
    }

}
