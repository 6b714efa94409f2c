/*
 * Lets the user attach truck images (driving licence, road transport permit, vehicle photo),
 * upload each one, and then submit the truck record passed in from the previous screen. Tapping an
 * image records clickedViewId and shows a PhotoPickDialog. The camera or gallery result returns in
 * onActivityResult, where it is rotated, previewed and handed to compressAndUpload and then
 * uploadImage. A successful upload stores the returned path in uploadedImagePaths, keyed by view
 * id, and the next button is enabled only when that map's size equals requiredImageCount.
 * submitTruckInfo copies those paths and the stored user data into the TruckInfoEntity and calls
 * either the add or the update endpoint, depending on a flag in SPUtils.
 */
package com.ralmelin.carowner.module.vihicle.addtruck;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralmelin.carowner.AppConfig;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.dialog.PhotoPickDialog;
import com.ralmelin.carowner.entity.TruckInfoEntity;
import com.ralmelin.carowner.event.EmptyModel;
import com.ralmelin.carowner.https.api.OssApi;
import com.ralmelin.carowner.https.api.TruckApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.module.camera.CameraActivity;
import com.ralmelin.carowner.module.certificationperson.SuccessAcitvity;
import com.ralmelin.carowner.utils.AliOssUtil;
import com.ralmelin.carowner.utils.BitmapUtil;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.FileUtils;
import com.ralmelin.carowner.utils.PhotoUtils;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public class CarImageActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.iv_drivinglicence)
    ImageView ivDrivinglicence;
    @BindView(R.id.tv_drivinglicence)
    TextView tvDrivinglicence;
    @BindView(R.id.iv_permit)
    ImageView ivPermit;
    @BindView(R.id.tv_permit)
    TextView tvPermit;
    @BindView(R.id.iv_carimage)
    ImageView ivCarimage;
    @BindView(R.id.tv_carimage)
    TextView tvCarimage;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.layout_permit)
    RelativeLayout layoutPermit;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    /**
     * Read from the have_road_no extra and defaulting to true, this decides whether the permit
     * slot is shown and whether two images or one enable the next button.
     */
    private boolean haveRoadNo;
    /**
     * drivingLicenceSubscription is reassigned by the permission request, the licence upload and
     * the submit call, so it holds only the latest of these; onDestroy disposes whatever each
     * field holds at that moment.
     */
    private Disposable drivingLicenceSubscription, permitSubscription, carImageSubscription;

    private String drivingLicenceImg, roadPermitImg, extraImgPath;
    /**
     * Holds the id of the image view that opened the picker, because a gallery result comes back
     * with the same request code whichever slot asked for it.
     */
    private int clickedViewId;
    private PhotoPickDialog drivingLicenceDialog, permitDialog, carImageDialog;
    /**
     * Set in onActivityResult just before compressAndUpload reads it; the compression error path
     * also falls back to this file.
     */
    private File photoFile;
    private TruckInfoEntity truckInfo;
    /**
     * Maps an image view id to the path returned by the upload (or the URL already on the truck),
     * so its size is the number of filled slots.
     */
    HashMap<Integer, String> uploadedImagePaths = new HashMap<>();
    /**
     * Set to 2 when the permit slot is shown and to 1 otherwise; the next button enables only when
     * the map size equals this exactly.
     */
    int requiredImageCount;
    private AliOssUtil aliOssUtil;

    /**
     * Request code for gallery picks from any of the three slots; onActivityResult branches on it.
     */
    private final int drivingLicenceCode = 1;
    private final int permitCode = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_image);
        // Views must be bound before initIntentData and checkUpdate touch them.
        ButterKnife.bind(this);
        requestPermissions();
        initIntentData();
        // checkUpdate also creates the three dialogs, so it must finish before any image click can
        // reach onViewClicked.
        checkUpdate();
    }

    private void initIntentData() {
        // haveRoadNo is read before showExistingTruckInfo runs, because that method branches on
        // it.
        haveRoadNo = getIntent().getBooleanExtra("have_road_no", true);
        truckInfo = getIntent().getParcelableExtra("add_car_info");
        if (truckInfo != null) showExistingTruckInfo(truckInfo);
        if (haveRoadNo) {
            requiredImageCount = 2;
            layoutPermit.setVisibility(View.VISIBLE);
        } else {
            requiredImageCount = 1;
            layoutPermit.setVisibility(View.GONE);
        }
    }

    private void requestPermissions() {
        // requestEach emits one Permission per requested name. A granted permission does nothing;
        // a denied one shows a toast with its name, using a second message once the user has
        // chosen not to be asked again.
        drivingLicenceSubscription = new RxPermissions(this)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            ToastUtil.showShortCenter(CarImageActivity.this, permission.name + "未获取权限");
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            ToastUtil.showShortCenter(CarImageActivity.this, permission.name + "未获取权限，不在询问");
                        }
                    }
                });
    }

    public void checkUpdate() {
        // A true change_car_info flag (default false) switches the title and the button text to
        // the editing wording; otherwise only the title is set.
        boolean b = (boolean) SPUtils.get(this, "change_car_info", false);
        if (b) {
            titleContext.setText(getString(R.string.relate_qualification));
            tvNext.setText(getString(R.string.confirm_submit));
        } else {
            titleContext.setText(getString(R.string.upload_img));
        }
        createDialogs();
    }

    private void showExistingTruckInfo(TruckInfoEntity truckInfo) {
        // Images already on the truck go into uploadedImagePaths, so they count as uploaded
        // without being picked again. Each one that is present is loaded into its view and
        // labelled as changeable.
        drivingLicenceImg = truckInfo.getDrivingLicenseImg();
        if (!TextUtils.isEmpty(truckInfo.getDrivingLicenseImg())) {
            uploadedImagePaths.put(R.id.iv_drivinglicence, drivingLicenceImg);
            Glide.with(CarImageActivity.this).load(drivingLicenceImg).into(ivDrivinglicence);
            tvDrivinglicence.setVisibility(View.VISIBLE);
            tvDrivinglicence.setText(getString(R.string.click_can_change));
        }

        roadPermitImg = truckInfo.getRoadTransportLicPermitImg();
        if (!TextUtils.isEmpty(roadPermitImg)) {
            uploadedImagePaths.put(R.id.iv_permit, roadPermitImg);
            Glide.with(CarImageActivity.this).load(roadPermitImg).into(ivPermit);
            tvPermit.setVisibility(View.VISIBLE);
            tvPermit.setText(getString(R.string.click_can_change));
        }

        // Example: with haveRoadNo true and both URLs present, the size is 2 and the button is
        // enabled at once; with only one URL it stays disabled until another upload succeeds.
        if (haveRoadNo) {
            if (uploadedImagePaths.size() == 2) {
                tvNext.setEnabled(true);
                tvNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
            }
        } else {
            if (uploadedImagePaths.size() == 1) {
                tvNext.setEnabled(true);
                tvNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
            }
        }

    }

    private void createDialogs() {
        // The licence and vehicle dialogs share photoChooseListener, which opens the camera with
        // 2, while the permit dialog uses permitPhotoListener, which opens it with 3. The last
        // constructor argument is passed through as given.
        drivingLicenceDialog = new PhotoPickDialog(this, photoChooseListener, 9);
        permitDialog = new PhotoPickDialog(this, permitPhotoListener, 10);
        carImageDialog = new PhotoPickDialog(this, photoChooseListener, 11);
    }

    @OnClick({R.id.iv_drivinglicence, R.id.iv_permit, R.id.iv_carimage, R.id.tv_next, R.id.title_back})
    public void onViewClicked(View view) {
        // Each image click stores its view id before showing the dialog; onActivityResult later
        // uses that id to choose the preview view and the upload code.
        switch (view.getId()) {
            case R.id.iv_drivinglicence:
                clickedViewId = R.id.iv_drivinglicence;
                drivingLicenceDialog.show();
                break;
            case R.id.iv_permit:
                clickedViewId = R.id.iv_permit;
                permitDialog.show();
                break;
            case R.id.iv_carimage:
                clickedViewId = R.id.iv_carimage;
                carImageDialog.show();
                break;
            case R.id.tv_next:
                submitTruckInfo();
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * The extra keys written here are the ones initIntentData reads back.
     */
    public static void start(Activity context, TruckInfoEntity truckInfo, boolean haveRoadNo) {
        Intent intent = new Intent(context, CarImageActivity.class);
        intent.putExtra("have_road_no", haveRoadNo);
        intent.putExtra("add_car_info", truckInfo);
        context.startActivity(intent);
    }

    private View.OnClickListener photoChooseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // All three dialogs are dismissed because this shared listener cannot tell which
            // dialog it was clicked in.
            switch (v.getId()) {
                case R.id.textview_photograph:
                    drivingLicenceDialog.dismiss();
                    permitDialog.dismiss();
                    carImageDialog.dismiss();
                    openCamera(2);
                    break;
                case R.id.textview_photo_album:
                    drivingLicenceDialog.dismiss();
                    permitDialog.dismiss();
                    carImageDialog.dismiss();
                    openGallery();
                    break;
            }
        }
    };

    private View.OnClickListener permitPhotoListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textview_photograph:
                    drivingLicenceDialog.dismiss();
                    permitDialog.dismiss();
                    carImageDialog.dismiss();
                    openCamera(3);
                    break;
                case R.id.textview_photo_album:
                    drivingLicenceDialog.dismiss();
                    permitDialog.dismiss();
                    carImageDialog.dismiss();
                    openGallery();
                    break;
            }
        }
    };

    /**
     * whichCode 1, 2 and 3 map to the licence, permit and vehicle slots, and any other value
     * uploads nothing. Each branch marks its slot as uploading and fetches a policy for the
     * "vehicle" path under AppConfig.ossImageUrl. It then passes that policy and the local file
     * path to getAliOssInfo2, and a non-empty return is kept as the slot's stored path.
     */
    private void uploadImage(File file, int whichCode) {
        // Created on the first upload and reused by later ones.
        if (aliOssUtil == null) aliOssUtil = new AliOssUtil();
        switch (whichCode) {
            case 1:
                tvDrivinglicence.setVisibility(View.VISIBLE);
                tvDrivinglicence.setText(getString(R.string.uploading));
                drivingLicenceSubscription = RxService.createApi(OssApi.class)
                        .getOssPolicy5(AppConfig.ossImageUrl + "vehicle")
                        .compose(RxHelper.handleResult3())
                        .subscribe(result -> {
                            // An empty string from getAliOssInfo2 is treated as a failed upload.
                            String aliOssInfo2 = aliOssUtil.getAliOssInfo2(CarImageActivity.this, result, file.getPath());
                            if (!TextUtils.isEmpty(aliOssInfo2)) {
                                // Label, map and button changes are posted to the main thread from
                                // inside the subscriber.
                                runOnUiThread(new Runnable() {
                                                  @Override
                                                  public void run() {
                                                      tvDrivinglicence.setText(getString(R.string.upload_success_and_click_change));
                                                      uploadedImagePaths.put(R.id.iv_drivinglicence, aliOssInfo2);
                                                      // Example: with requiredImageCount 2 and the permit
                                                      // already stored, storing the licence makes the size
                                                      // 2 and enables next.
                                                      if (uploadedImagePaths.size() == requiredImageCount) {
                                                          tvNext.setEnabled(true);
                                                          tvNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
                                                      }
                                                  }
                                              }
                                );

                            } else {
                                runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                // A failure removes this slot's entry and disables
                                                // next even if other slots are filled. A later
                                                // success re-enables it only when the size again
                                                // equals requiredImageCount.
                                                uploadedImagePaths.remove(R.id.iv_drivinglicence);
                                                tvDrivinglicence.setText(getString(R.string.upload_img_error));
                                                tvNext.setEnabled(false);
                                                tvNext.setBackgroundResource(R.drawable.btn_next_gray);
                                            }
                                        }
                                );
                            }
                        });
                break;
            case 2:
                tvPermit.setVisibility(View.VISIBLE);
                tvPermit.setText(getString(R.string.uploading));
                permitSubscription = RxService.createApi(OssApi.class)
                        .getOssPolicy6(AppConfig.ossImageUrl + "vehicle")
                        .compose(RxHelper.handleResult3())
                        .subscribe(result -> {
                            // Same flow as the licence branch, but for the permit slot and its own
                            // policy call.
                            String aliOssInfo2 = aliOssUtil.getAliOssInfo2(CarImageActivity.this, result, file.getPath());
                            if (!TextUtils.isEmpty(aliOssInfo2)) {
                                runOnUiThread(new Runnable() {
                                                  @Override
                                                  public void run() {
                                                      tvPermit.setText(getString(R.string.upload_success_and_click_change));
                                                      uploadedImagePaths.put(R.id.iv_permit, aliOssInfo2);
                                                      if (uploadedImagePaths.size() == requiredImageCount) {
                                                          tvNext.setEnabled(true);
                                                          tvNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
                                                      }
                                                  }
                                              }
                                );

                            } else {
                                runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                uploadedImagePaths.remove(R.id.iv_permit);
                                                tvPermit.setText(getString(R.string.upload_img_error));
                                                tvNext.setEnabled(false);
                                                tvNext.setBackgroundResource(R.drawable.btn_next_gray);
                                            }
                                        }
                                );
                            }
                        });
                break;

            case 3:
                tvCarimage.setVisibility(View.VISIBLE);
                tvCarimage.setText(getString(R.string.uploading));
                carImageSubscription = RxService.createApi(OssApi.class)
                        .getOssPolicy7(AppConfig.ossImageUrl + "vehicle")
                        .compose(RxHelper.handleResult3())
                        .subscribe(result -> {
                            // Same flow for the vehicle photo; its entry also counts toward
                            // requiredImageCount.
                            String aliOssInfo2 = aliOssUtil.getAliOssInfo2(CarImageActivity.this, result, file.getPath());
                            if (!TextUtils.isEmpty(aliOssInfo2)) {
                                runOnUiThread(new Runnable() {
                                                  @Override
                                                  public void run() {
                                                      tvCarimage.setText(getString(R.string.upload_success_and_click_change));
                                                      uploadedImagePaths.put(R.id.iv_carimage, aliOssInfo2);
                                                      if (uploadedImagePaths.size() == requiredImageCount) {
                                                          tvNext.setEnabled(true);
                                                          tvNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
                                                      }
                                                  }
                                              }
                                );

                            } else {
                                runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                uploadedImagePaths.remove(R.id.iv_carimage);
                                                tvCarimage.setText(getString(R.string.upload_img_error));
                                                tvNext.setEnabled(false);
                                                tvNext.setBackgroundResource(R.drawable.btn_next_gray);
                                            }
                                        }
                                );
                            }
                        });
                break;

        }

    }

    private void submitTruckInfo() {
        // Making the button unclickable blocks repeat submits until handleSubmitResult,
        // handleUpdateResult or handleError restores it.
        tvNext.setClickable(false);
        CustomProgress.show(this);
        // user_id and key_phone fall back to empty strings when nothing is stored.
        String userId = (String) SPUtils.get(this, "user_id", "");
        String phone = (String) SPUtils.get(this, "key_phone", "");
        truckInfo.setUserId(userId);
        truckInfo.setUserMobile(phone);
        // A slot with no entry puts null into the entity, because HashMap.get returns null for a
        // missing key.
        truckInfo.setDrivingLicenseImg(uploadedImagePaths.get(R.id.iv_drivinglicence));
        truckInfo.setRoadTransportLicPermitImg(uploadedImagePaths.get(R.id.iv_permit));
        truckInfo.setVehicleImg(uploadedImagePaths.get(R.id.iv_carimage));
        // Capacity is multiplied by 1000 before sending; for example "2.5" becomes 2500.0 and is
        // stored as "2500.0". A non-numeric value makes Double.valueOf throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(truckInfo.getCapacity())) {
            String s = truckInfo.getCapacity();
            Double aDouble = Double.valueOf(s);
            double dou = aDouble * 1000;
            truckInfo.setCapacity(dou + "");
        }
        // A refresh_car_info value of "1" adds a new vehicle and "2" updates the existing one; any
        // other value sends no request.
        String refreshCarInfo = (String) SPUtils.get(CarImageActivity.this, "refresh_car_info", "");
        if ("1".equals(refreshCarInfo)) {
            drivingLicenceSubscription = RxService.createApi(TruckApi.class)
                    .addMemberCarVehicle(truckInfo)
                    .compose(RxHelper.handleResult2())
                    .subscribe(
                            (Consumer<BaseResult<String>>) this::handleSubmitResult,
                            (Consumer<Throwable>) this::handleError);
        } else if ("2".equals(refreshCarInfo)) {
            // The update is sent with type "2" when add_car_again is "1", and with type "1" in
            // every other case, including when the flag is missing.
            String addCarType = "1".equals((String) SPUtils.get(CarImageActivity.this, "add_car_again", "")) ?
                    "2" : "1";
            drivingLicenceSubscription = RxService.createApi(TruckApi.class)
                    .updateMemberCarVehicle(truckInfo, addCarType)
                    .compose(RxHelper.handleResult2())
                    .subscribe(
                            (Consumer<BaseResult>) this::handleUpdateResult,
                            (Consumer<Throwable>) this::handleError);
        }

    }

    /**
     * Restores the button and hides the progress dialog without showing any message.
     */
    private void handleError(Throwable throwable) throws Exception {
        tvNext.setClickable(true);
        CustomProgress.hideDialog();
    }

    private void handleSubmitResult(BaseResult<String> baseResult) throws Exception {
        tvNext.setClickable(true);
        CustomProgress.hideDialog();
        // "0000" is the success code; any other code shows the server's msg as a toast and leaves
        // the user on this screen.
        if (baseResult.code.equals("0000")) {
            // Posting EmptyModel notifies EventBus subscribers, and the returned data is saved as
            // driver_car_id.
            EventBus.getDefault().post(new EmptyModel());
            SPUtils.put(this, "driver_car_id", baseResult.data);

            SuccessAcitvity.start(CarImageActivity.this, "3");
            // finishAll is called before finish, once the success screen has been started with
            // "3".
            finishAll();
            finish();
        } else {
            ToastUtil.showShortCenter(CarImageActivity.this, baseResult.msg);
        }
    }

    private void handleUpdateResult(BaseResult baseResult) throws Exception {
        tvNext.setClickable(true);
        CustomProgress.hideDialog();
        // Success works as in handleSubmitResult, except that the success screen gets "4" and no
        // id is stored.
        if (baseResult.code.equals("0000")) {
            EventBus.getDefault().post(new EmptyModel());
            Date date = new Date();
            finishAll();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            SuccessAcitvity.start(CarImageActivity.this, "4");
            finish();
        } else {
            ToastUtil.showShortCenter(CarImageActivity.this, baseResult.msg);
        }
    }

    private void openGallery() {
        // Every slot uses the same request code, so clickedViewId is what tells the slots apart
        // when the result arrives.
        startActivityForResult(PhotoUtils.getIntentFromGallery(), drivingLicenceCode);
    }

    /**
     * 打开相机
     */
    public void openCamera(int code) {
        // The code given by the dialog listener is passed on as the last argument to
        // CameraActivity.
        CameraActivity.startForResult(this, 2, code);
    }

    /**
     * 判断SD卡是否被挂载
     */
    public static boolean isSdCardMounted() {
        // True only when the external storage state string equals MEDIA_MOUNTED.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, and the slot keeps whatever it showed before.
        if (resultCode != RESULT_OK) {
            return;
        }
        String path = "";
        switch (requestCode) {
            case drivingLicenceCode:
                if (data != null && data.getData() != null) {
                    // The picked URI is resolved to a path and rotated by 90 degrees. If rotation
                    // returns null the original file is used; otherwise the rotated bitmap is
                    // written to the cache dir under the same file name, leaving the gallery file
                    // untouched.
                    path = BitmapUtil.uriToPath(data.getData(), CarImageActivity.this);
                    Bitmap bitmap = BitmapUtil.rotateBitmap2(path, 90);
                    if (bitmap == null) {
                        photoFile = new File(path);
                    } else {
                        photoFile = BitmapUtil.bitmapToFile(bitmap, new File(getCacheDir(), new File(path).getName()).getPath());
                    }
                    // Only the slot matching clickedViewId is updated, and its upload code is 1, 2
                    // or 3.
                    if (clickedViewId == R.id.iv_drivinglicence) {
                        Glide.with(CarImageActivity.this).load(bitmap).into(ivDrivinglicence);
                        tvDrivinglicence.setVisibility(View.VISIBLE);
                        tvDrivinglicence.setText(getString(R.string.uploading));
                        compressAndUpload(1);
                    }
                    if (clickedViewId == R.id.iv_permit) {
                        Glide.with(CarImageActivity.this).load(bitmap).into(ivPermit);
                        tvPermit.setVisibility(View.VISIBLE);
                        tvPermit.setText(getString(R.string.uploading));
                        compressAndUpload(2);
                    }
                    if (clickedViewId == R.id.iv_carimage) {
                        Glide.with(CarImageActivity.this).load(bitmap).into(ivCarimage);
                        tvCarimage.setVisibility(View.VISIBLE);
                        tvCarimage.setText(getString(R.string.uploading));
                        compressAndUpload(3);
                    }
                } else {
                    // A result without a data URI just shows a toast, and nothing is uploaded.
                    ToastUtil.showShortCenter(CarImageActivity.this, "照片选择失败");
                }
                break;
            case 2:
                // This branch reads the image path from the "image_url" extra; requireNonNull
                // throws NullPointerException if the result carries no extras.
                String imagePath = Objects.requireNonNull(data.getExtras()).getString("image_url");
                Bitmap bitmap = BitmapUtil.rotateBitmap2(imagePath, 90);
                if (bitmap == null) {
                    photoFile = new File(imagePath);
                } else {
                    // Unlike the gallery branch, the rotated bitmap is written back to the same
                    // path, replacing the camera file.
                    photoFile = BitmapUtil.bitmapToFile(bitmap, imagePath);
                }
                if (clickedViewId == R.id.iv_drivinglicence) {
                    Glide.with(CarImageActivity.this).load(bitmap).into(ivDrivinglicence);
                    tvDrivinglicence.setVisibility(View.VISIBLE);
                    tvDrivinglicence.setText(getString(R.string.uploading));
                    compressAndUpload(1);
                }
                if (clickedViewId == R.id.iv_permit) {
                    Glide.with(CarImageActivity.this).load(bitmap).into(ivPermit);
                    tvPermit.setVisibility(View.VISIBLE);
                    tvPermit.setText(getString(R.string.uploading));
                    compressAndUpload(2);
                }
                if (clickedViewId == R.id.iv_carimage) {
                    Glide.with(CarImageActivity.this).load(bitmap).into(ivCarimage);
                    tvCarimage.setVisibility(View.VISIBLE);
                    tvCarimage.setText(getString(R.string.uploading));
                    compressAndUpload(3);
                }
                break;

        }
    }

    private void handleSelectedPhoto(Intent data, int code) {
        // Resolves the URI to a File through getFileFromUri and sends it to compressAndUpload with
        // the given slot code.
        Uri uri = data.getData();
        photoFile = getFileFromUri(uri);
        compressAndUpload(code);
    }

    // Files over 2 (FileUtils size unit) are compressed first; if still too large the user must pick again.
    private void compressAndUpload(int requestCode) {
        // Example: a size of 3 is sent to Luban; if the compressed file measures 1.5 it is
        // uploaded, and if it still measures 2.5 the user sees a toast. Any exception is printed
        // and swallowed, which leaves the slot labelled as uploading.
        try {
            double fileSize = FileUtils.getFileSize(photoFile);
            if (fileSize > 2) {
                Luban.with(CarImageActivity.this)
                        .load(photoFile)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                try {
                                    // When the compressed file is still too large, nothing is
                                    // uploaded, so the slot's map entry and the next button keep
                                    // their previous state.
                                    if (FileUtils.getFileSize(file) > 2) {
                                        ToastUtil.showShortCenter(CarImageActivity.this, "图片太大，请重新选取");
                                    } else {
                                        uploadImage(file, requestCode);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // If compression fails, the original uncompressed file is uploaded
                                // instead.
                                uploadImage(photoFile, requestCode);
                            }
                        }).launch();
            } else {
                uploadImage(photoFile, requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private File getFileFromUri(Uri uri) {
        String[] filePathColumns = {MediaStore.Images.Media.DATA};
        // A cursor from managedQuery is tied to this Activity's lifecycle; PhotoUtils.getFile
        // turns the URI and cursor into a File.
        Cursor c = CarImageActivity.this.managedQuery(uri, filePathColumns, null, null, null);
        return PhotoUtils.getFile(uri, c);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops any pending upload or submit callback from touching views after the
        // Activity is destroyed.
        if (drivingLicenceSubscription != null) drivingLicenceSubscription.dispose();
        if (permitSubscription != null) permitSubscription.dispose();
        if (carImageSubscription != null) carImageSubscription.dispose();
    }
}
