/*
 * Fills the view fields of an OrderAllAdapter row holder from that row's view and clears them
 * again on request. The constructor performs the binding when the holder calls ButterKnife.bind.
 * unbind undoes it once, clearing the holder reference before the fields.
 */
package com.ralmelin.carowner.module.ordermanager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

/**
 * One instance serves one row holder and keeps it only so unbind can clear it.
 */
public class OrderAllAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OrderAllAdapter.MyViewHolder target;

  /**
   * Looks up ids within the row view passed as source, not a window; a missing id or a wrong view
   * class throws, so item_orderall must contain all fifteen views with these types.
   */
  @UiThread
  public OrderAllAdapter$MyViewHolder_ViewBinding(OrderAllAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // The view with id rl_1 must be a FrameLayout in the layout to match the holder's field type.
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", FrameLayout.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    target.carPlateNo = Utils.findRequiredViewAsType(source, R.id.car_plate_no, "field 'carPlateNo'", TextView.class);
    target.goodsLayout = Utils.findRequiredViewAsType(source, R.id.goods_layout, "field 'goodsLayout'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.startPlaceNote = Utils
        .findRequiredViewAsType(source, R.id.start_place_note, "field 'startPlaceNote'", TextView.class);
    target.tvLoadaddress = Utils.findRequiredViewAsType(source, R.id.tv_loadaddress, "field 'tvLoadaddress'", TextView.class);
    target.endPlaceNote = Utils.findRequiredViewAsType(source, R.id.end_place_note, "field 'endPlaceNote'", TextView.class);
    target.tvUnloadaddress = Utils
        .findRequiredViewAsType(source, R.id.tv_unloadaddress, "field 'tvUnloadaddress'", TextView.class);
    target.tvTimeNote = Utils.findRequiredViewAsType(source, R.id.tv_time_note, "field 'tvTimeNote'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.order_layout, "field 'orderLayout'", RelativeLayout.class);
    target.finishOrder = Utils.findRequiredViewAsType(source, R.id.finish_order, "field 'finishOrder'", ImageView.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null; overriding code
   * must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderAllAdapter.MyViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that the guard above rejects any later call.
    this.target = null;

    target.tvStatus = null;
    target.rl1 = null;
    target.tvGoods = null;
    target.carPlateNo = null;
    target.goodsLayout = null;
    target.tvMoney = null;
    target.startPlaceNote = null;
    target.tvLoadaddress = null;
    target.endPlaceNote = null;
    target.tvUnloadaddress = null;
    target.tvTimeNote = null;
    target.tvTime = null;
    target.tvUnit = null;
    target.orderLayout = null;
    target.finishOrder = null;
  }
}
