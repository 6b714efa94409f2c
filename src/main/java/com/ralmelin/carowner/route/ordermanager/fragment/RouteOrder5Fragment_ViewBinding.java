/*
 * Finds the fragment's five bound views by id in the inflated layout and assigns them to its
 * fields, and unbind sets them back to null. findRequiredViewAsType throws when an id is absent or
 * a view has the wrong type, so the layout must supply all five. unbind is one-shot: a repeat call
 * throws IllegalStateException because target was cleared.
 */
package com.ralmelin.carowner.route.ordermanager.fragment;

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

public class RouteOrder5Fragment_ViewBinding implements Unbinder {
  private RouteOrder5Fragment target;

  @UiThread
  public RouteOrder5Fragment_ViewBinding(RouteOrder5Fragment target, View source) {
    this.target = target;

    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.contentNote = Utils.findRequiredViewAsType(source, R.id.content_note, "field 'contentNote'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteOrder5Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the null check above rejects any second unbind.
    this.target = null;

    target.iv1 = null;
    target.contentNote = null;
    target.rlEmpty = null;
    target.recycle = null;
    target.refreshLayout = null;
  }
}
