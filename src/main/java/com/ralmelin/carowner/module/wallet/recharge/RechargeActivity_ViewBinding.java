/*
 * Binds each annotated view field of RechargeActivity to its view by id, and sets those fields
 * back to null on unbind. The one-argument constructor uses the activity's decor view as the
 * search root, while the two-argument constructor accepts any view that contains these ids.
 * findRequiredViewAsType throws if an id is absent or its view is not of the expected class, and
 * the message names the field, so a layout change that drops or retypes a view fails at bind time,
 * not later.
 */
package com.ralmelin.carowner.module.wallet.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value here to reject a second call.
   */
  private RechargeActivity target;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Must run after setContentView, because the decor view holds none of these ids before then.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    // Each lookup below writes straight into the activity's package-private fields, so those
    // fields must not be private.
    this.target = target;

    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.carrycashTv = Utils.findRequiredViewAsType(source, R.id.carrycash_tv, "field 'carrycashTv'", TextView.class);
    target.etChargeAmount = Utils.findRequiredViewAsType(source, R.id.et_charge_amount, "field 'etChargeAmount'", EditText.class);
    target.tvTotalAmountNote = Utils.findRequiredViewAsType(source, R.id.tv_total_amount_note, "field 'tvTotalAmountNote'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", Button.class);
    target.receivingBankCard = Utils.findRequiredViewAsType(source, R.id.receiving_bank_card, "field 'receivingBankCard'", TextView.class);
    target.rechargeName = Utils.findRequiredViewAsType(source, R.id.recharge_name, "field 'rechargeName'", TextView.class);
    target.bankLogo = Utils.findRequiredViewAsType(source, R.id.bank_logo, "field 'bankLogo'", ImageView.class);
    target.arrowRight = Utils.findRequiredViewAsType(source, R.id.arrow_right, "field 'arrowRight'", ImageView.class);
    target.rlRechargeType = Utils.findRequiredViewAsType(source, R.id.rl_recharge_type, "field 'rlRechargeType'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and the field cleared before the views are touched, so a repeated unbind
    // throws IllegalStateException instead of running twice.
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so the activity keeps no references to its views after
    // unbinding.
    target.titleBack = null;
    target.titleContext = null;
    target.carrycashTv = null;
    target.etChargeAmount = null;
    target.tvTotalAmountNote = null;
    target.tvTotalAmount = null;
    target.tvAll = null;
    target.next = null;
    target.receivingBankCard = null;
    target.rechargeName = null;
    target.bankLogo = null;
    target.arrowRight = null;
    target.rlRechargeType = null;
  }
}
