/*
 * Connects TruckAuditErrorFragment's annotated view fields to its inflated layout and releases
 * them. ButterKnife.bind in the fragment's onCreateView creates this object, and the fragment
 * keeps it as unbinder and calls unbind() from onDestroy.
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

public class TruckAuditErrorFragment_ViewBinding implements Unbinder {
  private TruckAuditErrorFragment target;

  @UiThread
  public TruckAuditErrorFragment_ViewBinding(TruckAuditErrorFragment target, View source) {
    this.target = target;

    // All six ids must exist in the layout with matching view types; otherwise the lookup throws
    // an exception naming the field, which aborts onCreateView.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.contentNote = Utils.findRequiredViewAsType(source, R.id.content_note, "field 'contentNote'", TextView.class);
    target.contentDo = Utils.findRequiredViewAsType(source, R.id.content_do, "field 'contentDo'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TruckAuditErrorFragment target = this.target;
    // target works as a once-only guard: the first call nulls it, so a second call throws instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.contentNote = null;
    target.contentDo = null;
    target.iv1 = null;
    target.rlEmpty = null;
    target.recycle = null;
  }
}
