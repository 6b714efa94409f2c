/*
 * Connects GoodsApplyCancelActivity's view fields to the views of its layout and routes four of
 * those views to its onClick. The constructor looks up each view by id, casts it and stores it in
 * the matching activity field. The back button, both choice rows and bt_next get listeners that
 * pass the clicked view to target.onClick, which tells them apart by id. unbind reverses all of
 * this, clearing the fields and the listeners, and it may run only once.
 */
package com.ralmelin.carowner.route.cancelorder.goodsowner;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class GoodsApplyCancelActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the bindings as already
   * cleared.
   */
  private GoodsApplyCancelActivity target;

  /**
   * Clickable views are kept in their own fields so that unbind can remove their listeners.
   */
  private View layoutDontAgreeView;

  private View layoutAgreeView;

  private View btNextView;

  private View backView;

  @UiThread
  public GoodsApplyCancelActivity_ViewBinding(GoodsApplyCancelActivity target) {
    // Uses the window's decor view as the root, so lookups cover everything set by setContentView.
    // The layout must therefore be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsApplyCancelActivity_ViewBinding(final GoodsApplyCancelActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.moneyNote = Utils.findRequiredViewAsType(source, R.id.money_note, "field 'moneyNote'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rbDontAgree = Utils.findRequiredViewAsType(source, R.id.rb_dont_agree, "field 'rbDontAgree'", ImageView.class);
    View view;
    // A view that is both a field and a click target is looked up once, then cast for the field
    // and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.layout_dont_agree, "field 'layoutDontAgree' and method 'onClick'");
    target.layoutDontAgree = Utils.castView(view, R.id.layout_dont_agree, "field 'layoutDontAgree'", ConstraintLayout.class);
    layoutDontAgreeView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a fast double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rbAgree = Utils.findRequiredViewAsType(source, R.id.rb_agree, "field 'rbAgree'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_agree, "field 'layoutAgree' and method 'onClick'");
    target.layoutAgree = Utils.castView(view, R.id.layout_agree, "field 'layoutAgree'", ConstraintLayout.class);
    layoutAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cancelReason = Utils.findRequiredViewAsType(source, R.id.cancel_reason, "field 'cancelReason'", TextView.class);
    target.cancelReasonLayout = Utils.findRequiredViewAsType(source, R.id.cancel_reason_layout, "field 'cancelReasonLayout'", FrameLayout.class);
    target.tvUploadImg = Utils.findRequiredViewAsType(source, R.id.tv_upload_img, "field 'tvUploadImg'", TextView.class);
    target.cancelImg = Utils.findRequiredViewAsType(source, R.id.cancel_img, "field 'cancelImg'", ImageView.class);
    target.cancelImgTwo = Utils.findRequiredViewAsType(source, R.id.cancel_img_two, "field 'cancelImgTwo'", ImageView.class);
    target.cancelImgThree = Utils.findRequiredViewAsType(source, R.id.cancel_img_three, "field 'cancelImgThree'", ImageView.class);
    target.layoutImg = Utils.findRequiredViewAsType(source, R.id.layout_img, "field 'layoutImg'", LinearLayout.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.tvGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tv_goods_amount, "field 'tvGoodsAmount'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvHopeArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_hope_arrive_time, "field 'tvHopeArriveTime'", TextView.class);
    target.tvOrderIncome = Utils.findRequiredViewAsType(source, R.id.tv_order_income, "field 'tvOrderIncome'", TextView.class);
    target.callConsigner = Utils.findRequiredViewAsType(source, R.id.call_consigner, "field 'callConsigner'", ImageView.class);
    target.tvConsignerName = Utils.findRequiredViewAsType(source, R.id.tv_consigner_name, "field 'tvConsignerName'", TextView.class);
    target.layoutSendGoods = Utils.findRequiredViewAsType(source, R.id.layout_send_goods, "field 'layoutSendGoods'", LinearLayout.class);
    target.deliveryAddress = Utils.findRequiredViewAsType(source, R.id.delivery_address, "field 'deliveryAddress'", TextView.class);
    target.callConsignee = Utils.findRequiredViewAsType(source, R.id.call_consignee, "field 'callConsignee'", ImageView.class);
    target.tvConsigneeName = Utils.findRequiredViewAsType(source, R.id.tv_consignee_name, "field 'tvConsigneeName'", TextView.class);
    target.layoutReceiveGoods = Utils.findRequiredViewAsType(source, R.id.layout_receive_goods, "field 'layoutReceiveGoods'", LinearLayout.class);
    target.shippingAddress = Utils.findRequiredViewAsType(source, R.id.shipping_address, "field 'shippingAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsApplyCancelActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views of its layout.
    target.tvTitle = null;
    target.tvTime = null;
    target.moneyNote = null;
    target.tvMoney = null;
    target.rbDontAgree = null;
    target.layoutDontAgree = null;
    target.rbAgree = null;
    target.layoutAgree = null;
    target.btNext = null;
    target.cancelReason = null;
    target.cancelReasonLayout = null;
    target.tvUploadImg = null;
    target.cancelImg = null;
    target.cancelImgTwo = null;
    target.cancelImgThree = null;
    target.layoutImg = null;
    target.tvOrderNo = null;
    target.tvGoodsType = null;
    target.tvGoodsAmount = null;
    target.tvGoodsPrice = null;
    target.tvHopeArriveTime = null;
    target.tvOrderIncome = null;
    target.callConsigner = null;
    target.tvConsignerName = null;
    target.layoutSendGoods = null;
    target.deliveryAddress = null;
    target.callConsignee = null;
    target.tvConsigneeName = null;
    target.layoutReceiveGoods = null;
    target.shippingAddress = null;
    target.back = null;
    target.tvServiceType = null;

    // Removing the listeners drops the views' references back to the activity, which each listener
    // holds through target.
    layoutDontAgreeView.setOnClickListener(null);
    layoutDontAgreeView = null;
    layoutAgreeView.setOnClickListener(null);
    layoutAgreeView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
