/*
 * Shows a driver's active order on an AMap map: the loading and unloading markers, the vehicle's
 * position and driving routes, and buttons to cancel, confirm arrival, navigate or scan. onCreate
 * binds the views and calls loadOrderData, which first checks the order's user; only a "0000"
 * answer sets locationReady and registers the device location listener built in checkUpdate. The
 * order then takes one of two paths: an OrderEntity extra goes through showCurrentTrip,
 * showTripRoute and startTripTimer, while a plain order id fetches an OrderDetail for
 * showOrderDetail and showPickupOrder. A 30-second timer redraws routes either from device fixes
 * or, when locationReady is false, from the vehicle's last server point in trackCarLocation.
 * currentLatLng, carMarker, boundsBuilder and the pending flags are shared by all of these
 * callbacks.
 */
package com.ralmelin.carowner.module.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.bumptech.glide.Glide;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.dialog.ConfirmDialog;
import com.ralmelin.carowner.entity.CarLocationEntity;
import com.ralmelin.carowner.entity.OrderDetail;
import com.ralmelin.carowner.entity.OrderEntity;
import com.ralmelin.carowner.entity.TrackDotEntity;
import com.ralmelin.carowner.entity.TrackEntity;
import com.ralmelin.carowner.https.api.OrderQueryApi;
import com.ralmelin.carowner.https.api.TradeOrderApi;
import com.ralmelin.carowner.https.htttpUtils.ApiException;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.module.certificationperson.SuccessAcitvity;
import com.ralmelin.carowner.module.ordermanager.activity.WaitPickActivity;
import com.ralmelin.carowner.module.zxing.activity.CaptureActivity;
import com.ralmelin.carowner.moduledriver.getorder.DeliveryGoodsActivity;
import com.ralmelin.carowner.moduledriver.getorder.PickGoodesActivity;
import com.ralmelin.carowner.overlay.RouteOverlay;
import com.ralmelin.carowner.utils.CheckUtil;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.LocationUtil;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;
import com.ralmelin.carowner.view.CircleImageView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MapActivity extends BaseActivity {


    /**
     * The views below are bound by ButterKnife.bind in onCreate, so none of them may be used
     * before setContentView and bind have run.
     */
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.current_location)
    ImageView currentLocation;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.arrive_time)
    TextView arriveTime;
    @BindView(R.id.navigation)
    TextView navigation;
    @BindView(R.id.layout_trip)
    ConstraintLayout layoutCurrentTrip;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.avatar_driver)
    CircleImageView avatarDriver;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.click_arrive)
    TextView clickArrive;
    @BindView(R.id.zoom_out)
    ImageView zoomOut;
    @BindView(R.id.zoom_in)
    ImageView zoomIn;
    @BindView(R.id.refresh_map)
    ImageView refreshMap;
    @BindView(R.id.layout_note)
    FrameLayout layoutNote;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.start_time_note)
    TextView startTimeNote;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.get_qrcode)
    ImageView getQrcode;
    /**
     * Every user fetches the map from mapView behind a null check, so whichever of onResume, the
     * listener or a draw method runs first sets it.
     */
    private AMap aMap;
    /**
     * Built once by checkUpdate and reused on every registration; onDestroy unregisters it and
     * sets it to null, so a later checkUpdate would build a new one.
     */
    private LocationUtil.LocationChangedListener locationListener;
    private OrderEntity orderEntity;
    /**
     * Vehicle marker. The device path removes and re-adds it on each fix, while the server path
     * creates it once and then moves and rotates it.
     */
    private Marker carMarker;
    /**
     * Shared options for the vehicle marker, created on first need from an inflated layout; its
     * position is set just before each addMarker call.
     */
    private MarkerOptions carMarkerOptions;
    /**
     * Last accepted vehicle position, taken from a device fix, the location utility's cached fix
     * or the server's last point. A latitude of 0 is treated as no position, and both route
     * drawers use it as the start or the end of the drive.
     */
    private LatLng currentLatLng;
    private Marker startMarker;
    private Marker endMarker;
    /**
     * Holds the 30-second route timer of whichever path runs; onDestroy disposes it.
     */
    private Disposable locationTimer;
    /**
     * moveDistance, lastLocationTime and lastLatLng feed the speed filter in the location
     * listener; lastLocationTime starts at 0.
     */
    private double moveDistance;
    private long lastLocationTime;
    private LatLng lastLatLng;
    private LocationUtil locationUtil;
    private Disposable orderDisposable;
    /**
     * Reassigned by each later request (order detail, trajectory, cancel, last point), so it
     * refers to the most recently started one when onDestroy disposes it.
     */
    private Disposable requestDisposable;
    private String orderId;
    private OrderDetail orderDetail;
    /**
     * True only after checkOrderUserId answers "0000". It makes the timers use device fixes
     * instead of polling the server, and it is passed to CheckUtil.isDriver before arrival is
     * confirmed.
     */
    private boolean locationReady;
    /**
     * Collects the points the camera must show. needFitBounds marks that the fit is waiting for a
     * first position, which the device listener or trackCarLocation adds before animating with 150
     * pixels of padding.
     */
    private LatLngBounds.Builder boundsBuilder;
    private boolean needFitBounds;
    /**
     * Set by a timer tick that found no position; the next accepted device fix draws the deferred
     * route and clears the flag.
     */
    private boolean pendingLoadingRoute;
    private boolean pendingTrackRoute;
    /**
     * Waypoints of the driven trajectory plus, if known, the position at answer time.
     * showTripRoute fills it before startTripTimer runs, and both trip routes receive it.
     */
    private List<LatLonPoint> trackPoints;
    /**
     * One overlay per route. Each is cleared just before a new result for the same route is drawn,
     * so redraws do not stack.
     */
    private RouteOverlay toLoadingRouteOverlay, toUnloadingRouteOverlay;

    /**
     * Builds the device location listener only once; a second call returns at once, so registering
     * again hands over the same instance.
     */
    private void checkUpdate() {
        if (locationListener != null) {
            return;
        }
        locationListener = new LocationUtil.LocationChangedListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A fix with latitude 0 is dropped before it can change any state.
                if (aMapLocation.getLatitude()==0){
                    return;
                }
                if (currentLatLng == null) {
                    //首次定位直接记录；之后按移动距离计算速度，速度超过33视为异常数据
                    lastLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                } else {
                    // lastLatLng can still be null when currentLatLng came from the cached fix in
                    // loadOrderData rather than from this listener; the cached point then becomes
                    // the base for the distance.
                    if (lastLatLng == null) {
                        lastLatLng = currentLatLng;
                    }
                    // lastLatLng is replaced before the speed check below, so even a rejected fix
                    // becomes the base for the next comparison.
                    moveDistance = CommonUtils.pointDistance(lastLatLng.longitude, lastLatLng.latitude, aMapLocation.getLongitude(), aMapLocation.getLatitude());
                    lastLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    // Distance times 1000 over elapsed milliseconds gives distance per second. For
                    // example, 500 over 10,000 ms gives 50, which is above 33, so the fix is
                    // dropped; 200 over 10,000 ms gives 20 and is kept. While lastLocationTime is
                    // still 0, the elapsed time is the whole clock value and the speed comes out
                    // near 0.
                    double speed = moveDistance * 1000 / (System.currentTimeMillis() - lastLocationTime);
                    // The timestamp is reset before the check, so a dropped fix still starts a new
                    // interval for the next one.
                    lastLocationTime = System.currentTimeMillis();
                    if (speed > 33) {
                        return;
                    }
                }

                lastLocationTime = System.currentTimeMillis();
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                if (aMap == null) {
                    aMap = mapView.getMap();
                }
                if (carMarkerOptions == null) {
                    carMarkerOptions = new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromView(getLayoutInflater().inflate(R.layout.layout_marker_location, null)));

                }
                // The device path replaces the marker instead of moving it and sets no rotation.
                if (carMarker != null) {
                    carMarker.remove();
                }
                // Adds the marker at the new position using the shared options.
                carMarker = aMap.addMarker(carMarkerOptions.position(latLng));
                carMarker.setPosition(latLng);
                currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // The first accepted fix completes a camera fit that showPickupOrder or
                // showTripRoute deferred because no position was known yet.
                if (needFitBounds && boundsBuilder != null) {
                    needFitBounds = false;
                    boundsBuilder.include(new LatLng(currentLatLng.latitude, currentLatLng.longitude));
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 150));
                }
                // A timer tick that ran without a position asked for these routes, and they are
                // drawn now that currentLatLng is set. The pickup flag reads orderDetail and the
                // trip flag reads orderEntity, matching the path that set each flag.
                if (pendingLoadingRoute) {
                    pendingLoadingRoute = false;
                    drawRouteToUnloading(null, orderDetail.getLoadingLat(), orderDetail.getLoadingLng());
                }
                if (pendingTrackRoute) {
                    pendingTrackRoute = false;
                    drawRouteFromLoading(trackPoints, orderEntity.getLoadingLat(), orderEntity.getLoadingLng());
                    drawRouteToUnloading(trackPoints, orderEntity.getUnloadingLat(), orderEntity.getUnloadingLng());
                }
            }
        };
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before mapView.onCreate, because mapView is itself a bound view; the
        // map must be created before loadOrderData can lead to markers being added.
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        mapView.onCreate(savedInstanceState);
        loadOrderData();
    }

    /**
     * An OrderEntity extra means a trip in progress. Without one, the screen switches its texts to
     * the loading step and reads a plain order id instead. Both cases share the user check below.
     */
    private void loadOrderData() {
        titleContext.setText(getString(R.string.fentong_driver));
        orderEntity = getIntent().getParcelableExtra("order_detail");
        if (orderEntity != null){
            orderId = orderEntity.getId();
        }else {
            titleContext.setText(getString(R.string.wait_load));
            clickArrive.setText(getString(R.string.confirm_load));
            tvNote.setText(getString(R.string.pick_goods_note));
            orderId = getIntent().getStringExtra("order_id");
        }
        // When an answer reaches the first consumer, the order is shown whether or not its code is
        // "0000"; only device location depends on the code. An error reaches the second consumer,
        // which shows a toast only for an ApiException and draws nothing.
        orderDisposable = RxService.createApi(TradeOrderApi.class)
                .checkOrderUserId(orderId)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        if ("0000".equals(baseResult.code)) {
                            locationReady = true;
                            //持续刷新自己的位置
                            locationUtil = LocationUtil.getInstance(getApplicationContext());
                            // The cached fix seeds currentLatLng so that routes and the camera fit
                            // can start before the listener's first callback; a longitude of 0
                            // counts as no fix.
                            if (locationUtil.getLocation() != null && locationUtil.getLocation().getLongitude() != 0) {
                                currentLatLng = new LatLng(locationUtil.getLocation().getLatitude(), locationUtil.getLocation().getLongitude());
                            }
                            checkUpdate();
                            locationUtil.setOnLocationChangedListener(locationListener);
                        }
                        if (orderEntity != null) {
                            showCurrentTrip(orderEntity);
                        } else {
                            // Without an entity the detail is fetched by id. On failure only an
                            // ApiException is shown, and the map keeps no markers.
                            requestDisposable = RxService.createApi(OrderQueryApi.class)
                                    .getOrderDetail(orderId)
                                    .compose(RxHelper.handleResult())
                                    .subscribe(new Consumer<OrderDetail>() {
                                        @Override
                                        public void accept(OrderDetail orderDetail) throws Exception {
                                            showOrderDetail(orderDetail);
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            if (throwable instanceof ApiException) {
                                                ToastUtil.showShortCenter(MapActivity.this, ((ApiException) throwable).getMessage());
                                            }
                                        }
                                    });
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(MapActivity.this, ((ApiException) throwable).getMessage());
                        }
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Rotation and the built-in zoom controls are turned off on every resume, and the layout's
        // own zoom buttons move the camera instead.
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
    }

    /**
     * Fills the trip card from the entity and wires its buttons. Cancel goes through a confirm
     * dialog to cancelOrder, and arrival opens DeliveryGoodsActivity only when CheckUtil.isDriver,
     * given locationReady, allows it. Drawing the map follows in showTripRoute.
     */
    private void showCurrentTrip(OrderEntity orderEntity) {
        layoutCurrentTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addActivity(MapActivity.this);
                WaitPickActivity.start(MapActivity.this, orderEntity.getId());
            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfirmDialog confirmDialog = new ConfirmDialog(MapActivity.this, getString(R.string.sure_cancel_order), getString(R.string.confirm), getString(R.string.not_cancel));
                confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void confirm() {
                        cancelOrder(orderEntity.getId());
                    }

                    @Override
                    public void cancel() {

                    }
                });
                confirmDialog.show();
            }
        });
        arriveTime.setText(orderEntity.getLoadingTime());
        navigation.setVisibility(View.VISIBLE);
        userName.setText(orderEntity.getVehicleNo());
        // The text is the product type name, a slash, then the weight formatted by
        // CommonUtils.formatWeight inside the n_t string resource.
        goodsName.setText(orderEntity.getProductTypeName() + "/" + getString(R.string.n_t, CommonUtils.formatWeight(orderEntity.getLoadingVolume())));
        clickArrive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckUtil.isDriver(MapActivity.this, locationReady)) {
                    DeliveryGoodsActivity.start(MapActivity.this, orderEntity);
                }
            }
        });
        // The avatar URL is read from SPUtils under the key "avatar"; an empty value skips the
        // Glide load.
        String url = (String) SPUtils.get(this, "avatar", "");
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(avatarDriver);
        }
        //画轨迹
        showTripRoute(orderEntity);
    }

    /**
     * Pickup counterpart of showCurrentTrip. It shows no arrival time, cancels through
     * cancelPickupOrder, and sends arrival to PickGoodesActivity with the goods resource id and
     * the order id.
     */
    private void showOrderDetail(OrderDetail orderDetail) {
        // Must be stored before showPickupOrder starts its timer, since the pending route in the
        // listener, trackCarLocation with flag 1 and the navigation button all read this field.
        this.orderDetail = orderDetail;
        layoutCurrentTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addActivity(MapActivity.this);
                WaitPickActivity.start(MapActivity.this, orderDetail.getId());
            }
        });
        navigation.setVisibility(View.VISIBLE);
        userName.setText(orderDetail.getVehicleNo());
        goodsName.setText(orderDetail.getProductTypeName());
        arriveTime.setText("-");
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfirmDialog confirmDialog = new ConfirmDialog(MapActivity.this, getString(R.string.are_you_sure_cancel_order), getString(R.string.confirm), getString(R.string.not_cancel));
                confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void confirm() {
                        cancelPickupOrder(orderDetail.getId());
                    }

                    @Override
                    public void cancel() {

                    }
                });
                confirmDialog.show();
            }
        });
        clickArrive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckUtil.isDriver(MapActivity.this, locationReady)) {
                    addActivity(MapActivity.this);
                    PickGoodesActivity.launchByOrderId(MapActivity.this, orderDetail.getGoodsResourceId(), orderDetail.getId(), 4);
                }
            }
        });
        String url = (String) SPUtils.get(this, "avatar", "");
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(avatarDriver);
        }
        //画路线
        showPickupOrder(orderDetail);
    }

    /**
     * On "0000" the success screen opens and this one finishes. The server message is shown as a
     * toast in every answered case, even right after finish.
     */
    private void cancelPickupOrder(String id) {
        requestDisposable = RxService.createApi(TradeOrderApi.class)
                .cancelOrder(id)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        if ("0000".equals(baseResult.code)) {
                            SuccessAcitvity.start(MapActivity.this, "5");
                            finish();
                        }
                        ToastUtil.showShortCenter(MapActivity.this, baseResult.msg);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(MapActivity.this, ((ApiException) throwable).getMessage());
                        }
                    }
                });
    }

    /**
     * Trip counterpart of cancelPickupOrder. It calls cancelLoadOrder and handles "0000" the same
     * way.
     */
    private void cancelOrder(String orderId) {
        requestDisposable = RxService.createApi(TradeOrderApi.class)
                .cancelLoadOrder(orderId)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        if ("0000".equals(baseResult.code)) {
                            SuccessAcitvity.start(MapActivity.this, "5");
                            finish();
                        }
                        ToastUtil.showShortCenter(MapActivity.this, baseResult.msg);
                    }
                });
    }

    /**
     * Marks the loading point, fits the camera to it and to the vehicle, and starts the timer that
     * routes from the vehicle to the loading point.
     */
    private void showPickupOrder(OrderDetail orderDetail) {
        // intervalRange emits 10 * 10000 = 100,000 ticks, the first at once and then one every 30
        // seconds, about 34.7 days in total.
        locationTimer = Flowable
                .intervalRange(0, 10 * 10000, 0, 30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Without device location, the vehicle's last server point is fetched and
                        // flag 1 routes it to the loading point. With a known position the route
                        // is drawn now. Otherwise the route waits for the listener's first fix.
                        if (!locationReady) {
                            trackCarLocation(null, 1, orderDetail.getVehicleId());
                        } else if (currentLatLng != null && currentLatLng.latitude != 0) {
                            drawRouteToUnloading(null, orderDetail.getLoadingLat(), orderDetail.getLoadingLng());
                        } else {
                            pendingLoadingRoute = true;
                        }

                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .subscribe();
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        //装货地
        MarkerOptions startOptions = new MarkerOptions();
        startOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.start_logo)));
        startOptions.position(new LatLng(orderDetail.getLoadingLat(), orderDetail.getLoadingLng()));
        startMarker = aMap.addMarker(startOptions);
        // Z-index 100 raises the loading marker over overlays that have a lower index.
        startMarker.setZIndex(100);
        //设置地图可视范围
        boundsBuilder = LatLngBounds.builder();
        boundsBuilder.include(new LatLng(orderDetail.getLoadingLat(), orderDetail.getLoadingLng()));
        // With a known position the camera fits both points now; otherwise needFitBounds hands the
        // fit to the first position that arrives.
        if (currentLatLng != null && currentLatLng.latitude != 0) {
            boundsBuilder.include(new LatLng(currentLatLng.latitude, currentLatLng.longitude));
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 150));
        } else {
            needFitBounds = true;
        }
    }


    /**
     * Trip drawing. Start and end markers are added at once. The timer that draws routes starts
     * only after the trajectory request answers, because it needs trackPoints.
     */
    private void showTripRoute(OrderEntity orderEntity) {
        // The trajectory request is started first, and the markers below are added right away
        // without waiting for its answer.
        requestDisposable = RxService.createApi(OrderQueryApi.class)
                .listTrajectoryPoint(orderEntity.getId())
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<TrackEntity>() {
                    @Override
                    public void accept(TrackEntity trackEntity) throws Exception {
                        // A fresh list is made for each answer; a null ways list leaves only the
                        // optional current position in it.
                        trackPoints = new ArrayList<>();
                        if (trackEntity.getWays() != null) {
                            for (TrackDotEntity trackDotEntity : trackEntity.getWays()) {
                                // Trajectory points with latitude 0 are skipped rather than used
                                // as waypoints.
                                if (trackDotEntity.getLat() != 0) {
                                    trackPoints.add(new LatLonPoint(trackDotEntity.getLat(), trackDotEntity.getLng()));
                                }
                            }
                        }
                        // The position known at answer time is appended as the last waypoint.
                        // Later ticks reuse this list unchanged and add no newer positions.
                        if (currentLatLng != null && currentLatLng.latitude != 0) {
                            trackPoints.add(new LatLonPoint(currentLatLng.latitude, currentLatLng.longitude));
                        }

                        // The timer is started only here or in the error branch, both right after
                        // trackPoints is assigned, so no tick reads a null list.
                        startTripTimer(orderEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(MapActivity.this, ((ApiException) throwable).getMessage());
                        }
                        // Without a trajectory the car is still followed, with no waypoints.
                        trackPoints = new ArrayList<>();
                        startTripTimer(orderEntity);
                    }
                });
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        //装货地
        MarkerOptions startOptions = new MarkerOptions();
        startOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.start_logo)));
        startOptions.position(new LatLng(orderEntity.getLoadingLat(), orderEntity.getLoadingLng()));
        startMarker = aMap.addMarker(startOptions);
        startMarker.setZIndex(100);
        //目的地
        MarkerOptions endOptions = new MarkerOptions();
        endOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.end_logo)));
        endOptions.position(new LatLng(orderEntity.getUnloadingLat(), orderEntity.getUnloadingLng()));
        endMarker = aMap.addMarker(endOptions);
        endMarker.setZIndex(100);
        //设置地图可视范围
        boundsBuilder = LatLngBounds.builder();
        // The bounds cover the loading and unloading points, plus the vehicle when its position is
        // already known.
        boundsBuilder.include(new LatLng(orderEntity.getLoadingLat(), orderEntity.getLoadingLng()));
        boundsBuilder.include(new LatLng(orderEntity.getUnloadingLat(), orderEntity.getUnloadingLng()));
        if (currentLatLng != null && currentLatLng.latitude != 0) {
            boundsBuilder.include(new LatLng(currentLatLng.latitude, currentLatLng.longitude));
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 150));
        } else {
            needFitBounds = true;
        }

    }

    /**
     * Redraws the trip routes from trackPoints every 30 seconds.
     */
    private void startTripTimer(final OrderEntity orderEntity) {
        // Each tick routes from the loading point to the vehicle through trackPoints, then from
        // the vehicle to the unloading point. Without device location it polls the server with
        // flag 2, and that answer draws the same two routes.
        locationTimer = Flowable
                .intervalRange(0, 10 * 10000, 0, 30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (!locationReady) {
                            trackCarLocation(trackPoints, 2, orderEntity.getVehicleId());
                        } else if (currentLatLng != null && currentLatLng.latitude != 0) {
                            drawRouteFromLoading(trackPoints, orderEntity.getLoadingLat(), orderEntity.getLoadingLng());
                            drawRouteToUnloading(trackPoints, orderEntity.getUnloadingLat(), orderEntity.getUnloadingLng());
                        } else {
                            pendingTrackRoute = true;
                        }
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }).subscribe();
    }

    //获取车辆运行路线
    private void drawRouteFromLoading(List<LatLonPoint> points, double latitude, double longitude) {
        //绘制行车路线规划
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(latitude, longitude), new LatLonPoint(currentLatLng.latitude, currentLatLng.longitude));
        // The query runs from the loading point to currentLatLng with the trajectory as waypoints,
        // so the line follows where the vehicle has driven. currentLatLng must be non-null here,
        // and every caller has either checked it or just set it.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, points, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        RouteSearch search = new RouteSearch(this);
        search.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {

            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int i) {
                // Only the first path is drawn. A null or empty result leaves the previous overlay
                // in place.
                if (result != null && result.getPaths() != null) {
                    if (result.getPaths().size() > 0) {
                        DrivePath drivePath = result.getPaths().get(0);
                        // The old overlay is cleared only once a new path is ready, so a failed
                        // search keeps the last route on screen.
                        if (toLoadingRouteOverlay != null) {
                            toLoadingRouteOverlay.clear();
                        }
                        toLoadingRouteOverlay = new RouteOverlay(getApplicationContext(), aMap, drivePath, false);
                        // The overlay's own markers are hidden because the activity draws its own
                        // start, end and vehicle markers.
                        toLoadingRouteOverlay.setMarkersVisible(false);
                        toLoadingRouteOverlay.drawRoute();
                    }
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }
        });
        // The result arrives later through onDriveRouteSearched; each call builds a new
        // RouteSearch with its own listener.
        search.calculateDriveRouteAsyn(query);// 异步路径规划模式(有回调)
    }

    //获取车辆运行路线
    private void drawRouteToUnloading(List<LatLonPoint> points, double latitude, double longitude) {
        //绘制行车路线规划
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(currentLatLng.latitude, currentLatLng.longitude), new LatLonPoint(latitude, longitude));
        // The query runs from currentLatLng to the given point with no waypoints. In pickup mode
        // the target is the loading point, and in trip mode it is the unloading point.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        RouteSearch search = new RouteSearch(this);
        search.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {

            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int i) {
                if (result != null && result.getPaths() != null) {
                    if (result.getPaths().size() > 0) {
                        DrivePath drivePath = result.getPaths().get(0);
                        if (toUnloadingRouteOverlay != null) {
                            toUnloadingRouteOverlay.clear();
                        }
                        // Kept in its own field with the same clearing rule, so the two routes
                        // never clear each other.
                        toUnloadingRouteOverlay = new RouteOverlay(getApplicationContext(), aMap, drivePath, true);
                        toUnloadingRouteOverlay.setMarkersVisible(false);
                        toUnloadingRouteOverlay.drawRoute();
                    }
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }
        });
        search.calculateDriveRouteAsyn(query);// 异步路径规划模式(有回调)
    }


    /**
     * Polls the vehicle's last server point when device location is off. Flag 1 then draws the
     * pickup route from orderDetail; any other flag draws both trip routes from orderEntity when a
     * list is given. Errors are ignored, and the next tick tries again.
     */
    private void trackCarLocation(List<LatLonPoint> list, int flag, String carId) {
        requestDisposable = RxService.createApi(TradeOrderApi.class)
                .getVehicleLastPoint(carId)
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<CarLocationEntity>() {
                               @Override
                               public void accept(CarLocationEntity carLocationEntity) throws Exception {
                                   if (aMap == null) {
                                       aMap = mapView.getMap();
                                   }
                                   if (carMarkerOptions == null) {
                                       carMarkerOptions = new MarkerOptions()
                                               .icon(BitmapDescriptorFactory.fromView(getLayoutInflater().inflate(R.layout.layout_marker_location, null)));

                                   }
                                   // A server point with latitude 0 means no position yet, and
                                   // it is ignored.
                                   if (carLocationEntity.getLat() == 0) {
                                       // Nothing changes here, so the marker, the camera and the
                                       // routes keep their previous state.
                                       return;
                                   }
                                   // The server position replaces currentLatLng, so route drawing
                                   // and the recentre button start from it.
                                   currentLatLng = new LatLng(carLocationEntity.getLat(), carLocationEntity.getLng());
                                   if (currentLatLng.latitude != 0) {
                                       // Unlike the device path, the marker is created once and
                                       // afterwards only moved and rotated to the server's
                                       // azimuth.
                                       if (carMarker == null) {
                                           carMarker = aMap.addMarker(carMarkerOptions.position(currentLatLng));
                                           carMarker.setPosition(currentLatLng);
                                           carMarker.setClickable(false);
                                           carMarker.setRotateAngle(carLocationEntity.getAzimuth());
                                       } else {
                                           carMarker.setPosition(currentLatLng);
                                           carMarker.setRotateAngle(carLocationEntity.getAzimuth());
                                       }
                                   }
                                   // Both draw setups assign boundsBuilder before setting
                                   // needFitBounds, so the builder exists whenever this flag is
                                   // true.
                                   if (needFitBounds) {
                                       needFitBounds = false;
                                       boundsBuilder.include(new LatLng(currentLatLng.latitude, currentLatLng.longitude));
                                       aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 150));
                                   }
                                   if (flag == 1) {
                                       drawRouteToUnloading(null, orderDetail.getLoadingLat(), orderDetail.getLoadingLng());
                                   } else if (list != null) {
                                       drawRouteFromLoading(list, orderEntity.getLoadingLat(), orderEntity.getLoadingLng());
                                       drawRouteToUnloading(list, orderEntity.getUnloadingLat(), orderEntity.getUnloadingLng());
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {

                               }
                           }
                );
    }


    /**
     * Both location buttons recentre the map. Navigation targets the unloading address for a trip
     * and the loading address for a pickup, and does nothing before either order object exists.
     * Back calls finishAll from the base class and then closes this screen.
     */
    @OnClick({R.id.current_location, R.id.zoom_in, R.id.zoom_out, R.id.navigation, R.id.title_back, R.id.refresh_map, R.id.get_qrcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.current_location:
            case R.id.refresh_map:
                moveToCurrentLocation();
                break;
            case R.id.zoom_in:
                aMap.animateCamera(CameraUpdateFactory.zoomOut());
                break;
            case R.id.zoom_out:
                aMap.animateCamera(CameraUpdateFactory.zoomIn());
                break;
            case R.id.navigation:
                if (orderEntity != null) {
                    Poi end = new Poi(orderEntity.getUnloadAddress(), new LatLng(orderEntity.getUnloadingLat(), orderEntity.getUnloadingLng()), "");
                    AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(),
                            new AmapNaviParams(null, null, end, AmapNaviType.DRIVER, AmapPageType.NAVI), null);
                } else if (orderDetail != null) {
                    Poi end = new Poi(orderDetail.getLoadingAddress(), new LatLng(orderDetail.getLoadingLat(), orderDetail.getLoadingLng()), "");
                    AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(),
                            new AmapNaviParams(null, null, end, AmapNaviType.DRIVER, AmapPageType.NAVI), null);
                }
                break;
            case R.id.title_back:
                finishAll();
                finish();
                break;
            case R.id.get_qrcode:
                CaptureActivity.start(MapActivity.this, 1);
                break;
        }
    }

    /**
     * After the default back handling closes this screen, finishAll from the base class is also
     * called.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishAll();
    }

    /**
     * With a map and a position, it zooms to level 14, centres on the vehicle and redraws its
     * marker. With no position yet, it retries the cached fix and registers the listener again,
     * but only when locationReady is true.
     */
    private void moveToCurrentLocation() {
        if (aMap != null && currentLatLng != null) {
            // Zoom and centre are applied as two separate camera moves without animation, zoom
            // first.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLatLng));
            if (carMarkerOptions == null) {
                carMarkerOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromView(getLayoutInflater().inflate(R.layout.layout_marker_location, null)));
            }
            if (carMarker != null) {
                carMarker.remove();
            }
            carMarker = aMap.addMarker(carMarkerOptions.position(currentLatLng));
            carMarker.setPosition(currentLatLng);
        } else {
            if (locationReady) {
                //持续刷新自己的位置
                locationUtil = LocationUtil.getInstance(getApplicationContext());
                if (locationUtil.getLocation() != null && locationUtil.getLocation().getLongitude() != 0) {
                    currentLatLng = new LatLng(locationUtil.getLocation().getLatitude(), locationUtil.getLocation().getLongitude());
                }
                checkUpdate();
                locationUtil.setOnLocationChangedListener(locationListener);
            }
        }
    }

    /**
     * Removes the start and end markers and both routes, then rebuilds the vehicle marker options.
     * If a position is known, it redraws the vehicle marker at z-index 100, which needs aMap to be
     * set.
     */
    private void clearOverlays() {
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        if (toLoadingRouteOverlay != null) {
            toLoadingRouteOverlay.clear();
        }
        if (toUnloadingRouteOverlay != null) {
            toUnloadingRouteOverlay.clear();
        }
        carMarkerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromView(getLayoutInflater().inflate(R.layout.layout_marker_location, null)));
        if (currentLatLng != null) {
            if (carMarker != null) {
                carMarker.remove();
            }
            carMarker = aMap.addMarker(carMarkerOptions.position(new LatLng(currentLatLng.latitude, currentLatLng.longitude)));
            carMarker.setZIndex(100);
        }

    }

    /**
     * The entity extra makes loadOrderData take the trip path.
     */
    public static void startWithOrder(Context context, OrderEntity orderEntity) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra("order_detail", orderEntity);
        context.startActivity(intent);
    }

    /**
     * Passing only an id makes loadOrderData take the pickup path, which fetches the detail first.
     */
    public static void startWithOrderId(Context context, String orderId) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view saves its own state in the same bundle that the activity saves.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Stops the map, the tracked requests and the timer, then unregisters the listener. Setting
     * the field to null lets checkUpdate build a new one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (orderDisposable != null) {
            orderDisposable.dispose();
        }
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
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


}
