/*
 * Connects BindingOilCardActivity's fields to its layout views and routes taps on back, the plate
 * field and the bind button to onViewClicked. Each view is looked up by id, so a missing or
 * mistyped view fails here instead of later as a null field. The three clickable views are kept so
 * that unbind can detach their listeners after nulling every field. A second call to unbind
 * throws.
 */
package com.ralmelin.carowner.module.oilcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class BindingOilCardActivity_ViewBinding implements Unbinder {
  private BindingOilCardActivity target;

  private View titleBackView;

  private View etPlantnumberView;

  private View bindingcardView;

  @UiThread
  public BindingOilCardActivity_ViewBinding(BindingOilCardActivity target) {
    // Lookups start at the decor view, so this constructor must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingOilCardActivity_ViewBinding(final BindingOilCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.etOilcard = Utils.findRequiredViewAsType(source, R.id.et_oilcard, "field 'etOilcard'", EditText.class);
    target.ivClearCard = Utils.findRequiredViewAsType(source, R.id.iv_clear_card, "field 'ivClearCard'", ImageView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_plantnumber, "field 'etPlantnumber' and method 'onViewClicked'");
    target.etPlantnumber = Utils.castView(view, R.id.et_plantnumber, "field 'etPlantnumber'", EditText.class);
    etPlantnumberView = view;
    // The plate field gets a click listener, so tapping it opens the vehicle picker through
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlPlant = Utils.findRequiredViewAsType(source, R.id.rl_plant, "field 'rlPlant'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bindingcard, "field 'bindingcard' and method 'onViewClicked'");
    target.bindingcard = Utils.castView(view, R.id.bindingcard, "field 'bindingcard'", Button.class);
    bindingcardView = view;
    // Android delivers no click to a disabled button, so the text watchers' enable switch keeps
    // this handler from running before the card and plate are valid.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingOilCardActivity target = this.target;
    // The first unbind clears target, so a repeated call stops here with an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.etOilcard = null;
    target.ivClearCard = null;
    target.tv2 = null;
    target.etPlantnumber = null;
    target.rlPlant = null;
    target.bindingcard = null;

    // Removing the listeners releases the activity reference that each listener captured.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    etPlantnumberView.setOnClickListener(null);
    etPlantnumberView = null;
    bindingcardView.setOnClickListener(null);
    bindingcardView = null;
  }
}
