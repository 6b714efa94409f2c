/*
 * Binds the views of the route screen's layout to RouteActivity's fields and sends clicks from its
 * clickable views to the activity's single onClick method. The constructor looks up every required
 * id under a root view, casts each view to its field's type and attaches a debouncing click
 * listener to the clickable ones. The binding keeps its own reference to each clickable view so
 * that unbind can detach those listeners. unbind clears the activity's fields and the listeners,
 * and may be called only once.
 */
package com.ralmelin.carowner.route.routemanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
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
import com.flyco.tablayout.SlidingTabLayout;
import com.ralmelin.carowner.R;
import com.yinglan.scrolllayout.ScrollLayout;

/**
 * Holds the activity and its clickable views between construction and unbind, so one instance
 * serves exactly one bind/unbind cycle.
 */
public class RouteActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and checks for null to detect
   * a second call.
   */
  private RouteActivity target;

  /**
   * The view fields hold the clickable views separately from the activity's fields, because unbind
   * nulls those fields before it removes the listeners.
   */
  private View viewTitleBack;

  private View viewRouteDetail;

  private View viewChangeRoute;

  private View viewIvChangeRoute;

  private View viewIvMap;

  private View viewTvShowMap;

  private View viewTvStop;

  private View viewTvCancel;

  private View viewTvLookDetail;

  private View viewLayoutContent;

  private View viewRefreshMap;

  private View viewRouteDetail2;

  private View viewLayoutCarInfo;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or every required lookup fails.
   */
  @UiThread
  public RouteActivity_ViewBinding(RouteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteActivity_ViewBinding(final RouteActivity target, View source) {
    this.target = target;

    // Temporary reused for each clickable view, so the same instance becomes both the activity's
    // field and the listener's host.
    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_down_layout, "field 'mScrollLayout'", ScrollLayout.class);
    // Found as a plain View first and cast afterwards, so the uncast view can be stored for unbind
    // while the field still gets its declared type.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    viewTitleBack = view;
    // The debouncing listener drops further clicks until the main thread re-enables it after the
    // first, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to the same target.onClick, which must tell the views apart by
        // their ids.
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'", SlidingTabLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.route_detail, "field 'routeDetail' and method 'onClick'");
    target.routeDetail = Utils.castView(view, R.id.route_detail, "field 'routeDetail'", TextView.class);
    viewRouteDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain fields like these get no listener and so have no view field kept for unbind.
    target.slipeNote = Utils.findRequiredViewAsType(source, R.id.slipe_note, "field 'slipeNote'", FrameLayout.class);
    target.routeAddress = Utils.findRequiredViewAsType(source, R.id.route_address, "field 'routeAddress'", TextView.class);
    target.routeTime = Utils.findRequiredViewAsType(source, R.id.route_time, "field 'routeTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_route, "field 'changeRoute' and method 'onClick'");
    target.changeRoute = Utils.castView(view, R.id.change_route, "field 'changeRoute'", TextView.class);
    viewChangeRoute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_route, "field 'ivChangeRoute' and method 'onClick'");
    target.ivChangeRoute = Utils.castView(view, R.id.iv_change_route, "field 'ivChangeRoute'", ImageView.class);
    viewIvChangeRoute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_map, "field 'ivMap' and method 'onClick'");
    target.ivMap = Utils.castView(view, R.id.iv_map, "field 'ivMap'", ImageView.class);
    viewIvMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_map, "field 'tvShowMap' and method 'onClick'");
    target.tvShowMap = Utils.castView(view, R.id.tv_show_map, "field 'tvShowMap'", TextView.class);
    viewTvShowMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stop, "field 'tvStop' and method 'onClick'");
    target.tvStop = Utils.castView(view, R.id.tv_stop, "field 'tvStop'", TextView.class);
    viewTvStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_detail, "field 'tvLookDetail' and method 'onClick'");
    target.tvLookDetail = Utils.castView(view, R.id.tv_look_detail, "field 'tvLookDetail'", TextView.class);
    viewTvLookDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_content, "field 'layoutContent' and method 'onClick'");
    target.layoutContent = Utils.castView(view, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    viewLayoutContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_map, "field 'refreshMap' and method 'onClick'");
    target.refreshMap = Utils.castView(view, R.id.refresh_map, "field 'refreshMap'", ImageView.class);
    viewRefreshMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.route_detail2, "field 'routeDetail2' and method 'onClick'");
    target.routeDetail2 = Utils.castView(view, R.id.route_detail2, "field 'routeDetail2'", TextView.class);
    viewRouteDetail2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The car-info row is clickable as a whole; the car-number, car-type and grade text views
    // inside it are bound without listeners.
    view = Utils.findRequiredView(source, R.id.layout_car_info, "field 'layoutCarInfo' and method 'onClick'");
    target.layoutCarInfo = Utils.castView(view, R.id.layout_car_info, "field 'layoutCarInfo'", LinearLayout.class);
    viewLayoutCarInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases the activity's views and listeners; the activity must not use any bound field after
   * this returns.
   */
  @Override
  @CallSuper
  public void unbind() {
    RouteActivity target = this.target;
    // A second call throws instead of silently doing nothing, because target was set to null by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even if a later step throws, a repeated call is still
    // rejected.
    this.target = null;

    // Nulling these fields drops the activity's references into the view hierarchy.
    target.mapView = null;
    target.viewPager = null;
    target.mScrollLayout = null;
    target.titleBack = null;
    target.title = null;
    target.toolbar = null;
    target.root = null;
    target.image = null;
    target.layoutTab = null;
    target.back = null;
    target.routeDetail = null;
    target.slipeNote = null;
    target.routeAddress = null;
    target.routeTime = null;
    target.changeRoute = null;
    target.ivChangeRoute = null;
    target.ivMap = null;
    target.tvShowMap = null;
    target.tvStop = null;
    target.tvCancel = null;
    target.tvCarNo = null;
    target.tvCarType = null;
    target.tvGrade = null;
    target.tvLookDetail = null;
    target.layoutContent = null;
    target.refreshMap = null;
    target.routeDetail2 = null;
    target.layoutCarInfo = null;

    // Removing each listener cuts the link from the view to the anonymous listener, which captures
    // the activity; the view reference is then dropped too.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewRouteDetail.setOnClickListener(null);
    viewRouteDetail = null;
    viewChangeRoute.setOnClickListener(null);
    viewChangeRoute = null;
    viewIvChangeRoute.setOnClickListener(null);
    viewIvChangeRoute = null;
    viewIvMap.setOnClickListener(null);
    viewIvMap = null;
    viewTvShowMap.setOnClickListener(null);
    viewTvShowMap = null;
    viewTvStop.setOnClickListener(null);
    viewTvStop = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvLookDetail.setOnClickListener(null);
    viewTvLookDetail = null;
    viewLayoutContent.setOnClickListener(null);
    viewLayoutContent = null;
    viewRefreshMap.setOnClickListener(null);
    viewRefreshMap = null;
    viewRouteDetail2.setOnClickListener(null);
    viewRouteDetail2 = null;
    viewLayoutCarInfo.setOnClickListener(null);
    viewLayoutCarInfo = null;
  }
}
