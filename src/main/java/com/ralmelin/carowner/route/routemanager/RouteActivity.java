/*
 * Shows one published vehicle route whose id arrives in the intent, with a map of the device's
 * current position behind a scrollable sheet of order tabs. onCreate binds views and starts the
 * route request; onResume sets up the map and location updates, and each location fix places a
 * marker whose info-window text reflects the route's status. Status changes go through confirm
 * dialogs to changeRouteStatus, whose server reply updates the shared routeStatus, routeEntity,
 * marker snippet and button labels. EventBus events can lock the sheet's scrolling or close this
 * screen for the shown route, and backToHome reads the return type saved by launchWithRouteId.
 */
package com.ralmelin.carowner.route.routemanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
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
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.flyco.tablayout.SlidingTabLayout;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.event.TwoStrings;
import com.ralmelin.carowner.event.IntValue;
import com.ralmelin.carowner.dialog.ConfirmDialog;
import com.ralmelin.carowner.https.api.RouteApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.ChangeRouteParams;
import com.ralmelin.carowner.https.model.request.PublicRouteParams;
import com.ralmelin.carowner.https.model.response.RouteEntity;
import com.ralmelin.carowner.module.home.HomeActivity;
import com.ralmelin.carowner.route.ordermanager.CanceledRouteActivity;
import com.ralmelin.carowner.route.ordermanager.CarDetailActivity;
import com.ralmelin.carowner.route.ordermanager.adapter.MarkerInfoWindowAdapter;
import com.ralmelin.carowner.route.ordermanager.adapter.RouteOrderPagerAdapter;
import com.ralmelin.carowner.route.releasetrip.PublicRouteActivity;
import com.ralmelin.carowner.utils.LocationUtil;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;
import com.yinglan.scrolllayout.ScrollLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Route state is split across routeEntity, routeStatus, routeId and markerSnippet; showRoute fills
 * all four from the server reply, and changeRouteStatus keeps routeStatus, routeEntity and
 * markerSnippet in step after each status change.
 */
public class RouteActivity extends AppCompatActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView title;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.iv_map)
    ImageView ivMap;
    @BindView(R.id.layout_car_info)
    LinearLayout layoutCarInfo;
    @BindView(R.id.change_route)
    TextView changeRoute;
    @BindView(R.id.iv_change_route)
    ImageView ivChangeRoute;
    @BindView(R.id.layout_tab)
    SlidingTabLayout layoutTab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.root)
    FrameLayout root;
    @BindView(R.id.route_detail2)
    TextView routeDetail2;
    @BindView(R.id.tv_show_map)
    TextView tvShowMap;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.route_address)
    TextView routeAddress;
    @BindView(R.id.refresh_map)
    ImageView refreshMap;
    @BindView(R.id.route_time)
    TextView routeTime;
    @BindView(R.id.route_detail)
    TextView routeDetail;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_stop)
    TextView tvStop;
    @BindView(R.id.scroll_down_layout)
    ScrollLayout mScrollLayout;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.slipe_note)
    FrameLayout slipeNote;

    @BindView(R.id.tv_look_detail)
    TextView tvLookDetail;
    @BindView(R.id.map_view)
    MapView mapView;

    /**
     * Last resting state of the sheet, set only in onScrollFinished; it stays null until the first
     * scroll finishes, so the map toggle in onClick does nothing before then.
     */
    private ScrollLayout.Status scrollState;
    private RouteOrderPagerAdapter pagerAdapter;
    /**
     * Set only by showRoute after the route loads, so status requests and the cancel event check
     * see null or an empty value until then.
     */
    private String routeId;
    /**
     * Sheet scroll offset captured at the end of initView, used as the reference point for the
     * header fade in onScrollProgressChanged.
     */
    private int initialScrollY;
    /**
     * Mirrors the route's status; the stop button reads it to choose between a stop dialog (1) and
     * a resume dialog (2), and any other value makes that button do nothing.
     */
    private int routeStatus;
    private MarkerOptions markerOptions;
    private Marker marker;
    private RouteEntity routeEntity;
    private Disposable requestDisposable;
    /**
     * Info-window text kept apart from the marker because the route can load before the first
     * location fix creates the marker; the location listener applies it then.
     */
    private String markerSnippet;
    private MarkerInfoWindowAdapter infoWindowAdapter;
    private AMap aMap;
    private LocationUtil locationUtil;
    /**
     * True until the first usable location fix, so the camera is centered on the device only once
     * and later fixes do not pull the map back.
     */
    private boolean firstLocate = true;
    private AMapLocation currentLocation;
    /**
     * True only between onResume and onPause; the cancel event checks it so a paused screen does
     * not open another screen and finish itself.
     */
    private boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route);
        // Views must be bound before EventBus registration and initView, because events and the
        // scroll listener touch the bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The map view needs this lifecycle forwarding before use; onResume, onPause and onDestroy
        // forward the matching calls.
        mapView.onCreate(savedInstanceState);
        initView();
    }


    /**
     * Runs on every onResume, building a fresh location helper and info-window adapter, and
     * attaches the location listener that onPause later removes.
     */
    private void initMap() {
        locationUtil = new LocationUtil(this);
        // Seeds currentLocation so the recenter button can work before the listener delivers a
        // fix.
        currentLocation = locationUtil.getLocation();
        // The AMap instance is taken from the map view only once and reused across resumes.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        infoWindowAdapter = new MarkerInfoWindowAdapter(this);
        aMap.setInfoWindowAdapter(infoWindowAdapter);
        final UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);

        locationUtil.setOnLocationChangedListener(locationListener);
    }

    @Override
    public void onBackPressed() {
        backToHome();
    }

    /**
     * A single handler for all clickable views, dispatched by view id.
     */
    @OnClick({R.id.title_back, R.id.iv_map, R.id.tv_look_detail, R.id.tv_show_map, R.id.layout_car_info, R.id.refresh_map, R.id.route_detail, R.id.layout_content, R.id.route_detail2, R.id.tv_cancel, R.id.tv_stop, R.id.change_route, R.id.iv_change_route})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                backToHome();
                break;
            case R.id.change_route:
            case R.id.iv_change_route:
                // Editing needs the loaded route to copy its fields, so the click is ignored until
                // the route request has succeeded.
                if (routeEntity != null) {
                    openPublishRoute();
                }
                break;
            case R.id.iv_map:
            case R.id.tv_show_map:
                // Toggles the sheet: from opened or closed it exits to reveal the map, and from
                // exit it opens again; onScrollFinished then swaps the icon and label.
                if (ScrollLayout.Status.OPENED.equals(scrollState) || ScrollLayout.Status.CLOSED.equals(scrollState)) {
                    mScrollLayout.scrollToExit();
                } else if (ScrollLayout.Status.EXIT.equals(scrollState)) {
                    mScrollLayout.scrollToOpen();
                }
                break;
            case R.id.layout_car_info:
            case R.id.tv_look_detail:
                // Car number and type are read back from the text views that showRoute filled, so
                // before the route loads these are the layout's initial texts.
                CarDetailActivity.start(RouteActivity.this, tvCarNo.getText().toString(), tvCarType.getText().toString(), "1");
                break;
            case R.id.refresh_map:
                recenterMap();
                break;
            case R.id.route_detail:
            case R.id.route_detail2:
                RouteDetailActivity.start(RouteActivity.this, routeEntity);
                break;
            case R.id.tv_cancel:
                // Cancelling sends status 3 after confirmation; a reply of 3 from the server opens
                // the cancelled-route screen.
                if (routeEntity == null) return;
                final ConfirmDialog cancelDialog = new ConfirmDialog(RouteActivity.this, getString(R.string.sure_cancel_route));
                cancelDialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void confirm() {
                        changeRouteStatus(3);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                cancelDialog.show();
                break;
            case R.id.tv_stop:
                if (routeEntity == null) return;
                // Status 1 offers to stop (sends 2) and status 2 offers to resume (sends 1); other
                // statuses show no dialog.
                switch (routeStatus) {
                    case 1:
                        final ConfirmDialog stopDialog = new ConfirmDialog(RouteActivity.this, getString(R.string.sure_stop_route));
                        stopDialog.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void confirm() {
                                changeRouteStatus(2);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        stopDialog.show();
                        break;
                    case 2:
                        final ConfirmDialog resumeDialog = new ConfirmDialog(RouteActivity.this, getString(R.string.sure_renew_route));
                        resumeDialog.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void confirm() {
                                changeRouteStatus(1);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        resumeDialog.show();
                        break;
                }
                break;
        }
    }

    /**
     * Reads the return type once and deletes it, so a later plain launch() that stores no value
     * falls back to the default of 0.
     */
    private void backToHome() {
        int type = (int) SPUtils.get(RouteActivity.this, "return_type", 0);
        SPUtils.remove(RouteActivity.this, "return_type");
        // A return type of 0 means the home screen has to be opened again
        if (type == 0)
            HomeActivity.launch((Context) RouteActivity.this);
        finish();
    }

    /**
     * Both the map and a location must exist; otherwise the button does nothing.
     */
    private void recenterMap() {
        if (aMap == null || currentLocation == null) return;
        // Zoom is set before the center so the camera ends at level 14 on the current position,
        // the same view the first location fix uses.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14f));
        LatLng newPosition = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(newPosition));
    }

    /**
     * Copies the loaded route into publish parameters so the publish screen opens prefilled with
     * the same id, car, times and load and unload places.
     */
    private void openPublishRoute() {
        PublicRouteParams params = new PublicRouteParams();
        params.setId(routeEntity.getId());
        params.setCarNo(routeEntity.getCarNo());
        params.setCarId(routeEntity.getCarId());
        params.setLoadTime(routeEntity.getLoadTime());
        params.setUnloadTime(routeEntity.getUnloadTime());

        params.setLoadProvinceName(routeEntity.getLoadProvinceName());
        params.setLoadProvinceId(routeEntity.getLoadProvinceId());

        params.setLoadCityName(routeEntity.getLoadCityName());
        params.setLoadCityId(routeEntity.getLoadCityId());

        params.setLoadAreaName(routeEntity.getLoadAreaName());
        params.setLoadAreaId(routeEntity.getLoadAreaId());
        params.setUnloadProvinceName(routeEntity.getUnloadProvinceName());
        params.setUnloadProvinceId(routeEntity.getUnloadProvinceId());

        params.setUnloadCityName(routeEntity.getUnloadCityName());
        params.setUnloadCityId(routeEntity.getUnloadCityId());

        params.setUnloadAreaName(routeEntity.getUnloadAreaName());
        params.setUnloadAreaId(routeEntity.getUnloadAreaId());

        // Prices are turned into strings by concatenation with an empty string, so a value such as
        // 12.5 becomes "12.5".
        params.setPerCar("" + routeEntity.getPerCar());
        params.setPerTon("" + routeEntity.getPerTon());
        params.setPerCube("" + routeEntity.getPerCube());
        params.setPerKilo("" + routeEntity.getPerKilo());

        // The three delivery options are converted to strings the same way as the prices.
        params.setDoorToDoor("" + routeEntity.getDoorToDoor());
        params.setDoorToStation("" + routeEntity.getDoorToStation());
        params.setStationToDoor("" + routeEntity.getStationToDoor());

        PublicRouteActivity.start(RouteActivity.this, params);
    }

    /**
     * Sends the requested status to the server and acts on the status the server returns in data,
     * not on the one requested.
     */
    private void changeRouteStatus(final int status) {
        requestDisposable = RxService.createApi(RouteApi.class)
                .stopRecoveryOrders(new ChangeRouteParams(routeId, status))
                .compose(RxHelper.<Integer>handleResult2())
                .subscribe(new Consumer<BaseResult<Integer>>() {
                    @Override
                    public void accept(BaseResult<Integer> result) throws Exception {
                        // Only the code "0000" counts as success; any other code shows the
                        // server's message and leaves the screen unchanged.
                        if ("0000".equals(result.code)) {
                            // Cases 1 and 2 repeat showRoute's updates for the new status and also
                            // store it into routeEntity, so a later edit or detail view sees the
                            // current status.
                            switch (result.data) {
                                case 1:
                                    routeStatus = 1;
                                    if (marker != null) {
                                        markerSnippet = getString(R.string.in_receiving_order);
                                        marker.setSnippet(markerSnippet);
                                        marker.showInfoWindow();
                                    }
                                    ToastUtil.showShortCenter(RouteActivity.this, getString(R.string.have_renew_receive_order));
                                    tvCancel.setText(getString(R.string.cancel_route));
                                    tvStop.setText(getString(R.string.stop_route));
                                    if (routeEntity != null)
                                        routeEntity.setStatus(1);
                                    break;
                                case 2:
                                    routeStatus = 2;
                                    if (marker != null) {
                                        markerSnippet = getString(R.string.stop_receiving_order);
                                        marker.setSnippet(markerSnippet);
                                        marker.showInfoWindow();
                                    }
                                    ToastUtil.showShortCenter(RouteActivity.this, getString(R.string.have_stop_receive_order));
                                    tvCancel.setText(getString(R.string.cancel_route));
                                    tvStop.setText(getString(R.string.renew_route));
                                    if (routeEntity != null)
                                        routeEntity.setStatus(2);
                                    break;
                                case 3:
                                    // Status 3 leaves this screen: the cancelled-route screen is
                                    // opened with return type 10 and this activity finishes.
                                    CanceledRouteActivity.startWithReturnType(RouteActivity.this, routeEntity.getId(), 10);
                                    finish();
                                    break;
                            }
                        } else {
                            ToastUtil.showShortCenter(RouteActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request leaves the screen as it is.
                    }
                });
    }

    /**
     * Fetches the route by id; on success showRoute fills the screen, otherwise the server message
     * is shown.
     */
    private void loadRoute(String routeId) {
        requestDisposable = RxService.createApi(RouteApi.class).selectCarRouteById(routeId).compose(RxHelper.<RouteEntity>handleResult2())
                .subscribe(new Consumer<BaseResult<RouteEntity>>() {
                    @Override
                    public void accept(BaseResult<RouteEntity> result) throws Exception {
                        if ("0000".equals(result.code)) {
                            showRoute(result.data);
                        } else {
                            ToastUtil.showShortCenter(RouteActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed load leaves the screen empty until it is opened again.
                    }
                });
    }

    /**
     * Stores the route and fills the header, car and time views, then sets the marker text and
     * button labels for the route's status.
     */
    private void showRoute(RouteEntity routeEnty) {
        this.routeEntity = routeEnty;
        tvGrade.setText(routeEnty.getStarClass() + "分");
        routeId = routeEnty.getId();
        tvCarNo.setText(routeEnty.getCarNo());
        tvCarType.setText(routeEnty.getCarType());
        // The area name is preferred and the city name is used when the area is empty, e.g. an
        // empty load area with load city A and unload area B gives "A - B".
        String startCity = TextUtils.isEmpty(routeEnty.getLoadAreaName()) ? routeEnty.getLoadCityName() : routeEnty.getLoadAreaName();
        String endCity = TextUtils.isEmpty(routeEnty.getUnloadAreaName()) ? routeEnty.getUnloadCityName() : routeEnty.getUnloadAreaName();
        routeAddress.setText(startCity + " - " + endCity);
        // Load and unload times are shown joined with a tilde, as returned by the server.
        routeTime.setText(routeEnty.getLoadTime() + "~" + routeEnty.getUnloadTime());
        routeStatus = routeEnty.getStatus();
        // Statuses 1 and 2 also set the marker text; 3 and 4 only set the button labels, and any
        // other status leaves labels and marker text untouched.
        switch (routeStatus) {
            case 1:
                markerSnippet = getString(R.string.in_receiving_order);
                if (marker != null) {
                    marker.setSnippet(markerSnippet);
                    marker.showInfoWindow();
                }
                tvCancel.setText(getString(R.string.cancel_route));
                tvStop.setText(getString(R.string.stop_route));
                break;
            case 2:
                markerSnippet = getString(R.string.stop_receiving_order);
                if (marker != null) {
                    marker.setSnippet(markerSnippet);
                    marker.showInfoWindow();
                }
                tvCancel.setText(getString(R.string.cancel_route));
                tvStop.setText(getString(R.string.renew_route));
                break;
            case 3:
                tvCancel.setText(getString(R.string.cancel_route));
                tvStop.setText(getString(R.string.stop_route));
                break;
            case 4:
                tvCancel.setText(getString(R.string.cancel_route));
                tvStop.setText(getString(R.string.renew_route));
                break;
        }
    }

    /**
     * Marks the screen as resumed before the map and location setup so events arriving from now on
     * are acted upon.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        mapView.onResume();
        // Location updates are attached here and removed in onPause, so the marker only follows
        // fixes while the screen is visible.
        initMap();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // Without a route id in the intent, no request is made and the screen keeps its layout's
        // initial content.
        String routeId = getIntent().getStringExtra("public_route_id");
        if (!TextUtils.isEmpty(routeId)) {
            loadRoute(routeId);
        }
        // Toolbar and title start hidden and fade in through the scroll listener as the sheet
        // moves.
        toolbar.setAlpha(0);
        title.setAlpha(0);
        mScrollLayout.setOnScrollChangedListener(new ScrollLayout.OnScrollChangedListener() {
            @Override
            public void onScrollProgressChanged(float y) {
                // The progress value y drives toolbar and title opacity as 1 - y, e.g. y of 0.25
                // gives 0.75.
                if (y >= 0) {
                    toolbar.setAlpha(1 - y);
                    title.setAlpha(1 - y);
                }
                // Fades the header image out as the sheet is scrolled away from its initial position
                float progress = (float) (initialScrollY - mScrollLayout.getScrollY()) * 3 / initialScrollY;
                // Worked example: with initialScrollY of 600 and a current scroll of 500, progress
                // is 100 * 3 / 600 = 0.5, so the image and the note are both at 0.5; at a scroll
                // of 400 progress reaches 1, showing the image and hiding the note.
                image.setAlpha(progress);
                slipeNote.setAlpha(1 - progress);
            }

            @Override
            public void onScrollFinished(ScrollLayout.Status currentState) {
                // Saved so the map toggle click knows which way to move the sheet next.
                scrollState = currentState;
                if (ScrollLayout.Status.OPENED.equals(scrollState) || ScrollLayout.Status.CLOSED.equals(scrollState)) {
                    ivMap.setImageResource(R.mipmap.map);
                    tvShowMap.setText(getString(R.string.show_map));
                } else if (ScrollLayout.Status.EXIT.equals(scrollState)) {
                    ivMap.setImageResource(R.mipmap.look_detail);
                    tvShowMap.setText(getString(R.string.look_detail));
                }
            }

            @Override
            public void onChildScroll(int top) {

            }
        });
        // The pager adapter gets the id from the intent, since the routeId field is only set once
        // the route has loaded; it also gets the sheet layout.
        pagerAdapter = new RouteOrderPagerAdapter(getSupportFragmentManager(), this, routeId, mScrollLayout);
        viewPager.setAdapter(pagerAdapter);
        layoutTab.setViewPager(viewPager);
        // Read after the listener and pager are attached, as the reference for the fade
        // computation.
        initialScrollY = mScrollLayout.getScrollY();
    }


    /**
     * Stores the return type in shared preferences rather than the intent, for backToHome to read
     * and clear; 0 there makes back reopen the home screen.
     */
    public static void launchWithRouteId(Context context, String routeId, int returnType) {
        Intent intent = new Intent(context, RouteActivity.class);
        intent.putExtra("public_route_id", routeId);
        SPUtils.put(context, "return_type", returnType);
        context.startActivity(intent);
    }

    /**
     * Starts without a route id, so no route is loaded and no return type is stored.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, RouteActivity.class);
        context.startActivity(intent);
    }

    /**
     * Clears the resumed flag first so events delivered while paused are ignored, then stops
     * location updates.
     */
    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        mapView.onPause();
        // The helper is created in initMap, so it can be null if onResume never reached that
        // point.
        if (locationUtil != null) {
            locationUtil.removeLocationListener(locationListener);
        }
    }

    /**
     * Handles each location fix: centers the camera on the first usable fix, records the location,
     * creates the marker once and refreshes its info window.
     */
    private LocationUtil.LocationChangedListener locationListener = new LocationUtil.LocationChangedListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A latitude of exactly 0 is treated as no fix and ignored, so it neither centers the
            // map nor replaces currentLocation.
            if (location.getLatitude() == 0) return;
            if (firstLocate) {
                firstLocate = false;
                aMap.moveCamera(CameraUpdateFactory.zoomTo(14f));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            }
            currentLocation = location;
            // The marker icon is inflated from a layout once and reused.
            if (markerOptions == null) {
                markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(getLayoutInflater().inflate(R.layout.layout_marker_route2, null)));
            }
            // The marker is added only at the first usable fix; later fixes update currentLocation
            // and the info window, not the marker's position.
            if (marker == null) {
                marker = aMap.addMarker(markerOptions
                        .position(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())));
            }

            // Reapplies the latest status text each fix, covering a route that loaded before the
            // marker existed; markerSnippet may still be null if the route has not loaded.
            marker.setSnippet(markerSnippet);
            marker.showInfoWindow();
        }
    };

    /**
     * A value of 1 locks the sheet's scrolling; any other value unlocks it.
     */
    @Subscribe
    public void onEvent(IntValue value) {
        if (value.getValue() == 1) {
            mScrollLayout.setEnable(false);
        } else {
            mScrollLayout.setEnable(true);
        }
    }

    /**
     * Only the first value "50" is handled: when its second value matches the shown route and the
     * screen is resumed, the cancelled-route screen opens and this one finishes.
     */
    @Subscribe
    public void onEvent(TwoStrings result) {
        String value = result.getFirst();
        switch (value) {
            case "50":
                // The routeId check comes first so nothing happens before the route has loaded.
                if (!TextUtils.isEmpty(routeId) && resumed && result.getSecond().equals(routeId)) {
                    CanceledRouteActivity.start(RouteActivity.this, routeId);
                    finish();
                }
                break;
        }
    }

    /**
     * Releases the map view, stops receiving events and cancels the request started last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        EventBus.getDefault().unregister(this);
        // requestDisposable holds only the most recent request, since each load or status change
        // overwrites it.
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
    }

}
