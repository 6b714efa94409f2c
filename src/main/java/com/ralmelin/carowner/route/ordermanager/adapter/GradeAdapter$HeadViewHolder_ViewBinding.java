/*
 * Looks up each view field of a GradeAdapter.HeadViewHolder by its id inside a root view, and
 * later clears those fields. The constructor fills every field in one pass. Utils.findRequiredView
 * and findRequiredViewAsType throw when an id is missing or the view has the wrong class, and put
 * the quoted field name in the message. unbind nulls the stored target and then every field it
 * set, so the holder stops referencing the views; a binding can be unbound only once.
 */
package com.ralmelin.carowner.route.ordermanager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.view.StarView;

public class GradeAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private GradeAdapter.HeadViewHolder target;

  @UiThread
  public GradeAdapter$HeadViewHolder_ViewBinding(GradeAdapter.HeadViewHolder target, View source) {
    this.target = target;

    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", StarView.class);
    // This is the only lookup without a class check, because the field is declared as a plain
    // View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvNoGrade = Utils.findRequiredViewAsType(source, R.id.tv_no_grade, "field 'tvNoGrade'", TextView.class);
    target.tvGradeOne = Utils.findRequiredViewAsType(source, R.id.tv_grade_one, "field 'tvGradeOne'", TextView.class);
    target.tvGradeTwo = Utils.findRequiredViewAsType(source, R.id.tv_grade_two, "field 'tvGradeTwo'", TextView.class);
    target.tvGradeThree = Utils.findRequiredViewAsType(source, R.id.tv_grade_three, "field 'tvGradeThree'", TextView.class);
    target.layoutGrade = Utils.findRequiredViewAsType(source, R.id.layout_grade, "field 'layoutGrade'", LinearLayout.class);
    target.tvGradeFour = Utils.findRequiredViewAsType(source, R.id.tv_grade_four, "field 'tvGradeFour'", TextView.class);
    target.tvGradeFive = Utils.findRequiredViewAsType(source, R.id.tv_grade_five, "field 'tvGradeFive'", TextView.class);
    target.tvGradeSix = Utils.findRequiredViewAsType(source, R.id.tv_grade_six, "field 'tvGradeSix'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeAdapter.HeadViewHolder target = this.target;
    // A second call finds target already null and throws instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.star = null;
    target.view = null;
    target.tvGrade = null;
    target.tvNoGrade = null;
    target.tvGradeOne = null;
    target.tvGradeTwo = null;
    target.tvGradeThree = null;
    target.layoutGrade = null;
    target.tvGradeFour = null;
    target.tvGradeFive = null;
    target.tvGradeSix = null;
    target.tvAll = null;
  }
}
