/*
 * Binds the views of the route detail layout to RouteDetailActivity's fields and sends clicks on
 * its three clickable views to the activity's onClick. The constructor looks up each required id
 * under a root view and casts it to its field's type. It also keeps the clickable views so that
 * unbind can remove their listeners. unbind clears the fields and listeners and may run only once.
 */
package com.ralmelin.carowner.route.routemanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class RouteDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind nulls it and treats null as already unbound.
   */
  private RouteDetailActivity target;

  /**
   * Kept apart from the activity's fields because unbind nulls those fields before it removes the
   * listeners from these views.
   */
  private View viewTitleBack;

  private View viewTvPrice;

  private View viewLayoutCarInfo;

  /**
   * Searches from the window's decor view, so the activity's content view must be set first or
   * every required lookup throws.
   */
  @UiThread
  public RouteDetailActivity_ViewBinding(RouteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteDetailActivity_ViewBinding(final RouteDetailActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View and then cast, so the same instance serves as the field and as the
    // listener host stored for unbind.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    viewTitleBack = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a quick
    // double tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    // The price field is clickable and opens the route price dialog through onClick.
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onClick'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    viewTvPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvNote2 = Utils.findRequiredViewAsType(source, R.id.tv_note2, "field 'tvNote2'", TextView.class);
    target.tvNote3 = Utils.findRequiredViewAsType(source, R.id.tv_note3, "field 'tvNote3'", TextView.class);
    target.tvNote4 = Utils.findRequiredViewAsType(source, R.id.tv_note4, "field 'tvNote4'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tvServicePrice'", TextView.class);
    target.tvPriceOne = Utils.findRequiredViewAsType(source, R.id.tv_price_one, "field 'tvPriceOne'", TextView.class);
    target.tvPriceTwo = Utils.findRequiredViewAsType(source, R.id.tv_price_two, "field 'tvPriceTwo'", TextView.class);
    target.tvPriceThree = Utils.findRequiredViewAsType(source, R.id.tv_price_three, "field 'tvPriceThree'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.tvNoPrice = Utils.findRequiredViewAsType(source, R.id.tv_no_price, "field 'tvNoPrice'", TextView.class);
    target.tvRouteNo = Utils.findRequiredViewAsType(source, R.id.tv_route_no, "field 'tvRouteNo'", TextView.class);
    target.tvNote5 = Utils.findRequiredViewAsType(source, R.id.tv_note5, "field 'tvNote5'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvLookDetail = Utils.findRequiredViewAsType(source, R.id.tv_look_detail, "field 'tvLookDetail'", TextView.class);
    // The car-info row is clickable as a whole; the car number and type views inside it have no
    // listeners of their own.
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
   * After this returns the activity must not use any bound field, since each one is null.
   */
  @Override
  @CallSuper
  public void unbind() {
    RouteDetailActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views.
    target.titleBack = null;
    target.titleContext = null;
    target.tvStart = null;
    target.tvStartTime = null;
    target.tvEnd = null;
    target.tvEndTime = null;
    target.tvDistance = null;
    target.tvPrice = null;
    target.tvNote = null;
    target.tvNote2 = null;
    target.tvNote3 = null;
    target.tvNote4 = null;
    target.recyclerView = null;
    target.tvServicePrice = null;
    target.tvPriceOne = null;
    target.tvPriceTwo = null;
    target.tvPriceThree = null;
    target.tvCarNo = null;
    target.tvNoPrice = null;
    target.tvRouteNo = null;
    target.tvNote5 = null;
    target.tvCarType = null;
    target.tvLookDetail = null;
    target.layoutCarInfo = null;

    // Removing each listener cuts the link from the view to the listener, which holds the
    // activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTvPrice.setOnClickListener(null);
    viewTvPrice = null;
    viewLayoutCarInfo.setOnClickListener(null);
    viewLayoutCarInfo = null;
  }
}
