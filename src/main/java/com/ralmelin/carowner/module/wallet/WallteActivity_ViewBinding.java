/*
 * Binds the wallet screen's views from a root view into fields of WallteActivity and sends clicks
 * on five row layouts to the activity's onMyClick through debounced listeners. The constructor
 * does every lookup at once. The one-argument form searches the window's decor view, so it only
 * finds views once the content view is set. Each clickable row is also kept in a private field so
 * that unbind can detach its listener. Unbind clears the activity's fields and those references,
 * and may run only once.
 */
package com.ralmelin.carowner.module.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class WallteActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and a null value marks the bindings as already
   * cleared.
   */
  private WallteActivity target;

  /**
   * The five row fields exist only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View viewRlOrderCash;

  private View viewRlCash;

  private View viewRlBill;

  private View viewRlBankcard;

  private View viewRlCompanyAccount;

  /**
   * Uses the whole window as the search root, so it must run after setContentView or the required
   * lookups fail.
   */
  @UiThread
  public WallteActivity_ViewBinding(WallteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WallteActivity_ViewBinding(final WallteActivity target, View source) {
    this.target = target;

    View view;
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // rlCharge is only assigned to a field; unlike the other row layouts, it gets no click
    // listener here.
    target.rlCharge = Utils.findRequiredViewAsType(source, R.id.rl_charge, "field 'rlCharge'", RelativeLayout.class);
    // The local view is reused for each clickable row: look it up once, cast it into the activity
    // field, keep it for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.rl_cash, "field 'rlCash' and method 'onMyClick'");
    target.rlCash = Utils.castView(view, R.id.rl_cash, "field 'rlCash'", RelativeLayout.class);
    viewRlCash = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the main thread
    // re-enables clicks, which guards against double taps on these rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        // All five rows share one handler, so onMyClick must tell them apart by the clicked view's
        // id.
        target.onMyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bill, "field 'rlBill' and method 'onMyClick'");
    target.rlBill = Utils.castView(view, R.id.rl_bill, "field 'rlBill'", RelativeLayout.class);
    viewRlBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onMyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bankcard, "field 'rlBankcard' and method 'onMyClick'");
    target.rlBankcard = Utils.castView(view, R.id.rl_bankcard, "field 'rlBankcard'", RelativeLayout.class);
    viewRlBankcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onMyClick(v);
      }
    });
    target.freezingBlance = Utils.findRequiredViewAsType(source, R.id.freezing_blance, "field 'freezingBlance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_company_account, "field 'rlCompanyAccount' and method 'onMyClick'");
    target.rlCompanyAccount = Utils.castView(view, R.id.rl_company_account, "field 'rlCompanyAccount'", RelativeLayout.class);
    viewRlCompanyAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onMyClick(v);
      }
    });
    target.bankCardStatus = Utils.findRequiredViewAsType(source, R.id.bank_card_status, "field 'bankCardStatus'", TextView.class);
    target.companyBankStatus = Utils.findRequiredViewAsType(source, R.id.company_bank_status, "field 'companyBankStatus'", TextView.class);
    target.cashBlance = Utils.findRequiredViewAsType(source, R.id.cash_blance, "field 'cashBlance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_order_cash, "field 'rlOrderCash' and method 'onMyClick'");
    target.rlOrderCash = Utils.castView(view, R.id.rl_order_cash, "field 'rlOrderCash'", RelativeLayout.class);
    viewRlOrderCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onMyClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local before clearing it, so a second call finds null and throws
    // instead of clearing twice.
    WallteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleContext = null;
    target.tv1 = null;
    target.tvMoney = null;
    target.rlCharge = null;
    target.rlCash = null;
    target.rlBill = null;
    target.rlBankcard = null;
    target.freezingBlance = null;
    target.rlCompanyAccount = null;
    target.bankCardStatus = null;
    target.companyBankStatus = null;
    target.cashBlance = null;
    target.rlOrderCash = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable after unbind.
    viewRlCash.setOnClickListener(null);
    viewRlCash = null;
    viewRlBill.setOnClickListener(null);
    viewRlBill = null;
    viewRlBankcard.setOnClickListener(null);
    viewRlBankcard = null;
    viewRlCompanyAccount.setOnClickListener(null);
    viewRlCompanyAccount = null;
    viewRlOrderCash.setOnClickListener(null);
    viewRlOrderCash = null;
  }
}
