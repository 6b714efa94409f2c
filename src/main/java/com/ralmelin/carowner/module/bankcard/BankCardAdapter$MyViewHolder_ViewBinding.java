/*
 * Wires a BankCardAdapter.MyViewHolder to its item layout. The constructor looks up each view by
 * id in the item root and stores it in the holder's matching field, and unbind() later clears the
 * same fields. A lookup fails with an exception naming the field if the id is absent or the view
 * has another type, so the layout and the holder must change together.
 */
package com.ralmelin.carowner.module.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class BankCardAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BankCardAdapter.MyViewHolder target;

  @UiThread
  public BankCardAdapter$MyViewHolder_ViewBinding(BankCardAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivBankcard = Utils.findRequiredViewAsType(source, R.id.iv_bankcard, "field 'ivBankcard'", ImageView.class);
    target.itemMybankcardnameTv = Utils.findRequiredViewAsType(source, R.id.item_mybankcardname_tv, "field 'itemMybankcardnameTv'", TextView.class);
    target.itemMybankcardnumberTv = Utils.findRequiredViewAsType(source, R.id.item_mybankcardnumber_tv, "field 'itemMybankcardnumberTv'", TextView.class);
    target.itemMybankcardnumberTv2 = Utils.findRequiredViewAsType(source, R.id.item_mybankcardnumber_tv2, "field 'itemMybankcardnumberTv2'", TextView.class);
    target.itemMybankcardtypeTv = Utils.findRequiredViewAsType(source, R.id.item_mybankcardtype_tv, "field 'itemMybankcardtypeTv'", TextView.class);
    target.itemMybankcardRl = Utils.findRequiredViewAsType(source, R.id.item_mybankcard_rl, "field 'itemMybankcardRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardAdapter.MyViewHolder target = this.target;
    // The target is cleared first, so a second unbind() throws instead of running twice. Nulling
    // the fields drops the holder's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBankcard = null;
    target.itemMybankcardnameTv = null;
    target.itemMybankcardnumberTv = null;
    target.itemMybankcardnumberTv2 = null;
    target.itemMybankcardtypeTv = null;
    target.itemMybankcardRl = null;
  }
}
