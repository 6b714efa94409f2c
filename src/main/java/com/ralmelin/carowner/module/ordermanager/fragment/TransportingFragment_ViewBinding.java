/*
 * Connects the fragment's view fields to the views with matching ids in the inflated layout and
 * later clears them again. The constructor looks up each id in the source view and stores it, cast
 * to the field's type, into the target fragment. unbind sets every one of those fields back to
 * null and forgets the target, so it can only be called once.
 */
package com.ralmelin.carowner.module.ordermanager.fragment;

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

public class TransportingFragment_ViewBinding implements Unbinder {
  private TransportingFragment target;

  /**
   * Must run on the UI thread after the fragment's layout is inflated. A missing id or a view of
   * the wrong type makes findRequiredViewAsType throw rather than leave a field null.
   */
  @UiThread
  public TransportingFragment_ViewBinding(TransportingFragment target, View source) {
    this.target = target;

    target.timeStart = Utils.findRequiredViewAsType(source, R.id.time_start, "field 'timeStart'", TextView.class);
    target.to = Utils.findRequiredViewAsType(source, R.id.to, "field 'to'", TextView.class);
    target.timeEnd = Utils.findRequiredViewAsType(source, R.id.time_end, "field 'timeEnd'", TextView.class);
    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", TextView.class);
    target.orderAmount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'orderAmount'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.oneOrder = Utils.findRequiredViewAsType(source, R.id.one_order, "field 'oneOrder'", TextView.class);
    target.billType = Utils.findRequiredViewAsType(source, R.id.bill_type, "field 'billType'", TextView.class);
    target.chooseType = Utils.findRequiredViewAsType(source, R.id.choose_type, "field 'chooseType'", ImageView.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    target.reset = Utils.findRequiredViewAsType(source, R.id.reset, "field 'reset'", TextView.class);
    target.chooseCarLayout = Utils.findRequiredViewAsType(source, R.id.choose_car_layout, "field 'chooseCarLayout'", LinearLayout.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
    target.notice1 = Utils.findRequiredViewAsType(source, R.id.notice1, "field 'notice1'", LinearLayout.class);
    target.contentNote = Utils.findRequiredViewAsType(source, R.id.content_note, "field 'contentNote'", TextView.class);
    target.contentDo = Utils.findRequiredViewAsType(source, R.id.content_do, "field 'contentDo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransportingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any fragment code that reaches these fields, such as a late network callback,
    // sees null.
    target.timeStart = null;
    target.to = null;
    target.timeEnd = null;
    target.query = null;
    target.orderAmount = null;
    target.iv1 = null;
    target.rlEmpty = null;
    target.recycle = null;
    target.refreshLayout = null;
    target.oneOrder = null;
    target.billType = null;
    target.chooseType = null;
    target.layoutTime = null;
    target.reset = null;
    target.chooseCarLayout = null;
    target.notice = null;
    target.notice1 = null;
    target.contentNote = null;
    target.contentDo = null;
  }
}
