/*
 * Shows the track of a finished transport order, using the order passed in the launching intent to
 * fill the header text, a bottom-sheet list of track dots and the map. onCreate binds the views,
 * asks for permissions and calls checkUpdate. checkUpdate wires the list and listeners and, when
 * an order is present, runs showOrderInfo, which calls loadTrackData. The track request's result
 * feeds showTrackOnMap, which drops markers, fits the camera through buildBounds and asks
 * searchDriveRoute for a driving route drawn through the recorded points. The map handle aMap is
 * fetched lazily from mapView wherever it is first needed, and MapView receives the activity's
 * lifecycle calls.
 */
package com.ralmelin.carowner.route.ordermanager;

import android.Manifest;
import android.content.Context;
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
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.entity.TrackDotEntity;
import com.ralmelin.carowner.entity.TrackEntity;
import com.ralmelin.carowner.https.api.OrderQueryApi;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.response.RouteOrderEntity;
import com.ralmelin.carowner.module.ordermanager.activity.TrackAdapter;
import com.ralmelin.carowner.overlay.RouteOverlay;
import com.ralmelin.carowner.utils.ScreenUtil;
import com.ralmelin.carowner.view.MyRelLayout;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yinglan.scrolllayout.ScrollLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Description 轨迹查询
 */

public class LookTrackActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.text_foot)
    TextView textFoot;
    @BindView(R.id.transport_status)
    TextView transportStatus;
    @BindView(R.id.car_plate_no)
    TextView carPlateNo;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.service_phone)
    TextView servicePhone;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.scrollView)
    ScrollLayout scrollView;
    @BindView(R.id.my_relayout)
    MyRelLayout myRelayout;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;

    /**
     * Map handle, taken from mapView by whichever of loadTrackData, showTrackOnMap or onResume
     * runs first; each of them null-checks it before use.
     */
    private AMap aMap;

    private Disposable permissionDisposable;

    private RouteOrderEntity routeOrder;
    private TrackAdapter trackAdapter;
    private Disposable trackDisposable;
    /**
     * Backing list handed to trackAdapter; showOrderInfo and the track callback change it in place
     * and then notify the adapter.
     */
    private List<TrackDotEntity> trackDots = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track);
        ButterKnife.bind(this);

        // MapView needs the activity's saved state passed on here before it is used; onResume,
        // onPause, onSaveInstanceState and onDestroy pass on the remaining lifecycle calls.
        mapView.onCreate(savedInstanceState);

        myRelayout.setScrollView(scrollView);
        titleContext.setText(getString(R.string.order_track));
        // A refusal of any requested permission finishes the activity; see requestPermissions.
        requestPermissions();

        checkUpdate();
    }

    @SuppressWarnings("unchecked")
    private void checkUpdate() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        trackAdapter = new TrackAdapter(this, trackDots);
        recyclerView.setAdapter(trackAdapter);

        // The key must match the one written by start(); without an order nothing is loaded and
        // the list stays empty.
        routeOrder = (RouteOrderEntity) getIntent().getParcelableExtra("order_detail");
        if (null != routeOrder) {
            showOrderInfo();
        }

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        servicePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_DIAL,
                        Uri.parse(getString(R.string.intent_phone_no))));
            }
        });

        scrollView.setMinOffset(0);
        // Exit offset of 50 dp, converted to pixels for the current screen density.
        scrollView.setExitOffset(ScreenUtil.dip2px(LookTrackActivity.this, 50f));
        scrollView.setIsSupportExit(false);
        scrollView.setAllowHorizontalScroll(true);
        scrollView.setOnScrollChangedListener(scrollListener);
        // The sheet background starts fully transparent; once the sheet scrolls, scrollListener
        // sets its alpha from the scroll progress.
        scrollView.getBackground().setAlpha(0);
        scrollView.setToOpen();
    }


    private void showOrderInfo() {
        transportStatus.setText(getString(R.string.have_finish));

        // The list is built in this order: sign-time entry first, unload-time entry second, then
        // loadTrackData's callback appends the sorted server points and finally the load-time
        // entry; the second constructor argument is passed to TrackDotEntity as is.
        trackDots.clear();
        trackDots.add(new TrackDotEntity(routeOrder.getRealSignTime(), 3));
        trackDots.add(new TrackDotEntity(routeOrder.getRealUnloadTime(), 2));

        loadTrackData();
        carPlateNo.setText(routeOrder.getVehicleNo());
        orderNo.setText(routeOrder.getUseCarNo());
        tvOrderNo.setText(getString(R.string.use_car_no));

    }

    @SuppressWarnings("unchecked")
    private void loadTrackData() {
        // Fetches the trajectory for the order id; on success the ways go to the map and the
        // points go to the list.
        trackDisposable = RxService.createApi(OrderQueryApi.class).listTrajectoryPoint(routeOrder.getId())
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        TrackEntity trackEntity = (TrackEntity) o;
                        showTrackOnMap(trackEntity.getWays(), routeOrder);
                        ArrayList<TrackDotEntity> mtrackDots = trackEntity.getPoint();
                        if (null != mtrackDots) {
                            // Sorts by TrackDotEntity's natural ordering before appending, so the
                            // order the server returns does not affect the list.
                            Collections.sort(mtrackDots);//排序
                            trackDots.addAll(mtrackDots);
                            // The load-time entry is appended only when points came back; with a
                            // null point list, the list keeps just the two entries from
                            // showOrderInfo.
                            trackDots.add(new TrackDotEntity(routeOrder.getRealLoadTime(), 1));
                            trackAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request leaves the list with the entries from showOrderInfo.
                    }
                });

        // Start and end markers are placed right away, whatever the request's outcome; the same
        // options object is then given the end icon and the unloading position for the second
        // marker.
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.mipmap.start_logo)));
        markerOption.position(new LatLng(routeOrder.getLoadingLat(), routeOrder.getLoadingLng()));
        if (null == aMap) {
            aMap = mapView.getMap();
        }
        aMap.addMarker(markerOption);

        markerOption.icon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.mipmap.end_logo)));
        markerOption.position(new LatLng(routeOrder.getUnloadingLat(), routeOrder.getUnloadingLng()));
        aMap.addMarker(markerOption);
    }

    /**
     * Gathers the loading point, every track dot with a non-zero latitude and the unloading point
     * into latLngs for the camera bounds; only the kept dots become route waypoints.
     */
    private void showTrackOnMap(ArrayList<TrackDotEntity> dotEntities, RouteOrderEntity routeOrder) {
        if (null == aMap) {
            aMap = mapView.getMap();
        }

        List<LatLng> latLngs = new ArrayList<>();
        List<LatLonPoint> latLonPoints = new ArrayList<>();

        latLngs.add(new LatLng(routeOrder.getLoadingLat(), routeOrder.getLoadingLng()));
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.mipmap.track_logo)));
        if (null != dotEntities) {
            for (TrackDotEntity entity : dotEntities) {
                // Dots with latitude 0 are skipped entirely: they get no marker, add nothing to
                // the bounds and are not used as waypoints.
                if (entity.getLat() != 0) {
                    LatLng latLng = new LatLng(entity.getLat(), entity.getLng());
                    markerOption.position(latLng);
                    aMap.addMarker(markerOption);
                    latLngs.add(latLng);

                    latLonPoints.add(new LatLonPoint(entity.getLat(), entity.getLng()));
                }
            }
        }
        latLngs.add(new LatLng(routeOrder.getUnloadingLat(), routeOrder.getUnloadingLng()));

        // Fits all collected points with 120 padding; buildBounds adds the loading and unloading
        // points a second time, which leaves the bounding box unchanged.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(buildBounds(latLngs), 120));
        searchDriveRoute(latLonPoints);
    }

    private void searchDriveRoute(List<LatLonPoint> keyPoints) {

        // The route runs from the loading point to the unloading point and passes through the kept
        // track dots in the order the server returned them.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(routeOrder.getLoadingLat(), routeOrder.getLoadingLng()),
                new LatLonPoint(routeOrder.getUnloadingLat(), routeOrder.getUnloadingLng()));
        // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                0, keyPoints, null, "");

        RouteSearch routeSearch = new RouteSearch(LookTrackActivity.this);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
                // Only the first returned path is drawn; a null result, a null path list or an
                // empty path list draws nothing.
                if (null != driveRouteResult && null != driveRouteResult.getPaths()
                        && driveRouteResult.getPaths().size() > 0) {
                    DrivePath drivePath = driveRouteResult.getPaths().get(0);
                    RouteOverlay routeOverlay = new RouteOverlay(getApplicationContext(), aMap, drivePath, false);
                    // The overlay's own markers are hidden, so the map keeps only the markers
                    // already placed by loadTrackData and showTrackOnMap.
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
        routeSearch.calculateDriveRouteAsyn(query);

    }

    /**
     * 权限
     */
    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Each permission is reported separately; a refusal of either CALL_PHONE or CAMERA
        // finishes the activity, whether or not a rationale would be shown.
        permissionDisposable = rxPermissions
                .requestEach(Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handlePermission((Permission) o);
                    }

                    public void handlePermission(Permission permission) throws Exception {
                        if (!permission.granted) {
                            if (permission.shouldShowRequestPermissionRationale) {
                                finish();
                            } else {
                                finish();
                            }
                        }
                    }

                });
    }

    /**
     * Needs routeOrder to be set, because the loading and unloading points are always included
     * alongside the given points; with an empty list the bounds span just those two points.
     */
    protected LatLngBounds buildBounds(List<LatLng> ps) {

        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(new LatLng(routeOrder.getLoadingLat(), routeOrder.getLoadingLng()));
        builder.include(new LatLng(routeOrder.getUnloadingLat(), routeOrder.getUnloadingLng()));
        for (LatLng p : ps) {
            builder.include(new LatLng(p.latitude, p.longitude));
        }
        return builder.build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        if (null == aMap) {
            aMap = mapView.getMap();
        }
        // Rotation gestures are switched off again on every resume.
        aMap.getUiSettings().setRotateGesturesEnabled(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Disposing the subscriptions keeps the permission and track callbacks from running after
        // the activity is destroyed.
        if (null != permissionDisposable) {
            permissionDisposable.dispose();
        }

        if (null != trackDisposable) {
            trackDisposable.dispose();
        }
    }

    public static void start(Context context, RouteOrderEntity routeOrder) {
        Intent intent = new Intent(context, LookTrackActivity.class);
        // Stored under the same key that checkUpdate reads back.
        intent.putExtra("order_detail", routeOrder);
        context.startActivity(intent);
    }

    private ScrollLayout.OnScrollChangedListener scrollListener = new ScrollLayout.OnScrollChangedListener() {
        @Override
        public void onChildScroll(int currentY) {
        }

        @Override
        public void onScrollFinished(ScrollLayout.Status status) {
        }

        @Override
        public void onScrollProgressChanged(float percent) {
            // A negative percent leaves the alpha unchanged; otherwise alpha is 255 minus the
            // clamped value of percent times 255. For example, 0.4 gives 102 and alpha 153, 0
            // gives 255 (opaque), and 1.5 is clamped to 255, giving alpha 0.
            if (percent >= 0) {
                float tempf = percent * 255;
                if (tempf > 255) {
                    tempf = 255;
                } else if (tempf < 0) {
                    tempf = 0;
                }
                scrollView.getBackground().setAlpha(255 - (int) tempf);
            }
        }
    };
}
