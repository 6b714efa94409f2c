/*
 * Shows one child order fetched from the server and lets the user cancel it or open its tracking
 * screen. start puts the child order id into the intent, and onCreate binds the views. checkUpdate
 * then reads that id, requests the detail and installs a whole-order cancel handler, and
 * setupToggles wires the back button and three collapsible sections. When the detail arrives,
 * showOrderDetail fills the views; for statuses matching "10" or "70" it also shows the pickup
 * bill, swaps the cancel handler for a child-order cancel and enables tracking.
 */
package com.ralmelin.carowner.module.ordermanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.dialog.ConfirmDialog;
import com.ralmelin.carowner.entity.OrderDetail;
import com.ralmelin.carowner.https.api.OrderQueryApi;
import com.ralmelin.carowner.https.api.TradeOrderApi;
import com.ralmelin.carowner.https.htttpUtils.ApiException;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.module.certificationperson.SuccessAcitvity;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.PhoneUtil;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class WaitPickActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_cancel_time)
    TextView tvCancelTime;
    @BindView(R.id.layout_cancel_time)
    LinearLayout layoutCancelTime;
    @BindView(R.id.tv_receive_type)
    TextView tvReceiveType;
    @BindView(R.id.tv_insurance_service)
    TextView tvInsuranceService;
    @BindView(R.id.tv_send_amount)
    TextView tvSendAmount;
    @BindView(R.id.open_send_goods)
    ImageView openSendGoods;
    @BindView(R.id.tv_load_time)
    TextView tvLoadTime;
    @BindView(R.id.consigner_name)
    TextView consignerName;
    @BindView(R.id.delivery_address)
    TextView deliveryAddress;
    @BindView(R.id.call_consigner)
    ImageView callConsigner;
    @BindView(R.id.layout_send_goods)
    LinearLayout layoutSendGoods;
    @BindView(R.id.tv_unload_time)
    TextView tvUnloadTime;
    @BindView(R.id.consignee_name)
    TextView consigneeName;
    @BindView(R.id.shipping_address)
    TextView shippingAddress;
    @BindView(R.id.call_consignee)
    ImageView callConsignee;
    @BindView(R.id.layout_receive_goods)
    LinearLayout layoutReceiveGoods;
    @BindView(R.id.open_receive_goods)
    ImageView openReceiveGoods;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.transport_price)
    TextView transportPrice;
    @BindView(R.id.oil_percent)
    TextView oilPercent;
    @BindView(R.id.percent_note)
    TextView percentNote;
    @BindView(R.id.have_bond_money)
    TextView haveBondMoney;
    @BindView(R.id.layout_bill_info)
    LinearLayout layoutBillInfo;
    @BindView(R.id.open_order_info)
    ImageView openOrderInfo;
    @BindView(R.id.pick_goods_bill)
    ImageView pickGoodsBill;
    @BindView(R.id.layout_bill)
    RelativeLayout layoutBill;
    @BindView(R.id.layout_pick_bill)
    LinearLayout layoutPickBill;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.layout_button)
    FrameLayout layoutButton;
    @BindView(R.id.bt_track)
    TextView btTrack;
    @BindView(R.id.order_no)
    TextView orderNo;


    /**
     * Detail most recently received from the server. It is the same object showOrderDetail
     * receives, with its id overwritten by orderChildId.
     */
    private OrderDetail orderDetail;
    /**
     * Child order id read from the "order_child_id" extra. It is used both to load the detail and
     * as the argument of both cancel requests.
     */
    private String orderChildId;
    /**
     * loadOrderDetail, cancelOrder and cancelChildOrder all assign this field, so it holds the
     * subscription of whichever request started last. onDestroy disposes only that subscription.
     */
    private Disposable disposable16;
    private int selectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_pick);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because it sets text and listeners on the bound views.
        checkUpdate();
        setupToggles();
    }


    private void checkUpdate() {
        titleContext.setText(getString(R.string.order_detail));
        // The key must match the one written by start. If the extra is absent, the id is null and
        // that null is passed to the detail request.
        orderChildId = getIntent().getStringExtra("order_child_id");
        loadOrderDetail(orderChildId);
        // This handler cancels the whole order. showOrderDetail replaces it for statuses matching
        // "10" or "70", so which request the button sends depends on the loaded status.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog dialog = new ConfirmDialog(WaitPickActivity.this,
                        getString(R.string.are_you_sure_cancel_order), getString(R.string.confirm), getString(R.string.not_cancel));
                dialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void confirm() {
                        // The request is sent only after the user confirms; the negative choice
                        // does nothing.
                        cancelOrder();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                dialog.show();
            }
        });
    }

    private void cancelOrder() {
        // handleResult2 hands the raw BaseResult to the success consumer, so this code checks
        // result.code itself, and only "0000" counts as success.
        disposable16 = RxService.createApi(TradeOrderApi.class).cancelOrder(orderChildId)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        // On "0000" the code calls finishAll, opens the success screen with "5"
                        // and finishes this activity. The server message is shown as a toast
                        // whether or not the code was "0000".
                        if ("0000".equals(result.code)) {
                            finishAll();
                            SuccessAcitvity.start(WaitPickActivity.this, "5");
                            finish();
                        }
                        ToastUtil.showShortCenter(WaitPickActivity.this, result.msg);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only ApiException errors are shown to the user; any other throwable ends
                        // without a message.
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(WaitPickActivity.this, ((ApiException) throwable).getMessage());
                        }
                    }
                });
    }

    /**
     * Same flow as cancelOrder but calls cancelLoadOrder with the given id. It is reached only
     * from the handler that showOrderDetail installs.
     */
    private void cancelChildOrder(String id) {
        disposable16 = RxService.createApi(TradeOrderApi.class).cancelLoadOrder(id)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        if ("0000".equals(result.code)) {
                            finishAll();
                            SuccessAcitvity.start(WaitPickActivity.this, "5");
                            finish();
                        }
                        ToastUtil.showShortCenter(WaitPickActivity.this, result.msg);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(WaitPickActivity.this, ((ApiException) throwable).getMessage());
                        }
                    }
                });
    }

    private void loadOrderDetail(String orderId) {
        // The dialog is hidden in both the success and the error consumer, so it closes however
        // the request ends.
        CustomProgress.show(this, getString(R.string.data_loading), true);
        disposable16 = RxService.createApi(OrderQueryApi.class).getOrderDetail(orderId)
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<OrderDetail>() {
                    @Override
                    public void accept(final OrderDetail detail) throws Exception {
                        CustomProgress.hideDialog();
                        showOrderDetail(detail);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CustomProgress.hideDialog();
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(WaitPickActivity.this, ((ApiException) throwable).getMessage());
                        }
                    }
                });
    }

    /**
     * Each toggle checks isShown, which is true only when the view and all its ancestors are
     * visible. The click flips the section between GONE and VISIBLE and swaps the icon between
     * expansion and hide_order.
     */
    private void setupToggles() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        openSendGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutSendGoods.isShown()) {
                    layoutSendGoods.setVisibility(View.GONE);
                    openSendGoods.setImageResource(R.mipmap.expansion);
                } else {
                    layoutSendGoods.setVisibility(View.VISIBLE);
                    openSendGoods.setImageResource(R.mipmap.hide_order);
                }
            }
        });
        openReceiveGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutReceiveGoods.isShown()) {
                    layoutReceiveGoods.setVisibility(View.GONE);
                    openReceiveGoods.setImageResource(R.mipmap.expansion);
                } else {
                    layoutReceiveGoods.setVisibility(View.VISIBLE);
                    openReceiveGoods.setImageResource(R.mipmap.hide_order);
                }
            }
        });
        openOrderInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutBillInfo.isShown()) {
                    layoutBillInfo.setVisibility(View.GONE);
                    openOrderInfo.setImageResource(R.mipmap.expansion);
                } else {
                    layoutBillInfo.setVisibility(View.VISIBLE);
                    openOrderInfo.setImageResource(R.mipmap.hide_order);
                }
            }
        });
    }

    /**
     * Static entry point; the extra written here is the one checkUpdate reads.
     */
    public static void start(Context context, String orderChildId) {
        Intent intent = new Intent(context, WaitPickActivity.class);
        intent.putExtra("order_child_id", orderChildId);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is null until the first request starts.
        if (disposable16 != null) {
            disposable16.dispose();
        }
    }

    private void showOrderDetail(final OrderDetail detail) {
        orderDetail = detail;
        // Replaces the server's id with the intent id, so the detail later handed to TrackActivity
        // carries the child order id.
        orderDetail.setId(orderChildId);
        // Auto-sign periods 1, 2, 3, 7 and 30 each have their own label. Any other value,
        // including 0, falls back to the people_receive string.
        switch (detail.getAutoSignTime()) {
            case 1:
                tvReceiveType.setText(getString(R.string.auto_receive_one));
                break;
            case 2:
                tvReceiveType.setText(getString(R.string.auto_receive_two));
                break;
            case 3:
                tvReceiveType.setText(getString(R.string.auto_receive_three));
                break;
            case 7:
                tvReceiveType.setText(getString(R.string.auto_receive_seven));
                break;
            case 30:
                tvReceiveType.setText(getString(R.string.auto_receive_thirty));
                break;
            default:
                tvReceiveType.setText(getString(R.string.people_receive));
                break;
        }
        // A non-empty insurance name is followed by the insurance_n string holding the formatMoney
        // quotation amount. An empty name shows "-".
        if (!TextUtils.isEmpty(detail.getInsuranceName())) {
            tvInsuranceService.setText(detail.getInsuranceName()  + getString(R.string.insurance_n, CommonUtils.formatMoney(detail.getQuotationAmount())));
        } else {
            tvInsuranceService.setText("-");
        }
        tvSendAmount.setText(getString(R.string.n_t, CommonUtils.formatWeight(detail.getTon())));
        if (!TextUtils.isEmpty(detail.getlTime())) {
            // Keeps only the first ten characters, for example the date part of a "yyyy-MM-dd
            // HH:mm:ss" value. A non-empty string shorter than ten characters would throw, and an
            // empty value leaves the label as it was.
            tvLoadTime.setText(detail.getlTime().substring(0, 10));
        }
        if (!TextUtils.isEmpty(detail.getnTime())) {
            tvUnloadTime.setText(detail.getnTime().substring(0, 10));
        }
        consignerName.setText(detail.getLoadingPersonName());
        // Joins the non-empty loading address parts in the order province, city, area, street,
        // detail address, with no separator. If the city is missing, for example, the province
        // runs straight into the area.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(detail.getLoadingProvinceName())) {
            sb.append(detail.getLoadingProvinceName());
        }
        if (!TextUtils.isEmpty(detail.getLoadingCityName())) {
            sb.append(detail.getLoadingCityName());
        }
        if (!TextUtils.isEmpty(detail.getLoadingAreaName())) {
            sb.append(detail.getLoadingAreaName());
        }
        if (!TextUtils.isEmpty(detail.getLoadingStreetName())) {
            sb.append(detail.getLoadingStreetName());
        }
        if (!TextUtils.isEmpty(detail.getLoadingAddress())) {
            sb.append(detail.getLoadingAddress());
        }
        deliveryAddress.setText(sb.toString());
        // The listener captures this detail, so the call dials the mobile number of the order that
        // was shown when it was set.
        callConsigner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtil.call(WaitPickActivity.this, detail.getLoadingPersonMobile());
            }
        });
        consigneeName.setText(detail.getUnloadPersonName());
        // Same joining rule as the loading address, applied to the unload parts.
        StringBuilder sb2 = new StringBuilder();
        if (!TextUtils.isEmpty(detail.getUnloadProvinceName())) {
            sb2.append(detail.getUnloadProvinceName());
        }
        if (!TextUtils.isEmpty(detail.getUnloadCityName())) {
            sb2.append(detail.getUnloadCityName());
        }
        if (!TextUtils.isEmpty(detail.getUnloadAreaName())) {
            sb2.append(detail.getUnloadAreaName());
        }
        if (!TextUtils.isEmpty(detail.getUnloadStreetName())) {
            sb2.append(detail.getUnloadStreetName());
        }
        if (!TextUtils.isEmpty(detail.getUnloadAddress())) {
            sb2.append(detail.getUnloadAddress());
        }
        shippingAddress.setText(sb2.toString());
        callConsignee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtil.call(WaitPickActivity.this, detail.getUnloadPersonMobile());
            }
        });
        orderNo.setText(detail.getOrderNo());
        goodsName.setText(detail.getProductTypeName());
        // Amount and oil rate are turned into strings before formatting. The oil rate is first
        // scaled by 100, so 0.5 becomes "50.0" before formatPercent.
        transportPrice.setText(getString(R.string.money_n_t, CommonUtils.formatMoney2(detail.getAmount() + "")));
        oilPercent.setText(CommonUtils.formatPercent((detail.getOilConsume() * 100.0) + ""));
        haveBondMoney.setText(detail.getVehicleNo());

        // endsWith is called on the literal, so the test is true when the status is a suffix of
        // "70". A matching status shows the cancel-time row; any other status shows the button
        // bar.
        if ("70".endsWith(detail.getStatus())) {
            layoutCancelTime.setVisibility(View.VISIBLE);
        } else {
            layoutButton.setVisibility(View.VISIBLE);
        }
        // Uses the same suffix test with "10" and "70". Only matching statuses get the pickup
        // bill, the cancel time, the child-order cancel handler and the track button.
        if ("10".endsWith(detail.getStatus())
                || "70".endsWith(detail.getStatus())) {
            layoutBill.setVisibility(View.VISIBLE);
            layoutButton.setBackgroundColor(getResources().getColor(R.color.white));
            // The bill image loads only when a URL is present; otherwise pickGoodsBill keeps its
            // layout default.
            if (!TextUtils.isEmpty(detail.getLoadingEvidenceImg())) {
                Glide.with(this)
                        .load(detail.getLoadingEvidenceImg())
                        .into(pickGoodsBill);
            }
            // After the cancel time is shown, the btnCancel listener set in checkUpdate is
            // replaced, so from here a confirmed cancel calls cancelChildOrder instead of
            // cancelOrder.
            tvCancelTime.setText(detail.getCancelTime());
            //取消子订单按钮
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmDialog dialog = new ConfirmDialog(WaitPickActivity.this,
                            getString(R.string.sure_cancel_order), getString(R.string.confirm), getString(R.string.not_cancel));
                    dialog.setListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void confirm() {
                            cancelChildOrder(orderChildId);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    dialog.show();
                }
            });
            // Tracking opens TrackActivity with the loaded detail, whose id was set to
            // orderChildId.
            btTrack.setVisibility(View.VISIBLE);
            btTrack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrackActivity.start(WaitPickActivity.this, detail);
                }
            });
        }
    }
}
