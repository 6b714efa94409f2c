/*
 * Connects each @BindView field of RouteAllFragment to the view with its id in the inflated
 * layout, and sets those fields back to null on unbind. The constructor runs when the fragment
 * calls ButterKnife.bind in onCreateView. The returned Unbinder is what the fragment's onDestroy
 * calls.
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

public class RouteAllFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and that null marks the bindings as already
   * cleared.
   */
  private RouteAllFragment target;

  @UiThread
  public RouteAllFragment_ViewBinding(RouteAllFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has the wrong type, and the error
    // message names the field. A layout change therefore breaks binding instead of leaving a field
    // silently null.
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
    RouteAllFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null is what the fragment's refreshLayout null checks rely on
    // to detect that the views are gone.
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
