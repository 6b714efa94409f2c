/*
 * Assigns each of LookPriceDialog's annotated view fields from the view with the matching id, and
 * nulls them again on unbind. The one-argument constructor searches the dialog window's decor
 * view, so it must run after the content view is set. A missing id or wrong view type fails
 * immediately with the field name in the message.
 */
package com.ralmelin.carowner.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class LookPriceDialog_ViewBinding implements Unbinder {
  /**
   * Held between construction and unbind. It is set to null exactly once, and that marks the
   * binding as cleared.
   */
  private LookPriceDialog target;

  @UiThread
  public LookPriceDialog_ViewBinding(LookPriceDialog target) {
    // Delegates with the decor view as the root, so every view in the dialog's content is
    // reachable by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookPriceDialog_ViewBinding(LookPriceDialog target, View source) {
    // Lookups run in declaration order. A failure stops binding, leaving later fields unassigned.
    this.target = target;

    target.tvThrough = Utils.findRequiredViewAsType(source, R.id.tv_through, "field 'tvThrough'", TextView.class);
    target.layoutOne = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layoutOne'", LinearLayout.class);
    target.layoutTwo = Utils.findRequiredViewAsType(source, R.id.layout_two, "field 'layoutTwo'", LinearLayout.class);
    target.layoutThree = Utils.findRequiredViewAsType(source, R.id.layout_three, "field 'layoutThree'", LinearLayout.class);
    target.layoutFour = Utils.findRequiredViewAsType(source, R.id.layout_four, "field 'layoutFour'", LinearLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.priceT = Utils.findRequiredViewAsType(source, R.id.price_t, "field 'priceT'", TextView.class);
    target.priceCube = Utils.findRequiredViewAsType(source, R.id.price_cube, "field 'priceCube'", TextView.class);
    target.priceKg = Utils.findRequiredViewAsType(source, R.id.price_kg, "field 'priceKg'", TextView.class);
    target.priceTuck = Utils.findRequiredViewAsType(source, R.id.price_tuck, "field 'priceTuck'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookPriceDialog target = this.target;
    // A second unbind reaches here with target already null and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset, so any access to a view after unbind sees null.
    target.tvThrough = null;
    target.layoutOne = null;
    target.layoutTwo = null;
    target.layoutThree = null;
    target.layoutFour = null;
    target.ivClose = null;
    target.tvStart = null;
    target.tvStartTime = null;
    target.tvEnd = null;
    target.tvEndTime = null;
    target.tvDistance = null;
    target.priceT = null;
    target.priceCube = null;
    target.priceKg = null;
    target.priceTuck = null;
  }
}
