/*
 * Binds RouteOrderDetailActivity's fields to the views of its order detail layout with ButterKnife
 * and later releases them. The constructor looks up each view by resource id under a root view,
 * checks its type and stores it on the activity. Only the back image also gets a click listener,
 * which forwards to the activity's onClick. unbind reverses all of this, clearing every field and
 * that listener. A binding is created on the UI thread once the activity's layout is in place, and
 * it can be unbound only once: a second unbind throws.
 */
package com.ralmelin.carowner.route.ordermanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmelin.carowner.R;

public class RouteOrderDetailActivity_ViewBinding implements Unbinder {

  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private RouteOrderDetailActivity target;

  /**
   * Same View object as target.back. It is kept here so unbind can still detach its click listener
   * after the activity's field has been nulled.
   */
  private View backView;

  @UiThread
  public RouteOrderDetailActivity_ViewBinding(RouteOrderDetailActivity target) {
    // Searches the whole window through its decor view, so setContentView must already have run or
    // every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteOrderDetailActivity_ViewBinding(final RouteOrderDetailActivity target, View source) {
    // Each lookup below throws an IllegalStateException if the id is missing under source or the
    // view has another type. The quoted description names the field in that message, so the layout
    // XML and these fields must stay in step. Lookups run in this order and stop at the first
    // failure, which leaves the fields assigned before it set.
    this.target = target;

    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvNote2 = Utils.findRequiredViewAsType(source, R.id.tv_note2, "field 'tvNote2'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.tvGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tv_goods_amount, "field 'tvGoodsAmount'",
        TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvHopeArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_hope_arrive_time, "field 'tvHopeArriveTime'",
        TextView.class);
    target.tvIncomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_income_title, "field 'tvIncomeTitle'", TextView.class);
    target.tvIncomeNote = Utils.findRequiredViewAsType(source, R.id.tv_income_note, "field 'tvIncomeNote'", TextView.class);
    target.tvOrderIncome = Utils.findRequiredViewAsType(source, R.id.tv_order_income, "field 'tvOrderIncome'", TextView.class);
    target.tvMoneyStatus = Utils.findRequiredViewAsType(source, R.id.tv_money_status, "field 'tvMoneyStatus'",
        TextView.class);
    target.tvMoneyNote = Utils.findRequiredViewAsType(source, R.id.tv_money_note, "field 'tvMoneyNote'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.callConsigner = Utils.findRequiredViewAsType(source, R.id.call_consigner, "field 'callConsigner'",
        ImageView.class);
    target.tvConsignerName = Utils.findRequiredViewAsType(source, R.id.tv_consigner_name, "field 'tvConsignerName'",
        TextView.class);
    target.layoutSendGoods = Utils.findRequiredViewAsType(source, R.id.layout_send_goods, "field 'layoutSendGoods'",
        LinearLayout.class);
    target.deliveryAddress = Utils.findRequiredViewAsType(source, R.id.delivery_address, "field 'deliveryAddress'",
        TextView.class);
    target.callConsignee = Utils.findRequiredViewAsType(source, R.id.call_consignee, "field 'callConsignee'",
        ImageView.class);
    target.tvConsigneeName = Utils.findRequiredViewAsType(source, R.id.tv_consignee_name, "field 'tvConsigneeName'",
        TextView.class);
    target.layoutReceiveGoods = Utils.findRequiredViewAsType(source, R.id.layout_receive_goods, "field 'layoutReceiveGoods'",
        LinearLayout.class);
    target.shippingAddress = Utils.findRequiredViewAsType(source, R.id.shipping_address, "field 'shippingAddress'",
        TextView.class);
    target.tvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'tvReceiveTime'", TextView.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    target.tvPickTime = Utils.findRequiredViewAsType(source, R.id.tv_pick_time, "field 'tvPickTime'", TextView.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
    // The back view is fetched untyped first so one object can be cast into the field and also
    // kept in backView for its listener. The description mentions both the field and onClick
    // because both depend on this id.
    View view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener collapses clicks that arrive before the main thread's next pass
    // into one, so a quick double tap does not run onClick twice. The anonymous listener captures
    // target, which is why unbind has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivStatusOne = Utils.findRequiredViewAsType(source, R.id.iv_status_one, "field 'ivStatusOne'", ImageView.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    target.layoutTime2 = Utils.findRequiredViewAsType(source, R.id.layout_time2, "field 'layoutTime2'", LinearLayout.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvHopeTime = Utils.findRequiredViewAsType(source, R.id.tv_hope_time, "field 'tvHopeTime'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'",
        TextView.class);
    target.ivCallDriver = Utils.findRequiredViewAsType(source, R.id.iv_call_driver, "field 'ivCallDriver'", ImageView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvLookDetail = Utils.findRequiredViewAsType(source, R.id.tv_look_detail, "field 'tvLookDetail'", TextView.class);
    target.layoutCall = Utils.findRequiredViewAsType(source, R.id.layout_call, "field 'layoutCall'", LinearLayout.class);
    target.layoutCarInfo = Utils.findRequiredViewAsType(source, R.id.layout_car_info, "field 'layoutCarInfo'",
        LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading this.target and nulling it before touching any field makes a second unbind fail fast
    // instead of silently repeating the work.
    RouteOrderDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling every field lets the activity outlive its view hierarchy without holding its views.
    // Any later use of these fields inside the activity will hit a NullPointerException.
    target.tvStatus = null;
    target.tvNote = null;
    target.tvNote2 = null;
    target.btnNext = null;
    target.layout = null;
    target.tvGoodsType = null;
    target.tvGoodsAmount = null;
    target.tvGoodsPrice = null;
    target.tvHopeArriveTime = null;
    target.tvIncomeTitle = null;
    target.tvIncomeNote = null;
    target.tvOrderIncome = null;
    target.tvMoneyStatus = null;
    target.tvMoneyNote = null;
    target.ivStatus = null;
    target.callConsigner = null;
    target.tvConsignerName = null;
    target.layoutSendGoods = null;
    target.deliveryAddress = null;
    target.callConsignee = null;
    target.tvConsigneeName = null;
    target.layoutReceiveGoods = null;
    target.shippingAddress = null;
    target.tvReceiveTime = null;
    target.tvArriveTime = null;
    target.tvPickTime = null;
    target.tvFinishTime = null;
    target.back = null;
    target.ivStatusOne = null;
    target.layoutTime = null;
    target.layoutTime2 = null;
    target.tvOrderNo = null;
    target.tvHopeTime = null;
    target.tvServiceType = null;
    target.ivCallDriver = null;
    target.tvCarNo = null;
    target.tvCarType = null;
    target.tvLookDetail = null;
    target.layoutCall = null;
    target.layoutCarInfo = null;

    // Removing the listener drops the listener's reference to the activity. backView cannot be
    // null here, because the constructor either assigned it or threw before the binding existed.
    backView.setOnClickListener(null);
    backView = null;
  }
}
