/*
 * Binds LookTrackActivity's annotated view fields by looking up each id in a view hierarchy, and
 * clears them again in unbind. The one-argument constructor uses the activity window's decor view
 * as the source. ButterKnife.bind creates such a binding in onCreate after setContentView, so
 * every id must already exist in the inflated layout.
 */
package com.ralmelin.carowner.route.ordermanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.view.MyRelLayout;
import com.yinglan.scrolllayout.ScrollLayout;

/**
 * @Description 轨迹查询
 */

public class LookTrackActivity_ViewBinding implements Unbinder {
  private LookTrackActivity target;

  @UiThread
  public LookTrackActivity_ViewBinding(LookTrackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookTrackActivity_ViewBinding(LookTrackActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type, so the layout and the field types must match.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.textFoot = Utils.findRequiredViewAsType(source, R.id.text_foot, "field 'textFoot'", TextView.class);
    target.transportStatus = Utils.findRequiredViewAsType(source, R.id.transport_status, "field 'transportStatus'", TextView.class);
    target.carPlateNo = Utils.findRequiredViewAsType(source, R.id.car_plate_no, "field 'carPlateNo'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.servicePhone = Utils.findRequiredViewAsType(source, R.id.service_phone, "field 'servicePhone'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollLayout.class);
    target.myRelayout = Utils.findRequiredViewAsType(source, R.id.my_relayout, "field 'myRelayout'", MyRelLayout.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookTrackActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.titleBack = null;
    target.titleContext = null;
    target.mapView = null;
    target.textFoot = null;
    target.transportStatus = null;
    target.carPlateNo = null;
    target.orderNo = null;
    target.servicePhone = null;
    target.recyclerView = null;
    target.layoutContent = null;
    target.scrollView = null;
    target.myRelayout = null;
    target.tvOrderNo = null;
  }
}
