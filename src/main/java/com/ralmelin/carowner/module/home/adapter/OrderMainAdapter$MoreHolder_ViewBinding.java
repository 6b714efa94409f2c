/*
 * Fills the single layout field of an OrderMainAdapter.MoreHolder from its item view when the
 * holder calls ButterKnife.bind, and clears it again on unbind.
 */
package com.ralmelin.carowner.module.home.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class OrderMainAdapter$MoreHolder_ViewBinding implements Unbinder {
    private OrderMainAdapter.MoreHolder target;

    @UiThread
    public OrderMainAdapter$MoreHolder_ViewBinding(OrderMainAdapter.MoreHolder target, View source) {
        this.target = target;

        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderMainAdapter.MoreHolder target = this.target;
        // A second unbind call finds target already null and throws, because the first call
        // cleared it before nulling the view field.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.layout = null;
    }
}
