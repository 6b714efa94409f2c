/*
 * Binds CarInfoActivity's fields to its layout's views by id. It casts each view to the field's
 * declared type and assigns it to the activity. No listeners are attached here; the activity sets
 * its own back listener in checkUpdate. unbind nulls each bound field and refuses a second call.
 */
package com.ralmelin.carowner.module.vihicle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class CarInfoActivity_ViewBinding implements Unbinder {
  private CarInfoActivity target;

  @UiThread
  public CarInfoActivity_ViewBinding(CarInfoActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarInfoActivity_ViewBinding(CarInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing from the layout or the
    // view has another type. The description string names the field in that error.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    target.threeTitle = Utils.findRequiredViewAsType(source, R.id.three_title, "field 'threeTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    target.carPlateColor = Utils.findRequiredViewAsType(source, R.id.car_plate_color, "field 'carPlateColor'", TextView.class);
    target.etCartype = Utils.findRequiredViewAsType(source, R.id.et_cartype, "field 'etCartype'", TextView.class);
    target.etCarinfo = Utils.findRequiredViewAsType(source, R.id.et_carinfo, "field 'etCarinfo'", TextView.class);
    target.etCarweight = Utils.findRequiredViewAsType(source, R.id.et_carweight, "field 'etCarweight'", TextView.class);
    // Bound even though the activity never reads rl5. Removing the field would also mean removing
    // this lookup and its reset in unbind.
    target.rl5 = Utils.findRequiredViewAsType(source, R.id.rl_5, "field 'rl5'", RelativeLayout.class);
    target.etRoadcode = Utils.findRequiredViewAsType(source, R.id.et_roadcode, "field 'etRoadcode'", TextView.class);
    target.roadPermitTime = Utils.findRequiredViewAsType(source, R.id.road_permit_time, "field 'roadPermitTime'", TextView.class);
    target.layoutRoadPermit = Utils.findRequiredViewAsType(source, R.id.layout_road_permit, "field 'layoutRoadPermit'", LinearLayout.class);
    target.layoutImg = Utils.findRequiredViewAsType(source, R.id.layout_img, "field 'layoutImg'", RelativeLayout.class);
    target.layoutGrade = Utils.findRequiredViewAsType(source, R.id.layout_grade, "field 'layoutGrade'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released before the fields are nulled. Unlike the other binding class, there is no listener
    // to detach afterwards.
    this.target = null;

    // Each field is nulled so the views are not reached through the activity after unbinding.
    target.titleBack = null;
    target.titleContext = null;
    target.secondTitle = null;
    target.threeTitle = null;
    target.etName = null;
    target.carPlateColor = null;
    target.etCartype = null;
    target.etCarinfo = null;
    target.etCarweight = null;
    target.rl5 = null;
    target.etRoadcode = null;
    target.roadPermitTime = null;
    target.layoutRoadPermit = null;
    target.layoutImg = null;
    target.layoutGrade = null;
  }
}
