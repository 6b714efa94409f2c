/*
 * Binds the car-type layout to ChooseCarTypeActivity. The title, label, grid and next views are
 * looked up and cast onto its fields, and back and next send debounced clicks to onViewClicked.
 * unbind works once: it nulls the five fields and then detaches the two listeners through the
 * references kept here.
 */
package com.ralmelin.carowner.module.vihicle.addtruck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class ChooseCarTypeActivity_ViewBinding implements Unbinder {
    private ChooseCarTypeActivity target;

    private View viewTitleBack;
    private View viewNext;

    @UiThread
    public ChooseCarTypeActivity_ViewBinding(ChooseCarTypeActivity target) {
        // The activity's content view must already be set, because lookups start at the decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseCarTypeActivity_ViewBinding(final ChooseCarTypeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        // Grid item taps are not wired here, because the activity sets its own item listener after
        // binding.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseCarTypeActivity target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBack = null;
        target.titleContext = null;
        target.tv1 = null;
        target.gridView = null;
        target.tvNext = null;

        // The listeners are removed through the kept references, because the target's fields are
        // already null at this point.
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
