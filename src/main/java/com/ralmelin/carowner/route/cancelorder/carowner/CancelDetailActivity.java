/*
 * Shows the cancellation details of the order passed in the intent. `bindOrder` fills in the
 * reason, times and up to three images, then picks the apply and description texts by status. Only
 * status "10" calls `loadCountdown`, which fetches the remaining time and ticks it down once a
 * second. When the time reaches zero, the status is switched to "13" and `bindOrder` runs again.
 * `onDestroy` disposes both the request and the countdown, which are held in separate fields.
 */
package com.ralmelin.carowner.route.cancelorder.carowner;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.https.api.RouteApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.response.RouteOrderEntity;
import com.ralmelin.carowner.module.ImageActivity;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class CancelDetailActivity extends AppCompatActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_cancel_describe)
    TextView tvCancelDescribe;
    @BindView(R.id.tv_manager_time)
    TextView tvManagerTime;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.layout_certifing)
    LinearLayout layoutCertifing;
    @BindView(R.id.cancel_reason)
    TextView cancelReason;
    @BindView(R.id.cancel_reason_layout)
    FrameLayout cancelReasonLayout;
    @BindView(R.id.tv_upload_img)
    TextView tvUploadImg;
    @BindView(R.id.cancel_img)
    ImageView cancelImg;
    @BindView(R.id.cancel_img2)
    ImageView cancelImg2;
    @BindView(R.id.cancel_img3)
    ImageView cancelImg3;
    @BindView(R.id.layout_img)
    LinearLayout layoutImg;
    @BindView(R.id.tv_apply_cancel)
    TextView tvApplyCancel;
    /**
     * Read from the intent in `onCreate`. The countdown changes its status to "13" in place before
     * rebinding.
     */
    private RouteOrderEntity orderEntity;
    /**
     * Set only while a countdown is running, and reset to null once it is disposed at zero or in
     * `onDestroy`.
     */
    private Disposable countdownSubscription;
    private Disposable requestSubscription;
    private SimpleDateFormat timeFormat;
    /**
     * Milliseconds left, as parsed from the server. Each tick lowers it by 1000.
     */
    private Long remainingMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_cancel_detail);
        ButterKnife.bind(this);
        titleContext.setText(getString(R.string.cancel_detail));
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The key must match the one used in `start`. Without an order, nothing but the title is
        // filled in.
        orderEntity = getIntent().getParcelableExtra("order_detail");
        if (orderEntity != null) {
            bindOrder(orderEntity);
        }
    }

    /**
     * Fetches the remaining time for the order and, on code "0000" with data present, starts the
     * per-second countdown. Any other code shows the server message. The countdown text replaces
     * the update time that `bindOrder` placed in the same view.
     */
    private void loadCountdown(String orderId) {
        requestSubscription = RxService.createApi(RouteApi.class)
                .getLostTimeById(orderId)
                .compose(RxHelper.<String>handleResult2())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> result) throws Exception {
                        if ("0000".equals(result.code)) {
                            final SimpleDateFormat formatter = new SimpleDateFormat("mm:ss", Locale.CHINA);
                            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                            // Empty data starts no countdown, so the update time stays shown.
                            if (TextUtils.isEmpty(result.data)) {
                                return;
                            }
                            // A non-numeric value makes `Long.valueOf` throw. RxJava then routes
                            // that to the error consumer below, so no countdown starts.
                            remainingMillis = Long.valueOf(result.data);
                            // Up to 3600 ticks are emitted, the first with no delay and then one
                            // per second, so the countdown runs for at most an hour of ticks.
                            countdownSubscription = Flowable.intervalRange(0, 3600, 0, 1, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnNext(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) throws Exception {
                                            // The first tick subtracts right away. For example,
                                            // data "65000" becomes 64000, which the UTC "mm:ss"
                                            // formatter shows as "01:04". Values of an hour or
                                            // more wrap, because only minutes and seconds are
                                            // shown.
                                            remainingMillis = remainingMillis - 1000;
                                            tvManagerTime.setText(getString(R.string.residue_n_time_cancel, formatter.format(remainingMillis)));
                                            // At zero or below, the countdown is disposed and the
                                            // order is rebound as status "13". Rebinding
                                            // overwrites the time view with the update time, and
                                            // status "13" does not start a new countdown.
                                            if (remainingMillis <= 0) {
                                                if (countdownSubscription != null) {
                                                    countdownSubscription.dispose();
                                                    countdownSubscription = null;
                                                }
                                                orderEntity.setStatus("13");
                                                bindOrder(orderEntity);
                                            }
                                        }
                                    }).doOnComplete(new Action() {
                                @Override
                                public void run() throws Exception {

                                }
                            }).subscribe();
                        } else {
                            ToastUtil.showShortCenter(CancelDetailActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure no countdown starts, and the update time set in bindOrder
                        // stays on screen.
                    }
                });
    }

    /**
     * Called from `onCreate` and again when the countdown ends, so every view it touches is set
     * again on each call.
     */
    private void bindOrder(RouteOrderEntity orderEntity) {
        cancelReason.setText(orderEntity.getCancelText());
        tvCreateTime.setText(orderEntity.getCancelTime());
        tvManagerTime.setText(orderEntity.getUpdateTime());
        if (!TextUtils.isEmpty(orderEntity.getCancelImg())) {
            // The image field holds comma-separated URLs. For example, "a.jpg,b.jpg" gives two
            // entries and takes case 2.
            final String[] imgUrls = orderEntity.getCancelImg().split(",");
            // A split that gives 0 entries, such as ",", or more than 3 entries matches no case.
            // The image views then keep whatever the layout set.
            switch (imgUrls.length) {
                case 1:
                    Glide.with(CancelDetailActivity.this)
                            .load(imgUrls[0])
                            .into(cancelImg);
                    cancelImg2.setVisibility(View.GONE);
                    cancelImg3.setVisibility(View.GONE);
                    cancelImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageActivity.start(CancelDetailActivity.this, imgUrls[0]);
                        }
                    });
                    break;
                case 2:
                    Glide.with(CancelDetailActivity.this)
                            .load(imgUrls[0])
                            .into(cancelImg);
                    cancelImg2.setVisibility(View.VISIBLE);
                    cancelImg3.setVisibility(View.GONE);
                    Glide.with(CancelDetailActivity.this)
                            .load(imgUrls[1])
                            .into(cancelImg2);
                    cancelImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageActivity.start(CancelDetailActivity.this, imgUrls[0]);
                        }
                    });
                    cancelImg2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageActivity.start(CancelDetailActivity.this, imgUrls[1]);
                        }
                    });
                    break;
                case 3:
                    Glide.with(CancelDetailActivity.this)
                            .load(imgUrls[0])
                            .into(cancelImg);
                    Glide.with(CancelDetailActivity.this)
                            .load(imgUrls[1])
                            .into(cancelImg2);
                    Glide.with(CancelDetailActivity.this)
                            .load(imgUrls[2])
                            .into(cancelImg3);
                    cancelImg2.setVisibility(View.VISIBLE);
                    cancelImg3.setVisibility(View.VISIBLE);
                    cancelImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageActivity.start(CancelDetailActivity.this, imgUrls[0]);
                        }
                    });
                    cancelImg2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageActivity.start(CancelDetailActivity.this, imgUrls[1]);
                        }
                    });
                    cancelImg3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageActivity.start(CancelDetailActivity.this, imgUrls[2]);
                        }
                    });
                    break;
            }
        } else {
            // With no image text, both the header and the image row are hidden.
            tvUploadImg.setVisibility(View.GONE);
            layoutImg.setVisibility(View.GONE);
        }
        // A null status makes this `switch` throw a `NullPointerException`. Statuses not listed
        // leave the apply and description texts unchanged.
        switch (orderEntity.getStatus()) {
            case "10":
                tvApplyCancel.setText(getString(R.string.driver_send_cancel_apply));
                timeFormat = new SimpleDateFormat("mm:ss", Locale.CHINA);
                tvCancelDescribe.setText(getString(R.string.waiting_goods_confirm));
                loadCountdown(orderEntity.getId());
                break;
            case "11":
                tvApplyCancel.setText(getString(R.string.driver_send_cancel_apply));
                tvCancelDescribe.setText(getString(R.string.goods_agree_cancel));
                break;
            case "12":
                tvApplyCancel.setText(getString(R.string.driver_send_cancel_apply));
                SpannableStringBuilder sBuilder0 = new SpannableStringBuilder();
                String formatMoney0 = CommonUtils.formatMoney(orderEntity.getDepositAmount());
                sBuilder0.append(getString(R.string.goods_dont_agree_cancel, formatMoney0));
                // The red span starts at index 10, so the formatted amount must begin at that
                // index in the string resource. If the text is shorter than 10 plus the amount's
                // length, `setSpan` throws.
                sBuilder0.setSpan(new ForegroundColorSpan(Color.parseColor("#fe3824")), 10, 10 + formatMoney0.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCancelDescribe.setText(sBuilder0);
                break;
            case "13":
                tvApplyCancel.setText(getString(R.string.driver_send_cancel_apply));
                tvCancelDescribe.setText(getString(R.string.one_hour_auto_cancel));
                break;
            case "15":
                tvApplyCancel.setText(getString(R.string.goods_send_cancel_apply));
                tvCancelDescribe.setText(getString(R.string.driver_agree_cancel));
                break;
            case "16":
                tvApplyCancel.setText(getString(R.string.goods_send_cancel_apply));
                SpannableStringBuilder sBuilder = new SpannableStringBuilder();
                String formatMoney = CommonUtils.formatMoney(orderEntity.getDepositAmount());
                sBuilder.append(getString(R.string.driver_dont_agree_cancel, formatMoney));
                // Same fixed offset of 10 as in status "12", here applied to the driver text
                // resource.
                sBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#fe3824")), 10, 10 + formatMoney.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCancelDescribe.setText(sBuilder);
                break;
            case "17":
                tvApplyCancel.setText(getString(R.string.goods_send_cancel_apply));
                tvCancelDescribe.setText(getString(R.string.one_hour_auto_cancel2));
                break;
        }
    }

    /**
     * Opens this screen for an order, which is passed under the same key that `onCreate` reads.
     */
    public static void start(Context context, RouteOrderEntity orderEntity) {
        Intent it = new Intent(context, CancelDetailActivity.class);
        it.putExtra("order_detail", orderEntity);
        context.startActivity(it);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The request and the countdown are disposed separately, because the countdown is started
        // from the request's result and outlives it.
        if (requestSubscription != null) {
            requestSubscription.dispose();
        }
        if (countdownSubscription != null) {
            countdownSubscription.dispose();
            countdownSubscription = null;
        }
    }
}
