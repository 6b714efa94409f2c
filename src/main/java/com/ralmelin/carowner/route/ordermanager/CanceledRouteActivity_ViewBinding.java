/*
 * Binds CanceledRouteActivity's annotated view fields to views found under a root view. Clicks on
 * the back, route-detail and publish-again views are routed to the activity's onClick. The binding
 * keeps its own references to those three clickable views so unbind can detach their listeners.
 * Unbind also clears the activity's fields, so the activity no longer holds the views.
 */
package com.ralmelin.carowner.route.ordermanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralmelin.carowner.R;

public class CanceledRouteActivity_ViewBinding implements Unbinder {
  private CanceledRouteActivity target;

  /**
   * Kept only so unbind can remove the click listener; the target's matching field is cleared
   * separately.
   */
  private View viewBack;

  private View viewRouteDetail;

  private View viewPublicAgain;

  @UiThread
  public CanceledRouteActivity_ViewBinding(CanceledRouteActivity target) {
    // When only the activity is given, the search root is its window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CanceledRouteActivity_ViewBinding(final CanceledRouteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and its message names the field and the
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.route_detail, "field 'routeDetail' and method 'onClick'");
    target.routeDetail = Utils.castView(view, R.id.route_detail, "field 'routeDetail'", TextView.class);
    viewRouteDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.public_again, "field 'publicAgain' and method 'onClick'");
    target.publicAgain = Utils.castView(view, R.id.public_again, "field 'publicAgain'", Button.class);
    viewPublicAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views have no click handlers, so only the typed field is set.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);
    target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CanceledRouteActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.routeDetail = null;
    target.publicAgain = null;
    target.layout = null;
    target.layoutTab = null;
    target.viewPager = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvNote = null;

    // Listeners are removed from the views themselves, since the views may outlive the activity
    // fields nulled above.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRouteDetail.setOnClickListener(null);
    viewRouteDetail = null;
    viewPublicAgain.setOnClickListener(null);
    viewPublicAgain = null;
  }
}
