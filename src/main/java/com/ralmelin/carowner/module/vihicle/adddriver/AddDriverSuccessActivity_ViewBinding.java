/*
 * Connects each view field of AddDriverSuccessActivity to its view in the layout, and clears the
 * fields again on unbind. The one-argument constructor searches the window's decor view and the
 * two-argument one searches the given view. Each lookup throws if the id is missing or the view
 * has another type, so the layout must contain all seven ids.
 */
package com.ralmelin.carowner.module.vihicle.adddriver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class AddDriverSuccessActivity_ViewBinding implements Unbinder {
  private AddDriverSuccessActivity target;

  @UiThread
  public AddDriverSuccessActivity_ViewBinding(AddDriverSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDriverSuccessActivity_ViewBinding(AddDriverSuccessActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when this lookup fails.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.threeTitle = Utils.findRequiredViewAsType(source, R.id.three_title, "field 'threeTitle'", TextView.class);
    target.layoutNotice = Utils.findRequiredViewAsType(source, R.id.layout_notice, "field 'layoutNotice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDriverSuccessActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its reference to the activity first, then nulls every field, so any later
    // use of a view field gives a NullPointerException.
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.imgStatus = null;
    target.secondTitle = null;
    target.tvNext = null;
    target.threeTitle = null;
    target.layoutNotice = null;
  }
}
