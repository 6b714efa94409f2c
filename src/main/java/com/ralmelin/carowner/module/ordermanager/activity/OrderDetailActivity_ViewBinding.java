/*
 * Looks up the order-detail screen's views by resource id and stores them in fields of an
 * OrderDetailActivity, then clears them again on request. The one-argument constructor passes the
 * activity's window decor view to the two-argument constructor, which does every lookup against
 * that root and fills forty-nine fields in one pass. unbind nulls the same forty-nine fields and
 * the stored target, so it can only run after construction, and each instance can be unbound only
 * once. Keeping the two lists in step is what makes a later unbind release every view that was
 * bound.
 */
package com.ralmelin.carowner.module.ordermanager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Refers to the activity whose fields were filled until unbind runs; afterwards it is null,
     * and that null is how a repeated unbind is recognised.
     */
    private OrderDetailActivity target;

    /**
     * Searching from the decor view finds views anywhere in the activity's window, so the content
     * layout must already be set before this runs, or the required lookups fail.
     */
    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any root view can be supplied here, so the same bindings work when the views sit under a
     * view other than the window's decor view.
     */
    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        // The target is stored before any lookup, so unbind can reach the activity later no matter
        // how many fields were then filled.
        this.target = target;
        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class; the quoted field name is only used in that error message. One missing view
        // aborts construction partway, leaving earlier fields set and later ones untouched.
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        target.btTrack = Utils.findRequiredViewAsType(source, R.id.bt_track, "field 'btTrack'", TextView.class);
        target.consignerName = Utils.findRequiredViewAsType(source, R.id.consigner_name, "field 'consignerName'", TextView.class);
        target.callConsigner = Utils.findRequiredViewAsType(source, R.id.call_consigner, "field 'callConsigner'", ImageView.class);
        target.openSendGoods = Utils.findRequiredViewAsType(source, R.id.open_send_goods, "field 'openSendGoods'", ImageView.class);
        target.deliveryAddress = Utils.findRequiredViewAsType(source, R.id.delivery_address, "field 'deliveryAddress'", TextView.class);
        // The layout_ containers are bound as LinearLayout here, so changing one of these
        // containers to another layout class in XML without updating the class token makes binding
        // fail at runtime.
        target.layoutSendGoods = Utils.findRequiredViewAsType(source, R.id.layout_send_goods, "field 'layoutSendGoods'", LinearLayout.class);
        target.consigneeName = Utils.findRequiredViewAsType(source, R.id.consignee_name, "field 'consigneeName'", TextView.class);
        target.callConsignee = Utils.findRequiredViewAsType(source, R.id.call_consignee, "field 'callConsignee'", ImageView.class);
        target.openReceiveGoods = Utils.findRequiredViewAsType(source, R.id.open_receive_goods, "field 'openReceiveGoods'", ImageView.class);
        target.shippingAddress = Utils.findRequiredViewAsType(source, R.id.shipping_address, "field 'shippingAddress'", TextView.class);
        target.layoutReceiveGoods = Utils.findRequiredViewAsType(source, R.id.layout_receive_goods, "field 'layoutReceiveGoods'", LinearLayout.class);
        target.layoutPickBill = Utils.findRequiredViewAsType(source, R.id.layout_pick_bill, "field 'layoutPickBill'", LinearLayout.class);
        target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
        target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
        target.transportPrice = Utils.findRequiredViewAsType(source, R.id.transport_price, "field 'transportPrice'", TextView.class);
        target.percentNote = Utils.findRequiredViewAsType(source, R.id.percent_note, "field 'percentNote'", TextView.class);
        target.oilPercent = Utils.findRequiredViewAsType(source, R.id.oil_percent, "field 'oilPercent'", TextView.class);
        target.haveBondMoney = Utils.findRequiredViewAsType(source, R.id.have_bond_money, "field 'haveBondMoney'", TextView.class);
        target.layoutBillInfo = Utils.findRequiredViewAsType(source, R.id.layout_bill_info, "field 'layoutBillInfo'", LinearLayout.class);
        target.openOrderInfo = Utils.findRequiredViewAsType(source, R.id.open_order_info, "field 'openOrderInfo'", ImageView.class);
        target.pickupGoodsTime = Utils.findRequiredViewAsType(source, R.id.pickup_goods_time, "field 'pickupGoodsTime'", TextView.class);
        target.actualPickupGoods = Utils.findRequiredViewAsType(source, R.id.actual_pickup_goods, "field 'actualPickupGoods'", TextView.class);
        // pickGoodsBill and arriveGoodsBill are ImageView fields, unlike the TextView fields
        // around them, so their views must be image views in the layout.
        target.pickGoodsBill = Utils.findRequiredViewAsType(source, R.id.pick_goods_bill, "field 'pickGoodsBill'", ImageView.class);
        target.arriveGoodsTime = Utils.findRequiredViewAsType(source, R.id.arrive_goods_time, "field 'arriveGoodsTime'", TextView.class);
        target.actualArriveGoods = Utils.findRequiredViewAsType(source, R.id.actual_arrive_goods, "field 'actualArriveGoods'", TextView.class);
        target.arriveGoodsBill = Utils.findRequiredViewAsType(source, R.id.arrive_goods_bill, "field 'arriveGoodsBill'", ImageView.class);
        target.orderTransportIncome = Utils.findRequiredViewAsType(source, R.id.order_transport_income, "field 'orderTransportIncome'", TextView.class);
        target.oilCardCharge = Utils.findRequiredViewAsType(source, R.id.oil_card_charge, "field 'oilCardCharge'", TextView.class);
        target.bondMoney = Utils.findRequiredViewAsType(source, R.id.bond_money, "field 'bondMoney'", TextView.class);
        target.receiveTime = Utils.findRequiredViewAsType(source, R.id.receive_time, "field 'receiveTime'", TextView.class);
        target.layoutReceiveTime = Utils.findRequiredViewAsType(source, R.id.layout_receive_time, "field 'layoutReceiveTime'", LinearLayout.class);
        target.goodsOwnerGetAmount = Utils.findRequiredViewAsType(source, R.id.goods_owner_get_amount, "field 'goodsOwnerGetAmount'", TextView.class);
        target.layoutActualArriveGoods = Utils.findRequiredViewAsType(source, R.id.layout_actual_arrive_goods, "field 'layoutActualArriveGoods'", LinearLayout.class);
        target.layoutMoney = Utils.findRequiredViewAsType(source, R.id.layout_money, "field 'layoutMoney'", LinearLayout.class);
        target.layoutDriverArriveTime = Utils.findRequiredViewAsType(source, R.id.layout_driver_arrive_time, "field 'layoutDriverArriveTime'", LinearLayout.class);
        target.layoutDriverArriveAmount = Utils.findRequiredViewAsType(source, R.id.layout_driver_arrive_amount, "field 'layoutDriverArriveAmount'", LinearLayout.class);
        // layoutArriveBill is bound as a RelativeLayout, unlike the LinearLayout used for the
        // other layout_ containers, and its class token must match its XML element.
        target.layoutArriveBill = Utils.findRequiredViewAsType(source, R.id.layout_arrive_bill, "field 'layoutArriveBill'", RelativeLayout.class);
        target.lookMoneyRegular = Utils.findRequiredViewAsType(source, R.id.look_money_regular, "field 'lookMoneyRegular'", TextView.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
        target.tvShouldMoney = Utils.findRequiredViewAsType(source, R.id.tv_should_money, "field 'tvShouldMoney'", TextView.class);
        target.receiveTimeAuto = Utils.findRequiredViewAsType(source, R.id.receive_time_auto, "field 'receiveTimeAuto'", TextView.class);
        target.tvMoneyStatus = Utils.findRequiredViewAsType(source, R.id.tv_money_status, "field 'tvMoneyStatus'", TextView.class);
        target.tvSendAmount = Utils.findRequiredViewAsType(source, R.id.tv_send_amount, "field 'tvSendAmount'", TextView.class);
        target.tvLoadTime = Utils.findRequiredViewAsType(source, R.id.tv_load_time, "field 'tvLoadTime'", TextView.class);
        target.tvUnloadTime = Utils.findRequiredViewAsType(source, R.id.tv_unload_time, "field 'tvUnloadTime'", TextView.class);
        target.tvInsuranceService = Utils.findRequiredViewAsType(source, R.id.tv_insurance_service, "field 'tvInsuranceService'", TextView.class);
        // Last binding; any view added to OrderDetailActivity needs a line here and a matching
        // null assignment in unbind, or it is either never set or never released.
        target.tvReceiveType = Utils.findRequiredViewAsType(source, R.id.tv_receive_type, "field 'tvReceiveType'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A local copy is taken so the field can be cleared first while the activity stays
        // reachable for the field resets below.
        OrderDetailActivity target = this.target;
        // A second call fails loudly instead of doing nothing, because the first call already
        // nulled this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored reference first means that even if a field reset below threw, a
        // later call would still be rejected rather than run twice.
        this.target = null;
        // Each reset drops the activity's reference to a view in its layout, so the view tree is
        // no longer held through these fields; code that reads any of them after unbind gets null.
        target.titleBack = null;
        target.titleContext = null;
        target.btTrack = null;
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
        target.transportPrice = null;
        target.percentNote = null;
        target.oilPercent = null;
        target.haveBondMoney = null;
        target.layoutBillInfo = null;
        target.openOrderInfo = null;
        target.pickupGoodsTime = null;
        target.actualPickupGoods = null;
        target.pickGoodsBill = null;
        target.arriveGoodsTime = null;
        target.actualArriveGoods = null;
        target.arriveGoodsBill = null;
        target.orderTransportIncome = null;
        target.oilCardCharge = null;
        target.bondMoney = null;
        target.receiveTime = null;
        target.layoutReceiveTime = null;
        target.goodsOwnerGetAmount = null;
        target.layoutActualArriveGoods = null;
        target.layoutMoney = null;
        target.layoutDriverArriveTime = null;
        target.layoutDriverArriveAmount = null;
        target.layoutArriveBill = null;
        target.lookMoneyRegular = null;
        target.tvNote = null;
        target.tvShouldMoney = null;
        target.receiveTimeAuto = null;
        target.tvMoneyStatus = null;
        target.tvSendAmount = null;
        target.tvLoadTime = null;
        target.tvUnloadTime = null;
        target.tvInsuranceService = null;
        // Final reset; this list mirrors the constructor's field for field, and a field left out
        // here would keep its view referenced after unbind.
        target.tvReceiveType = null;
    }
}
