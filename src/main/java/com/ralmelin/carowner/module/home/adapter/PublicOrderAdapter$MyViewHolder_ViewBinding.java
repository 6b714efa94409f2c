/*
 * Connects the twelve view fields of a PublicOrderAdapter.MyViewHolder to the views in its item
 * layout, and later disconnects them. The constructor looks up each id inside the source view and
 * assigns it to the matching holder field. findRequiredViewAsType throws if a view is missing or
 * has the wrong type, and the quoted field name appears in that error. unbind sets every field
 * back to null and may run only once per binding.
 */
package com.ralmelin.carowner.module.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

/**
 * Created when MyViewHolder calls ButterKnife.bind. It keeps the holder only so that unbind can
 * clear its fields.
 */
public class PublicOrderAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PublicOrderAdapter.MyViewHolder target;

  @UiThread
  public PublicOrderAdapter$MyViewHolder_ViewBinding(PublicOrderAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches inside source, the inflated row, so the ids must exist in the
    // item_public_order layout.
    target.layoutRoute = Utils.findRequiredViewAsType(source, R.id.layout_route, "field 'layoutRoute'", ConstraintLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvStartPlace = Utils.findRequiredViewAsType(source, R.id.tv_start_place, "field 'tvStartPlace'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvEndPlace = Utils.findRequiredViewAsType(source, R.id.tv_end_place, "field 'tvEndPlace'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'orderLayout'", ConstraintLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicOrderAdapter.MyViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first marks this binding as used, so the check above catches any
    // repeat call.
    this.target = null;

    target.layoutRoute = null;
    target.tvStartTime = null;
    target.tvDistance = null;
    target.tvStartPlace = null;
    target.tvEndTime = null;
    target.tvEndPlace = null;
    target.tvCarNo = null;
    target.tvCarType = null;
    target.tvOne = null;
    target.orderLayout = null;
    target.tvMoney = null;
    target.tvPriceUnit = null;
  }
}
