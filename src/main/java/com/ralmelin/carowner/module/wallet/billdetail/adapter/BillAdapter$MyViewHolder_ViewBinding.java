/*
 * Fills the view fields of a BillAdapter.MyViewHolder from its row layout and clears them again on
 * unbind. The constructor looks up each of the six views in source by id, and unbind() nulls them.
 * Each binding object can be unbound once.
 */
package com.ralmelin.carowner.module.wallet.billdetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class BillAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BillAdapter.MyViewHolder target;

  @UiThread
  public BillAdapter$MyViewHolder_ViewBinding(BillAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class. The quoted field name goes into that error message.
    target.tvTimegroup = Utils.findRequiredViewAsType(source, R.id.tv_timegroup, "field 'tvTimegroup'", TextView.class);
    target.layoutDate = Utils.findRequiredViewAsType(source, R.id.layout_date, "field 'layoutDate'", RelativeLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillAdapter.MyViewHolder target = this.target;
    // A second unbind() call fails here, because the first call set target to null. Subclasses
    // that override unbind() must call super, as @CallSuper requires.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimegroup = null;
    target.layoutDate = null;
    target.tvType = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.tvStatus = null;
  }
}
