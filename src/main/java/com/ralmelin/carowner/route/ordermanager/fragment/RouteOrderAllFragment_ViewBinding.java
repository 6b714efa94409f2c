/*
 * Connects RouteOrderAllFragment's five @BindView fields to views in an inflated layout and clears
 * them again. The constructor finds each id in the source view and assigns it with the field's
 * declared type, and unbind sets the same five fields back to null.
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

public class RouteOrderAllFragment_ViewBinding implements Unbinder {
    private RouteOrderAllFragment target;

    @UiThread
    public RouteOrderAllFragment_ViewBinding(RouteOrderAllFragment target, View source) {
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
        RouteOrderAllFragment target = this.target;
        // Unbinding works only once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv1 = null;
        target.contentNote = null;
        target.rlEmpty = null;
        target.recycle = null;
        target.refreshLayout = null;
    }
}
