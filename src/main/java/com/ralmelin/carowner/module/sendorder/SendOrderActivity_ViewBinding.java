/*
 * Connects SendOrderActivity's fields and its onAction handler to the views of its layout. The
 * one-argument constructor uses the window's decor view as the search root. Each view is looked up
 * once by id. title_back, tv_next and layout_checkbox also get listeners that forward the clicked
 * view to onAction, which tells them apart by id. unbind clears the fields, detaches those three
 * listeners and may be called only once.
 */
package com.ralmelin.carowner.module.sendorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralmelin.carowner.R;

public class SendOrderActivity_ViewBinding implements Unbinder {
  private SendOrderActivity target;

  /**
   * The click-bound views are kept here because unbind must reach them to remove their listeners;
   * layout_checkbox has no field in the activity at all.
   */
  private View titleBackView;

  private View tvNextView;

  private View layoutCheckboxView;

  @UiThread
  public SendOrderActivity_ViewBinding(SendOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendOrderActivity_ViewBinding(final SendOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onAction'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    // DebouncingOnClickListener filters rapid repeated clicks and passes the rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAction(clicked);
      }
    });
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.myoilcardTv = Utils.findRequiredViewAsType(source, R.id.myoilcard_tv, "field 'myoilcardTv'", TextView.class);
    target.myoilcardRl = Utils.findRequiredViewAsType(source, R.id.myoilcard_rl, "field 'myoilcardRl'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // This runs from ButterKnife.bind in onCreate, before the adapter fills the list, so the
    // search finds the screen's own checkbox rather than a row's.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.chooseNumber = Utils.findRequiredViewAsType(source, R.id.choose_number, "field 'chooseNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onAction'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAction(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_checkbox, "method 'onAction'");
    layoutCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAction(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendOrderActivity target = this.target;
    // Unbinding twice throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.recycle = null;
    target.iv1 = null;
    target.myoilcardTv = null;
    target.myoilcardRl = null;
    target.refreshLayout = null;
    target.checkbox = null;
    target.chooseNumber = null;
    target.tvNext = null;

    // Removing the listeners drops the anonymous classes' references back to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    layoutCheckboxView.setOnClickListener(null);
    layoutCheckboxView = null;
  }
}
