/*
 * Connects each view field of ConfirmGetOrderActivity to its layout view by id and clears them
 * again; ButterKnife.bind in the activity's onCreate creates it from the window's decor view. It
 * must be created after setContentView, since each lookup requires the view to exist with the
 * declared type. unbind drops the activity reference before clearing fields, so a second call
 * fails instead of clearing twice.
 */
package com.ralmelin.carowner.moduledriver.getorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class ConfirmGetOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats null as already unbound.
   */
  private ConfirmGetOrderActivity target;

  @UiThread
  public ConfirmGetOrderActivity_ViewBinding(ConfirmGetOrderActivity target) {
    // Searches the whole window, so every view in the content layout is reachable by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmGetOrderActivity_ViewBinding(ConfirmGetOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class; the quoted
    // field name only labels that error.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.goodsInfo = Utils.findRequiredViewAsType(source, R.id.goods_info, "field 'goodsInfo'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.oilPercent = Utils.findRequiredViewAsType(source, R.id.oil_percent, "field 'oilPercent'", TextView.class);
    target.consignerName = Utils.findRequiredViewAsType(source, R.id.consigner_name, "field 'consignerName'", TextView.class);
    target.callConsigner = Utils.findRequiredViewAsType(source, R.id.call_consigner, "field 'callConsigner'", ImageView.class);
    target.deliveryAddress = Utils.findRequiredViewAsType(source, R.id.delivery_address, "field 'deliveryAddress'", TextView.class);
    target.consigneeName = Utils.findRequiredViewAsType(source, R.id.consignee_name, "field 'consigneeName'", TextView.class);
    target.callConsignee = Utils.findRequiredViewAsType(source, R.id.call_consignee, "field 'callConsignee'", ImageView.class);
    target.shippingAddress = Utils.findRequiredViewAsType(source, R.id.shipping_address, "field 'shippingAddress'", TextView.class);
    target.layoutPickBill = Utils.findRequiredViewAsType(source, R.id.layout_pick_bill, "field 'layoutPickBill'", LinearLayout.class);
    target.getOrder = Utils.findRequiredViewAsType(source, R.id.get_order, "field 'getOrder'", Button.class);
    target.oilPercentNote = Utils.findRequiredViewAsType(source, R.id.oil_percent_note, "field 'oilPercentNote'", TextView.class);
    target.sendAmount = Utils.findRequiredViewAsType(source, R.id.send_amount, "field 'sendAmount'", TextView.class);
    target.pickTime = Utils.findRequiredViewAsType(source, R.id.pick_time, "field 'pickTime'", TextView.class);
    target.unloadTime = Utils.findRequiredViewAsType(source, R.id.unload_time, "field 'unloadTime'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    target.tvPublicNo = Utils.findRequiredViewAsType(source, R.id.tv_public_no, "field 'tvPublicNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmGetOrderActivity target = this.target;
    // Guards against a second unbind after target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity; code using them afterwards gets a
    // NullPointerException.
    target.titleBack = null;
    target.titleContext = null;
    target.goodsInfo = null;
    target.goodsPrice = null;
    target.oilPercent = null;
    target.consignerName = null;
    target.callConsigner = null;
    target.deliveryAddress = null;
    target.consigneeName = null;
    target.callConsignee = null;
    target.shippingAddress = null;
    target.layoutPickBill = null;
    target.getOrder = null;
    target.oilPercentNote = null;
    target.sendAmount = null;
    target.pickTime = null;
    target.unloadTime = null;
    target.tvService = null;
    target.tvReceive = null;
    target.tvPublicNo = null;
  }
}
