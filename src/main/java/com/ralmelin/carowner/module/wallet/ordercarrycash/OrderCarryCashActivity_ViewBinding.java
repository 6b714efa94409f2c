/*
 * Connects the activity's annotated fields to views in its layout and routes their clicks to
 * onAction. The two-argument constructor looks up each view by id under source, casts it to the
 * field's type and stores it on target. Views that also take clicks are kept in private fields so
 * that unbind can remove their listeners. Every listener is a DebouncingOnClickListener that
 * passes the clicked view to target.onAction, whose switch on the view id decides what happens.
 * unbind nulls every field on target and clears each listener, and it throws if called again.
 */
package com.ralmelin.carowner.module.wallet.ordercarrycash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralmelin.carowner.R;

public class OrderCarryCashActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which also marks the bindings as already cleared.
   */
  private OrderCarryCashActivity target;

  /**
   * Together with the other view fields below, it keeps a clickable view so unbind can detach its
   * listener without another lookup.
   */
  private View viewTitleBack;

  private View viewCheckbox;

  private View viewTvNext;

  private View viewRbNoLimit;

  private View viewRbTwo;

  private View viewRbThree;

  private View viewRbFour;

  private View viewReset;

  private View viewQuery;

  private View viewIvFilter;

  private View viewTvFilter;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole activity
   * window.
   */
  @UiThread
  public OrderCarryCashActivity_ViewBinding(OrderCarryCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCarryCashActivity_ViewBinding(final OrderCarryCashActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method. It is used in the error raised
    // when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onAction'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    viewTitleBack = view;
    // The debouncing listener forwards the click to onAction, where the view id selects the case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAction(clicked);
      }
    });
    // Views without a click handler are found and cast in one call, and no extra reference is kept
    // for them.
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.myoilcardTv = Utils.findRequiredViewAsType(source, R.id.myoilcard_tv, "field 'myoilcardTv'", TextView.class);
    target.myoilcardRl = Utils.findRequiredViewAsType(source, R.id.myoilcard_rl, "field 'myoilcardRl'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onAction'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    viewCheckbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAction(clicked);
      }
    });
    target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'mTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onAction'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAction(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_no_limit, "field 'rbNoLimit' and method 'onAction'");
    target.rbNoLimit = Utils.castView(view, R.id.rb_no_limit, "field 'rbNoLimit'", RadioButton.class);
    viewRbNoLimit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAction(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_two, "field 'rbTwo' and method 'onAction'");
    target.rbTwo = Utils.castView(view, R.id.rb_two, "field 'rbTwo'", RadioButton.class);
    viewRbTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAction(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_three, "field 'rbThree' and method 'onAction'");
    target.rbThree = Utils.castView(view, R.id.rb_three, "field 'rbThree'", RadioButton.class);
    viewRbThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAction(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_four, "field 'rbFour' and method 'onAction'");
    target.rbFour = Utils.castView(view, R.id.rb_four, "field 'rbFour'", RadioButton.class);
    viewRbFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAction(clicked);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'onAction'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", TextView.class);
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAction(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.query, "field 'query' and method 'onAction'");
    target.query = Utils.castView(view, R.id.query, "field 'query'", TextView.class);
    viewQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAction(clicked);
      }
    });
    target.layoutDrawer = Utils.findRequiredViewAsType(source, R.id.layout_drawer, "field 'layoutDrawer'", FrameLayout.class);
    target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", DrawerLayout.class);
    target.tvCarNote = Utils.findRequiredViewAsType(source, R.id.tv_car_note, "field 'tvCarNote'", TextView.class);
    // The two filter controls have no field on the activity. Only their views are kept, so the
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_filter, "method 'onAction'");
    viewTvFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAction(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_filter, "method 'onAction'");
    viewIvFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAction(clicked);
      }
    });
  }

  /**
   * Must run at most once and only after the constructor has bound everything, since it
   * dereferences each stored view.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderCarryCashActivity target = this.target;
    // A second call finds target already null and fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views. Any later use of these
    // fields in the activity would then meet null.
    target.titleBack = null;
    target.titleContext = null;
    target.layoutTime = null;
    target.recycle = null;
    target.iv1 = null;
    target.myoilcardTv = null;
    target.myoilcardRl = null;
    target.refreshLayout = null;
    target.checkbox = null;
    target.mTotalMoney = null;
    target.tvNext = null;
    target.rbNoLimit = null;
    target.rbTwo = null;
    target.rbThree = null;
    target.rbFour = null;
    target.gridView = null;
    target.reset = null;
    target.query = null;
    target.layoutDrawer = null;
    target.drawerlayout = null;
    target.tvCarNote = null;

    // Removing each listener drops the view's reference, through the anonymous listener, back to
    // the activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewCheckbox.setOnClickListener(null);
    viewCheckbox = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewRbNoLimit.setOnClickListener(null);
    viewRbNoLimit = null;
    viewRbTwo.setOnClickListener(null);
    viewRbTwo = null;
    viewRbThree.setOnClickListener(null);
    viewRbThree = null;
    viewRbFour.setOnClickListener(null);
    viewRbFour = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewQuery.setOnClickListener(null);
    viewQuery = null;
    viewTvFilter.setOnClickListener(null);
    viewTvFilter = null;
    viewIvFilter.setOnClickListener(null);
    viewIvFilter = null;
  }
}
