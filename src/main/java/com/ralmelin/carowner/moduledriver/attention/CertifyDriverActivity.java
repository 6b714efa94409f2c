/*
 * Collects a driver's name, driving-licence number and licence photo, checks the number with the
 * backend and then passes everything to the bank-card binding screen. On create it reads the
 * stored user id, fetches any saved driver record and pre-fills the form. A photo picked from the
 * album or the camera comes back through onActivityResult, which rotates it; prepareAndUpload may
 * compress it with Luban, and uploadDriverPermit uploads it using a policy fetched from the
 * server. updateNextButton enables Next only when the static driverState is 1 and the static
 * hasDriverImage is true, and showDriverInfo and the upload callbacks set the same two flags.
 * Every request is added to one CompositeDisposable, which onDestroy disposes.
 */
package com.ralmelin.carowner.moduledriver.attention;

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

import com.bumptech.glide.Glide;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.AppConfig;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.dialog.PhotoPickDialog;
import com.ralmelin.carowner.https.api.BankCardApi;
import com.ralmelin.carowner.https.api.DriverApi;
import com.ralmelin.carowner.https.api.OssApi;
import com.ralmelin.carowner.https.htttpUtils.ApiException;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.DriverAttentionParams;
import com.ralmelin.carowner.https.model.response.DriverInfoEntity;
import com.ralmelin.carowner.https.model.response.ImageResult;
import com.ralmelin.carowner.module.bankcard.addverify.BankcardNoActivity;
import com.ralmelin.carowner.module.camera.CameraActivity;
import com.ralmelin.carowner.utils.AliOssUtil;
import com.ralmelin.carowner.utils.BitmapUtil;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.FileUtils;
import com.ralmelin.carowner.utils.IDCheckUtil;
import com.ralmelin.carowner.utils.ListenerUtil;
import com.ralmelin.carowner.utils.PermissionUtil;
import com.ralmelin.carowner.utils.PhotoUtils;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Objects;

/**
 * 功能:司机认证
 */
public class CertifyDriverActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.img_driver_permit)
    ImageView imgDriverPermit;

    /**
     * Refers to whichever request started last; each request is also added to disposables.
     */
    private Disposable disposable30;
    /**
     * Collects every request started in this activity so that onDestroy can end them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Remote URL of the licence photo, taken from the saved record or the latest upload; empty
     * means no photo, and goToBankcard sends it on.
     */
    private String driverImageUrl;
    /**
     * Static, so every instance of this activity shares it; onResume, showDriverInfo and the
     * upload callbacks set it, and updateNextButton reads it.
     */
    private static boolean hasDriverImage;
    /**
     * Also static; onCreate resets it to 0, showDriverInfo sets it to 1, and updateNextButton
     * stores whatever value it is given.
     */
    private static int driverState;
    /**
     * True when the last text change in the licence-number field inserted exactly one character.
     */
    boolean idcardInputChanged;
    // 相册选取照片
    private final int albumRequestCode = 1;

    // 拍照
    private final int cameraRequestCode = 2;

    // 图片保存路径
    private File photoFile;

    /**
     * Created on the first upload and reused for later ones.
     */
    private AliOssUtil ossUtil;
    /**
     * Kept so the choice listener can dismiss the dialog it belongs to.
     */
    private PhotoPickDialog photoDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certify_driver);

        // Binding must come before initListeners, initTitle and initDriverInfo, because all of
        // them use the bound views.
        ButterKnife.bind(this);
        // Reset because the static value outlives earlier instances of this activity.
        driverState = 0;
        PermissionUtil.initPermission(this, Manifest.permission.CAMERA);
        initListeners();
        initTitle();
        showKeyboardDelayed(etName, this);
        initDriverInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 判断是否已填写司机驾驶证照片
        if (TextUtils.isEmpty(driverImageUrl)) {
            hasDriverImage = false;
        } else {
            hasDriverImage = true;
        }
    }

    // 初始化标题内容
    private void initTitle() {
        titleContext.setText(getString(R.string.certify_driver));
    }

    // 初始化司机信息
    private void initDriverInfo() {

        String userId = (String) SPUtils.get(this, "user_id", "");
        String firstAttention = (String) SPUtils.get(this, "first_attention", "0");
        // first_attention defaults to "0" when it is not stored, so only a stored "1" locks the
        // licence-number field.
        if ("1".equals(firstAttention)) {  // 首次注意时驾驶证号不可编辑
            etIdcard.setClickable(false);
            etIdcard.setEnabled(false);
            etIdcard.setTextColor(getResources().getColor(com.ralmelin.carowner.R.color.color_999999));
        }

        // The request is asynchronous; the form stays empty and editable until showDriverInfo
        // fills it.
        loadDriverInfo(userId);

    }

    private void initListeners() {
        // “下一步”按钮的点击事件监听
        ListenerUtil.driverListenter(tvNext, etName, etIdcard);
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ID身份证验证
                if (!IDCheckUtil.IDCheck(etIdcard.getText().toString().replace(" ", ""))) {
                    new CancelDialog(CertifyDriverActivity.this, "请输入正确格式的驾驶证号").show();
                    return;
                }

                hideKeyboard();

                // Shown here and hidden by either callback in submitIdcardCheck.
                CustomProgress.show(CertifyDriverActivity.this);
                // 调后台的驾驶证验证接口
                submitIdcardCheck();

            }
        });

        // 驾驶证照片点击监听
        imgDriverPermit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();

                // The album and camera entries of the dialog both call photoChoiceListener.
                photoDialog = new PhotoPickDialog(CertifyDriverActivity.this, photoChoiceListener, 1);
                photoDialog.show();
            }
        });

        // 返回按钮
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etIdcard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // count is the number of characters inserted. Typing one digit gives 1 and sets
                // the flag; deleting a character gives 0, and pasting several gives more than 1,
                // and both clear the flag.
                if (count == 1) {
                    idcardInputChanged = true;
                } else {
                    idcardInputChanged = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (etIdcard != null) {
                    // Only a lowercase x triggers the rewrite. setText runs this watcher again,
                    // but the upper-cased text has no lowercase x, so the second pass does
                    // nothing.
                    if (s.toString().contains("x")) {
                        etIdcard.setText(s.toString().toUpperCase());
                        // Puts the cursor after the last character so typing continues at the end.
                        etIdcard.setSelection(etIdcard.getText().length());
                    }
                }
            }
        });

    }


    /**
     * Sends the licence number, with spaces removed, to the backend and moves on to bank-card
     * binding only when the response code is "0000"; any other code shows the server's message in
     * a dialog.
     */
    private void submitIdcardCheck() {

        // Blocks repeated taps until one of the two callbacks makes the button clickable again.
        tvNext.setClickable(false);

        disposable30 = RxService.createApi(BankCardApi.class)
                .getDriverByLicenseNumber(etIdcard.getText().toString().replace(" ", ""))
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                               @Override
                               public void accept(BaseResult rs) throws Exception {

                                   tvNext.setClickable(true);
                                   CustomProgress.hideDialog();

                                   if ("0000".equals(rs.code)) {
                                       // 进入下一步
                                       goToBankcard();
                                   } else {
                                       new CancelDialog(CertifyDriverActivity.this, rs.msg).show();
                                   }

                               }
                           }

                        ,

                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                tvNext.setClickable(true);
                                CustomProgress.hideDialog();
                                // An ApiException shows its own message; any other failure shows a
                                // generic network-error toast.
                                if (throwable instanceof ApiException) {
                                    ToastUtil.showShortCenter(CertifyDriverActivity.this, ((ApiException) throwable).getMessage());
                                } else {
                                    ToastUtil.showShortCenter(CertifyDriverActivity.this, "网络异常，请稍后重试");
                                }

                            }
                        }
                );
        disposables.add(disposable30);

    }

    // 加载司机信息
    private void loadDriverInfo(String userId) {
        // Fetches the saved driver record for the user id. Errors other than ApiException are
        // dropped without a message, which leaves the form empty.
        disposable30 = RxService.createApi(DriverApi.class).getDriverById(userId)
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<DriverInfoEntity>() {
                    @Override
                    public void accept(DriverInfoEntity entity) throws Exception {
                        // 展示司机已填写信息
                        showDriverInfo(entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(CertifyDriverActivity.this, ((ApiException) throwable).getMessage());
                        }
                    }
                });
        disposables.add(disposable30);
    }

    // 司机信息展示
    private void showDriverInfo(DriverInfoEntity driverInfo) {

        // 显示驾驶证图片
        if (!TextUtils.isEmpty(driverInfo.getDriverLicenseImage())) {
            // The form is filled only when the record has a licence image; a record without one
            // changes nothing.
            Glide.with(this).load(driverInfo.getDriverLicenseImage()).into(imgDriverPermit);
            driverImageUrl = driverInfo.getDriverLicenseImage();
            tvIdcard.setVisibility(View.VISIBLE);
            tvIdcard.setText(getString(R.string.click_can_change));
            hasDriverImage = true;
            etName.setText(driverInfo.getName());
            etIdcard.setText(driverInfo.getDriverLicenseNumber());
            // 回显时高亮下一步按钮
            driverState = 1;
            tvNext.setEnabled(true);
            tvNext.setBackgroundResource(com.ralmelin.carowner.R.drawable.btn_next_gray_enable);

        }

    }

    // 进入下一步银行卡绑定
    private void goToBankcard() {
        String id = (String) SPUtils.get(this, "user_id", "");

        // Uses the values the form holds: the licence number without spaces, the stored user id
        // and phone, and the photo URL from the upload or the saved record.
        DriverAttentionParams params = new DriverAttentionParams();
        params.setDriverLicenseImage(driverImageUrl);
        params.setDriverLicenseNumber(etIdcard.getText().toString().replace(" ", ""));
        params.setId(id);
        params.setUserMobile((String) SPUtils.get(this, "key_phone", ""));
        params.setName(etName.getText().toString());

        addActivity(this);
        BankcardNoActivity.startForDriver(this, params);
    }

    public static void start(Activity context, String from) {
        Intent intent = new Intent(context, CertifyDriverActivity.class);

        // 如果是更换注意司机的流程，则传入一个标识
        if ("2".equals(from)) {
            // Only a from value of "2" adds this extra; any other value, null included, starts the
            // screen without it.
            intent.putExtra("is_change_driver", true);
        }

        context.startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // disposable30 is also held by disposables; disposing both ends every request still
        // running, so their callbacks no longer reach the views.
        if (disposable30 != null) {
            disposable30.dispose();
        }
        disposables.dispose();
    }

    /**
     * Enables v only when i is 1 and a licence photo is known. For example, updateNextButton(v, 1)
     * before any upload disables v; the upload success callback then enables Next because
     * driverState is still 1. Any other value of i disables v.
     */
    public static void updateNextButton(View v, int i) {
        driverState = i; // 为1且已上传驾驶证照片时才可点击下一步

        if (driverState == 1 && hasDriverImage) {
            v.setEnabled(true);
            v.setBackgroundResource(com.ralmelin.carowner.R.drawable.btn_next_gray_enable);
        } else {
            v.setEnabled(false);
            v.setBackgroundResource(com.ralmelin.carowner.R.drawable.btn_next_gray);
        }
    }



    /**
     * Fetches an upload policy for the certification/driver path under AppConfig.ossImageUrl, then
     * passes it with the file path to ossUtil.getAliOssInfo2. Its return value becomes
     * driverImageUrl, and an empty return counts as a failed upload.
     */
    private void uploadDriverPermit(final File file, final boolean fromAlbum) {

        if (ossUtil == null) {
            ossUtil = new AliOssUtil();
        }

        // The uploading label is shown before the request starts.
        tvIdcard.setVisibility(View.VISIBLE);
        tvIdcard.setText(getString(R.string.uploading));

        disposable30 = RxService.createApi(OssApi.class).getOssPolicy(AppConfig.ossImageUrl + "certification/driver")
                .compose(RxHelper.<ImageResult>handleResult3())
                .subscribe(new Consumer<ImageResult>() {
                    @Override
                    public void accept(ImageResult rs) throws Exception {
                        driverImageUrl = ossUtil.getAliOssInfo2(CertifyDriverActivity.this, rs, file.getPath());
                        if (!TextUtils.isEmpty(driverImageUrl)) {
                            // runOnUiThread posts the view changes to the main thread, whatever
                            // thread runs this callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvIdcard.setText(getString(R.string.upload_success_and_click_change));
                                    hasDriverImage = true;
                                    // Next is enabled here only if driverState is already 1.
                                    if (driverState == 1) {
                                        tvNext.setEnabled(true);
                                        tvNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
                                    }
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvIdcard.setText(getString(R.string.upload_img_error));
                                    hasDriverImage = false;
                                    tvNext.setEnabled(false);
                                    tvNext.setBackgroundResource(R.drawable.btn_next_gray);
                                }
                            });
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A request error changes only the label; hasDriverImage and the Next
                        // button keep their previous state.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvIdcard.setText(getString(R.string.upload_img_error));
                            }
                        });
                    }
                });
        disposables.add(disposable30);

    }

    private void openAlbum() {
        // The picked image returns to onActivityResult under albumRequestCode.
        startActivityForResult(PhotoUtils.getIntentFromGallery(), albumRequestCode);
    }

    /**
     * The camera screen returns the saved image path in the "image_url" extra, which
     * onActivityResult reads under cameraRequestCode.
     */
    public void checkUpdate() {
        CameraActivity.startForResult(this, cameraRequestCode, 2);
    }

    public static boolean isSdCardMounted() {
        // True only when the external storage state is exactly MEDIA_MOUNTED.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    private View.OnClickListener photoChoiceListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismisses the dialog before launching the picker; clicks on any other view in the
            // dialog do nothing.
            switch (v.getId()) {
                case R.id.textview_photo_album: // 相册选取
                    photoDialog.dismiss();
                    openAlbum();
                    break;
                case R.id.textview_photograph: // 拍照
                    photoDialog.dismiss();
                    checkUpdate();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick changes nothing: photoFile, the preview and the flags stay as
        // they were.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {

            case albumRequestCode:
                if (data != null && data.getData() != null) {
                    String path = BitmapUtil.uriToPath(data.getData(), CertifyDriverActivity.this);
                    // rotateBitmap2 is called with 90. When it returns null the original file is
                    // used; otherwise the rotated bitmap is written to the cache directory under
                    // the original file name.
                    Bitmap b = BitmapUtil.rotateBitmap2(path, 90);
                    if(b==null){
                        photoFile = new File(path);
                    }else{
                        photoFile = BitmapUtil.bitmapToFile(b, new File(getCacheDir(), new File(path).getName()).getPath());
                    }
                    // The preview loads the same bitmap that was written to photoFile.
                    Glide.with(CertifyDriverActivity.this).load(b).into(imgDriverPermit);
                    prepareAndUpload(true);
                } else {
                    ToastUtil.showShortCenter(this, "照片选择失败");
                }
                break;

            case cameraRequestCode:
                // requireNonNull throws if the camera result has no extras. Unlike the album case,
                // the rotated bitmap is written back over the same path.
                String path = Objects.requireNonNull(data.getExtras()).getString("image_url");
                Bitmap b = BitmapUtil.rotateBitmap2(path, 90);
                if(b==null)
                    photoFile = new File(path);
                else
                    photoFile = BitmapUtil.bitmapToFile(b, path);

                Glide.with(CertifyDriverActivity.this).load(b).into(imgDriverPermit);
                prepareAndUpload(false);
                break;

            default:
                break;
        }
    }

    /**
     * Resolves the picked URI to a file and uploads it without the rotation that onActivityResult
     * applies.
     */
    private void setPhotoFromIntent(Intent data, final boolean fromAlbum) {
        photoFile = getFileFromUri(data.getData());
        prepareAndUpload(fromAlbum);
    }

    private File getFileFromUri(Uri uri) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};

        // managedQuery lets the activity manage the cursor's lifecycle; PhotoUtils.getFile builds
        // the File from the URI and the cursor.
        Cursor cursor = managedQuery(uri, filePathColumn, null, null, null);
        return PhotoUtils.getFile(uri, cursor);
    }

    private void prepareAndUpload(final boolean fromAlbum) {
        try {
            // 超过2时先压缩再上传
            if (FileUtils.getFileSize(photoFile) > 2) {
                Luban.with(CertifyDriverActivity.this).load(photoFile).setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // If compression fails, the uncompressed file is uploaded anyway.
                        uploadDriverPermit(photoFile, fromAlbum);
                    }

                    @Override
                    public void onSuccess(File file) {
                        try {
                            // A compressed file still above 4 is rejected with a toast and not
                            // uploaded, so driverImageUrl and the label keep their previous
                            // values.
                            if (FileUtils.getFileSize(file) > 4) {
                                ToastUtil.showShortCenter(CertifyDriverActivity.this, "图片太大，请重新选取");
                            } else {
                                uploadDriverPermit(file, fromAlbum);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).launch();


            } else {
                uploadDriverPermit(photoFile, fromAlbum);
            }

        } catch (Exception e) {
            // A failure while measuring the file is only printed, and no upload starts.
            e.printStackTrace();
        }
    }
}
