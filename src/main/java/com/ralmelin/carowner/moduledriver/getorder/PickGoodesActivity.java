/*
 * Lets a driver confirm a pickup for an order by entering an amount, attaching an image and
 * submitting both with the current location. onCreate binds the views and reads the order from the
 * launch intent, fetching its loading area by order id when needed. It then starts location
 * updates and loads the driver's vehicle number. A chosen image is rotated, compressed if large
 * and uploaded, and the upload's URL goes into imageUrl. updateNextButton enables submission only
 * once the amount, imageUrl and currentLocation are all set. Pressing the button asks for
 * confirmation, waits up to about eight seconds for a location fix if needed, compares the fix
 * with the loading area and posts the request.
 */
package com.ralmelin.carowner.moduledriver.getorder;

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
import com.ralmelin.carowner.entity.OrderDetail;
import com.ralmelin.carowner.entity.PointEntity;
import com.ralmelin.carowner.entity.TruckInfoEntity;
import com.ralmelin.carowner.https.api.OssApi;
import com.ralmelin.carowner.https.api.OrderQueryApi;
import com.ralmelin.carowner.https.api.TradeOrderApi;
import com.ralmelin.carowner.https.api.TruckApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.PickGoodsRequest;
import com.ralmelin.carowner.https.model.response.GetOrderResult;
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
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class PickGoodesActivity extends BaseActivity {
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.transport_no)
    TextView transportNo;
    @BindView(R.id.transport_amount)
    EditText transportAmount;
    @BindView(R.id.shipping_order)
    ImageView shippingOrder;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.transport_car)
    TextView transportCar;
    @BindView(R.id.landing_order)
    TextView landingOrder;

    /**
     * Sent as the main order id in the pick request; it comes from the parcelable order's id, or
     * from the main_order_id extra when no order was passed.
     */
    private String mainOrderId;
    /**
     * Normalized in initData to 4, 2 or 1; only the value 4 changes what a successful submit does
     * (a toast instead of opening HomeActivity).
     */
    private int pickType;
    /**
     * 装车单图片路径
     */
    private String imageUrl;
    //弹框
    private ConfirmDialog confirmDialog;

    /**
     * Non-null only when started through launch; it then supplies mainOrderId and loadingAreaId
     * without a network call.
     */
    private GetOrderResult orderDetail;

    /**
     * The image file that handlePhoto measures and uploads, set by onActivityResult to either the
     * picked file or its rotated copy.
     */
    private File photoFile;


    /**
     * Created on the first upload and reused for later ones.
     */
    private AliOssUtil aliOssUtil;
    @BindView(R.id.img_notice)
    TextView imgNotice;

    /**
     * The truck info, upload and submit requests all assign this field. Each one replaces the
     * last, so each is also added to requestDisposables, which onDestroy disposes.
     */
    private Disposable requestDisposable;
    private final CompositeDisposable requestDisposables = new CompositeDisposable();
    /**
     * The order detail lookup from initData, kept outside requestDisposables and disposed on its
     * own in onDestroy.
     */
    private Disposable orderDisposable;

    /**
     * Request codes that route onActivityResult to its album or camera branch.
     */
    private final int albumRequestCode = 0x01;
    private final int cameraRequestCode = 0x02;


    /**
     * 定位
     */
    private AMapLocation currentLocation;
    /**
     * Created at most once by ensureLocationListener and registered with the LocationUtil
     * singleton; onDestroy detaches and clears it.
     */
    private LocationUtil.LocationChangedListener locationListener;
    private LocationUtil locationUtil;
    /**
     * Polling subscription from checkLocationAndSubmit, disposed once a fix arrives or in
     * onDestroy.
     */
    private Disposable locationTimer;

    /**
     * Compared by its first four characters with the fix's ad code in submitPickOrder; when
     * started through launchByOrderId it stays null until the order detail request returns.
     */
    private String loadingAreaId;//装车地地区Id


    private ArrayList<PointEntity> pointList = new ArrayList<>();

    private PhotoPickDialog photoPickDialog;
    /**
     * Handles the two choices in PhotoPickDialog; the dialog is dismissed before the album or
     * camera activity starts.
     */
    private View.OnClickListener photoPickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.textview_photo_album:
                    photoPickDialog.dismiss();
                    openAlbum();
                    break;
                case R.id.textview_photograph:
                    photoPickDialog.dismiss();
                    openCamera();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_goodes);
        // Views must be bound before initData and initLocation write to titleContext, btNext and
        // transportAmount.
        ButterKnife.bind(this);
        PermissionUtil.initPermission(this, Manifest.permission.CAMERA
        );
        initData();
        initLocation();
        loadTruckInfo();
        showKeyboardDelayed(transportAmount, this);
    }

    /**
     * 加载车牌号
     */
    private void loadTruckInfo() {
        // Only a response with code 0000 and non-null data fills landingOrder with the vehicle
        // number; errors are swallowed and the view keeps its layout text.
        requestDisposable = RxService.createApi(TruckApi.class).getDriverManageCar()
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleTruckInfo((BaseResult<TruckInfoEntity>) o);
                    }

                    public void handleTruckInfo(BaseResult<TruckInfoEntity> result) throws Exception {
                        if ("0000".equals(result.code) && result.data != null) {
                            landingOrder.setText(result.data.getVehicleNo());
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                    }
                });
        requestDisposables.add(requestDisposable);
    }

    /**
     * 创建定位监听
     */
    private void ensureLocationListener() {
        // checkLocationAndSubmit calls this again, so the guard keeps a second listener from being
        // created.
        if (locationListener != null) {
            return;
        }
        locationListener = new LocationUtil.LocationChangedListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A fix whose longitude is exactly 0.0 is treated as no fix, so currentLocation is
                // only replaced by a fix with nonzero longitude.
                if (aMapLocation.getLongitude() != 0.0) {
                    currentLocation = aMapLocation;
                    btNext.setText(getString(R.string.confirm_pick_goods));
                    updateNextButton();
                }
            }
        };
    }

    /**
     * Enables the button only when an amount is typed, the upload has produced a URL and a
     * location is known; otherwise it is disabled and gray. It is called after each of those three
     * inputs changes.
     */
    private void updateNextButton() {
        if (!TextUtils.isEmpty(transportAmount.getText()) && !TextUtils.isEmpty(imageUrl) && currentLocation != null) {
            btNext.setEnabled(true);
            btNext.setBackgroundResource(R.drawable.btn_next_blue_enable);
        } else {
            btNext.setEnabled(false);
            btNext.setBackgroundResource(R.drawable.btn_next_gray);
        }
    }

    private void initLocation() {
        locationUtil = LocationUtil.getInstance(getApplicationContext());
        // A fix already cached by the singleton is used at once, so the button can become usable
        // without waiting for a callback.
        if (locationUtil.getLocation() != null && locationUtil.getLocation().getLongitude() != 0.0) {
            currentLocation = locationUtil.getLocation();
            btNext.setText(getString(R.string.confirm_pick_goods));
        }
        ensureLocationListener();
        locationUtil.setOnLocationChangedListener(locationListener);
        transportAmount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }


            @Override
            public void afterTextChanged(Editable editable) {
                String temp = transportAmount.getText().toString();
                // A lone decimal point is cleared. setText re-runs this watcher with an empty
                // string, which then falls through to updateNextButton.
                if (temp.length() == 1 && temp.equals(".")) {
                    transportAmount.setText("");
                    return;
                }
                // Values of 100 or more are cleared with a toast; for example "100" (length 3,
                // value 100) is cleared. Two-character input can never reach 100, so it skips the
                // parse.
                if (!TextUtils.isEmpty(temp) && temp.length() > 2 && Double.valueOf(temp) >= 100) {
                    transportAmount.setText("");
                    ToastUtil.showShortCenter(PickGoodesActivity.this, getString(R.string.get_order_too_much));
                    return;
                }
                // Keeps at most two decimals: for "12.345" the part from the point is ".345"
                // (length 4), so the text becomes substring(0, 2 + 3) = "12.34" and the cursor
                // moves to the end.
                if (temp.contains(".")) {
                    String amount = temp.substring(temp.indexOf("."));
                    if (amount.length() > 3) {
                        transportAmount.setText(temp.substring(0, temp.indexOf(".") + 3));
                        transportAmount.setSelection(transportAmount.getText().length());
                    }
                }
                updateNextButton();
            }
        });
    }

    /**
     * Fetches an upload policy for the order image folder, then passes it with the file path to
     * AliOssUtil.getAliOssInfo2, whose return value becomes imageUrl. An empty return or a failed
     * policy request shows the error notice, and the button stays disabled.
     */
    private void uploadImage(final File file) {

        if (aliOssUtil == null) {
            aliOssUtil = new AliOssUtil();
        }


        imgNotice.setVisibility(View.VISIBLE);
        imgNotice.setText(getString(R.string.uploading));

        requestDisposable = RxService.createApi(OssApi.class).getOssPolicy(AppConfig.ossImageUrl + "order")
                .compose(RxHelper.handleResult3())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleImageResult((ImageResult) o);
                    }

                    public void handleImageResult(ImageResult result) throws Exception {
                        imageUrl = aliOssUtil.getAliOssInfo2(PickGoodesActivity.this, result, file.getPath());

                        // The notice and button are changed through runOnUiThread so the views are
                        // touched on the main thread whichever thread this consumer runs on.
                        runOnUiThread(new Runnable() {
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
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imgNotice.setText(getString(R.string.upload_img_error));
                                updateNextButton();
                            }
                        });
                    }
                });
        requestDisposables.add(requestDisposable);
    }

    /**
     * Passes the whole order as a parcelable so initData needs no lookup; the order_id preference
     * is not written here, so submitPickOrder sends whatever value was stored before.
     */
    public static void launch(Activity activity, GetOrderResult orderDetail, int type) {
        Intent intent = new Intent(activity, PickGoodesActivity.class);
        intent.putExtra("order_detail", orderDetail);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * Also stores orderId in SPUtils under order_id, which submitPickOrder reads back for the
     * request; initData then fetches this order to learn its loading area.
     */
    public static void launchByOrderId(Activity activity, String mainOrderId, String orderId, int type) {
        Intent intent = new Intent(activity, PickGoodesActivity.class);
        intent.putExtra("main_order_id", mainOrderId);
        intent.putExtra("order_id", orderId);
        SPUtils.put(activity, "order_id", orderId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    private void initData() {
        titleContext.setText(getString(R.string.confirm_pick_goods));

        orderDetail = getIntent().getParcelableExtra("order_detail");

        // Maps the launch type: 4 stays 4, 3 becomes 2, and any other value becomes 1, including
        // the default 0 when no extra is present.
        pickType = getIntent().getIntExtra("type", 0);
        if (pickType != 4) {
            if (pickType == 3)
                pickType = 2;
            else
                pickType = 1;
        }

        if (orderDetail != null) {
            mainOrderId = orderDetail.getId();
            loadingAreaId = orderDetail.getLoadingAreaId();
        } else {
            mainOrderId = getIntent().getStringExtra("main_order_id");
            String orderId = getIntent().getStringExtra("order_id");

            // Only loadingAreaId is taken from the detail. On error it stays null, and
            // submitPickOrder then skips the area check.
            orderDisposable = RxService.createApi(OrderQueryApi.class).getOrderDetail(orderId)
                    .compose(RxHelper.handleResult())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleOrderDetail((OrderDetail) o);
                        }

                        public void handleOrderDetail(OrderDetail result) throws Exception {
                            loadingAreaId = result.getLoadingAreaId();
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                        }
                    });
        }
    }

    @OnClick({R.id.title_back, R.id.shipping_order, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                hideKeyboard();
                finish();
                break;
            case R.id.transport_amount:
                transportAmount.setFocusable(true);
                transportAmount.setFocusableInTouchMode(true);
                transportAmount.requestFocus();
                transportAmount.findFocus();
                showKeyboardDelayed(transportAmount, this);
                break;
            case R.id.shipping_order:
                hideKeyboard();
                photoPickDialog = new PhotoPickDialog(this, photoPickListener, 1);
                photoPickDialog.show();
                break;
            case R.id.bt_next:
                hideKeyboard();
                // Rejects an empty amount or one starting with a decimal point before asking for
                // confirmation; the dialog message includes the typed amount.
                if (TextUtils.isEmpty(transportAmount.getText().toString()) || transportAmount.getText().toString().substring(0, 1).equals(".")) {
                    ToastUtil.showShortCenter(this, getString(R.string.please_enter_right_number));
                    return;
                }
                confirmDialog = new ConfirmDialog(
                        getString(R.string.confirm_pick_goods),
                        getString(R.string.confirm_pick_goods_with_amount,transportAmount.getText().toString()),
                        this,
                        null,
                        null);
                confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void confirm() {
                        checkLocationAndSubmit();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                confirmDialog.show();
                break;
            case R.id.layout_blank:
                hideKeyboard();
                break;
            default:
                break;
        }
    }

    /**
     * 判断定位及提交装车单
     */
    private void checkLocationAndSubmit() {
        // Blocks repeat presses and shows progress. Every path that ends the attempt restores
        // both: an area mismatch, a submit result or error, and timer completion.
        btNext.setClickable(false);
        CustomProgress.show(this);
        // Without a fix, the cached location is tried again and the listener re-registered before
        // falling back to polling.
        if (currentLocation == null || currentLocation.getLatitude() == 0) {
            locationUtil = LocationUtil.getInstance(getApplicationContext());
            if (locationUtil.getLocation() != null && locationUtil.getLocation().getLongitude() != 0.0) {
                currentLocation = locationUtil.getLocation();
                btNext.setText(getString(R.string.confirm_pick_goods));
            }
            ensureLocationListener();
            locationUtil.setOnLocationChangedListener(locationListener);
            if(currentLocation == null || currentLocation.getLatitude() == 0){
                // intervalRange(0, 5, 0, 2 s) emits five ticks, the first at once and then one
                // every 2 seconds, so polling ends about 8 seconds after it starts. Meanwhile the
                // listener may set currentLocation, which each tick checks.
                locationTimer = Flowable.intervalRange(0L, 5L, 0L, 2L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                handleTick((Long) o);
                            }

                            public void handleTick(Long aLong) throws Exception {
                                if (currentLocation != null && currentLocation.getLatitude() != 0) {
                                    submitPickOrder();
                                    // Disposing after the submit stops the remaining ticks, so
                                    // doOnComplete never shows the location dialog.
                                    if (locationTimer != null) {
                                        locationTimer.dispose();
                                    }
                                }
                            }
                        })
                        .doOnComplete(new Action() {
                            @Override
                            public void run() throws Exception {
                                btNext.setClickable(true);
                                CustomProgress.hideDialog();
                                // Reaching completion without a fix means none arrived within the
                                // five ticks; the dialog's confirm button opens the system
                                // settings screen.
                                if (currentLocation == null || currentLocation.getLatitude() == 0) {
                                    ConfirmDialog confirmDialog = new ConfirmDialog(
                                            getString(R.string.cant_location),
                                            getString(R.string.need_location_authority),
                                            PickGoodesActivity.this,
                                            getString(R.string.setting),
                                            null);
                                    confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void confirm() {
                                            startActivity(new Intent(Settings.ACTION_SETTINGS));
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                                    confirmDialog.show();
                                }
                            }
                        })
                        .subscribe();
            } else {
                submitPickOrder();
            }
        } else {
            submitPickOrder();
        }
    }

    /**
     * Expects currentLocation to be non-null; both callers reach this only after checking it.
     */
    private void submitPickOrder() {
        StringBuilder address = new StringBuilder();
        // The area check runs only when both codes are present. It compares their first four
        // characters: ad code "440305" against loading area "440106" gives "4403" versus "4401",
        // so the user sees an error dialog and nothing is sent.
        if (!TextUtils.isEmpty(currentLocation.getAdCode()) && !TextUtils.isEmpty(loadingAreaId)) {
            String currentArea = currentLocation.getAdCode().substring(0, 4);
            if (!currentArea.equals(loadingAreaId.substring(0, 4))) {
                CancelDialog cancelDialog = new CancelDialog(PickGoodesActivity.this, getString(R.string.pick_address_error));
                cancelDialog.show();
                CustomProgress.hideDialog();
                btNext.setClickable(true);
                return;
            }
        }

        // The address joins city, district, street and AOI name with no separator, skipping empty
        // parts. A fix with only a city and street gives those two strings back to back.
        if (!TextUtils.isEmpty(currentLocation.getCity())) {
            address.append(currentLocation.getCity());
        }
        if (!TextUtils.isEmpty(currentLocation.getDistrict())) {
            address.append(currentLocation.getDistrict());
        }
        if (!TextUtils.isEmpty(currentLocation.getStreet())) {
            address.append(currentLocation.getStreet());
        }
        if (!TextUtils.isEmpty(currentLocation.getAoiName())) {
            address.append(currentLocation.getAoiName());
        }
        // Read from SPUtils with an empty-string default, so the request gets "" when
        // launchByOrderId never stored a value.
        String orderId = (String) SPUtils.get(this, "order_id", "");
        requestDisposable = RxService.createApi(TradeOrderApi.class).addTradeOrder(
                new PickGoodsRequest(
                        transportAmount.getText().toString(),
                        imageUrl,
                        mainOrderId,
                        pointList,
                        currentLocation.getLatitude(),
                        currentLocation.getLongitude(),
                        address.toString(),
                        pickType,
                        orderId))
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleSubmitResult((BaseResult) o);
                    }

                    // On code 0000, finishAll runs before HomeActivity is started or the success
                    // toast is shown. Any other code leaves the screen open and shows the server's
                    // message.
                    public void handleSubmitResult(BaseResult result) throws Exception {
                        btNext.setClickable(true);
                        CustomProgress.hideDialog();
                        if ("0000".equals(result.code)) {
                            finishAll();
                            if (pickType != 4) {
                                HomeActivity.launch((Context) PickGoodesActivity.this);
                            } else {
                                ToastUtil.showShortCenter(PickGoodesActivity.this,getString(R.string.load_success));
                            }
                            finish();
                        } else {
                            new CancelDialog(null, result.msg, PickGoodesActivity.this, null).show();
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleSubmitError((Throwable) o);
                    }

                    // An error only restores the button and progress dialog; no message is shown.
                    public void handleSubmitError(Throwable e) throws Exception {
                        btNext.setClickable(true);
                        CustomProgress.hideDialog();
                    }
                });
        requestDisposables.add(requestDisposable);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // requestDisposable is also inside requestDisposables; RxJava's dispose is idempotent, so
        // disposing both is harmless.
        if (requestDisposable != null)
            requestDisposable.dispose();
        if (orderDisposable != null)
            orderDisposable.dispose();
        requestDisposables.dispose();

        // Stops polling so no tick or completion callback touches views after destruction.
        if (locationTimer != null) {
            locationTimer.dispose();
        }

        if (locationUtil != null && locationListener != null) {
            locationUtil.removeLocationListener(locationListener);
        }

        if (locationListener != null) {
            locationListener = null;
        }
    }

    private void openAlbum() {
        Intent intent = PhotoUtils.getIntentFromGallery();
        // The picked image comes back in onActivityResult under albumRequestCode as a content URI.
        startActivityForResult(intent, albumRequestCode);
    }

    public void openCamera() {
        // The result arrives under cameraRequestCode, with the photo's path in the image_url
        // extra.
        CameraActivity.startForResult(this,cameraRequestCode,4);
    }

    /**
     * True only when external storage reports MEDIA_MOUNTED.
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here, leaving the current image and imageUrl untouched.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case albumRequestCode:
                if (data != null && data.getData() != null) {
                    String path = BitmapUtil.uriToPath(data.getData(), this);
                    // The image is rotated 90 degrees into a copy in the cache directory. If no
                    // bitmap comes back, the file at path is used as it is.
                    Bitmap bitmap = BitmapUtil.rotateBitmap2(path, 90);

                    if (bitmap == null) {
                        photoFile = new File(path);
                        Glide.with(this).load(photoFile).into(shippingOrder);
                    } else {
                        // The rotated bitmap is written to the cache directory under the picked
                        // file's name, so the gallery file itself is not overwritten.
                        photoFile = BitmapUtil.bitmapToFile(bitmap, new File(getCacheDir(), new File(path).getName()).getPath());
                        Glide.with(this).load(bitmap).into(shippingOrder);
                    }
                    handlePhoto(true);
                } else {
                    ToastUtil.showShortCenter(this, "照片选择失败");
                }
                break;
            case cameraRequestCode:
                String path = Objects.requireNonNull(data.getExtras()).getString("image_url");
                Bitmap bitmap = BitmapUtil.rotateBitmap2(path, 90);
                if (bitmap == null) {
                    photoFile = new File(path);
                } else {
                    // Unlike the album branch, the rotated bitmap is written back over the camera
                    // file at the same path.
                    photoFile = BitmapUtil.bitmapToFile(bitmap, path);
                }
                Glide.with(this).load(bitmap).into(shippingOrder);
                handlePhoto(false);
                break;
        }
    }

    private void setPhotoFromIntent (Intent data,boolean isAlbum){
        photoFile = getFileFromUri(data.getData());
        handlePhoto(isAlbum);
    }
    private File getFileFromUri (Uri uri){
        // Queries the MediaStore DATA column for the URI through an activity-managed cursor, and
        // lets PhotoUtils.getFile build the File from the URI and cursor.
        String[] pro = new String[]{MediaStore.Images.Media.DATA};
        @SuppressWarnings("deprecation")
        Cursor cursor = managedQuery(uri, pro, null, null, null);
        return PhotoUtils.getFile(uri, cursor);
    }

    /**
     * 上传前处理图片
     */
    private void handlePhoto ( final boolean isAlbum){
        // imageUrl is cleared first so the button stays disabled until the new image uploads; a
        // failed upload therefore never leaves the previous URL in place.
        imageUrl = null;
        updateNextButton();
        try {
            // Files larger than 2 by FileUtils.getFileSize are compressed with Luban first. If the
            // compressed copy is still above 2, the user is asked for another image and nothing
            // uploads. If compression fails, the original file is uploaded.
            if (FileUtils.getFileSize(photoFile) > 2d) {
                Luban.with(this)
                        .load(photoFile)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onSuccess(File file) {
                                try {
                                    if (FileUtils.getFileSize(file) > 2d) {
                                        ToastUtil.showShortCenter(PickGoodesActivity.this, "图片太大，请重新选取");
                                    } else {
                                        uploadImage(file);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                uploadImage(photoFile);
                            }

                            @Override
                            public void onStart() {

                            }
                        }).launch();
            } else {
                uploadImage(photoFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
