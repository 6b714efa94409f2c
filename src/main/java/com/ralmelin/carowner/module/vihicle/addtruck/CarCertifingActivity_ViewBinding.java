/*
 * Looks up the five views CarCertifingActivity declares by id and stores them in its fields; a
 * missing id or a wrong view class throws when the binding is built. No listeners are set here.
 * unbind clears the fields once and throws on a second call, because target is then already null.
 */
package com.ralmelin.carowner.module.vihicle.addtruck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class CarCertifingActivity_ViewBinding implements Unbinder {
  private CarCertifingActivity target;

  /**
   * Uses the window's decor view as the root of the search.
   */
  @UiThread
  public CarCertifingActivity_ViewBinding(CarCertifingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarCertifingActivity_ViewBinding(CarCertifingActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    // certifyFailure must be a LinearLayout in the layout, or the cast throws.
    target.certifyFailure = Utils.findRequiredViewAsType(source, R.id.certify_failure, "field 'certifyFailure'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarCertifingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes this the only unbind call that gets past the check.
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.tvStatus = null;
    target.createTime = null;
    target.certifyFailure = null;
  }
}
