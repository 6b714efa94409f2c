package com.ralmelin.carowner.route.cancelorder.goodsowner;

import android.support.annotation.au;
import android.support.annotation.i;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.e;

import com.ralmelin.carowner.R;

/**
 * Binds the activity's view fields by id and sends clicks on back, the two choice rows and Next to
 * the activity's onClick. It keeps those four views so that a() can remove their listeners.
 */
public class GoodsApplyCancelActivity_ViewBinding implements Unbinder {
  private GoodsApplyCancelActivity target;

  private View layoutDontAgreeView;

  private View layoutAgreeView;

  private View btNextView;

  private View backView;

  @au
  public GoodsApplyCancelActivity_ViewBinding(GoodsApplyCancelActivity target) {
    // Looks the views up under the activity window's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @au
  public GoodsApplyCancelActivity_ViewBinding(final GoodsApplyCancelActivity target, View source) {
    this.target = target;

    target.tvTitle = e.b(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = e.b(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.moneyNote = e.b(source, R.id.money_note, "field 'moneyNote'", TextView.class);
    target.tvMoney = e.b(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rbDontAgree = e.b(source, R.id.rb_dont_agree, "field 'rbDontAgree'", ImageView.class);
    View view;
    // The clickable view is kept in a field as well as on the target, so its listener can be
    // cleared after the target's fields are nulled.
    view = e.a(source, R.id.layout_dont_agree, "field 'layoutDontAgree' and method 'onClick'");
    target.layoutDontAgree = e.c(view, R.id.layout_dont_agree, "field 'layoutDontAgree'", ConstraintLayout.class);
    layoutDontAgreeView = view;
    // Every click goes to the same target.onClick, which picks the action from the view id.
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    target.rbAgree = e.b(source, R.id.rb_agree, "field 'rbAgree'", ImageView.class);
    view = e.a(source, R.id.layout_agree, "field 'layoutAgree' and method 'onClick'");
    target.layoutAgree = e.c(view, R.id.layout_agree, "field 'layoutAgree'", ConstraintLayout.class);
    layoutAgreeView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    view = e.a(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = e.c(view, R.id.bt_next, "field 'btNext'", Button.class);
    btNextView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    target.cancelReason = e.b(source, R.id.cancel_reason, "field 'cancelReason'", TextView.class);
    target.cancelReasonLayout = e.b(source, R.id.cancel_reason_layout, "field 'cancelReasonLayout'", FrameLayout.class);
    target.tvUploadImg = e.b(source, R.id.tv_upload_img, "field 'tvUploadImg'", TextView.class);
    target.cancelImg = e.b(source, R.id.cancel_img, "field 'cancelImg'", ImageView.class);
    target.cancelImgTwo = e.b(source, R.id.cancel_img_two, "field 'cancelImgTwo'", ImageView.class);
    target.cancelImgThree = e.b(source, R.id.cancel_img_three, "field 'cancelImgThree'", ImageView.class);
    target.layoutImg = e.b(source, R.id.layout_img, "field 'layoutImg'", LinearLayout.class);
    target.tvOrderNo = e.b(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvGoodsType = e.b(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.tvGoodsAmount = e.b(source, R.id.tv_goods_amount, "field 'tvGoodsAmount'", TextView.class);
    target.tvGoodsPrice = e.b(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvHopeArriveTime = e.b(source, R.id.tv_hope_arrive_time, "field 'tvHopeArriveTime'", TextView.class);
    target.tvOrderIncome = e.b(source, R.id.tv_order_income, "field 'tvOrderIncome'", TextView.class);
    target.callConsigner = e.b(source, R.id.call_consigner, "field 'callConsigner'", ImageView.class);
    target.tvConsignerName = e.b(source, R.id.tv_consigner_name, "field 'tvConsignerName'", TextView.class);
    target.layoutSendGoods = e.b(source, R.id.layout_send_goods, "field 'layoutSendGoods'", LinearLayout.class);
    target.deliveryAddress = e.b(source, R.id.delivery_address, "field 'deliveryAddress'", TextView.class);
    target.callConsignee = e.b(source, R.id.call_consignee, "field 'callConsignee'", ImageView.class);
    target.tvConsigneeName = e.b(source, R.id.tv_consignee_name, "field 'tvConsigneeName'", TextView.class);
    target.layoutReceiveGoods = e.b(source, R.id.layout_receive_goods, "field 'layoutReceiveGoods'", LinearLayout.class);
    target.shippingAddress = e.b(source, R.id.shipping_address, "field 'shippingAddress'", TextView.class);
    view = e.a(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = e.c(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    target.tvServiceType = e.b(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
  }

  @Override
  @i
  public void a() {
    GoodsApplyCancelActivity target = this.target;
    // A second call throws, so unbinding happens at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first. The target's fields are then nulled so the activity
    // no longer points at its views.
    this.target = null;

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

    // Each listener captures the target, so removing it stops these views from keeping the
    // activity reachable.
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
