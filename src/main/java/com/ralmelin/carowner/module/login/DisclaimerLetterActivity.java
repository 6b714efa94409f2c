/*
 * Lets the user attach a photo, upload it to Aliyun OSS, and then submit the resulting URL either
 * as a truck appeal or as a disclaimer letter for a phone number. The img_type extra decides the
 * mode: "1" means appeal, and any other value means disclaimer. The photo picker dialog leads to
 * either the gallery or the camera, and both results come back through onActivityResult. From
 * there compressAndUpload shrinks large files with Luban, and uploadDisclaimerImage stores the
 * returned URL in drivingLicenseImageUrl and enables Next. The Next click then sends that URL
 * through submitAppeal or submitDisclaimer. There is also a download link that saves a fixed
 * remote image into the device gallery.
 */
package com.ralmelin.carowner.module.login;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import com.ralmelin.carowner.AppConfig;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.dialog.PhotoPickDialog;
import com.ralmelin.carowner.entity.AppealTruckEntity;
import com.ralmelin.carowner.https.api.LoginApi;
import com.ralmelin.carowner.https.api.OssApi;
import com.ralmelin.carowner.https.api.TruckApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.response.ImageResult;
import com.ralmelin.carowner.module.vihicle.appealtruck.CarAppealingActivity;
import com.ralmelin.carowner.utils.AliOssUtil;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.FileUtils;
import com.ralmelin.carowner.utils.PhotoUtils;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ThreadPoolProxyFactory;
import com.ralmelin.carowner.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class DisclaimerLetterActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.click_download)
    TextView clickDownload;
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
     * Holds whichever subscription was started last; each request reassigns it, and onDestroy
     * disposes only the one held at that moment.
     */
    private Disposable disposable8;
    private AliOssUtil aliOssUtil;
    /**
     * The camera's output file, or the file resolved from a gallery Uri; compressAndUpload and the
     * camera branch of onActivityResult read it.
     */
    private File photoFile;
    private String userPhone;
    /**
     * The URL returned by the OSS upload; it stays null until an upload yields a non-empty value,
     * and both submit paths send whatever it holds.
     */
    private String drivingLicenseImageUrl;

    /**
     * "1" selects appeal mode; any other value, including null when the extra is absent, selects
     * disclaimer mode in both loadIntentData and the Next click.
     */
    private String imgType;

    /**
     * The two request codes keep the gallery and camera branches of onActivityResult apart.
     */
    private final int albumRequestCode = 1;
    private final int cameraRequestCode = 2;
    private PhotoPickDialog dialog;
    private AppealTruckEntity appealEntity;

    /**
     * Passed into PhotoPickDialog; it dismisses the dialog before opening the album or camera, and
     * ignores clicks from any other id.
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        public void onClick(View paramAnonymousView) {
            switch (paramAnonymousView.getId()) {
                case R.id.textview_photo_album:
                    dialog.dismiss();
                    openGallery();
                    break;
                case R.id.textview_photograph:
                    dialog.dismiss();
                    checkUpdate();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer_letter);
        // Binding must come before loadIntentData, because that method writes text into the bound
        // views.
        ButterKnife.bind(this);
        requestStoragePermissions();
        loadIntentData();
        // The dialog is built inside loadIntentData, so it already exists by the time
        // bindListeners wires the image click that shows it.
        bindListeners();
    }

    private void loadIntentData() {
        userPhone = getIntent().getStringExtra("user_phone");
        imgType = getIntent().getStringExtra("img_type");

        // Appeal mode takes the entity from extras, retitles the screen, hides the download link
        // and shows the driving-license placeholder image.
        if ("1".equals(imgType)) {
            appealEntity = getIntent().getParcelableExtra("appeal_entity");
            titleContext.setText(getString(R.string.appeal));
            secondTitle.setText(getString(R.string.upload_transport_img));
            threeTitle.setText(getString(R.string.compare_img));
            clickDownload.setVisibility(View.GONE);
            tv4.setText(getString(R.string.truck_driving_license));
            disclaimerLetter.setImageResource(R.mipmap.driving_license_background);

            tvNext.setText(getString(R.string.customer_audit));
        } else {
            titleContext.setText(getString(R.string.verify_company_info));
            secondTitle.setText(getString(R.string.upload_disclaimer));
            threeTitle.setText(getString(R.string.company_change_phone_need_disclaimer));
        }

        dialog = new PhotoPickDialog(this, popupClickListener, 0);
    }

    private void requestStoragePermissions() {
        RxPermissions rxPermission = new RxPermissions(this);
        // requestEach emits one Permission per requested name, so this consumer runs once for
        // storage and once for camera; a grant does nothing, and a denial toasts the permission
        // name, with the else branch covering "don't ask again".
        disposable8 = rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            //用户已经同意该权限
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ToastUtil.showShortCenter(DisclaimerLetterActivity.this, permission.name + "未获取权限");
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            ToastUtil.showShortCenter(DisclaimerLetterActivity.this, permission.name + "未获取权限，不在询问");
                        }
                    }
                });
    }

    private void bindListeners() {

        disclaimerLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same imgType test as loadIntentData, so the submit path always matches
                // the layout the screen was given.
                if ("1".equals(imgType)) {
                    submitAppeal();
                } else {
                    submitDisclaimer();
                }
            }
        });

        clickDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveQrCodeToAlbum();
            }
        });

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void submitAppeal() {
        // Blocks repeat taps until either the result consumer or the error consumer restores
        // clickability.
        tvNext.setClickable(false);
        // When the screen was opened through start() instead of startForAppeal, no entity arrives,
        // so an empty one is created to carry the image URL.
        if(appealEntity == null) {
            appealEntity = new AppealTruckEntity();
        }
        appealEntity.setDrivingLicenseImg(drivingLicenseImageUrl);
        disposable8 = RxService.createApi(TruckApi.class)
                .appeal(appealEntity)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        tvNext.setClickable(true);
                        // "0000" is the success code checked by both submit paths and by the
                        // status screen.
                        if ("0000".equals(result.code)) {
                            Date currentTime = new Date();
                            // Formats the submit time as year-month-day hour:minute:second and
                            // passes it with the vehicle number to the appealing screen.
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                            CarAppealingActivity.start(DisclaimerLetterActivity.this, appealEntity.getVehicleNo(), formatter.format(currentTime));
                        } else {
                            new CancelDialog(DisclaimerLetterActivity.this, result.msg).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        tvNext.setClickable(true);
                    }
                });
    }

    /**
     * 保存二维码图片到相册
     */
    private void saveQrCodeToAlbum() {
        // The network read and the MediaStore write run on a pool thread; toasts hop back to the
        // main thread through runOnUiThread.
        ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String qrcodePath = "https://img.example/public/mzh.png";//二维码文件url
                    URL qrcodeUrl = new URL(qrcodePath);
                    // The stream is consumed by decodeStream and closed only after the insert; any
                    // exception on the way goes to the catch, which shows save_error.
                    InputStream in = qrcodeUrl.openStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // 首先保存图片
                    ContentResolver cr = getContentResolver();
                    MediaStore.Images.Media.insertImage(cr, bitmap, "免责函函", "车辆信息二维码");
                    in.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShortCenter(DisclaimerLetterActivity.this, getString(R.string.save_album_success));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShortCenter(DisclaimerLetterActivity.this, getString(R.string.save_error));
                        }
                    });
                }
            }
        });
    }

    private void submitDisclaimer() {
        // The progress dialog shown here is hidden in both the result and error consumers.
        CustomProgress.show(this);
        // Falls back to the phone stored under "key_phone", defaulting to "", when the intent
        // carried none.
        if (TextUtils.isEmpty(userPhone)) {
            userPhone = (String) SPUtils.get(this, "key_phone", "");
        }

        disposable8 = RxService.createApi(LoginApi.class)
                .submitExemptionLetter(userPhone, drivingLicenseImageUrl)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        CustomProgress.hideDialog();
                        if ("0000".equals(result.code)) {
                            // On success it opens the status screen for this phone and finishes,
                            // so Back does not return to the upload form.
                            DisclaimerStatusActivity.start(DisclaimerLetterActivity.this, userPhone);
                            finish();
                        } else {
                            ToastUtil.showShortCenter(DisclaimerLetterActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CustomProgress.hideDialog();
                    }
                });
    }

    /**
     * Opens the disclaimer flow for a phone number; imgType still decides the mode.
     */
    public static void start(Activity activity, String userPhone, String imgType) {
        Intent starter = new Intent(activity, DisclaimerLetterActivity.class);
        starter.putExtra("user_phone", userPhone);
        starter.putExtra("img_type", imgType);
        activity.startActivity(starter);
    }

    /**
     * Carries no phone extra, so userPhone stays null in appeal mode, which submitAppeal does not
     * use.
     */
    public static void startForAppeal(Activity activity, AppealTruckEntity entity, String imgType) {
        Intent starter = new Intent(activity, DisclaimerLetterActivity.class);
        starter.putExtra("appeal_entity", entity);
        starter.putExtra("img_type", imgType);
        activity.startActivity(starter);
    }

    /**
     * 上传免责函到Ali
     * <p>
     * 1.获取Ali上传需要的参数
     * 2.上传至Ali服务器
     * 3.获取图片的url
     */

    private void uploadDisclaimerImage(final File file) {
        // Created on first upload and reused for later ones.
        if (aliOssUtil == null) {
            aliOssUtil = new AliOssUtil();
        }

        // Shows the label as uploading until the policy response arrives.
        tvIdcard.setVisibility(View.VISIBLE);
        tvIdcard.setText(getString(R.string.uploading));

        // Fetches an upload policy for the enterprise certification prefix; getAliOssInfo2 then
        // uploads the local path with it and returns the final URL, and a null or empty URL counts
        // as failure.
        disposable8 = RxService.createApi(OssApi.class).getOssPolicy10(AppConfig.ossImageUrl + "certification/car/enterprise")
                .compose(RxHelper.handleResult3()).subscribe(new Consumer<ImageResult>() {
                    @Override
                    public void accept(ImageResult response) throws Exception {
                        drivingLicenseImageUrl = aliOssUtil.getAliOssInfo2(DisclaimerLetterActivity.this, response, file.getPath());
                        if (!TextUtils.isEmpty(drivingLicenseImageUrl)) {
                            // UI changes are wrapped in runOnUiThread so they work whichever
                            // thread the consumer runs on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvIdcard.setText(getString(R.string.upload_success_and_click_change));
                                    // Next becomes usable only after a successful upload; the
                                    // failure branch disables it again.
                                    tvNext.setEnabled(true);
                                    tvNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvIdcard.setText(getString(R.string.upload_img_error));
                                    tvNext.setEnabled(false);
                                    tvNext.setBackgroundResource(R.drawable.btn_next_gray);
                                }
                            });
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the last tracked request so its callbacks no longer reach a destroyed activity.
        if (disposable8 != null) {
            disposable8.dispose();
        }
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // The picked image comes back under albumRequestCode.
        Intent intent = PhotoUtils.getIntentFromGallery();
        startActivityForResult(intent, albumRequestCode);
    }

    /**
     * 更新图片
     */
    public void checkUpdate() {
        // An output file is prepared only when external storage is mounted; otherwise the intent
        // launches without EXTRA_OUTPUT, and photoFile keeps its earlier value.
        int currentapiVersion = Build.VERSION.SDK_INT;
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (isSdCardMounted()) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            Date date = new Date(System.currentTimeMillis());
            // The name comes from the current time in the pattern yyyy_MM_dd_HH_mm_ss followed by
            // ".jpg".
            String pictureName = formatter.format(date) + ".jpg";
            photoFile = new File(Environment.getExternalStorageDirectory(), pictureName);
            // Before Android N a file Uri is passed directly. From N on, a file Uri handed to
            // another app throws FileUriExposedException, so a MediaStore row pointing at the same
            // path is inserted and its content Uri is passed instead.
            if (currentapiVersion < Build.VERSION_CODES.N) {
                // 从文件中创建uri
                Uri uri = Uri.fromFile(photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            } else {
                // 兼容android7.0 使用共享文件的形式
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                Uri uri = getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
        }
        startActivityForResult(intent, cameraRequestCode);
    }

    /**
     * 判断sdCard是否被挂载
     */
    public static boolean isSdCardMounted() {
        // True only when the storage state equals MEDIA_MOUNTED.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; each branch decides success from the returned data or from
        // the file size.
        switch (requestCode) {
            case albumRequestCode:
                // The gallery result is previewed with Glide first, then resolved to a File and
                // sent on for compression and upload.
                if (data != null && data.getData() != null) {
                    Glide.with(this).load(data.getData()).into(disclaimerLetter);
                    handleSelectedImage(data, true);
                } else {
                    ToastUtil.showShortCenter(this, "照片选择失败");
                }
                break;
            case cameraRequestCode:
                try {
                    // A capture with fewer than 100 available bytes is reported as failed. If the
                    // file does not exist, the exception is caught and no message appears.
                    FileInputStream fis = new FileInputStream(photoFile);
                    if (fis.available() < 100) {
                        ToastUtil.showShortCenter(this, "拍照失败");
                    } else {
                        // 获取图片路径url
                        Uri uri = Uri.fromFile(photoFile);
                        Glide.with(this).load(uri).into(disclaimerLetter);
                        compressAndUpload(false);
                    }
                    fis.close();
                } catch (Exception ex) {
                }
                break;
        }
    }

    /**
     * 处理照片选择的图片
     */
    private void handleSelectedImage(Intent data, boolean isGallery) {
        // Resolves the Uri through a DATA-column cursor into a File before compression.
        Uri uriPhoto = data.getData();
        photoFile = getFileFromUri(uriPhoto);
        compressAndUpload(isGallery);
    }

    private File getFileFromUri(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        // managedQuery ties the cursor to this activity's lifecycle; PhotoUtils.getFile turns the
        // Uri and cursor into the file.
        Cursor actualImageCursor = managedQuery(uri, proj, null, null, null);
        return PhotoUtils.getFile(uri, actualImageCursor);
    }

    /**
     * If FileUtils.getFileSize gives more than 2, the file goes through the Luban chain. A
     * result above 4 is refused with a toast, and an error uploads the original photoFile. The
     * units are whatever FileUtils.getFileSize returns.
     */
    private void compressAndUpload(boolean isGallery) {
        try {
            if (FileUtils.getFileSize(photoFile) > 2) {
                // For example, a size of 3 goes to Luban; a compressed result of 1 is uploaded,
                // while a result of 5 gets the too-large toast.
                Luban.with(this).load(photoFile).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onSuccess(File file) {
                        try {
                            if (FileUtils.getFileSize(file) > 4) {
                                ToastUtil.showShortCenter(DisclaimerLetterActivity.this, "图片太大，请重新选取");
                            } else {
                                uploadDisclaimerImage(file);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If compression fails, the uncompressed original is uploaded instead.
                        uploadDisclaimerImage(photoFile);
                    }
                }).launch();
            } else {
                // Files at or below the threshold skip compression.
                uploadDisclaimerImage(photoFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A Runnable that sets the label to upload_license and enables Next with the enabled
     * background; it keeps a strong reference to the activity.
     */
    static class LicenseUploadedTask implements Runnable {
        private final DisclaimerLetterActivity activity;

        LicenseUploadedTask(DisclaimerLetterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.tvIdcard.setText(activity.getString(R.string.upload_license));
            activity.tvNext.setEnabled(true);
            activity.tvNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
        }
    }

    /**
     * Sets upload_error and disables Next with the gray background, the failure counterpart of
     * LicenseUploadedTask.
     */
    static class UploadFailedTask implements Runnable {
        private final DisclaimerLetterActivity activity;

        UploadFailedTask(DisclaimerLetterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.tvIdcard.setText(activity.getString(R.string.upload_error));
            activity.tvNext.setEnabled(false);
            activity.tvNext.setBackgroundResource(R.drawable.btn_next_gray);
        }
    }

    /**
     * A Runnable that shows the safe_action string as a centred toast on the held activity.
     */
    static class SafeActionToastTask implements Runnable {
        private final DisclaimerLetterActivity activity;

        SafeActionToastTask(DisclaimerLetterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            ToastUtil.showShortCenter(activity, activity.getString(R.string.safe_action));
        }
    }

    /**
     * A Runnable that shows the same save_album_success toast that saveQrCodeToAlbum shows on
     * success.
     */
    static class AlbumSavedToastTask implements Runnable {
        private final DisclaimerLetterActivity activity;

        AlbumSavedToastTask(DisclaimerLetterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            ToastUtil.showShortCenter(activity, activity.getString(R.string.save_album_success));
        }
    }
}
