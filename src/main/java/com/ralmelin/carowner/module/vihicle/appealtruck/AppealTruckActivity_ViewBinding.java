/*
 * Connects the six view fields of AppealTruckActivity to views in its layout, and clears them
 * again. The one-argument constructor searches under the activity window's decor view; the
 * two-argument one accepts any root view. Each lookup throws if the id is missing or the found
 * view is not of the field's type; for example, appeal and back must be Buttons. unbind nulls
 * every field and the target.
 */
package com.ralmelin.carowner.module.vihicle.appealtruck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class AppealTruckActivity_ViewBinding implements Unbinder {
  private AppealTruckActivity target;

  @UiThread
  public AppealTruckActivity_ViewBinding(AppealTruckActivity target) {
    // Depends on setContentView having run already, because the views are found through the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppealTruckActivity_ViewBinding(AppealTruckActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.appeal = Utils.findRequiredViewAsType(source, R.id.appeal, "field 'appeal'", Button.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppealTruckActivity target = this.target;
    // The target is cleared right after this check, so unbinding twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.tv1 = null;
    target.tv2 = null;
    target.appeal = null;
    target.back = null;
  }
}
