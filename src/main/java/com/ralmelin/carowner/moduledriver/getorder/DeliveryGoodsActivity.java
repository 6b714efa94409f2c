/*
 * Lets a driver confirm arrival for an order by entering a cargo weight, attaching an unloading
 * photo and sending both with the current location. onCreate reads the order from the intent,
 * starts listening for location fixes and loads the truck plate. A picked or shot photo is
 * rotated, compressed if large, then uploaded, and the result sets imageUrl. updateNextButton
 * enables the next button only when weight, imageUrl and currentLocation are all present.
 * Confirming runs submitArrival, which waits for a fix if needed, then submitDelivery, which
 * checks the area code and posts the order update; onDestroy releases every subscription and the
 * location listener.
 */
package com.ralmelin.carowner.moduledriver.getorder;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.ralmelin.carowner.AppConfig;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.dialog.ConfirmDialog;
import com.ralmelin.carowner.dialog.PhotoPickDialog;
import com.ralmelin.carowner.entity.OrderEntity;
import com.ralmelin.carowner.entity.TruckInfoEntity;
import com.ralmelin.carowner.https.api.OssApi;
import com.ralmelin.carowner.https.api.TradeOrderApi;
import com.ralmelin.carowner.https.api.TruckApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.DeliverOrderParams;
import com.ralmelin.carowner.https.model.response.ImageResult;
import com.ralmelin.carowner.module.camera.CameraActivity;
import com.ralmelin.carowner.module.home.HomeActivity;
import com.ralmelin.carowner.utils.AliOssUtil;
import com.ralmelin.carowner.utils.BitmapUtil;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.FileUtils;
import com.ralmelin.carowner.utils.LocationUtil;
import com.ralmelin.carowner.utils.PermissionUtil;
import com.ralmelin.carowner.utils.PhotoUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class DeliveryGoodsActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.transport_car)
    TextView transportCar;
    @BindView(R.id.transport_no)
    TextView transportNo;
    @BindView(R.id.transport_amount)
    EditText transportAmount;
    @BindView(R.id.landing_order)
    ImageView landingOrder;
    @BindView(R.id.img_notice)
    TextView imgNotice;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.car_plate_no)
    TextView carPlateNo;

    private OrderEntity order;
    private ConfirmDialog confirmDialog;
    /**
     * Stays null until a fix with a nonzero coordinate arrives. It is written by the location
     * listener and read for the area-code check and the submitted address, latitude and longitude.
     */
    private AMapLocation currentLocation;
    /**
     * Set only by upload callbacks: a URL after a successful upload, null or empty after a
     * failure. While it is empty the next button stays disabled.
     */
    private String imageUrl;    //上传图片路径
    private String orderId;   //订单id
    private String goodsResourceId;    //货源Id
    private PhotoPickDialog photoDialog;
    private File imageFile;
    /**
     * Holds the upload-policy request. It is disposed before each new upload so an earlier photo's
     * response cannot set imageUrl after a newer one.
     */
    private Disposable pendingDisposable;
    private LocationUtil locationUtil;
    private AliOssUtil aliOssUtil;
    /**
     * Shared by the truck-info load and the delivery submit. The later call overwrites the
     * reference, so onDestroy disposes only whichever request was stored last.
     */
    private Disposable requestDisposable;
    /**
     * The order's unload code from index 12 onward. Only its first four characters are compared
     * with the location's area code in submitDelivery.
     */
    private String unloadCodePrefix;
    /**
     * The location-polling subscription from submitArrival. It is disposed either once a fix
     * allows submission or in onDestroy.
     */
    private Disposable locationTimer;
    /**
     * Created once by initLocationListener. Both initLocation and submitArrival register this same
     * object, so onDestroy can remove it.
     */
    private LocationUtil.LocationChangedListener locationListener;
    private String vehicleNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_goods);
        ButterKnife.bind(this);
        PermissionUtil.initPermission(this, Manifest.permission.CAMERA);
        initData();
        initLocation();
        loadTruckInfo();
        showKeyboardDelayed(transportAmount, this);
    }

    /**
     * 车的信息
     */
    private void loadTruckInfo() {
        // Errors are swallowed, so a failed request leaves the plate taken from the order on
        // screen.
        requestDisposable = RxService.createApi(TruckApi.class)
                .getDriverManageCar()
                .compose(RxHelper.handleResult2())
                .subscribe((Consumer<BaseResult<TruckInfoEntity>>) this::handleResult, throwable -> {
                });
    }

    private void handleResult(BaseResult<TruckInfoEntity> baseResult) throws Exception {
        // "0000" is the code treated as success here and in submitDelivery. A null data field
        // leaves the plate text unchanged.
        if ("0000".equals(baseResult.code) && baseResult.data != null) {
            carPlateNo.setText(baseResult.data.getVehicleNo());
        }
    }


    private void initLocationListener() {
        // The guard keeps a single listener instance even though both initLocation and
        // submitArrival call this method.
        if (locationListener != null) {
            return;
        }
        locationListener = new LocationUtil.LocationChangedListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A zero longitude is treated as no fix, so such updates change nothing.
                if (location.getLongitude() != 0) {
                    currentLocation = location;
                    btNext.setText(getString(R.string.confirm_arrive));
                    updateNextButton();
                }
            }
        };
    }

    private void initLocation() {
        locationUtil = LocationUtil.getInstance(getApplicationContext());
        // Reuses the last cached location, if it is valid, so the button can be enabled before any
        // new update arrives.
        if (locationUtil.getLocation() != null && locationUtil.getLocation().getLongitude() != 0) {
            currentLocation = locationUtil.getLocation();
            btNext.setText(getString(R.string.confirm_arrive));
        }
        initLocationListener();
        locationUtil.setOnLocationChangedListener(locationListener);
        transportAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Calling setText inside afterTextChanged fires the watcher again on the new text.
                // That second pass runs the checks again and ends by calling updateNextButton.
                String weightString = transportAmount.getText().toString();
                // A lone "." is cleared at once, so the field never holds just a decimal point.
                if(weightString.length() == 1 && weightString.equals(".")){
                    transportAmount.setText("");
                    return;
                }
                // Values of two characters or fewer are at most 99 and skip the check. For
                // example, "100" has three characters and is at least 100, so it is cleared with a
                // toast, while "99.5" passes.
                if (!TextUtils.isEmpty(weightString) && weightString.length() > 2 && (Double.valueOf(weightString) >= 100)) {
                    transportAmount.setText("");
                    ToastUtil.showShortCenter(DeliveryGoodsActivity.this, getString(R.string.get_order_too_much));
                    return;
                } else {
                    // Keeps at most two decimals. For "12.345", the part from the dot is ".345",
                    // which is four characters long, so the text becomes "12.34" and the cursor
                    // moves to its end.
                    if (weightString.contains(".") && weightString.substring(weightString.indexOf(".")).length() > 3) {
                        transportAmount.setText(weightString.substring(0, weightString.indexOf(".") + 3));
                        transportAmount.setSelection(transportAmount.getText().length());
                    }
                }
                updateNextButton();
            }
        });
    }

    private void updateNextButton() {
        // All three inputs are required. Each setter of weight, image or location calls this
        // method, so the button tracks the latest state.
        if (TextUtils.isEmpty(transportAmount.getText()) || TextUtils.isEmpty(imageUrl) || currentLocation == null) {
            btNext.setEnabled(false);
            btNext.setBackgroundResource(R.drawable.btn_next_gray);

        } else {
            btNext.setEnabled(true);
            btNext.setBackgroundResource(R.drawable.btn_next_blue_enable);
        }
    }

    /**
     * Shows an uploading notice, then requests an upload policy for the "order" folder under
     * AppConfig.ossImageUrl. handleImageResult does the actual file upload with that policy.
     */
    private void uploadImage(File file) {
        if (aliOssUtil == null) {
            aliOssUtil = new AliOssUtil();
        }
        imgNotice.setVisibility(View.VISIBLE);
        imgNotice.setText(getString(R.string.uploading));
        if (pendingDisposable != null) {
            pendingDisposable.dispose();
        }
        pendingDisposable = RxService.createApi(OssApi.class)
                .getOssPolicy9(AppConfig.ossImageUrl + "order")
                .compose(RxHelper.handleResult3())
                .subscribe((Object result) -> handleImageResult((ImageResult) result, file),
                        throwable -> DeliveryGoodsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imageUrl = null;
                                imgNotice.setText(getString(R.string.upload_img_error));
                                updateNextButton();
                            }
                        }));
    }

    private void handleImageResult(ImageResult result, File file) throws Exception {
        // getAliOssInfo2 runs in the subscriber and its return value becomes imageUrl. An empty
        // value counts as a failed upload.
        imageUrl = aliOssUtil.getAliOssInfo2(DeliveryGoodsActivity.this, result, file.getPath());
        // The UI updates are posted to the main thread whichever thread delivered the result.
        DeliveryGoodsActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(imageUrl)) {
                    imgNotice.setText(getString(R.string.upload_success_and_click_change));
                } else {
                    imgNotice.setText(getString(R.string.upload_img_error));
                }
                updateNextButton();
            }
        });
    }

    public static void start(Context context, OrderEntity order) {
        Intent intent = new Intent(context, DeliveryGoodsActivity.class);
        // The key "order_detail" must match the one initData reads.
        intent.putExtra("order_detail", order);
        context.startActivity(intent);
    }

    private void initData() {
        titleContext.setText(getString(R.string.confirm_arrive));
        // If no order was passed, orderId, goodsResourceId and vehicleNo stay null and are sent
        // that way on submit.
        order = getIntent().getParcelableExtra("order_detail");
        if (order != null) {
            goodsResourceId = order.getGoodsResourceId();
            orderId = order.getId();
            vehicleNo = order.getVehicleNo();
            carPlateNo.setText(vehicleNo);
            if (!TextUtils.isEmpty(order.getUnloadCode())) {
                unloadCodePrefix = order.getUnloadCode().substring(12);
            }
        }
    }

    @OnClick({R.id.bt_next, R.id.title_back, R.id.landing_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                hideKeyboard();
                // Empty input and input starting with ".", such as a pasted ".5", are rejected
                // before the confirm dialog opens.
                if (TextUtils.isEmpty(transportAmount.getText().toString())) {
                    ToastUtil.showShortCenter(this, getString(R.string.please_enter_right_number));
                } else {
                    if(transportAmount.getText().toString().substring(0, 1).equals(".")){
                        ToastUtil.showShortCenter(this, getString(R.string.please_enter_right_number));
                    } else {
                        // Submission starts only from the dialog's confirm callback. Cancelling
                        // does nothing.
                        confirmDialog = new ConfirmDialog(getString(R.string.confirm_arrive),
                                getString(R.string.sure_confirm_arrive), this, null, null);

                        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void confirm() {
                                submitArrival();
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                        confirmDialog.show();
                    }
                }
                break;
            case R.id.title_back:
                hideKeyboard();
                finish();
                break;
            //点击相机
            case R.id.landing_order:
                hideKeyboard();
                // The photoClickListener handles the dialog's camera and album choices.
                photoDialog = new PhotoPickDialog(this, photoClickListener, 1);
                photoDialog.show();

                break;
            case R.id.layout_blank:
                hideKeyboard();
                break;
            case R.id.transport_amount:
                transportAmount.setFocusable(true);
                transportAmount.setFocusableInTouchMode(true);
                transportAmount.requestFocus();
                transportAmount.findFocus();
                showKeyboardDelayed(transportAmount, this);
                break;
            default:
                break;
        }
    }

    private void submitArrival() {
        // Clicks are blocked and a progress dialog is shown. Every exit path, in submitDelivery or
        // in the polling completion, makes the button clickable again and hides the progress
        // dialog.
        btNext.setClickable(false);
        CustomProgress.show(this);
        // Here a zero latitude means no fix, while the listener checks longitude. It re-registers
        // the listener so a fix arriving during polling updates currentLocation.
        if (currentLocation == null || currentLocation.getLatitude() == 0) {
            locationUtil = LocationUtil.getInstance(getApplicationContext());
            if (locationUtil.getLocation() != null && locationUtil.getLocation().getLongitude() != 0) {
                currentLocation = locationUtil.getLocation();
                btNext.setText(getString(R.string.confirm_arrive));
            }
            initLocationListener();
            locationUtil.setOnLocationChangedListener(locationListener);
            if (currentLocation != null && currentLocation.getLatitude() != 0) {
                submitDelivery();
            } else {
                // poll up to 5 times, every 2 seconds, for a usable location
                locationTimer = Flowable.intervalRange(0, 5, 0, 2, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(tick -> {
                            // Ticks come at 0, 2, 4, 6 and 8 seconds. They are observed on the
                            // main thread, so the first tick is handled after locationTimer has
                            // been assigned. Disposing after submitDelivery stops later ticks and
                            // also the completion handler.
                            if (currentLocation != null && currentLocation.getLatitude() != 0) {
                                submitDelivery();
                                if (locationTimer != null) {
                                    locationTimer.dispose();
                                }
                            }
                        })
                        .doOnComplete(new Action() {
                            @Override
                            public void run() throws Exception {
                                // This runs only if all five ticks pass without a usable fix. It
                                // restores the button, then offers to open the system settings.
                                btNext.setClickable(true);
                                CustomProgress.hideDialog();
                                if (currentLocation == null || (currentLocation.getLatitude() == 0)) {
                                    ConfirmDialog dialog = new ConfirmDialog(getString(R.string.cant_location), getString(R.string.need_location_authority), DeliveryGoodsActivity.this, getString(R.string.setting), null);
                                    dialog.setListener(new ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void confirm() {
                                            startActivity(new Intent(Settings.ACTION_SETTINGS));
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                                    dialog.show();
                                }
                            }
                        })
                        .subscribe();
            }
        } else {
            submitDelivery();
        }
    }

    private void submitDelivery() {
        // This is checked again because submitDelivery is called from three paths, and any of them
        // could arrive without a valid fix.
        if (currentLocation == null || (currentLocation.getLatitude() == 0)) {
            ConfirmDialog dialog = new ConfirmDialog(getString(R.string.cant_location), getString(R.string.need_location_authority), DeliveryGoodsActivity.this, getString(R.string.setting), null);
            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void confirm() {
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                }

                @Override
                public void cancel() {

                }
            });
            dialog.show();
            CustomProgress.hideDialog();
            btNext.setClickable(true);
        } else {
            // The area check is skipped when either code is empty. If the first four characters of
            // the location's area code differ from those of unloadCodePrefix, submission stops
            // with an error dialog.
            if (!TextUtils.isEmpty(currentLocation.getAdCode()) && !TextUtils.isEmpty(unloadCodePrefix)) {
                if (!currentLocation.getAdCode().substring(0, 4).equals(unloadCodePrefix.substring(0, 4))) {
                    new CancelDialog(this, getString(R.string.delivery_address_error)).show();
                    CustomProgress.hideDialog();
                    btNext.setClickable(true);
                    return;
                }
            }
            // The address joins city, district, street and area-of-interest name with no
            // separators, skipping any empty part. It can be empty.
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(currentLocation.getCity())) {
                builder.append(currentLocation.getCity());
            }
            if (!TextUtils.isEmpty(currentLocation.getDistrict())) {
                builder.append(currentLocation.getDistrict());
            }
            if (!TextUtils.isEmpty(currentLocation.getStreet())) {
                builder.append(currentLocation.getStreet());
            }
            if (!TextUtils.isEmpty(currentLocation.getAoiName())) {
                builder.append(currentLocation.getAoiName());
            }

            final String address = builder.toString();
            // Latitude and longitude are sent as strings built by concatenation. The weight is
            // sent as the raw text the watcher allowed.
            requestDisposable = RxService.createApi(TradeOrderApi.class)
                    .updateTradeOrder(new DeliverOrderParams(orderId, transportAmount.getText().toString(),
                            imageUrl, goodsResourceId, address,
                            currentLocation.getLatitude() + "", currentLocation.getLongitude() + ""))
                    .compose(RxHelper.handleResult2())
                    .subscribe((Consumer<BaseResult>) baseResult -> {
                        // Both the success and error paths restore the button and the progress
                        // dialog. Only code "0000" leaves for HomeActivity and closes this screen,
                        // while any other code shows the server message.
                        btNext.setClickable(true);
                        CustomProgress.hideDialog();
                        if ("0000".equals(baseResult.code)) {
                            HomeActivity.launch(this);
                            finish();
                        } else {
                            new CancelDialog(this, baseResult.msg).show();
                        }

                    }, throwable -> {
                        btNext.setClickable(true);
                        CustomProgress.hideDialog();
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing all three subscriptions stops callbacks from touching views after destruction.
        // Removing the listener stops the shared LocationUtil instance from holding this
        // activity's listener.
        super.onDestroy();
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        if (pendingDisposable != null) {
            pendingDisposable.dispose();
        }
        if (locationTimer != null) {
            locationTimer.dispose();
        }
        if (locationUtil != null && locationListener != null) {
            locationUtil.removeLocationListener(locationListener);
        }
        if (locationListener != null)
            locationListener = null;
    }

    /**
     * These codes route results in onActivityResult: 1 for the gallery and 2 for the camera.
     */
    private final int galleryRequestCode = 1;
    private final int cameraRequestCode = 2;

    private void openGallery() {
        startActivityForResult(PhotoUtils.getIntentFromGallery(), galleryRequestCode);
    }

    /**
     * Dismisses the picker dialog before starting either the camera or the gallery.
     */
    private View.OnClickListener photoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textview_photograph:
                    photoDialog.dismiss();

                    checkUpdate();

                    break;
                case R.id.textview_photo_album:
                    photoDialog.dismiss();
                    openGallery();
                    break;
                default:
                    break;
            }
        }
    };

    public void checkUpdate() {
        // 拍照获取图像
        CameraActivity.startForResult(this, cameraRequestCode, 5);
    }

    public static boolean isSdCardMounted() {
        String status = Environment.getExternalStorageState();
        return status.equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture returns early, so it leaves the current photo and imageUrl
        // as they were.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            //相册
            case galleryRequestCode:
                if (data != null && data.getData() != null) {
                    String imagePath = BitmapUtil.uriToPath(data.getData(), this);
                    // If rotation returns null, the original file is uploaded as is. Otherwise the
                    // rotated bitmap is written to a copy in the cache directory first.
                    Bitmap bitmap = BitmapUtil.rotateBitmap2(imagePath, 90);
                    if (bitmap == null) {
                        imageFile = new File(imagePath);
                        Glide.with(this).load(imageFile).into(landingOrder);
                    } else {
                        imageFile = BitmapUtil.bitmapToFile(bitmap, new File(getCacheDir(), new File(imagePath).getName()).getPath());
                        Glide.with(this).load(bitmap).into(landingOrder);
                    }
                    compressAndUpload(true);
                } else {
                    ToastUtil.showShortCenter(this, "照片选择失败");
                }
                break;
            case cameraRequestCode:
                // The camera screen returns the saved file path in the "image_url" extra.
                String imagePath = Objects.requireNonNull(data.getExtras()).getString("image_url");

                Bitmap bitmap = BitmapUtil.rotateBitmap2(imagePath, 90);
                if (bitmap == null) {
                    imageFile = new File(imagePath);
                } else {
                    // Unlike the gallery case, the rotated bitmap overwrites the camera file at
                    // its own path.
                    imageFile = BitmapUtil.bitmapToFile(bitmap, imagePath);
                }
                //glide 加载图片
                Glide.with(this).load(bitmap).into(landingOrder);
                compressAndUpload(false);
                break;


        }
    }

    private void handleImageIntent(Intent data, boolean album) {
        Uri pathUri = data.getData();
        imageFile = getFileFromUri(pathUri);
        compressAndUpload(album);
    }

    private File getFileFromUri(Uri uri) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, filePathColumn, null, null, null);
        return PhotoUtils.getFile(uri, cursor);
    }

    private void compressAndUpload(boolean album) {
        try {
            // Files with a size above 2, as FileUtils.getFileSize reports it, are compressed with
            // Luban first. Smaller files are uploaded unchanged.
            if (FileUtils.getFileSize(imageFile) > 2) {
                Luban.with(this)
                        .load(imageFile)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                try {
                                    // If the compressed file is still above the limit, only a
                                    // toast is shown and nothing is uploaded, so imageUrl keeps
                                    // its earlier value.
                                    if (FileUtils.getFileSize(file) > 2) {
                                        ToastUtil.showShortCenter(DeliveryGoodsActivity.this, "图片太大，请重新选取");
                                    } else {
                                        uploadImage(file);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // When compression fails, the uncompressed file is uploaded
                                // instead.
                                uploadImage(imageFile);
                            }
                        }).launch();
            } else {
                uploadImage(imageFile);
            }
        } catch (Exception e) {
            // A failure while reading the size shows an upload-error toast without starting any
            // upload.
            e.printStackTrace();
            ToastUtil.showShortCenter(this, getString(R.string.upload_img_error));
        }
    }
}
