/*
 * Runs the home screen. It loads the signed-in user's profile and uses the returned certification,
 * password, scan-code and vehicle states to choose which panels show, then polls current orders
 * and nearby goods into a two-page order pager. Location fixes pass a speed filter and become the
 * latest position, which feeds one track upload and the nearby-goods query. A banner carousel, a
 * drawer menu and a truck filter grid complete the screen. The selected vehicle, cached lists and
 * status code are shared by callbacks, and each onResume re-runs the login refresh, which restarts
 * order polling.
 */
package com.ralmelin.carowner.module.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.base.BaseApplication;
import com.ralmelin.carowner.dialog.ConfirmDialog;
import com.ralmelin.carowner.entity.CarUser;
import com.ralmelin.carowner.entity.CityParams;
import com.ralmelin.carowner.entity.CityParams_;
import com.ralmelin.carowner.entity.DriverUser;
import com.ralmelin.carowner.entity.GoodsDotEntity;
import com.ralmelin.carowner.entity.ImageEntity;
import com.ralmelin.carowner.entity.OrderEntity;
import com.ralmelin.carowner.entity.TrackDotEntity;
import com.ralmelin.carowner.entity.TruckInfoEntity;
import com.ralmelin.carowner.event.Hollow;
import com.ralmelin.carowner.event.Nil;
import com.ralmelin.carowner.event.Vacant;
import com.ralmelin.carowner.https.api.LoginApi;
import com.ralmelin.carowner.https.api.MessageApi;
import com.ralmelin.carowner.https.api.OrderQueryApi;
import com.ralmelin.carowner.https.api.OssApi;
import com.ralmelin.carowner.https.api.TradeOrderApi;
import com.ralmelin.carowner.https.api.TruckApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.ResposeResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.OrderParams;
import com.ralmelin.carowner.https.model.request.PublicRouteParams;
import com.ralmelin.carowner.https.model.request.PublicRouteParams_;
import com.ralmelin.carowner.https.model.response.LoginResult;
import com.ralmelin.carowner.https.model.response.MessageCount;
import com.ralmelin.carowner.module.certificationcompany.AttestationActivity;
import com.ralmelin.carowner.module.certificationperson.AttentionStatusActivity;
import com.ralmelin.carowner.module.home.adapter.HomePagerAdapter;
import com.ralmelin.carowner.module.home.adapter.ViewPagerAdapter;
import com.ralmelin.carowner.module.login.LoginActivity;
import com.ralmelin.carowner.module.login.SetPwdActivity;
import com.ralmelin.carowner.module.message.activity.MessageActivity;
import com.ralmelin.carowner.module.oilcard.MyOilCardActivity;
import com.ralmelin.carowner.module.ordermanager.activity.MyOrderManagerActivity;
import com.ralmelin.carowner.module.sendorder.SendOrderActivity;
import com.ralmelin.carowner.module.setting.PersonInfoActivity;
import com.ralmelin.carowner.module.setting.SettingActivity;
import com.ralmelin.carowner.module.setting.WebViewActivity;
import com.ralmelin.carowner.module.vihicle.MyTruckActivity;
import com.ralmelin.carowner.module.vihicle.addtruck.AddCarNoActivity;
import com.ralmelin.carowner.module.wallet.WallteActivity;
import com.ralmelin.carowner.module.wallet.billdetail.adapter.CarTypeAdapter;
import com.ralmelin.carowner.module.zxing.activity.CaptureActivity;
import com.ralmelin.carowner.moduledriver.attention.CertifyDriverActivity;
import com.ralmelin.carowner.moduledriver.truck.DriverTruckActivity;
import com.ralmelin.carowner.route.releasetrip.AddressAndTimeActivity;
import com.ralmelin.carowner.route.routemanager.RouteManagerActivity;
import com.ralmelin.carowner.service.UploadJobService;
import com.ralmelin.carowner.utils.CheckUtil;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.LocationUtil;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.TextUtil;
import com.ralmelin.carowner.utils.ToastUtil;
import com.ralmelin.carowner.view.CircleImageView;
import com.ralmelin.carowner.view.MyRelLayout;
import com.ralmelin.carowner.view.MyViewPager;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yinglan.scrolllayout.ScrollLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The home activity. Views are bound by ButterKnife in onCreate, so none of the bound fields may
 * be touched before that bind call. Several RxJava subscriptions and two interval timers are kept
 * in fields so that onPause and onDestroy can stop them.
 */
public class MainActivity extends BaseActivity {
    /**
     * Root of the truck filter dropdown. Its visibility is toggled from the note label and filter
     * icon, and it is hidden by taps on the content area or on a grid item.
     */
    @BindView(R.id.my_relayout)
    MyRelLayout myRelayout;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    @BindView(R.id.drawer_switch)
    CircleImageView drawerSwitch;

    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.title_right_iv)
    ImageView titleRightIv;
    @BindView(R.id.top_bar)
    RelativeLayout topBar;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.indicator_one)
    ImageView indicatorOne;
    @BindView(R.id.indicator_two)
    ImageView indicatorTwo;
    @BindView(R.id.indicator_three)
    ImageView indicatorThree;
    @BindView(R.id.indicator_four)
    ImageView indicatorFour;
    @BindView(R.id.indicator_five)
    ImageView indicatorFive;

    @BindView(R.id.switch_account)
    ConstraintLayout switchAccount;


    @BindView(R.id.layout_status)
    LinearLayout layoutStatus;
    @BindView(R.id.tv_status_notice)
    TextView tvStatusNotice;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.layout_content)
    LinearLayout layoutContent;

    @BindView(R.id.layout_one)
    LinearLayout layoutOne;

    @BindView(R.id.tv_transporting)
    TextView tvTransporting;
    @BindView(R.id.iv_transporting)
    ImageView ivTransporting;
    @BindView(R.id.layout_transporting)
    LinearLayout layoutTransporting;

    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.layout_finish)
    LinearLayout layoutFinish;
    @BindView(R.id.layout_order)
    LinearLayout layoutOrder;

    @BindView(R.id.view_pager_order)
    MyViewPager viewPagerOrder;

    @BindView(R.id.layout_two)
    LinearLayout layoutTwo;

    @BindView(R.id.iv_route)
    ImageView ivRoute;
    @BindView(R.id.iv_oil)
    ImageView ivOil;
    @BindView(R.id.iv_car_filter)
    ImageView ivCarFilter;
    @BindView(R.id.tv_change_role)
    TextView tvChangeRole;
    @BindView(R.id.tv_change_note)
    TextView tvChangeNote;

    @BindView(R.id.layout_three)
    LinearLayout layoutThree;
    @BindView(R.id.tv_three)
    TextView tvThree;

    @BindView(R.id.slidingmenu_mywallet_iv)
    ImageView slidingmenuMywalletIv;
    @BindView(R.id.slidingmenu_mywallet_tv)
    TextView slidingmenuMywalletTv;
    @BindView(R.id.slidingmenu_mywallet_rl)
    RelativeLayout slidingmenuMywalletRl;
    @BindView(R.id.slidingmenu_myset_iv)
    ImageView slidingmenuMysetIv;
    @BindView(R.id.slidingmenu_myset_tv)
    TextView slidingmenuMysetTv;
    @BindView(R.id.slidingmenu_myset_rl)
    RelativeLayout slidingmenuMysetRl;
    @BindView(R.id.linearlayout_drawer)
    LinearLayout linearlayoutDrawer;
    @BindView(R.id.slidingmenu_myorder_iv)
    ImageView slidingmenuMyorderIv;
    @BindView(R.id.slidingmenu_myorder_tv)
    TextView slidingmenuMyorderTv;
    @BindView(R.id.slidingmenu_myorder_rl)
    RelativeLayout slidingmenuMyorderRl;
    @BindView(R.id.slidingmenu_mycertification_iv)
    ImageView slidingmenuMycertificationIv;
    @BindView(R.id.slidingmenu_mycertification_tv)
    TextView slidingmenuMycertificationTv;
    @BindView(R.id.slidingmenu_mycar_iv)
    ImageView slidingmenuMycarIv;
    @BindView(R.id.slidingmenu_mycar_tv)
    TextView slidingmenuMycarTv;
    @BindView(R.id.slidingmenu_mycar_rl)
    RelativeLayout slidingmenuMycarRl;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.slidingmenu_name_tv)
    TextView slidingmenuNameTv;
    @BindView(R.id.slidingmenu_name_rl)
    LinearLayout slidingmenuNameRl;
    @BindView(R.id.change_logo)
    ImageView changeLogo;

    /**
     * Pull-down panel whose scroll position drives the fading of the banner, menu and indicator
     * row in initScrollListener.
     */
    @BindView(R.id.scroll_down_layout)
    ScrollLayout scrollDownLayout;

    @BindView(R.id.new_message)
    ImageView newMessage;

    @BindView(R.id.iv_bg)
    ImageView ivBg;

    @BindView(R.id.value_added_service)
    RelativeLayout valueAddedService;

    @BindView(R.id.layout_help)
    RelativeLayout layoutHelp;

    @BindView(R.id.slidingmenu_route)
    RelativeLayout slidingmenuRoute;

    @BindView(R.id.layout_indicator)
    LinearLayout layoutIndicator;

    @BindView(R.id.layout_menu)
    LinearLayout layoutMenu;

    @BindView(R.id.layout_add)
    FrameLayout layoutAdd;

    @BindView(R.id.cl)
    FrameLayout cl;

    @BindView(R.id.gridView)
    GridView gridView;

    @BindView(R.id.layout_blank)
    FrameLayout layoutBlank;


    /**
     * Subscription for the truck list request. requestPermissions also stores its permission
     * subscription here, and loadTruckList later replaces it.
     */
    private Disposable truckDisposable;

    /**
     * Holds only the most recent order request. The polling timer issues a new request each minute
     * and overwrites this field.
     */
    private Disposable orderDisposable;

    private Disposable loginDisposable;

    private Disposable messageDisposable;

    /**
     * Phone number read from preferences in refreshLoginState. It is sent with the user type to
     * fetch the profile and passed to the trade-password screen.
     */
    private String phone;


    //认证状态，决定点击状态栏时的跳转
    private int authStatus = -1;

    /**
     * User type read from preferences. The value "2" selects the driver help page and the driver
     * truck screen in onClick.
     */
    private String userType;

    /**
     * True until one track point has been uploaded successfully. After that, location fixes stop
     * uploading until a logged-out refresh sets it back to true.
     */
    private boolean needTrackUpload = true;
    /**
     * Last non-empty street-plus-AOI text from a location fix. A fix with no address text leaves
     * the previous value in place.
     */
    private String currentAddress = "";

    /**
     * Trucks returned by the server. Once updateTruckFilter has run with data, index 0 holds a
     * synthetic "all" entry, so a size of 2 means exactly one real truck.
     */
    private List<TruckInfoEntity> truckList = new ArrayList<>();
    /**
     * Set only when the filter list has real trucks. It is reset on each profile result and gates
     * the dropdown toggle in onClick.
     */
    private boolean hasTrucks;
    private ArrayList<OrderEntity> orderList = new ArrayList<>();
    private List<GoodsDotEntity> goodsList = new ArrayList<>();

    /**
     * Adapter of the two-page order pager, created in initOrderPager. loadNearbyGoods and
     * loadOrders push into it, so it must exist before any of their responses arrive.
     */
    private HomePagerAdapter goodsAdapter;

    private LocationUtil locationUtil;
    private LocationUtil.LocationChangedListener locationListener;
    private boolean isLogin;
    private Disposable goodsDisposable;
    private Disposable bannerDisposable;
    private Disposable trackDisposable;
    /**
     * Newest accepted fix. It is set either from the utility's cached location at start-up or by
     * the listener. It must be non-null before loadNearbyGoods or uploadTrackDot runs.
     */
    private Location lastLocation;
    private String avatarUrl;
    private CarUser carUser;
    private DriverUser driverUser;
    /**
     * Scan-code flag from the profile. When it is "1", applyLoginResult shows the order area
     * without looking at vehicle status, and the first menu item opens the scanner.
     */
    private String sweepCode;
    /**
     * Vehicle state from the profile. "2" selects the send-order label and action for the third
     * menu item. In the car-owner branch, "0" and "1" show the add-car and car-audit notices.
     */
    private String vehicleStatus;
    private double distance;
    /**
     * Reference point for the next speed check. It advances on every fix that passes the latitude
     * check, including fixes later rejected for speed.
     */
    private Location previousLocation;
    /**
     * Set on each resume so that the first truck list response afterwards switches the pager to
     * the in-transit tab once.
     */
    private boolean firstLoad;
    private CarTypeAdapter truckAdapter;
    /**
     * Grid position highlighted in the truck filter. It is given to the adapter only when the
     * adapter is first created.
     */
    private int selectedTruckIndex;
    /**
     * Vehicle number chosen in the filter. Null or empty means the "all" entry, and the order
     * query then gets no vehicle filter value.
     */
    private String vehicleNo;
    /**
     * Time in milliseconds of the previous fix. It is the denominator base for the speed estimate.
     */
    private long lastLocationTime;
    private Disposable orderTimer;
    private Disposable bannerTimer;
    /**
     * Counter advanced by the banner timer. The page shown is this value modulo the banner count.
     */
    private int bannerPosition;
    private int unreadCount;
    /**
     * Set when the user is logged in but no fix exists yet. The next accepted fix clears it and
     * runs the nearby-goods query once.
     */
    private boolean pendingGoodsQuery;
    /**
     * ScrollY of the pull-down panel captured when the listener is installed. It is the full range
     * against which fading is measured.
     */
    private int scrollRange;


    /**
     * Builds the single location listener. It returns early once one exists, because both
     * initLocation and every granted permission call this and then register the same listener.
     */
    private void checkUpdate() {
        if (locationListener != null) {
            return;
        }

        locationListener = new LocationUtil.LocationChangedListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A fix with zero latitude is ignored entirely, so it never becomes lastLocation
                // or the speed reference.
                if (aMapLocation.getLatitude() == 0) {
                    return;
                }

                // On the first fix there is nothing to compare against, so the fix becomes both
                // the reference and the current location and skips the speed check.
                if (lastLocation == null) {
                    previousLocation = aMapLocation;
                    lastLocation = aMapLocation;
                } else {
                    // When lastLocation was seeded from the cached location, previousLocation is
                    // still null, so the seed serves as the first reference.
                    if (previousLocation == null) {
                        previousLocation = lastLocation;
                    }
                    distance = CommonUtils.pointDistance(previousLocation.getLongitude(), previousLocation.getLatitude(),
                            aMapLocation.getLongitude(), aMapLocation.getLatitude());
                    previousLocation = aMapLocation;

                    // Implied speed is distance times 1000 divided by elapsed milliseconds. For
                    // example, 500 over 10000 ms gives 50, above 33, so the fix is dropped. 200
                    // over 10000 ms gives 20, so it is kept. The timestamp is updated before the
                    // return, so the next check measures from the rejected fix.
                    double speed = distance * 1000 / (System.currentTimeMillis() - lastLocationTime);
                    lastLocationTime = System.currentTimeMillis();
                    if (speed > 33) {
                        return;
                    }
                }

                lastLocationTime = System.currentTimeMillis();

                // Street and AOI name are joined with no separator. If both are empty,
                // currentAddress keeps its previous text.
                StringBuilder address = new StringBuilder();
                if (!TextUtils.isEmpty(aMapLocation.getStreet())) {
                    address.append(aMapLocation.getStreet());
                }
                if (!TextUtils.isEmpty(aMapLocation.getAoiName())) {
                    address.append(aMapLocation.getAoiName());
                }
                if (!TextUtils.isEmpty(address.toString())) {
                    currentAddress = address.toString();
                }
                lastLocation = aMapLocation;

                // Only accepted fixes reach this point, so track uploads and the deferred goods
                // query always use a position that passed the speed filter.
                if (isLogin && needTrackUpload) {
                    uploadTrackDot();
                }
                // The flag is cleared before the query so that later fixes do not repeat it.
                // refreshLoginState re-arms it only when no location is known at resume time.
                if (pendingGoodsQuery) {
                    pendingGoodsQuery = false;
                    loadNearbyGoods();
                }
            }
        };
    }

    /**
     * Sends the latest fix as one track point. The speed is truncated to int and the bearing is
     * negated before sending. Request errors are swallowed, so a failed upload leaves
     * needTrackUpload true and the next accepted fix tries again.
     */
    private void uploadTrackDot() {
        trackDisposable = RxService.createApi(TradeOrderApi.class).uploadTrackPoint(new TrackDotEntity(lastLocation.getLatitude(), lastLocation.getLongitude(), currentAddress, (int) lastLocation.getSpeed(), -lastLocation.getBearing())).
                compose(RxHelper.handleResult3()).
                subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        if ("0000".equals(baseResult.code)) {
                            needTrackUpload = false;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Call order matters. The bind must come before any view use. initLocation creates the
     * listener before the permission callbacks re-register it. initScrollListener builds the order
     * pager adapter that later responses write into.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);


        // Paired with the unregister in onDestroy; the @Subscribe handlers below depend on it.
        EventBus.getDefault().register(this);

        initLocation();
        initStartup();

        initScrollListener();

        loadBanners();
    }

    /**
     * Fetches the banner images, builds one full-width ImageView per image, and installs the pager
     * and its page listener. The page listener is attached right away, before the response
     * arrives.
     */
    private void loadBanners() {
        bannerDisposable = RxService.createApi(OssApi.class).listBanner(1).
                compose(RxHelper.handleResult2()).
                subscribe(new Consumer<BaseResult<List<ImageEntity>>>() {
                    @Override
                    public void accept(BaseResult<List<ImageEntity>> listBaseResult) throws Exception {
                        if ("0000".equals(listBaseResult.code)) {
                            List<ImageEntity> imageEntityList = listBaseResult.data;
                            List<View> viewList = new ArrayList<>();
                            // The nested checks make the first min(n, 5) indicators visible. For
                            // example, three images show indicators one to three. A sixth image or
                            // later still gets a page but has no indicator.
                            if (imageEntityList.size() > 0) {
                                indicatorOne.setVisibility(View.VISIBLE);
                                if (imageEntityList.size() > 1) {
                                    indicatorTwo.setVisibility(View.VISIBLE);
                                    if (imageEntityList.size() > 2) {
                                        indicatorThree.setVisibility(View.VISIBLE);
                                        if (imageEntityList.size() > 3) {
                                            indicatorFour.setVisibility(View.VISIBLE);
                                            if (imageEntityList.size() > 4) {
                                                indicatorFive.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                }
                            }
                            for (final ImageEntity item : imageEntityList) {
                                ImageView imageView = new ImageView(MainActivity.this);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                // 加载网络图片
                                Glide.with(MainActivity.this).load(item.getImgUrl()).into(imageView);

                                viewList.add(imageView);
                                // Tapping a banner opens its href in the web view with an empty
                                // title. A banner without an href does nothing when tapped.
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!TextUtils.isEmpty(item.getHref())) {
                                            WebViewActivity.start(MainActivity.this, "", item.getHref());
                                        }
                                    }
                                });
                            }
                            viewPager.setAdapter(new ViewPagerAdapter(MainActivity.this, viewList));
                            viewPager.setCurrentItem(0);
                            // Auto-advance starts only with two or more banners. A single image
                            // stays static.
                            if (imageEntityList.size() > 1) {
                                startBannerTimer(imageEntityList.size(), imageEntityList);
                            }
                        }
                    }
                });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 to 4 highlight the matching indicator and reset the others to white.
                // Any later position leaves the colours as they were.
                switch (position) {
                    case 0:
                        indicatorOne.setBackgroundColor(getResources().getColor(R.color.color_E6933D));
                        indicatorTwo.setBackgroundColor(getResources().getColor(R.color.white));
                        indicatorThree.setBackgroundColor(getResources().getColor(R.color.white));
                        indicatorFour.setBackgroundColor(getResources().getColor(R.color.white));
                        indicatorFive.setBackgroundColor(getResources().getColor(R.color.white));
                        break;
                    case 1:
                        indicatorOne.setBackgroundColor(getResources().getColor(R.color.white));
                        indicatorTwo.setBackgroundColor(getResources().getColor(R.color.color_E6933D));
                        indicatorThree.setBackgroundColor(getResources().getColor(R.color.white));
                        indicatorFour.setBackgroundColor(getResources().getColor(R.color.white));
                        indicatorFive.setBackgroundColor(getResources().getColor(R.color.white));
                        break;
                    case 2:
                        indicatorOne.setBackgroundColor(getResources().getColor(R.color.white));
                        indicatorTwo.setBackgroundColor(getResources().getColor(R.color.white));
                        indicatorThree.setBackgroundColor(getResources().getColor(R.color.color_E6933D));
                        indicatorFour.setBackgroundColor(getResources().getColor(R.color.white));
                        indicatorFive.setBackgroundColor(getResources().getColor(R.color.white));
                        break;
                    case 3:
                        indicatorOne.setBackgroundColor(getResources().getColor(R.color.white));
                        indicatorTwo.setBackgroundColor(getResources().getColor(R.color.white));
                        indicatorThree.setBackgroundColor(getResources().getColor(R.color.white));
                        indicatorFour.setBackgroundColor(getResources().getColor(R.color.color_E6933D));
                        indicatorFive.setBackgroundColor(getResources().getColor(R.color.white));
                        break;
                    case 4:
                        indicatorOne.setBackgroundColor(getResources().getColor(R.color.white));
                        indicatorTwo.setBackgroundColor(getResources().getColor(R.color.white));
                        indicatorThree.setBackgroundColor(getResources().getColor(R.color.white));
                        indicatorFour.setBackgroundColor(getResources().getColor(R.color.white));
                        indicatorFive.setBackgroundColor(getResources().getColor(R.color.color_E6933D));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Starts auto-advance on the main thread. intervalRange with count 360000, initial delay 5 and
     * period 5 seconds ticks every five seconds. With three banners, successive ticks show pages
     * 1, 2, 0, 1 and so on. The subscription is kept in bannerTimer so onDestroy can stop it.
     */
    private void startBannerTimer(final int listSize, final List<ImageEntity> imageEntityList) {

        bannerPosition = 0;
        bannerTimer = Flowable.intervalRange(0L, 360_000L, 5L, 5L,
                TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).
                doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        bannerPosition++;
                        viewPager.setCurrentItem(bannerPosition % listSize);
                    }
                }).
                doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }).subscribe();
    }

    /**
     * Connects the dropdown container to the pull-down panel, records the starting scroll as the
     * full range, installs the fade listener, and then builds the order pager.
     */
    private void initScrollListener() {
        myRelayout.setScrollView(scrollDownLayout);
        scrollRange = scrollDownLayout.getScrollY();

        scrollDownLayout.setOnScrollChangedListener(new ScrollLayout.OnScrollChangedListener() {
            @Override
            public void onScrollProgressChanged(float alpha) {
                // The callback's alpha argument is not used. The fade is recomputed from the
                // scroll position. With a range of 300 and scrollY 200, (300-200)*3/300 = 1, so
                // the banner, menu and indicators reach alpha 0 after a third of the range. At
                // scrollY 300 they are fully opaque.
                float changeAlpha = (scrollRange - scrollDownLayout.getScrollY()) * 3f / scrollRange;
                viewPager.setAlpha(1f - changeAlpha);
                layoutMenu.setAlpha(1f - changeAlpha);
                layoutIndicator.setAlpha(1f - changeAlpha);
            }

            @Override
            public void onScrollFinished(ScrollLayout.Status headerDownState) {
            }

            @Override
            public void onChildScroll(int dy) {
            }
        });

        initOrderPager();
    }

    /**
     * Creates the order pager adapter over the support fragment manager and routes page changes
     * through switchOrderTab, which keeps the tab labels and underline icons in step with the
     * page.
     */
    private void initOrderPager() {
        goodsAdapter = new HomePagerAdapter(getSupportFragmentManager(), this);
        viewPagerOrder.setAdapter(goodsAdapter);
        viewPagerOrder.setSlide(false);

        viewPagerOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With no vehicle selected and no trucks loaded, the pager is held on the second
                // page, so landing on the first page sends it straight back.
                if (TextUtils.isEmpty(vehicleNo) && truckList.size() == 0) {
                    switchOrderTab(2);
                    return;
                }

                if (position == 1) {
                    switchOrderTab(2);
                } else {
                    switchOrderTab(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Resets the deferred-goods flag and the one-time tab switch, then reloads everything that
     * depends on login. onPause stops order polling, and this path is what starts it again.
     */
    @Override
    protected void onResume() {
        super.onResume();

        pendingGoodsQuery = false;
        firstLoad = true;

        refreshLoginState();
    }

    /**
     * Queries goods near lastLocation, so callers must ensure a fix exists. On success with data,
     * goodsList is refilled and the same list instance is handed to the adapter. Errors and
     * non-success codes leave the cached list unchanged.
     */
    private void loadNearbyGoods() {
        goodsDisposable = RxService.createApi(OrderQueryApi.class).listNearPoints(lastLocation.getLatitude(), lastLocation.getLongitude()).
                compose(RxHelper.handleResult2()).
                subscribe(new Consumer<BaseResult<List<GoodsDotEntity>>>() {
                    @Override
                    public void accept(BaseResult<List<GoodsDotEntity>> baseResult) throws Exception {
                        if ("0000".equals(baseResult.code)) {
                            if (baseResult.data != null) {
                                goodsList.clear();
                                goodsList.addAll(baseResult.data);
                                goodsAdapter.setGoodsDots(goodsList);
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
     * Requests permissions first, since a granted location permission re-registers the location
     * listener. The drawer switch is wired second.
     */
    private void initStartup() {
        requestPermissions();
        initDrawer();
    }

    /**
     * Reads the login flag on every resume. When logged in, the visible state comes from the
     * profile response. When logged out, the screen is reset to the login prompt, and the
     * track-upload flag is re-armed.
     */
    private void refreshLoginState() {
        ivCarFilter.setVisibility(View.GONE);
        isLogin = (boolean) SPUtils.get(this, "is_login", false);
        if (isLogin) {
            userType = (String) SPUtils.get(this, "user_type", "");
            phone = (String) SPUtils.get(MainActivity.this, "key_phone", "");
            fetchUserInfo();

            // The goods query needs a position. Without one, it is deferred to the first accepted
            // fix through pendingGoodsQuery.
            if (lastLocation != null) {
                loadNearbyGoods();
            } else {
                pendingGoodsQuery = true;
            }
        } else {
            needTrackUpload = true;

            Glide.with(this).load(R.mipmap.menu_white).into(drawerSwitch);
            newMessage.setVisibility(View.INVISIBLE);
            layoutOrder.setVisibility(View.GONE);
            layoutAdd.setVisibility(View.GONE);
            viewPagerOrder.setVisibility(View.GONE);
            tvStatusNotice.setVisibility(View.VISIBLE);
            tvStatusNotice.setText(getString(R.string.unlogin_cannot_operate_order));
            tvNote.setText(getString(R.string.function_designator));
            tvStatus.setText(getString(R.string.click_login));
            layoutStatus.setVisibility(View.VISIBLE);
            avatar.setImageResource(R.mipmap.avatar_default);
            slidingmenuNameTv.setText(getString(R.string.go_login));

            valueAddedService.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses the visible panels from the profile. A non-null carUser takes the car-owner branch,
     * and otherwise the driver branch is used. Each status case sets authStatus for onStatusClick
     * and either shows the status bar or shows the order area and starts order polling. have_pwd
     * is written here, and the unset-password sub-case writes it again.
     */
    private void applyLoginResult(LoginResult result) {
        if ("0".equals(result.passwordStatus)) {
            //未设置密码
            SPUtils.put(MainActivity.this, "have_pwd", false);
        } else {
            //已设置密码
            SPUtils.put(MainActivity.this, "have_pwd", true);
        }

        sweepCode = result.getSweepCode();
        vehicleStatus = result.getVehicleStatus();
        // Cleared on each profile result. Only a truck response containing real trucks sets it
        // again.
        hasTrucks = false;
        if (result.carUser != null) {
            carUser = result.carUser;

            titleContext.setText(getString(R.string.fentong_car_owner));
            loadMessageCount();

            valueAddedService.setVisibility(View.VISIBLE);
            layoutStatus.setVisibility(View.GONE);

            if (TextUtils.isEmpty(carUser.getUserName())) {
                slidingmenuNameTv.setText(TextUtil.encryptPhone(carUser.getUserMobile()));
            } else {
                slidingmenuNameTv.setText(carUser.getUserName());
            }

            if (!TextUtils.isEmpty(carUser.getUserHeadPortrait())) {
                Glide.with(this).load(carUser.getUserHeadPortrait()).into(avatar);
                Glide.with(this).load(carUser.getUserHeadPortrait()).into(drawerSwitch);

                SPUtils.put(MainActivity.this, "avatar", carUser.getUserHeadPortrait());
            } else {
                Glide.with(this).load(R.mipmap.avatar_default).into(avatar);
                Glide.with(this).load(R.mipmap.avatar_default).into(drawerSwitch);
            }
            switch (result.authenticationStatus) {
                case "0":
                    //车主未认证
                    authStatus = 0;

                    tvNote.setText(getString(R.string.function_designator));
                    tvStatusNotice.setText(getString(R.string.car_owner_havent_attention));
                    tvStatus.setText(getString(R.string.click_attention));
                    layoutStatus.setVisibility(View.VISIBLE);

                    layoutOrder.setVisibility(View.GONE);
                    layoutAdd.setVisibility(View.GONE);
                    viewPagerOrder.setVisibility(View.GONE);
                    break;
                case "1":
                    //车主审核中
                    SPUtils.put(MainActivity.this, "attestation_type", "2");

                    tvNote.setText(getString(R.string.function_designator));
                    authStatus = 1;
                    tvStatusNotice.setText(getString(R.string.car_owner_auditing));
                    tvStatus.setText(getString(R.string.look_detail));
                    layoutStatus.setVisibility(View.VISIBLE);

                    layoutOrder.setVisibility(View.GONE);
                    layoutAdd.setVisibility(View.GONE);
                    viewPagerOrder.setVisibility(View.GONE);
                    break;
                case "2":
                    //车主已认证
                    SPUtils.put(MainActivity.this, "attestation_type", "2");


                    // This inner switch handles only password states "0" and "1". For "1", a
                    // scan-code user returns early without checking vehicle status. In the
                    // branches that show the order area, authStatus keeps its earlier value, but
                    // the status bar is hidden there.
                    switch (result.passwordStatus) {
                        case "0":
                            authStatus = 7;
                            tvStatusNotice.setText(getString(R.string.car_owner_havent_trad_pwd));
                            tvStatus.setText(getString(R.string.set_trade_pwd));
                            tvNote.setText(getString(R.string.function_designator));
                            layoutStatus.setVisibility(View.VISIBLE);

                            layoutOrder.setVisibility(View.GONE);
                            layoutAdd.setVisibility(View.GONE);
                            viewPagerOrder.setVisibility(View.GONE);

                            SPUtils.put(MainActivity.this, "have_pwd", false);
                            break;
                        case "1":
                            if ("1".equals(sweepCode)) {
                                layoutStatus.setVisibility(View.GONE);
                                layoutAdd.setVisibility(View.VISIBLE);
                                viewPagerOrder.setVisibility(View.VISIBLE);
                                if ("2".equals(vehicleStatus)) {
                                    tvThree.setText(getString(R.string.send_order));
                                } else {
                                    tvThree.setText(getString(R.string.car_manager));
                                }
                                loadOrders();
                                return;
                            }
                            switch (vehicleStatus) {
                                case "0":
                                    authStatus = 9;
                                    tvStatusNotice.setText(getString(R.string.car_owner_no_car));
                                    tvStatus.setText(getString(R.string.add_car));
                                    tvNote.setText(getString(R.string.function_designator));
                                    layoutStatus.setVisibility(View.VISIBLE);

                                    layoutOrder.setVisibility(View.GONE);
                                    layoutAdd.setVisibility(View.GONE);
                                    viewPagerOrder.setVisibility(View.GONE);
                                    break;
                                case "1":
                                    authStatus = 8;
                                    tvStatusNotice.setText(getString(R.string.car_auditing));
                                    tvStatus.setText(getString(R.string.look_detail));
                                    tvNote.setText(getString(R.string.function_designator));
                                    layoutStatus.setVisibility(View.VISIBLE);

                                    layoutOrder.setVisibility(View.GONE);
                                    layoutAdd.setVisibility(View.GONE);
                                    viewPagerOrder.setVisibility(View.GONE);
                                    break;
                                case "2":
                                    loadOrders();

                                    tvThree.setText(getString(R.string.send_order));

                                    layoutStatus.setVisibility(View.GONE);
                                    layoutAdd.setVisibility(View.VISIBLE);
                                    viewPagerOrder.setVisibility(View.VISIBLE);
                                    break;
                            }
                            break;
                    }
                    break;
                case "3":
                    //实名认证有误
                    SPUtils.put(MainActivity.this, "attestation_type", "2");

                    authStatus = 3;
                    tvNote.setText(getString(R.string.function_designator));
                    tvStatusNotice.setText(getString(R.string.real_name_attention_error));
                    tvStatus.setText(getString(R.string.look_detail));
                    layoutStatus.setVisibility(View.VISIBLE);

                    layoutOrder.setVisibility(View.GONE);
                    layoutAdd.setVisibility(View.GONE);
                    viewPagerOrder.setVisibility(View.GONE);
                    break;
                case "4":
                    SPUtils.put(MainActivity.this, "attestation_type", "1");

                    // Same rules as the certified car-owner case but without the password check.
                    // The early scan-code return also starts the upload service.
                    if ("1".equals(sweepCode)) {
                        layoutStatus.setVisibility(View.GONE);
                        layoutAdd.setVisibility(View.VISIBLE);
                        viewPagerOrder.setVisibility(View.VISIBLE);
                        if ("2".equals(vehicleStatus)) {
                            tvThree.setText(getString(R.string.send_order));
                        } else {
                            tvThree.setText(getString(R.string.car_manager));
                        }
                        loadOrders();

                        UploadJobService.startService(this);
                        return;
                    }

                    switch (vehicleStatus) {
                        case "0":
                            authStatus = 9;
                            tvStatusNotice.setText(getString(R.string.car_owner_no_car));
                            tvStatus.setText(getString(R.string.add_car));
                            tvNote.setText(getString(R.string.function_designator));
                            layoutStatus.setVisibility(View.VISIBLE);

                            layoutOrder.setVisibility(View.GONE);
                            layoutAdd.setVisibility(View.GONE);
                            viewPagerOrder.setVisibility(View.GONE);
                            break;
                        case "1":
                            authStatus = 8;
                            tvStatusNotice.setText(getString(R.string.car_auditing));
                            tvStatus.setText(getString(R.string.look_detail));
                            tvNote.setText(getString(R.string.function_designator));
                            layoutStatus.setVisibility(View.VISIBLE);

                            layoutOrder.setVisibility(View.GONE);
                            layoutAdd.setVisibility(View.GONE);
                            viewPagerOrder.setVisibility(View.GONE);
                            break;
                        case "2":
                            loadOrders();

                            layoutStatus.setVisibility(View.GONE);
                            layoutAdd.setVisibility(View.VISIBLE);
                            viewPagerOrder.setVisibility(View.VISIBLE);
                            tvThree.setText(getString(R.string.send_order));
                            break;
                    }
                    break;
                case "5":
                    //车主登记信息审核中
                    SPUtils.put(MainActivity.this, "attestation_type", "2");

                    authStatus = 5;
                    tvStatusNotice.setText(getString(R.string.car_owner_auditing));
                    tvStatus.setText(getString(R.string.look_detail));
                    tvNote.setText(getString(R.string.function_designator));
                    layoutStatus.setVisibility(View.VISIBLE);

                    layoutOrder.setVisibility(View.GONE);
                    layoutAdd.setVisibility(View.GONE);
                    viewPagerOrder.setVisibility(View.GONE);
                    break;
                case "6":
                    //车主未认证
                    SPUtils.put(MainActivity.this, "attestation_type", "1");

                    authStatus = 6;
                    tvStatusNotice.setText(getString(R.string.car_owner_havent_attention));
                    tvStatus.setText(getString(R.string.click_attention));
                    tvNote.setText(getString(R.string.function_designator));
                    layoutStatus.setVisibility(View.VISIBLE);

                    layoutOrder.setVisibility(View.GONE);
                    layoutAdd.setVisibility(View.GONE);
                    viewPagerOrder.setVisibility(View.GONE);
                    break;
            }
        } else {
            //个人信息
            titleContext.setText(getString(R.string.fentong_driver));
            driverUser = result.driverUser;

            if (TextUtils.isEmpty(driverUser.getUserName())) {
                slidingmenuNameTv.setText(TextUtil.encryptPhone(driverUser.getUserMobile()));
            } else {
                slidingmenuNameTv.setText(driverUser.getUserName());
            }

            avatarUrl = driverUser.getUserHeadPortrait();
            if (!TextUtils.isEmpty(avatarUrl)) {
                Glide.with(this).load(avatarUrl).into(avatar);
                Glide.with(this).load(avatarUrl).into(drawerSwitch);

                SPUtils.put(MainActivity.this, "avatar", driverUser.getUserHeadPortrait());
            } else {
                Glide.with(this).load(R.mipmap.avatar_default).into(avatar);
                Glide.with(this).load(R.mipmap.avatar_default).into(drawerSwitch);
            }
            loadMessageCount();

            valueAddedService.setVisibility(View.GONE);
            tvChangeNote.setText(getString(R.string.mounts_goods_wait_you));

            switch (result.authenticationStatus) {
                case "0":
                    //未认证
                    authStatus = 10;
                    tvStatusNotice.setText(getString(R.string.driver_havent_attention));
                    tvStatus.setText(getString(R.string.click_attention));
                    layoutStatus.setVisibility(View.VISIBLE);
                    tvNote.setText(getString(R.string.function_designator));

                    layoutOrder.setVisibility(View.GONE);
                    layoutAdd.setVisibility(View.GONE);
                    viewPagerOrder.setVisibility(View.GONE);
                    break;
                case "1":
                    //个人审核中
                    authStatus = 11;
                    tvStatusNotice.setText(getString(R.string.car_owner_auditing));
                    tvStatus.setText(getString(R.string.look_detail));
                    tvNote.setText(getString(R.string.function_designator));
                    layoutStatus.setVisibility(View.VISIBLE);

                    layoutOrder.setVisibility(View.GONE);
                    layoutAdd.setVisibility(View.GONE);
                    viewPagerOrder.setVisibility(View.GONE);
                    break;
                case "2":
                    //已认证
                    authStatus = 12;
                    layoutAdd.setVisibility(View.VISIBLE);
                    viewPagerOrder.setVisibility(View.VISIBLE);
                    layoutStatus.setVisibility(View.GONE);
                    if ("2".equals(vehicleStatus)) {
                        tvThree.setText(getString(R.string.send_order));
                    } else {
                        tvThree.setText(getString(R.string.car_manager));
                    }
                    loadOrders();
                    break;
                case "3":
                    //资料有误
                    authStatus = 13;
                    tvStatusNotice.setText(getString(R.string.real_name_attention_error));
                    tvStatus.setText(getString(R.string.look_detail));
                    tvNote.setText(getString(R.string.function_designator));
                    layoutStatus.setVisibility(View.VISIBLE);

                    layoutOrder.setVisibility(View.GONE);
                    layoutAdd.setVisibility(View.GONE);
                    viewPagerOrder.setVisibility(View.GONE);
                    break;
            }

            UploadJobService.startService(this);
        }
    }

    /**
     * Refreshes the truck list. loadOrders calls it on each poll tick that shows the order area.
     * The first success after a resume moves the pager to the in-transit tab, and every success
     * rebuilds the filter grid. A non-success code shows the server message.
     */
    private void loadTruckList() {
        truckDisposable = RxService.createApi(TruckApi.class).getNewCarList().
                compose(RxHelper.handleResult2()).
                subscribe(new Consumer<BaseResult<List<TruckInfoEntity>>>() {
                    @Override
                    public void accept(BaseResult<List<TruckInfoEntity>> baseResult) throws Exception {
                        if ("0000".equals(baseResult.code)) {
                            truckList.clear();
                            truckList.addAll(baseResult.data);
                            if (firstLoad) {
                                firstLoad = false;
                                switchOrderTab(1);
                            }

                            updateTruckFilter();
                        } else {
                            ToastUtil.showShortCenter(MainActivity.this, baseResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Prepends the "all" entry whenever real trucks exist. The label shows "all" when nothing is
     * selected, but a single truck overrides it with that truck's number. The adapter is created
     * once and gets selectedTruckIndex only at creation.
     */
    private void updateTruckFilter() {
        if (truckList.size() > 0) {
            truckList.add(0, new TruckInfoEntity("", getString(R.string.all)));
            if (TextUtils.isEmpty(vehicleNo)) {
                tvNote.setText(getString(R.string.all));
            }
            if (truckList.size() == 2) {
                tvNote.setText(truckList.get(1).getVehicleNo());
            }
            ivCarFilter.setVisibility(View.VISIBLE);
            hasTrucks = true;
        }

        if (truckAdapter == null)
            truckAdapter = new CarTypeAdapter(this, truckList, selectedTruckIndex);
        gridView.setAdapter(truckAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With only one real truck, the highlight is forced onto that truck even when
                // "all" is tapped. vehicleNo still follows the tapped position, so position 0
                // clears the filter.
                truckAdapter.setSelectedPosition(position);

                if (truckList.size() == 2) {
                    selectedTruckIndex = 1;
                    truckAdapter.setSelectedPosition(selectedTruckIndex);
                } else {
                    selectedTruckIndex = position;
                }
                truckAdapter.notifyDataSetChanged();

                if (position == 0) {
                    vehicleNo = null;
                } else {
                    vehicleNo = truckList.get(position).getVehicleNo();
                }
                tvNote.setText(truckList.get(position).getVehicleNo());
                // Closes the dropdown and restarts order polling at once, so the new filter
                // applies without waiting for the next minute tick.
                myRelayout.setVisibility(View.GONE);
                loadOrders();
            }
        });
    }

    /**
     * Bus event that forces an immediate order reload and restarts the one-minute polling cycle.
     */
    @Subscribe
    public void onEvent(Nil event) {
        loadOrders();
    }

    /**
     * Rebuilds the order pager and refills it from the cached order and goods lists, so the new
     * pages show data before the next network response.
     */
    @Subscribe
    public void onEvent(Hollow flag) {
        initOrderPager();

        goodsAdapter.setOrders(orderList);
        goodsAdapter.setGoodsDots(goodsList);
    }

    /**
     * Keeps a single polling loop. Any earlier timer is disposed, then intervalRange with initial
     * delay 0 and period 60 seconds queries current orders at once and every minute after, for up
     * to 360000 ticks. onPause and onDestroy stop it.
     */
    private void loadOrders() {
        if (orderTimer != null) {
            orderTimer.dispose();
        }

        orderTimer = Flowable.intervalRange(0L, 360_000L, 0L, 60L,
                TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).
                doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        orderDisposable = RxService.createApi(OrderQueryApi.class).getNowOrder(new OrderParams(vehicleNo, "10,50,60", "1", "5")).
                                compose(RxHelper.handleResult2()).
                                subscribe(new Consumer<BaseResult<ResposeResult<OrderEntity>>>() {
                                    @Override
                                    public void accept(BaseResult<ResposeResult<OrderEntity>> baseResult) throws Exception {

                                        if ("0000".equals(baseResult.code)) {
                                            ResposeResult<OrderEntity> resposeResult = baseResult.data;
                                            if (resposeResult != null) {
                                                orderList.clear();
                                                orderList.addAll(resposeResult.getList());
                                                goodsAdapter.setOrders(orderList);

                                                // Any orders, or a chosen vehicle, keep the order
                                                // header visible and refresh the truck list. The
                                                // return skips the nearby-goods fallback below.
                                                if (orderList.size() > 0 || !TextUtils.isEmpty(vehicleNo)) {
                                                    layoutOrder.setVisibility(View.VISIBLE);
                                                    loadTruckList();
                                                    return;
                                                }
                                            }
                                        }

                                        // Reached on an empty result, a non-success code or null
                                        // data. The label switches to the nearby-goods text only
                                        // when no vehicle is selected or exactly one truck exists.
                                        // onClick uses that label text to open the search screen
                                        // instead of the dropdown.
                                        if (TextUtils.isEmpty(vehicleNo) || truckList.size() == 2) {
                                            if (TextUtils.isEmpty(vehicleNo) && orderList.size() == 0) {
                                                switchOrderTab(2);
                                            }
                                            tvNote.setText(getString(R.string.nearby_goods));
                                            ivCarFilter.setVisibility(View.GONE);
                                            layoutOrder.setVisibility(View.GONE);
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                    }
                                });
                    }
                }).
                doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }).subscribe();
    }


    /**
     * Stops order polling while the screen is hidden. Other requests and the banner timer keep
     * running until onDestroy.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (orderTimer != null) {
            orderTimer.dispose();
        }
    }

    /**
     * Loads the profile for the stored phone and user type. Codes "0000" and "4444" both apply the
     * result and store it on the application object. Any other code shows the server message. The
     * progress dialog is hidden on success and on error.
     */
    private void fetchUserInfo() {
        loginDisposable = RxService.createApi(LoginApi.class)
                .getUserInfo(phone, userType)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<LoginResult>>() {
                    @Override
                    public void accept(BaseResult<LoginResult> result) throws Exception {
                        CustomProgress.hideDialog();
                        if (result.code.equals("0000")) {
                            applyLoginResult(result.data);
                            BaseApplication.getInstance().setLoginResult(result.data);
                        } else if (result.code.equals("4444")) {
                            applyLoginResult(result.data);
                            BaseApplication.getInstance().setLoginResult(result.data);
                        } else {
                            ToastUtil.showShortCenter(MainActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CustomProgress.hideDialog();
                    }
                });
    }

    /**
     * Seeds lastLocation from the shared utility's cached fix when its longitude is non-zero, so
     * nearby goods can load before the first new fix. It then builds and registers the listener.
     */
    private void initLocation() {
        locationUtil = LocationUtil.getInstance(getApplicationContext());
        if (locationUtil.getLocation() != null && locationUtil.getLocation().getLongitude() != 0) {
            lastLocation = locationUtil.getLocation();
        }
        checkUpdate();
        locationUtil.setOnLocationChangedListener(locationListener);
    }

    @OnClick({R.id.drawer_switch,
            R.id.avatar,
            R.id.slidingmenu_name_tv,
            R.id.layout_help,
            R.id.tv_note,
            R.id.iv_car_filter,
            R.id.layout_add,
            R.id.layout_content,
            R.id.slidingmenu_mywallet_rl,
            R.id.slidingmenu_myset_rl,
            R.id.slidingmenu_myorder_rl,
            R.id.slidingmenu_mycar_rl,
            R.id.title_right_iv,
            R.id.layout_status,
            R.id.layout_one,
            R.id.layout_two,
            R.id.layout_three,
            R.id.layout_transporting,
            R.id.layout_finish,
            R.id.tv_more,
            R.id.slidingmenu_route,
            R.id.value_added_service})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.value_added_service:
                //油卡入口
                MyOilCardActivity.start(this);
                break;
            case R.id.slidingmenu_route:
                RouteManagerActivity.start(this);
                break;
            case R.id.layout_help:
                // The help page depends on userType. Type "2" opens the driver page, and every
                // other value opens the car-owner page.
                Intent it1 = new Intent(MainActivity.this, WebViewActivity.class);
                it1.putExtra("web_title", "帮助中心");
                if ("2".equals(userType)) {
                    it1.putExtra("web_url", "https://help.example/public/help_center/html/driver/index.html");
                } else {
                    it1.putExtra("web_url", "https://help.example/public/help_center/html/car/index.html");
                }
                startActivity(it1);
                break;
            case R.id.layout_finish:
                switchOrderTab(2);
                break;
            case R.id.iv_car_filter:
            case R.id.tv_note:
                // The label text works as a mode flag. While it reads the nearby-goods string, a
                // tap opens search. Otherwise the dropdown toggles only when trucks exist and the
                // filter icon is shown, and in any other state a tap just closes it.
                if (tvNote.getText().toString().equals(getString(R.string.nearby_goods))) {
                    //附近货源
                    SearchActivity.start(this);
                    return;
                }
                if (hasTrucks && ivCarFilter.isShown()) {
                    if (myRelayout.isShown()) {
                        myRelayout.setVisibility(View.GONE);
                    } else {
                        myRelayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (myRelayout.isShown()) {
                        myRelayout.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.slidingmenu_name_tv:
            case R.id.avatar:
                if (!isLogin) {
                    LoginActivity.start(MainActivity.this, null);
                    return;
                }
                PersonInfoActivity.start(this);
                break;
            case R.id.layout_add:
                //添加车辆
                AddCarNoActivity.start(this);
                break;
            case R.id.layout_content:
                if (myRelayout.isShown()) {
                    myRelayout.setVisibility(View.GONE);
                }
                break;
            case R.id.slidingmenu_mycar_rl:
             //我的车辆
                if ("2".equals(userType)) {
                    DriverTruckActivity.start(this);
                } else {
                    MyTruckActivity.start((Context) this);
                }
                break;
            case R.id.slidingmenu_mywallet_rl:
             //钱包
                startActivity(new Intent(this, WallteActivity.class));
                break;
            case R.id.slidingmenu_myorder_rl:
             //订单管理
                startActivity(new Intent(this, MyOrderManagerActivity.class));
                break;
            case R.id.slidingmenu_myset_rl:
             //设置
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.layout_status:
             //认证状态
                onStatusClick();
                break;
            // The login, certification and password checks run in that order and stop at the first
            // failure. Scan-code users go to the scanner. Otherwise a confirm dialog leads to the
            // truck list when vehicle status is "2", or to adding a vehicle for any other status.
            case R.id.layout_one:
             //扫码装货
                if (CheckUtil.checkLogin(this) &&
                        CheckUtil.checkAttention(this, 0) &&
                        CheckUtil.checkPwd(this, getString(R.string.car_owner_havent_trad_pwd), 0)) {
                    if ("1".equals(sweepCode)) {
                        CaptureActivity.start(this,1);
                        return;
                    }

                    if ("2".equals(vehicleStatus)) {
                        ConfirmDialog fragment = new ConfirmDialog(MainActivity.this, getString(R.string.be_driver_do_this), getString(R.string.go_add), null);
                        fragment.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void confirm() {
                                MyTruckActivity.start((Context) MainActivity.this);
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                        fragment.show();
                        return;
                    }
                    ConfirmDialog fragment = new ConfirmDialog(MainActivity.this, getString(R.string.add_car_use_this), getString(R.string.go_add), null);
                    fragment.setListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void confirm() {
                            AddCarNoActivity.start(MainActivity.this);
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                    fragment.show();
                }

                break;
            case R.id.layout_two:
             //发布行程
                if (CheckUtil.checkLogin(this) &&
                        CheckUtil.checkAttention(this, 0) &&
                        CheckUtil.checkPwd(this, getString(R.string.car_owner_havent_trad_pwd), 0)) {
                    // When route info was saved, the stored route for this user id and its city
                    // list are read from the ObjectBox store and joined, so the trip screen opens
                    // prefilled. If no stored route is found, it falls back to a blank start.
                    if ((boolean) SPUtils.get(this, "have_route_info", false)) {
                        PublicRouteParams params = BaseApplication.getInstance().getBoxStore().boxFor(PublicRouteParams.class).query()
                                .equal(PublicRouteParams_.id, (String) SPUtils.get(this, "user_id", ""))
                                .build().findFirst();

                        List<CityParams> cityParamsList = BaseApplication.getInstance().getBoxStore().boxFor(CityParams.class).query()
                                .equal(CityParams_.id, (String) SPUtils.get(this, "user_id", ""))
                                .build().find();
                        if (params != null) {
                            params.setList(cityParamsList);
                            AddressAndTimeActivity.start(this, params);
                            return;
                        }
                    }

                    AddressAndTimeActivity.start((Context) this);
                }
                break;
            case R.id.layout_three:
             //发送货源页面
                if (CheckUtil.checkLogin(this)) {
                    // Vehicle status "2" matches the send-order label set in applyLoginResult. Any
                    // other value opens the truck list, matching the car-manager label.
                    if ("2".equals(vehicleStatus)) {
                        SendOrderActivity.start((Context) MainActivity.this);
                    } else {
                        MyTruckActivity.start((Context) this);
                    }
                }
                break;
            case R.id.layout_transporting:
             //在运物流
                switchOrderTab(1);
                break;
            case R.id.title_right_iv:
             //消息页面
                startActivity(new Intent(this, MessageActivity.class));
                break;
            // The action depends on the pager page. Page 0 opens order management, and page 1
            // opens search.
            case R.id.tv_more:
                if (viewPagerOrder.getCurrentItem() == 0) {
                MyOrderManagerActivity.start(MainActivity.this);
                } else {
                    SearchActivity.start(MainActivity.this);
                }
                break;
        }
    }

    /**
     * Tab 1 highlights in-transit and shows pager page 0. Every other value highlights the second
     * tab and shows page 1. Callers pass 1 or 2.
     */
    private void switchOrderTab(int tab) {
      //基于货物的tab
        if (tab == 1) {
            tvFinish.setTextColor(getResources().getColor(R.color.color_999999));
            tvTransporting.setTextColor(getResources().getColor(R.color.color_333333));
            ivFinish.setVisibility(View.GONE);
            ivTransporting.setVisibility(View.VISIBLE);
            viewPagerOrder.setCurrentItem(0);
        } else {
            tvFinish.setTextColor(getResources().getColor(R.color.color_333333));
            tvTransporting.setTextColor(getResources().getColor(R.color.color_999999));
            ivFinish.setVisibility(View.VISIBLE);
            ivTransporting.setVisibility(View.GONE);
            viewPagerOrder.setCurrentItem(1);
        }
    }

    /**
     * Fetches unread counts for the user id stored in preferences. The car-owner and driver
     * branches of applyLoginResult both call it. Failures leave the dot and badge unchanged.
     */
    private void loadMessageCount() {
        String uid = (String) SPUtils.get(this, "user_id", "");
        messageDisposable = RxService.createApi(MessageApi.class).getUnreadMessageCount(uid).
                compose(RxHelper.handleResult2()).
                subscribe(new Consumer<BaseResult<MessageCount>>() {
                    @Override
                    public void accept(BaseResult<MessageCount> baseResult) throws Exception {
                        if ("0000".equals(baseResult.code)) {
                            showUnreadCount(baseResult.data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Sums the three groups and skips any null group. For example, counts 2, 0 and 3 give 5, so
     * the dot shows. INVISIBLE rather than GONE keeps the title bar layout fixed. The total is
     * also applied as the launcher badge.
     */
    private void showUnreadCount(MessageCount messageCount) {
        unreadCount = 0;
        if (messageCount.get_$1() != null) {
            unreadCount += messageCount.get_$1().getUnReadCount();
        }
        if (messageCount.get_$2() != null) {
            unreadCount += messageCount.get_$2().getUnReadCount();
        }
        if (messageCount.get_$3() != null) {
            unreadCount += messageCount.get_$3().getUnReadCount();
        }

        if (unreadCount > 0) {
            newMessage.setVisibility(View.VISIBLE);
        } else {
            newMessage.setVisibility(View.INVISIBLE);
        }
        ShortcutBadger.applyCount(this, unreadCount);
    }

    /**
     * 认证状态处理
     */
    private void onStatusClick() {
        // A logged-out user always goes to login, whatever authStatus holds.
        if (!isLogin) {
            LoginActivity.start(this, null);
            return;
        }

        // return_type is written before every navigation below. The initial authStatus of -1
        // matches no case, so only this write happens.
        SPUtils.put(MainActivity.this, "return_type", 0);

        // Codes 0 to 9 come from the car-owner branch and 10 to 13 from the driver branch. States
        // described as under review (1, 5, 11) pass 3, states 3, 6 and 13 pass 2, and states 2, 4
        // and 12 pass 1 to the status screen. The remaining codes open a dedicated screen.
        switch (authStatus) {
            case 0:
                //车主未认证
                startActivity(new Intent(MainActivity.this, AttestationActivity.class));
                break;
            case 1:
                AttentionStatusActivity.start(MainActivity.this, 3);
                break;
            case 2:
                AttentionStatusActivity.start(MainActivity.this, 1);
                break;
            case 3:
                AttentionStatusActivity.start(MainActivity.this, 2);
                break;
            case 4:
                AttentionStatusActivity.start(MainActivity.this, 1);
                break;
            case 5:
                //车主登记信息审核中
                AttentionStatusActivity.start(MainActivity.this, 3);
                break;
            case 6:
                //车主未认证
                AttentionStatusActivity.start(MainActivity.this, 2);
                break;
            case 7:
                //设置交易密码
                SetPwdActivity.startWithPhone(MainActivity.this, phone, "2");
                break;
            case 8:
                //我的车辆
                startActivity(new Intent(MainActivity.this, MyTruckActivity.class));
                break;
            case 9:
                //添加车辆
                AddCarNoActivity.start(MainActivity.this);
                break;
            case 10:
                //个人未认证
                SPUtils.put(MainActivity.this, "first_attention", "0");
                startActivity(new Intent(MainActivity.this, CertifyDriverActivity.class));
                break;
            case 11:
                //个人审核中
                AttentionStatusActivity.start(MainActivity.this, 3);
                break;
            case 12:
                //个人已认证
                AttentionStatusActivity.start(MainActivity.this, 1);
                break;
            case 13:
                //个人审核信息有误
                AttentionStatusActivity.start(MainActivity.this, 2);
                break;
        }
    }

    /**
     * Starts the home screen with a plain intent and no extra flags.
     */
    public static void start(Context ctx) {
        Intent it = new Intent(ctx, MainActivity.class);
        ctx.startActivity(it);
    }

    /**
     * 消息视图
     */
    @Subscribe
    public void event(Vacant v) {
        // Shows the new-message dot without fetching a count, so the launcher badge is left
        // unchanged.
        newMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Unregisters the bus to balance onCreate and disposes every stored subscription and timer. It
     * then detaches the listener from the shared location utility and clears it, so a later
     * checkUpdate would build a new one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (truckDisposable != null) {
            truckDisposable.dispose();
        }
        if (orderDisposable != null) {
            orderDisposable.dispose();
        }
        if (loginDisposable != null) {
            loginDisposable.dispose();
        }
        if (messageDisposable != null) {
            messageDisposable.dispose();
        }
        if (bannerDisposable != null) {
            bannerDisposable.dispose();
        }
        if (trackDisposable != null) {
            trackDisposable.dispose();
        }
        if (goodsDisposable != null) {
            goodsDisposable.dispose();
        }
        if (orderTimer != null) {
            orderTimer.dispose();
        }
        if (bannerTimer != null) {
            bannerTimer.dispose();
        }
        if (locationUtil != null && locationListener != null) {
            locationUtil.removeLocationListener(locationListener);
        }
        if (locationListener != null) {
            locationListener = null;
        }
    }

    /**
     * requestEach emits one result per permission. Each granted one re-runs the location setup,
     * where checkUpdate is a no-op after the first call. Any denial, with or without the rationale
     * flag, shows the same toast, closes the other activities and then finishes this one.
     */
    private void requestPermissions() {
        truckDisposable = new RxPermissions(this).requestEach(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    locationUtil = LocationUtil.getInstance(getApplicationContext());
                    if (locationUtil.getLocation() != null && locationUtil.getLocation().getLongitude() != 0) {
                        lastLocation = locationUtil.getLocation();
                    }
                    checkUpdate();
                    locationUtil.setOnLocationChangedListener(locationListener);
                } else if (permission.shouldShowRequestPermissionRationale) {
                    ToastUtil.showShortCenter(BaseApplication.getInstance().getApplicationContext(), getString(R.string.permission_error));
                    BaseActivity.finishAllExceptMain();
                    MainActivity.this.finish();
                } else {
                    ToastUtil.showShortCenter(BaseApplication.getInstance().getApplicationContext(), getString(R.string.permission_error));
                    BaseActivity.finishAllExceptMain();
                    MainActivity.this.finish();
                }
            }
        });
    }

    //封装显示侧拉框的界面
    private void initDrawer() {

        /**找到drawernav按钮设置点击事件*/
        drawerSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //设置侧拉框滑出的方向
                drawerlayout.openDrawer(Gravity.LEFT);

            }
        });

        /**设置DrawerLayout的滑动监听*/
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
     * Closes the drawer when the screen leaves view, so it is shut on return.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (drawerlayout != null) {
            drawerlayout.closeDrawers();
        }
    }
}
