/*
 * Connects each view field of DriverTruckActivity to its view in the layout and later releases
 * them. The one-argument constructor searches the activity's decor view, and the two-argument one
 * looks up every id in source. A missing id or a wrong type fails during construction, with the
 * field name in the message. unbind clears target first, so a second call throws, and then nulls
 * every field.
 */
package com.ralmelin.carowner.moduledriver.truck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class DriverTruckActivity_ViewBinding implements Unbinder {
  private DriverTruckActivity target;

  @UiThread
  public DriverTruckActivity_ViewBinding(DriverTruckActivity target) {
    // Uses the window's decor view as the root, so the lookups succeed only after setContentView
    // has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverTruckActivity_ViewBinding(DriverTruckActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tvPlateno = Utils.findRequiredViewAsType(source, R.id.tv_plateno, "field 'tvPlateno'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.ivCarimage = Utils.findRequiredViewAsType(source, R.id.iv_carimage, "field 'ivCarimage'", ImageView.class);
    // The tv_1 view is looked up without a type cast because its field is declared as a plain
    // View.
    target.tv1 = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.driverStatus = Utils.findRequiredViewAsType(source, R.id.driver_status, "field 'driverStatus'", ImageView.class);
    target.tvDeleteBind = Utils.findRequiredViewAsType(source, R.id.tv_delete_bind, "field 'tvDeleteBind'", TextView.class);
    target.rlDriver = Utils.findRequiredViewAsType(source, R.id.rl_driver, "field 'rlDriver'", RelativeLayout.class);
    target.layoutCar = Utils.findRequiredViewAsType(source, R.id.layout_car, "field 'layoutCar'", RelativeLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.contentDo = Utils.findRequiredViewAsType(source, R.id.content_do, "field 'contentDo'", TextView.class);
    target.rlSet = Utils.findRequiredViewAsType(source, R.id.rl_set, "field 'rlSet'", RelativeLayout.class);
    target.tvIng = Utils.findRequiredViewAsType(source, R.id.tv_ing, "field 'tvIng'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverTruckActivity target = this.target;
    // Guards against a second unbind, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the activity.
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.tvPlateno = null;
    target.ivStatus = null;
    target.ivCarimage = null;
    target.tv1 = null;
    target.tvName = null;
    target.tvPhone = null;
    target.driverStatus = null;
    target.tvDeleteBind = null;
    target.rlDriver = null;
    target.layoutCar = null;
    target.rlEmpty = null;
    target.iv1 = null;
    target.contentDo = null;
    target.rlSet = null;
    target.tvIng = null;
  }
}
