/*
 * Binds a MyViewHolder's six row views from an inflated item layout and releases them again. The
 * constructor resolves each id inside the given source view and casts it to the field's type.
 * ButterKnife's Utils throws when an id is absent or of the wrong class, and puts the quoted
 * description in that message. unbind drops the holder and its view fields, and may run only once.
 */
package com.ralmelin.carowner.module.sendorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class SendCarAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SendCarAdapter.MyViewHolder target;

  @UiThread
  public SendCarAdapter$MyViewHolder_ViewBinding(SendCarAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.carNo = Utils.findRequiredViewAsType(source, R.id.car_no, "field 'carNo'", TextView.class);
    target.carType = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'carType'", TextView.class);
    target.carOveright = Utils.findRequiredViewAsType(source, R.id.car_overight, "field 'carOveright'", TextView.class);
    target.carVolume = Utils.findRequiredViewAsType(source, R.id.car_volume, "field 'carVolume'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendCarAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.carNo = null;
    target.carType = null;
    target.carOveright = null;
    target.carVolume = null;
    target.layout = null;
  }
}
