/*
 * Connects RouteOrderStatusActivity's fields to the views of its layout with ButterKnife,
 * including an AMap MapView and a ScrollLayout, and disconnects them on unbind. The constructor
 * resolves each id under a root view, checks its type and assigns the field. Only the title back
 * area gets a click listener, which forwards to the activity's onClick. unbind clears every field
 * and that listener, and it may run only once.
 */
package com.ralmelin.carowner.route.ordermanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralmelin.carowner.R;
import com.yinglan.scrolllayout.ScrollLayout;

public class RouteOrderStatusActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind nulls this so a second call can be detected.
   */
  private RouteOrderStatusActivity target;

  /**
   * Holds the title back view separately so its listener can be removed in unbind after
   * target.titleBack has been cleared.
   */
  private View titleBackView;

  @UiThread
  public RouteOrderStatusActivity_ViewBinding(RouteOrderStatusActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteOrderStatusActivity_ViewBinding(final RouteOrderStatusActivity target, View source) {
    // A missing id or a view of the wrong type throws an IllegalStateException naming the field.
    // Any failure aborts construction partway, leaving only the fields assigned before it set.
    this.target = target;

    View view;
    // Fetched untyped first so the same View can be both cast into titleBack and stored for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    // title_back must be a RelativeLayout in the layout, or castView throws even though the click
    // listener only needs a View.
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    // Rapid repeat taps are collapsed into one onClick call. The listener holds target, so it must
    // be detached in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.layoutBlack = Utils.findRequiredViewAsType(source, R.id.layout_black, "field 'layoutBlack'", LinearLayout.class);
    target.btnOne = Utils.findRequiredViewAsType(source, R.id.btn_one, "field 'btnOne'", Button.class);
    target.btnTwo = Utils.findRequiredViewAsType(source, R.id.btn_two, "field 'btnTwo'", Button.class);
    // Only the reference is stored. This binding calls none of the MapView lifecycle methods;
    // those remain the activity's job.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvStartDetail = Utils.findRequiredViewAsType(source, R.id.tv_start_detail, "field 'tvStartDetail'", TextView.class);
    target.ivEnd = Utils.findRequiredViewAsType(source, R.id.iv_end, "field 'ivEnd'", ImageView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tvEndDetail = Utils.findRequiredViewAsType(source, R.id.tv_end_detail, "field 'tvEndDetail'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.tvGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tv_goods_amount, "field 'tvGoodsAmount'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvHopeArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_hope_arrive_time, "field 'tvHopeArriveTime'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.callConsigner = Utils.findRequiredViewAsType(source, R.id.call_consigner, "field 'callConsigner'", ImageView.class);
    target.tvConsignerName = Utils.findRequiredViewAsType(source, R.id.tv_consigner_name, "field 'tvConsignerName'", TextView.class);
    target.layoutSendGoods = Utils.findRequiredViewAsType(source, R.id.layout_send_goods, "field 'layoutSendGoods'", LinearLayout.class);
    target.callConsignee = Utils.findRequiredViewAsType(source, R.id.call_consignee, "field 'callConsignee'", ImageView.class);
    target.tvConsigneeName = Utils.findRequiredViewAsType(source, R.id.tv_consignee_name, "field 'tvConsigneeName'", TextView.class);
    target.layoutReceiveGoods = Utils.findRequiredViewAsType(source, R.id.layout_receive_goods, "field 'layoutReceiveGoods'", LinearLayout.class);
    target.btnThree = Utils.findRequiredViewAsType(source, R.id.btn_three, "field 'btnThree'", Button.class);
    target.tvTimeNote = Utils.findRequiredViewAsType(source, R.id.tv_time_note, "field 'tvTimeNote'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteOrderStatusActivity target = this.target;
    if (target == null) {
      // Reached when unbind is called a second time, since the first call left target null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clears every bound field so the activity no longer references its views. The activity must
    // not touch them afterward.
    target.titleBack = null;
    target.titleContext = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.layoutBlack = null;
    target.btnOne = null;
    target.btnTwo = null;
    target.mapView = null;
    target.ivStart = null;
    target.tvStart = null;
    target.tvStartDetail = null;
    target.ivEnd = null;
    target.tvEnd = null;
    target.tvEndDetail = null;
    target.tvGoodsType = null;
    target.tvGoodsAmount = null;
    target.tvGoodsPrice = null;
    target.tvHopeArriveTime = null;
    target.tvServiceType = null;
    target.callConsigner = null;
    target.tvConsignerName = null;
    target.layoutSendGoods = null;
    target.callConsignee = null;
    target.tvConsigneeName = null;
    target.layoutReceiveGoods = null;
    target.btnThree = null;
    target.tvTimeNote = null;
    target.scrollView = null;

    // Detaching the listener releases its captured reference to the activity. titleBackView is
    // always set once construction has succeeded.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
