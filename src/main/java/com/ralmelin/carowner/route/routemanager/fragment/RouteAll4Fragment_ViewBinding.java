/*
 * Generated ButterKnife binding for RouteAll4Fragment: the constructor finds each view by its id
 * in the inflated layout and stores it in the fragment's matching field, and unbind later sets
 * those fields back to null. RouteAll4Fragment reaches this class through ButterKnife.bind, and
 * the Unbinder it gets back is this object.
 */
package com.ralmelin.carowner.route.routemanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralmelin.carowner.R;

public class RouteAll4Fragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; once it is null, a second unbind fails.
   */
  private RouteAll4Fragment target;

  @UiThread
  public RouteAll4Fragment_ViewBinding(RouteAll4Fragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws at bind time, and
    // the quoted field name is used in the error message.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.contentNote = Utils.findRequiredViewAsType(source, R.id.content_note, "field 'contentNote'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.orderAmount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'orderAmount'", TextView.class);
    target.oneOrder = Utils.findRequiredViewAsType(source, R.id.one_order, "field 'oneOrder'", TextView.class);
    target.billType = Utils.findRequiredViewAsType(source, R.id.bill_type, "field 'billType'", TextView.class);
    target.chooseType = Utils.findRequiredViewAsType(source, R.id.choose_type, "field 'chooseType'", ImageView.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
    target.timeStart = Utils.findRequiredViewAsType(source, R.id.time_start, "field 'timeStart'", TextView.class);
    target.to = Utils.findRequiredViewAsType(source, R.id.to, "field 'to'", TextView.class);
    target.timeEnd = Utils.findRequiredViewAsType(source, R.id.time_end, "field 'timeEnd'", TextView.class);
    target.notice1 = Utils.findRequiredViewAsType(source, R.id.notice1, "field 'notice1'", LinearLayout.class);
    target.reset = Utils.findRequiredViewAsType(source, R.id.reset, "field 'reset'", TextView.class);
    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", TextView.class);
    target.chooseCarLayout = Utils.findRequiredViewAsType(source, R.id.choose_car_layout, "field 'chooseCarLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteAll4Fragment target = this.target;
    // Unbinding twice throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the fragment's view hierarchy be released; code that still runs
    // later must check the views for null, as the fragment's reply handlers do with refreshLayout.
    target.iv1 = null;
    target.contentNote = null;
    target.rlEmpty = null;
    target.recycle = null;
    target.refreshLayout = null;
    target.orderAmount = null;
    target.oneOrder = null;
    target.billType = null;
    target.chooseType = null;
    target.layoutTime = null;
    target.notice = null;
    target.timeStart = null;
    target.to = null;
    target.timeEnd = null;
    target.notice1 = null;
    target.reset = null;
    target.query = null;
    target.chooseCarLayout = null;
  }
}
