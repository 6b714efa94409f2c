/*
 * Binds a CarryCashActivity's fifteen view fields to the views with matching ids in its layout,
 * and clears them again on unbind. The one-argument constructor searches the activity's whole
 * window, so the layout must already be set. The constructor and unbind must be called in that
 * order, and unbind only once.
 */
package com.ralmelin.carowner.module.wallet.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

/**
 * Holds the bound activity from construction until unbind, where it becomes null to mark that the
 * bindings are gone.
 */
public class CarryCashActivity_ViewBinding implements Unbinder {
  private CarryCashActivity target;

  /**
   * Uses the window's decor view as the search root, so every view in the activity's content is
   * reachable; calling this before setContentView leaves the ids unfound.
   */
  @UiThread
  public CarryCashActivity_ViewBinding(CarryCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an IllegalStateException naming the quoted field if the id is absent or
   * the view has another type, so a layout missing any of these ids stops the binding.
   */
  @UiThread
  public CarryCashActivity_ViewBinding(CarryCashActivity target, View source) {
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.receivingBankCard = Utils.findRequiredViewAsType(source, R.id.receiving_bank_card, "field 'receivingBankCard'", TextView.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
    target.receivingTime = Utils.findRequiredViewAsType(source, R.id.receiving_time, "field 'receivingTime'", TextView.class);
    target.arrowRight = Utils.findRequiredViewAsType(source, R.id.arrow_right, "field 'arrowRight'", ImageView.class);
    target.carrycashTv = Utils.findRequiredViewAsType(source, R.id.carrycash_tv, "field 'carrycashTv'", TextView.class);
    target.carrycashEt = Utils.findRequiredViewAsType(source, R.id.carrycash_et, "field 'carrycashEt'", EditText.class);
    target.carrycashBalanceTv = Utils.findRequiredViewAsType(source, R.id.carrycash_balance_tv, "field 'carrycashBalanceTv'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.carrycashNotice = Utils.findRequiredViewAsType(source, R.id.carrycash_notice, "field 'carrycashNotice'", TextView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", Button.class);
    target.bankLogo = Utils.findRequiredViewAsType(source, R.id.bank_logo, "field 'bankLogo'", ImageView.class);
    // This lookup has no type, so the field receives the view as a plain View with no cast.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.layoutTwo = Utils.findRequiredViewAsType(source, R.id.layout_two, "field 'layoutTwo'", FrameLayout.class);
  }

  /**
   * Clears the stored target before nulling its fields, so a second call hits the null check and
   * throws instead of silently running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    CarryCashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.receivingBankCard = null;
    target.bankName = null;
    target.receivingTime = null;
    target.arrowRight = null;
    target.carrycashTv = null;
    target.carrycashEt = null;
    target.carrycashBalanceTv = null;
    target.tvAll = null;
    target.carrycashNotice = null;
    target.next = null;
    target.bankLogo = null;
    target.view = null;
    target.layoutTwo = null;
  }
}
