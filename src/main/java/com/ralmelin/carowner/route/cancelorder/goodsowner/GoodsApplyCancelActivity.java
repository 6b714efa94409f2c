/*
 * Shows a goods owner's request to cancel a route order, with a time limit, and lets the user
 * agree or disagree with it. initData reads either an order entity or a bare id from the launching
 * intent and starts two requests at once. loadOrderDetail fetches the order and passes it to
 * fillOrderView, which fills the screen. loadCancelTime fetches the remaining time and runs a
 * one-second countdown. onClick records the choice in agreeType, and submitCancel sends it once an
 * order is held. A successful submit, an expired countdown or an order already in status "17"
 * opens the order detail screen and closes this one.
 */
package com.ralmelin.carowner.route.cancelorder.goodsowner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.https.api.RouteApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.response.RouteOrderEntity;
import com.ralmelin.carowner.module.ImageActivity;
import com.ralmelin.carowner.route.ordermanager.RouteOrderDetailActivity;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.PhoneUtil;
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

/**
 * 货主申请取消
 */
public class GoodsApplyCancelActivity extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.money_note)
    TextView moneyNote;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rb_dont_agree)
    ImageView rbDontAgree;
    @BindView(R.id.layout_dont_agree)
    ConstraintLayout layoutDontAgree;
    @BindView(R.id.rb_agree)
    ImageView rbAgree;
    @BindView(R.id.layout_agree)
    ConstraintLayout layoutAgree;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.cancel_reason)
    TextView cancelReason;
    @BindView(R.id.cancel_reason_layout)
    FrameLayout cancelReasonLayout;
    @BindView(R.id.tv_upload_img)
    TextView tvUploadImg;
    @BindView(R.id.cancel_img)
    ImageView cancelImg;
    @BindView(R.id.cancel_img_two)
    ImageView cancelImgTwo;
    @BindView(R.id.cancel_img_three)
    ImageView cancelImgThree;
    @BindView(R.id.layout_img)
    LinearLayout layoutImg;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_goods_type)
    TextView tvGoodsType;
    @BindView(R.id.tv_goods_amount)
    TextView tvGoodsAmount;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_hope_arrive_time)
    TextView tvHopeArriveTime;
    @BindView(R.id.tv_order_income)
    TextView tvOrderIncome;
    @BindView(R.id.call_consigner)
    ImageView callConsigner;
    @BindView(R.id.tv_consigner_name)
    TextView tvConsignerName;
    @BindView(R.id.layout_send_goods)
    LinearLayout layoutSendGoods;
    @BindView(R.id.delivery_address)
    TextView deliveryAddress;
    @BindView(R.id.call_consignee)
    ImageView callConsignee;
    @BindView(R.id.tv_consignee_name)
    TextView tvConsigneeName;
    @BindView(R.id.layout_receive_goods)
    LinearLayout layoutReceiveGoods;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.shipping_address)
    TextView shippingAddress;
    /**
     * Built afresh on each successful cancel-time response. Its UTC zone makes a millisecond count
     * print as an elapsed minutes-and-seconds span rather than a local clock time; for example,
     * 125000 prints as 02:05.
     */
    private SimpleDateFormat timeFormat;

    private Disposable countdownDisposable;
    /**
     * Milliseconds left, parsed from the server's string and lowered by 1000 on each countdown
     * tick. It stays null until a cancel-time response arrives with non-empty data.
     */
    private Long remainTime;

    // 0 until chosen, 1 = disagree, 2 = agree
    private int agreeType;
    /**
     * Starts as the entity passed in the intent, if any, and is replaced by the fetched order in
     * fillOrderView. The bt_next click and submitCancel do nothing while it is null.
     */
    private RouteOrderEntity routeOrder;
    /**
     * Holds the submit request. The detail load is held in detailDisposable.
     */
    private Disposable requestDisposable;
    private Disposable detailDisposable;
    private Disposable cancelTimeDisposable;
    /**
     * Id passed by the id-only start. It is used only when no entity came with the intent.
     */
    private String orderId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_apply_cancel);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * The entity extra wins over the id extra: when both are present, only the entity's id is
     * used. The two requests run independently, so their responses may arrive in either order.
     */
    private void initData() {
        routeOrder = getIntent().getParcelableExtra("order_detail");
        orderId = getIntent().getStringExtra("order_id");
        if (routeOrder != null) {
            loadOrderDetail(routeOrder.getId());
            loadCancelTime(routeOrder.getId());
        } else {
            loadOrderDetail(orderId);
            loadCancelTime(orderId);
        }
    }

    /**
     * Fetches the remaining time as a string of milliseconds and, when it is non-empty, starts the
     * countdown that rewrites tvTime each second. Empty data leaves tvTime untouched and starts no
     * countdown. A response whose code is not "0000" only shows the server message.
     */
    private void loadCancelTime(String orderId) {
        cancelTimeDisposable = RxService.createApi(RouteApi.class)
                .getLostTimeById(orderId)
                .compose(RxHelper.<BaseResult<String>>handleResult2())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> response) throws Exception {
                        if ("0000".equals(response.code)) {
                            timeFormat = new SimpleDateFormat("mm:ss", Locale.CHINA);
                            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                            if (!TextUtils.isEmpty(response.data)) {
                                remainTime = Long.valueOf(response.data);
                                // Emits up to 3600 ticks one second apart, the first with no
                                // delay, so the shown time drops by a second at once. Ticks arrive
                                // on RxJava's computation scheduler, and observeOn moves them to
                                // the main thread so tvTime can be set. Example with 3000 ms: the
                                // ticks give 2000 (00:02), 1000 (00:01), then 0 (00:00), which
                                // ends the countdown and leaves the screen about two seconds after
                                // it starts.
                                countdownDisposable = Flowable.intervalRange(0L, 3600L, 0L, 1L, TimeUnit.SECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(new Consumer<Long>() {
                                            @Override
                                            public void accept(Long aLong) throws Exception {
                                                remainTime = remainTime - 1000;
                                                tvTime.setText(timeFormat.format(remainTime));
                                                // At zero or below, the countdown is disposed and
                                                // nulled so that onDestroy does not dispose it
                                                // again. The held order then gets status "17", the
                                                // value fillOrderView treats as "go to detail", and
                                                // the detail screen opens; with no order held yet it
                                                // opens by id.
                                                if (remainTime <= 0) {
                                                    if (countdownDisposable != null) {
                                                        countdownDisposable.dispose();
                                                        countdownDisposable = null;
                                                    }
                                                    if (routeOrder != null) {
                                                        routeOrder.setStatus("17");
                                                        RouteOrderDetailActivity.startByEntity(GoodsApplyCancelActivity.this, routeOrder);
                                                    } else {
                                                        RouteOrderDetailActivity.startById(GoodsApplyCancelActivity.this, orderId);
                                                    }
                                                    finish();
                                                }
                                            }
                                        })
                                        .doOnComplete(new Action() {
                                            @Override
                                            public void run() throws Exception {
                                            }
                                        })
                                        .subscribe();
                            }
                        } else {
                            ToastUtil.showShortCenter(GoodsApplyCancelActivity.this, response.msg);
                        }
                    }
                });
    }

    /**
     * Fetches the full order by id and hands it to fillOrderView on success. Any other code only
     * shows the server message.
     */
    private void loadOrderDetail(String routeOrder3Id) {
        detailDisposable = RxService.createApi(RouteApi.class)
                .getUseCarById(routeOrder3Id)
                .compose(RxHelper.<BaseResult<RouteOrderEntity>>handleResult2())
                .subscribe(new Consumer<BaseResult<RouteOrderEntity>>() {
                    @Override
                    public void accept(BaseResult<RouteOrderEntity> result) throws Exception {
                        if ("0000".equals(result.code)) {
                            fillOrderView(result.data);
                        } else {
                            ToastUtil.showShortCenter(GoodsApplyCancelActivity.this, result.msg);
                        }
                    }
                });
    }

    /**
     * Stores the order before branching, so bt_next and submitCancel can use it even though the
     * status "17" branch leaves the screen. Status "17" skips filling and opens the detail screen
     * instead, handing it this order.
     */
    private void fillOrderView(RouteOrderEntity order) {
        routeOrder = order;
        switch (order.getStatus()) {
            case "17":
                RouteOrderDetailActivity.startByEntity(this, order);
                finish();
                break;
            default:
                tvTitle.setText(getString(R.string.goods_apply_cancel));
                tvMoney.setText(CommonUtils.formatMoney(order.getDepositAmount()));
                tvOrderNo.setText(order.getUseCarNo());
                tvGoodsType.setText(order.getProductTypeName());
                tvHopeArriveTime.setText(order.getUnloadingTime());
                tvOrderIncome.setText(CommonUtils.formatMoney(order.getFreightAmount()));
                callConsigner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhoneUtil.call(GoodsApplyCancelActivity.this, order.getLoadingPersonMobile());
                    }
                });
                tvConsignerName.setText(order.getLoadingPersonName());
                deliveryAddress.setText(order.getLoadingAddress());
                callConsignee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhoneUtil.call(GoodsApplyCancelActivity.this, order.getUnloadingPersonMobile());
                    }
                });
                tvConsigneeName.setText(order.getUnloadingPersonName());
                shippingAddress.setText(order.getUnloadingAddress());
                cancelReason.setText(order.getCancelText());
                // Only types "1" to "4" set the amount and unit price. Any other value leaves both
                // views as the layout set them.
                switch (order.getUseCarType()) {
                    case "1":
                        tvGoodsAmount.setText(getString(R.string.one_car));
                        tvGoodsPrice.setText(getString(R.string.money_n_car, CommonUtils.formatMoney2(order.getPerCar())));
                        break;
                    case "2":
                        tvGoodsAmount.setText(getString(R.string.n_t, CommonUtils.formatWeight(order.getWeight())));
                        tvGoodsPrice.setText(getString(R.string.money_n_t, CommonUtils.formatMoney2(order.getPerTon())));
                        break;
                    case "3":
                        // Volume is length × width × height divided by 1E6. For example, 200, 100
                        // and 50 give 1,000,000 / 1E6 = 1.0 before formatting.
                        tvGoodsAmount.setText(getString(R.string.n_cute, CommonUtils.formatWeight(order.getLength() * order.getWidth() * order.getHeight() / 1E6)));
                        tvGoodsPrice.setText(getString(R.string.money_n_cute, CommonUtils.formatMoney2(order.getPerCube())));
                        break;
                    case "4":
                        tvGoodsAmount.setText(getString(R.string.n_kg, CommonUtils.formatWeight(order.getWeight())));
                        tvGoodsPrice.setText(getString(R.string.money_n_kg, CommonUtils.formatMoney2(order.getPerKilo())));
                        break;
                }
                // A null or empty service type leaves tvServiceType unchanged. A non-empty value
                // other than "1" to "3" shows the none string.
                if (!TextUtils.isEmpty(order.getServiceType())) {
                    switch (order.getServiceType()) {
                        case "1":
                            tvServiceType.setText(getString(R.string.station_to_door));
                            break;
                        case "2":
                            tvServiceType.setText(getString(R.string.door_to_station));
                            break;
                        case "3":
                            tvServiceType.setText(getString(R.string.door_to_door));
                            break;
                        default:
                            tvServiceType.setText(getString(R.string.none));
                            break;
                    }
                }
                // Image URLs arrive comma-separated, and each shown image opens ImageActivity with
                // its own URL when tapped. String.split drops trailing empty pieces, so "a,"
                // yields one URL. More than three pieces match no case and load nothing, leaving
                // the image views as the layout set them.
                if (!TextUtils.isEmpty(order.getCancelImg())) {
                    String[] ss = order.getCancelImg().split(",");
                    switch (ss.length) {
                        case 1:
                            Glide.with(this).load(ss[0]).into(cancelImg);
                            // Hides the two unused slots so only the first image shows.
                            cancelImgTwo.setVisibility(View.GONE);
                            cancelImgThree.setVisibility(View.GONE);
                            cancelImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ImageActivity.start(GoodsApplyCancelActivity.this, ss[0]);
                                }
                            });
                            break;
                        case 2:
                            Glide.with(this).load(ss[0]).into(cancelImg);
                            cancelImgTwo.setVisibility(View.VISIBLE);
                            cancelImgThree.setVisibility(View.GONE);
                            Glide.with(this).load(ss[1]).into(cancelImgTwo);
                            cancelImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ImageActivity.start(GoodsApplyCancelActivity.this, ss[0]);
                                }
                            });
                            cancelImgTwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ImageActivity.start(GoodsApplyCancelActivity.this, ss[1]);
                                }
                            });
                            break;
                        case 3:
                            Glide.with(this).load(ss[0]).into(cancelImg);
                            Glide.with(this).load(ss[1]).into(cancelImgTwo);
                            Glide.with(this).load(ss[2]).into(cancelImgThree);
                            cancelImgTwo.setVisibility(View.VISIBLE);
                            cancelImgThree.setVisibility(View.VISIBLE);
                            cancelImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ImageActivity.start(GoodsApplyCancelActivity.this, ss[0]);
                                }
                            });
                            cancelImgTwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ImageActivity.start(GoodsApplyCancelActivity.this, ss[1]);
                                }
                            });
                            cancelImgThree.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ImageActivity.start(GoodsApplyCancelActivity.this, ss[2]);
                                }
                            });
                            break;
                    }
                } else {
                    // With no image string, both the label and the image row are hidden.
                    tvUploadImg.setVisibility(View.GONE);
                    layoutImg.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * Receives clicks from the binder's listeners for these four ids. Each choice row repaints
     * both rings with Glide, highlighting the tapped one, and sets agreeType. bt_next asks for a
     * choice while agreeType is still 0.
     */
    @OnClick({R.id.back, R.id.layout_dont_agree, R.id.layout_agree, R.id.bt_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.layout_dont_agree:
                Glide.with(this).load(R.drawable.ring_4fa7ff).into(rbDontAgree);
                Glide.with(this).load(R.drawable.ring_ccc).into(rbAgree);
                agreeType = 1;
                break;
            case R.id.layout_agree:
                agreeType = 2;
                Glide.with(this).load(R.drawable.ring_4fa7ff).into(rbAgree);
                Glide.with(this).load(R.drawable.ring_ccc).into(rbDontAgree);
                break;
            case R.id.bt_next:
                // Before the intent entity or the detail response supplies an order, there is
                // nothing to cancel, so the click does nothing.
                if (routeOrder == null) {
                    return;
                }
                if (agreeType == 0) {
                    ToastUtil.showShortCenter(this, getString(R.string.choose_if_agree));
                    return;
                }
                submitCancel();
                break;
        }
    }

    /**
     * Sends the held order's id together with agreeType. The button stays unclickable from sending
     * until a result or an error arrives, so it cannot fire a second request in the meantime. On
     * success it opens the detail screen with the held order, shows a toast and closes this
     * screen. Other codes show the server message and leave the screen open for another try.
     */
    private void submitCancel() {
        if (routeOrder != null) {
            btNext.setClickable(false);
            requestDisposable = RxService.createApi(RouteApi.class)
                    .cancelConfirm(routeOrder.getId(), agreeType)
                    .compose(RxHelper.<BaseResult>handleResult2())
                    .subscribe(new Consumer<BaseResult>() {
                        @Override
                        public void accept(BaseResult result) throws Exception {
                            btNext.setClickable(true);
                            if ("0000".equals(result.code)) {
                                RouteOrderDetailActivity.startByEntity(GoodsApplyCancelActivity.this, routeOrder);
                                ToastUtil.showShortCenter(GoodsApplyCancelActivity.this, getString(R.string.cancel_success));
                                finish();
                            } else {
                                ToastUtil.showShortCenter(GoodsApplyCancelActivity.this, result.msg);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            btNext.setClickable(true);
                        }
                    });
        }
    }

    /**
     * Opens the screen with a full order entity under "order_detail". initData then uses that
     * entity's id for both requests.
     */
    public static void start(Context context, RouteOrderEntity order) {
        Intent intent = new Intent(context, GoodsApplyCancelActivity.class);
        intent.putExtra("order_detail", order);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with only an order id under "order_id". The order is held only after the
     * detail response arrives.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, GoodsApplyCancelActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    /**
     * Disposes each request and the countdown that is still held, so their callbacks stop once the
     * screen is gone. countdownDisposable is already null if the countdown reached zero.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        if (detailDisposable != null) {
            detailDisposable.dispose();
        }
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        if (cancelTimeDisposable != null) {
            cancelTimeDisposable.dispose();
        }
    }
}
