/*
 * Runs the home map screen for both car-owner and driver accounts. Each onResume reads the login
 * flags from SPUtils and fetches the user profile. applyLoginResult then sets the drawer, menus
 * and status banner by role and verification state. For drivers, loadCurrentOrder goes on to draw
 * the active order's loading and unloading markers and its planned routes. A LocationUtil
 * listener, built once in checkUpdate, keeps myLocation and the location marker current. The first
 * location, camera moves and the Dummy event refresh the nearby goods markers through
 * loadNearbyGoods. Flags shared between these callbacks (orderActive, ignoreCameraChange,
 * infoWindowBlocked, firstLocate, firstGoodsFit) decide when the camera moves and when info
 * windows open.
 */
package com.ralmelin.carowner.module.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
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
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.overlay.RouteOverlay;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.base.BaseApplication;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.dialog.ConfirmDialog;
import com.ralmelin.carowner.entity.BankCardEntity;
import com.ralmelin.carowner.entity.CarUser;
import com.ralmelin.carowner.entity.CityParams;
import com.ralmelin.carowner.entity.CityParams_;
import com.ralmelin.carowner.entity.DriverUser;
import com.ralmelin.carowner.entity.GoodsDotEntity;
import com.ralmelin.carowner.entity.OrderEntity;
import com.ralmelin.carowner.entity.TrackDotEntity;
import com.ralmelin.carowner.entity.TrackEntity;
import com.ralmelin.carowner.entity.TruckInfoEntity;
import com.ralmelin.carowner.event.Dummy;
import com.ralmelin.carowner.event.Vacant;
import com.ralmelin.carowner.https.api.LoginApi;
import com.ralmelin.carowner.https.api.MessageApi;
import com.ralmelin.carowner.https.api.OrderQueryApi;
import com.ralmelin.carowner.https.api.TradeOrderApi;
import com.ralmelin.carowner.https.api.TruckApi;
import com.ralmelin.carowner.https.htttpUtils.ApiException;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.ResposeResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.OrderParams;
import com.ralmelin.carowner.https.model.request.PublicRouteParams;
import com.ralmelin.carowner.https.model.request.PublicRouteParams_;
import com.ralmelin.carowner.https.model.response.LoginResult;
import com.ralmelin.carowner.https.model.response.MessageCount;
import com.ralmelin.carowner.module.bankcard.addverify.BankcardNoActivity;
import com.ralmelin.carowner.module.certificationcompany.AttestationActivity;
import com.ralmelin.carowner.module.certificationperson.AttentionStatusActivity;
import com.ralmelin.carowner.module.home.adapter.AddressInfoWindowAdapter;
import com.ralmelin.carowner.module.home.adapter.GoodsInfoWindowAdapter;
import com.ralmelin.carowner.module.login.LoginActivity;
import com.ralmelin.carowner.module.login.SetPwdActivity;
import com.ralmelin.carowner.module.message.activity.MessageActivity;
import com.ralmelin.carowner.module.oilcard.MyOilCardActivity;
import com.ralmelin.carowner.module.ordermanager.activity.MyOrderManagerActivity;
import com.ralmelin.carowner.module.ordermanager.activity.OrderDetailActivity;
import com.ralmelin.carowner.module.setting.PersonInfoActivity;
import com.ralmelin.carowner.module.setting.SettingActivity;
import com.ralmelin.carowner.module.vihicle.MyTruckActivity;
import com.ralmelin.carowner.module.wallet.WallteActivity;
import com.ralmelin.carowner.module.zxing.activity.CaptureActivity;
import com.ralmelin.carowner.moduledriver.attention.CertifyDriverActivity;
import com.ralmelin.carowner.moduledriver.getorder.DeliveryGoodsActivity;
import com.ralmelin.carowner.moduledriver.truck.DriverTruckActivity;
import com.ralmelin.carowner.route.releasetrip.AddressAndTimeActivity;
import com.ralmelin.carowner.route.routemanager.RouteManagerActivity;
import com.ralmelin.carowner.utils.AnimationUtil;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.LocationUtil;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.TextUtil;
import com.ralmelin.carowner.utils.ToastUtil;
import com.ralmelin.carowner.view.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeActivity extends BaseActivity {
    @BindView(R.id.arrive_time)
    TextView arriveTime;
    @BindView(R.id.navigation)
    TextView navigation;
    @BindView(R.id.layout_current_trip)
    FrameLayout layoutCurrentTrip;
    @BindView(R.id.click_arrive)
    TextView clickArrive;
    @BindView(R.id.avatar_driver)
    CircleImageView avatarDriver;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.start_time_note)
    TextView startTimeNote;
    @BindView(R.id.change_logo)
    ImageView changeLogo;
    @BindView(R.id.layout_blank)
    FrameLayout layoutBlank;

    @BindView(R.id.iv_route)
    ImageView ivRoute;
    @BindView(R.id.cl)
    LinearLayout cl;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.title_right_iv)
    ImageView titleRightIv;
    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.value_added_service)
    RelativeLayout valueAddedService;
    @BindView(R.id.ll_unlogin)
    LinearLayout llUnlogin;
    @BindView(R.id.status_notice)
    TextView statusNotice;
    @BindView(R.id.click_login)
    TextView clickLogin;
    @BindView(R.id.slidingmenu_name_tv)
    TextView slidingmenuNameTv;
    @BindView(R.id.slidingmenu_name_rl)
    LinearLayout slidingmenuNameRl;
    @BindView(R.id.slidingmenu_myorder_iv)
    ImageView slidingmenuMyorderIv;
    @BindView(R.id.slidingmenu_myorder_tv)
    TextView slidingmenuMyorderTv;
    @BindView(R.id.slidingmenu_myorder_rl)
    RelativeLayout slidingmenuMyorderRl;
    @BindView(R.id.slidingmenu_mywallet_iv)
    ImageView slidingmenuMywalletIv;
    @BindView(R.id.slidingmenu_mywallet_tv)
    TextView slidingmenuMywalletTv;
    @BindView(R.id.slidingmenu_mywallet_rl)
    RelativeLayout slidingmenuMywalletRl;
    @BindView(R.id.slidingmenu_mycar_iv)
    ImageView slidingmenuMycarIv;
    @BindView(R.id.slidingmenu_mycar_tv)
    TextView slidingmenuMycarTv;
    @BindView(R.id.slidingmenu_mycar_rl)
    RelativeLayout slidingmenuMycarRl;
    @BindView(R.id.slidingmenu_mycertification_iv)
    ImageView slidingmenuMycertificationIv;
    @BindView(R.id.slidingmenu_route)
    RelativeLayout slidingmenuRoute;
    @BindView(R.id.slidingmenu_mycertification_tv)
    TextView slidingmenuMycertificationTv;
    @BindView(R.id.slidingmenu_myset_iv)
    ImageView slidingmenuMysetIv;
    @BindView(R.id.slidingmenu_myset_rl)
    RelativeLayout slidingmenuMysetRl;
    @BindView(R.id.open_menu)
    ImageView openMenu;
    @BindView(R.id.current_location)
    ImageView currentLocation;
    @BindView(R.id.refresh_map)
    ImageView refreshMap;
    /**
     * Card that shows the driver's current order. showCurrentOrder makes it visible and sets its
     * click target. loadCurrentOrder with no order, the car-owner branch and the logged-out reset
     * all hide it again.
     */
    @BindView(R.id.layout_current_order)
    FrameLayout layoutCurrentOrder;
    @BindView(R.id.switch_account)
    ConstraintLayout switchAccount;
    @BindView(R.id.tv_change_note)
    TextView tvChangeNote;
    @BindView(R.id.tv_change_role)
    TextView tvChangeRole;
    @BindView(R.id.iv_car_or_order)
    ImageView ivCarOrOrder;
    @BindView(R.id.order_or_car)
    TextView orderOrCar;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.slidingmenu_myset_tv)
    TextView slidingmenuMysetTv;
    @BindView(R.id.drawer_switch)
    CircleImageView drawerSwitch;
    @BindView(R.id.linearlayout_drawer)
    LinearLayout linearlayoutDrawer;
    @BindView(R.id.new_message)
    ImageView newMessage;
    @BindView(R.id.main_menu)
    FrameLayout mainMenu;
    @BindView(R.id.scan_qr_code)
    LinearLayout scanQrCode;
    @BindView(R.id.iv_order_manager)
    ImageView ivOrderManager;
    @BindView(R.id.order_manage)
    LinearLayout orderManage;
    @BindView(R.id.get_qrcode)
    ImageView getQrcode;
    @BindView(R.id.minute_menu)
    ImageView minuteMenu;
    /**
     * layoutMenu, openMenu and minuteMenu are animated together by the open_menu click, driven by
     * menuOpen.
     */
    @BindView(R.id.layout_menu)
    LinearLayout layoutMenu;
    @BindView(R.id.tv_order_manager)
    TextView tvOrderManager;
    /**
     * Driver avatar URL, taken from driverUser in applyLoginResult. showCurrentOrder loads it into
     * avatarDriver, so it stays null for car owners and until the profile arrives.
     */
    private String headPortrait;
    /**
     * Read from SPUtils in refreshLoginState and sent to getUserInfo. A userType of "1" routes
     * several menu clicks to the car-owner screens; any other value routes them to the driver
     * screens.
     */
    private String phone, userType;
    /**
     * Subscriptions kept so that onDestroy can dispose them. requestDisposable is reassigned by
     * requestPermissions, checkTruckAndRoute and loadMessageCount, so onDestroy disposes whichever
     * of those was assigned last.
     */
    private Disposable requestDisposable, orderDisposable, loginDisposable, scanDisposable, trackRequestDisposable,
            goodsDisposable;
    /**
     * loggedIn mirrors the is_login preference. orderActive is cleared on every onResume and set
     * only by showCurrentOrder. While it is true, the first location does not move the camera,
     * goods loads skip the camera fit, and the location info window stays closed.
     */
    private boolean loggedIn, orderActive;
    /**
     * accountState starts at -1 and applyLoginResult sets it to a code that handleStatusAction
     * maps to a screen; -1 matches no case there. userRole (1, 2 or 3) picks the switch-role
     * dialog. unreadCount holds the summed unread total.
     */
    private int accountState = -1, userRole, unreadCount;
    private CarUser carUser;
    private DriverUser driverUser;
    private OrderEntity currentOrder;
    /**
     * hasBankCard gates openRoutePlanning. menuOpen tracks the floating menu state in onClick and
     * flips on each open_menu click.
     */
    private boolean hasBankCard, menuOpen;
    private ConfirmDialog confirmDialog;
    private AMap aMap;
    /**
     * myLocation is the last location that passed the speed check. previousLocation is the last
     * location received, accepted or not, and is the starting point of the next distance
     * measurement.
     */
    private Location myLocation, previousLocation;
    /**
     * firstLocate lets only the first accepted location center the map. ignoreCameraChange decides
     * in onCameraChangeFinish whether a finished move reloads goods: when it is false, one reload
     * is skipped and the flag is set back to true. infoWindowBlocked is set while a goods marker
     * is selected, so new locations do not reopen the location window.
     */
    private boolean firstLocate = true, ignoreCameraChange, infoWindowBlocked;
    /**
     * Distance from previousLocation to the newest location, as returned by
     * CommonUtils.pointDistance; it feeds the speed check in the location listener.
     */
    private double distanceDelta;
    /**
     * Only one location marker exists at a time; it is removed and re-added on each accepted
     * location. startMarker and endMarker mark the current order's loading and unloading points.
     */
    private Marker locationMarker, startMarker, endMarker;
    /**
     * Cached marker options. goodsMarkerOptions is built on the first non-empty goods response.
     * locationMarkerOptions is built on first use and rebuilt by clearOrderMarkers.
     */
    private MarkerOptions locationMarkerOptions, goodsMarkerOptions;
    /**
     * Ids of the location, start and end markers. loadNearbyGoods and the marker click listener
     * compare against these to tell them apart from goods markers. locationAddress keeps the last
     * non-empty street plus AOI text.
     */
    private String locationMarkerId = "", locationAddress = "",startMarkerId = "",endMarkerId = "";
    private LocationUtil locationUtil;
    private LocationUtil.LocationChangedListener locationListener;
    /**
     * Time in milliseconds of the last location received. It stays 0 until the first update, so if
     * myLocation was seeded from the LocationUtil cache, the first elapsed time is huge and the
     * speed check passes.
     */
    private long lastLocationTime;
    /**
     * The two info-window adapters are swapped on the map. defaultInfoAdapter serves the location
     * marker; markerInfoAdapter serves goods markers for logged-in users.
     */
    private AddressInfoWindowAdapter defaultInfoAdapter;
    private GoodsInfoWindowAdapter markerInfoAdapter;
    /**
     * Cleared by the first non-empty goods response. Only that response may fit the camera, and
     * only when no order is active.
     */
    private boolean firstGoodsFit = true;
    /**
     * Driving routes drawn for the current order. Each is cleared before a new one replaces it,
     * and clearOrderMarkers clears both.
     */
    private RouteOverlay loadingRoute, unloadingRoute;
    /**
     * Polling subscription from drawOrderMarkers that waits for a location before planning routes;
     * it disposes itself once the routes are requested.
     */
    private Disposable trackDisposable;

    /**
     * Builds the location listener only once; later calls return early. This lets
     * requestPermissions, initMap and locateSelf all attach the same instance to LocationUtil
     * without creating extra listeners.
     */
    private void checkUpdate() {
        if (locationListener != null) {
            return;
        }
        locationListener = new LocationUtil.LocationChangedListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Updates with a zero latitude are ignored entirely, and every field stays
                // unchanged.
                if (location.getLatitude() != 0){
                    // The first accepted location has nothing to compare with, so it seeds both
                    // fields and skips the speed check.
                    if (myLocation == null){
                        previousLocation = location;
                        myLocation = location;
                    } else {
                        if (previousLocation == null){
                            previousLocation = myLocation;
                        }
                        distanceDelta = CommonUtils.pointDistance(previousLocation.getLongitude(),previousLocation.getLatitude(),location.getLongitude(),location.getLatitude());
                        previousLocation = location;
                        // The speed value is distance times 1000 divided by the elapsed
                        // milliseconds. Example: a delta of 100 after 2000 ms gives 100 * 1000 /
                        // 2000 = 50, which is above 33, so the update is dropped. previousLocation
                        // and lastLocationTime have already moved to the dropped point, while
                        // myLocation and the marker stay where they were.
                        double hour = distanceDelta * 1000 / (System.currentTimeMillis() - lastLocationTime);
                        lastLocationTime = System.currentTimeMillis();
                        if (hour > 33){// 速度过快则忽略该点
                            return;
                        }
                    }
                    lastLocationTime = System.currentTimeMillis();
                    LatLng cur = new LatLng(location.getLatitude(), location.getLongitude());
                    // Only the first accepted location, and only when no order is active, zooms to
                    // level 14, centers on the location and loads nearby goods there. aMap is
                    // fetched here if it is still null.
                    if (firstLocate && !orderActive) {
                        if (aMap == null)
                            aMap = mapView.getMap();
                        firstLocate = false;
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(cur));
                        loadNearbyGoods(cur);
                    }
                    if (locationMarkerOptions == null) {
                        locationMarkerOptions = new MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromView(getLayoutInflater().inflate(R.layout.layout_marker_location, null)));
                    }
                    // The address text joins the street and the AOI name. When both are empty, the
                    // previous locationAddress is kept; if there has never been one, the snippet
                    // falls back to the locating string.
                    StringBuilder builder = new StringBuilder();
                    if (!TextUtils.isEmpty(location.getStreet()))
                        builder.append(location.getStreet());
                    if (!TextUtils.isEmpty(location.getAoiName()))
                        builder.append(location.getAoiName());
                    if (!TextUtils.isEmpty(builder.toString())) {
                        locationAddress = builder.toString();
                    }
                    // The marker is recreated rather than moved, so its id changes on every
                    // update. locationMarkerId must be refreshed right after addMarker, or the
                    // goods sweep and the click handler would treat the new marker as a goods
                    // marker.
                    if (locationMarker != null) {
                        locationMarker.remove();
                    }
                    locationMarker = aMap.addMarker(locationMarkerOptions.position(cur));
                    locationMarker.setZIndex(100);
                    locationMarkerId = locationMarker.getId();
                    if (!TextUtils.isEmpty(locationAddress))
                        locationMarker.setSnippet(locationAddress);
                    else
                        locationMarker.setSnippet(getString(R.string.locationing));
                    locationMarker.setPosition(cur);
                    // The address window opens only when no goods marker is selected and no order
                    // is shown.
                    if (!infoWindowBlocked && !orderActive)
                        locationMarker.showInfoWindow();
                    // myLocation is assigned last, so route planning, locateSelf and the Dummy
                    // handler only ever see locations that passed the checks above.
                    myLocation = location;
                }
            }
        };
    }

    /**
     * The order of steps matters. The layout and ButterKnife binding come before mapView is used,
     * and EventBus registration comes before any Vacant or Dummy event can arrive.
     * mapView.onCreate must run before initMap asks it for the map; permission requests and drawer
     * setup follow.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // 此方法须覆写，虚拟机需要在很多情况下保存地图绘制的当前状态。
        mapView.onCreate(savedInstanceState);
        initMap();
        setupStartup();
    }

    /**
     * Fetches goods points near the given coordinate and redraws them. Each response first strips
     * the on-screen markers other than the location, start and end markers. It then adds one goods
     * marker per point, with the point's resource info id as its snippet. Errors are swallowed, so
     * the previous markers stay in place. Called from the first location, camera moves that pass
     * the ignoreCameraChange check, and the Dummy event.
     */
    private void loadNearbyGoods(LatLng cur) {
        goodsDisposable = RxService.createApi(OrderQueryApi.class).listNearPoints(cur.latitude, cur.longitude)
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<List<GoodsDotEntity>>() {
                    @Override
                    public void accept(List<GoodsDotEntity> goodsDotEntities) throws Exception {
                        List<Marker> markers = aMap.getMapScreenMarkers();
                        for (Marker marker : markers) {
                            String id  = marker.getId();
                            // Markers are matched by id because the location, start and end
                            // markers are re-added with new ids. Only markers currently on screen
                            // are swept, so goods markers outside the view remain on the map.
                            if (!startMarkerId.equals(id) && !endMarkerId.equals(id) && !locationMarkerId.equals(id)){
                                marker.remove();
                            }
                        }
                        // An empty or null list leaves the screen without goods markers.
                        // firstGoodsFit then stays true, so a later non-empty response can still
                        // fit the camera.
                        if (goodsDotEntities != null && goodsDotEntities.size() > 0) {
                            if (goodsMarkerOptions == null) {
                                goodsMarkerOptions = new MarkerOptions()
                                        .icon(BitmapDescriptorFactory.fromView(getLayoutInflater().inflate(R.layout.layout_marker_goods, null)));
                                goodsMarkerOptions.draggable(false);
                            }
                            if (aMap == null) {
                                aMap = mapView.getMap();
                            }
                            for (GoodsDotEntity goodsDotEntity : goodsDotEntities) {
                                Marker goodsMarker = aMap.addMarker(goodsMarkerOptions);
                                goodsMarker.setPosition(new LatLng(goodsDotEntity.getLat(), goodsDotEntity.getLng()));
                                goodsMarker.setSnippet(goodsDotEntity.getResourceInfoId());
                            }
                            // With an order active, the camera stays on the order bounds. The
                            // first fit is given up, and ignoreCameraChange is cleared so the next
                            // camera-finish does not reload goods.
                            if (orderActive) {
                                firstGoodsFit = false;
                                ignoreCameraChange = false;
                                return;
                            }
                            if (firstGoodsFit) {
                                // Fits around the last point in the list using buildBounds, which
                                // needs myLocation to be non-null, with 100 pixels of padding.
                                // Clearing ignoreCameraChange makes the camera-finish caused by
                                // this fit skip a reload, so the fit does not start another
                                // request.
                                GoodsDotEntity goodsDotEntity = goodsDotEntities.get(goodsDotEntities.size() - 1);
                                LatLngBounds bounds = buildBounds(myLocation,
                                        goodsDotEntity.getLat(), goodsDotEntity.getLng());
                                firstGoodsFit = false;
                                ignoreCameraChange = false;
                                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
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
     * Returns bounds centered on current, made of the given point and its mirror image through
     * current. Example: current (30.0, 120.0) and point (30.1, 120.2) give the mirror (29.9,
     * 119.8), so the camera fit keeps current in the middle. current must not be null.
     */
    protected LatLngBounds buildBounds(Location current, double lat, double lng) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(new LatLng(lat, lng));
        builder.include(new LatLng(current.getLatitude() * 2 - lat, current.getLongitude() * 2 - lng));
        return builder.build();
    }

    /**
     * Refreshes the login state every time the screen returns, so the profile, current order and
     * unread badge reload after any child screen closes. Rotate gestures and zoom controls are
     * switched off on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 此方法须覆写，虚拟机需要在很多情况下保存地图绘制的当前状态。
        mapView.onResume();
        refreshLoginState();
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
    }

    private void setupStartup() {
        requestPermissions();
        setupDrawer();
    }

    /**
     * orderActive is cleared first; a logged-in user gets it back only if loadCurrentOrder finds
     * an order. Logged-out users get a reset interface with the default avatar and drawer labels,
     * and order markers and routes are removed.
     */
    private void refreshLoginState() {
        orderActive = false;
        loggedIn = (boolean) SPUtils.get(this, "is_login", false);
        if (loggedIn) {
            userType = (String) SPUtils.get(this, "user_type", "");
            phone = (String) SPUtils.get(this, "key_phone", "");
            loadUserInfo();
        } else {
            Glide.with(this).load(R.mipmap.menu_white).into(drawerSwitch);
            newMessage.setVisibility(View.INVISIBLE);
            layoutCurrentOrder.setVisibility(View.GONE);
            getQrcode.setVisibility(View.GONE);
            navigation.setVisibility(View.GONE);
            mainMenu.setVisibility(View.GONE);
            statusNotice.setText(getString(R.string.unlogin_cannot_operate_order));
            clickLogin.setText(getString(R.string.click_login));
            switchAccount.setVisibility(View.INVISIBLE);
            llUnlogin.setVisibility(View.VISIBLE);
            avatar.setImageResource(R.mipmap.avatar_default);
            slidingmenuNameTv.setText(getString(R.string.go_login));
            slidingmenuMyorderTv.setText(getString(R.string.my_order));
            slidingmenuMywalletTv.setText(getString(R.string.my_wallet));
            slidingmenuMycarTv.setText(getString(R.string.car_manager));
            slidingmenuMycertificationTv.setText(getString(R.string.added_services));
            valueAddedService.setVisibility(View.VISIBLE);
            clearOrderMarkers();
        }
    }

    private void applyLoginResult(LoginResult loginResult) {
        // have_pwd is written before the role split, so it is also stored for drivers. Any
        // passwordStatus other than "0" counts as set.
        if ("0".equals(loginResult.passwordStatus)) {// 未设置支付密码
            SPUtils.put(this, "have_pwd", false);
        } else {
            SPUtils.put(this, "have_pwd", true);
        }
        if (loginResult.carUser != null) {// 车主验证
            carUser = loginResult.carUser;
            titleContext.setText(getString(R.string.fentong_car_owner));
            loadMessageCount();
            slidingmenuMyorderTv.setText(getString(R.string.my_order));
            slidingmenuMywalletTv.setText(getString(R.string.my_wallet));
            slidingmenuMycarTv.setText(getString(R.string.car_manager));
            slidingmenuMycertificationTv.setText(getString(R.string.added_services));
            valueAddedService.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.mipmap.order_manage).into(ivOrderManager);
            tvOrderManager.setText(getString(R.string.order_manage));
            layoutCurrentOrder.setVisibility(View.GONE);
            getQrcode.setVisibility(View.GONE);
            navigation.setVisibility(View.GONE);
            // Owners without a user name see their mobile number, passed through
            // TextUtil.encryptPhone, instead.
            if (TextUtils.isEmpty(carUser.getUserName()))
                slidingmenuNameTv.setText(TextUtil.encryptPhone(this.carUser.getUserMobile()));
            else
                slidingmenuNameTv.setText(this.carUser.getUserName());
            // The same image goes to both the drawer avatar and the round drawer switch: the head
            // portrait URL, or the default avatar when the URL is empty.
            if (!TextUtils.isEmpty(carUser.getUserHeadPortrait())) {
                Glide.with(this).load(this.carUser.getUserHeadPortrait()).into(avatar);
                Glide.with(this).load(this.carUser.getUserHeadPortrait()).into(drawerSwitch);
            } else {
                Glide.with(this).load(R.mipmap.avatar_default).into(avatar);
                Glide.with(this).load(R.mipmap.avatar_default).into(drawerSwitch);
            }

            // userRole 1 makes showCurrentOrder's sibling showSwitchRoleDialog offer the driver
            // role. Without isExist, the switch bar is hidden and userRole keeps its previous
            // value.
            if (loginResult.isExist) {// 存在司机角色
                switchAccount.setVisibility(View.VISIBLE);
                switchAccount.setBackgroundColor(getResources().getColor(R.color.color_262B33));
                tvChangeNote.setTextColor(getResources().getColor(R.color.color_999999));
                tvChangeRole.setText(getString(R.string.change_to_driver));
                tvChangeNote.setText(getString(R.string.one_click_arrive));
                this.userRole = 1;
            } else {
                switchAccount.setVisibility(View.INVISIBLE);
            }
            // authenticationStatus values not listed here change no views and leave accountState
            // as it was, so the banner keeps its earlier text.
            switch (loginResult.authenticationStatus) {
                case "0": {// 车主未认证
                    this.accountState = 0;
                    statusNotice.setText(getString(R.string.car_owner_havent_attention));
                    clickLogin.setText(getString(R.string.click_attention));
                    llUnlogin.setVisibility(View.VISIBLE);
                    mainMenu.setVisibility(View.GONE);
                    break;
                }
                case "1": {// 个人待审核
                    SPUtils.put(this, "attestation_type", "2");
                    this.accountState = 1;
                    statusNotice.setText(getString(R.string.car_owner_auditing));
                    clickLogin.setText(getString(R.string.look_detail));
                    llUnlogin.setVisibility(View.VISIBLE);
                    mainMenu.setVisibility(View.GONE);
                    break;
                }
                case "2": {// 个人已验证
                    SPUtils.put(this, "attestation_type", "2");
                    switch (loginResult.passwordStatus) {
                        case "0": {// 未设置交易密码
                            this.accountState = 7;
                            statusNotice.setText(getString(R.string.car_owner_havent_trad_pwd));
                            clickLogin.setText(getString(R.string.set_trade_pwd));
                            llUnlogin.setVisibility(View.VISIBLE);
                            mainMenu.setVisibility(View.GONE);
                            SPUtils.put(this, "have_pwd", false);
                            break;
                        }
                        case "1": {// 已设置交易密码
                            // Status "2" with passwordStatus "1" reads the vehicle status next.
                            // Example: vehicle status "0" sets accountState 9, which
                            // handleStatusAction sends to MyTruckActivity. Vehicle status "2"
                            // hides the banner without changing accountState.
                            switch (loginResult.getVehicleStatus()) {
                                case "0": {// 无车辆
                                    this.accountState = 9;
                                    statusNotice.setText(getString(R.string.car_owner_no_car));
                                    clickLogin.setText(getString(R.string.add_car));
                                    llUnlogin.setVisibility(View.VISIBLE);
                                    mainMenu.setVisibility(View.GONE);
                                    break;
                                }
                                case "1": {// 车辆待审核
                                    this.accountState = 8;
                                    statusNotice.setText(getString(R.string.car_auditing));
                                    clickLogin.setText(getString(R.string.look_detail));
                                    llUnlogin.setVisibility(View.VISIBLE);
                                    mainMenu.setVisibility(View.GONE);
                                    break;
                                }
                                case "2": {// 车辆已验证
                                    llUnlogin.setVisibility(View.GONE);
                                    mainMenu.setVisibility(View.VISIBLE);
                                    ivCarOrOrder.setBackgroundResource(R.mipmap.my_truck);
                                    orderOrCar.setText(getString(R.string.my_truck));
                                    break;
                                }
                            }
                            break;
                        }
                    }
                    break;
                }
                case "3": {// 实名认证失败
                    SPUtils.put(this, "attestation_type", "2");
                    this.accountState = 3;
                    statusNotice.setText(getString(R.string.real_name_attention_error));
                    clickLogin.setText(getString(R.string.look_detail));
                    llUnlogin.setVisibility(View.VISIBLE);
                    mainMenu.setVisibility(View.GONE);
                    break;
                }
                // Status "4" skips the password check, goes straight to the vehicle status, and
                // writes attestation_type "1" instead of "2".
                case "4": {// 企业已验证
                    SPUtils.put(this, "attestation_type", "1");
                    switch (loginResult.getVehicleStatus()) {
                        case "0": {// 无车辆
                            this.accountState = 9;
                            statusNotice.setText(getString(R.string.car_owner_no_car));
                            clickLogin.setText(getString(R.string.add_car));
                            llUnlogin.setVisibility(View.VISIBLE);
                            mainMenu.setVisibility(View.GONE);
                            break;
                        }
                        case "1": {// 车辆待认证
                            this.accountState = 8;
                            statusNotice.setText(getString(R.string.car_auditing));
                            clickLogin.setText(getString(R.string.look_detail));
                            llUnlogin.setVisibility(View.VISIBLE);
                            mainMenu.setVisibility(View.GONE);
                            break;
                        }
                        case "2": {// 车辆已认证
                            llUnlogin.setVisibility(View.GONE);
                            mainMenu.setVisibility(View.VISIBLE);
                            ivCarOrOrder.setBackgroundResource(R.mipmap.my_truck);
                            orderOrCar.setText(getString(R.string.my_truck));
                            break;
                        }
                    }
                    break;
                }
                case "5": {// 待审核
                    SPUtils.put(this, "attestation_type", "2");
                    this.accountState = 5;
                    statusNotice.setText(getString(R.string.car_owner_auditing));
                    clickLogin.setText(getString(R.string.look_detail));
                    llUnlogin.setVisibility(View.VISIBLE);
                    mainMenu.setVisibility(View.GONE);
                    break;
                }
                case "6": {// 企业未认证
                    SPUtils.put(this, "attestation_type", "1");
                    this.accountState = 6;
                    statusNotice.setText(getString(R.string.car_owner_havent_attention));
                    clickLogin.setText(getString(R.string.click_attention));
                    llUnlogin.setVisibility(View.VISIBLE);
                    mainMenu.setVisibility(View.GONE);
                    break;
                }
            }
        } else {// 司机验证
            // Driver branch. It reads driverUser, which must be non-null whenever carUser is null.
            // It relabels the drawer, colors the switch bar, hides the value-added entry and
            // always shows the switch bar. userRole becomes 2 when isExist is true, otherwise 3.
            titleContext.setText(getString(R.string.fentong_driver));
            driverUser = loginResult.driverUser;
            if (TextUtils.isEmpty(driverUser.getUserName()))
                slidingmenuNameTv.setText(TextUtil.encryptPhone(driverUser.getUserMobile()));
            else
                slidingmenuNameTv.setText(driverUser.getUserName());
            headPortrait = driverUser.getUserHeadPortrait();
            if (!TextUtils.isEmpty(headPortrait)) {
                Glide.with(this).load(headPortrait).into(avatar);
                Glide.with(this).load(headPortrait).into(drawerSwitch);
            } else {
                Glide.with(this).load(R.mipmap.avatar_default).into(avatar);
                Glide.with(this).load(R.mipmap.avatar_default).into(drawerSwitch);
            }
            // hasBankCard follows passwordStatus: "1" gives true, and anything else, including
            // null, gives false.
            if ("1".equals(loginResult.passwordStatus))// 0 未设置，1 设置
                hasBankCard = true;
            else
                hasBankCard = false;
            // The current order is requested only after headPortrait is set, because
            // showCurrentOrder reads it for the order card.
            loadCurrentOrder();
            loadMessageCount();
            switchAccount.setVisibility(View.VISIBLE);
            switchAccount.setBackgroundColor(getResources().getColor(R.color.color_4287fe));
            tvChangeNote.setTextColor(getResources().getColor(R.color.color_ffffff));
            slidingmenuMyorderTv.setText(getString(R.string.query_order));
            slidingmenuMywalletTv.setText(getString(R.string.collect_freights));
            slidingmenuMycarTv.setText(getString(R.string.manager_car));
            valueAddedService.setVisibility(View.GONE);
            tvChangeNote.setText(getString(R.string.mounts_goods_wait_you));
            if (loginResult.isExist) {
                tvChangeRole.setText(getString(R.string.change_to_car_owner));
                userRole = 2;
            } else {
                tvChangeRole.setText(getString(R.string.attention_to_car_owner));
                userRole = 3;
            }
            Glide.with(this).load(R.mipmap.route_manage).into(ivOrderManager);
            tvOrderManager.setText(getString(R.string.send_route));
            // Driver accountState values 10 to 13 come from authenticationStatus "0" to "3". Only
            // "2" hides the banner and shows the scan menu.
            switch (loginResult.authenticationStatus) {
                case "0": {// 司机未认证
                    this.accountState = 10;
                    statusNotice.setText(getString(R.string.driver_havent_attention));
                    clickLogin.setText(getString(R.string.click_attention));
                    llUnlogin.setVisibility(View.VISIBLE);
                    mainMenu.setVisibility(View.GONE);
                    break;
                }
                case "1": {// 司机待认证
                    this.accountState = 11;
                    statusNotice.setText(getString(R.string.car_owner_auditing));
                    clickLogin.setText(getString(R.string.look_detail));
                    llUnlogin.setVisibility(View.VISIBLE);
                    mainMenu.setVisibility(View.GONE);
                    break;
                }
                case "2": {// 司机已认证
                    this.accountState = 12;
                    mainMenu.setVisibility(View.VISIBLE);
                    ivCarOrOrder.setBackgroundResource(R.mipmap.scan_qr_code);
                    orderOrCar.setText(getString(R.string.scan_get_order));
                    llUnlogin.setVisibility(View.GONE);
                    break;
                }
                case "3": {// 司机验证失败
                    this.accountState = 13;
                    statusNotice.setText(getString(R.string.real_name_attention_error));
                    clickLogin.setText(getString(R.string.look_detail));
                    llUnlogin.setVisibility(View.VISIBLE);
                    mainMenu.setVisibility(View.GONE);
                    break;
                }
            }
        }
    }

    /**
     * Queries the driver's current orders and shows the first one. Any other outcome (a code other
     * than "0000", null data or an empty list) clears order markers, recenters on the user and
     * hides the order card and its buttons. Network errors are ignored, so the previous interface
     * stays.
     */
    private void loadCurrentOrder() {
        OrderParams params = new OrderParams("10", "1", "1");
        orderDisposable = RxService.createApi(OrderQueryApi.class).getNowOrder(params)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<ResposeResult<OrderEntity>>>() {
                    @Override
                    public void accept(BaseResult<ResposeResult<OrderEntity>> result) throws Exception {
                        if ("0000".equals(result.code)) {
                            ResposeResult<OrderEntity> data = result.data;
                            if (data != null) {
                                ArrayList<OrderEntity> orderList = data.getList();
                                if (orderList != null && orderList.size() > 0) {
                                    // Clearing ignoreCameraChange lets the camera fit in
                                    // drawOrderMarkers finish without reloading goods.
                                    ignoreCameraChange = false;
                                    showCurrentOrder(orderList.get(0));
                                    return;
                                }
                            }
                        }
                        clearOrderMarkers();
                        locateSelf();
                        layoutCurrentOrder.setVisibility(View.GONE);
                        getQrcode.setVisibility(View.GONE);
                        navigation.setVisibility(View.GONE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Marks an order active and fills the order card. Both click listeners capture this order and
     * keep pointing at it until the next call. The main menu and the status banner are made
     * INVISIBLE while the card is up.
     */
    private void showCurrentOrder(final OrderEntity order) {
        orderActive = true;
        currentOrder = order;
        layoutCurrentOrder.setVisibility(View.VISIBLE);
        layoutCurrentOrder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailActivity.start(HomeActivity.this, order.getId(), order.getStatus());
            }
        });
        getQrcode.setVisibility(View.VISIBLE);
        navigation.setVisibility(View.VISIBLE);
        mainMenu.setVisibility(View.INVISIBLE);
        llUnlogin.setVisibility(View.INVISIBLE);
        Glide.with(this).load(headPortrait).into(avatarDriver);
        userName.setText(order.getVehicleNo());
        goodsName.setText(order.getProductTypeName());
        startTime.setText(order.getLoadingTime());
        clickArrive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrive button hands the captured order to DeliveryGoodsActivity.
                DeliveryGoodsActivity.start(HomeActivity.this, order);
            }
        });
        drawOrderMarkers(order);
    }

    /**
     * Adds the start and end markers right away and fits the camera around both, plus the user
     * when known. It also fetches the order's trajectory. Route planning waits first for that
     * response and then for a location.
     */
    private void drawOrderMarkers(final OrderEntity order) {
        trackRequestDisposable = RxService.createApi(OrderQueryApi.class).listTrajectoryPoint(order.getId())
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<TrackEntity>() {
                    @Override
                    public void accept(TrackEntity trackEntity) throws Exception {
                        // Track points with a zero latitude are skipped. The current location, if
                        // known, is appended as the last waypoint.
                        final List<LatLonPoint> latLonPoints = new ArrayList<>();
                        if (trackEntity.getWays() != null) {
                            for (TrackDotEntity trackDot : trackEntity.getWays()) {
                                if (trackDot.getLat() != 0)
                                    latLonPoints.add(new LatLonPoint(trackDot.getLat(), trackDot.getLng()));
                            }
                        }
                        if (myLocation != null && myLocation.getLatitude() != 0)
                            latLonPoints.add(new LatLonPoint(myLocation.getLatitude(), myLocation.getLongitude()));
                        // 等到取得定位后再规划路线
                        trackDisposable = Flowable.intervalRange(0L, 100000L, 0L, 30L, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        if (myLocation != null && myLocation.getLatitude() != 0){
                                            planLoadingRoute(latLonPoints, order);
                                            planUnloadingRoute(latLonPoints, order);
                                            if (trackDisposable != null)
                                                trackDisposable.dispose();
                                        }
                                    }
                                }).doOnComplete(new Action() {
                                    @Override
                                    public void run() throws Exception {

                                    }
                                }).subscribe();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
        // The start and end markers get z index 100, and their ids are kept so the goods sweep
        // leaves them in place.
        MarkerOptions startMarkerOptions = new MarkerOptions();
        startMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(HomeActivity.this.getResources(), R.mipmap.start_logo)));
        startMarkerOptions.position(new LatLng(order.getLoadingLat(), order.getLoadingLng()));
        startMarker = aMap.addMarker(startMarkerOptions);
        startMarker.setZIndex(100);
        startMarkerId = startMarker.getId();

        MarkerOptions endMarkerOptions = new MarkerOptions();
        endMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(HomeActivity.this.getResources(), R.mipmap.end_logo)));
        endMarkerOptions.position(new LatLng(order.getUnloadingLat(), order.getUnloadingLng()));
        endMarker = aMap.addMarker(endMarkerOptions);
        endMarker.setZIndex(100);
        endMarkerId = endMarker.getId();
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(new LatLng(order.getLoadingLat(), order.getLoadingLng()));
        builder.include(new LatLng(order.getUnloadingLat(), order.getUnloadingLng()));
        if (myLocation != null && myLocation.getLatitude() != 0) {
            builder.include(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
        }
        // Padding is 150 pixels. Including the user's position keeps the driver in view alongside
        // both stops.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 150));
    }

    /**
     * Plans a driving route from the loading point to the current position through the given
     * waypoints, and replaces loadingRoute with the first returned path. myLocation must be
     * non-null; the interval tick checks this before calling.
     */
    private void planLoadingRoute(List<LatLonPoint> passedByPoints, OrderEntity order) {
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(order.getLoadingLat(), order.getLoadingLng()),
                new LatLonPoint(myLocation.getLatitude(), myLocation.getLongitude()));
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, passedByPoints, null, "");
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
                // A null result, null paths or an empty path list leaves any previous loading
                // route on the map.
                if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                    if (driveRouteResult.getPaths().size() > 0) {
                        final DrivePath drivePath = driveRouteResult.getPaths().get(0);
                        if (loadingRoute != null)
                            loadingRoute.clear();
                        loadingRoute = new RouteOverlay(getApplicationContext(), aMap, drivePath, false);
                        loadingRoute.setVisible2(false);
                        loadingRoute.drawRoute();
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
        routeSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * Same as planLoadingRoute but from the current position to the unloading point, using the
     * same waypoint list and replacing unloadingRoute.
     */
    private void planUnloadingRoute(List<LatLonPoint> passedByPoints, OrderEntity order) {
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(myLocation.getLatitude(), myLocation.getLongitude()),
                new LatLonPoint(order.getUnloadingLat(), order.getUnloadingLng()));
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, passedByPoints, null, "");
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
                if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                    if (driveRouteResult.getPaths().size() > 0) {
                        final DrivePath drivePath = driveRouteResult.getPaths().get(0);
                        if (unloadingRoute != null)
                            unloadingRoute.clear();
                        unloadingRoute = new RouteOverlay(getApplicationContext(), aMap, drivePath, true);
                        unloadingRoute.setVisible2(false);
                        unloadingRoute.drawRoute();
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
        routeSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * Fetches the profile for the stored phone and user type. Codes "0000" and "4444" both apply
     * the result and store it in BaseApplication; any other code shows its message as a toast. The
     * progress dialog is hidden on every response and on error.
     */
    private void loadUserInfo() {
        loginDisposable = RxService.createApi(LoginApi.class).getUserInfo(phone, userType)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<LoginResult>>() {
                    @Override
                    public void accept(BaseResult<LoginResult> loginResultBaseResult) throws Exception {
                        CustomProgress.hideDialog();
                        if (loginResultBaseResult.code.equals("0000")) {
                            applyLoginResult(loginResultBaseResult.data);
                            BaseApplication.getInstance().setLoginResult(loginResultBaseResult.data);
                        } else if (loginResultBaseResult.code.equals("4444")) {
                            applyLoginResult(loginResultBaseResult.data);
                            BaseApplication.getInstance().setLoginResult(loginResultBaseResult.data);
                        } else {
                            ToastUtil.showShortCenter(HomeActivity.this, loginResultBaseResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CustomProgress.hideDialog();
                    }
                });
    }

    /***
     * 设置地图监听
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Both adapters are built once here; the marker click listener and locateSelf switch
        // between them.
        defaultInfoAdapter = new AddressInfoWindowAdapter(this, false);
        markerInfoAdapter = new GoodsInfoWindowAdapter(this);
        aMap.setInfoWindowAdapter(defaultInfoAdapter);
        // A click on any marker other than the location marker switches to the goods adapter (when
        // logged in) and blocks the location window. A click on the location marker restores the
        // default adapter. ignoreCameraChange is cleared so a camera move caused by the click does
        // not reload goods and remove the clicked marker. Returning false keeps the map's default
        // click behaviour.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                ignoreCameraChange = false;
                if (!locationMarkerId.equals(marker.getId())) {
                    if (loggedIn) {
                        infoWindowBlocked = true;
                        aMap.setInfoWindowAdapter(markerInfoAdapter);
                    }
                    marker.showInfoWindow();
                } else {
                    aMap.setInfoWindowAdapter(defaultInfoAdapter);
                    infoWindowBlocked = false;
                    if (!orderActive) {
                        marker.showInfoWindow();
                    }
                }
                return false;
            }
        });
        // A cached LocationUtil location with a nonzero longitude seeds myLocation before the
        // first update arrives.
        locationUtil = LocationUtil.getInstance(getApplicationContext());
        if (locationUtil.getLocation() != null && locationUtil.getLocation().getLongitude() != 0)
            myLocation = locationUtil.getLocation();
        checkUpdate();
        locationUtil.setOnLocationChangedListener(locationListener);
        // When ignoreCameraChange is true, a finished move reloads goods at the new center. When
        // it is false, this one reload is skipped and the flag is set back to true; code that
        // moves the camera, and marker clicks, clear the flag beforehand.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (ignoreCameraChange) {
                    loadNearbyGoods(cameraPosition.target);
                } else {
                    ignoreCameraChange = true;
                }
            }
        });
    }

    /**
     * Single click handler for the bound ids. Drawer entries and menu buttons are routed by
     * loggedIn and userType.
     */
    @OnClick({R.id.avatar,R.id.create_trip, R.id.switch_account, R.id.click_login,
            R.id.slidingmenu_name_tv, R.id.slidingmenu_myorder_rl, R.id.slidingmenu_mywallet_rl,
            R.id.slidingmenu_mycar_rl, R.id.value_added_service, R.id.slidingmenu_route,
            R.id.slidingmenu_myset_rl, R.id.title_right_iv, R.id.zoom_in, R.id.current_location,
            R.id.zoom_out, R.id.refresh_map, R.id.get_qrcode, R.id.scan_qr_code, R.id.order_manage,
            R.id.open_menu, R.id.navigation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatar:
                if (!loggedIn) {
                    LoginActivity.start(this,null);
                } else {
                    PersonInfoActivity.start(this);
                }
                break;
            case R.id.click_login:// 点击登录
                handleStatusAction();
                break;
            case R.id.slidingmenu_name_tv:// 点击登录
                if (!loggedIn) {
                    LoginActivity.start(this,null);
                } else {
                    PersonInfoActivity.start(this);
                }
                break;
            case R.id.slidingmenu_myorder_rl:
                startActivity(new Intent(this, MyOrderManagerActivity.class));
                break;
            case R.id.slidingmenu_mywallet_rl:// 我的钱包
                startActivity(new Intent(this, WallteActivity.class));
                break;
            case R.id.slidingmenu_mycar_rl:// 车辆管理
                if (!loggedIn) {
                    startActivity(new Intent(this, MyTruckActivity.class));
                } else {
                    // Logged-out users and userType "1" get MyTruckActivity; any other type gets
                    // DriverTruckActivity.
                    if ("1".equals(userType)) {
                        startActivity(new Intent(this, MyTruckActivity.class));
                    } else {
                        DriverTruckActivity.start(this);
                    }
                }
                break;
            case R.id.value_added_service:// 增值服务
                MyOilCardActivity.start(this);
                break;
            case R.id.slidingmenu_route:
                RouteManagerActivity.start(this);
                break;
            case R.id.slidingmenu_myset_rl:// 我的设置
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.switch_account:
                showSwitchRoleDialog();
                break;
            case R.id.title_right_iv:// 点击消息
                startActivity(new Intent(this, MessageActivity.class));
                break;
            case R.id.zoom_in:
                aMap.animateCamera(CameraUpdateFactory.zoomOut());
                break;
            case R.id.current_location:
            case R.id.refresh_map:
                locateSelf();
                break;
            case R.id.zoom_out:
                aMap.animateCamera(CameraUpdateFactory.zoomIn());
                break;
            case R.id.get_qrcode:// 获取二维码
                // get_qrcode and scan_qr_code behave the same way. Type "1" opens the truck list;
                // other types go through openScanner's car check first.
                if ("1".equals(userType)) {// 查看车辆
                    startActivity(new Intent(this, MyTruckActivity.class));
                } else {// 扫描获单
                    openScanner();
                }
                break;
            case R.id.navigation:// 导航
                // Starts navigation to the current order's unloading address. The button is
                // visible only after showCurrentOrder has set currentOrder.
                Poi end = new Poi(currentOrder.getUnloadAddress(), new LatLng(currentOrder.getUnloadingLat(),
                        currentOrder.getUnloadingLng()), "");
                AmapNaviParams params = new AmapNaviParams(null, null, end, AmapNaviType.DRIVER, AmapPageType.NAVI);
                AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), params, null);
                break;
            case R.id.scan_qr_code:// 点击扫描二维码
                if ("1".equals(userType)) {// 查看车辆
                    MyTruckActivity.start((Context) this);
                } else {// 扫描获单
                    openScanner();
                }
                break;
            case R.id.order_manage:
                // For drivers, the order button publishes a route, which first checks for a
                // managed truck.
                if ("1".equals(userType)) {// 查看订单
                    startActivity(new Intent(this, MyOrderManagerActivity.class));
                } else {
                    // 检查车辆
                    checkTruckAndRoute();
                }
                break;
            // The animation arguments swap between the open and closed states, and menuOpen flips
            // after every click.
            case R.id.open_menu:// 收起菜单
                if (menuOpen) {// 展开状态
                    AnimationUtil.Scale(layoutMenu, 0.1f, 1f);
                    AnimationUtil.Rotation(openMenu, 0f);
                    AnimationUtil.set(minuteMenu, 0.0f, 0f, 1f);
                } else {
                    AnimationUtil.Scale(layoutMenu, 1f, 0.1f);
                    AnimationUtil.Rotation(openMenu, -90f);
                    AnimationUtil.set(minuteMenu, -90.0f, 1f, 0f);
                }
                menuOpen = !menuOpen;
                break;
        }
    }

    /**
     * Only a "0000" response acts: null data shows the dialog saying a car is needed, otherwise
     * route planning opens. Other codes and errors do nothing.
     */
    private void checkTruckAndRoute() {
        requestDisposable = RxService.createApi(TruckApi.class).getDriverManageCar()
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<TruckInfoEntity>>() {
                    @Override
                    public void accept(BaseResult<TruckInfoEntity> result) throws Exception {
                        if ("0000".equals(result.code)) {
                            if (result.data == null) {// 没车添加车辆
                                new CancelDialog(HomeActivity.this, getString(R.string.route_need_car)).show();
                            } else {// 发布路线
                                openRoutePlanning();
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
     * Without hasBankCard, shows a dialog whose confirm opens bank card binding for the stored
     * user_id. With it, when have_route_info is set, loads the saved PublicRouteParams and
     * CityParams rows keyed by user_id from the ObjectBox store and reopens AddressAndTimeActivity
     * with them. If no saved params row exists, an empty AddressAndTimeActivity starts instead.
     */
    private void openRoutePlanning() {
        if (!hasBankCard) {
            ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.notice), getString(R.string.route_need_bank),
                    getString(R.string.go_bind), null);
            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void confirm() {// 去绑卡
                    BankCardEntity cardEntity = new BankCardEntity();
                    cardEntity.setUserId((String) SPUtils.get(HomeActivity.this, "user_id", ""));
                    BankcardNoActivity.startForBankCard(HomeActivity.this, cardEntity);
                }

                @Override
                public void cancel() {

                }
            });
            dialog.show();
        } else {
            // have_route_info defaults to false, so without the flag no database lookup happens.
            boolean haveRouteInfo = (boolean) SPUtils.get(this, "have_route_info", false);
            if (haveRouteInfo) {
                PublicRouteParams params = BaseApplication.getInstance().getBoxStore().boxFor(PublicRouteParams.class)
                        .query()
                        .equal(PublicRouteParams_.id, (String) SPUtils.get(this, "user_id", ""))
                        .build()
                        .findFirst();
                List<CityParams> cityList = BaseApplication.getInstance().getBoxStore().boxFor(CityParams.class)
                        .query()
                        .equal(CityParams_.id, (String) SPUtils.get(this, "user_id", ""))
                        .build()
                        .find();
                // Cities are attached only when a params row was found; cities found without one
                // are dropped.
                if (params != null) {
                    params.setList(cityList);
                    AddressAndTimeActivity.start(HomeActivity.this, params);
                    return;
                }
            }
            AddressAndTimeActivity.start((Context) HomeActivity.this);
        }
    }

    /**
     * 定位到自己的位置
     */
    private void locateSelf() {
        // Clears infoWindowBlocked first. If both the map and a location exist, zooms to 14 on the
        // location and rebuilds the location marker with the default adapter; its window opens
        // only when no order is active. Otherwise it reattaches the single location listener, so
        // the next update fills myLocation.
        infoWindowBlocked = false;
        // 定位到当前位置
        if (aMap != null && myLocation != null) {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
            LatLng cur = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(cur));
            if (locationMarkerOptions == null) {
                locationMarkerOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromView(getLayoutInflater().inflate(R.layout.layout_marker_location, null)));
            }
            if (locationMarker != null)
                locationMarker.remove();
            locationMarker = aMap.addMarker(locationMarkerOptions.position(cur));
            locationMarker.setZIndex(100);
            // Refreshing the id after addMarker keeps the goods sweep and click handler
            // recognising the new location marker.
            locationMarkerId = locationMarker.getId();
            aMap.setInfoWindowAdapter(defaultInfoAdapter);
            if (!TextUtils.isEmpty(locationAddress)) {
                locationMarker.setSnippet(locationAddress);
            } else {
                locationMarker.setSnippet(getString(R.string.locationing));
            }
            locationMarker.setPosition(cur);
            if (!orderActive)
                locationMarker.showInfoWindow();
        } else {
            locationUtil = LocationUtil.getInstance(getApplicationContext());
            if (locationUtil.getLocation() != null && locationUtil.getLocation().getLongitude() != 0)
                myLocation = locationUtil.getLocation();
            checkUpdate();
            locationUtil.setOnLocationChangedListener(locationListener);
        }
    }

    /**
     * Fetches unread counts for the stored user_id. Only a "0000" response updates the badge;
     * errors are ignored.
     */
    private void loadMessageCount() {
        String userId = (String) SPUtils.get(this, "user_id", "");
        requestDisposable = RxService.createApi(MessageApi.class).getUnreadMessageCount(userId)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<MessageCount>>() {
                    @Override
                    public void accept(BaseResult<MessageCount> result) throws Exception {
                        if ("0000".equals(result.code))
                            updateUnreadBadge(result.data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Sums the three category counts, skipping null ones. Example: 2, null and 3 give 5, so the
     * red dot shows and the launcher badge reads 5. A total of 0 hides the dot and passes 0 to
     * ShortcutBadger.
     */
    private void updateUnreadBadge(MessageCount data) {
        unreadCount = 0;
        if (data.get_$1() != null) {
            unreadCount += data.get_$1().getUnReadCount();
        }
        if (data.get_$2() != null) {
            unreadCount += data.get_$2().getUnReadCount();
        }
        if (data.get_$3() != null) {
            unreadCount += data.get_$3().getUnReadCount();
        }
        if (unreadCount > 0) {
            newMessage.setVisibility(View.VISIBLE);
        } else {
            newMessage.setVisibility(View.INVISIBLE);
        }
        ShortcutBadger.applyCount(this, unreadCount);
    }

    /**
     * Any successful response opens CaptureActivity, whatever the Boolean value. An ApiException
     * shows its message in a dialog; other errors are ignored.
     */
    private void openScanner() {
        scanDisposable = RxService.createApi(TradeOrderApi.class).checkUserCar()
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        startActivity(new Intent(HomeActivity.this, CaptureActivity.class));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            new CancelDialog(null, ((ApiException) throwable).getMessage(), HomeActivity.this, null).show();
                        }
                    }
                });
    }

    /**
     * Sends the banner button to the screen for accountState, after writing return_type 0.
     * Example: a driver with authenticationStatus "0" has accountState 10, so first_attention is
     * set to "0" and CertifyDriverActivity opens. States 1, 5 and 11 open AttentionStatusActivity
     * with 3; states 3, 6 and 13 with 2; states 2, 4 and 12 with 1. The value -1 opens nothing.
     */
    private void handleStatusAction() {
        if (!loggedIn) {// 没有登录先登录
            LoginActivity.start(this,null);
            return;
        } else {
            SPUtils.put(HomeActivity.this, "return_type", 0);
            switch (accountState) {
                case 0: {// 未认证
                    startActivity(new Intent(this, AttestationActivity.class));
                    break;
                }
                case 1: {// 个人待审核
                    AttentionStatusActivity.start(this, 3);
                    break;
                }
                case 2: {
                    AttentionStatusActivity.start(this, 1);
                    break;
                }
                case 3: {// 实名认证失败
                    AttentionStatusActivity.start(this, 2);
                    break;
                }
                case 4: {
                    AttentionStatusActivity.start(this, 1);
                    break;
                }
                case 5: {// 待审核
                    AttentionStatusActivity.start(this, 3);
                    break;
                }
                case 6: {// 企业未认证
                    AttentionStatusActivity.start(this, 2);
                    break;
                }
                case 7: {// 未设置支付密码
                    SetPwdActivity.startWithPhone(this, phone, "2");
                    break;
                }
                case 8: {// 车辆待认证
                    startActivity(new Intent(this, MyTruckActivity.class));
                    break;
                }
                case 9: {// 无车辆
                    startActivity(new Intent(this, MyTruckActivity.class));
                    break;
                }
                case 10: {// 司机未认证
                    SPUtils.put(this, "first_attention", "0");
                    startActivity(new Intent(this, CertifyDriverActivity.class));
                    break;
                }
                case 11: {// 司机待审核
                    AttentionStatusActivity.start(this, 3);
                    break;
                }
                case 12: {// 司机已认证
                    AttentionStatusActivity.start(this, 1);
                    break;
                }
                case 13: {// 司机验证失败
                    AttentionStatusActivity.start(this, 2);
                    break;
                }
            }
        }
    }

    /**
     * Picks one of three confirmations by userRole. Role 1 confirms with switchRole(2); roles 2
     * and 3 confirm with switchRole(1). Any other userRole, such as the default 0, shows nothing.
     */
    private void showSwitchRoleDialog() {
        if (userRole == 1) {// 车主变司机
            confirmDialog = new ConfirmDialog(getString(R.string.if_change_to_driver),
                    getString(R.string.confirm_change_to_driver),
                    this, null, null);
            confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void confirm() {
                    switchRole(2);

                }

                @Override
                public void cancel() {

                }
            });
            confirmDialog.show();
        } else if (userRole == 2) {// 司机变车主
            confirmDialog = new ConfirmDialog(getString(R.string.if_change_to_car_owner),
                    getString(R.string.confirm_change_to_car_owner),
                    this, null, null);
            confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void confirm() {
                    switchRole(1);
                }

                @Override
                public void cancel() {

                }
            });
            confirmDialog.show();
        } else if (userRole == 3) {// 提示认证车主
            confirmDialog = new ConfirmDialog(getString(R.string.verify_to_car_owner),
                    getString(R.string.confirm_verify_to_car_owner),
                    this, null, null);
            confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void confirm() {
                    switchRole(1);
                }

                @Override
                public void cancel() {

                }
            });
            confirmDialog.show();
        }
    }

    private void switchRole(int type) {
        CustomProgress.show(this);
        String phoneImei = (String) SPUtils.get(this, "phone_imei", "");
    }

    /**
     * The round drawerSwitch opens the left drawer. The drawer listener only forwards each
     * callback to its superclass.
     */
    private void setupDrawer() {
        drawerSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerlayout.openDrawer(Gravity.LEFT);
            }
        });
        drawerlayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
            }
        });
    }

    /**
     * Removes the order's start and end markers and both route overlays. It then rebuilds the
     * location marker options and, when myLocation is known, re-adds the location marker there
     * with a fresh id.
     */
    private void clearOrderMarkers() {
        if (startMarker != null)
            startMarker.remove();
        if (endMarker != null)
            endMarker.remove();

        if (loadingRoute != null)
            loadingRoute.clear();
        if (unloadingRoute != null)
            unloadingRoute.clear();
        locationMarkerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromView(getLayoutInflater().inflate(R.layout.layout_marker_location, null)));
        if (myLocation != null) {
            if (locationMarker != null)
                locationMarker.remove();
            locationMarker = aMap.addMarker(locationMarkerOptions.position(new LatLng(myLocation.getLatitude(), myLocation.getLongitude())));
            locationMarker.setZIndex(100);
            locationMarkerId = locationMarker.getId();
        }
    }

    /**
     * Closes any open drawer, so the screen comes back with it shut.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (drawerlayout != null)
            drawerlayout.closeDrawers();
    }

    /**
     * Unregisters from EventBus, disposes the stored subscriptions, detaches the location listener
     * from the shared LocationUtil and drops it, then forwards destroy to the MapView. Because the
     * listener is dropped, a later checkUpdate would build a new one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (requestDisposable != null)
            requestDisposable.dispose();
        if (orderDisposable != null)
            orderDisposable.dispose();
        if (loginDisposable != null)
            loginDisposable.dispose();
        if (scanDisposable != null)
            scanDisposable.dispose();
        if (trackRequestDisposable != null)
            trackRequestDisposable.dispose();
        if (goodsDisposable != null)
            goodsDisposable.dispose();
        if (locationUtil != null && locationListener != null) {
            locationUtil.removeLocationListener(locationListener);
        }
        if (locationListener != null)
            locationListener = null;
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 此方法须覆写，虚拟机需要在很多情况下保存地图绘制的当前状态。
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 此方法须覆写，虚拟机需要在很多情况下保存地图绘制的当前状态。
        mapView.onPause();
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * EventBus handlers are active between onCreate and onDestroy. Vacant shows the new-message
     * dot without fetching a count.
     */
    @Subscribe
    public void event(Vacant vacant) {
        newMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Dummy reloads goods around the last accepted location; with no location yet, it does
     * nothing.
     */
    @Subscribe
    public void event(Dummy dummy) {
        if (myLocation != null)
            loadNearbyGoods(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
    }

    /**
     * requestEach emits one Permission per requested name. Each granted one reattaches the
     * location listener, which checkUpdate keeps to a single instance. Any denied one, whether or
     * not a rationale could be shown, shows an error toast, finishes all other activities except
     * the main one, and closes this screen.
     */
    private void requestPermissions() {
        //权限请求
        requestDisposable = new RxPermissions(this)
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,//存储权限
                        Manifest.permission.CALL_PHONE,//电话权限
                        Manifest.permission.READ_PHONE_STATE,//电话状态权限
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            locationUtil = LocationUtil.getInstance(getApplicationContext());
                            if (locationUtil.getLocation() != null && locationUtil.getLocation().getLongitude() != 0)
                                myLocation = locationUtil.getLocation();
                            checkUpdate();
                            locationUtil.setOnLocationChangedListener(locationListener);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ToastUtil.showShortCenter(BaseApplication.getInstance().getApplicationContext(), getString(R.string.permission_error));
                            BaseActivity.finishAllExceptMain();
                            HomeActivity.this.finish();
                        } else {
                            ToastUtil.showShortCenter(BaseApplication.getInstance().getApplicationContext(), getString(R.string.permission_error));
                            BaseActivity.finishAllExceptMain();
                            HomeActivity.this.finish();
                        }
                    }
                });
    }

}
