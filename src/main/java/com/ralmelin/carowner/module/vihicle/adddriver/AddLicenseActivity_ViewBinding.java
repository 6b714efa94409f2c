/*
 * Connects the seven view fields of AddLicenseActivity to their layout views. It searches the
 * window's decor view unless another source view is passed. Each lookup throws if the id is absent
 * or the view has another type.
 */
package com.ralmelin.carowner.module.vihicle.adddriver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class AddLicenseActivity_ViewBinding implements Unbinder {
  private AddLicenseActivity target;

  @UiThread
  public AddLicenseActivity_ViewBinding(AddLicenseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLicenseActivity_ViewBinding(AddLicenseActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.threeTitle = Utils.findRequiredViewAsType(source, R.id.three_title, "field 'threeTitle'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.disclaimerLetter = Utils.findRequiredViewAsType(source, R.id.disclaimer_letter, "field 'disclaimerLetter'", ImageView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    // The field is declared as a Button, so a plain TextView under tv_next would fail this lookup.
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLicenseActivity target = this.target;
    // unbind may run only once; the second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the binder holds no reference to the activity, and each bound field below is set
    // to null.
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.threeTitle = null;
    target.tv4 = null;
    target.disclaimerLetter = null;
    target.tvIdcard = null;
    target.tvNext = null;
  }
}
