/*
 * Connects HomeActivity to its inflated layout: the constructor looks up each view under a root
 * view by resource id, casts it to the declared widget type and stores it in a field of the
 * activity. Views that should react to taps also get a debouncing click listener, and every one of
 * those listeners forwards to the single target.onClick(View). The binder keeps its own references
 * to those clickable views so unbind() can later detach their listeners. The call order is one
 * constructor call on the UI thread after the layout exists, then at most one unbind(); a second
 * unbind() throws.
 */
package com.ralmelin.carowner.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.view.CircleImageView;

/**
 * Implements Unbinder so the activity can hold this object and release every binding through one
 * unbind() call.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind() runs; unbind() sets it to null and also uses that
   * null value as its "already cleared" flag.
   */
  private HomeActivity target;

  /**
   * Each View field below keeps a view that received a click listener, separate from the
   * activity's own fields, so unbind() can still remove the listener after it has nulled the
   * activity fields.
   */
  private View titleRightIvView2131231434;

  private View clickLoginView2131230834;

  private View scanQrCodeView2131231303;

  private View orderManageView2131231305;

  private View navigationView2131231238;

  private View refreshMapView2131231359;

  private View currentLocationView2131230873;

  private View getQrcodeView2131231010;

  private View avatarView2131230796;

  private View slidingmenuNameTvView2131231484;

  private View slidingmenuMyorderRlView2131231471;

  private View slidingmenuMywalletRlView2131231480;

  private View slidingmenuMycarRlView2131231475;

  private View valueAddedServiceView2131231513;

  private View slidingmenuMysetRlView2131231487;

  private View switchAccountView2131231419;

  private View layoutBlankView2131231080;

  private View slidingmenuRouteView2131231492;

  private View openMenuView2131231145;

  /**
   * The two zoom views have no matching field on HomeActivity, so this field and the next one are
   * the only references the binder keeps to them.
   */
  private View zoomInView2131231527;

  private View zoomOutView2131231529;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs; otherwise the first required lookup fails.
   */
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Delegates to the two-argument constructor, which does all the binding.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds the fields and listeners in layout order under source; if any lookup or cast fails, it
   * throws at that point and the fields bound so far stay assigned.
   */
  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    // Stored before any lookup so the listeners created below and unbind() both refer to the same
    // activity.
    this.target = target;

    // Reused for each view that needs both a typed field and a listener, because the raw View has
    // to be kept for the listener and for the binder's own reference.
    View view;
    // Looks up and casts in one step; the quoted description is used only in the exception message
    // when the id is absent or the view has a different type.
    target.drawerSwitch = Utils.findRequiredViewAsType(source, R.id.drawer_switch, "field 'drawerSwitch'", CircleImageView.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    // Lookup without a cast comes first so the same View can be cast for the field, stored in
    // titleRightIvView2131231434 and given a listener; the description names both the field and
    // the method so a missing id points at both.
    view = Utils.findRequiredView(source, R.id.title_right_iv, "field 'titleRightIv' and method 'onClick'");
    target.titleRightIv = Utils.castView(view, R.id.title_right_iv, "field 'titleRightIv'", ImageView.class);
    titleRightIvView2131231434 = view;
    // ButterKnife's debouncing listener drops a click that comes in before it re-enables itself on
    // the main thread, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound view routes to the same handler, so HomeActivity.onClick must tell the
        // sources apart, for example by v.getId().
        target.onClick(v);
      }
    });
    target.newMessage = Utils.findRequiredViewAsType(source, R.id.new_message, "field 'newMessage'", ImageView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    // Bound as a plain field with no listener; any map behaviour depends on how the activity uses
    // this field.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.statusNotice = Utils.findRequiredViewAsType(source, R.id.status_notice, "field 'statusNotice'", TextView.class);
    // Follows the same find, cast, store and listen sequence as titleRightIv; the other clickable
    // views below do the same.
    view = Utils.findRequiredView(source, R.id.click_login, "field 'clickLogin' and method 'onClick'");
    target.clickLogin = Utils.castView(view, R.id.click_login, "field 'clickLogin'", TextView.class);
    clickLoginView2131230834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain field bindings such as this one get no listener and are cleared in unbind() only by
    // nulling the activity field.
    target.llUnlogin = Utils.findRequiredViewAsType(source, R.id.ll_unlogin, "field 'llUnlogin'", LinearLayout.class);
    target.ivCarOrOrder = Utils.findRequiredViewAsType(source, R.id.iv_car_or_order, "field 'ivCarOrOrder'", ImageView.class);
    target.orderOrCar = Utils.findRequiredViewAsType(source, R.id.order_or_car, "field 'orderOrCar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scan_qr_code, "field 'scanQrCode' and method 'onClick'");
    target.scanQrCode = Utils.castView(view, R.id.scan_qr_code, "field 'scanQrCode'", LinearLayout.class);
    scanQrCodeView2131231303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_manage, "field 'orderManage' and method 'onClick'");
    target.orderManage = Utils.castView(view, R.id.order_manage, "field 'orderManage'", LinearLayout.class);
    orderManageView2131231305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mainMenu = Utils.findRequiredViewAsType(source, R.id.main_menu, "field 'mainMenu'", FrameLayout.class);
    target.clickArrive = Utils.findRequiredViewAsType(source, R.id.click_arrive, "field 'clickArrive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.navigation, "field 'navigation' and method 'onClick'");
    target.navigation = Utils.castView(view, R.id.navigation, "field 'navigation'", TextView.class);
    navigationView2131231238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.avatarDriver = Utils.findRequiredViewAsType(source, R.id.avatar_driver, "field 'avatarDriver'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.startTimeNote = Utils.findRequiredViewAsType(source, R.id.start_time_note, "field 'startTimeNote'", TextView.class);
    target.arriveTime = Utils.findRequiredViewAsType(source, R.id.arrive_time, "field 'arriveTime'", TextView.class);
    // Typed as FrameLayout; if the layout declares a different class for this id, the cast inside
    // the lookup throws instead of assigning a wrong type.
    target.layoutCurrentOrder = Utils.findRequiredViewAsType(source, R.id.layout_current_order, "field 'layoutCurrentOrder'", FrameLayout.class);
    target.layoutCurrentTrip = Utils.findRequiredViewAsType(source, R.id.layout_current_trip, "field 'layoutCurrentTrip'", FrameLayout.class);
    // Map controls such as refresh and current location still share target.onClick with the menu
    // items.
    view = Utils.findRequiredView(source, R.id.refresh_map, "field 'refreshMap' and method 'onClick'");
    target.refreshMap = Utils.castView(view, R.id.refresh_map, "field 'refreshMap'", ImageView.class);
    refreshMapView2131231359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.current_location, "field 'currentLocation' and method 'onClick'");
    target.currentLocation = Utils.castView(view, R.id.current_location, "field 'currentLocation'", ImageView.class);
    currentLocationView2131230873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_qrcode, "field 'getQrcode' and method 'onClick'");
    target.getQrcode = Utils.castView(view, R.id.get_qrcode, "field 'getQrcode'", ImageView.class);
    getQrcodeView2131231010 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", LinearLayout.class);
    // The avatar is both kept as a CircleImageView field and made clickable, so it needs an entry
    // in the binder's view fields too.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", CircleImageView.class);
    avatarView2131230796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.slidingmenu_name_tv, "field 'slidingmenuNameTv' and method 'onClick'");
    target.slidingmenuNameTv = Utils.castView(view, R.id.slidingmenu_name_tv, "field 'slidingmenuNameTv'", TextView.class);
    slidingmenuNameTvView2131231484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The row container around the name text is bound without a listener; only slidingmenuNameTv
    // itself, bound just above, forwards taps.
    target.slidingmenuNameRl = Utils.findRequiredViewAsType(source, R.id.slidingmenu_name_rl, "field 'slidingmenuNameRl'", LinearLayout.class);
    target.slidingmenuMyorderIv = Utils.findRequiredViewAsType(source, R.id.slidingmenu_myorder_iv, "field 'slidingmenuMyorderIv'", ImageView.class);
    target.slidingmenuMyorderTv = Utils.findRequiredViewAsType(source, R.id.slidingmenu_myorder_tv, "field 'slidingmenuMyorderTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.slidingmenu_myorder_rl, "field 'slidingmenuMyorderRl' and method 'onClick'");
    target.slidingmenuMyorderRl = Utils.castView(view, R.id.slidingmenu_myorder_rl, "field 'slidingmenuMyorderRl'", RelativeLayout.class);
    slidingmenuMyorderRlView2131231471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.slidingmenuMywalletIv = Utils.findRequiredViewAsType(source, R.id.slidingmenu_mywallet_iv, "field 'slidingmenuMywalletIv'", ImageView.class);
    target.slidingmenuMywalletTv = Utils.findRequiredViewAsType(source, R.id.slidingmenu_mywallet_tv, "field 'slidingmenuMywalletTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.slidingmenu_mywallet_rl, "field 'slidingmenuMywalletRl' and method 'onClick'");
    target.slidingmenuMywalletRl = Utils.castView(view, R.id.slidingmenu_mywallet_rl, "field 'slidingmenuMywalletRl'", RelativeLayout.class);
    slidingmenuMywalletRlView2131231480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.slidingmenuMycarIv = Utils.findRequiredViewAsType(source, R.id.slidingmenu_mycar_iv, "field 'slidingmenuMycarIv'", ImageView.class);
    target.slidingmenuMycarTv = Utils.findRequiredViewAsType(source, R.id.slidingmenu_mycar_tv, "field 'slidingmenuMycarTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.slidingmenu_mycar_rl, "field 'slidingmenuMycarRl' and method 'onClick'");
    target.slidingmenuMycarRl = Utils.castView(view, R.id.slidingmenu_mycar_rl, "field 'slidingmenuMycarRl'", RelativeLayout.class);
    slidingmenuMycarRlView2131231475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.slidingmenuMycertificationIv = Utils.findRequiredViewAsType(source, R.id.slidingmenu_mycertification_iv, "field 'slidingmenuMycertificationIv'", ImageView.class);
    target.slidingmenuMycertificationTv = Utils.findRequiredViewAsType(source, R.id.slidingmenu_mycertification_tv, "field 'slidingmenuMycertificationTv'", TextView.class);
    // Bound under the field name valueAddedService, and its listener view is tracked in
    // valueAddedServiceView2131231513 for unbind().
    view = Utils.findRequiredView(source, R.id.value_added_service, "field 'valueAddedService' and method 'onClick'");
    target.valueAddedService = Utils.castView(view, R.id.value_added_service, "field 'valueAddedService'", RelativeLayout.class);
    valueAddedServiceView2131231513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.slidingmenuMysetIv = Utils.findRequiredViewAsType(source, R.id.slidingmenu_myset_iv, "field 'slidingmenuMysetIv'", ImageView.class);
    target.slidingmenuMysetTv = Utils.findRequiredViewAsType(source, R.id.slidingmenu_myset_tv, "field 'slidingmenuMysetTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.slidingmenu_myset_rl, "field 'slidingmenuMysetRl' and method 'onClick'");
    target.slidingmenuMysetRl = Utils.castView(view, R.id.slidingmenu_myset_rl, "field 'slidingmenuMysetRl'", RelativeLayout.class);
    slidingmenuMysetRlView2131231487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.changeLogo = Utils.findRequiredViewAsType(source, R.id.change_logo, "field 'changeLogo'", ImageView.class);
    target.tvChangeRole = Utils.findRequiredViewAsType(source, R.id.tv_change_role, "field 'tvChangeRole'", TextView.class);
    target.tvChangeNote = Utils.findRequiredViewAsType(source, R.id.tv_change_note, "field 'tvChangeNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_account, "field 'switchAccount' and method 'onClick'");
    // Cast to ConstraintLayout from the support library, so the layout must use that class for
    // switch_account.
    target.switchAccount = Utils.castView(view, R.id.switch_account, "field 'switchAccount'", ConstraintLayout.class);
    switchAccountView2131231419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // layoutBlank gets a listener like the other clickable views, so a tap on it reaches
    // target.onClick.
    view = Utils.findRequiredView(source, R.id.layout_blank, "field 'layoutBlank' and method 'onClick'");
    target.layoutBlank = Utils.castView(view, R.id.layout_blank, "field 'layoutBlank'", FrameLayout.class);
    layoutBlankView2131231080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linearlayoutDrawer = Utils.findRequiredViewAsType(source, R.id.linearlayout_drawer, "field 'linearlayoutDrawer'", LinearLayout.class);
    // The drawer container is looked up like any other view; the binder neither opens nor closes
    // it.
    target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", DrawerLayout.class);
    target.ivOrderManager = Utils.findRequiredViewAsType(source, R.id.iv_order_manager, "field 'ivOrderManager'", ImageView.class);
    target.tvOrderManager = Utils.findRequiredViewAsType(source, R.id.tv_order_manager, "field 'tvOrderManager'", TextView.class);
    target.ivRoute = Utils.findRequiredViewAsType(source, R.id.iv_route, "field 'ivRoute'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.slidingmenu_route, "field 'slidingmenuRoute' and method 'onClick'");
    target.slidingmenuRoute = Utils.castView(view, R.id.slidingmenu_route, "field 'slidingmenuRoute'", RelativeLayout.class);
    slidingmenuRouteView2131231492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutMenu = Utils.findRequiredViewAsType(source, R.id.layout_menu, "field 'layoutMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.open_menu, "field 'openMenu' and method 'onClick'");
    target.openMenu = Utils.castView(view, R.id.open_menu, "field 'openMenu'", ImageView.class);
    openMenuView2131231145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.minuteMenu = Utils.findRequiredViewAsType(source, R.id.minute_menu, "field 'minuteMenu'", ImageView.class);
    // Method-only binding: with no target field, the description names just the method, and a
    // layout without zoom_in makes this lookup throw with that text.
    view = Utils.findRequiredView(source, R.id.zoom_in, "method 'onClick'");
    // This field is the only place the zoom_in view is kept, which is what lets unbind() detach
    // its listener.
    zoomInView2131231527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same method-only binding for zoom_out; after construction, zoom_in and zoom_out both forward
    // to target.onClick.
    view = Utils.findRequiredView(source, R.id.zoom_out, "method 'onClick'");
    zoomOutView2131231529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the instance field can be cleared before the activity fields are
    // walked.
    HomeActivity target = this.target;
    // A second call, or a call after target was cleared, fails here instead of dereferencing null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that any later unbind() call hits the check above.
    this.target = null;

    // After these resets, activity code that reads these fields gets null; it must not use them
    // past unbind().
    target.drawerSwitch = null;
    target.titleContext = null;
    target.titleRightIv = null;
    target.newMessage = null;
    target.topBar = null;
    target.mapView = null;
    target.statusNotice = null;
    target.clickLogin = null;
    target.llUnlogin = null;
    target.ivCarOrOrder = null;
    target.orderOrCar = null;
    target.scanQrCode = null;
    target.orderManage = null;
    target.mainMenu = null;
    target.clickArrive = null;
    target.navigation = null;
    target.avatarDriver = null;
    target.userName = null;
    target.goodsName = null;
    target.startTime = null;
    target.startTimeNote = null;
    target.arriveTime = null;
    target.layoutCurrentOrder = null;
    target.layoutCurrentTrip = null;
    target.refreshMap = null;
    target.currentLocation = null;
    target.getQrcode = null;
    // Cleared like every other bound field; this list and the assignments in the constructor must
    // stay in step when a view is added or removed.
    target.cl = null;
    target.avatar = null;
    target.slidingmenuNameTv = null;
    target.slidingmenuNameRl = null;
    target.slidingmenuMyorderIv = null;
    target.slidingmenuMyorderTv = null;
    target.slidingmenuMyorderRl = null;
    target.slidingmenuMywalletIv = null;
    target.slidingmenuMywalletTv = null;
    target.slidingmenuMywalletRl = null;
    target.slidingmenuMycarIv = null;
    target.slidingmenuMycarTv = null;
    target.slidingmenuMycarRl = null;
    target.slidingmenuMycertificationIv = null;
    target.slidingmenuMycertificationTv = null;
    target.valueAddedService = null;
    target.slidingmenuMysetIv = null;
    target.slidingmenuMysetTv = null;
    target.slidingmenuMysetRl = null;
    target.changeLogo = null;
    target.tvChangeRole = null;
    target.tvChangeNote = null;
    target.switchAccount = null;
    target.layoutBlank = null;
    target.linearlayoutDrawer = null;
    target.drawerlayout = null;
    target.ivOrderManager = null;
    target.tvOrderManager = null;
    target.ivRoute = null;
    target.slidingmenuRoute = null;
    target.layoutMenu = null;
    target.openMenu = null;
    target.minuteMenu = null;

    // Each anonymous listener captures target, so clearing the listener drops that reference from
    // the view; nulling the binder's field afterwards drops the binder's hold on the view.
    titleRightIvView2131231434.setOnClickListener(null);
    titleRightIvView2131231434 = null;
    clickLoginView2131230834.setOnClickListener(null);
    clickLoginView2131230834 = null;
    scanQrCodeView2131231303.setOnClickListener(null);
    scanQrCodeView2131231303 = null;
    orderManageView2131231305.setOnClickListener(null);
    orderManageView2131231305 = null;
    navigationView2131231238.setOnClickListener(null);
    navigationView2131231238 = null;
    refreshMapView2131231359.setOnClickListener(null);
    refreshMapView2131231359 = null;
    currentLocationView2131230873.setOnClickListener(null);
    currentLocationView2131230873 = null;
    getQrcodeView2131231010.setOnClickListener(null);
    getQrcodeView2131231010 = null;
    avatarView2131230796.setOnClickListener(null);
    avatarView2131230796 = null;
    // The name text is cleared twice over: its activity field was nulled above, and here its
    // listener and the binder's own reference go too.
    slidingmenuNameTvView2131231484.setOnClickListener(null);
    slidingmenuNameTvView2131231484 = null;
    slidingmenuMyorderRlView2131231471.setOnClickListener(null);
    slidingmenuMyorderRlView2131231471 = null;
    slidingmenuMywalletRlView2131231480.setOnClickListener(null);
    slidingmenuMywalletRlView2131231480 = null;
    slidingmenuMycarRlView2131231475.setOnClickListener(null);
    slidingmenuMycarRlView2131231475 = null;
    valueAddedServiceView2131231513.setOnClickListener(null);
    valueAddedServiceView2131231513 = null;
    slidingmenuMysetRlView2131231487.setOnClickListener(null);
    slidingmenuMysetRlView2131231487 = null;
    switchAccountView2131231419.setOnClickListener(null);
    switchAccountView2131231419 = null;
    layoutBlankView2131231080.setOnClickListener(null);
    layoutBlankView2131231080 = null;
    slidingmenuRouteView2131231492.setOnClickListener(null);
    slidingmenuRouteView2131231492 = null;
    openMenuView2131231145.setOnClickListener(null);
    openMenuView2131231145 = null;
    // The zoom views are reachable only through these two fields, so this is the one place their
    // listeners are removed.
    zoomInView2131231527.setOnClickListener(null);
    zoomInView2131231527 = null;
    zoomOutView2131231529.setOnClickListener(null);
    zoomOutView2131231529 = null;
  }
}
