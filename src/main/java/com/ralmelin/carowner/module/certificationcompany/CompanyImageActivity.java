/*
 * Collects three company certification images, uploads each to object storage, and submits their
 * references with the params handed over by start. A tap on an image records currentImageViewId
 * and opens a PhotoPickDialog. The gallery or CameraActivity result is rotated 90 degrees,
 * compressed by Luban when too large, then uploaded through a policy request and AliOssUtil. The
 * uploadedImages map, keyed by ImageView id, is shared state: showCompanyInfo, the upload
 * callbacks and the $11/$12 runnables add or remove entries, and they enable the next button when
 * its size is three. submit copies the map into attentionParams.
 */
package com.ralmelin.carowner.module.certificationcompany;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ralmelin.carowner.AppConfig;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.base.BaseApplication;
import com.ralmelin.carowner.dialog.PhotoPickDialog;
import com.ralmelin.carowner.https.api.AuthApi;
import com.ralmelin.carowner.https.api.OssApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.CompanyAttentionParams;
import com.ralmelin.carowner.https.model.response.CompanyInfoResult;
import com.ralmelin.carowner.https.model.response.ImageResult;
import com.ralmelin.carowner.module.camera.CameraActivity;
import com.ralmelin.carowner.module.certificationperson.SuccessAcitvity;
import com.ralmelin.carowner.utils.AliOssUtil;
import com.ralmelin.carowner.utils.BitmapUtil;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.FileUtils;
import com.ralmelin.carowner.utils.PhotoUtils;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ThreadPoolProxyFactory;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Objects;

public class CompanyImageActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_businesslicenced)
    TextView tvBusinesslicenced;
    /**
     * Created on the first upload and reused for every later one.
     */
    private AliOssUtil ossUtil;

    @BindView(R.id.iv_businesslicence)
    ImageView ivBusinesslicence;
    @BindView(R.id.tv_permit)
    TextView tvPermit;
    @BindView(R.id.iv_permit)
    ImageView ivPermit;
    @BindView(R.id.tv_certification_letter)
    TextView tvCertificationLetter;
    @BindView(R.id.iv_certification_letter)
    ImageView ivLegalperson;
    @BindView(R.id.tv_next)
    Button tvNext;
    @BindView(R.id.public_bill)
    TextView publicBill;

    /**
     * Read from the launching intent in initParams. submit writes the three image references into
     * it and sends it, so it must be present by then.
     */
    private CompanyAttentionParams attentionParams; // 企业认证

    /**
     * Last picked or captured image file. It is set in onActivityResult and read by
     * checkAndUploadImage, including from Luban's onError callback, so a later pick can replace it
     * before that callback runs.
     */
    private File imageFile;
    /**
     * One dialog per document slot, built in initDialogs; each routes its buttons to its own
     * listener field.
     */
    private PhotoPickDialog businessLicenceDialog;
    private PhotoPickDialog permitDialog;
    private PhotoPickDialog certificationLetterDialog;
    /**
     * Holds the company info load, the permission request, submit and the licence upload in turn.
     * Each assignment overwrites the previous handle, so onDestroy disposes whichever was assigned
     * last.
     */
    private Disposable requestDisposable;
    /**
     * Keyed by ImageView resource id, valued by the uploaded image reference string. It is
     * package-visible so the $11/$12 runnables can reach it, and its size is what the next button
     * checks against three.
     */
    HashMap<Integer, String> uploadedImages = new HashMap<>();

    /**
     * These codes tell onActivityResult only which source returned; the slot comes from
     * currentImageViewId, not from the request code.
     */
    private final int GALLERY_REQUEST_CODE = 1;
    private final int CAMERA_REQUEST_CODE = 2;

    /**
     * Id of the ImageView last tapped. onActivityResult compares it against the three slot ids, so
     * a result that arrives before any tap matches none and uploads nothing.
     */
    private int currentImageViewId;
    /**
     * Separate handles for the permit and letter uploads, so onDestroy can dispose them apart from
     * requestDisposable.
     */
    private Disposable permitUploadDisposable;
    private Disposable letterUploadDisposable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_image);
        // bind must come before checkUpdate, which writes to titleContext.
        ButterKnife.bind(this);

        // checkUpdate asks for storage and camera permissions and builds the dialogs.
        // loadCompanyInfo starts an asynchronous fetch that may prefill slots. initParams only
        // reads the intent.
        checkUpdate();
        loadCompanyInfo();
        initParams();
    }

    private void initParams() {
        // The key matches the one used by start. submit calls setters on this object with no null
        // check, so the activity needs to be opened through start.
        attentionParams = getIntent().getParcelableExtra("company_attention_info");
    }

    /**
     * Despite the name, it only requests permissions, builds the three dialogs and sets the title.
     */
    public void checkUpdate() {
        requestPermissions();
        initDialogs();
        titleContext.setText(getString(R.string.company_attestation));
    }

    private void loadCompanyInfo() {
        // Falls back to an empty id when none is stored; the request is still sent.
        String userId = (String) SPUtils.get(this, "user_id", "");
        // Overwrites requestDisposable, which already holds the permission subscription from
        // checkUpdate.
        requestDisposable = RxService.createApi(AuthApi.class)
            .getEnterpriseInfoByUserId(userId)
            .compose(RxHelper.handleResult2())
            .subscribe(new Consumer<BaseResult<CompanyInfoResult>>() {
                @Override
                public void accept(BaseResult<CompanyInfoResult> companyInfoResultBaseResult) throws Exception {
                    // Only a "0000" code with data prefills the slots. Any other code or an empty
                    // body leaves them blank.
                    if ("0000".equals(companyInfoResultBaseResult.code) && companyInfoResultBaseResult.data != null) {
                        // 认证信息不为空
                        showCompanyInfo(companyInfoResultBaseResult.data);
                    }
                }
            });
    }

    /**
     * Treats each non-empty server URL as an image already uploaded: it fills the map slot, shows
     * the picture with Glide and changes the label to click_can_change.
     */
    private void showCompanyInfo(CompanyInfoResult companyInfo) {
        if (!TextUtils.isEmpty(companyInfo.getBusinessLicenseImage())) {
            uploadedImages.put(R.id.iv_businesslicence, companyInfo.getBusinessLicenseImage());
            Glide.with(this).load(companyInfo.getBusinessLicenseImage()).into(ivBusinesslicence);
            tvBusinesslicenced.setText(getString(R.string.click_can_change));
            tvBusinesslicenced.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(companyInfo.getOpeningPermitImage())) {
            uploadedImages.put(R.id.iv_permit, companyInfo.getOpeningPermitImage());
            Glide.with(this).load(companyInfo.getOpeningPermitImage()).into(ivPermit);
            tvPermit.setText(getString(R.string.click_can_change));
            tvPermit.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(companyInfo.getCertificationLetterImage())) {
            uploadedImages.put(R.id.iv_certification_letter, companyInfo.getCertificationLetterImage());
            Glide.with(this).load(companyInfo.getCertificationLetterImage()).into(ivLegalperson);
            tvCertificationLetter.setText(getString(R.string.click_can_change));
            tvCertificationLetter.setVisibility(View.VISIBLE);
        }
        // Example: licence and letter URLs are present but the permit is empty, so size is 2 and
        // the button keeps its current state until the permit is uploaded.
        if (uploadedImages.size() == 3) {
            tvNext.setEnabled(true);
            tvNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
        }
    }

    private void submit() {
        // Disabling clicks blocks a second submit while the request is in flight; both the success
        // and error consumers restore it.
        tvNext.setClickable(false);
        CustomProgress.show(this);

        // A slot with no map entry passes null to its setter.
        attentionParams.setCertificationLetterImage(uploadedImages.get(R.id.iv_certification_letter));
        attentionParams.setOpeningPermitImage(uploadedImages.get(R.id.iv_permit));
        attentionParams.setBusinessLicenseImage(uploadedImages.get(R.id.iv_businesslicence));
        requestDisposable = RxService.createApi(AuthApi.class)
            .submitEnterpriseCertification(attentionParams)
            .compose(RxHelper.handleResult2())
            .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        tvNext.setClickable(true);
                        CustomProgress.hideDialog();
                        // On success it clears the cached login result, stores attestation_type
                        // "2", calls finishAll, opens SuccessAcitvity with "2", then finishes this
                        // activity.
                        if (result.code.equals("0000")) {
                            BaseApplication.getInstance().setLoginResult(null);
                            SPUtils.put(CompanyImageActivity.this, "attestation_type", "2");
                            finishAll();
                            SuccessAcitvity.start(CompanyImageActivity.this, "2");
                            finish();
                        } else {
                            // Codes other than "0000" show the server message. The error consumer
                            // below only restores the button and hides the progress dialog, with
                            // no message.
                            ToastUtil.showShortCenter(CompanyImageActivity.this, result.msg);
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        tvNext.setClickable(true);
                        CustomProgress.hideDialog();
                    }
                });
    }

    /**
     * 启动当前Activity
     *
     * @param activity
     */
    public static void start(Activity activity, CompanyAttentionParams attentionParams) {
        // The params are placed under "company_attention_info", the key initParams reads back.
        Intent intent = new Intent(activity, CompanyImageActivity.class);
        intent.putExtra("company_attention_info", attentionParams);
        activity.startActivity(intent);
    }


    /**
     * Image taps record the slot id before showing the dialog, because the picked result is routed
     * by currentImageViewId.
     */
    @OnClick({R.id.iv_businesslicence, R.id.iv_certification_letter, R.id.iv_permit, R.id.tv_next, R.id.title_back, R.id.public_bill})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_businesslicence:
                currentImageViewId = R.id.iv_businesslicence;
                businessLicenceDialog.show();
                break;
            case R.id.iv_certification_letter:
                currentImageViewId = R.id.iv_certification_letter;
                certificationLetterDialog.show();
                break;
            case R.id.iv_permit:
                currentImageViewId = R.id.iv_permit;
                permitDialog.show();
                break;
            case R.id.tv_next:
                submit();
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.public_bill:
                saveQrCodeToAlbum();
                break;
            default:
                break;
        }
    }

    /**
     * Downloads a fixed image and saves it into the device gallery. The network read and decode
     * run on a pool thread, since Android forbids network access on the main thread, and each
     * toast is posted back with runOnUiThread.
     */
    private void saveQrCodeToAlbum() {
        ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                URL url = null;
                try {
                    url = new URL("https://img.company.example/public/rzgh.png");
                    InputStream is = url.openStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    // insertImage stores the bitmap through the content resolver with a title and
                    // a description.
                    MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "认证公函", "车辆信息二维码");
                    is.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShortCenter(CompanyImageActivity.this, getString(R.string.save_success));
                        }
                    });


                } catch (Exception e) {
                    // Any failure here, such as a bad connection or a refused gallery write, shows
                    // save_error instead of save_success.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShortCenter(CompanyImageActivity.this, getString(R.string.save_error));
                        }
                    });
                }

            }
        });
    }


    private void requestPermissions() {
        // requestEach emits one Permission per requested permission, so this consumer runs twice
        // and can show two toasts.
        RxPermissions rxPermissions = new RxPermissions(this);
        requestDisposable = rxPermissions
            .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            .subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) throws Exception {
                    // A granted permission needs no action. A denial shows the permission name,
                    // with a different message when the system will no longer ask.
                    if (permission.granted) {
                        // 用户已经同意该权限
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 用户拒绝了该权限，没有选中『不再询问』
                        ToastUtil
                            .showShortCenter(CompanyImageActivity.this, permission.name + "未获取权限");
                    } else {
                        // 用户拒绝了该权限，并且选中『不再询问』
                        ToastUtil
                            .showShortCenter(CompanyImageActivity.this, permission.name + "未获取权限，不在询问");
                    }
                }
            });

    }

    /**
     * Must run before any image tap, since onViewClicked calls show on these fields. The listeners
     * are field initializers set at construction, so they are non-null here.
     */
    private void initDialogs() {
        businessLicenceDialog = new PhotoPickDialog(this, businessLicenceDialogListener, 7);
        permitDialog = new PhotoPickDialog(this, permitDialogListener, 8);
        certificationLetterDialog = new PhotoPickDialog(this, certificationLetterDialogListener, 6);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the map and disposing the held handles stops those pending subscriptions from
        // delivering results to this destroyed activity.
        uploadedImages.clear();
        if (requestDisposable != null) requestDisposable.dispose();
        if (permitUploadDisposable != null) permitUploadDisposable.dispose();
        if (letterUploadDisposable != null) letterUploadDisposable.dispose();
    }

    /**
     * Each dialog listener dismisses its dialog first, then opens either the camera with a
     * slot-specific type or the shared gallery intent. The camera type numbers differ from the
     * numbers given to the dialogs in initDialogs.
     */
    private View.OnClickListener businessLicenceDialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textview_photograph:
                    businessLicenceDialog.dismiss();
                    // 调用摄像头进行拍照
                    openCamera(6);
                    break;
                case R.id.textview_photo_album:
                    businessLicenceDialog.dismiss();
                    openGallery();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Same flow as the licence listener, with camera type 7.
     */
    private View.OnClickListener permitDialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textview_photograph:
                    permitDialog.dismiss();
                    // 调用摄像头进行拍照
                    openCamera(7);
                    break;
                case R.id.textview_photo_album:
                    permitDialog.dismiss();
                    openGallery();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Same flow again, with camera type 3 for the certification letter.
     */
    private View.OnClickListener certificationLetterDialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textview_photograph:
                    certificationLetterDialog.dismiss();
                    // 调用摄像头进行拍照
                    openCamera(3);
                    break;
                case R.id.textview_photo_album:
                    certificationLetterDialog.dismiss();
                    openGallery();
                    break;
                default:
                    break;
            }
        }
    };

    private void openGallery() {
        // All three slots share GALLERY_REQUEST_CODE; onActivityResult tells them apart by
        // currentImageViewId.
        startActivityForResult(PhotoUtils.getIntentFromGallery(), GALLERY_REQUEST_CODE);
    }

    public void openCamera(int type) {
        // onActivityResult expects the photo path in the "image_url" extra of this result.
        CameraActivity.startForResult(this, CAMERA_REQUEST_CODE, type);
    }

    /**
     * True only when the external storage state equals MEDIA_MOUNTED; a read-only mount reports a
     * different state and returns false.
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks return here, leaving imageFile and the slot unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case GALLERY_REQUEST_CODE:
                if (data != null && data.getData() != null) {
                    // Resolves the content URI to a file path, which the rotation and upload below
                    // read from.
                    String imgPath = BitmapUtil.uriToPath(data.getData(), this);
                    // rotateBitmap2 can return null. In that case the original file is uploaded
                    // unchanged. Otherwise the rotated bitmap is written to a copy in the cache
                    // directory through bitmapToFile, and that copy is uploaded.
                    Bitmap bitmap = BitmapUtil.rotateBitmap2(imgPath, 90);
                    if (bitmap == null) {
                        imageFile = new File(imgPath);
                    } else {
                        imageFile = BitmapUtil.bitmapToFile(bitmap, new File(getCacheDir(), new File(imgPath).getName()).getPath());
                    }
                    // currentImageViewId holds one id, so at most one branch runs. Each branch
                    // maps its slot to upload type 1, 2 or 3.
                    if (currentImageViewId == R.id.iv_businesslicence) {
                        // The preview shows the rotated bitmap, which is null when rotation
                        // failed, while the upload uses imageFile.
                        Glide.with(this).load(bitmap).into(ivBusinesslicence);
                        checkAndUploadImage(1);
                    }
                    if (currentImageViewId == R.id.iv_permit) {
                        Glide.with(this).load(bitmap).into(ivPermit);
                        checkAndUploadImage(2);
                    }
                    if (currentImageViewId == R.id.iv_certification_letter) {
                        Glide.with(this).load(bitmap).into(ivLegalperson);
                        checkAndUploadImage(3);
                    }
                } else {
                    // Reached when the result has no data or no URI; nothing is uploaded.
                    ToastUtil.showShortCenter(getApplicationContext(), "照片选择失败");
                }
                break;
            case CAMERA_REQUEST_CODE:

                // This branch checks neither data nor its extras. requireNonNull throws if the
                // extras are missing, and a null data intent also throws here.
                String resultPath = Objects.requireNonNull(data.getExtras()).getString("image_url");
                Bitmap bitmap = BitmapUtil.rotateBitmap2(resultPath, 90);
                if (bitmap == null) {
                    imageFile = new File(resultPath);
                } else {
                    // Passes resultPath itself as the target, where the gallery branch writes to a
                    // copy in the cache directory.
                    imageFile = BitmapUtil.bitmapToFile(bitmap, resultPath);
                }
                // Same slot dispatch as the gallery branch.
                if (currentImageViewId == R.id.iv_businesslicence) {
                    Glide.with(this).load(bitmap).into(ivBusinesslicence);
                    checkAndUploadImage(1);
                }
                if (currentImageViewId == R.id.iv_permit) {
                    Glide.with(this).load(bitmap).into(ivPermit);
                    checkAndUploadImage(2);
                }
                if (currentImageViewId == R.id.iv_certification_letter) {
                    Glide.with(this).load(bitmap).into(ivLegalperson);
                    checkAndUploadImage(3);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds imageFile from a media content URI through getFileFromUri and uploads it as the given
     * type, without the rotation done in onActivityResult.
     */
    private void setImageFromIntent(Intent data1, int type) {
        imageFile = getFileFromUri(data1.getData());
        checkAndUploadImage(type);

    }

    /**
     * type is 1 for the licence, 2 for the permit and 3 for the letter, as uploadImage expects.
     */
    private void checkAndUploadImage(int type) {
        try {
            // A file whose FileUtils.getFileSize value is above 2 goes to Luban first; one at or
            // below it uploads unchanged. Example: a size of 3 is compressed, a size of 2 is not.
            if (FileUtils.getFileSize(imageFile) > 2) {
                // Luban compresses asynchronously, so this method returns before the upload starts
                // and the callbacks below decide what is sent.
                Luban.with(this)
                    .load(imageFile)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            try {
                                // A result still above 2 is not uploaded. The user sees a toast,
                                // and the slot keeps its previous entry and label.
                                if (FileUtils.getFileSize(file) > 2) {
                                    ToastUtil.showShortCenter(CompanyImageActivity.this, "图片太大，请重新选取");
                                } else {
                                    uploadImage(file, type);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // If compression fails, the uncompressed file is uploaded instead,
                            // read from the imageFile field at callback time.
                            uploadImage(imageFile, type);
                        }
                    }).launch();
            } else {
                uploadImage(imageFile, type);
            }

        } catch (Exception e) {
            // A getFileSize failure is only printed, and nothing is uploaded.
            e.printStackTrace();
        }
    }

    private void uploadImage(final File file, int type) {
        // One AliOssUtil serves all three slots.
        if (ossUtil == null) {
            ossUtil = new AliOssUtil();
        }
        // The three cases differ only in label view, map key and disposable field. Each fetches an
        // upload policy for the same "certification/car/enterprise" folder, uploads with
        // getAliOssInfo2 and treats an empty result as failure.
        switch (type) {
            case 1:
                // 营业执照
                tvBusinesslicenced.setVisibility(View.VISIBLE);
                tvBusinesslicenced.setText(getString(R.string.uploading));
                // The licence upload shares requestDisposable with the other requests, while the
                // permit and letter uploads have their own fields.
                requestDisposable = RxService.createApi(OssApi.class)
                    .getOssPolicy(AppConfig.ossImageUrl + "certification/car/enterprise")
                    .compose(RxHelper.handleResult3())
                    .subscribe(new Consumer<ImageResult>() {
                        @Override
                        public void accept(ImageResult imageResult) throws Exception {

                            // getAliOssInfo2 runs inside the consumer with the file path. Its
                            // non-empty return is what is stored and later submitted.
                            String ossInfo2 = ossUtil.getAliOssInfo2(CompanyImageActivity.this, imageResult, file.getPath());


                            if (!TextUtils.isEmpty(ossInfo2)) {
                                // runOnUiThread runs the block at once when already on the main
                                // thread and posts it there otherwise, so the view updates land on
                                // the main thread whichever thread delivered the policy.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvBusinesslicenced.setText(getString(R.string.upload_success_and_click_change));
                                        uploadedImages.put(R.id.iv_businesslicence, ossInfo2);
                                        // Example: permit and letter already stored plus this
                                        // licence gives size 3 and enables the button. With only
                                        // one other slot filled, size 2 leaves the button as it
                                        // is.
                                        if (uploadedImages.size() == 3) {
                                            tvNext.setEnabled(true);
                                            tvNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
                                        }
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Failure removes any earlier reference for this slot,
                                        // including one prefilled by showCompanyInfo. It disables
                                        // the button even if the other two slots are filled.
                                        uploadedImages.remove(R.id.iv_businesslicence);
                                        tvBusinesslicenced.setText(getString(R.string.upload_img_error));
                                        tvNext.setEnabled(false);
                                        tvNext.setBackgroundResource(R.drawable.btn_next_gray);
                                    }
                                });
                            }

                        }

                    });
                break;
            case 2:
                // 开启许可证
                tvPermit.setVisibility(View.VISIBLE);
                tvPermit.setText(getString(R.string.uploading));
                // Same flow as case 1, keyed by R.id.iv_permit.
                permitUploadDisposable = RxService.createApi(OssApi.class)
                    .getOssPolicy(AppConfig.ossImageUrl + "certification/car/enterprise")
                    .compose(RxHelper.handleResult3())
                    .subscribe(new Consumer<ImageResult>() {
                        @Override
                        public void accept(ImageResult imageResult) throws Exception {

                            String result = ossUtil.getAliOssInfo2(CompanyImageActivity.this, imageResult, file.getPath());
                            if (!TextUtils.isEmpty(result)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvPermit.setText(getString(R.string.upload_success_and_click_change));
                                        uploadedImages.put(R.id.iv_permit, result);
                                        if (uploadedImages.size() == 3) {
                                            tvNext.setEnabled(true);
                                            tvNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
                                        }
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadedImages.remove(R.id.iv_permit);
                                        tvPermit.setText(getString(R.string.upload_img_error));
                                        tvNext.setEnabled(false);
                                        tvNext.setBackgroundResource(R.drawable.btn_next_gray);
                                    }
                                });
                            }

                        }
                    });
                break;
            case 3:
                // 认证公函
                tvCertificationLetter.setVisibility(View.VISIBLE);
                tvCertificationLetter.setText(getString(R.string.uploading));
                // Same flow again for the certification letter, keyed by
                // R.id.iv_certification_letter.
                letterUploadDisposable = RxService.createApi(OssApi.class)
                    .getOssPolicy(AppConfig.ossImageUrl + "certification/car/enterprise")
                    .compose(RxHelper.handleResult3())
                    .subscribe(new Consumer<ImageResult>() {
                        @Override
                        public void accept(ImageResult imageResult) throws Exception {
                            String result = ossUtil.getAliOssInfo2(CompanyImageActivity.this, imageResult, file.getPath());

                            if (!TextUtils.isEmpty(result)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvCertificationLetter.setText(getString(R.string.upload_success_and_click_change));
                                        uploadedImages.put(R.id.iv_certification_letter, result);
                                        if (uploadedImages.size() == 3) {
                                            tvNext.setEnabled(true);
                                            tvNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
                                        }
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadedImages.remove(R.id.iv_certification_letter);
                                        tvCertificationLetter.setText(getString(R.string.upload_img_error));
                                        tvNext.setEnabled(false);
                                        tvNext.setBackgroundResource(R.drawable.btn_next_gray);
                                    }
                                });
                            }

                        }
                    });
                break;
            default:
                break;
        }
    }

    /**
     * Enables the button when the licence and letter entries are non-empty, without looking at the
     * permit, which differs from the size-three checks used elsewhere.
     */
    private void updateNextButton() {
        if (!TextUtils.isEmpty(uploadedImages.get(R.id.iv_businesslicence)) && !TextUtils.isEmpty(uploadedImages.get(R.id.iv_certification_letter))) {
            tvNext.setEnabled(true);
            tvNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
        } else {
            tvNext.setEnabled(false);
            tvNext.setBackgroundResource(R.drawable.btn_next_gray);
        }
    }

    private File getFileFromUri(Uri uri) {
        // managedQuery asks MediaStore for the DATA column of the URI; PhotoUtils.getFile receives
        // both the URI and that cursor to build the File.
        return PhotoUtils.getFile(uri, managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null));
    }
}
