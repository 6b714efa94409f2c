/*
 * Binds MyTruckActivity's views from its view tree and sends clicks on two of them to its onClick
 * handler, then undoes both in unbind. The constructor looks up each view by resource id and
 * writes it into the activity's package-visible field. The title back view and the add-car view
 * get debounced listeners that pass the tapped view to target.onClick, so onClick must tell them
 * apart by id. Both clickable views are also kept here, because unbind nulls the activity's fields
 * first and still needs them to remove the listeners.
 */
package com.ralmelin.carowner.module.vihicle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class MyTruckActivity_ViewBinding implements Unbinder {
    private MyTruckActivity target;
    private View viewTitleBack;
    private View viewAddCar;

    @UiThread
    public MyTruckActivity_ViewBinding(MyTruckActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyTruckActivity_ViewBinding(final MyTruckActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.no1 = Utils.findRequiredViewAsType(source, R.id.no_1, "field 'no1'", TextView.class);
        target.no2 = Utils.findRequiredViewAsType(source, R.id.no_2, "field 'no2'", TextView.class);
        target.no3 = Utils.findRequiredViewAsType(source, R.id.no_3, "field 'no3'", TextView.class);
        target.no4 = Utils.findRequiredViewAsType(source, R.id.no_4, "field 'no4'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        viewTitleBack = view;
        // Debounced, so a second tap right after the first is dropped and onClick does not run
        // twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        view = Utils.findRequiredView(source, R.id.add_car, "field 'addCar' and method 'onClick'");
        target.addCar = Utils.castView(view, R.id.add_car, "field 'addCar'", TextView.class);
        viewAddCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", TabLayout.class);
        target.mContentVp = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mContentVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyTruckActivity target = this.target;
        if (target == null) {
            // Because target is cleared just below, a second unbind fails here instead of touching
            // released views.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.no1 = null;
        target.no2 = null;
        target.no3 = null;
        target.no4 = null;
        target.titleBack = null;
        target.titleContext = null;
        target.addCar = null;
        target.tlTab = null;
        target.mContentVp = null;

        // Removed through the view kept in this class, since target.titleBack was already set to
        // null above.
        viewTitleBack.setOnClickListener(null);
        this.viewTitleBack = null;
        viewAddCar.setOnClickListener(null);
        this.viewAddCar = null;
    }
}
