/*
 * Shows the detail screen of one route order and keeps it in step with the server. onCreate takes
 * either a full order or just its id from the starting intent. onResume and matching EventBus
 * events fetch the order again, and bindOrder writes the response into the bound views before
 * handing its status code to updateStatusView. updateStatusView chooses the status texts, images,
 * delivery timeline and the bottom button's action; for status "10" it also fetches the remaining
 * cancel time and runs a one-second countdown that rebinds the order as status "17" when time runs
 * out. orderEntity and the three Disposable fields are shared by these paths, and onDestroy
 * disposes whichever requests or ticker are still pending.
 */
package com.ralmelin.carowner.route.ordermanager;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.event.TwoStrings;
import com.ralmelin.carowner.https.api.RouteApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.response.RouteOrderEntity;
import com.ralmelin.carowner.route.cancelorder.carowner.CancelDetailActivity;
import com.ralmelin.carowner.route.routemanager.RouteActivity;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.PermissionUtil;
import com.ralmelin.carowner.utils.PhoneUtil;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Must be started through startById or startByEntity, or with an intent carrying the same extra
 * keys. If neither extra is present, the first load in onResume passes a null id to the request.
 */
public class RouteOrderDetailActivity extends AppCompatActivity {

    /**
     * ButterKnife assigns all of these views in onCreate's ButterKnife.bind call, so none may be
     * touched before it. The fields are not private because ButterKnife sets them from generated
     * code in the same package.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.call_consignee)
    ImageView callConsignee;
    @BindView(R.id.call_consigner)
    ImageView callConsigner;
    @BindView(R.id.delivery_address)
    TextView deliveryAddress;
    @BindView(R.id.iv_call_driver)
    ImageView ivCallDriver;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.iv_status_one)
    ImageView ivStatusOne;
    @BindView(R.id.layout_call)
    LinearLayout layoutCall;
    @BindView(R.id.layout_car_info)
    LinearLayout layoutCarInfo;
    @BindView(R.id.layout_receive_goods)
    LinearLayout layoutReceiveGoods;
    @BindView(R.id.layout_send_goods)
    LinearLayout layoutSendGoods;
    @BindView(R.id.layout)
    ConstraintLayout layout;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.layout_time2)
    LinearLayout layoutTime2;
    @BindView(R.id.shipping_address)
    TextView shippingAddress;
    @BindView(R.id.tv_arrive_time)
    TextView tvArriveTime;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_consignee_name)
    TextView tvConsigneeName;
    @BindView(R.id.tv_consigner_name)
    TextView tvConsignerName;
    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;
    @BindView(R.id.tv_goods_amount)
    TextView tvGoodsAmount;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_type)
    TextView tvGoodsType;
    @BindView(R.id.tv_hope_arrive_time)
    TextView tvHopeArriveTime;
    @BindView(R.id.tv_hope_time)
    TextView tvHopeTime;
    @BindView(R.id.tv_income_note)
    TextView tvIncomeNote;
    @BindView(R.id.tv_income_title)
    TextView tvIncomeTitle;
    @BindView(R.id.tv_look_detail)
    TextView tvLookDetail;
    @BindView(R.id.tv_money_note)
    TextView tvMoneyNote;
    @BindView(R.id.tv_money_status)
    TextView tvMoneyStatus;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_note2)
    TextView tvNote2;
    @BindView(R.id.tv_order_income)
    TextView tvOrderIncome;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_pick_time)
    TextView tvPickTime;
    @BindView(R.id.tv_receive_time)
    TextView tvReceiveTime;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    /**
     * The order currently on screen. It starts as the intent's parcel, or null when only an id was
     * passed, and bindOrder replaces it with every successful server response. The countdown's
     * last tick also rewrites its status in place.
     */
    private RouteOrderEntity orderEntity;
    /**
     * Milliseconds left on the cancel countdown, parsed from the server's text. Each tick takes
     * 1000 off, and the value may end below zero.
     */
    private Long remainingTime;
    /**
     * Id from the "order_id" extra. It is read only while orderEntity is still null, in onResume
     * and onEvent.
     */
    private String orderId;
    /**
     * Pending order-detail request. loadOrderDetail disposes it before starting another, so an
     * older, slower response cannot be bound after a newer one.
     */
    private Disposable orderDisposable;
    /**
     * The running one-second ticker. bindOrder, the tick that reaches zero and onDestroy each
     * dispose it and then set it to null, so a later null check does not dispose a ticker twice.
     */
    private Disposable countdownDisposable;
    /**
     * Pending request for the remaining cancel time, replaced on each call of loadCancelCountdown.
     */
    private Disposable cancelDisposable;
    /**
     * True between onResume and onPause. onEvent reloads only while this is set.
     */
    private boolean isResumed;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_route_order_detail);
        // Paired with the unregister in onDestroy. Without that unregister, the bus would keep a
        // reference to this finished activity and keep calling onEvent on it.
        EventBus.getDefault().register(this);
        // Requests the call permission needed by the PhoneUtil.call listeners that bindOrder
        // attaches to the three phone icons.
        PermissionUtil.initPermission(this, Manifest.permission.CALL_PHONE);
        // Binding comes before any view access. No view is written until the first response
        // reaches bindOrder.
        ButterKnife.bind(this);
        // startByEntity sets the first extra and startById the second. Whichever extra was not set
        // reads as null here.
        orderEntity = getIntent().getParcelableExtra("order_detail");
        orderId = getIntent().getStringExtra("order_id");
        PermissionUtil.initPermission(this, Manifest.permission.CALL_PHONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The order is fetched on every resume, not just the first. Returning from
        // CancelDetailActivity, LookTrackActivity or CarDetailActivity therefore redraws the
        // screen from the server's current data.
        isResumed = true;
        // After the first successful bind, orderEntity holds the server's copy. Later resumes use
        // its id even when the screen was opened by id alone.
        if (orderEntity != null) {
            loadOrderDetail(orderEntity.getId());
        } else {
            loadOrderDetail(orderId);
        }
    }

    /**
     * Fetches the order by id. A result code of "0000" binds the returned data; any other code
     * shows the server's msg as a short toast and leaves every view as it was.
     */
    private void loadOrderDetail(String orderId) {
        // Drops any request still in flight, so only the most recent load can reach bindOrder.
        if (orderDisposable != null) {
            orderDisposable.dispose();
        }
        orderDisposable = RxService.createApi(RouteApi.class)
                .getUseCarById(orderId)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<RouteOrderEntity>>() {
                    @Override
                    public void accept(BaseResult<RouteOrderEntity> result) throws Exception {
                        // Only this exact code counts as success. The comparison is written as
                        // "0000".equals(...), so a null code takes the toast branch instead of
                        // throwing.
                        if ("0000".equals(result.code)) {
                            bindOrder(result.data);
                        } else {
                            ToastUtil.showShortCenter(RouteOrderDetailActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed load leaves the screen as it was; the next resume retries.
                    }
                });
    }

    /**
     * Asks the server how much cancel time remains for the order and shows it in tvNote2 through
     * the residue_n_time_cancel string. It is called only from the status "10" branch of
     * updateStatusView, which runs inside bindOrder after bindOrder has already disposed the
     * previous ticker.
     */
    private void loadCancelCountdown(String orderId) {
        // Drops an earlier remaining-time request, so two responses cannot each start a ticker.
        if (cancelDisposable != null) {
            cancelDisposable.dispose();
        }
        cancelDisposable = RxService.createApi(RouteApi.class)
                .getLostTimeById(orderId)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> result) throws Exception {
                        // On success, a new ticker is assigned to countdownDisposable. On any
                        // other code, no ticker starts and tvNote2 keeps the text it had before.
                        if ("0000".equals(result.code)) {
                            // The pattern has no hour field, so only the minutes and seconds of
                            // the remaining time appear. For example, 89000 ms shows as "01:29".
                            // One format object is created
                            // per response and shared by every tick of that countdown.
                            final SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.CHINA);
                            // The formatter uses UTC so that a millisecond count is shown as a
                            // pure duration, with no local time-zone offset added to the minutes.
                            format.setTimeZone(TimeZone.getTimeZone("UTC"));
                            // intervalRange emits 3600 values, the first with no delay, so the
                            // first tick subtracts 1000 ms straight away. For example, a server
                            // value of 90000 shows "01:29" at once, then "01:28" one second later.
                            // At most 3600 ticks run, so at most 3600000 ms are counted off.
                            remainingTime = Long.valueOf(result.data);
                            // Ticks once per second on the main thread, counting the remaining milliseconds down
                            countdownDisposable = Flowable.intervalRange(0, 60 * 60, 0, 1, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnNext(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) throws Exception {
                                            remainingTime -= 1000;
                                            // getString places the formatted minutes and seconds
                                            // into residue_n_time_cancel. The label is written
                                            // before the zero check, so the last tick also updates
                                            // the text.
                                            tvNote2.setText(getString(R.string.residue_n_time_cancel, format.format(remainingTime)));
                                            // With 500 ms left, one tick gives -500, and this
                                            // branch runs. The ticker disposes itself and clears
                                            // the field, so bindOrder's own dispose step then
                                            // finds null.
                                            if (remainingTime <= 0) {
                                                if (countdownDisposable != null) {
                                                    countdownDisposable.dispose();
                                                    countdownDisposable = null;
                                                }
                                                // Only the local copy changes. bindOrder redraws it
                                                // through the "17" branch, and the next load
                                                // replaces it with whatever the server returns.
                                                orderEntity.setStatus("17");
                                                bindOrder(orderEntity);
                                            }
                                        }
                                    }).doOnComplete(new Action() {
                                        @Override
                                        public void run() throws Exception {
                                            // nothing to do on completion
                                        }
                                    }).subscribe();
                        } else {
                            // The server's message is shown as a short toast, and no countdown is
                            // started for this order.
                            ToastUtil.showShortCenter(RouteOrderDetailActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The countdown is not shown when the request or the parsing fails.
                    }
                });
    }

    /**
     * Fills the whole screen from one order and makes that order the current orderEntity. Any
     * running countdown is stopped first, because updateStatusView may start a new one for status
     * "10". Otherwise an old ticker would keep writing into tvNote2 and could rebind an outdated
     * copy when it reached zero.
     */
    private void bindOrder(final RouteOrderEntity entity) {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        // The entity is stored before updateStatusView runs. The countdown's final tick therefore
        // changes this same object.
        orderEntity = entity;
        // Status views are drawn first; the remaining fields below do not depend on the status.
        updateStatusView(entity);
        tvCarType.setText(entity.getVehicleNo());
        tvOrderNo.setText(entity.getUseCarNo());
        // At click time, the listener reads the text shown in tvCarType, which is filled from
        // getVehicleNo() just above. It passes that text with "" and "1" to CarDetailActivity.
        layoutCarInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarDetailActivity.start(RouteOrderDetailActivity.this, tvCarType.getText().toString(), "", "1");
            }
        });
        // Each click listener captures this entity. A later bindOrder replaces all of them, so the
        // phone numbers always belong to the copy on screen.
        ivCallDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtil.call(RouteOrderDetailActivity.this, entity.getDriverUserMobile());
            }
        });
        tvGoodsType.setText(entity.getProductTypeName());
        tvHopeArriveTime.setText(entity.getUnloadingTime());
        // Passes getRealFreightAmount() plus getServiceAmount() to CommonUtils.formatMoney, shown
        // as the order's income.
        tvOrderIncome.setText(CommonUtils.formatMoney(entity.getRealFreightAmount() + entity.getServiceAmount()));
        callConsigner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtil.call(RouteOrderDetailActivity.this, entity.getLoadingPersonMobile());
            }
        });
        tvConsignerName.setText(entity.getLoadingPersonName());
        deliveryAddress.setText(entity.getLoadingAddress());
        callConsignee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtil.call(RouteOrderDetailActivity.this, entity.getUnloadingPersonMobile());
            }
        });
        tvConsigneeName.setText(entity.getUnloadingPersonName());
        shippingAddress.setText(entity.getUnloadingAddress());

        // Picks the quantity and unit-price texts by use-car type. "1" shows a fixed one-car
        // quantity with a per-car price; "2" and "4" format getWeight() with ton or kilo strings;
        // "3" computes a volume. Any other value matches no case, and both views keep their
        // previous text.
        switch (entity.getUseCarType()) {
            case "1":
                tvGoodsAmount.setText(getString(R.string.one_car));
                tvGoodsPrice.setText(getString(R.string.money_n_car, CommonUtils.formatMoney2(entity.getPerCar())));
                break;
            case "2":
                tvGoodsAmount.setText(getString(R.string.n_t, CommonUtils.formatWeight(entity.getWeight())));
                tvGoodsPrice.setText(getString(R.string.money_n_t, CommonUtils.formatMoney2(entity.getPerTon())));
                break;
            case "3":
                // The volume is length × width × height divided by 1E06. For example, 200 × 100 ×
                // 50 = 1000000, which is shown as formatWeight(1.0).
                tvGoodsAmount.setText(getString(R.string.n_cute, CommonUtils.formatWeight(entity.getLength() * entity.getWidth() * entity.getHeight() / 1E06)));
                tvGoodsPrice.setText(getString(R.string.money_n_cute, CommonUtils.formatMoney2(entity.getPerCube())));
                break;
            case "4":
                tvGoodsAmount.setText(getString(R.string.n_kg, CommonUtils.formatWeight(entity.getWeight())));
                tvGoodsPrice.setText(getString(R.string.money_n_kg, CommonUtils.formatMoney2(entity.getPerKilo())));
                break;
        }
        // The isEmpty check keeps a null service type out of the switch, which would throw on a
        // null String. An empty or null type leaves tvServiceType unchanged.
        if (!TextUtils.isEmpty(entity.getServiceType())) {
            switch (entity.getServiceType()) {
                case "1":
                    tvServiceType.setText(getString(R.string.station_to_door));
                    break;
                case "2":
                    tvServiceType.setText(getString(R.string.door_to_station));
                    break;
                case "3":
                    tvServiceType.setText(getString(R.string.door_to_door));
                    break;
                // Any non-empty value other than "1", "2" or "3" shows the none string.
                default:
                    tvServiceType.setText(getString(R.string.none));
                    break;
            }
        }
    }

    /**
     * Sets the status area and the bottom button from getStatus(). The cases fall into four
     * groups: "6", which gives a back button; "10", a countdown with a cancel-reason button; "11"
     * to "17", cancelled orders with a cancel-reason button; and "19" to "33", finished orders
     * with the delivery timeline and a track button. Within each group, cases differ only in
     * texts, colour and images.
     */
    private void updateStatusView(final RouteOrderEntity entity) {
        // These six views are hidden before the switch, so a rebind from a finished status to a
        // cancel status does not keep the income title, money texts or timeline. A status with no
        // case gets only this reset, and every text keeps its previous value.
        ivStatus.setVisibility(View.GONE);
        tvIncomeTitle.setVisibility(View.GONE);
        tvMoneyNote.setVisibility(View.GONE);
        tvMoneyStatus.setVisibility(View.GONE);
        layoutTime.setVisibility(View.GONE);
        layoutTime2.setVisibility(View.GONE);
        switch (entity.getStatus()) {
            // Status "6": the button just finishes the activity. ivStatusOne is made visible, but
            // no image is loaded into it here, so it shows whatever it already held.
            case "6":
                ivStatus.setVisibility(View.GONE);
                tvIncomeTitle.setVisibility(View.GONE);
                tvMoneyNote.setVisibility(View.GONE);
                tvMoneyStatus.setVisibility(View.GONE);
                layoutTime.setVisibility(View.GONE);
                layoutTime2.setVisibility(View.GONE);
                tvIncomeNote.setText(getString(R.string.this_order_predict_income));
                tvStatus.setText(getString(R.string.over_time_order_cancel));
                tvNote.setText(getString(R.string.thanks_support));
                tvNote2.setText(getString(R.string.hope_use_again));

                ivStatusOne.setVisibility(View.VISIBLE);
                btnNext.setText(getString(R.string.back));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                break;
            // Status "10": ivStatusOne is hidden and tvNote2 is left to the countdown. The
            // cancel-reason button opens CancelDetailActivity with this entity.
            case "10":
                ivStatus.setVisibility(View.GONE);
                tvIncomeTitle.setVisibility(View.GONE);
                tvMoneyNote.setVisibility(View.GONE);
                tvMoneyStatus.setVisibility(View.GONE);
                layoutTime.setVisibility(View.GONE);
                layoutTime2.setVisibility(View.GONE);
                tvIncomeNote.setText(getString(R.string.this_order_predict_income));
                tvStatus.setText(getString(R.string.order_canceling));
                tvNote.setText(getString(R.string.patiencer_waiting_goods_confirm));

                ivStatusOne.setVisibility(View.GONE);
                // Starts the remaining-time request. On each rebind while the status stays "10",
                // the previous request is disposed and a new one begins.
                loadCancelCountdown(entity.getId());
                btnNext.setText(getString(R.string.cancel_reason));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CancelDetailActivity.start(RouteOrderDetailActivity.this, entity);
                    }
                });
                break;
            // Status "11": cancelled. Shows the have_cancel image and the deposit_have_back note,
            // and the button opens the cancel reason.
            case "11":
                ivStatus.setVisibility(View.GONE);
                tvIncomeTitle.setVisibility(View.GONE);
                tvMoneyNote.setVisibility(View.GONE);
                tvMoneyStatus.setVisibility(View.GONE);
                layoutTime.setVisibility(View.GONE);
                layoutTime2.setVisibility(View.GONE);
                tvIncomeNote.setText(getString(R.string.this_order_predict_income));
                tvStatus.setText(getString(R.string.order_canceled));
                tvNote.setText(getString(R.string.thanks_support));
                tvNote2.setText(getString(R.string.deposit_have_back));

                ivStatusOne.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.have_cancel).into(ivStatusOne);
                btnNext.setText(getString(R.string.cancel_reason));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CancelDetailActivity.start(RouteOrderDetailActivity.this, entity);
                    }
                });
                break;
            // Status "12" matches "11" except that the note is deposit_have_pay.
            case "12":
                ivStatus.setVisibility(View.GONE);
                tvIncomeTitle.setVisibility(View.GONE);
                tvMoneyNote.setVisibility(View.GONE);
                tvMoneyStatus.setVisibility(View.GONE);
                layoutTime.setVisibility(View.GONE);
                layoutTime2.setVisibility(View.GONE);
                tvIncomeNote.setText(getString(R.string.this_order_predict_income));
                tvStatus.setText(getString(R.string.order_canceled));
                tvNote.setText(getString(R.string.thanks_support));
                tvNote2.setText(getString(R.string.deposit_have_pay));

                ivStatusOne.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.have_cancel).into(ivStatusOne);
                btnNext.setText(getString(R.string.cancel_reason));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CancelDetailActivity.start(RouteOrderDetailActivity.this, entity);
                    }
                });
                break;
            // Status "13" uses the order_auto_cacel title with the deposit_have_back note.
            case "13":
                ivStatus.setVisibility(View.GONE);
                tvIncomeTitle.setVisibility(View.GONE);
                tvMoneyNote.setVisibility(View.GONE);
                tvMoneyStatus.setVisibility(View.GONE);
                layoutTime.setVisibility(View.GONE);
                layoutTime2.setVisibility(View.GONE);
                tvIncomeNote.setText(getString(R.string.this_order_predict_income));
                tvStatus.setText(getString(R.string.order_auto_cacel));
                tvNote.setText(getString(R.string.thanks_support));
                tvNote2.setText(getString(R.string.deposit_have_back));

                ivStatusOne.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.have_cancel).into(ivStatusOne);
                btnNext.setText(getString(R.string.cancel_reason));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CancelDetailActivity.start(RouteOrderDetailActivity.this, entity);
                    }
                });
                break;
            // Status "15" renders exactly like "11".
            case "15":
                ivStatus.setVisibility(View.GONE);
                tvIncomeTitle.setVisibility(View.GONE);
                tvMoneyNote.setVisibility(View.GONE);
                tvMoneyStatus.setVisibility(View.GONE);
                layoutTime.setVisibility(View.GONE);
                layoutTime2.setVisibility(View.GONE);
                tvIncomeNote.setText(getString(R.string.this_order_predict_income));
                tvStatus.setText(getString(R.string.order_canceled));
                tvNote.setText(getString(R.string.thanks_support));
                tvNote2.setText(getString(R.string.deposit_have_back));

                ivStatusOne.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.have_cancel).into(ivStatusOne);
                btnNext.setText(getString(R.string.cancel_reason));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CancelDetailActivity.start(RouteOrderDetailActivity.this, entity);
                    }
                });
                break;
            // Status "16" matches "11" except that the note is deposit_have_pay_driver.
            case "16":
                ivStatus.setVisibility(View.GONE);
                tvIncomeTitle.setVisibility(View.GONE);
                tvMoneyNote.setVisibility(View.GONE);
                tvMoneyStatus.setVisibility(View.GONE);
                layoutTime.setVisibility(View.GONE);
                layoutTime2.setVisibility(View.GONE);
                tvIncomeNote.setText(getString(R.string.this_order_predict_income));
                tvStatus.setText(getString(R.string.order_canceled));
                tvNote.setText(getString(R.string.thanks_support));
                tvNote2.setText(getString(R.string.deposit_have_pay_driver));

                ivStatusOne.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.have_cancel).into(ivStatusOne);
                btnNext.setText(getString(R.string.cancel_reason));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CancelDetailActivity.start(RouteOrderDetailActivity.this, entity);
                    }
                });
                break;
            // Status "17" renders like "13". The countdown also sets this status locally when its
            // time reaches zero.
            case "17":
                ivStatus.setVisibility(View.GONE);
                tvIncomeTitle.setVisibility(View.GONE);
                tvMoneyNote.setVisibility(View.GONE);
                tvMoneyStatus.setVisibility(View.GONE);
                layoutTime.setVisibility(View.GONE);
                layoutTime2.setVisibility(View.GONE);
                tvIncomeNote.setText(getString(R.string.this_order_predict_income));
                tvStatus.setText(getString(R.string.order_auto_cacel));
                tvNote.setText(getString(R.string.thanks_support));
                tvNote2.setText(getString(R.string.deposit_have_back));

                ivStatusOne.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.have_cancel).into(ivStatusOne);
                btnNext.setText(getString(R.string.cancel_reason));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CancelDetailActivity.start(RouteOrderDetailActivity.this, entity);
                    }
                });
                break;
            // Statuses "19" and "23" share one branch: finished, with the have_send and
            // have_finish images and the money status in color_00B267. Both time layouts are
            // shown, and the button opens LookTrackActivity with this entity.
            case "19":
            case "23":
                ivStatus.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.have_send).into(ivStatus);
                tvIncomeTitle.setVisibility(View.VISIBLE);
                tvMoneyNote.setVisibility(View.GONE);
                tvMoneyStatus.setVisibility(View.VISIBLE);
                tvMoneyStatus.setTextColor(getResources().getColor(R.color.color_00B267));
                tvMoneyStatus.setText(getString(R.string.income_have_get));
                layoutTime.setVisibility(View.VISIBLE);
                layoutTime2.setVisibility(View.VISIBLE);
                tvIncomeNote.setText(getString(R.string.this_order_income));
                tvStatus.setText(getString(R.string.order_have_finish));
                tvNote.setText(getString(R.string.thanks_support));
                tvNote2.setText(getString(R.string.deposit_have_back));

                ivStatusOne.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.have_finish).into(ivStatusOne);
                btnNext.setText(getString(R.string.car_track));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LookTrackActivity.start(RouteOrderDetailActivity.this, entity);
                    }
                });

                // Fills the five timeline fields, which appear only in the finished branches; the
                // cancel branches leave them hidden and unfilled.
                tvHopeTime.setText(entity.getUnloadingTime());
                tvReceiveTime.setText(entity.getReceiveTime());
                tvPickTime.setText(entity.getRealLoadTime());
                tvArriveTime.setText(entity.getRealUnloadTime());
                tvFinishTime.setText(entity.getRealSignTime());
                break;
            // Status "27" matches "19" except for the order_have_auto_finish title.
            case "27":
                ivStatus.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.have_send).into(ivStatus);
                tvIncomeTitle.setVisibility(View.VISIBLE);
                tvMoneyNote.setVisibility(View.GONE);
                tvMoneyStatus.setVisibility(View.VISIBLE);
                tvMoneyStatus.setTextColor(getResources().getColor(R.color.color_00B267));
                tvMoneyStatus.setText(getString(R.string.income_have_get));
                layoutTime.setVisibility(View.VISIBLE);
                layoutTime2.setVisibility(View.VISIBLE);
                tvIncomeNote.setText(getString(R.string.this_order_income));
                tvStatus.setText(getString(R.string.order_have_auto_finish));
                tvNote.setText(getString(R.string.thanks_support));
                tvNote2.setText(getString(R.string.deposit_have_back));

                ivStatusOne.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.have_finish).into(ivStatusOne);
                btnNext.setText(getString(R.string.car_track));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LookTrackActivity.start(RouteOrderDetailActivity.this, entity);
                    }
                });

                tvHopeTime.setText(entity.getUnloadingTime());
                tvReceiveTime.setText(entity.getReceiveTime());
                tvPickTime.setText(entity.getRealLoadTime());
                tvArriveTime.setText(entity.getRealUnloadTime());
                tvFinishTime.setText(entity.getRealSignTime());
                break;
            // Status "31" matches "19" except that the note is overtime_arrive_deposite.
            case "31":
                ivStatus.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.have_send).into(ivStatus);
                tvIncomeTitle.setVisibility(View.VISIBLE);
                tvMoneyNote.setVisibility(View.GONE);
                tvMoneyStatus.setVisibility(View.VISIBLE);
                tvMoneyStatus.setTextColor(getResources().getColor(R.color.color_00B267));
                tvMoneyStatus.setText(getString(R.string.income_have_get));
                layoutTime.setVisibility(View.VISIBLE);
                layoutTime2.setVisibility(View.VISIBLE);
                tvIncomeNote.setText(getString(R.string.this_order_income));
                tvStatus.setText(getString(R.string.order_have_finish));
                tvNote.setText(getString(R.string.thanks_support));
                tvNote2.setText(getString(R.string.overtime_arrive_deposite));

                ivStatusOne.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.have_finish).into(ivStatusOne);
                btnNext.setText(getString(R.string.car_track));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LookTrackActivity.start(RouteOrderDetailActivity.this, entity);
                    }
                });

                tvHopeTime.setText(entity.getUnloadingTime());
                tvReceiveTime.setText(entity.getReceiveTime());
                tvPickTime.setText(entity.getRealLoadTime());
                tvArriveTime.setText(entity.getRealUnloadTime());
                tvFinishTime.setText(entity.getRealSignTime());
                break;
            // Status "32" renders exactly like "19".
            case "32":
                ivStatus.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.have_send).into(ivStatus);
                tvIncomeTitle.setVisibility(View.VISIBLE);
                tvMoneyNote.setVisibility(View.GONE);
                tvMoneyStatus.setVisibility(View.VISIBLE);
                tvMoneyStatus.setTextColor(getResources().getColor(R.color.color_00B267));
                tvMoneyStatus.setText(getString(R.string.income_have_get));
                layoutTime.setVisibility(View.VISIBLE);
                layoutTime2.setVisibility(View.VISIBLE);
                tvIncomeNote.setText(getString(R.string.this_order_income));
                tvStatus.setText(getString(R.string.order_have_finish));
                tvNote.setText(getString(R.string.thanks_support));
                tvNote2.setText(getString(R.string.deposit_have_back));

                ivStatusOne.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.have_finish).into(ivStatusOne);
                btnNext.setText(getString(R.string.car_track));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LookTrackActivity.start(RouteOrderDetailActivity.this, entity);
                    }
                });

                tvHopeTime.setText(entity.getUnloadingTime());
                tvReceiveTime.setText(entity.getReceiveTime());
                tvPickTime.setText(entity.getRealLoadTime());
                tvArriveTime.setText(entity.getRealUnloadTime());
                tvFinishTime.setText(entity.getRealSignTime());
                break;
            // Status "33" matches "19" except for the order_have_finish_auto title.
            case "33":
                ivStatus.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.have_send).into(ivStatus);
                tvIncomeTitle.setVisibility(View.VISIBLE);
                tvMoneyNote.setVisibility(View.GONE);
                tvMoneyStatus.setVisibility(View.VISIBLE);
                tvMoneyStatus.setTextColor(getResources().getColor(R.color.color_00B267));
                tvMoneyStatus.setText(getString(R.string.income_have_get));
                layoutTime.setVisibility(View.VISIBLE);
                layoutTime2.setVisibility(View.VISIBLE);
                tvIncomeNote.setText(getString(R.string.this_order_income));
                tvStatus.setText(getString(R.string.order_have_finish_auto));
                tvNote.setText(getString(R.string.thanks_support));
                tvNote2.setText(getString(R.string.deposit_have_back));

                ivStatusOne.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.have_finish).into(ivStatusOne);
                btnNext.setText(getString(R.string.car_track));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LookTrackActivity.start(RouteOrderDetailActivity.this, entity);
                    }
                });

                tvHopeTime.setText(entity.getUnloadingTime());
                tvReceiveTime.setText(entity.getReceiveTime());
                tvPickTime.setText(entity.getRealLoadTime());
                tvArriveTime.setText(entity.getRealUnloadTime());
                tvFinishTime.setText(entity.getRealSignTime());
                break;
            // Status "21" shows the not_pay image and the appeal_not_pay money status in
            // color_FA8764, with the appeal_arrive_deposite note.
            case "21":
                ivStatus.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.not_pay).into(ivStatus);
                tvIncomeTitle.setVisibility(View.VISIBLE);
                tvMoneyNote.setVisibility(View.GONE);
                tvMoneyStatus.setVisibility(View.VISIBLE);
                tvMoneyStatus.setTextColor(getResources().getColor(R.color.color_FA8764));
                tvMoneyStatus.setText(getString(R.string.appeal_not_pay));
                layoutTime.setVisibility(View.VISIBLE);
                layoutTime2.setVisibility(View.VISIBLE);
                tvIncomeNote.setText(getString(R.string.this_order_income));
                tvStatus.setText(getString(R.string.order_have_finish));
                tvNote.setText(getString(R.string.thanks_support));
                tvNote2.setText(getString(R.string.appeal_arrive_deposite));

                ivStatusOne.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.have_finish).into(ivStatusOne);
                btnNext.setText(getString(R.string.car_track));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LookTrackActivity.start(RouteOrderDetailActivity.this, entity);
                    }
                });

                tvHopeTime.setText(entity.getUnloadingTime());
                tvReceiveTime.setText(entity.getReceiveTime());
                tvPickTime.setText(entity.getRealLoadTime());
                tvArriveTime.setText(entity.getRealUnloadTime());
                tvFinishTime.setText(entity.getRealSignTime());
                break;
            // Status "22" keeps the green paid look of "19", but uses the appeal_arrive_deposite
            // note.
            case "22":
                ivStatus.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.have_send).into(ivStatus);
                tvIncomeTitle.setVisibility(View.VISIBLE);
                tvMoneyNote.setVisibility(View.GONE);
                tvMoneyStatus.setVisibility(View.VISIBLE);
                tvMoneyStatus.setTextColor(getResources().getColor(R.color.color_00B267));
                tvMoneyStatus.setText(getString(R.string.income_have_get));
                layoutTime.setVisibility(View.VISIBLE);
                layoutTime2.setVisibility(View.VISIBLE);
                tvIncomeNote.setText(getString(R.string.this_order_income));
                tvStatus.setText(getString(R.string.order_have_finish));
                tvNote.setText(getString(R.string.thanks_support));
                tvNote2.setText(getString(R.string.appeal_arrive_deposite));

                ivStatusOne.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.have_finish).into(ivStatusOne);
                btnNext.setText(getString(R.string.car_track));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LookTrackActivity.start(RouteOrderDetailActivity.this, entity);
                    }
                });

                tvHopeTime.setText(entity.getUnloadingTime());
                tvReceiveTime.setText(entity.getReceiveTime());
                tvPickTime.setText(entity.getRealLoadTime());
                tvArriveTime.setText(entity.getRealUnloadTime());
                tvFinishTime.setText(entity.getRealSignTime());
                break;
            // Status "24" has the unpaid look of "21", but uses the deposit_have_back note.
            case "24":
                ivStatus.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.not_pay).into(ivStatus);
                tvIncomeTitle.setVisibility(View.VISIBLE);
                tvMoneyNote.setVisibility(View.GONE);
                tvMoneyStatus.setVisibility(View.VISIBLE);
                tvMoneyStatus.setTextColor(getResources().getColor(R.color.color_FA8764));
                tvMoneyStatus.setText(getString(R.string.appeal_not_pay));
                layoutTime.setVisibility(View.VISIBLE);
                layoutTime2.setVisibility(View.VISIBLE);
                tvIncomeNote.setText(getString(R.string.this_order_income));
                tvStatus.setText(getString(R.string.order_have_finish));
                tvNote.setText(getString(R.string.thanks_support));
                tvNote2.setText(getString(R.string.deposit_have_back));

                ivStatusOne.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.have_finish).into(ivStatusOne);
                btnNext.setText(getString(R.string.car_track));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LookTrackActivity.start(RouteOrderDetailActivity.this, entity);
                    }
                });

                tvHopeTime.setText(entity.getUnloadingTime());
                tvReceiveTime.setText(entity.getReceiveTime());
                tvPickTime.setText(entity.getRealLoadTime());
                tvArriveTime.setText(entity.getRealUnloadTime());
                tvFinishTime.setText(entity.getRealSignTime());
                break;
            // Status "25" is like "19", and also shows tvMoneyNote with the actual quantity.
            case "25":
                ivStatus.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.have_send).into(ivStatus);
                tvIncomeTitle.setVisibility(View.VISIBLE);
                tvMoneyNote.setVisibility(View.VISIBLE);
                // Types "2", "3" and "4" each wrap getRealWeight() in the ton, cube or kilo
                // string. Type "1" has no case, so tvMoneyNote is made visible with whatever text
                // it held before.
                switch (entity.getUseCarType()) {
                    case "2":
                        tvMoneyNote.setText(getString(R.string.actual_arrive_n_amount, getString(R.string.n_t, CommonUtils.formatWeight(entity.getRealWeight()))));
                        break;
                    case "3":
                        tvMoneyNote.setText(getString(R.string.actual_arrive_n_amount, getString(R.string.n_cute, CommonUtils.formatWeight(entity.getRealWeight()))));
                        break;
                    case "4":
                        tvMoneyNote.setText(getString(R.string.actual_arrive_n_amount, getString(R.string.n_kg, CommonUtils.formatWeight(entity.getRealWeight()))));
                        break;
                }
                tvMoneyStatus.setVisibility(View.VISIBLE);
                tvMoneyStatus.setTextColor(getResources().getColor(R.color.color_00B267));
                tvMoneyStatus.setText(getString(R.string.income_have_get));
                layoutTime.setVisibility(View.VISIBLE);
                layoutTime2.setVisibility(View.VISIBLE);
                tvIncomeNote.setText(getString(R.string.this_order_income));
                tvStatus.setText(getString(R.string.order_have_finish));
                tvNote.setText(getString(R.string.thanks_support));
                tvNote2.setText(getString(R.string.deposit_have_back));

                ivStatusOne.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.have_finish).into(ivStatusOne);
                btnNext.setText(getString(R.string.car_track));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LookTrackActivity.start(RouteOrderDetailActivity.this, entity);
                    }
                });

                tvHopeTime.setText(entity.getUnloadingTime());
                tvReceiveTime.setText(entity.getReceiveTime());
                tvPickTime.setText(entity.getRealLoadTime());
                tvArriveTime.setText(entity.getRealUnloadTime());
                tvFinishTime.setText(entity.getRealSignTime());
                break;
            // Status "26" is like "25", with the appeal_arrive_deposite note.
            case "26":
                ivStatus.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.have_send).into(ivStatus);
                tvIncomeTitle.setVisibility(View.VISIBLE);
                tvMoneyNote.setVisibility(View.VISIBLE);
                switch (entity.getUseCarType()) {
                    case "2":
                        tvMoneyNote.setText(getString(R.string.actual_arrive_n_amount, getString(R.string.n_t, CommonUtils.formatWeight(entity.getRealWeight()))));
                        break;
                    case "3":
                        tvMoneyNote.setText(getString(R.string.actual_arrive_n_amount, getString(R.string.n_cute, CommonUtils.formatWeight(entity.getRealWeight()))));
                        break;
                    case "4":
                        tvMoneyNote.setText(getString(R.string.actual_arrive_n_amount, getString(R.string.n_kg, CommonUtils.formatWeight(entity.getRealWeight()))));
                        break;
                }
                tvMoneyStatus.setVisibility(View.VISIBLE);
                tvMoneyStatus.setTextColor(getResources().getColor(R.color.color_00B267));
                tvMoneyStatus.setText(getString(R.string.income_have_get));
                layoutTime.setVisibility(View.VISIBLE);
                layoutTime2.setVisibility(View.VISIBLE);
                tvIncomeNote.setText(getString(R.string.this_order_income));
                tvStatus.setText(getString(R.string.order_have_finish));
                tvNote.setText(getString(R.string.thanks_support));
                tvNote2.setText(getString(R.string.appeal_arrive_deposite));

                ivStatusOne.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.have_finish).into(ivStatusOne);
                btnNext.setText(getString(R.string.car_track));
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LookTrackActivity.start(RouteOrderDetailActivity.this, entity);
                    }
                });

                tvHopeTime.setText(entity.getUnloadingTime());
                tvReceiveTime.setText(entity.getReceiveTime());
                tvPickTime.setText(entity.getRealLoadTime());
                tvArriveTime.setText(entity.getRealUnloadTime());
                tvFinishTime.setText(entity.getRealSignTime());
                break;
        }
    }

    /**
     * Opens the screen with only an id; the order is first drawn when the load started in onResume
     * returns.
     */
    public static void startById(Context context, String orderId) {
        Intent intent = new Intent(context, RouteOrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with a parcelled order. It is not drawn from the parcel: onResume still
     * loads the order by the parcel's id.
     */
    public static void startByEntity(Context context, RouteOrderEntity orderEntity) {
        Intent intent = new Intent(context, RouteOrderDetailActivity.class);
        intent.putExtra("order_detail", orderEntity);
        context.startActivity(intent);
    }

    /**
     * Only the back icon is wired here. btnNext's listener is set again on each status change in
     * updateStatusView.
     */
    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                goBack();
                break;
        }
    }

    /**
     * Reloads when an event's first string is "57" or "66" and its second string equals the order
     * id on screen. Events for other ids, and events arriving while paused, are ignored; onResume
     * reloads anyway, so a paused screen still catches up.
     */
    @Subscribe
    public void onEvent(TwoStrings twoStrings) {
        switch (twoStrings.getFirst()) {
            case "57":
            case "66":
                if (isResumed) {
                    if (orderEntity != null) {
                        // With an entity, its id is compared. Otherwise, the id from the intent is
                        // compared.
                        if (twoStrings.getSecond().equals(orderEntity.getId())) {
                            loadOrderDetail(orderEntity.getId());
                        }
                    } else {
                        if (twoStrings.getSecond().equals(orderId)) {
                            loadOrderDetail(orderId);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared here so onEvent stops starting loads while the screen is not in the foreground.
        isResumed = false;
    }

    /**
     * Closes the screen, and first opens RouteActivity when the stored return_type flag asks for
     * it. For example, with return_type 10 and an entity on screen,
     * RouteActivity.launchWithRouteId is called with the entity's route id and 9, and then finish
     * runs. Any other value, or no entity, just finishes.
     */
    private void goBack() {
        // A missing key yields the default 0. The cast expects the stored value to be an Integer.
        Integer type = (Integer) SPUtils.get(this, "return_type", 0);
        // The flag is removed before it is tested, so it affects a single exit only.
        SPUtils.remove(this, "return_type");
        if (type == 10) {
            if (orderEntity != null) {
                RouteActivity.launchWithRouteId(this, orderEntity.getRouteId(), 9);
            }
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through goBack instead of super. Both back paths therefore
        // honour return_type, and goBack's finish closes the screen.
        goBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // return_type is also cleared here, so it does not remain stored when the screen closes
        // without going through goBack.
        SPUtils.remove(this, "return_type");
        // Disposes the detail request, the ticker and the remaining-time request, so none of them
        // can write into views after the activity is destroyed.
        if (orderDisposable != null) {
            orderDisposable.dispose();
        }
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        if (cancelDisposable != null) {
            cancelDisposable.dispose();
        }
    }
}
