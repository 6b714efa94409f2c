/*
 * Connects RouteManagerActivity's annotated fields to views found under a root view, and sends
 * title_back clicks to the activity's onClick through a DebouncingOnClickListener. Each lookup
 * through Utils throws IllegalStateException when an id is missing or the view has the wrong type,
 * so the layout must contain all seven ids. unbind nulls every field, detaches the click listener,
 * and may run only once.
 */
package com.ralmelin.carowner.route.routemanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralmelin.carowner.R;

public class RouteManagerActivity_ViewBinding implements Unbinder {
    private RouteManagerActivity target;

    private View titleBackView;

    @UiThread
    public RouteManagerActivity_ViewBinding(RouteManagerActivity target) {
        // Searches from the window's decor view, so any view in the activity's hierarchy can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RouteManagerActivity_ViewBinding(final RouteManagerActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        // Kept so unbind can remove the click listener from the same view.
        titleBackView = view;
        // The debouncing listener ignores a further click that arrives before the previous one has
        // been dispatched, so fast double taps call onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.tl3 = Utils.findRequiredViewAsType(source, R.id.tl_3, "field 'tl3'", SlidingTabLayout.class);
        target.mainPager = Utils.findRequiredViewAsType(source, R.id.mainPager, "field 'mainPager'", ViewPager.class);
        target.chooseCar = Utils.findRequiredViewAsType(source, R.id.choose_car, "field 'chooseCar'", ImageView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
        target.layoutCarNo = Utils.findRequiredViewAsType(source, R.id.layout_car_no, "field 'layoutCarNo'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RouteManagerActivity target = this.target;
        // Because target is nulled just below, a second unbind call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBack = null;
        target.titleContext = null;
        target.tl3 = null;
        target.mainPager = null;
        target.chooseCar = null;
        target.gridView = null;
        target.layoutCarNo = null;

        // Removing the listener drops the view's reference to the activity held by the inner
        // class.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
