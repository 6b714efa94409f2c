/*
 * Connects the thirteen view fields of AppealTruckInfo2Activity to views in its layout, and clears
 * them again. The one-argument constructor searches under the activity window's decor view, so it
 * must run after setContentView; the two-argument one accepts any root view. Each lookup throws if
 * the id is missing or the view has the wrong type. unbind nulls the target and every field, and
 * after that the activity's view fields can no longer be used.
 */
package com.ralmelin.carowner.module.vihicle.appealtruck;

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

public class AppealTruckInfo2Activity_ViewBinding implements Unbinder {
  private AppealTruckInfo2Activity target;

  @UiThread
  public AppealTruckInfo2Activity_ViewBinding(AppealTruckInfo2Activity target) {
    // Delegates to the two-argument constructor with the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppealTruckInfo2Activity_ViewBinding(AppealTruckInfo2Activity target, View source) {
    this.target = target;

    // Every lookup is required, so the layout must contain all thirteen ids or binding fails at
    // the first one missing.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    target.ivClearCard = Utils.findRequiredViewAsType(source, R.id.iv_clear_card, "field 'ivClearCard'", ImageView.class);
    target.etIdno = Utils.findRequiredViewAsType(source, R.id.et_idno, "field 'etIdno'", TextView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.etTruckPlate = Utils.findRequiredViewAsType(source, R.id.et_truck_plate, "field 'etTruckPlate'", TextView.class);
    target.ivClear3 = Utils.findRequiredViewAsType(source, R.id.iv_clear3, "field 'ivClear3'", ImageView.class);
    // tvNext is looked up as a Button, so the view with this id must be a Button, not just a
    // TextView.
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", Button.class);
    target.noteName = Utils.findRequiredViewAsType(source, R.id.note_name, "field 'noteName'", TextView.class);
    target.noteCode = Utils.findRequiredViewAsType(source, R.id.note_code, "field 'noteCode'", TextView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'secondTitle'", TextView.class);
    target.threeTitle = Utils.findRequiredViewAsType(source, R.id.three_title, "field 'threeTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppealTruckInfo2Activity target = this.target;
    // The target is nulled below, so this check makes a repeated unbind throw rather than pass
    // without effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.etName = null;
    target.ivClearCard = null;
    target.etIdno = null;
    target.ivClear = null;
    target.etTruckPlate = null;
    target.ivClear3 = null;
    target.tvNext = null;
    target.noteName = null;
    target.noteCode = null;
    target.secondTitle = null;
    target.threeTitle = null;
  }
}
