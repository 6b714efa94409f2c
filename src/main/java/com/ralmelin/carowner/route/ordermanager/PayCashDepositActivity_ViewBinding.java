/*
 * Binds the views of PayCashDepositActivity to its fields and sends clicks from eight views to the
 * activity's onClick. The constructor finds each view by id inside the given root view and fails
 * with a message naming the field when a view is absent or of the wrong type. Click listeners are
 * debounced, so rapid repeated taps do not trigger onClick several times at once. unbind clears
 * the fields and listeners and may be called only once.
 */
package com.ralmelin.carowner.route.ordermanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class PayCashDepositActivity_ViewBinding implements Unbinder {
  private PayCashDepositActivity target;

  /**
   * References to the eight clickable views are kept so that unbind can remove their listeners.
   */
  private View btNextView;

  private View titleBackView;

  private View cbWalletView;

  private View layoutWalletView;

  private View cbWechatView;

  private View layoutWechatView;

  private View cbAliView;

  private View layoutAliView;

  @UiThread
  public PayCashDepositActivity_ViewBinding(PayCashDepositActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayCashDepositActivity_ViewBinding(final PayCashDepositActivity target, View source) {
    this.target = target;

    View view;
    // Throws when tv_money is missing or is not a TextView; the quoted text names the field in
    // that message.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    btNextView = view;
    // Every clickable view forwards to the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.tvRouteDetail = Utils.findRequiredViewAsType(source, R.id.tv_route_detail, "field 'tvRouteDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_wallet, "field 'cbWallet' and method 'onClick'");
    target.cbWallet = Utils.castView(view, R.id.cb_wallet, "field 'cbWallet'", RadioButton.class);
    cbWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wallet, "field 'layoutWallet' and method 'onClick'");
    target.layoutWallet = Utils.castView(view, R.id.layout_wallet, "field 'layoutWallet'", LinearLayout.class);
    layoutWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_wechat, "field 'cbWechat' and method 'onClick'");
    target.cbWechat = Utils.castView(view, R.id.cb_wechat, "field 'cbWechat'", RadioButton.class);
    cbWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wechat, "field 'layoutWechat' and method 'onClick'");
    target.layoutWechat = Utils.castView(view, R.id.layout_wechat, "field 'layoutWechat'", LinearLayout.class);
    layoutWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_ali, "field 'cbAli' and method 'onClick'");
    target.cbAli = Utils.castView(view, R.id.cb_ali, "field 'cbAli'", RadioButton.class);
    cbAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ali, "field 'layoutAli' and method 'onClick'");
    target.layoutAli = Utils.castView(view, R.id.layout_ali, "field 'layoutAli'", LinearLayout.class);
    layoutAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvWalletPay = Utils.findRequiredViewAsType(source, R.id.tv_wallet_pay, "field 'tvWalletPay'", TextView.class);
    target.tvWalletNote = Utils.findRequiredViewAsType(source, R.id.tv_wallet_note, "field 'tvWalletNote'", TextView.class);
    target.tvTransportFee = Utils.findRequiredViewAsType(source, R.id.tv_transport_fee, "field 'tvTransportFee'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayCashDepositActivity target = this.target;
    // A second call fails, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.tvMoney = null;
    target.btNext = null;
    target.titleBack = null;
    target.titleContext = null;
    target.tvCarNo = null;
    target.tvRouteDetail = null;
    target.cbWallet = null;
    target.layoutWallet = null;
    target.cbWechat = null;
    target.layoutWechat = null;
    target.cbAli = null;
    target.layoutAli = null;
    target.tvTime = null;
    target.tvWalletPay = null;
    target.tvWalletNote = null;
    target.tvTransportFee = null;
    target.tvPercent = null;

    // Removing the listeners stops the views from calling the now-unbound activity.
    btNextView.setOnClickListener(null);
    btNextView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    cbWalletView.setOnClickListener(null);
    cbWalletView = null;
    layoutWalletView.setOnClickListener(null);
    layoutWalletView = null;
    cbWechatView.setOnClickListener(null);
    cbWechatView = null;
    layoutWechatView.setOnClickListener(null);
    layoutWechatView = null;
    cbAliView.setOnClickListener(null);
    cbAliView = null;
    layoutAliView.setOnClickListener(null);
    layoutAliView = null;
  }
}
