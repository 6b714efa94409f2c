/*
 * Connects MyOrderManagerActivity's annotated fields to its layout views and routes clicks on the
 * title back area and the car chooser to onClick. The constructor finds each view under the given
 * root, stores it on the target and keeps its own reference to the two clickable views. unbind
 * then nulls the fields and detaches those two listeners, and it may be called only once.
 */
package com.ralmelin.carowner.module.ordermanager.activity;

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

public class MyOrderManagerActivity_ViewBinding implements Unbinder {
  private MyOrderManagerActivity target;

  private View titleBackView;

  private View chooseCarView;

  @UiThread
  public MyOrderManagerActivity_ViewBinding(MyOrderManagerActivity target) {
    // Searches from the decor view, so setContentView must be called first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderManagerActivity_ViewBinding(final MyOrderManagerActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming this description if the layout has no title_back view.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    // This listener is installed on chooseCar during binding, and any listener the activity sets
    // on the same view afterwards replaces it.
    view = Utils.findRequiredView(source, R.id.choose_car, "field 'chooseCar' and method 'onClick'");
    target.chooseCar = Utils.castView(view, R.id.choose_car, "field 'chooseCar'", ImageView.class);
    chooseCarView = view;
    // Debouncing ignores a second click that arrives before the main thread has handled the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tl3 = Utils.findRequiredViewAsType(source, R.id.tl_3, "field 'tl3'", SlidingTabLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // The remaining fields are each found and cast in one step. A missing id or a wrong view type
    // throws here, during binding.
    target.mainPager = Utils.findRequiredViewAsType(source, R.id.mainPager, "field 'mainPager'", ViewPager.class);
    target.no1 = Utils.findRequiredViewAsType(source, R.id.no_1, "field 'no1'", TextView.class);
    target.no2 = Utils.findRequiredViewAsType(source, R.id.no_2, "field 'no2'", TextView.class);
    target.no3 = Utils.findRequiredViewAsType(source, R.id.no_3, "field 'no3'", TextView.class);
    target.no4 = Utils.findRequiredViewAsType(source, R.id.no_4, "field 'no4'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.layoutCarNo = Utils.findRequiredViewAsType(source, R.id.layout_car_no, "field 'layoutCarNo'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderManagerActivity target = this.target;
    // Blocks a second unbind, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.chooseCar = null;
    target.tl3 = null;
    target.rlTop = null;
    target.mainPager = null;
    target.no1 = null;
    target.no2 = null;
    target.no3 = null;
    target.no4 = null;
    target.gridView = null;
    target.layoutCarNo = null;

    // Only the two views given click listeners here are detached. Listeners the activity sets
    // itself, such as those on titleContext and layoutCarNo, are left in place.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    chooseCarView.setOnClickListener(null);
    chooseCarView = null;
  }
}
