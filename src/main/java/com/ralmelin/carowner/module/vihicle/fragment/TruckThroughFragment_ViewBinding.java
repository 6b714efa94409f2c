/*
 * ButterKnife view binding for the truck fragment: the constructor looks up six views in the
 * inflated layout by id and assigns them to the fragment's package-private fields. unbind sets
 * those fields back to null. The binding is created when the fragment's view is made and released
 * when the fragment is destroyed.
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

public class TruckThroughFragment_ViewBinding implements Unbinder {
  private TruckThroughFragment target;

  @UiThread
  public TruckThroughFragment_ViewBinding(TruckThroughFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type,
    // and the field description is used in the error message.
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
    TruckThroughFragment target = this.target;
    // The target is cleared first, so a second unbind call throws instead of running again.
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
