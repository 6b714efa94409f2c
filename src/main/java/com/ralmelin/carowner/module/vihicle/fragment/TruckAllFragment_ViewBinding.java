/*
 * Connects a fragment's view fields to the views of an inflated layout and releases them again.
 * The constructor looks up six views by id and casts each one to its field's type. unbind() sets
 * the same six fields back to null, and it may run only once.
 */
package com.ralmelin.carowner.module.vihicle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralmelin.carowner.R;

public class TruckAllFragment_ViewBinding implements Unbinder {
  private TruckAllFragment target;

  @UiThread
  public TruckAllFragment_ViewBinding(TruckAllFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type, so the layout must contain all six ids with matching view classes.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.contentNote = Utils.findRequiredViewAsType(source, R.id.content_note, "field 'contentNote'", TextView.class);
    target.contentDo = Utils.findRequiredViewAsType(source, R.id.content_do, "field 'contentDo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TruckAllFragment target = this.target;
    // The first call nulls target before it clears the fields, so any second call ends up here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.iv1 = null;
    target.rlEmpty = null;
    target.recycle = null;
    target.contentNote = null;
    target.contentDo = null;
  }
}
