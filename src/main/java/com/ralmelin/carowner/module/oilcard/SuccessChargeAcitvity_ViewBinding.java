/*
 * Connects SuccessChargeAcitvity's annotated fields to views in its layout and routes clicks on
 * three of them to onMyClick. The constructor looks up each view by id under the given root,
 * stores it on the target and keeps its own reference to each clickable view. unbind later uses
 * those references to detach the listeners and nulls every field, so it must follow a successful
 * construction and may run only once.
 */
package com.ralmelin.carowner.module.oilcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class SuccessChargeAcitvity_ViewBinding implements Unbinder {
  private SuccessChargeAcitvity target;

  private View titleBackView;

  private View tvPhoneView;

  private View btDoneView;

  @UiThread
  public SuccessChargeAcitvity_ViewBinding(SuccessChargeAcitvity target) {
    // Uses the window's decor view as the search root, so setContentView must have been called
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessChargeAcitvity_ViewBinding(final SuccessChargeAcitvity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this description if the id is absent from the
    // layout, so a missing view shows up at binding time and not later as a null field.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onMyClick'");
    // castView checks that the found view is a RelativeLayout. The same view is also kept in
    // titleBackView, so unbind can still remove its listener after the target field is cleared.
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    // The debouncing listener ignores a second click that arrives before the main thread has
    // handled the first, so a quick double tap calls onMyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyClick(v);
      }
    });
    // Views without click handlers are looked up and cast in one step. A missing id or a wrong
    // view type throws here, during binding.
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.joinandroborderresultIv = Utils.findRequiredViewAsType(source, R.id.joinandroborderresult_iv, "field 'joinandroborderresultIv'", ImageView.class);
    target.joinandroborderresultTv = Utils.findRequiredViewAsType(source, R.id.joinandroborderresult_tv, "field 'joinandroborderresultTv'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.joinandroborderresultRl = Utils.findRequiredViewAsType(source, R.id.joinandroborderresult_rl, "field 'joinandroborderresultRl'", RelativeLayout.class);
    target.joinandroborderresultNoteTv = Utils.findRequiredViewAsType(source, R.id.joinandroborderresult_note_tv, "field 'joinandroborderresultNoteTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onMyClick'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_done, "field 'btDone' and method 'onMyClick'");
    target.btDone = Utils.castView(view, R.id.bt_done, "field 'btDone'", Button.class);
    btDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessChargeAcitvity target = this.target;
    // A second unbind throws instead of passing silently, because the first one already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.joinandroborderresultIv = null;
    target.joinandroborderresultTv = null;
    target.tv1 = null;
    target.tvMoney = null;
    target.tv2 = null;
    target.joinandroborderresultRl = null;
    target.joinandroborderresultNoteTv = null;
    target.tvPhone = null;
    target.btDone = null;

    // Listener removal comes after the target fields are cleared. The three click listeners hold
    // the target, so detaching them lets the activity be released even if the views outlive it.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    btDoneView.setOnClickListener(null);
    btDoneView = null;
  }
}
