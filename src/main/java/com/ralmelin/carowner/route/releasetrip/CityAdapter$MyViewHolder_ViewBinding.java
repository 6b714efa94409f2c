/*
 * Fills the four view fields of a CityAdapter row holder from its inflated row view and nulls them
 * again on unbind. No listeners are attached here. A second unbind throws IllegalStateException,
 * because the target was cleared by the first.
 */
package com.ralmelin.carowner.route.releasetrip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class CityAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CityAdapter.MyViewHolder target;

  @UiThread
  public CityAdapter$MyViewHolder_ViewBinding(CityAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // ivDelete is cast to ImageView, so binding throws if the row layout uses another view type
    // for that id.
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.divider = null;
    target.tvPrice = null;
    target.ivDelete = null;
  }
}
