/*
 * Connects each view field of a TruckAllAdapter.MyViewHolder to the matching view in a row layout,
 * and later clears those fields. The constructor looks up twelve views by id inside source and
 * casts each to the declared widget type, so every id must exist in the inflated layout with that
 * type or the lookup throws. unbind may run only once: it first nulls the stored target, so a
 * second call throws IllegalStateException.
 */
package com.ralmelin.carowner.module.vihicle.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class TruckAllAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TruckAllAdapter.MyViewHolder target;

  @UiThread
  public TruckAllAdapter$MyViewHolder_ViewBinding(TruckAllAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The quoted field name only appears in the error raised when R.id.tv_plateno is missing or
    // has another type; the same holds for each lookup below.
    target.tvPlateno = Utils.findRequiredViewAsType(source, R.id.tv_plateno, "field 'tvPlateno'", TextView.class);
    target.rlSet = Utils.findRequiredViewAsType(source, R.id.rl_set, "field 'rlSet'", RelativeLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.driverStatus = Utils.findRequiredViewAsType(source, R.id.driver_status, "field 'driverStatus'", ImageView.class);
    target.ivCarimage = Utils.findRequiredViewAsType(source, R.id.iv_carimage, "field 'ivCarimage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rlDriver = Utils.findRequiredViewAsType(source, R.id.rl_driver, "field 'rlDriver'", RelativeLayout.class);
    target.tvAdddriver = Utils.findRequiredViewAsType(source, R.id.tv_adddriver, "field 'tvAdddriver'", TextView.class);
    target.rlAdddriver = Utils.findRequiredViewAsType(source, R.id.rl_adddriver, "field 'rlAdddriver'", RelativeLayout.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TruckAllAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later unbind call fail at the null
    // check.
    this.target = null;

    target.tvPlateno = null;
    target.rlSet = null;
    target.ivStatus = null;
    target.driverStatus = null;
    target.ivCarimage = null;
    target.tvName = null;
    target.tvPhone = null;
    target.rlDriver = null;
    target.tvAdddriver = null;
    target.rlAdddriver = null;
    target.tvEdit = null;
    target.tvReason = null;
  }
}
