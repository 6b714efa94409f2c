/*
 * Connects CarAppealingActivity's @BindView fields to views in its layout and clears them again.
 * The one-argument constructor delegates to the two-argument one, using the window's decor view as
 * the root to search under.
 */
package com.ralmelin.carowner.module.vihicle.appealtruck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class CarAppealingActivity_ViewBinding implements Unbinder {
  private CarAppealingActivity target;

  @UiThread
  public CarAppealingActivity_ViewBinding(CarAppealingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarAppealingActivity_ViewBinding(CarAppealingActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.certifyFailure = Utils.findRequiredViewAsType(source, R.id.certify_failure, "field 'certifyFailure'", LinearLayout.class);
    target.thisCar = Utils.findRequiredViewAsType(source, R.id.this_car, "field 'thisCar'", TextView.class);
    target.tvIng = Utils.findRequiredViewAsType(source, R.id.tv_ing, "field 'tvIng'", TextView.class);
    target.submitType = Utils.findRequiredViewAsType(source, R.id.submit_type, "field 'submitType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and nulled before the fields are cleared, so a second unbind call hits
    // the null check and throws instead of clearing again.
    CarAppealingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.tvStatus = null;
    target.createTime = null;
    target.certifyFailure = null;
    target.thisCar = null;
    target.tvIng = null;
    target.submitType = null;
  }
}
