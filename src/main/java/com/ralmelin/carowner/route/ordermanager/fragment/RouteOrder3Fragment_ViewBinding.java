/*
 * Connects RouteOrder3Fragment's five view fields to the views in its inflated layout and later
 * clears them. The constructor looks each view up by id in the given root and writes it straight
 * into the fragment's package-visible fields, so a missing or wrongly typed view fails at bind
 * time. unbind nulls the same fields and can run only once per binding.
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

public class RouteOrder3Fragment_ViewBinding implements Unbinder {
  private RouteOrder3Fragment target;

  @UiThread
  public RouteOrder3Fragment_ViewBinding(RouteOrder3Fragment target, View source) {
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
    RouteOrder3Fragment target = this.target;
    // target is cleared before the fields, so a repeated unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
    target.contentNote = null;
    target.rlEmpty = null;
    target.recycle = null;
    target.refreshLayout = null;
  }
}
