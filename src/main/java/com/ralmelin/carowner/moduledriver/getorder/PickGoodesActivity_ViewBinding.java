/*
 * Connects the activity's annotated fields to views found by id under a source view. Clicks on the
 * back area, the image and the next button go to onViewClicked through debouncing listeners. The
 * one-argument constructor uses the window's decor view as the source. A required id that is
 * missing or has the wrong view type fails during binding. unbind reverses all of this by nulling
 * the fields, removing the three click listeners and clearing target.
 */
package com.ralmelin.carowner.moduledriver.getorder;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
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

public class PickGoodesActivity_ViewBinding implements Unbinder {
  private PickGoodesActivity target;

  /**
   * These click views are kept so unbind can remove their listeners after the activity's fields
   * are nulled.
   */
  private View titleBackView;

  private View shippingOrderView;

  private View btNextView;

  @UiThread
  public PickGoodesActivity_ViewBinding(PickGoodesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickGoodesActivity_ViewBinding(final PickGoodesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.transportCar = Utils.findRequiredViewAsType(source, R.id.transport_car, "field 'transportCar'", TextView.class);
    target.landingOrder = Utils.findRequiredViewAsType(source, R.id.landing_order, "field 'landingOrder'", TextView.class);
    target.transportNo = Utils.findRequiredViewAsType(source, R.id.transport_no, "field 'transportNo'", TextView.class);
    target.transportAmount = Utils.findRequiredViewAsType(source, R.id.transport_amount, "field 'transportAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shipping_order, "field 'shippingOrder' and method 'onViewClicked'");
    target.shippingOrder = Utils.castView(view, R.id.shipping_order, "field 'shippingOrder'", ImageView.class);
    shippingOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgNotice = Utils.findRequiredViewAsType(source, R.id.img_notice, "field 'imgNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickGoodesActivity target = this.target;
    // target is cleared below, so a second unbind call fails here instead of touching nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.transportCar = null;
    target.landingOrder = null;
    target.transportNo = null;
    target.transportAmount = null;
    target.shippingOrder = null;
    target.btNext = null;
    target.imgNotice = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    shippingOrderView.setOnClickListener(null);
    shippingOrderView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
