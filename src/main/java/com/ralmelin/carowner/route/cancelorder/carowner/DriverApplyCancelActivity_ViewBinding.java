/*
 * Connects DriverApplyCancelActivity's annotated fields to views found under a root view and sends
 * title_back clicks to onViewClicked. unbind nulls the fields and the stored click listener, and a
 * second call fails.
 */
package com.ralmelin.carowner.route.cancelorder.carowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class DriverApplyCancelActivity_ViewBinding implements Unbinder {
    private DriverApplyCancelActivity target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View titleBackView;

    @UiThread
    public DriverApplyCancelActivity_ViewBinding(DriverApplyCancelActivity target) {
        // Searches from the window's decor view, so all the activity's views are within reach.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DriverApplyCancelActivity_ViewBinding(final DriverApplyCancelActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with a message naming the field and method when the id is absent
        // from the layout.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        titleBackView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid
        // double tap triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.cancelReason = Utils.findRequiredViewAsType(source, R.id.cancel_reason, "field 'cancelReason'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.btNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'btNext'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DriverApplyCancelActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBack = null;
        target.titleContext = null;
        target.cancelReason = null;
        target.recyclerView = null;
        target.btNext = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
