/*
 * Fills the four TextView fields of a CashItemAdapter.MyViewHolder by id from its layout, and
 * clears them again in unbind().
 */
package com.ralmelin.carowner.module.wallet.billdetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class CashItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CashItemAdapter.MyViewHolder target;

  @UiThread
  public CashItemAdapter$MyViewHolder_ViewBinding(CashItemAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not a TextView.
    target.tvNoNote = Utils.findRequiredViewAsType(source, R.id.tv_no_note, "field 'tvNoNote'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.tvMoneyNote = Utils.findRequiredViewAsType(source, R.id.tv_money_note, "field 'tvMoneyNote'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashItemAdapter.MyViewHolder target = this.target;
    // Unbinding twice fails here, because the first call nulled target. Overrides of unbind() must
    // call super, per @CallSuper.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoNote = null;
    target.tvNo = null;
    target.tvMoneyNote = null;
    target.tvMoney = null;
  }
}
