/*
 * Binds CarDetailActivity's annotated view fields to views looked up by id under a root view,
 * checking each view's type, and clears those fields on unbind. It sets no listeners; the activity
 * wires the title back click itself.
 */
package com.ralmelin.carowner.route.ordermanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralmelin.carowner.R;

public class CarDetailActivity_ViewBinding implements Unbinder {
  private CarDetailActivity target;

  @UiThread
  public CarDetailActivity_ViewBinding(CarDetailActivity target) {
    // When only the activity is given, the lookup root is its window's decor view, which holds the
    // layout set in onCreate, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDetailActivity_ViewBinding(CarDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view is not of the stated class, and its
    // message names the field. A layout that drops one of these ids therefore fails at bind time
    // rather than later.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvCarWeightNote = Utils.findRequiredViewAsType(source, R.id.tv_car_weight_note, "field 'tvCarWeightNote'", TextView.class);
    target.tvCarWeight = Utils.findRequiredViewAsType(source, R.id.tv_car_weight, "field 'tvCarWeight'", TextView.class);
    target.tvCarLengthNote = Utils.findRequiredViewAsType(source, R.id.tv_car_length_note, "field 'tvCarLengthNote'", TextView.class);
    target.tvCarLength = Utils.findRequiredViewAsType(source, R.id.tv_car_length, "field 'tvCarLength'", TextView.class);
    target.tvCarSpaceNote = Utils.findRequiredViewAsType(source, R.id.tv_car_space_note, "field 'tvCarSpaceNote'", TextView.class);
    target.tvCarSpace = Utils.findRequiredViewAsType(source, R.id.tv_car_space, "field 'tvCarSpace'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.contentNote = Utils.findRequiredViewAsType(source, R.id.content_note, "field 'contentNote'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutCarInfo = Utils.findRequiredViewAsType(source, R.id.layout_car_info, "field 'layoutCarInfo'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetailActivity target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references. Any code that reads these
    // fields after unbind will see null.
    target.titleBack = null;
    target.titleContext = null;
    target.ivCar = null;
    target.tvCarNo = null;
    target.tvCarType = null;
    target.tvCarWeightNote = null;
    target.tvCarWeight = null;
    target.tvCarLengthNote = null;
    target.tvCarLength = null;
    target.tvCarSpaceNote = null;
    target.tvCarSpace = null;
    target.recycle = null;
    target.iv1 = null;
    target.contentNote = null;
    target.rlEmpty = null;
    target.refreshLayout = null;
    target.layoutCarInfo = null;
  }
}
