/*
 * Shows one order's transport on an AMap map, with a bottom sheet listing timeline dots, using the
 * OrderDetail passed in the launching intent. The order's status string picks the mode. Status
 * "10" starts a poll that, every 30 seconds, fetches trajectory points, refreshes the dot list,
 * places a truck marker at the vehicle's last reported point and re-plans two driving routes split
 * at it. Statuses "20", "30", "40" and "70" seed the list with fixed dots, then load the
 * trajectory once and draw markers and a single planned route. The dot list, trajectory points,
 * map and route overlays are fields shared by the network and route-search callbacks, and the
 * MapView lifecycle is forwarded from the activity.
 */
package com.ralmelin.carowner.module.ordermanager.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.overlay.RouteOverlay;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.entity.CarLocationEntity;
import com.ralmelin.carowner.entity.OrderDetail;
import com.ralmelin.carowner.entity.TrackDotEntity;
import com.ralmelin.carowner.entity.TrackEntity;
import com.ralmelin.carowner.https.api.OrderQueryApi;
import com.ralmelin.carowner.https.api.TradeOrderApi;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.utils.ScreenUtil;
import com.ralmelin.carowner.view.MyRelLayout;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yinglan.scrolllayout.ScrollLayout;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TrackActivity extends BaseActivity {
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.text_foot)
    TextView textFoot;
    @BindView(R.id.car_plate_no)
    TextView carPlateNo;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.transport_status)
    TextView transportStatus;
    @BindView(R.id.service_phone)
    TextView servicePhone;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.scrollView)
    ScrollLayout scrollView;
    @BindView(R.id.my_relayout)
    MyRelLayout myRelayout;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;


    /**
     * Holds the permission request subscription at first, then is reassigned by each vehicle
     * location request; onDestroy disposes whichever one it holds at that moment.
     */
    private Disposable locationDisposable;
    /**
     * Trajectory request subscription; in polling mode it is reassigned on every tick.
     */
    private Disposable trackDisposable;
    /**
     * Interval subscription that drives polling; it is set only for status "10".
     */
    private Disposable pollDisposable;
    /**
     * Truck marker options and marker are created on the first location with a non-zero latitude,
     * and later polls move that same marker.
     */
    private MarkerOptions truckMarkerOptions;
    private Marker truckMarker;

    private OrderDetail orderDetail;
    private TrackAdapter adapter;

    /**
     * Obtained lazily from mapView; several methods check for null and fetch it, so any of them
     * may be the first to run.
     */
    private AMap aMap;
    /**
     * Planned car-to-unloading and loading-to-car route overlays; each is cleared before it is
     * replaced, so repeated polls do not stack routes.
     */
    private RouteOverlay unloadingRoute;
    private RouteOverlay loadingRoute;

    /**
     * Trajectory points from the latest poll that had ways, used as waypoints for the
     * loading-to-car route search.
     */
    private List<LatLonPoint> trackPoints = new ArrayList<>();
    /**
     * Backing list shared with the adapter; every change to it is followed by
     * adapter.notifyDataSetChanged.
     */
    private List<TrackDotEntity> trackDots = new ArrayList<>();
    /**
     * Becomes false after the first poll response fits the camera, so later polls leave the user's
     * pan and zoom alone.
     */
    private boolean fitCamera = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track);
        // Binding must come before mapView.onCreate, because mapView is null until ButterKnife
        // fills it.
        ButterKnife.bind(this);
        // The MapView has to receive onCreate with the saved state before getMap is used by later
        // calls.
        mapView.onCreate(savedInstanceState);

        myRelayout.setScrollView(scrollView);
        titleContext.setText(getString(R.string.order_track));
        // A denial of either permission finishes the activity from the permission callback.
        requestPermissions();
        setupViews();
    }

    private void setupViews() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter is given the trackDots field itself, so later clear and add calls on that
        // field change what it shows once notified.
        adapter = new TrackAdapter(TrackActivity.this, trackDots);

        // The adapter is attached before showOrderStatus runs, because the callbacks started there
        // call adapter.notifyDataSetChanged.
        recyclerView.setAdapter(adapter);
        //如果获取到上一个页面传过来的数据就填入视图
        orderDetail = getIntent().getParcelableExtra("order_detail");
        // Without an order extra nothing is loaded, and only the back and phone buttons do
        // anything.
        if (null != orderDetail) {
            showOrderStatus();
        }

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackActivity.this.finish();
            }
        });
        servicePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number from the string resource filled in;
                // it does not place the call.
                TrackActivity.this.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(TrackActivity.this.getString(R.string.intent_phone_no))));
            }
        });
        scrollView.setMinOffset(0);
        // The exit offset of 50dp is converted to pixels for the screen density.
        scrollView.setExitOffset(ScreenUtil.dip2px(this, 50));
        scrollView.setIsSupportExit(false);
        scrollView.setAllowHorizontalScroll(true);
        scrollView.setOnScrollChangedListener(scrollListener);
        // The sheet starts with background alpha 0 until scrollListener sets it from the scroll
        // progress.
        scrollView.getBackground().setAlpha(0);
        scrollView.setToOpen();
    }

    private void showOrderStatus() {
        //根据不同状态显示不同视图
        switch (orderDetail.getStatus()) {
            case "10":
                transportStatus.setText(getString(R.string.transporting));
                startTracking(orderDetail);
                break;
            case "20":
            case "40":
                transportStatus.setText(getString(R.string.waitting_receive));
                trackDots.clear();
                // Statuses "20" and "40" share one seed dot built from the unloading time with
                // kind 2; loadTrack appends the sorted trajectory dots and the loading dot after
                // it.
                trackDots.add(new TrackDotEntity(orderDetail.getUnloadingTime(), 2));
                loadTrack();
                break;
            case "30":
                transportStatus.setText(getString(R.string.have_finish));
                trackDots.clear();
                // The signing-time dot (kind 3) and then the unloading-time dot (kind 2) stay at
                // the top of the list, because loadTrack only appends after them.
                trackDots.add(new TrackDotEntity(orderDetail.getSigningTime(), 3));
                trackDots.add(new TrackDotEntity(orderDetail.getUnloadingTime(), 2));
                loadTrack();
                break;

            case "70":
                //已取消
                transportStatus.setText(getString(R.string.have_cancel));
                trackDots.clear();
                trackDots.add(new TrackDotEntity(orderDetail.getCancelTime(), 4));
                loadTrack();
                break;

            default:
                break;

        }
        // Filled for every status, including unhandled ones.
        carPlateNo.setText(orderDetail.getVehicleNo());
        orderNo.setText(orderDetail.getOrderNo());
    }

    /**
     * Adds the start and end markers once, then polls the trajectory; the order parameter is
     * captured by the callbacks, so every tick queries the same order id.
     */
    private void startTracking(OrderDetail order) {
        // One options object is reused: the start marker is added at the loading point, then icon
        // and position are switched to the unloading point for the end marker.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.mipmap.start_logo)));
        markerOptions.position(new LatLng(order.getLoadingLat(), order.getLoadingLng()));
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.addMarker(markerOptions);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.mipmap.end_logo)));
        markerOptions.position(new LatLng(order.getUnloadingLat(), order.getUnloadingLng()));
        aMap.addMarker(markerOptions);
        //轮询, 每30秒刷一次
        pollDisposable = Flowable.intervalRange(0L, 100000L, 0L, 30L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    // Runs on the main thread for each tick of intervalRange(0, 100000, 0, 30 s):
                    // the first tick fires at once and later ones every 30 seconds, up to 100000
                    // ticks (3,000,000 s, about 34.7 days) unless disposed.
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Each tick starts a new trajectory request and overwrites trackDisposable
                        // with it.
                        trackDisposable = RxService.createApi(OrderQueryApi.class)
                                .listTrajectoryPoint(order.getId())
                                .compose(RxHelper.<TrackEntity>handleResult())
                                .subscribe(new Consumer<TrackEntity>() {
                                    @Override
                                    public void accept(TrackEntity trackEntity) throws Exception {
                                        // The bounds start empty, then take the trajectory points
                                        // below and, on the first response only, the loading and
                                        // unloading points.
                                        LatLngBounds.Builder builder= LatLngBounds.builder();
                                        // A null point list leaves the previously shown dots
                                        // unchanged.
                                        if(null!=trackEntity.getPoint()) {
                                            trackDots.clear();
                                            trackDots.addAll(trackEntity.getPoint());
                                            // Sorting uses TrackDotEntity's own ordering; the
                                            // loading dot is appended after the sort, so in this
                                            // path it always ends the list.
                                            Collections.sort(trackDots);
                                            TrackDotEntity loading = new TrackDotEntity(order.getLoadingTime(), 1);
                                            trackDots.add(loading);
                                            adapter.notifyDataSetChanged();
                                        }
                                        // trackPoints is cleared only when ways is present, so a
                                        // response without ways keeps the previous waypoints for
                                        // the route search.
                                        if(null!=trackEntity.getWays()){
                                            Iterator<TrackDotEntity> iterator=trackEntity.getWays().iterator();
                                            trackPoints.clear();
                                            while (iterator.hasNext()){
                                                TrackDotEntity entity=iterator.next();
                                                trackPoints.add(new LatLonPoint(entity.getLat(),entity.getLng()));
                                                builder.include(new LatLng(entity.getLat(),entity.getLng()));
                                            }
                                        }
                                        // Padding of 120 px keeps the outermost points off the map
                                        // edge.
                                        if(fitCamera) {
                                            builder.include(new LatLng(order.getLoadingLat(), order.getLoadingLng()));
                                            builder.include(new LatLng(order.getUnloadingLat(), order.getUnloadingLng()));
                                            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 120));
                                            fitCamera = false;
                                        }
                                        // The car location is fetched after trackPoints has been
                                        // refreshed, so the loading-to-car route uses this tick's
                                        // waypoints.
                                        loadCarLocation();
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {

                                    }
                                });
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
     * Fetches the vehicle's last point by the order's vehicle id, creates or moves the truck
     * marker, then re-plans the two routes split at the car's position.
     */
    private void loadCarLocation() {
        locationDisposable = RxService.createApi(TradeOrderApi.class)
                .getVehicleLastPoint(orderDetail.getVehicleId())
                .compose(RxHelper.<CarLocationEntity>handleResult())
                .subscribe(new Consumer<CarLocationEntity>() {
                    @Override
                    public void accept(CarLocationEntity trackEntity) throws Exception {
                        if (aMap == null) {
                            aMap = mapView.getMap();
                        }
                        // The options are built once, and the marker is created from them on the
                        // first valid location.
                        if (truckMarkerOptions == null) {
                            truckMarkerOptions = new MarkerOptions().icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.truck_map));
                        }
                        LatLng latlng = new LatLng(trackEntity.getLat(), trackEntity.getLng());

                        // A latitude of exactly 0 skips the marker update; the route searches
                        // below still run.
                        if (latlng.latitude != 0) {
                            // The first valid location creates a non-clickable marker rotated by
                            // the reported azimuth; later ones only move and rotate it.
                            if (truckMarker == null) {
                                truckMarker = aMap.addMarker(truckMarkerOptions.position(latlng));
                                truckMarker.setPosition(latlng);
                                truckMarker.setClickable(false);
                                truckMarker.setRotateAngle(trackEntity.getAzimuth());
                            } else {
                                truckMarker.setPosition(latlng);
                                truckMarker.setRotateAngle(trackEntity.getAzimuth());
                            }

                        }
                        // Loading point to car, routed through the polled trajectory points as
                        // waypoints; the result replaces loadingRoute.
                        RouteSearch.FromAndTo startToCar = new RouteSearch.FromAndTo(
                                new LatLonPoint(orderDetail.getLoadingLat(), orderDetail.getLoadingLng()),
                                new LatLonPoint(latlng.latitude, latlng.longitude));
                        searchTrackRoute(startToCar,trackPoints);
                        // Car to unloading point with no waypoints; the result replaces
                        // unloadingRoute.
                        RouteSearch.FromAndTo carToDrop = new RouteSearch.FromAndTo(
                                new LatLonPoint(latlng.latitude, latlng.longitude),
                                new LatLonPoint(orderDetail.getUnloadingLat(), orderDetail.getUnloadingLng()));
                        searchDriveRoute(carToDrop);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * One-off trajectory load for the non-polling statuses: it draws the waypoints and one route,
     * then appends the sorted trajectory dots and a loading-time dot after the seed dots already
     * in trackDots.
     */
    private void loadTrack() {
        trackDisposable = RxService.createApi(OrderQueryApi.class)
                .listTrajectoryPoint(orderDetail.getId())
                .compose(RxHelper.<TrackEntity>handleResult())
                .subscribe(new Consumer<TrackEntity>() {
                    @Override
                    public void accept(TrackEntity trackEntity) throws Exception {
                        //画轨迹
                        drawTrack(trackEntity.getWays(), orderDetail);
                        // Unlike the polling path, trackDots is not cleared here, so the seed dots
                        // added by showOrderStatus stay first.
                        ArrayList<TrackDotEntity> points = trackEntity.getPoint();
                        if (null != points) {
                            Collections.sort(points);
                            trackDots.addAll(points);
                            TrackDotEntity loading = new TrackDotEntity(orderDetail.getLoadingTime(), 1);
                            trackDots.add(loading);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
        // The start and end markers are added right after the request is started, reusing one
        // options object as startTracking does.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.mipmap.start_logo)));
        markerOptions.position(new LatLng(orderDetail.getLoadingLat(), orderDetail.getLoadingLng()));
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.addMarker(markerOptions);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.mipmap.end_logo)));
        markerOptions.position(new LatLng(orderDetail.getUnloadingLat(), orderDetail.getUnloadingLng()));
        aMap.addMarker(markerOptions);
    }

    /**
     * Adds a marker for each trajectory point whose latitude is non-zero, fits the camera to them
     * and both ends, and plans one route through them. Example: ways with latitudes 30.1, 0 and
     * 30.2 give two markers and two waypoints, and latLngList holds the loading point, those two
     * points and the unloading point.
     */
    private void drawTrack(ArrayList<TrackDotEntity> trackDotEntities, OrderDetail entity) {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        List<LatLng> latLngList = new ArrayList<>();
        List<LatLonPoint> pointList = new ArrayList<>();
        latLngList.add(new LatLng(entity.getLoadingLat(), entity.getLoadingLng()));  /* 起点 */

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.mipmap.track_logo)));
        if (null != trackDotEntities) {

            for (TrackDotEntity point : trackDotEntities) {
                if (point.getLat() != 0) {
                    LatLng g_point = new LatLng(point.getLat(), point.getLng());
                    markerOptions.position(g_point);
                    aMap.addMarker(markerOptions);   //给地图添加标点

                    latLngList.add(g_point);    //给集合添加数据,准备生成bounds
                    pointList.add(new LatLonPoint(point.getLat(), point.getLng()));
                }
            }
        }
        latLngList.add(new LatLng(entity.getUnloadingLat(), entity.getUnloadingLng())); /* 终点 */
        // buildBounds adds both ends again; including a point twice does not change the bounds.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(buildBounds(latLngList), 120));
        searchRoute(pointList);

    }

    /**
     * Requests a default driving route from the loading point to the unloading point through the
     * given waypoints, and draws the first path found.
     */
    private void searchRoute(List<LatLonPoint> pointList) {
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(orderDetail.getLoadingLat(), orderDetail.getLoadingLng()),
                new LatLonPoint(orderDetail.getUnloadingLat(), orderDetail.getUnloadingLng()));
        RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo,
                RouteSearch.DrivingDefault, pointList, null, "");
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
                // A null result, a null path list or an empty path list draws nothing; otherwise
                // only path 0 is used.
                if (null != driveRouteResult && null != driveRouteResult.getPaths()) {
                    if (driveRouteResult.getPaths().size() > 0) {
                        final DrivePath drivePath = driveRouteResult.getPaths()
                                .get(0);
                        RouteOverlay drivingRouteOverlay = new RouteOverlay(
                                getApplicationContext(), aMap, drivePath,
                                false);
                        drivingRouteOverlay.setVisible2(false);
                        drivingRouteOverlay.drawRoute();

                    }
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult,
                                            int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult,
                                            int i) {

            }
        });
        // The search is asynchronous, and its result arrives in onDriveRouteSearched.
        routeSearch.calculateDriveRouteAsyn(driveRouteQuery);
    }
    /**
     * Plans a default driving route for the given from/to pair through pointList and keeps the
     * drawn overlay as loadingRoute.
     */
    private void searchTrackRoute(RouteSearch.FromAndTo fromAndTo ,List<LatLonPoint> pointList) {
        RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo,
                RouteSearch.DrivingDefault, pointList, null, "");
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
                if (null != driveRouteResult && null != driveRouteResult.getPaths()) {
                    if (driveRouteResult.getPaths().size() > 0) {
                        final DrivePath drivePath = driveRouteResult.getPaths()
                                .get(0);
                        // Clearing the previous overlay first leaves one loading-to-car route on
                        // the map after each poll.
                        if(loadingRoute!=null){
                            loadingRoute.clear();
                        }
                        loadingRoute = new RouteOverlay(
                                getApplicationContext(), aMap, drivePath,
                                false);
                        loadingRoute.setVisible2(false);
                        loadingRoute.drawRoute();

                    }
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult,
                                            int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult,
                                            int i) {

            }
        });
        routeSearch.calculateDriveRouteAsyn(driveRouteQuery);
    }

    /**
     * Works like searchTrackRoute but with no waypoints, and stores its overlay as unloadingRoute;
     * it builds that overlay with the flag set to true where the loading route uses false.
     */
    private void searchDriveRoute(RouteSearch.FromAndTo fromAndTo) {
        RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo,
                RouteSearch.DrivingDefault, null, null, "");
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
                if (null != driveRouteResult && null != driveRouteResult.getPaths()) {
                    if (driveRouteResult.getPaths().size() > 0) {
                        final DrivePath drivePath = driveRouteResult.getPaths()
                                .get(0);
                        // Clearing the previous overlay first leaves one car-to-unloading route on
                        // the map after each poll.
                        if (unloadingRoute != null) {
                            unloadingRoute.clear();
                        }
                        unloadingRoute = new RouteOverlay(
                                getApplicationContext(), aMap, drivePath,
                                true);
                        unloadingRoute.setVisible2(false);
                        unloadingRoute.drawRoute();

                    }
                }

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult,
                                            int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult,
                                            int i) {

            }
        });
        routeSearch.calculateDriveRouteAsyn(driveRouteQuery);
    }




    //去轨迹跟踪页面
    public static void start(Activity activity, OrderDetail order) {
        // Puts the order under "order_detail", the key setupViews reads with getParcelableExtra.
        Intent intent = new Intent(activity, TrackActivity.class);
        intent.putExtra("order_detail", order);
        activity.startActivity(intent);
    }

    //请求拨打电话和相机权限
    private void requestPermissions() {
        // Requests CALL_PHONE and CAMERA and receives one Permission per name; any denial finishes
        // the activity, whether or not the rationale would be shown. The subscription is stored in
        // locationDisposable, which loadCarLocation later overwrites.
        locationDisposable = new RxPermissions(this)
                .requestEach(Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (!permission.granted) {
                            if (permission.shouldShowRequestPermissionRationale) {
                                //用户之前已拒绝，但未选择 “不再提示”
                                finish();
                            } else {
                                // 用户选择了“不再提示”
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * Always includes the loading and unloading points, so build has at least two points even for
     * an empty list.
     */
    protected LatLngBounds buildBounds(List<LatLng> latLngList) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(new LatLng(orderDetail.getLoadingLat(), orderDetail.getLoadingLng()));
        builder.include(new LatLng(orderDetail.getUnloadingLat(), orderDetail.getUnloadingLng()));
        for (LatLng latLng : latLngList) {
            builder.include(new LatLng(latLng.latitude, latLng.longitude));
        }
        return builder.build();
    }


    /*
   * 监听滑动变化
   * */
    private ScrollLayout.OnScrollChangedListener scrollListener = new ScrollLayout.OnScrollChangedListener() {
        @Override
        public void onChildScroll(int currentY) {
        }

        // Sets the background alpha to 255 minus progress×255, clamped to 0..255. For example,
        // progress 0.4 gives 102 and alpha 153, and progress 1 or more gives alpha 0. Negative
        // progress is ignored and leaves the previous alpha.
        @Override
        public void onScrollProgressChanged(float progress) {
            if (progress >= 0) {
                float result = progress * 255;
                if (result > 255)
                    result = 255;
                else if (result < 0)
                    result = 0;
                scrollView.getBackground().setAlpha(255 - (int) result);
            }
        }

        @Override
        public void onScrollFinished(ScrollLayout.Status currentStatus) {
        }
    };

    /**
     * Forwards resume to the MapView and turns off rotate gestures on every resume; aMap is
     * fetched here if no earlier call has set it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        com.amap.api.maps.UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);


    }

    @Override
    protected void onPause() {
        // The MapView has to see pause, save and destroy together with the activity.
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    /**
     * Destroys the map first, then disposes the poll, which stops new ticks, and whichever request
     * subscriptions the two other fields hold.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (null != locationDisposable) {
            locationDisposable.dispose();
        }
        if (null != trackDisposable) {
            trackDisposable.dispose();
        }
        if (null != pollDisposable) {
            pollDisposable.dispose();
        }
    }
}
