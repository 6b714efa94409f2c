/*
 * Wires LookPrice2Dialog's annotated view fields to views found by id, and later clears them. The
 * one-argument constructor searches the dialog window's decor view, so it only succeeds after
 * setContentView has run. Each lookup fails with an error that names the field if the id is
 * missing or the view has a different type.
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

public class LookPrice2Dialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses it to detect a second call.
   */
  private LookPrice2Dialog target;

  @UiThread
  public LookPrice2Dialog_ViewBinding(LookPrice2Dialog target) {
    // Uses the whole window's decor view as the search root, so views anywhere in the dialog's
    // content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookPrice2Dialog_ViewBinding(LookPrice2Dialog target, View source) {
    // Lookups run in field order, and the first missing view stops the rest.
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
    LookPrice2Dialog target = this.target;
    // Clearing target before the fields means a second unbind throws here instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields releases the dialog's references to its views, so later use of a
    // field after unbind sees null.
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
