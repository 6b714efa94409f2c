/*
 * Looks up the seven views AddCarNoActivity uses by id and stores them in its fields, throwing
 * when the binding is built if an id is missing or a view has the wrong class. No listeners are
 * attached here; the activity attaches its own. unbind nulls the fields and can run only once,
 * since a second call finds target already null and throws.
 */
package com.ralmelin.carowner.module.vihicle.addtruck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.view.CarNoEditTextView;

public class AddCarNoActivity_ViewBinding implements Unbinder {
  private AddCarNoActivity target;

  /**
   * Searches the whole window through its decor view.
   */
  @UiThread
  public AddCarNoActivity_ViewBinding(AddCarNoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCarNoActivity_ViewBinding(AddCarNoActivity target, View source) {
    this.target = target;

    target.province = Utils.findRequiredViewAsType(source, R.id.province, "field 'province'", CarNoEditTextView.class);
    target.carNo = Utils.findRequiredViewAsType(source, R.id.car_no, "field 'carNo'", CarNoEditTextView.class);
    target.carNoTwo = Utils.findRequiredViewAsType(source, R.id.car_no_two, "field 'carNoTwo'", CarNoEditTextView.class);
    // provinceView is bound as a plain View, so any view class is accepted for that id.
    target.provinceView = Utils.findRequiredView(source, R.id.province_view, "field 'provinceView'");
    target.btNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'btNext'", Button.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCarNoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to its views.
    target.province = null;
    target.carNo = null;
    target.carNoTwo = null;
    target.provinceView = null;
    target.btNext = null;
    target.titleBack = null;
    target.titleContext = null;
  }
}
