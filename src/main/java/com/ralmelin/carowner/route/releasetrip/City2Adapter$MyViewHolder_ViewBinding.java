/*
 * Fills the four view fields of a City2Adapter row holder from its inflated row view and clears
 * them on unbind. No listeners are set here, so unbind only nulls the fields. Calling unbind a
 * second time throws IllegalStateException, because the target is already gone.
 */
package com.ralmelin.carowner.route.releasetrip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class City2Adapter$MyViewHolder_ViewBinding implements Unbinder {
  private City2Adapter.MyViewHolder target;

  @UiThread
  public City2Adapter$MyViewHolder_ViewBinding(City2Adapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);
    // divider is declared as a plain View, so it needs no cast.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    City2Adapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the row's views.
    target.tvName = null;
    target.layout = null;
    target.divider = null;
    target.tvPrice = null;
  }
}
