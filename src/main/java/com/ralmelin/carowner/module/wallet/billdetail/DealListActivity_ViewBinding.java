/*
 * ButterKnife-style binder for DealListActivity: it assigns the three required views and forwards
 * debounced title_back clicks to onAction. unbind() clears them, and it works once per binder.
 */
package com.ralmelin.carowner.module.wallet.billdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class DealListActivity_ViewBinding implements Unbinder {
    private DealListActivity target;

    /**
     * Kept so that unbind() can detach the listener after the titleBack field has been nulled.
     */
    private View titleBackView;

    @UiThread
    public DealListActivity_ViewBinding(DealListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DealListActivity_ViewBinding(final DealListActivity target, View
            source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onAction'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        titleBackView = view;
        // DealListActivity.checkUpdate later sets its own listener on this view, which replaces
        // this one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAction(v);
            }
        });
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DealListActivity target = this.target;
        // Guards against a second unbind(): this.target is null once the first call has run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBack = null;
        target.titleContext = null;
        target.recyclerView = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
