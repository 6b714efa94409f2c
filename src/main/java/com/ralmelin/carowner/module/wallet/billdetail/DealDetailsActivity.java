/*
 * Shows one wallet transaction. It takes either a BillEntity passed in the intent or a schedule
 * id, which is used to fetch the bill first. showBill picks labels and field meanings by trade
 * type, and for some types it starts a second request that fills the last detail row. Each request
 * stores its subscription in the one shared disposable field, which onDestroy disposes. Type 20
 * bills link on to DealListActivity to list the orders behind a withdrawal.
 */
package com.ralmelin.carowner.module.wallet.billdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.entity.BillEntity;
import com.ralmelin.carowner.https.api.RouteApi;
import com.ralmelin.carowner.https.api.WalletApi;
import com.ralmelin.carowner.https.htttpUtils.ApiException;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.response.OrderNoResult;
import com.ralmelin.carowner.https.model.response.RouteOrderEntity;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class DealDetailsActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.bill_type)
    TextView billType;
    @BindView(R.id.dealdetails_money_tv)
    TextView dealdetailsMoneyTv;
    @BindView(R.id.dealdetails_time_tv)
    TextView dealdetailsTimeTv;
    @BindView(R.id.dealdetails_orderno_tv)
    TextView dealdetailsOrdernoTv;
    @BindView(R.id.dealdetails_surplusmoney_tv)
    TextView dealdetailsSurplusmoneyTv;
    @BindView(R.id.recharge_money_note)
    TextView rechargeMoneyNote;
    @BindView(R.id.dealdetails_rl)
    RelativeLayout dealdetailsRl;
    @BindView(R.id.trade_type)
    TextView tradeType;
    @BindView(R.id.layout_order_no)
    RelativeLayout layoutOrderNo;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.rl_details)
    RelativeLayout rlDetails;
    @BindView(R.id.trade_note)
    TextView tradeNote;
    @BindView(R.id.tv_note)
    TextView tvNote;
    /**
     * Set only when the bill arrives through the intent; a bill fetched by schedule id is passed
     * straight to showBill and never stored here.
     */
    private BillEntity billEntity;
    private String scheduleId;

    /**
     * Holds only the most recently started request; each load method overwrites it, so onDestroy
     * disposes just that one.
     */
    private Disposable disposable;

    /**
     * Entry point when the caller already has the bill, so no network call is needed to show the
     * first rows.
     */
    public static void startWithBill(Context context, BillEntity billEntity) {
        Intent intent = new Intent(context, DealDetailsActivity.class);
        intent.putExtra("bill_entity", billEntity);
        context.startActivity(intent);
    }

    /**
     * Entry point when only an id is known; checkUpdate sees no "bill_entity" extra and fetches
     * the bill with this id.
     */
    public static void startWithScheduleId(Context context, String scheduleId) {
        Intent intent = new Intent(context, DealDetailsActivity.class);
        intent.putExtra("schedule_id", scheduleId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_details);
        ButterKnife.bind(this);

        // Must run after ButterKnife.bind, because showBill writes straight into the bound views.
        checkUpdate();
    }

    private void checkUpdate() {

        billEntity = getIntent().getParcelableExtra("bill_entity");

        // The parcelable extra wins: the schedule id is read only when no bill was passed, so the
        // two start methods never conflict.
        if (billEntity == null){
            scheduleId = getIntent().getStringExtra("schedule_id");
            loadBillBySchedule(scheduleId);
        }else {
            showBill(billEntity);

        }
    }

    /**
     * The id is sent to getTradeDetailByTradeNo, and handleResult unwraps the response into a bare
     * BillEntity. On success, showBill may start a second request, which replaces this
     * subscription in disposable.
     */
    private void loadBillBySchedule(String scheduleId) {
        disposable = RxService.createApi(WalletApi.class)
                .getTradeDetailByTradeNo(scheduleId)
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<BillEntity>() {
                    @Override
                    public void accept(BillEntity billEntity) throws Exception {

                        showBill(billEntity);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Only ApiException messages reach the user; any other failure, such as a
                        // network error, leaves the screen with its layout defaults.
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(DealDetailsActivity.this, ((ApiException) throwable).getMessage());
                        }


                    }
                });
    }

    /**
     * Fills the shared layout according to tradeType. The same views change meaning by case:
     * dealdetailsOrdernoTv and dealdetailsSurplusmoneyTv hold different values per type, and their
     * labels are changed to match.
     */
    private void showBill(final BillEntity billEntity) {


        switch (billEntity.getTradeType()) {
            case 4://订单运费
                titleContext.setText(getString(R.string.transport_fee_detail));
                rechargeMoneyNote.setText(getString(R.string.transport_fee_amount));
                // The amount is turned into a string by concatenation before formatting, so a
                // numeric amount of 12.5 reaches formatMoney as "12.5".
                dealdetailsMoneyTv.setText(CommonUtils.formatMoney(billEntity.getAmount() + ""));
                billType.setText(getString(R.string.order_fee_calculate));
                dealdetailsTimeTv.setText(billEntity.getCreateTime());
                dealdetailsOrdernoTv.setText(billEntity.getTradeNo());

                // For type 4 the last row (dealdetailsSurplusmoneyTv) stays empty until
                // loadOrderNo returns the order number for this trade number.
                loadOrderNo(billEntity.getTradeNo());
                break;

            // Types 10 and 11 share one layout. The second row shows the trade model instead of
            // the trade number, and the trade number moves to the last row, so no follow-up
            // request is made.
            case 10:    // 充值金额;
            case 11:
                titleContext.setText(getString(R.string.recharge_detail));
                billType.setText(getString(R.string.account_recharge));
                rechargeMoneyNote.setText(getString(R.string.recharge_amount2));
                dealdetailsMoneyTv.setText(CommonUtils.formatMoney(billEntity.getAmount() + ""));
                dealdetailsTimeTv.setText(billEntity.getCreateTime());
                tradeNote.setText(getString(R.string.trad_type));
                dealdetailsOrdernoTv.setText(billEntity.getTradeModel());
                tradeType.setText(getString(R.string.trad_no2));
                dealdetailsSurplusmoneyTv.setText(billEntity.getTradeNo());
                break;

            // Types 13, 14, 15, 16 and 18 follow one pattern: the last row is labelled as a
            // use-car number and is filled later by loadRouteOrder, which is passed both the trade
            // number and the type.
            case 13:
                titleContext.setText(getString(R.string.deposit_freeze_detail));
                rechargeMoneyNote.setText(getString(R.string.deposit_freeze_amount));
                dealdetailsMoneyTv.setText(CommonUtils.formatMoney(billEntity.getAmount() + ""));
                billType.setText(getString(R.string.deposit_freeze));
                tradeType.setText(getString(R.string.use_car_no2));
                dealdetailsTimeTv.setText(billEntity.getCreateTime());
                dealdetailsOrdernoTv.setText(billEntity.getTradeNo());
                loadRouteOrder(billEntity.getTradeNo(), billEntity.getTradeType());
                break;
            case 14:
                titleContext.setText(getString(R.string.deposit_freeze_minue_detail));
                rechargeMoneyNote.setText(getString(R.string.deposit_freeze_minute_amount));
                dealdetailsMoneyTv.setText(CommonUtils.formatMoney(billEntity.getAmount() + ""));
                billType.setText(getString(R.string.deposit_freeze_minue));
                tradeType.setText(getString(R.string.use_car_no2));
                dealdetailsTimeTv.setText(billEntity.getCreateTime());
                dealdetailsOrdernoTv.setText(billEntity.getTradeNo());
                // Only type 14 fills the note row, and it sets the text colour to color_FE3824,
                // which this code applies to no other case.
                tvNote.setText(getString(R.string.deposit_error));
                tvNote.setTextColor(getResources().getColor(R.color.color_FE3824));
                loadRouteOrder(billEntity.getTradeNo(), billEntity.getTradeType());
                break;
            case 15:
                titleContext.setText(getString(R.string.deposit_freeze_back_detail));
                rechargeMoneyNote.setText(getString(R.string.deposit_freeze_back_amount));
                dealdetailsMoneyTv.setText(CommonUtils.formatMoney(billEntity.getAmount() + ""));
                billType.setText(getString(R.string.deposit_freeze_back));
                tradeType.setText(getString(R.string.use_car_no2));
                dealdetailsTimeTv.setText(billEntity.getCreateTime());
                dealdetailsOrdernoTv.setText(billEntity.getTradeNo());
                loadRouteOrder(billEntity.getTradeNo(), billEntity.getTradeType());
                break;
            case 16:
                titleContext.setText(getString(R.string.use_car_fee_detail));
                rechargeMoneyNote.setText(getString(R.string.use_car_transport_fee_amount));
                dealdetailsMoneyTv.setText(CommonUtils.formatMoney(billEntity.getAmount() + ""));
                billType.setText(getString(R.string.use_car_fee_calculate));
                tradeType.setText(getString(R.string.use_car_no2));
                dealdetailsTimeTv.setText(billEntity.getCreateTime());
                dealdetailsOrdernoTv.setText(billEntity.getTradeNo());
                loadRouteOrder(billEntity.getTradeNo(), billEntity.getTradeType());
                break;
            case 18:// 抵扣收入;
                titleContext.setText(getString(R.string.dedit_income_detail));
                rechargeMoneyNote.setText(getString(R.string.income_amount));
                dealdetailsMoneyTv.setText(CommonUtils.formatMoney(billEntity.getAmount() + ""));
                billType.setText(getString(R.string.dedit_income));
                tradeType.setText(getString(R.string.use_car_no2));
                dealdetailsTimeTv.setText(billEntity.getCreateTime());
                dealdetailsOrdernoTv.setText(billEntity.getTradeNo());
                loadRouteOrder(billEntity.getTradeNo(), billEntity.getTradeType());
                break;
            // For type 20 the order-number row is hidden, and a details row shows the order count
            // from getOrderCount() in the contains_n_order string.
            case 20:
                titleContext.setText(getString(R.string.order_carry_detail));
                billType.setText(getString(R.string.order_income_carry));
                rechargeMoneyNote.setText(getString(R.string.cash_amount));
                dealdetailsMoneyTv.setText(CommonUtils.formatMoney(billEntity.getAmount() + ""));
                dealdetailsTimeTv.setText(billEntity.getCreateTime());
                tradeNote.setText(getString(R.string.trad_no2));
                dealdetailsOrdernoTv.setText(billEntity.getTradeNo());

                layoutOrderNo.setVisibility(View.GONE);
                rlDetails.setVisibility(View.VISIBLE);
                orderNo.setText(getString(R.string.contains_n_order,billEntity.getOrderCount()));
                // The listener reads billEntity, the final parameter, so it opens DealListActivity
                // with this bill's trade number, not the billEntity field, which may be null.
                rlDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DealListActivity.start(DealDetailsActivity.this,billEntity.getTradeNo());
                    }
                });
                break;
            // Any other trade type leaves every view as the layout defines it, and the title is
            // not set either.
            default:

        }

    }

    /**
     * The fixed "1" is sent as the second argument of getOrderByTradeNo for every call; the result
     * fills the last detail row through handleOrderNo.
     */
    private void loadOrderNo(final String tradeNo) {

        disposable = RxService.createApi(WalletApi.class).getOrderByTradeNo(tradeNo, "1")
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<OrderNoResult>() {
                    @Override
                    public void accept(OrderNoResult orderNoResult) throws Exception {
                        handleOrderNo(orderNoResult);

                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(DealDetailsActivity.this, ((ApiException) throwable).getMessage());
                        }
                    }
                });
    }

    private void handleOrderNo(OrderNoResult orderNoResult) throws Exception {
        dealdetailsSurplusmoneyTv.setText(orderNoResult.getOrderNo());
    }


    /**
     * Unlike the other loads, this one uses handleResult2, which passes the whole BaseResult on,
     * so handleRouteOrder checks the response code itself.
     */
    private void loadRouteOrder(String tradeNo, int tradeType) {

        disposable = RxService.createApi(RouteApi.class)
                .getUseCarByTradeNo(tradeNo, tradeType)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<RouteOrderEntity>>() {
                    @Override
                    public void accept(BaseResult<RouteOrderEntity> routeOrderEntityBaseResult) throws Exception {

                        handleRouteOrder(routeOrderEntityBaseResult);


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(DealDetailsActivity.this, ((ApiException) throwable).getMessage());
                        }
                    }
                });

    }

    /**
     * "0000" is the only code treated as success; any other code shows the server's msg as a
     * toast, and the use-car row stays empty.
     */
    private void handleRouteOrder(BaseResult<RouteOrderEntity> routeOrderEntityBaseResult) throws Exception {

        if ("0000".equals(routeOrderEntityBaseResult.code)) {

            RouteOrderEntity routeOrderEntity = routeOrderEntityBaseResult.data;
            dealdetailsSurplusmoneyTv.setText(routeOrderEntity.getUseCarNo());
        } else {
            ToastUtil.showShortCenter(DealDetailsActivity.this, routeOrderEntityBaseResult.msg);
        }
    }


    /**
     * Bound by the generated binding, whose debouncing listener on title_back forwards here.
     */
    @OnClick({R.id.title_back})
    public void onAction(View v) {
        switch (v.getId()) {
            case R.id.title_back:     //返回

                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The field is null when no request was started, for example for a type 10 bill passed in
        // the intent. Disposing stops late callbacks from writing to views of a destroyed
        // activity.
        if (disposable != null){
            disposable.dispose();
        }
    }
}
