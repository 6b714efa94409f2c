/*
 * Shows one order's details and links out to tracking, calling and full-size receipt images.
 * onCreate binds the views, asks for call and camera permissions, reads the order id and status
 * from the launching intent, starts the detail request and wires the expand/collapse toggles. When
 * the response arrives, bindOrderDetail fills every section and attaches the listeners that need
 * the response. The status from the intent, not from the response, decides which unloading and
 * payment sections appear: status 20 or more shows the unloading section, and exactly 30 also
 * shows the payment section. Both Rx subscriptions are kept in fields so onDestroy can dispose
 * them.
 */
package com.ralmelin.carowner.module.ordermanager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.dialog.MoneyRegularDialog;
import com.ralmelin.carowner.entity.OrderDetail;
import com.ralmelin.carowner.https.api.OrderQueryApi;
import com.ralmelin.carowner.https.htttpUtils.ApiException;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.module.ImageActivity;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.PhoneUtil;
import com.ralmelin.carowner.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 订单详情 界面
 */
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.order_transport_income)
    TextView orderTransportIncome;
    @BindView(R.id.look_money_regular)
    TextView lookMoneyRegular;
    @BindView(R.id.bond_money)
    TextView bondMoney;
    @BindView(R.id.oil_card_charge)
    TextView oilCardCharge;
    @BindView(R.id.transport_price)
    TextView transportPrice;
    @BindView(R.id.oil_percent)
    TextView oilPercent;
    @BindView(R.id.have_bond_money)
    TextView haveBondMoney;
    @BindView(R.id.tv_should_money)
    TextView tvShouldMoney;
    @BindView(R.id.bt_track)
    TextView btTrack;
    @BindView(R.id.tv_unload_time)
    TextView tvUnloadTime;
    @BindView(R.id.tv_load_time)
    TextView tvLoadTime;
    @BindView(R.id.tv_money_status)
    TextView tvMoneyStatus;
    @BindView(R.id.layout_arrive_bill)
    RelativeLayout layoutArriveBill;
    @BindView(R.id.arrive_goods_time)
    TextView arriveGoodsTime;
    @BindView(R.id.layout_actual_arrive_goods)
    LinearLayout layoutActualArriveGoods;
    @BindView(R.id.actual_arrive_goods)
    TextView actualArriveGoods;
    @BindView(R.id.layout_driver_arrive_amount)
    LinearLayout layoutDriverArriveAmount;
    @BindView(R.id.layout_driver_arrive_time)
    LinearLayout layoutDriverArriveTime;
    @BindView(R.id.layout_receive_time)
    LinearLayout layoutReceiveTime;
    @BindView(R.id.layout_money)
    LinearLayout layoutMoney;
    @BindView(R.id.layout_receive_goods)
    LinearLayout layoutReceiveGoods;
    @BindView(R.id.shipping_address)
    TextView shippingAddress;
    @BindView(R.id.call_consignee)
    ImageView callConsignee;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.tv_receive_type)
    TextView tvReceiveType;
    @BindView(R.id.percent_note)
    TextView percentNote;
    @BindView(R.id.layout_bill_info)
    LinearLayout layoutBillInfo;
    @BindView(R.id.receive_time)
    TextView receiveTime;
    @BindView(R.id.goods_owner_get_amount)
    TextView goodsOwnerGetAmount;
    @BindView(R.id.layout_send_goods)
    LinearLayout layoutSendGoods;
    @BindView(R.id.delivery_address)
    TextView deliveryAddress;
    @BindView(R.id.call_consigner)
    ImageView callConsigner;
    @BindView(R.id.consigner_name)
    TextView consignerName;
    @BindView(R.id.consignee_name)
    TextView consigneeName;
    @BindView(R.id.order_no)
    TextView orderNo;
    //物流及运单相关
    @BindView(R.id.layout_pick_bill)
    LinearLayout layoutPickBill;
    @BindView(R.id.pick_goods_bill)
    ImageView pickGoodsBill;
    @BindView(R.id.pickup_goods_time)
    TextView pickupGoodsTime;
    @BindView(R.id.actual_pickup_goods)
    TextView actualPickupGoods;
    @BindView(R.id.arrive_goods_bill)
    ImageView arriveGoodsBill;
    @BindView(R.id.receive_time_auto)
    TextView receiveTimeAuto;


    @BindView(R.id.open_send_goods)
    ImageView openSendGoods;
    @BindView(R.id.open_receive_goods)
    ImageView openReceiveGoods;
    @BindView(R.id.open_order_info)
    ImageView openOrderInfo;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_send_amount)
    TextView tvSendAmount;
    @BindView(R.id.tv_insurance_service)
    TextView tvInsuranceService;


    /**
     * Null until the detail request succeeds, then set by bindOrderDetail. The track button reads
     * it on click, so a tap before the response arrives passes null to TrackActivity.
     */
    private OrderDetail orderDetail;
    /**
     * Read from the "order_child_id" extra. It is used both as the request key and as the id
     * written back onto the response object.
     */
    private String orderChildId;
    /**
     * Handle for the detail request, disposed in onDestroy so the callbacks stop updating views
     * after the activity is gone.
     */
    private Disposable subscription;
    /**
     * Handle for the permission request, disposed in onDestroy alongside the detail request.
     */
    private Disposable permissionSubscription;

    /**
     * Read from the "order_status" extra and 0 when that extra is absent. bindOrderDetail compares
     * it against 20 and 30 to decide which sections to reveal.
     */
    private int orderStatus;//订单状态

    /**
     * The order matters: ButterKnife.bind must run before initTitleAndData, setClickListeners and
     * checkUpdate, because all three touch bound views. Permissions are requested first, so a
     * denial can finish the activity while the detail request is still pending.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        requestPermissions();
        initTitleAndData();
        setClickListeners();
        checkUpdate();
    }

    /**
     * Puts the money_note string into tvNote and colours its first three characters red.
     */
    private void checkUpdate() {


        // 渲染颜色
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getString(R.string.money_note));
        ForegroundColorSpan redSpan1 = new ForegroundColorSpan(Color.parseColor("#fe3824"));
        // Covers characters 0 up to but not including 3. SpannableStringBuilder.setSpan throws if
        // money_note is shorter than three characters.
        builder.setSpan(redSpan1, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNote.setText(builder);


    }

    /**
     * The request starts before orderStatus is assigned. bindOrderDetail reads orderStatus, so it
     * relies on the response being delivered after this method returns.
     */
    private void initTitleAndData() {
        titleContext.setText(getString(R.string.order_detail));
        orderChildId = getIntent().getStringExtra("order_child_id");
        loadOrderDetail(orderChildId);
        orderStatus = getIntent().getIntExtra("order_status", 0);

    }

    /**
     * Shows a blocking progress dialog and fetches the detail through OrderQueryApi, unwrapped by
     * RxHelper.handleResult. On success it hides the dialog and hands the result to
     * bindOrderDetail. On failure it hides the dialog but shows a toast only for ApiException, so
     * any other error leaves the screen unfilled with no message.
     */
    private void loadOrderDetail(String id) {
        CustomProgress.show(this, getString(R.string.data_loading), true);
        subscription = RxService.createApi(OrderQueryApi.class)
                .getOrderDetail(id)
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<OrderDetail>() {
                    @Override
                    public void accept(OrderDetail orderDetail) throws Exception {
                        CustomProgress.hideDialog();
                        bindOrderDetail(orderDetail);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CustomProgress.hideDialog();
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(OrderDetailActivity.this, ((ApiException) throwable).getMessage());
                        }
                    }
                });
    }

    /**
     * Wires the listeners that don't depend on the response: track, back and three section
     * toggles. Each toggle flips its section between GONE and VISIBLE and swaps its icon, showing
     * expansion while collapsed and hide_order while open.
     */
    private void setClickListeners() {
        btTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackActivity.start(OrderDetailActivity.this, orderDetail);
            }
        });
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        openSendGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isShown() is true only when the view and all its ancestors are visible, not just
                // when this view's own visibility is VISIBLE.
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
     * The extra keys written here must match the ones initTitleAndData reads. Otherwise
     * orderChildId is null and orderStatus falls back to 0.
     */
    public static void start(Context context, String id, int orderStatus) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("order_child_id", id);
        intent.putExtra("order_status", orderStatus);
        context.startActivity(intent);
    }

    /**
     * Fills every section from the response. Listeners set here capture the final parameter, so
     * calls and image views use this response even if the field is later replaced. Sections are
     * only ever switched to VISIBLE, never hidden, so anything below the status thresholds keeps
     * the visibility set in the layout.
     */
    private void bindOrderDetail(final OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
        // Overwrites the response's id with the id from the intent, so TrackActivity receives the
        // id this screen requested.
        this.orderDetail.setId(orderChildId);

        int autoSignTime = orderDetail.getAutoSignTime();
        // Only the values 1, 2, 3, 7 and 30 get an automatic-receipt label. Any other value,
        // including 0, shows the people_receive text.
        switch (autoSignTime) {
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

        if (!TextUtils.isEmpty(orderDetail.getInsuranceName())) {
            // With an insurance name, the text is the name followed by the formatted quotation
            // amount. Without one, a dash is shown.
            tvInsuranceService.setText(orderDetail.getInsuranceName() + getString(R.string.insurance_n, CommonUtils.formatMoney(orderDetail.getQuotationAmount())));
        } else {
            tvInsuranceService.setText("-");
        }

        tvSendAmount.setText(getString(R.string.n_t, CommonUtils.formatWeight(orderDetail.getTon())));

        if (!TextUtils.isEmpty(orderDetail.getlTime())) {
            // Keeps the first ten characters of the time string. substring throws if a non-empty
            // value is shorter than ten characters.
            tvLoadTime.setText(orderDetail.getlTime().substring(0, 10));
        }
        if (!TextUtils.isEmpty(orderDetail.getnTime())) {
            tvUnloadTime.setText(orderDetail.getnTime().substring(0, 10));
        }


        //address
        consignerName.setText(orderDetail.getLoadingPersonName());

        // Joins province, city, area, street and detailed address with no separator, skipping
        // empty parts. If every part is empty, the label is blank.
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(orderDetail.getLoadingProvinceName())) {
            stringBuilder.append(orderDetail.getLoadingProvinceName());
        }
        if (!TextUtils.isEmpty(orderDetail.getLoadingCityName())) {
            stringBuilder.append(orderDetail.getLoadingCityName());
        }
        if (!TextUtils.isEmpty(orderDetail.getLoadingAreaName())) {
            stringBuilder.append(orderDetail.getLoadingAreaName());
        }
        if (!TextUtils.isEmpty(orderDetail.getLoadingStreetName())) {
            stringBuilder.append(orderDetail.getLoadingStreetName());
        }
        if (!TextUtils.isEmpty(orderDetail.getLoadingAddress())) {
            stringBuilder.append(orderDetail.getLoadingAddress());
        }

        deliveryAddress.setText(stringBuilder.toString());

        callConsigner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtil.call(OrderDetailActivity.this, orderDetail.getLoadingPersonMobile());
            }
        });
        consigneeName.setText(orderDetail.getUnloadPersonName());
        // Builds the unloading address the same way as the loading address above.
        StringBuilder stringBuilder2 = new StringBuilder();
        if (!TextUtils.isEmpty(orderDetail.getUnloadProvinceName())) {
            stringBuilder2.append(orderDetail.getUnloadProvinceName());
        }
        if (!TextUtils.isEmpty(orderDetail.getUnloadCityName())) {
            stringBuilder2.append(orderDetail.getUnloadCityName());
        }
        if (!TextUtils.isEmpty(orderDetail.getUnloadAreaName())) {
            stringBuilder2.append(orderDetail.getUnloadAreaName());
        }
        if (!TextUtils.isEmpty(orderDetail.getUnloadStreetName())) {
            stringBuilder2.append(orderDetail.getUnloadStreetName());
        }
        if (!TextUtils.isEmpty(orderDetail.getUnloadAddress())) {
            stringBuilder2.append(orderDetail.getUnloadAddress());
        }

        shippingAddress.setText(stringBuilder2.toString());

        callConsignee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtil.call(OrderDetailActivity.this, orderDetail.getUnloadPersonMobile());
            }
        });

        //order info

        orderNo.setText(orderDetail.getOrderNo());
        goodsName.setText(orderDetail.getProductTypeName());

        // The amount is turned into a string with + "" before formatting. The unloading amounts
        // below follow the same pattern.
        transportPrice.setText(getString(R.string.money_n_t, CommonUtils.formatMoney2(orderDetail.getAmount() + "")));
        // The fraction is scaled to a percentage before formatting, for example 0.25 becomes 25.0.
        oilPercent.setText(CommonUtils.formatPercent(orderDetail.getOilConsume() * 100.0 + ""));
        // This view shows the vehicle number.
        haveBondMoney.setText(orderDetail.getVehicleNo());

        //pick bill details
        pickupGoodsTime.setText(orderDetail.getLoadingTime());
        actualPickupGoods.setText(getString(R.string.n_t, CommonUtils.formatWeight(orderDetail.getLoadingVolume() + "")));
        // Glide loads the loading receipt image asynchronously. Tapping the image opens the same
        // URL full-size in ImageActivity.
        Glide.with(this).load(orderDetail.getLoadingEvidenceImg()).into(pickGoodsBill);

        pickGoodsBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageActivity.start(OrderDetailActivity.this, orderDetail.getLoadingEvidenceImg());
            }
        });

        //已签收 待签收 以及 待支付 已支付

        if (orderStatus >= 20) {
            layoutArriveBill.setVisibility(View.VISIBLE);

            layoutDriverArriveAmount.setVisibility(View.VISIBLE);
            layoutDriverArriveTime.setVisibility(View.VISIBLE);
            //卸货信息
            arriveGoodsTime.setText(orderDetail.getUnloadingTime());
            actualArriveGoods.setText(getString(R.string.n_t, CommonUtils.formatWeight(orderDetail.getUnloadingVolume() + "")));
            Glide.with(this).load(orderDetail.getUnloadingEvidenceImg()).into(arriveGoodsBill);

            arriveGoodsBill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageActivity.start(OrderDetailActivity.this, orderDetail.getUnloadingEvidenceImg());
                }
            });

            //运费
            tvShouldMoney.setText(CommonUtils.formatMoney(orderDetail.getCarAmount()));

            // Only status 30 reveals the signing time, signing weight and money breakdown.
            if (orderStatus == 30) {
                tvShouldMoney.setText(CommonUtils.formatMoney(orderDetail.getShouldCarAmount()));
                //actual arrive
                layoutActualArriveGoods.setVisibility(View.VISIBLE);
                //已支付，更多信息
                layoutReceiveTime.setVisibility(View.VISIBLE);
                layoutMoney.setVisibility(View.VISIBLE);
                receiveTime.setText(orderDetail.getSigningTime());
                goodsOwnerGetAmount.setText(getString(R.string.n_t, CommonUtils.formatWeight(orderDetail.getSigningVolume() + "")));

                // Car amount minus service fee, for example 1000 − 50 = 950.
                bondMoney.setText(CommonUtils.formatMoney((orderDetail.getCarAmount() - orderDetail.getServiceAmount()) + ""));

                orderTransportIncome.setText(CommonUtils.formatMoney(orderDetail.getDriverAmount() + ""));
                // - and + have equal precedence and group left to right, so all subtractions
                // finish before the string conversion. For example, 1000 − 50 − 800 = 150.
                oilCardCharge.setText(CommonUtils.formatMoney(orderDetail.getCarAmount() - orderDetail.getServiceAmount() - orderDetail.getDriverAmount() + ""));//运费 - 服务费 - 司机运费

                lookMoneyRegular.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap builds a new dialog from the service amount and car amount of
                        // the bound response.
                        new MoneyRegularDialog(OrderDetailActivity.this, CommonUtils.formatMoney(orderDetail.getServiceAmount() + ""), CommonUtils.formatMoney(orderDetail.getCarAmount())).show();
                    }
                });

                //金额去向，是否车主自己承运
                if ("2".equals(orderDetail.getVehicleIsSelf())) {
                    tvMoneyStatus.setText(getString(R.string.income_to_car));
                }

                // Only an exact "1" reveals receiveTimeAuto.
                if ("1".equals(orderDetail.getManagerUserId())) {
                    receiveTimeAuto.setVisibility(View.VISIBLE);
                }

            }
        }

    }

    /**
     * super.onDestroy runs first. Disposing afterwards still stops any pending callback from
     * touching the views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each is null only if its request was not started.
        if (subscription != null) {
            subscription.dispose();
        }
        if (permissionSubscription != null) {
            permissionSubscription.dispose();
        }
    }

    /**
     * requestEach emits one Permission per requested permission, here phone call and camera. The
     * consumer runs once for each, and any denial closes the screen.
     */
    private void requestPermissions() {

        permissionSubscription = new RxPermissions(this).requestEach(android.Manifest.permission.CALL_PHONE,
                android.Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {

                        // A granted permission needs no action. Both denial branches behave the
                        // same, showing a toast and finishing; they differ only in whether the
                        // system would ask again.
                        if (permission.granted) {
                            // permission granted, nothing to do
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                            ToastUtil.showShortCenter(OrderDetailActivity.this, getString(R.string.permission_denied));
                            // Finishing here also tears down the detail request through onDestroy.
                            finish();
                        } else {
                            // Denied permission with ask never again
                            ToastUtil.showShortCenter(OrderDetailActivity.this, getString(R.string.permission_denied));
                            finish();
                        }
                    }
                });
    }
}
