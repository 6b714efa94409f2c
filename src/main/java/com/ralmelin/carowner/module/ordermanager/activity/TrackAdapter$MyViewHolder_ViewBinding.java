/*
 * Connects a TrackAdapter.MyViewHolder to the views of one inflated item row and later releases
 * them. The constructor looks up seven child views of the source view by id and stores each one in
 * the holder's matching field. unbind nulls those fields and the stored target, and it may run
 * only once.
 */
package com.ralmelin.carowner.module.ordermanager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class TrackAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, which is how a second unbind call is detected
   * and rejected.
   */
  private TrackAdapter.MyViewHolder target;

  @UiThread
  public TrackAdapter$MyViewHolder_ViewBinding(TrackAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the given field description, if the id is absent from
    // the row or the view is not of the requested class. The row layout must therefore contain all
    // seven ids with matching types.
    target.timeDay = Utils.findRequiredViewAsType(source, R.id.time_day, "field 'timeDay'", TextView.class);
    target.timeMinute = Utils.findRequiredViewAsType(source, R.id.time_minute, "field 'timeMinute'", TextView.class);
    target.circle = Utils.findRequiredViewAsType(source, R.id.circle, "field 'circle'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
    target.statusNote = Utils.findRequiredViewAsType(source, R.id.status_note, "field 'statusNote'", TextView.class);
    target.statusDetail = Utils.findRequiredViewAsType(source, R.id.status_detail, "field 'statusDetail'", TextView.class);
    target.layoutTransporting = Utils.findRequiredViewAsType(source, R.id.layout_transporting, "field 'layoutTransporting'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeDay = null;
    target.timeMinute = null;
    target.circle = null;
    target.layout = null;
    target.statusNote = null;
    target.statusDetail = null;
    target.layoutTransporting = null;
  }
}
