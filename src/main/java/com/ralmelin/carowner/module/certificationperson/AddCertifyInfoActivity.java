/*
 * Collects a user's name, ID card number and up to three identity photos, uploads each photo to
 * OSS and, after local and server checks, hands the assembled PersonAttentionParams to
 * BankcardNoActivity. onCreate binds views, wires dialogs and listeners, then loads any record
 * already on the server to prefill the fields and images. Each photo goes from a pick dialog
 * through onActivityResult, optional rotation and compression, to uploadImage, which writes the
 * returned URL into the static imageUrls map keyed by ImageView id; submitAndNext reads the same
 * map. Static flags and URL fields are shared with updateNextButton, which decides together with
 * the upload callbacks when Next becomes enabled.
 */
package com.ralmelin.carowner.module.certificationperson;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.dialog.ConfirmDialog;
import com.ralmelin.carowner.dialog.KindlyReminderDialog;
import com.ralmelin.carowner.dialog.PhotoPickDialog;
import com.ralmelin.carowner.https.api.AuthApi;
import com.ralmelin.carowner.https.api.OssApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.PersonAttentionParams;
import com.ralmelin.carowner.https.model.response.ImageResult;
import com.ralmelin.carowner.https.model.response.VerifyPersonInfoResult;
import com.ralmelin.carowner.module.bankcard.addverify.BankcardNoActivity;
import com.ralmelin.carowner.module.camera.CameraActivity;
import com.ralmelin.carowner.module.home.HomeActivity;
import com.ralmelin.carowner.utils.AliOssUtil;
import com.ralmelin.carowner.utils.BitmapUtil;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.FileUtils;
import com.ralmelin.carowner.utils.IDCheckUtil;
import com.ralmelin.carowner.utils.ListenerUtil;
import com.ralmelin.carowner.utils.PhotoUtils;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.StringUtils;
import com.ralmelin.carowner.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The value of first_attention read in onResume decides both whether the ID field is editable and
 * where back navigation goes. Static members outlive a single instance, and onDestroy clears only
 * imageUrls.
 */
public class AddCertifyInfoActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.iv_idcard)
    ImageView ivIdcard;
    @BindView(R.id.iv_idcard_back)
    ImageView ivIdcardBack;
    @BindView(R.id.iv_idcardhand)
    ImageView ivIdcardhand;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_idcardhand)
    TextView tvIdcardhand;
    @BindView(R.id.tv_idcard_back)
    TextView tvIdcardBack;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_6)
    TextView tv6;


    /**
     * Upload kinds passed to uploadImage. The hand-held photo uses the literal 3 instead, and
     * compressAndUpload's index follows the same 1/2/3 numbering.
     */
    private final int typeFront = 1;
    private final int typeBack = 2;

    /**
     * Used only for the name-length warning in the Next handler; the other warnings build
     * throwaway CancelDialog instances.
     */
    private CancelDialog noticeDialog;
    /**
     * Created in initDialogs, which must run before any image click because the click cases call
     * show() on these directly. The hand and back dialogs share bottomPhotoListener.
     */
    private PhotoPickDialog frontPhotoDialog, handPhotoDialog, backPhotoDialog;

    //请求网络
    private Disposable requestSubscription, backUploadRequest, handUploadRequest, frontUploadRequest;

    //第一次录入标识（1=第一次）
    private String firstAttention;

    //个人认证提交参数
    private PersonAttentionParams attentionParams;

    //上传到阿里云的照片路径集合
    private static HashMap<Integer, String> imageUrls = new HashMap<>();

    /**
     * Changed only through updateNextButton, and the upload callbacks read it before enabling
     * Next. Because it is static, it keeps its value across instances of this screen.
     */
    private static boolean nameVerified;

    /**
     * Reset to false in checkUpdate and read only by the hand-held upload callback, where it is
     * one of the conditions for enabling Next.
     */
    private static boolean handPhotoEnabled;

    //阿里云上传照片的路径
    private static String frontIdCardUrl, backIdCardUrl, handIdCardUrl;

    /**
     * Shown once from onWindowFocusChanged; its tv_know button dismisses it and raises the
     * keyboard on the name field.
     */
    private KindlyReminderDialog knowDialog;

    /**
     * 1 means the reminder has not been shown yet. onWindowFocusChanged moves it to 2 so that
     * later focus changes skip the dialog.
     */
    private int knowDialogState = 1;

    /**
     * Which ImageView the pending pick belongs to. It is set in the click handler before the pick
     * dialog opens and read in onActivityResult to choose the preview and the upload index,
     * because gallery and camera results carry no slot of their own.
     */
    private int selectedImageId;

    /**
     * The file handed to compressAndUpload. onActivityResult or handlePickedImage sets it right
     * before each compression, so it refers to the latest pick.
     */
    private File imageFile;

    /**
     * Created lazily on the first upload and reused for later ones.
     */
    private AliOssUtil ossUtil;

    /**
     * Single ButterKnife click entry for the back button, Next, the three photo slots and the two
     * text fields.
     */
    @OnClick({R.id.et_idcard, R.id.et_name,
            R.id.title_back, R.id.iv_idcard,
            R.id.iv_idcardhand, R.id.tv_next, R.id.iv_idcard_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // Leaving discards the input, so the user must confirm first. With first_attention
                // equal to "1", confirming opens HomeActivity instead of just finishing;
                // onBackPressed repeats the same choice.
                ConfirmDialog confirmDialog = new ConfirmDialog(null, getString(R.string.back_not_save_info), this, null, null);
                confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void confirm() {
                        if ("1".equals(firstAttention)) {
                            HomeActivity.launch(AddCertifyInfoActivity.this);
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void cancel() {
                    }
                });
                confirmDialog.show();
                break;
            case R.id.tv_next:
                hideKeyboard();
                // The fields are made unfocusable so they give up focus and the keyboard stays
                // down. Tapping a field later turns focusability back on in the et_name and
                // et_idcard cases.
                etIdcard.setFocusable(false);
                etName.setFocusable(false);
                // Spaces are removed before measuring, so "张 三" counts as 2 characters and passes
                // the 2-to-10 rule. The name submitted later keeps the raw text.
                String name = etName.getText().toString().replace(" ", "");
                int len = name.length();
                boolean idCode = IDCheckUtil.IDCheck(etIdcard.getText().toString().replace(" ", ""));

                // The checks run in a fixed order and stop at the first failure: ID format, name
                // length, name characters, then the front photo URL. Only the front photo is
                // required here; a missing back or hand-held URL reaches the request as null.
                if (idCode && !etIdcard.getText().toString().equals("")) {
                    if (len > 1 && len < 11) {
                        boolean check_chinese_english = StringUtils.checkchineseandenglish(name);
                        if (check_chinese_english) {

                            // A front URL is present either from a finished upload or from the
                            // record loaded in fillPersonInfo. A failed upload removes the key
                            // again.
                            if (!TextUtils.isEmpty(imageUrls.get(R.id.iv_idcard))) {
                                // Passing the local checks is not enough: the server decides
                                // whether this ID number may be used before the flow continues.
                                checkIdCard(etIdcard.getText().toString().replace(" ", ""));
                            } else {
                                CancelDialog cancelDialog = new CancelDialog(null, "请上传证件照片", this, null);
                                cancelDialog.show();
                            }
                        } else {
                            CancelDialog cancelDialog = new CancelDialog(null, "用户名格式错误,请重新输入", this, null);
                            cancelDialog.show();

                        }
                    } else {
                        noticeDialog = new CancelDialog(getString(R.string.notice), "用户名长度应为2到10个字符", this, null);
                        noticeDialog.show();
                    }
                } else {
                    CancelDialog cancelDialog = new CancelDialog(null, "请输入正确格式的身份证号码", this, null);
                    cancelDialog.show();
                }


                break;
            case R.id.iv_idcard://身份证正面
                hideKeyboard();
                etIdcard.setFocusable(false);
                etName.setFocusable(false);
                // The slot must be remembered before the dialog opens, because the gallery and
                // camera results return only an image and rely on this id to know where it goes.
                selectedImageId = R.id.iv_idcard;
                frontPhotoDialog.show();
                break;
            case R.id.iv_idcardhand://手握身份证
                hideKeyboard();
                etIdcard.setFocusable(false);
                etName.setFocusable(false);
                selectedImageId = R.id.iv_idcardhand;
                handPhotoDialog.show();
                break;
            case R.id.iv_idcard_back://身份证反面
                hideKeyboard();
                etIdcard.setFocusable(false);
                etName.setFocusable(false);
                selectedImageId = R.id.iv_idcard_back;
                backPhotoDialog.show();
                break;
            case R.id.et_name:
                // Undoes the setFocusable(false) done when a photo or Next was tapped.
                // Focusable-in-touch-mode lets the tap focus the field directly.
                etName.setFocusable(true);
                etName.setFocusableInTouchMode(true);
                etName.requestFocus();
                etName.findFocus();
                showKeyboardDelayed(etName, this);
                break;
            case R.id.et_idcard:
                etIdcard.setFocusable(true);
                etIdcard.setFocusableInTouchMode(true);
                etIdcard.requestFocus();
                etIdcard.findFocus();
                showKeyboardDelayed(etIdcard, this);
                break;
        }
    }

    /**
     * Asks the server whether the ID number can be used. A result code of "0000" proceeds to
     * submitAndNext, any other code shows the server's message, and network errors are only
     * printed. The subscription replaces whatever requestSubscription held before.
     */
    private void checkIdCard(String idcardNo) {

        requestSubscription = RxService.createApi(AuthApi.class)
                .checkIdCardExists(idcardNo)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleCheckResult((BaseResult) o);
                    }

                    private void handleCheckResult(BaseResult result) throws Exception {
                        if ("0000".equals(result.code)) {
                            //身份证号码验证成功
                            submitAndNext();
                        } else {
                            CancelDialog cancelDialog = new CancelDialog(null, result.msg, AddCertifyInfoActivity.this, null);
                            cancelDialog.show();
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        ((Throwable) throwable).printStackTrace();
                    }
                });
    }

    /**
     * Builds the request from the stored user id and phone, the form fields and the uploaded URLs,
     * then opens the bank card step with it. attentionParams is reused when fillPersonInfo created
     * it, which keeps the record id set there; otherwise a new object without an id is made.
     */
    private void submitAndNext() {
        String user_id = (String) SPUtils.get(this, "user_id", "");
        String phone = (String) SPUtils.get(this, "key_phone", "");

        if (attentionParams == null)
            attentionParams = new PersonAttentionParams();

        attentionParams.setUserId(user_id);
        attentionParams.setUserMobile(phone);
        // Authentication type "1" is written unconditionally for this screen.
        attentionParams.setAuthenticationType("1");
        attentionParams.setName(etName.getText().toString());
        // The ID number is stripped of spaces, while the name above keeps them as typed.
        attentionParams.setIdCard(etIdcard.getText().toString().replace(" ", ""));
        attentionParams.setFrontIdCardImage(imageUrls.get(R.id.iv_idcard));
        // The back-of-card photo is sent in the driver license field of the request.
        attentionParams.setDriverLicenseImage(imageUrls.get(R.id.iv_idcard_back));
        attentionParams.setHandIdCardImage(imageUrls.get(R.id.iv_idcardhand));
        // Carries the first_attention value most recently read in onResume.
        attentionParams.setIdentificationMarkings(firstAttention);

        addActivity(this);
        BankcardNoActivity.startForPersonVerify(this, attentionParams);
    }

    /**
     * Uploads one photo. It first requests an upload policy for the certification/car/personal
     * path, then passes the policy and the local file to AliOssUtil.getAliOssInfo2, whose returned
     * URL decides success. Only one of the three type blocks runs: 1 is front, 2 is back, 3 is
     * hand-held. Each block keeps its own Disposable so onDestroy can dispose any upload still
     * running.
     */
    private void uploadImage(final File file, int type) {

        if (ossUtil == null) {
            ossUtil = new AliOssUtil();
        }

        //身份证正面
        if (type == typeFront) {
            // The label shows progress at once, before the policy request returns.
            tvIdcard.setVisibility(View.VISIBLE);
            tvIdcard.setText(getString(R.string.uploading));
            frontUploadRequest = RxService.createApi(OssApi.class)
                    .getOssPolicy(AppConfig.ossImageUrl + "certification/car/personal")
                    .compose(RxHelper.handleResult3())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object object) throws Exception {
                            handleResult3((ImageResult) object);
                        }

                        private void handleResult3(ImageResult imageResult) throws Exception {
                            // An empty or null URL counts as a failed upload and takes the else
                            // branch.
                            frontIdCardUrl = ossUtil.getAliOssInfo2(AddCertifyInfoActivity.this, imageResult, file.getPath());

                            if (!TextUtils.isEmpty(frontIdCardUrl)) {
                                // View updates are posted to the UI thread rather than relying on
                                // whatever thread RxHelper's transformer delivers on.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvIdcard.setVisibility(View.VISIBLE);
                                        tvIdcard.setText(getString(R.string.upload_success_and_click_change));
                                        // Storing the URL here is what lets the Next handler pass
                                        // its front-photo check.
                                        imageUrls.put(R.id.iv_idcard, frontIdCardUrl);

                                        // The front upload enables Next only if updateNextButton
                                        // has already marked the name as verified. Otherwise Next
                                        // waits for updateNextButton with origin 1, which checks
                                        // frontIdCardUrl itself.
                                        if (nameVerified && !TextUtils.isEmpty(frontIdCardUrl)) {
                                            tvNext.setEnabled(true);
                                            tvNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
                                        }
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //图片为空
                                        CustomProgress.hideDialog();
                                        // A failure removes any earlier URL for this slot and
                                        // disables Next, even if a previous upload for the slot
                                        // had succeeded.
                                        imageUrls.remove(R.id.iv_idcard);
                                        tvNext.setEnabled(false);
                                        tvNext.setBackgroundResource(R.drawable.btn_next_gray);
                                        tvIdcard.setText(getString(R.string.upload_img_error));
                                    }
                                });
                            }

                        }
                    }, uploadErrorConsumer(tvIdcard));
        }

        //身份证反面
        if (type == typeBack) {
            tvIdcardBack.setVisibility(View.VISIBLE);
            tvIdcardBack.setText(getString(R.string.uploading));
            backUploadRequest = RxService.createApi(OssApi.class)
                    .getOssPolicy(AppConfig.ossImageUrl + "certification/car/personal")
                    .compose(RxHelper.handleResult3())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object object) throws Exception {
                            handleResult3((ImageResult) object);
                        }

                        private void handleResult3(ImageResult imageResult) throws Exception {
                            backIdCardUrl = ossUtil.getAliOssInfo2(AddCertifyInfoActivity.this, imageResult, file.getPath());

                            if (!TextUtils.isEmpty(backIdCardUrl)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvIdcardBack.setVisibility(View.VISIBLE);
                                        tvIdcardBack.setText(getString(R.string.upload_success_and_click_change));

                                        imageUrls.put(R.id.iv_idcard_back, backIdCardUrl);

                                        // The back upload needs both the front and back URLs. If
                                        // the back finishes before the front, Next stays disabled
                                        // until the front succeeds.
                                        if (nameVerified && !TextUtils.isEmpty(frontIdCardUrl) && !TextUtils.isEmpty(backIdCardUrl)) {
                                            tvNext.setEnabled(true);
                                            tvNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
                                        }
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //图片为空
                                        CustomProgress.hideDialog();
                                        imageUrls.remove(R.id.iv_idcard_back);
                                        tvIdcardBack.setText(getString(R.string.upload_img_error));
                                        tvNext.setEnabled(false);
                                        tvNext.setBackgroundResource(R.drawable.btn_next_gray);
                                    }
                                });
                            }
                        }
                    }, uploadErrorConsumer(tvIdcardBack));
        }

        //手持身份证
        if (type == 3) {
            tvIdcardhand.setVisibility(View.VISIBLE);
            tvIdcardhand.setText(getString(R.string.uploading));
            handUploadRequest = RxService.createApi(OssApi.class)
                    .getOssPolicy(AppConfig.ossImageUrl + "certification/car/personal")
                    .compose(RxHelper.handleResult3())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object object) throws Exception {
                            handleResult3((ImageResult) object);
                        }

                        private void handleResult3(ImageResult imageResult) throws Exception {
                            handIdCardUrl = ossUtil.getAliOssInfo2(AddCertifyInfoActivity.this, imageResult, file.getPath());

                            if (!TextUtils.isEmpty(handIdCardUrl)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvIdcardhand.setVisibility(View.VISIBLE);
                                        tvIdcardhand.setText(getString(R.string.upload_success_and_click_change));
                                        imageUrls.put(R.id.iv_idcardhand, handIdCardUrl);

                                        // For the hand-held photo the map only needs one entry,
                                        // which this upload has just added, so nameVerified and
                                        // handPhotoEnabled decide the outcome.
                                        if (nameVerified && imageUrls.size() > 0 && handPhotoEnabled) {
                                            tvNext.setEnabled(true);
                                            tvNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
                                        }
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //图片为空
                                        CustomProgress.hideDialog();
                                        imageUrls.remove(R.id.iv_idcardhand);
                                        tvIdcardhand.setText(getString(R.string.upload_img_error));
                                        tvNext.setEnabled(false);
                                        tvNext.setBackgroundResource(R.drawable.btn_next_gray);
                                    }
                                });
                            }
                        }
                    }, uploadErrorConsumer(tvIdcardhand));
        }
    }

    /**
     * Error handler shared by the three uploads. It only replaces the label text with the error
     * string and leaves imageUrls and the Next button as they were, so a URL from an earlier
     * success stays in use.
     */
    private Consumer uploadErrorConsumer(final TextView label) {
        return new Consumer() {
            @Override
            public void accept(Object throwable) throws Exception {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        label.setText(getString(R.string.upload_img_error));
                    }
                });
            }
        };
    }

    /**
     * Opens this screen from any Activity with no extras; the screen gets its data from stored
     * preferences and the server.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, AddCertifyInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Setup called from onCreate after ButterKnife binding, since it touches bound views. It asks
     * for permissions, builds the dialogs, attaches ListenerUtil to Next and both fields, and
     * turns a lowercase x in the ID number into uppercase.
     */
    public void checkUpdate() {
        requestPermissions();

        titleContext.setText(getString(R.string.person_verify2));

        initDialogs();

        ListenerUtil.personalListenter(tvNext, etName, etIdcard);

        // Static, so it is reset for each new screen before any hand-held upload can read it.
        handPhotoEnabled = false;

        etIdcard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Replacing the text runs this watcher again, but the new text has no lowercase x,
                // so the second pass does nothing. For example, "…123x" becomes "…123X". The
                // cursor is moved to the end because setText would otherwise leave it at the
                // start.
                if (etIdcard != null && s.toString().contains("x")) {
                    etIdcard.setText(s.toString().toUpperCase());
                    etIdcard.setSelection(etIdcard.getText().length());
                }
            }
        });
    }

    /**
     * Requests storage and camera permission and receives one result per permission. Granted
     * permissions are ignored, and each denial shows a toast, worded differently when the system
     * will no longer ask.
     */
    private void requestPermissions() {
        requestSubscription = new RxPermissions(this)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handlePermission((Permission) o);
                    }

                    private void handlePermission(Permission permission) throws Exception {
                        if (permission.granted) {// 用户已经同意该权限
                            return;
                        }

                        if (permission.shouldShowRequestPermissionRationale) {// 用户拒绝了该权限，没有选中『不再询问』
                            ToastUtil.showShortCenter(AddCertifyInfoActivity.this, permission.name + "未获取权限");
                        } else {// 用户拒绝了该权限，并且选中『不再询问』
                            ToastUtil.showShortCenter(AddCertifyInfoActivity.this, permission.name + "未获取权限，不在询问");
                        }
                    }

                });
    }

    /**
     * Fetches the stored person record for the saved user id and hands it to fillPersonInfo.
     * Errors are swallowed, which leaves the form empty for new input.
     */
    private void loadVerifyInfo() {
        String user_id = (String) SPUtils.get(this, "user_id", "");
        requestSubscription = RxService.createApi(AuthApi.class)
                .getPersonByUserId(user_id)
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleVerifyInfo((VerifyPersonInfoResult) o);
                    }

                    private void handleVerifyInfo(VerifyPersonInfoResult result) throws Exception {
                        fillPersonInfo(result);
                    }

                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        handleError((Throwable) throwable);
                    }

                    private void handleError(Throwable throwable) throws Exception {
                    }

                });
    }

    /**
     * Prefills the form from an existing record. Each non-empty image URL is shown, stored in
     * imageUrls as if it had been uploaded, and its label is switched to the change hint, so the
     * user can submit without uploading again. Front and back also set the static URL fields; the
     * hand-held image does not.
     */
    private void fillPersonInfo(VerifyPersonInfoResult result) {

        // The record id is copied only when this method creates attentionParams, and submitAndNext
        // reuses that object.
        if (attentionParams == null) {
            attentionParams = new PersonAttentionParams();
            attentionParams.setId(result.getId());
        }

        etName.setText(result.getName());
        // This setText passes through the ID watcher added in checkUpdate, so a stored lowercase x
        // is uppercased.
        etIdcard.setText(result.getIdCard());


        if (!TextUtils.isEmpty(result.getFrontIdCardImage())) {
            Glide.with(this).load(result.getFrontIdCardImage()).into(ivIdcard);

            imageUrls.put(R.id.iv_idcard, result.getFrontIdCardImage());

            tvIdcard.setVisibility(View.VISIBLE);
            tvIdcard.setText(getString(R.string.click_can_change));
            // Setting the static front URL lets updateNextButton turn Next on for the image that
            // was already on the server; tv_next accepts it through the imageUrls entry put above.
            frontIdCardUrl = result.getFrontIdCardImage();
        }

        if (!TextUtils.isEmpty(result.getDriverLicenseImage())) {
            Glide.with(this).load(result.getDriverLicenseImage()).into(ivIdcardBack);

            imageUrls.put(R.id.iv_idcard_back, result.getDriverLicenseImage());

            tvIdcardBack.setVisibility(View.VISIBLE);
            tvIdcardBack.setText(getString(R.string.click_can_change));
            backIdCardUrl = result.getDriverLicenseImage();
        }

        if (!TextUtils.isEmpty(result.getHandIdCardImage())) {
            Glide.with(this).load(result.getHandIdCardImage()).into(ivIdcardhand);

            imageUrls.put(R.id.iv_idcardhand, result.getHandIdCardImage());

            tvIdcardhand.setVisibility(View.VISIBLE);
            tvIdcardhand.setText(getString(R.string.click_can_change));
        }

        // A looser form of the Next checks: the name is 2 to 10 characters after trim, the ID is
        // exactly 18 characters without spaces, and a front URL exists. For example, "李四" with an
        // 18-character number and a stored front image enables Next at once; nameVerified is not
        // consulted here.
        int len = etName.getText().toString().trim().length();
        int len1 = etIdcard.getText().toString().trim().replace(" ", "").length();
        if (len > 1 && len < 11 && len1 == 18 && !TextUtils.isEmpty(frontIdCardUrl)) {
            tvNext.setEnabled(true);
            tvNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
        }
    }

    /**
     * Replaces the default back action with the same confirm dialog as the title back button.
     * super is not called, so the screen is left only through confirm.
     */
    @Override
    public void onBackPressed() {
        ConfirmDialog confirmDialog = new ConfirmDialog(null, getString(R.string.back_not_save_info), this, null, null);
        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                if ("1".equals(firstAttention)) {
                    HomeActivity.launch(AddCertifyInfoActivity.this);
                } else {
                    finish();
                }
            }

            @Override
            public void cancel() {
            }
        });
        confirmDialog.show();
    }

    /**
     * The trailing numbers are passed unchanged to PhotoPickDialog and KindlyReminderDialog.
     */
    public void initDialogs() {
        frontPhotoDialog = new PhotoPickDialog(this, frontPhotoListener, 3);
        handPhotoDialog = new PhotoPickDialog(this, bottomPhotoListener, 4);
        backPhotoDialog = new PhotoPickDialog(this, bottomPhotoListener, 12);
        knowDialog = new KindlyReminderDialog(this, knowClickListener, 1);
    }

    /**
     * Only the tv_know button is handled; it closes the reminder and moves the keyboard to the
     * name field.
     */
    private View.OnClickListener knowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.tv_know:
                    knowDialog.dismiss();
                    showKeyboardDelayed(etName, AddCertifyInfoActivity.this);
                    break;
            }
        }

    };

    /**
     * Shows the reminder on the first focus change of this instance. The state flag limits it to
     * once, whether focus was gained or lost.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (knowDialogState == 1) {
            knowDialog.show();
            knowDialogState = 2;
        }
    }

    /**
     * Front slot picker: the gallery, or the camera with image type 1.
     */
    private View.OnClickListener frontPhotoListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textview_photo_album: // 相册选取
                    frontPhotoDialog.dismiss();
                    openGallery();
                    break;
                case R.id.textview_photograph: // 拍照
                    frontPhotoDialog.dismiss();
                    openCamera(1);
                    break;
            }
        }
    };

    /**
     * Shared by the back and hand-held pickers, so both dialogs are dismissed without knowing
     * which one was open. Camera type 8 serves both slots, and selectedImageId still tells them
     * apart.
     */
    private View.OnClickListener bottomPhotoListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textview_photo_album: // 相册选取
                    handPhotoDialog.dismiss();
                    backPhotoDialog.dismiss();
                    openGallery();
                    break;
                case R.id.textview_photograph: // 拍照
                    handPhotoDialog.dismiss();
                    backPhotoDialog.dismiss();
                    openCamera(8);
                    break;
            }
        }
    };

    /**
     * Request code 1 is handled as the gallery case in onActivityResult.
     */
    private void openGallery() {
        startActivityForResult(PhotoUtils.getIntentFromGallery(), 1);
    }

    /**
     * Request code 2 routes the result to the camera case; imageType is forwarded to
     * CameraActivity unchanged.
     */
    public void openCamera(int imageType) {
        CameraActivity.startForResult(this, 2, imageType);
    }

    /**
     * True only when the external storage state equals MEDIA_MOUNTED; a read-only mount gives a
     * different state and returns false.
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Cancelled or failed results are dropped before the request code is examined. Both branches
     * turn the result into imageFile, show a preview, and call compressAndUpload with 1, 2 or 3
     * according to selectedImageId.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1://相册
                if (intent != null && intent.getData() != null) {
                    String filePath = BitmapUtil.uriToPath(intent.getData(), AddCertifyInfoActivity.this);

                    // rotateBitmap2 is given 90 degrees. A null result means the picked file is
                    // uploaded as is; otherwise the rotated bitmap is written to a cache-dir file
                    // named like the source.
                    Bitmap rotateBitmap = BitmapUtil.rotateBitmap2(filePath, 90f);
                    if (rotateBitmap == null) {
                        imageFile = new File(filePath);
                    } else {
                        imageFile = BitmapUtil.bitmapToFile(rotateBitmap, new File(getCacheDir(), new File(filePath).getName()).getPath());
                    }
                    if (selectedImageId == R.id.iv_idcard) {
                        // The preview is loaded from the rotated bitmap rather than from
                        // imageFile.
                        Glide.with(this).load(rotateBitmap).into(ivIdcard);
                        compressAndUpload(1);
                    }

                    if (selectedImageId == R.id.iv_idcard_back) {
                        Glide.with(this).load(rotateBitmap).into(ivIdcardBack);
                        compressAndUpload(2);
                    }

                    if (selectedImageId == R.id.iv_idcardhand) {
                        Glide.with(this).load(rotateBitmap).into(ivIdcardhand);
                        compressAndUpload(3);
                    }
                } else {
                    ToastUtil.showShortCenter(this, "照片选择失败");
                }
                break;

            case 2://照相
                // The camera case needs a non-null intent whose extras hold image_url; missing
                // extras throw from requireNonNull.
                String filePath = Objects.requireNonNull(intent.getExtras()).getString("image_url");
                Bitmap rotateBitmap = BitmapUtil.rotateBitmap2(filePath, 90f);

                if (rotateBitmap == null) {
                    imageFile = new File(filePath);
                } else {
                    // Unlike the gallery case, the rotated bitmap is written back over the
                    // camera's own file path.
                    imageFile = BitmapUtil.bitmapToFile(rotateBitmap, filePath);
                }

                if (selectedImageId == R.id.iv_idcard) {
                    Glide.with(this).load(rotateBitmap).into(ivIdcard);
                    compressAndUpload(1);
                }

                if (selectedImageId == R.id.iv_idcard_back) {
                    Glide.with(this).load(rotateBitmap).into(ivIdcardBack);
                    compressAndUpload(2);
                }

                if (selectedImageId == R.id.iv_idcardhand) {
                    Glide.with(this).load(rotateBitmap).into(ivIdcardhand);
                    compressAndUpload(3);
                }
                break;
        }
    }

    /**
     * Resolves a content Uri to a file and uploads it for the given index, with no rotation or
     * preview.
     */
    private void handlePickedImage(Intent intent, int index) {
        imageFile = uriToFile(intent.getData());
        compressAndUpload(index);
    }

    // 大于 4 的图片先压缩再上传
    private void compressAndUpload(final int index) {
        // Files above the size limit of 4 go through Luban first. A compression error falls back
        // to uploading the uncompressed file, and a compressed result still over the limit is
        // refused with a toast, so nothing is uploaded. Exceptions from the size checks are only
        // printed, and the slot label stays as it was.
        try {
            if (FileUtils.getFileSize(imageFile) > 4d) {
                Luban.with(this).load(imageFile).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        uploadImage(imageFile, index);
                    }

                    @Override
                    public void onSuccess(File file) {
                        try {
                            if (FileUtils.getFileSize(file) > 4d) {
                                ToastUtil.showShortCenter(AddCertifyInfoActivity.this, "图片太大，请重新选取");
                            } else {
                                uploadImage(file, index);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }).launch();

            } else {
                uploadImage(imageFile, index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries the DATA column for the Uri through an Activity-managed cursor and lets PhotoUtils
     * build the File from it.
     */
    private File uriToFile(Uri uri) {
        Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA},
                null, null, null);
        return PhotoUtils.getFile(uri, cursor);
    }

    /**
     * Static hook for callers outside this instance. Origin 1 marks the name as verified and
     * enables Next when a front URL exists; origin 2 clears the flag, and any other origin does
     * nothing. Clearing the flag does not disable the view; it only stops the upload callbacks
     * from enabling it later.
     */
    public static void updateNextButton(View view, int origin) {

        if (origin == 1) {
            nameVerified = true;
            if (!TextUtils.isEmpty(frontIdCardUrl)) {
                view.setEnabled(true);
                view.setBackgroundResource(R.drawable.btn_next_gray_enable);
            }
        } else if (origin == 2) {
            nameVerified = false;
        }
    }

    /**
     * Clears the static URL map so a later screen does not see these uploads, then disposes the
     * stored streams. The static URL strings and flags are left as they are. requestSubscription
     * holds only the last of the permission, profile or ID-check streams assigned to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        imageUrls.clear();
        if (requestSubscription != null)
            requestSubscription.dispose();

        if (backUploadRequest != null)
            backUploadRequest.dispose();

        if (handUploadRequest != null)
            handUploadRequest.dispose();

        if (frontUploadRequest != null)
            frontUploadRequest.dispose();
    }

    /**
     * ButterKnife must bind before checkUpdate and loadVerifyInfo, because both touch bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_certify_info);
        ButterKnife.bind(this);
        checkUpdate();
        loadVerifyInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, with "1" as the default when nothing is stored, so back
        // navigation and submitAndNext use the latest value.
        firstAttention = (String) SPUtils.get(this, "first_attention", "1");

        if ("1".equals(firstAttention)) {
            // When the flag is "1", the ID number field is locked and greyed out.
            etIdcard.setClickable(false);
            etIdcard.setEnabled(false);
            etIdcard.setTextColor(getResources().getColor(R.color.color_cccccc));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground, including when the gallery
        // or camera opens.
        hideKeyboard();
    }
}
