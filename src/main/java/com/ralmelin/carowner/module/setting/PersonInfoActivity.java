/*
 * Shows the signed-in user's profile (name, avatar, identity verification and vehicle status) and
 * lets the user rename, open the verification or vehicle screens, and replace the avatar. On every
 * resume and on each Sentinel event, checkUpdate reads the user type from SPUtils and loadUserInfo
 * fetches the profile; showUserInfo renders it, fills userId and authStatus, and only then
 * attaches the click listeners that read those fields. The avatar path runs through a bottom sheet
 * to the camera or gallery, then a crop activity, Luban compression and a size check. It then
 * fetches an OSS policy, uploads through AliOssUtil, and calls the role-specific head-portrait
 * API. A successful update patches the cached LoginResult and posts a Sentinel, which makes this
 * screen reload itself.
 */
package com.ralmelin.carowner.module.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralmelin.carowner.AppConfig;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.base.BaseApplication;
import com.ralmelin.carowner.event.Sentinel;
import com.ralmelin.carowner.https.api.DriverUserApi;
import com.ralmelin.carowner.https.api.LoginApi;
import com.ralmelin.carowner.https.api.OssApi;
import com.ralmelin.carowner.https.htttpUtils.ApiException;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.response.ImageResult;
import com.ralmelin.carowner.https.model.response.LoginResult;
import com.ralmelin.carowner.module.certificationcompany.AttestationActivity;
import com.ralmelin.carowner.module.certificationperson.AttentionStatusActivity;
import com.ralmelin.carowner.module.setting.changename.ChangeNameActivity;
import com.ralmelin.carowner.module.vihicle.MyTruckActivity;
import com.ralmelin.carowner.moduledriver.attention.CertifyDriverActivity;
import com.ralmelin.carowner.utils.AliOssUtil;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.FileUtils;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.TextUtil;
import com.ralmelin.carowner.utils.ToastUtil;
import com.ralmelin.carowner.view.CircleImageView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonInfoActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult uses to tell camera, gallery and crop results apart;
     * REQUEST_PERMISSION is only passed to requestPermissions.
     */
    private static final int REQUEST_PERMISSION = 0;
    private static final int REQUEST_CAMERA = 3;
    private static final int REQUEST_GALLERY = 4;
    private static final int REQUEST_CROP = 5;

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.person_status)
    ImageView personStatus;
    @BindView(R.id.avatar_certified)
    ImageView avatarCertified;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.verify_role)
    TextView verifyRole;
    @BindView(R.id.name_verify)
    ImageView nameVerify;
    @BindView(R.id.tv_verify_status)
    TextView tvVerifyStatus;
    @BindView(R.id.img_verify_status)
    ImageView imgVerifyStatus;
    @BindView(R.id.rl_verify)
    RelativeLayout rlVerify;
    @BindView(R.id.car_verify)
    ImageView carVerify;
    @BindView(R.id.tv_car_status)
    TextView tvCarStatus;
    @BindView(R.id.img_car_status)
    ImageView imgCarStatus;
    @BindView(R.id.rl_car)
    RelativeLayout rlCar;

    /**
     * Read from SPUtils on each checkUpdate. showUserInfo and uploadHeadImage treat "1" as car
     * owner and anything else as driver, while the verify-row listener treats "2" as driver and
     * anything else as owner.
     */
    private String userType;
    /**
     * Holds the latest profile fetch so it can be replaced or disposed in onDestroy.
     */
    private Disposable requestDisposable;
    /**
     * Holds whichever upload step is in flight (policy fetch, then head update), since each step
     * reassigns it.
     */
    private Disposable uploadDisposable;
    /**
     * Verification status string from the last profile load; the verify-row listener reads it, so
     * it is set before that listener exists.
     */
    private String authStatus;
    /**
     * Id of the owner or driver record, passed to the rename screen and the head-portrait APIs.
     */
    private String userId;
    private AliOssUtil ossUtil;
    /**
     * Set just before launching the capture or crop activity and read back when its result
     * arrives; these values are kept in fields and saved with the instance state.
     */
    private Uri cameraImageUri = null;
    /**
     * Target file for the crop activity's output, read back as a file path when REQUEST_CROP
     * returns.
     */
    private Uri cropImageUri = null;
    private boolean imageSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        ButterKnife.bind(this);
        // Restores the URIs so a result that arrives after the activity was recreated can still
        // find the photo and crop files.
        if (savedInstanceState != null) {
            cameraImageUri = savedInstanceState.getParcelable("camera_image_uri");
            cropImageUri = savedInstanceState.getParcelable("crop_image_uri");
        }

        // Registered here and unregistered in onDestroy, so Sentinel events reach this screen for
        // its whole lifetime.
        EventBus.getDefault().register(this);

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleContext.setText(getString(R.string.person_info));

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("camera_image_uri", cameraImageUri);
        outState.putParcelable("crop_image_uri", cropImageUri);
    }

    /**
     * Re-reads the user type before every load so the role branch matches the stored value.
     */
    private void checkUpdate() {
        userType = (String) SPUtils.get(this, "user_type", "");
        loadUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume shows changes made on screens opened from here, such as a new
        // name or verification state.
        checkUpdate();
    }


    private void loadUserInfo() {
        // The stored phone and the user type are the two request keys; an empty string is sent if
        // either is missing.
        String phone = (String) SPUtils.get(PersonInfoActivity.this, "key_phone", "");
        // A newer load replaces an unfinished one, so onDestroy only needs to dispose the latest.
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        requestDisposable = RxService.createApi(LoginApi.class)
                .getUserInfo(phone, userType)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<LoginResult>>() {
                    @Override
                    public void accept(BaseResult<LoginResult> loginResultBaseResult) throws Exception {
                        // Both "0000" and "4444" are handled as a usable result; any other code
                        // only shows the server message.
                        if (loginResultBaseResult.code.equals("0000") || loginResultBaseResult.code.equals("4444")) {
                            LoginResult data = loginResultBaseResult.data;
                            showUserInfo(data);
                            // Caches the profile app-wide, which the head-update callbacks later
                            // read and patch.
                            BaseApplication.getInstance().setLoginResult(data);
                        } else {
                            ToastUtil.showShortCenter(BaseApplication.getInstance(), loginResultBaseResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parse failures are shown as the throwable's string form.
                        ToastUtil.showShortCenter(PersonInfoActivity.this, throwable.toString());
                    }
                });
    }

    /**
     * Fires for Sentinel posts, including the ones this activity sends after an avatar update, so
     * the profile is fetched again.
     */
    @Subscribe
    public void onEvent(Sentinel sentinel) {
        checkUpdate();
    }

    private void showUserInfo(LoginResult data) {
        authStatus = data.authenticationStatus;
        // Car-owner branch; uses carUser and keeps the vehicle row visible.
        if ("1".equals(userType)) {//车主
            userId = data.carUser.getId();
            verifyRole.setText(getString(R.string.name_verify));
            // With no user name set, the name row shows the mobile number passed through
            // TextUtil.encryptPhone.
            if (TextUtils.isEmpty(data.carUser.getUserName())) {
                tvName.setText(TextUtil.encryptPhone(data.carUser.getUserMobile()));
            } else {
                tvName.setText(data.carUser.getUserName());
            }
            if (!TextUtils.isEmpty(data.carUser.getUserHeadPortrait())) {
                Glide.with(PersonInfoActivity.this).load(data.carUser.getUserHeadPortrait()).into(ivHead);
            }
            // Status text: "0" and "1" get their own strings, "2", "4" and "5" share the verified
            // string, and "3" and "6" share the error string; any other value leaves the text as
            // it was.
            if ("0".equals(authStatus)) {//等待认证
                tvVerifyStatus.setText(getString(R.string.waitting_verify));
            } else if ("1".equals(authStatus)) {//认证中
                tvVerifyStatus.setText(getString(R.string.attentioning));
            } else if ("2".equals(authStatus) || "4".equals(authStatus) || "5".equals(authStatus)) {//已认证
                tvVerifyStatus.setText(getString(R.string.have_verified));
            } else if ("3".equals(authStatus) || "6".equals(authStatus)) {
                tvVerifyStatus.setText(getString(R.string.attention_error));
            }

            // The verified icon and the certified badge appear only for "2" or "4", so "5" shows
            // verified text with the unverified icon.
            if ("2".equals(authStatus) || "4".equals(authStatus)) {
                imgVerifyStatus.setImageResource(R.mipmap.verified);
                avatarCertified.setVisibility(View.VISIBLE);
            } else {
                imgVerifyStatus.setImageResource(R.mipmap.havent_verified);
            }

            // Only vehicleStatus "2" counts as added; any other value, including null, shows the
            // not-added state.
            if ("2".equals(data.vehicleStatus)) {//车辆认证通过
                tvCarStatus.setText(getString(R.string.have_add));
                imgCarStatus.setImageResource(R.mipmap.verified);
            } else {
                tvCarStatus.setText(getString(R.string.havent_add));
                imgCarStatus.setImageResource(R.mipmap.havent_verified);
            }

        } else {//司机
            // Driver branch: uses driverUser and hides the vehicle row.
            userId = data.driverUser.getId();
            rlCar.setVisibility(View.GONE);
            verifyRole.setText(getString(R.string.driver_verify));
            if (TextUtils.isEmpty(data.driverUser.getUserName())) {
                tvName.setText(TextUtil.encryptPhone(data.driverUser.getUserMobile()));
            } else {
                tvName.setText(data.driverUser.getUserName());
            }

            // authStatus must be non-null here, because switching on a null String throws
            // NullPointerException; values other than "0" to "3" leave the text unchanged.
            switch (authStatus) {
                case "0":
                    tvVerifyStatus.setText(getString(R.string.waitting_verify));
                    break;
                case "1":
                    tvVerifyStatus.setText(getString(R.string.attentioning));
                    break;
                case "2":
                    tvVerifyStatus.setText(getString(R.string.have_verified));
                    break;
                case "3":
                    tvVerifyStatus.setText(getString(R.string.attention_error));
                    break;
            }

            // For drivers, only "2" gets the verified icon and badge.
            if ("2".equals(authStatus)) {
                imgVerifyStatus.setImageResource(R.mipmap.verified);
                avatarCertified.setVisibility(View.VISIBLE);
            } else {
                imgVerifyStatus.setImageResource(R.mipmap.havent_verified);
            }
            if (!TextUtils.isEmpty(data.driverUser.getUserHeadPortrait())) {
                Glide.with(PersonInfoActivity.this).load(data.driverUser.getUserHeadPortrait()).into(ivHead);
            }
        }
        // Listeners are attached only after a profile arrives, so taps before the first load do
        // nothing; each later load simply replaces them.
        setClickListeners();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing both subscriptions stops their callbacks from touching views after the
        // activity is gone.
        EventBus.getDefault().unregister(this);
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        if (uploadDisposable != null) {
            uploadDisposable.dispose();
        }
    }

    private void setClickListeners() {
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the avatar change flow.
                showPhotoChoiceDialog();
            }
        });

        rlName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the currently shown name, which may be the masked phone when no name is
                // set.
                ChangeNameActivity.start(PersonInfoActivity.this, userId, tvName.getText().toString());
            }
        });

        rlCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到我的车辆页面
                startActivity(new Intent(PersonInfoActivity.this, MyTruckActivity.class));
            }
        });

        rlVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Driver: "0" goes to the driver certification form, and "1", "2" and "3" open
                // AttentionStatusActivity in modes 3, 1 and 2 after storing return_type 2; any
                // other status does nothing.
                if ("2".equals(userType)) {
                    switch (authStatus) {
                        case "0"://司机未认证,去认证
                            // Stores first_attention as "0" before opening the certification form.
                            SPUtils.put(PersonInfoActivity.this, "first_attention", "0");
                            startActivity(new Intent(PersonInfoActivity.this, CertifyDriverActivity.class));
                            break;
                        case "1"://认证中
                            SPUtils.put(PersonInfoActivity.this, "return_type", 2);
                            AttentionStatusActivity.start(PersonInfoActivity.this, 3);
                            break;
                        case "2"://认证成功
                            SPUtils.put(PersonInfoActivity.this, "return_type", 2);
                            AttentionStatusActivity.start(PersonInfoActivity.this, 1);
                            break;
                        case "3"://认证失败
                            SPUtils.put(PersonInfoActivity.this, "return_type", 2);
                            AttentionStatusActivity.start(PersonInfoActivity.this, 2);
                            break;
                    }
                } else {//车主
                    // Owner: "2"/"4" open mode 1 and "0" opens the company attestation form.
                    // "5"/"1" open mode 3, and every other status, including "3" and "6", opens
                    // mode 2.
                    if ("2".equals(authStatus) || "4".equals(authStatus)) {//认证成功
                        SPUtils.put(PersonInfoActivity.this, "return_type", 2);
                        AttentionStatusActivity.start(PersonInfoActivity.this, 1);
                    } else if ("0".equals(authStatus)) {//未认证
                        startActivity(new Intent(PersonInfoActivity.this, AttestationActivity.class));
                    } else if ("5".equals(authStatus) || "1".equals(authStatus)) {//认证中
                        SPUtils.put(PersonInfoActivity.this, "return_type", 2);
                        AttentionStatusActivity.start(PersonInfoActivity.this, 3);
                    } else {//认证失败
                        SPUtils.put(PersonInfoActivity.this, "return_type", 2);
                        AttentionStatusActivity.start(PersonInfoActivity.this, 2);
                    }
                }
            }
        });
    }

    /**
     * Shows a progress dialog that every outcome below must hide. The AliOssUtil instance is
     * created on first use and reused for later uploads.
     */
    private void uploadHeadImage(final File file) {
        CustomProgress.show(PersonInfoActivity.this, getString(R.string.data_loading), true);
        if (ossUtil == null) {
            ossUtil = new AliOssUtil();
        }
        // Requests an upload policy scoped to the head_img path under AppConfig.ossImageUrl.
        uploadDisposable = RxService.createApi(OssApi.class)
                .getOssPolicy4(AppConfig.ossImageUrl + "head_img")
                .compose(RxHelper.handleResult3())
                .subscribe(new Consumer<ImageResult>() {
                    @Override
                    public void accept(final ImageResult result) throws Exception {
                        // An empty returned path is the failure signal. A non-empty one goes to
                        // the update API matching the user type, which hides the dialog in its own
                        // callbacks.
                        final String imagePath = ossUtil.getAliOssInfo2(PersonInfoActivity.this, result, file.getPath());
                        if (!TextUtils.isEmpty(imagePath)) {
                            if ("1".equals(userType)) {//车主
                                updateCarHead(imagePath);
                            } else {
                                updateDriverHead(imagePath);
                            }
                        } else {
                            // runOnUiThread lets the dialog and toast be touched on the main
                            // thread whatever thread this callback runs on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomProgress.hideDialog();
                                    ToastUtil.showShortCenter(PersonInfoActivity.this, getString(R.string.upload_error));
                                }
                            });
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CustomProgress.hideDialog();
                        // Only ApiException messages are shown; other errors just close the
                        // dialog.
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(PersonInfoActivity.this, ((ApiException) throwable).getMessage());
                        }
                    }
                });
    }

    /**
     * Stores the driver's new avatar path on the server, replacing uploadDisposable so onDestroy
     * disposes this step.
     */
    private void updateDriverHead(final String imagePath) {
        uploadDisposable = RxService.createApi(DriverUserApi.class)
                .updateDriverHeadPortrait(userId, imagePath)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        CustomProgress.hideDialog();
                        ToastUtil.showShortCenter(PersonInfoActivity.this, baseResult.msg);
                        // Patches the cached profile in place; this relies on a profile having
                        // been cached by an earlier loadUserInfo.
                        LoginResult loginResult = BaseApplication.getInstance().getLoginResult();
                        loginResult.driverUser.setUserHeadPortrait(imagePath);
                        BaseApplication.getInstance().setLoginResult(loginResult);
                        // The Sentinel makes this and other subscribed screens reload; the image
                        // is also loaded directly so the avatar changes without waiting.
                        EventBus.getDefault().post(new Sentinel());
                        Glide.with(PersonInfoActivity.this).load(imagePath).into(ivHead);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CustomProgress.hideDialog();
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(PersonInfoActivity.this, ((ApiException) throwable).getMessage());
                        }
                    }
                });
    }

    /**
     * Same as updateDriverHead, but calls the car-user endpoint and patches carUser in the cached
     * profile.
     */
    private void updateCarHead(final String imagePath) {
        uploadDisposable = RxService.createApi(DriverUserApi.class)
                .updateCarUserHeadPortrait(userId, imagePath)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        CustomProgress.hideDialog();
                        ToastUtil.showShortCenter(PersonInfoActivity.this, baseResult.msg);
                        LoginResult loginResult = BaseApplication.getInstance().getLoginResult();
                        loginResult.carUser.setUserHeadPortrait(imagePath);
                        BaseApplication.getInstance().setLoginResult(loginResult);
                        EventBus.getDefault().post(new Sentinel());
                        Glide.with(PersonInfoActivity.this).load(imagePath).into(ivHead);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CustomProgress.hideDialog();
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(PersonInfoActivity.this, ((ApiException) throwable).getMessage());
                        }
                    }
                });
    }

    /**
     * 跳转到该activity
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PersonInfoActivity.class));
    }

    /**
     * Builds a bottom sheet with camera, gallery and cancel choices; every choice closes the
     * sheet.
     */
    private void showPhotoChoiceDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View rootView = layoutInflater.inflate(R.layout.menu_choice_pic, null, false);
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(rootView);
        dialog.show();
        //点击拍照
        rootView.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera permission, this tap only requests it and does not open the
                // camera.
                if (ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PersonInfoActivity.this,
                            new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
                } else {
                    openCamera();
                }
                dialog.cancel();
            }
        });
        //点击图库
        rootView.findViewById(R.id.photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
                dialog.cancel();
            }
        });
        //点击取消
        rootView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    private void openCamera() {
        // Uses one fixed file, image.jpg, in the external cache, deleted and recreated so a stale
        // photo is never reused; creation errors are only logged.
        File file = new File(getExternalCacheDir(), "image.jpg");
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraImageUri = FileProvider.getUriForFile(this,
                    "com.ralmelin.carowner.provider", file);
        } else {
            cameraImageUri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the photo into the given URI, so the result is read from
        // cameraImageUri, not from the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void openGallery() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, leaving the avatar unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA://拍照
                    imageSelected = true;
                    // Uses the stored URI, which onCreate restores if the activity was recreated
                    // while the camera was open.
                    cropImage(cameraImageUri);
                    break;
                case REQUEST_GALLERY:
                    imageSelected = true;
                    // The gallery returns the chosen image's URI in the result intent.
                    cropImage(data.getData());
                    break;
                case REQUEST_CROP:
                    imageSelected = true;
                    File newFile = new File(cropImageUri.getPath());
                    if (newFile.exists()) {
                        compressImage(cropImageUri.getPath());
                    } else {
                        ToastUtil.showShortCenter(getApplicationContext(), "找不到照片");
                    }
                    break;
            }
        }
    }

    /**
     * Hands the image to a crop activity with a 1:1 aspect ratio. cropImageUri is set before
     * launch so the REQUEST_CROP result knows where the output went.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.setDataAndType(uri, "image/*");
        // Grants read access so the crop app can open a FileProvider or gallery content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cropImageUri = Uri.fromFile(new File(getExternalCacheDir(), "head.jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
        startActivityForResult(intent, REQUEST_CROP);
    }


    /**
     * Luban compresses the cropped file; only onSuccess acts, and onStart and onError are empty,
     * so a compression failure ends the flow silently.
     */
    private void compressImage(String cropImagePath) {
        File sourceFile = new File(cropImagePath);
        try {
            Luban.with(PersonInfoActivity.this).load(sourceFile).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    try {
                        double fileSize = FileUtils.getFileSize(file);
                        // Files larger than 2, as measured by FileUtils.getFileSize, are rejected
                        // with a toast; smaller ones go on to upload.
                        if (fileSize > 2) {
                            String s = "图片太大，请重新选取";
                            ToastUtil.showShortCenter(PersonInfoActivity.this, s);
                        } else {
                            uploadHeadImage(file);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {

                }
            }).launch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
