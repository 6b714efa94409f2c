/*
 * Shows one route order on a map with its details and drives its status workflow through two
 * action buttons. Each onResume settles driver mode (stored user type "2", or a "0000" reply from
 * checkUserId), then loadOrder fetches the order, showOrder fills the views, updateActionButtons
 * wires the buttons by status and startLocationPolling starts a 30-second timer. In driver mode
 * positions come from the device location listener; otherwise each tick fetches the vehicle's last
 * point from the server. Both paths keep currentLatLng up to date and redraw two driving routes,
 * held in routeOverlay and destinationOverlay. onDestroy disposes each Rx subscription field.
 */
package com.ralmelin.carowner.route.ordermanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.dialog.ConfirmDialog;
import com.ralmelin.carowner.entity.CarLocationEntity;
import com.ralmelin.carowner.entity.TrackDotEntity;
import com.ralmelin.carowner.entity.TrackEntity;
import com.ralmelin.carowner.event.TwoStrings;
import com.ralmelin.carowner.https.api.OrderQueryApi;
import com.ralmelin.carowner.https.api.RouteApi;
import com.ralmelin.carowner.https.api.TradeOrderApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.response.RouteOrderEntity;
import com.ralmelin.carowner.overlay.RouteOverlay;
import com.ralmelin.carowner.route.cancelorder.carowner.DriverApplyCancelActivity;
import com.ralmelin.carowner.route.cancelorder.goodsowner.GoodsApplyCancelActivity;
import com.ralmelin.carowner.utils.CheckUtil;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.LocationUtil;
import com.ralmelin.carowner.utils.PhoneUtil;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;
import com.yinglan.scrolllayout.ScrollLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 路线订单状态详情主页面
 */

public class RouteOrderStatusActivity extends BaseActivity {

    /**
     * Views are injected by ButterKnife.bind in onCreate, which runs after setContentView, so they
     * are usable from then on.
     */
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_time_note)
    TextView tvTimeNote;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.scrollView)
    ScrollLayout scrollView;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_start_detail)
    TextView tvStartDetail;
    @BindView(R.id.iv_end)
    ImageView ivEnd;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_end_detail)
    TextView tvEndDetail;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_goods_type)
    TextView tvGoodsType;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_hope_arrive_time)
    TextView tvHopeArriveTime;
    @BindView(R.id.tv_goods_amount)
    TextView tvGoodsAmount;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.call_consigner)
    ImageView callConsigner;
    @BindView(R.id.tv_consigner_name)
    TextView tvConsignerName;
    @BindView(R.id.call_consignee)
    ImageView callConsignee;
    @BindView(R.id.tv_consignee_name)
    TextView tvConsigneeName;
    @BindView(R.id.layout_send_goods)
    LinearLayout layoutSendGoods;
    @BindView(R.id.layout_receive_goods)
    LinearLayout layoutReceiveGoods;
    @BindView(R.id.layout_black)
    LinearLayout layoutBlack;
    @BindView(R.id.btn_one)
    Button btnOne;
    @BindView(R.id.btn_two)
    Button btnTwo;
    @BindView(R.id.btn_three)
    Button btnThree;

    /**
     * Stored user type read in checkUpdate; the value "2" puts the screen into driver mode without
     * asking the server.
     */
    private String userType;
    /**
     * Latest order rendered, replaced by each showOrder; the polling timer, the countdown and the
     * click listeners read this field, so they act on the freshest copy.
     */
    private RouteOrderEntity order;
    private String orderId;
    private Disposable orderSubscription;
    private AMap aMap;
    private LocationUtil locationUtil;
    /**
     * Last known position: the device fix in driver mode or the vehicle's server point otherwise.
     * A zero latitude is treated as no position throughout.
     */
    private LatLng currentLatLng;
    private Marker carMarker;
    private MarkerOptions carMarkerOptions;
    private Disposable carLocationSubscription;
    private Disposable locationTimer;
    /**
     * Holds the route line that starts at the loading point; destinationOverlay holds the one that
     * starts at the current position.
     */
    private RouteOverlay routeOverlay;
    /**
     * Set when startLocationPolling had no position to frame; the first location fix or vehicle
     * point then adds itself to boundsBuilder and moves the camera once.
     */
    private boolean needFitCamera;
    private boolean isResumed;
    private Marker startMarker;
    private Marker endMarker;
    private RouteOverlay destinationOverlay;
    /**
     * Rebuilt on each startLocationPolling with the loading point and, for most statuses, the
     * unloading point; the current position is added when the camera is fitted.
     */
    private LatLngBounds.Builder boundsBuilder;
    private Disposable countdownSubscription;
    private Disposable countdownTimer;
    private SimpleDateFormat timeFormat;
    /**
     * Remaining countdown time in milliseconds, taken from the server and reduced by 1000 on each
     * one-second tick.
     */
    private Long remainingMillis;
    /**
     * Set by a driver-mode polling tick that had no fix yet, so the next location callback draws
     * the routes instead of waiting up to 30 seconds.
     */
    private boolean needRouteRefresh;
    /**
     * District code of the latest device fix; stays empty until a fix arrives, and
     * showStatusConfirm refuses status changes while it is empty.
     */
    private String adCode;
    /**
     * Each pending flag records that btnTwo was shown in the locating state, so the first fix
     * restores that status's own label and colour.
     */
    private boolean pickLocationPending;
    private boolean rejectLocationPending;
    private boolean arriveLocationPending;
    /**
     * True when the screen works for the driver: positions come from the device and status changes
     * pass CheckUtil.isDriver.
     */
    private boolean isDriverMode;
    /**
     * Set only after a successful trajectory fetch, so the track markers are added once per screen
     * instance while a failed fetch is retried.
     */
    private boolean trackLoaded;
    private Disposable trackSubscription;

    /**
     * Starts the screen with a full order; checkUpdate takes orderId from it, so the first
     * loadOrder still fetches a fresh copy by that id.
     */
    public static void open(Context context, RouteOrderEntity order) {
        Intent starter = new Intent(context, RouteOrderStatusActivity.class);
        starter.putExtra("order_detail", order);
        context.startActivity(starter);
    }

    /**
     * Starts the screen with only an order id; order stays null until loadOrder's response reaches
     * showOrder.
     */
    public static void open(Context context, String orderId) {
        Intent starter = new Intent(context, RouteOrderStatusActivity.class);
        starter.putExtra("order_id", orderId);
        context.startActivity(starter);
    }

    /**
     * Registers with EventBus so onEvent can receive order pushes, binds the views and forwards
     * savedInstanceState to the MapView, whose lifecycle calls onResume, onPause and onDestroy
     * also forward. Loading itself happens in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_order_status);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        mapView.onCreate(savedInstanceState);
        checkUpdate();
    }

    /**
     * Reads the launch extras and the stored user type. When an order extra is present its id
     * replaces any "order_id" extra; when only an id was given, order stays null. userType
     * defaults to an empty string, which sends onResume down the server check.
     */
    private void checkUpdate() {
        titleContext.setText(getString(R.string.order_detail));
        order = getIntent().getParcelableExtra("order_detail");
        orderId = getIntent().getStringExtra("order_id");
        userType = (String) SPUtils.get(this, "user_type", "");
        if (order != null) {
            orderId = order.getId();
        }
    }

    /**
     * Runs on every return to the screen, not only the first, so the order is reloaded each time;
     * aMap is fetched once and then reused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        mapView.onResume();
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        // The last known fix, if its latitude is non-zero, seeds currentLatLng and adCode so the
        // buttons and routes can work before the first location callback arrives.
        if ("2".equals(userType)) {
            isDriverMode = true;
            if (locationUtil == null) locationUtil = new LocationUtil(this);
            AMapLocation lastLoc = locationUtil.getLocation();
            if (lastLoc != null && lastLoc.getLatitude() != 0) {
                currentLatLng = new LatLng(lastLoc.getLatitude(), lastLoc.getLongitude());
                adCode = lastLoc.getAdCode();
            }
            locationUtil.setOnLocationChangedListener(locationListener);
            // In this branch the listener is attached before loading; in the other branch loading
            // waits for the server reply, so driver mode is settled before showOrder wires the
            // buttons.
            loadOrder(orderId);
        } else {
            // For other user types the server decides: a "0000" code switches into driver mode
            // with the same location setup as above, any other code leaves the screen in viewer
            // mode, and the order is loaded in either case.
            detailSubscription = RxService.createApi(RouteApi.class)
                    .checkUserId(orderId)
                    .compose(RxHelper.handleResult2())
                    .subscribe(new Consumer<BaseResult>() {
                        @Override
                        public void accept(BaseResult baseResult) throws Exception {
                            if ("0000".equals(baseResult.code)) {
                                isDriverMode = true;
                                if (locationUtil == null) locationUtil = new LocationUtil(RouteOrderStatusActivity.this);
                                AMapLocation lastLoc = locationUtil.getLocation();
                                if (lastLoc != null && lastLoc.getLatitude() != 0) {
                                    currentLatLng = new LatLng(lastLoc.getLatitude(), lastLoc.getLongitude());
                                    adCode = lastLoc.getAdCode();
                                }
                                locationUtil.setOnLocationChangedListener(locationListener);
                            }
                            loadOrder(orderId);
                        }
                    });
        }
    }

    /**
     * Bound only to the title back button; it closes the screen.
     */
    @OnClick(R.id.title_back)
    public void onClick(View view) {
        if (view.getId() == R.id.title_back) {
            finish();
        }
    }

    /**
     * Device location callback, attached only in driver mode. Each fix with a non-zero latitude
     * refreshes adCode, restores btnTwo for a state that was waiting for location, moves the car
     * marker and performs two deferred jobs: a route redraw postponed by the polling timer and a
     * camera fit postponed by startLocationPolling.
     */
    private LocationUtil.LocationChangedListener locationListener = new LocationUtil.LocationChangedListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location.getLatitude() == 0) {
                return;
            }
            adCode = location.getAdCode();
            // The flags are set only when updateActionButtons found adCode empty; clearing each
            // after use means only the first fix after that rewrite changes btnTwo.
            if (pickLocationPending) {
                btnTwo.setText(getString(R.string.click_pick_goods));
                btnTwo.setBackgroundColor(getResources().getColor(R.color.btn_enable));
                pickLocationPending = false;
            }
            if (rejectLocationPending) {
                btnTwo.setText(getString(R.string.goods_owner_reject));
                btnTwo.setBackgroundColor(getResources().getColor(R.color.btn_enable));
                rejectLocationPending = false;
            }
            if (arriveLocationPending) {
                btnTwo.setText(getString(R.string.click_arrive));
                btnTwo.setBackgroundColor(getResources().getColor(R.color.btn_enable));
                arriveLocationPending = false;
            }
            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            // The marker options and the marker are created only on the first fix. Later fixes
            // move carMarker and update its rotation.
            if (carMarkerOptions == null) {
                carMarkerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(getLayoutInflater().inflate(R.layout.layout_marker_car, null)));
            }
            if (carMarker == null) {
                carMarker = aMap.addMarker(carMarkerOptions.position(new LatLng(location.getLatitude(), location.getLongitude())));
            }
            carMarker.setPosition(currentLatLng);
            // The device bearing is passed negated, whereas loadVehicleLocation passes the server
            // azimuth unchanged.
            carMarker.setRotateAngle(-location.getBearing());
            // The resumed check keeps a postponed redraw pending while the screen is paused, so it
            // happens on the first fix after returning.
            if (needRouteRefresh && isResumed) {
                needRouteRefresh = false;
                drawRouteWithWaypoints(order, null);
                drawRouteFromCurrent(order);
            }
            // Adding the first fix to bounds that already hold the order's points and animating
            // with 150 pixels of padding frames all of them; the flag is cleared first so this
            // runs once per startLocationPolling call.
            if (needFitCamera) {
                needFitCamera = false;
                if (aMap == null) {
                    aMap = mapView.getMap();
                }
                boundsBuilder.include(new LatLng(currentLatLng.latitude, currentLatLng.longitude));
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 150));
            }
        }
    };

    /**
     * Fetches the order by id; a "0000" response goes through showOrder, which re-renders the
     * whole screen and restarts polling, while any other code only shows the server message.
     * Called on resume, after status updates and on matching EventBus pushes.
     */
    private void loadOrder(String orderId) {
        orderSubscription = RxService.createApi(RouteApi.class)
                .getUseCarById(orderId)
                .compose(RxHelper.<RouteOrderEntity>handleResult2())
                .subscribe(new Consumer<BaseResult<RouteOrderEntity>>() {
                    @Override
                    public void accept(BaseResult<RouteOrderEntity> routeOrderEntityBaseResult) throws Exception {
                        if ("0000".equals(routeOrderEntityBaseResult.code)) {
                            showOrder(routeOrderEntityBaseResult.data);
                        } else {
                            ToastUtil.showShortCenter(RouteOrderStatusActivity.this, routeOrderEntityBaseResult.msg);
                        }
                    }
                });
    }

    /**
     * updateActionButtons runs first and may finish the screen; the rest of the method still runs
     * afterwards because finish() only schedules closing. The shown money is freight plus service
     * amount, e.g. 100 and 20 give formatMoney(120).
     */
    private void showOrder(RouteOrderEntity order) {
        this.order = order;
        updateActionButtons(order);
        tvMoney.setText(CommonUtils.formatMoney(order.getFreightAmount() + order.getServiceAmount()));
        // substring(5, 10) takes characters 5 through 9 of the unloading time, which for a
        // "yyyy-MM-dd HH:mm" style value is the MM-dd part; the string must have at least ten
        // characters or this throws.
        tvTime.setText(getString(R.string.n_before, order.getUnloadingTime().substring(5, 10)));
        tvStart.setText(order.getLoadingCityName() + " " + order.getLoadingAreaName());
        tvStartDetail.setText(order.getLoadingAddress());
        tvEnd.setText(order.getUnloadingCityName() + " " + order.getUnloadingAreaName());
        tvEndDetail.setText(order.getUnloadingAddress());
        tvGoodsType.setText(order.getProductTypeName());
        tvHopeArriveTime.setText(order.getUnloadingTime());
        // The service type is written only when present; an empty or null value leaves the view's
        // previous text, while an unknown code shows the "none" string.
        if (!TextUtils.isEmpty(order.getServiceType())) {
            switch (order.getServiceType()) {
                case "1":
                    tvServiceType.setText(getString(R.string.station_to_door));
                    break;
                case "2":
                    tvServiceType.setText(getString(R.string.door_to_station));
                    break;
                case "3":
                    tvServiceType.setText(getString(R.string.door_to_door));
                    break;
                default:
                    tvServiceType.setText(getString(R.string.none));
                    break;
            }
        }
        // The use-car type picks both the quantity and the unit price texts. Type "3" derives a
        // volume as length times width times height divided by 1,000,000, e.g. 200 × 100 × 50
        // gives 1.0. An unlisted type leaves both views untouched, and a null type throws from the
        // string switch.
        switch (order.getUseCarType()) {
            case "1":
                tvGoodsAmount.setText(getString(R.string.one_car));
                tvGoodsPrice.setText(getString(R.string.money_n_car, CommonUtils.formatMoney2(order.getPerCar())));
                break;
            case "2":
                tvGoodsAmount.setText(getString(R.string.n_t, CommonUtils.formatWeight(order.getWeight())));
                tvGoodsPrice.setText(getString(R.string.money_n_t, CommonUtils.formatMoney2(order.getPerTon())));
                break;
            case "3":
                tvGoodsAmount.setText(getString(R.string.n_cute, CommonUtils.formatWeight(order.getLength() * order.getWidth() * order.getHeight() / 1000000.0)));
                tvGoodsPrice.setText(getString(R.string.money_n_cute, CommonUtils.formatMoney2(order.getPerCube())));
                break;
            case "4":
                tvGoodsAmount.setText(getString(R.string.n_kg, CommonUtils.formatWeight(order.getWeight())));
                tvGoodsPrice.setText(getString(R.string.money_n_kg, CommonUtils.formatMoney2(order.getPerKilo())));
                break;
        }
        // Both call listeners are replaced on each showOrder, so after a reload they dial the
        // numbers of the newly loaded order.
        callConsigner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtil.call(RouteOrderStatusActivity.this, order.getLoadingPersonMobile());
            }
        });
        tvConsignerName.setText(order.getLoadingPersonName());
        callConsignee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtil.call(RouteOrderStatusActivity.this, order.getUnloadingPersonMobile());
            }
        });
        tvConsigneeName.setText(order.getUnloadingPersonName());
        // Markers and polling are restarted on every render; addRouteMarkers removes the previous
        // pair and startLocationPolling disposes the previous timer, so reloads do not stack them.
        addRouteMarkers(order);
        startLocationPolling(order);
    }

    /**
     * Places the start and end icons at the loading and unloading coordinates, replacing earlier
     * ones, and gives both z-index 100 so they draw above map items with a lower index.
     */
    private void addRouteMarkers(RouteOrderEntity order) {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        MarkerOptions startOptions = new MarkerOptions();
        startOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.start_logo)));
        startOptions.position(new LatLng(order.getLoadingLat(), order.getLoadingLng()));
        if (startMarker != null) {
            startMarker.remove();
        }
        startMarker = aMap.addMarker(startOptions);
        startMarker.setZIndex(100);
        MarkerOptions endOptions = new MarkerOptions();
        endOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.end_logo)));
        endOptions.position(new LatLng(order.getUnloadingLat(), order.getUnloadingLng()));
        if (endMarker != null) {
            endMarker.remove();
        }
        endMarker = aMap.addMarker(endOptions);
        endMarker.setZIndex(100);
    }

    /**
     * Disposes any earlier timer so one polling loop runs per order render, prepares the camera
     * bounds, then ticks immediately and every 30 seconds for up to 100000 ticks. Each tick either
     * fetches the vehicle position in viewer mode or redraws both routes from the device fix in
     * driver mode.
     */
    private void startLocationPolling(final RouteOrderEntity order) {
        if (locationTimer != null) {
            locationTimer.dispose();
        }

        boundsBuilder = LatLngBounds.builder();
        boundsBuilder.include(new LatLng(order.getLoadingLat(), order.getLoadingLng()));
        // Statuses "3" and "5" frame only the loading point, matching the routes drawn for them,
        // which end there; any other status also frames the unloading point, e.g. status "8"
        // covers loading, unloading and the current position.
        if (!"3".equals(order.getStatus()) && !"5".equals(order.getStatus())) {
            boundsBuilder.include(new LatLng(order.getUnloadingLat(), order.getUnloadingLng()));
        }

        // With a known position the camera is fitted now; otherwise needFitCamera hands that job
        // to the first location fix or vehicle point.
        if (currentLatLng != null && currentLatLng.latitude != 0) {
            boundsBuilder.include(new LatLng(currentLatLng.latitude, currentLatLng.longitude));
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 150));
        } else {
            needFitCamera = true;
        }

        locationTimer = Flowable.intervalRange(0L, 100000L, 0L, 30L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (!isDriverMode) {
                            loadVehicleLocation(RouteOrderStatusActivity.this.order);
                        } else {
                            // Without a fix the redraw is handed to the location listener through
                            // needRouteRefresh instead of building a route from an unknown
                            // position.
                            if (currentLatLng == null || currentLatLng.latitude == 0) {
                                needRouteRefresh = true;
                                return;
                            }
                            drawRouteWithWaypoints(order, null);
                            drawRouteFromCurrent(RouteOrderStatusActivity.this.order);
                            // For statuses "18", "30" and "20" the routes are drawn once and
                            // polling stops, since drawRouteFromCurrent draws nothing for them and
                            // the loading-to-unloading route depends only on the order.
                            if (("18".equals(order.getStatus()) || "30".equals(order.getStatus()) || "20".equals(order.getStatus()))) {
                                if (locationTimer != null) {
                                    locationTimer.dispose();
                                }
                            }
                        }
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .subscribe();
    }

    /**
     * Viewer-mode counterpart of the location listener: fetches the vehicle's last point by
     * vehicleId, creates the car marker on first use, stores the point as currentLatLng, performs
     * a pending camera fit and redraws both routes. The empty error consumer means a failed fetch
     * just waits for the next 30-second tick.
     */
    private void loadVehicleLocation(final RouteOrderEntity order) {
        carLocationSubscription = RxService.createApi(TradeOrderApi.class)
                .getVehicleLastPoint(order.getVehicleId())
                .compose(RxHelper.<CarLocationEntity>handleResult())
                .subscribe(new Consumer<CarLocationEntity>() {
                    @Override
                    public void accept(CarLocationEntity carLocationEntity) throws Exception {
                        if (carMarkerOptions == null) {
                            carMarkerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(getLayoutInflater().inflate(R.layout.layout_marker_car, null)));
                        }
                        if (carMarker == null) {
                            carMarker = aMap.addMarker(carMarkerOptions.position(new LatLng(carLocationEntity.getLat(), carLocationEntity.getLng())));
                        }
                        carMarker.setRotateAngle(carLocationEntity.getAzimuth());
                        currentLatLng = new LatLng(carLocationEntity.getLat(), carLocationEntity.getLng());
                        if (needFitCamera) {
                            needFitCamera = false;
                            if (aMap == null) {
                                aMap = mapView.getMap();
                            }
                            boundsBuilder.include(new LatLng(currentLatLng.latitude, currentLatLng.longitude));
                            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 150));
                        }
                        drawRouteWithWaypoints(order, null);
                        drawRouteFromCurrent(order);
                        // For statuses "18", "30" and "20" polling stops and the car marker is
                        // removed, leaving the loading-to-unloading route and the markers placed
                        // by addRouteMarkers.
                        if (("18".equals(order.getStatus()) || "30".equals(order.getStatus()) || "20".equals(order.getStatus()))) {
                            if (locationTimer != null) {
                                locationTimer.dispose();
                            }
                            if (carMarker != null) {
                                carMarker.remove();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Requests the driving route kept in routeOverlay. Statuses "3" and "5" draw none and clear
     * it; "18", "30" and "20" route from the loading to the unloading point through the optional
     * waypoints and clear destinationOverlay; every other status routes from the loading point to
     * the current position, so currentLatLng must be set.
     */
    private void drawRouteWithWaypoints(RouteOrderEntity order, List<LatLonPoint> waypoints) {
        RouteSearch.FromAndTo fromAndTo;
        if ("3".equals(order.getStatus()) || "5".equals(order.getStatus())) {
            if (routeOverlay != null) {
                routeOverlay.clear();
            }
            return;
        } else if ("18".equals(order.getStatus()) || "30".equals(order.getStatus()) || "20".equals(order.getStatus())) {
            if (destinationOverlay != null) {
                destinationOverlay.clear();
            }
            fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(order.getLoadingLat(), order.getLoadingLng()), new LatLonPoint(order.getUnloadingLat(), order.getUnloadingLng()));
        } else {
            // E.g. for status "8" this line runs from the loading point up to the current
            // position, while drawRouteFromCurrent draws the rest to the unloading point.
            fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(order.getLoadingLat(), order.getLoadingLng()), new LatLonPoint(currentLatLng.latitude, currentLatLng.longitude));
        }
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, waypoints, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        RouteSearch search = new RouteSearch(this);
        search.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
                // Only the first returned path is drawn. The old overlay is cleared only once a
                // usable result has arrived, so an empty or failed search leaves the previous line
                // on screen; the false flag sets it apart from destinationOverlay, which passes
                // true.
                if (driveRouteResult != null && driveRouteResult.getPaths() != null && driveRouteResult.getPaths().size() > 0) {
                    DrivePath drivePath = driveRouteResult.getPaths().get(0);
                    if (routeOverlay != null) {
                        routeOverlay.clear();
                    }
                    routeOverlay = new RouteOverlay(getApplicationContext(), aMap, drivePath, false);
                    routeOverlay.setMarkersVisible(false);
                    routeOverlay.drawRoute();
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }
        });
        // The search is asynchronous: the method returns at once and the line appears only when
        // onDriveRouteSearched is called, each call using its own RouteSearch instance.
        search.calculateDriveRouteAsyn(query);
    }

    /**
     * Requests the route kept in destinationOverlay, starting at the current position: to the
     * loading point for statuses "3" and "5" (clearing routeOverlay), nothing for "18", "30" and
     * "20", and to the unloading point otherwise. With drawRouteWithWaypoints it splits a trip at
     * the current position into loading-to-current and current-to-unloading parts.
     */
    private void drawRouteFromCurrent(RouteOrderEntity order) {
        RouteSearch.FromAndTo fromAndTo;
        if ("3".equals(order.getStatus()) || "5".equals(order.getStatus())) {
            fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(currentLatLng.latitude, currentLatLng.longitude), new LatLonPoint(order.getLoadingLat(), order.getLoadingLng()));
            if (routeOverlay != null) {
                routeOverlay.clear();
            }
        } else if ("18".equals(order.getStatus()) || "30".equals(order.getStatus()) || "20".equals(order.getStatus())){
            if (destinationOverlay != null) {
                destinationOverlay.clear();
            }
            return;
        } else {
            fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(currentLatLng.latitude, currentLatLng.longitude), new LatLonPoint(order.getUnloadingLat(), order.getUnloadingLng()));
        }
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        RouteSearch search = new RouteSearch(this);
        search.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
                if (driveRouteResult != null && driveRouteResult.getPaths() != null && driveRouteResult.getPaths().size() > 0) {
                    DrivePath drivePath = driveRouteResult.getPaths().get(0);
                    if (destinationOverlay != null) {
                        destinationOverlay.clear();
                    }
                    destinationOverlay = new RouteOverlay(getApplicationContext(), aMap, drivePath, true);
                    destinationOverlay.setMarkersVisible(false);
                    destinationOverlay.drawRoute();
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }
        });
        search.calculateDriveRouteAsyn(query);
    }

    /**
     * Fetches the remaining milliseconds for the order and then ticks every second. countTime 1
     * writes an mm:ss countdown into tvTime, any other value an hour-prefixed countdown into
     * btnTwo. At zero, type 1 marks the order "17" locally, while type 2 opens
     * RouteOrderDetailActivity and finishes; both then re-render through showOrder.
     */
    private void startCountdown(String orderId, int countTime) {
        if (countdownSubscription != null) {
            countdownSubscription.dispose();
        }
        countdownSubscription = RxService.createApi(RouteApi.class)
                .getLostTimeById(orderId)
                .compose(RxHelper.<String>handleResult2())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> stringBaseResult) throws Exception {
                        if ("0000".equals(stringBaseResult.code)) {
                            if (countTime == 1) {
                                // Formatting in UTC treats the millisecond count as a duration
                                // from the epoch, e.g. 125000 ms prints "02:05"; a local zone with
                                // a non-whole-hour offset would shift the minutes.
                                timeFormat = new SimpleDateFormat("mm:ss", Locale.CHINA);
                            } else {
                                timeFormat = new SimpleDateFormat(":mm:ss", Locale.CHINA);
                            }
                            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                            // The server sends the remaining time as a string, which must parse as
                            // a long.
                            remainingMillis = Long.valueOf(stringBaseResult.data);
                            countdownTimer = Flowable.intervalRange(0L, Long.MAX_VALUE, 0L, 1L, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnNext(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) throws Exception {
                                            // The first tick fires immediately and already
                                            // subtracts a second, so a reply of 60000 first shows
                                            // 00:59.
                                            remainingMillis -= 1000L;
                                            if (countTime == 1) {
                                                tvTime.setText(getString(R.string.besides_n_time, timeFormat.format(remainingMillis)));
                                            } else {
                                                // Integer division gives the whole hours, which the
                                                // ":mm:ss" pattern cannot show; e.g. 3725000 ms
                                                // yields 1 and ":02:05", so the button reads
                                                // "01:02:05".
                                                Long hours = remainingMillis / 3600000;
                                                // hours are zero-padded to two digits
                                                if (hours >= 10) {
                                                    btnTwo.setText(getString(R.string.n_auto_receive, hours + timeFormat.format(remainingMillis)));
                                                } else {
                                                    btnTwo.setText(getString(R.string.n_auto_receive, "0" + hours + timeFormat.format(remainingMillis)));
                                                }
                                            }
                                            // The zero check comes after the display, so the last
                                            // tick still shows 00:00 before stopping. For type 1
                                            // the local status "17" makes the following showOrder
                                            // send the screen to the detail page, provided the
                                            // screen is resumed.
                                            if (remainingMillis <= 0) {
                                                if (countdownTimer != null) {
                                                    countdownTimer.dispose();
                                                    countdownTimer = null;
                                                }
                                                if (countTime == 1) {
                                                    order.setStatus("17");
                                                } else {
                                                    RouteOrderDetailActivity.startByEntity(RouteOrderStatusActivity.this, order);
                                                    finish();
                                                }
                                                showOrder(order);
                                            }
                                        }
                                    })
                                    .doOnComplete(new Action() {
                                        @Override
                                        public void run() throws Exception {

                                        }
                                    })
                                    .subscribe();
                        } else {
                            ToastUtil.showShortCenter(RouteOrderStatusActivity.this, stringBaseResult.msg);
                        }
                    }
                });
    }

    /**
     * Central status switch: resets the time label and stops any running countdown, then either
     * configures btnOne and btnTwo for the status or hands over to another screen. Screen changes
     * happen only while resumed, so a status seen while paused is acted on by the reload in the
     * next onResume; statuses not listed leave the buttons as they were.
     */
    private void updateActionButtons(final RouteOrderEntity order) {
        tvTimeNote.setText(getString(R.string.hope_arrive_time));
        if (countdownTimer != null) {
            countdownTimer.dispose();
            countdownTimer = null;
        }
        switch (order.getStatus()) {
            case "19":
            case "21":
            case "22":
            case "23":
            case "24":
            case "25":
            case "26":
            case "27":
                if (isResumed) {
                    RouteOrderDetailActivity.startByEntity(RouteOrderStatusActivity.this, order);
                    finish();
                }
                break;
            case "3": // 待司机接单
                // countTime 1 drives tvTime; when it reaches zero the order is set to "17"
                // locally, which this switch then sends to the detail screen.
                startCountdown(order.getId(), 1);
                tvTimeNote.setText(getString(R.string.over_time_auto_cancel));
                btnOne.setVisibility(View.VISIBLE);
                btnOne.setText(getString(R.string.reject));
                btnTwo.setText(getString(R.string.receive_order));
                btnOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (order == null) {
                            return;
                        }
                        ConfirmDialog dialog = new ConfirmDialog(RouteOrderStatusActivity.this, getString(R.string.confirm_reject), getString(R.string.sure_reject_order));
                        dialog.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void confirm() {
                                // Rejecting sends status "4", for which updateOrderStatus shows a
                                // toast and finishes the screen.
                                updateOrderStatus(order.getId(), "4");
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        dialog.show();
                    }
                });
                btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConfirmDialog dialog = new ConfirmDialog(RouteOrderStatusActivity.this, getString(R.string.confirm_receive), getString(R.string.sure_receive_order));
                        dialog.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void confirm() {
                                // Accepting does not call updateOrderStatus here; it opens
                                // PayCashDepositActivity with the order instead.
                                PayCashDepositActivity.start(RouteOrderStatusActivity.this, order);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        dialog.show();
                    }
                });
                break;
            case "5": // 待取货
                btnOne.setText(getString(R.string.cancel_order));
                btnOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addActivity(RouteOrderStatusActivity.this);
                        DriverApplyCancelActivity.start(RouteOrderStatusActivity.this, order);
                    }
                });
                // Picking up needs adCode for the area check in showStatusConfirm. Until it exists
                // btnTwo shows the locating text in the disabled colour and pickLocationPending
                // lets the listener restore it; the click listener is still attached and leads to
                // showStatusConfirm's location-settings dialog.
                if (TextUtils.isEmpty(adCode)) {
                    btnTwo.setText(getString(R.string.locationing));
                    btnTwo.setBackgroundColor(getResources().getColor(R.color.btn_unable));
                    pickLocationPending = true;
                } else {
                    btnTwo.setText(getString(R.string.click_pick_goods));
                    btnTwo.setBackgroundColor(getResources().getColor(R.color.btn_enable));
                }
                btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Target status "7" makes showStatusConfirm compare adCode with the
                        // loading area id.
                        showStatusConfirm(getString(R.string.confirm_pick_goods), getString(R.string.sure_pick_goods), "7");
                    }
                });
                break;
            case "7": // 待验货
                btnOne.setVisibility(View.GONE);
                btnTwo.setText(getString(R.string.picked_wait_confirm));
                // An empty listener replaces the previous status's action, so tapping the waiting
                // text does nothing.
                btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
            case "8": // 前往卸货地
                btnOne.setVisibility(View.VISIBLE);
                btnOne.setText(getString(R.string.navigation));
                btnOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the unloading point is passed as the destination; the start and
                        // waypoint arguments are null.
                        Poi end = new Poi(order.getUnloadingAddress(), new LatLng(order.getUnloadingLat(), order.getUnloadingLng()),
                                "");
                        AmapNaviParams params = new AmapNaviParams(null, null, end, AmapNaviType.DRIVER, AmapPageType.NAVI);
                        AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), params, null);
                    }
                });
                if (TextUtils.isEmpty(adCode)) {
                    btnTwo.setText(getString(R.string.locationing));
                    btnTwo.setBackgroundColor(getResources().getColor(R.color.btn_unable));
                    arriveLocationPending = true;
                } else {
                    btnTwo.setText(getString(R.string.click_arrive));
                    btnTwo.setBackgroundColor(getResources().getColor(R.color.btn_enable));
                }
                btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Arrival requests status "18", so showStatusConfirm checks the unloading
                        // area instead of the loading one.
                        showStatusConfirm(getString(R.string.notice), getString(R.string.sure_arrive), "18");
                    }
                });
                break;
            case "9": // 拒收后，待提货
                btnOne.setText(getString(R.string.cancel_order));
                btnOne.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(adCode)) {
                    btnTwo.setText(getString(R.string.locationing));
                    btnTwo.setBackgroundColor(getResources().getColor(R.color.btn_unable));
                    rejectLocationPending = true;
                } else {
                    btnTwo.setText(getString(R.string.goods_owner_reject));
                    btnTwo.setBackgroundColor(getResources().getColor(R.color.btn_enable));
                }
                btnOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addActivity(RouteOrderStatusActivity.this);
                        DriverApplyCancelActivity.start(RouteOrderStatusActivity.this, order);
                    }
                });
                btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picking up again after a rejection also targets "7", so it passes the
                        // same loading-area check as status "5", only with a different confirm
                        // message.
                        showStatusConfirm(getString(R.string.confirm_pick_goods), getString(R.string.sure_pick_goods_again), "7");
                    }
                });
                break;
            case "18":
            case "30":
                btnOne.setVisibility(View.GONE);
                // btnTwo gets an empty listener because its text is taken over by the auto-receive
                // countdown that startCountdown with countTime 2 writes every second; the recorded
                // track is then drawn once as route waypoints.
                btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                startCountdown(order.getId(), 2);
                loadTrackAndDraw(order);
                break;
            case "31":
            case "32":
            case "33":
            case "6":
            case "10":
            case "11":
            case "12":
            case "13":
            case "15":
            case "16":
            case "17":
                if (isResumed) {
                    RouteOrderDetailActivity.startByEntity(RouteOrderStatusActivity.this, order);
                    finish();
                }
                break;
            case "20":
                btnOne.setVisibility(View.VISIBLE);
                btnOne.setText(getString(R.string.contact_service));
                // PhoneUtil.call is given no number here, unlike the consigner and consignee
                // buttons.
                btnOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhoneUtil.call(RouteOrderStatusActivity.this);
                    }
                });
                btnTwo.setText(getString(R.string.goods_appealing));
                btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                // As for statuses "18" and "30", the recorded track is fetched once and drawn
                // through the route's waypoints.
                loadTrackAndDraw(order);
                break;
            // Status "14" leaves for GoodsApplyCancelActivity rather than the detail screen, again
            // only while the screen is resumed.
            case "14":
                if (isResumed) {
                    GoodsApplyCancelActivity.start(this, order);
                    finish();
                }
                break;
        }
    }

    /**
     * Gate before a driver changes status: CheckUtil.isDriver must approve, a location must be
     * known and the first four characters of adCode must equal those of the relevant area id.
     * Target "7" compares with the loading area id, any other target with the unloading area id.
     * Example: adCode "123456" against "123499" shares "1234" and passes; "129999" fails and shows
     * the address-error dialog.
     */
    private void showStatusConfirm(String title, String message, final String confirmStatus) {
        if (!CheckUtil.isDriver(this, isDriverMode)) {
            return;
        }
        // An empty adCode means no device fix has arrived, so instead of continuing the dialog
        // offers the system settings screen.
        if (TextUtils.isEmpty(adCode)) {
            ConfirmDialog fenceDialog = new ConfirmDialog(getString(R.string.cant_location), getString(R.string.need_location_authority), this, getString(R.string.setting), null);
            fenceDialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void confirm() {
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                }

                @Override
                public void cancel() {

                }
            });
            fenceDialog.show();
            return;
        }
        if (!TextUtils.isEmpty(adCode)) {
            if ("7".equals(confirmStatus)) {
                // Both strings must have at least four characters, or substring throws before any
                // dialog appears.
                if (!adCode.substring(0, 4).equals(order.getLoadingAreaId().substring(0, 4))) {
                    new CancelDialog(this, getString(R.string.pick_address_error)).show();
                    return;
                }
            } else {
                if (!adCode.substring(0, 4).equals(order.getUnloadingAreaId().substring(0, 4))) {
                    new CancelDialog(this, getString(R.string.delivery_address_error)).show();
                    return;
                }
            }
        }
        // The confirm dialog appears only after all checks pass; confirming sends the target
        // status with the current order's id.
        ConfirmDialog dialog = new ConfirmDialog(this, title, message);
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                updateOrderStatus(order.getId(), confirmStatus);
            }

            @Override
            public void cancel() {
            }
        });
        dialog.show();
    }

    /**
     * Fetches the order's recorded trajectory once per screen instance. Each point with a non-zero
     * latitude gets a track marker and becomes a waypoint, so the loading-to-unloading route drawn
     * by drawRouteWithWaypoints passes through the recorded points; an empty or missing list draws
     * the route without waypoints.
     */
    private void loadTrackAndDraw(final RouteOrderEntity order) {
        if (!trackLoaded) {
            trackSubscription = RxService.createApi(OrderQueryApi.class)
                    .listTrajectoryPoint(order.getId())
                    .compose(RxHelper.<TrackEntity>handleResult())
                    .subscribe(new Consumer<TrackEntity>() {
                        @Override
                        public void accept(TrackEntity trackEntity) throws Exception {
                            trackLoaded = true;
                            MarkerOptions endOptions = new MarkerOptions();
                            endOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.track_logo)));
                            List<LatLonPoint> waypoints = new ArrayList<>();
                            if (trackEntity.getWays() != null) {
                                for (TrackDotEntity trackDotEntity : trackEntity.getWays()) {
                                    if (trackDotEntity.getLat() != 0) {
                                        endOptions.position(new LatLng(trackDotEntity.getLat(), trackDotEntity.getLng()));
                                        aMap.addMarker(endOptions);
                                        waypoints.add(new LatLonPoint(trackDotEntity.getLat(), trackDotEntity.getLng()));
                                    }
                                }
                            }
                            drawRouteWithWaypoints(order, waypoints);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    /**
     * Sends the new status; on "0000" it reloads the order so updateActionButtons reflects the new
     * state, and on other codes only shows the server message. For "4" it also toasts and
     * finishes, and the reload still runs because finish() does not end the method.
     */
    private void updateOrderStatus(String orderId, final String status) {
        orderSubscription = RxService.createApi(RouteApi.class)
                .updateUseCar(orderId, status)
                .compose(RxHelper.<String>handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        if ("0000".equals(baseResult.code)) {
                            switch (status) {
                                case "4":
                                    ToastUtil.showShortCenter(RouteOrderStatusActivity.this, getString(R.string.have_reject_order));
                                    finish();
                                    break;
                            }
                            loadOrder(orderId);
                        } else {
                            ToastUtil.showShortCenter(RouteOrderStatusActivity.this, baseResult.msg);
                        }
                    }
                });
    }

    /**
     * Clearing isResumed holds back screen switches in updateActionButtons, postponed route
     * redraws and EventBus reloads until the next onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
        mapView.onPause();
    }

    /**
     * Reloads the order when a push with one of the listed codes names this order's id, using the
     * loaded order's id when there is one and the launch id otherwise. Pushes arriving while
     * paused are dropped, since onResume reloads anyway; other codes are ignored.
     */
    @Subscribe
    public void onEvent(TwoStrings event) {
        switch (event.getFirst()) {
            case "58":
            case "61":
            case "64":
            case "65":
            case "63":
            case "57":
            case "60":
            case "66":
            case "82":
                if (isResumed) {
                    if (order != null) {
                        // The event's second string must be non-null because equals is called on
                        // it.
                        if (event.getSecond().equals(order.getId())) {
                            loadOrder(order.getId());
                        }
                    } else if (event.getSecond().equals(orderId)){
                        loadOrder(orderId);
                    }
                }
                break;
        }
    }

    /**
     * Holds the checkUserId call started in onResume; disposed with the other subscriptions in
     * onDestroy.
     */
    private Disposable detailSubscription;

    /**
     * Unregisters from EventBus, disposes each Rx subscription and timer field and detaches the
     * location listener, so no callback reaches the destroyed screen's views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        EventBus.getDefault().unregister(this);
        if (orderSubscription != null) {
            orderSubscription.dispose();
        }
        if (carLocationSubscription != null) {
            carLocationSubscription.dispose();
        }
        if (locationTimer != null) {
            locationTimer.dispose();
        }
        if (countdownSubscription != null) {
            countdownSubscription.dispose();
        }
        if (countdownTimer != null) {
            countdownTimer.dispose();
            countdownTimer = null;
        }
        if (trackSubscription != null) {
            trackSubscription.dispose();
        }
        if (detailSubscription != null) {
            detailSubscription.dispose();
        }
        if (locationUtil != null) {
            locationUtil.removeLocationListener(locationListener);
        }
    }
}
