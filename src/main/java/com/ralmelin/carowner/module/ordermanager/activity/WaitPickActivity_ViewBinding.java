/*
 * Wires the views of a WaitPickActivity screen to its fields and later releases them. The
 * constructor looks up each view by resource id inside a source view, by default the window's
 * decor view, and casts it to the field's type. unbind must come after the constructor. It clears
 * the stored activity first and then nulls every field the constructor filled, so the views can be
 * collected and a second unbind fails at once.
 */
package com.ralmelin.carowner.module.ordermanager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

/**
 * Implements ButterKnife's Unbinder; one instance is tied to one activity, and its life is
 * construct once, then unbind at most once.
 */
public class WaitPickActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a repeated unbind
   * is detected.
   */
  private WaitPickActivity target;

  /**
   * Binds against the whole window, so every id below must exist in the activity's content view;
   * call it only after the content view is set, or the required lookups throw.
   */
  @UiThread
  public WaitPickActivity_ViewBinding(WaitPickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of another class makes the call throw, with
   * the quoted field description in the message, so the layout and these fields must change
   * together.
   */
  @UiThread
  public WaitPickActivity_ViewBinding(WaitPickActivity target, View source) {
    this.target = target;

    // Each view is written straight onto the activity's field, so those fields must be at least
    // package-visible in WaitPickActivity.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.consignerName = Utils.findRequiredViewAsType(source, R.id.consigner_name, "field 'consignerName'", TextView.class);
    target.callConsigner = Utils
        .findRequiredViewAsType(source, R.id.call_consigner, "field 'callConsigner'", ImageView.class);
    target.openSendGoods = Utils
        .findRequiredViewAsType(source, R.id.open_send_goods, "field 'openSendGoods'", ImageView.class);
    target.deliveryAddress = Utils
        .findRequiredViewAsType(source, R.id.delivery_address, "field 'deliveryAddress'", TextView.class);
    target.layoutSendGoods = Utils
        .findRequiredViewAsType(source, R.id.layout_send_goods, "field 'layoutSendGoods'", LinearLayout.class);
    target.consigneeName = Utils.findRequiredViewAsType(source, R.id.consignee_name, "field 'consigneeName'", TextView.class);
    target.callConsignee = Utils
        .findRequiredViewAsType(source, R.id.call_consignee, "field 'callConsignee'", ImageView.class);
    target.openReceiveGoods = Utils
        .findRequiredViewAsType(source, R.id.open_receive_goods, "field 'openReceiveGoods'", ImageView.class);
    target.shippingAddress = Utils
        .findRequiredViewAsType(source, R.id.shipping_address, "field 'shippingAddress'", TextView.class);
    target.layoutReceiveGoods = Utils
        .findRequiredViewAsType(source, R.id.layout_receive_goods, "field 'layoutReceiveGoods'", LinearLayout.class);
    target.layoutPickBill = Utils
        .findRequiredViewAsType(source, R.id.layout_pick_bill, "field 'layoutPickBill'", LinearLayout.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.tvSendAmount = Utils.findRequiredViewAsType(source, R.id.tv_send_amount, "field 'tvSendAmount'", TextView.class);
    target.transportPrice = Utils
        .findRequiredViewAsType(source, R.id.transport_price, "field 'transportPrice'", TextView.class);
    target.haveBondMoney = Utils
        .findRequiredViewAsType(source, R.id.have_bond_money, "field 'haveBondMoney'", TextView.class);
    target.tvLoadTime = Utils.findRequiredViewAsType(source, R.id.tv_load_time, "field 'tvLoadTime'", TextView.class);
    target.tvUnloadTime = Utils.findRequiredViewAsType(source, R.id.tv_unload_time, "field 'tvUnloadTime'", TextView.class);
    target.tvInsuranceService = Utils
        .findRequiredViewAsType(source, R.id.tv_insurance_service, "field 'tvInsuranceService'", TextView.class);
    target.percentNote = Utils.findRequiredViewAsType(source, R.id.percent_note, "field 'percentNote'", TextView.class);
    target.oilPercent = Utils.findRequiredViewAsType(source, R.id.oil_percent, "field 'oilPercent'", TextView.class);
    target.tvReceiveType = Utils
        .findRequiredViewAsType(source, R.id.tv_receive_type, "field 'tvReceiveType'", TextView.class);
    target.layoutBillInfo = Utils.findRequiredViewAsType(source, R.id.layout_bill_info, "field 'layoutBillInfo'", LinearLayout.class);
    target.openOrderInfo = Utils
        .findRequiredViewAsType(source, R.id.open_order_info, "field 'openOrderInfo'", ImageView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", FrameLayout.class);
    target.pickGoodsBill = Utils.findRequiredViewAsType(source, R.id.pick_goods_bill, "field 'pickGoodsBill'", ImageView.class);
    target.layoutBill = Utils.findRequiredViewAsType(source, R.id.layout_bill, "field 'layoutBill'", RelativeLayout.class);
    target.tvCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tvCancelTime'", TextView.class);
    target.layoutCancelTime = Utils
        .findRequiredViewAsType(source, R.id.layout_cancel_time, "field 'layoutCancelTime'", LinearLayout.class);
    // btTrack is cast to TextView, so any TextView subclass in the layout, a Button included,
    // satisfies this lookup.
    target.btTrack = Utils.findRequiredViewAsType(source, R.id.bt_track, "field 'btTrack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the field into a local lets the field be cleared before the views are released while
    // the local still reaches the activity.
    WaitPickActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling each reference drops the activity's hold on the view tree; after this, these fields
    // read as null in the activity.
    target.titleBack = null;
    target.titleContext = null;
    target.consignerName = null;
    target.callConsigner = null;
    target.openSendGoods = null;
    target.deliveryAddress = null;
    target.layoutSendGoods = null;
    target.consigneeName = null;
    target.callConsignee = null;
    target.openReceiveGoods = null;
    target.shippingAddress = null;
    target.layoutReceiveGoods = null;
    target.layoutPickBill = null;
    target.orderNo = null;
    target.goodsName = null;
    target.tvSendAmount = null;
    target.transportPrice = null;
    target.haveBondMoney = null;
    target.tvLoadTime = null;
    target.tvUnloadTime = null;
    target.tvInsuranceService = null;
    target.percentNote = null;
    target.oilPercent = null;
    target.tvReceiveType = null;
    target.layoutBillInfo = null;
    target.openOrderInfo = null;
    target.btnCancel = null;
    target.layoutButton = null;
    target.pickGoodsBill = null;
    target.layoutBill = null;
    target.tvCancelTime = null;
    target.layoutCancelTime = null;
    target.btTrack = null;
  }
}
