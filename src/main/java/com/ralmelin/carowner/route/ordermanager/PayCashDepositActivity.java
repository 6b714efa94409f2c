/*
 * Shows the deposit due on a route order, lets the user pay it from the wallet, WeChat or Alipay,
 * and closes when payment or the deadline ends the flow. onCreate reads the order from the intent
 * and starts the route and countdown requests. Each onResume fetches the wallet balance again, and
 * that balance decides whether Next is enabled while the wallet is chosen. Next either opens a
 * password dialog that leads to payDeposit, or passes the amount and order id to a payment helper.
 * The countdown reaching zero, or an EventBus event naming this order while the screen is in
 * front, opens the order detail screen and finishes this one.
 */
package com.ralmelin.carowner.route.ordermanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.event.TwoStrings;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.dialog.ConfirmDialog;
import com.ralmelin.carowner.dialog.PayPasswordDialog;
import com.ralmelin.carowner.https.api.WalletApi;
import com.ralmelin.carowner.https.api.RouteApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.PayDepositParams;
import com.ralmelin.carowner.https.model.response.RouteEntity;
import com.ralmelin.carowner.https.model.response.RouteOrderEntity;
import com.ralmelin.carowner.module.wallet.recharge.RechargeActivity;
import com.ralmelin.carowner.pay.alipay.AliPayHelper;
import com.ralmelin.carowner.pay.wechat.WxPayHelper;
import com.ralmelin.carowner.route.routemanager.RouteDetailActivity;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 支付押金
 */
public class PayCashDepositActivity extends BaseActivity {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.tv_route_detail)
    TextView tvRouteDetail;
    @BindView(R.id.cb_wallet)
    RadioButton cbWallet;
    @BindView(R.id.layout_wallet)
    LinearLayout layoutWallet;
    @BindView(R.id.cb_wechat)
    RadioButton cbWechat;
    @BindView(R.id.layout_wechat)
    LinearLayout layoutWechat;
    @BindView(R.id.cb_ali)
    RadioButton cbAli;
    @BindView(R.id.layout_ali)
    LinearLayout layoutAli;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_wallet_pay)
    TextView tvWalletPay;
    @BindView(R.id.tv_wallet_note)
    TextView tvWalletNote;
    @BindView(R.id.tv_transport_fee)
    TextView tvTransportFee;
    @BindView(R.id.tv_percent)
    TextView tvPercent;

    /**
     * Deposit due, copied from the order in initOrderViews; the balance checks compare
     * walletBalance against it.
     */
    private double depositAmount;
    private RouteOrderEntity order;
    private RouteEntity route;

    private PayPasswordDialog passwordDialog;
    /**
     * Null until the first "0000" balance reply arrives; onClick treats null the same as a balance
     * that is too low.
     */
    private Double walletBalance;
    /**
     * True between onResume and onPause, so onEvent reacts only while this screen is in front,
     * even though the EventBus subscription lasts until onDestroy.
     */
    private boolean resumed;

    /**
     * Milliseconds left on the countdown; set from the server reply, then lowered by 1000 on each
     * timer tick.
     */
    private Long remainingMillis;
    private SimpleDateFormat timeFormat;

    /**
     * Selected payment method as set in onClick: 3 wallet, 1 WeChat, 2 Alipay; it starts at 3, the
     * wallet branch of Next.
     */
    private int payType = 3;

    /**
     * Kept so onDestroy can dispose the countdown request, the route request, the latest other
     * request and the running timer.
     */
    private Disposable countdownRequest;
    private Disposable routeRequest;
    private Disposable requestDisposable;
    private Disposable countdownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_cash_deposit);
        // Registered here and unregistered in onDestroy, so events also arrive while the screen is
        // paused; onEvent checks resumed for that reason.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initTitle();
        initOrderViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Runs on every resume, so coming back from the recharge screen shows the new balance and
        // updates Next.
        checkUpdate();
    }

    private void checkUpdate() {
        String userType = (String) SPUtils.get(this, "user_type", "");
        // A stored user_type of "2" is sent as "3"; any other value, including the empty default,
        // is sent as it is.
        if ("2".equals(userType)) {
            userType = "3";
        }
        requestDisposable = RxService.createApi(WalletApi.class).getUserBalance((String) SPUtils.get(PayCashDepositActivity.this, "user_id", ""), userType).compose(RxHelper.<Double>handleResult2())
                .subscribe(new Consumer<BaseResult<Double>>() {
                    @Override
                    public void accept(BaseResult<Double> doubleBaseResult) throws Exception {
                        // Only a "0000" reply changes anything; other codes leave the earlier
                        // balance and button state as they were.
                        if ("0000".equals(doubleBaseResult.code)) {
                            walletBalance = doubleBaseResult.data;
                            tvWalletPay.setText(getString(R.string.wallet_pay_note, CommonUtils.formatMoney2(walletBalance)));
                            // Example: balance 50.00 against a deposit of 80.00 greys the balance
                            // text, shows the recharge note and disables Next; balance 100.00
                            // hides the note and enables Next. This runs whatever payment method
                            // is selected.
                            if (walletBalance < depositAmount) {
                                tvWalletPay.setTextColor(getResources().getColor(R.color.color_999999));
                                tvWalletNote.setVisibility(View.VISIBLE);
                                tvWalletNote.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens recharge with the current balance passed along.
                                        RechargeActivity.startWithAmount(PayCashDepositActivity.this, walletBalance);
                                    }
                                });
                                btNext.setClickable(false);
                                btNext.setBackgroundResource(R.drawable.btn_next_gray);
                            } else {
                                tvWalletPay.setTextColor(getResources().getColor(R.color.color_333333));
                                tvWalletNote.setVisibility(View.GONE);
                                btNext.setClickable(true);
                                btNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the time left for this order as a millisecond string, then runs a one-second timer
     * that shows it as mm:ss. The timer opens the order detail screen when it reaches zero.
     */
    private void loadCountdown(final String orderId) {
        countdownRequest = RxService.createApi(RouteApi.class).getLostTimeById(orderId)
                .compose(RxHelper.<String>handleResult2())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> stringBaseResult) throws Exception {
                        if ("0000".equals(stringBaseResult.code)) {
                            // Formatting in UTC makes the millisecond count read as a duration and
                            // not as a local clock time; for example, 125000 is shown as "02:05".
                            timeFormat = new SimpleDateFormat("mm:ss", Locale.CHINA);
                            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                            String orderDepositData = stringBaseResult.data;
                            // With empty data no timer starts and tvTime keeps its layout text.
                            if (!TextUtils.isEmpty(orderDepositData)) {
                                remainingMillis = Long.valueOf(orderDepositData);
                                // Emits 3600 ticks: the first at once, then one per second. The
                                // timer therefore runs for at most an hour, and each tick is
                                // handled on the main thread so it can update tvTime.
                                countdownTimer = Flowable.intervalRange(0, 60 * 60, 0, 1, TimeUnit.SECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(new Consumer<Long>() {
                                            @Override
                                            public void accept(Long aLong) throws Exception {
                                                // The value is lowered before it is shown, so the
                                                // first tick already shows one second less. Example:
                                                // "90000" shows "01:29" first and reaches 0 on the
                                                // 90th tick, which shows "00:00" and then leaves the
                                                // screen.
                                                remainingMillis = remainingMillis - 1000;
                                                tvTime.setText(timeFormat.format(remainingMillis));
                                                if (remainingMillis <= 0) {
                                                    // Disposing here stops any further ticks before the
                                                    // screen is left.
                                                    if (countdownTimer != null) {
                                                        countdownTimer.dispose();
                                                        countdownTimer = null;
                                                    }
                                                    RouteOrderDetailActivity.startById(PayCashDepositActivity.this, orderId);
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
                            // A reply code other than "0000" shows the server message and starts
                            // no timer.
                            ToastUtil.showShortCenter(PayCashDepositActivity.this, stringBaseResult.msg);
                        }
                    }
                });
    }

    /**
     * 需要加载线路信息，显示给前台
     */
    private void loadRoute(String routeId) {
        // Stores the route for the route-detail link and shows its car number. On failure route
        // stays null, so tapping the link does nothing.
        routeRequest = RxService.createApi(RouteApi.class).selectCarRouteById(routeId)
                .compose(RxHelper.<RouteEntity>handleResult2())
                .subscribe(new Consumer<BaseResult<RouteEntity>>() {
                    @Override
                    public void accept(BaseResult<RouteEntity> routeDetailBaseResult) throws Exception {
                        if ("0000".equals(routeDetailBaseResult.code)) {
                            route = routeDetailBaseResult.data;
                            tvCarNo.setText(route.getCarNo());
                        } else {
                            ToastUtil.showShortCenter(PayCashDepositActivity.this, routeDetailBaseResult.msg);
                        }
                    }
                });
    }

    private void initTitle() {
        titleContext.setText(getString(R.string.pay_deposit_money));
    }

    private void initOrderViews() {
        // The key matches the one start() writes. When no order was passed, none of the requests
        // or texts below are set up.
        order = getIntent().getParcelableExtra("order_detail");
        if (order != null) {
            depositAmount = order.getDepositAmount();
            tvMoney.setText(CommonUtils.formatMoney2(depositAmount));
            //线路信息
            loadRoute(order.getRouteId());
            tvRouteDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (route != null) {
                        RouteDetailActivity.start(PayCashDepositActivity.this, route);
                    }
                }
            });
            loadCountdown(order.getId());
            tvTransportFee.setText(getString(R.string.bond_note, CommonUtils.formatMoney(order.getFreightAmount())));
            // The rate is scaled to a percentage before formatting; for example, 0.2 is passed as
            // 20.0 and the percent string is added after it.
            tvPercent.setText(CommonUtils.formatPercent(order.getDepositRate() * 100.0) + getString(R.string.percent));
        }
    }

    /**
     * Each radio button and its row behave the same. The other two buttons are unchecked by hand,
     * so only one method stays checked.
     */
    @OnClick({R.id.bt_next, R.id.title_back, R.id.cb_wallet, R.id.layout_wallet, R.id.cb_wechat, R.id.layout_wechat, R.id.cb_ali, R.id.layout_ali})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.cb_wallet:
            case R.id.layout_wallet:
                cbAli.setChecked(false);
                cbWallet.setChecked(true);
                cbWechat.setChecked(false);
                payType = 3;
                // This only disables Next. When the balance is enough, the button keeps whatever
                // state it already has.
                if (walletBalance == null || walletBalance < depositAmount) {
                    btNext.setClickable(false);
                    btNext.setBackgroundResource(R.drawable.btn_next_gray);
                }
                break;
            case R.id.cb_wechat:
            case R.id.layout_wechat:
                cbAli.setChecked(false);
                cbWallet.setChecked(false);
                cbWechat.setChecked(true);
                payType = 1;
                btNext.setClickable(true);
                btNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
                break;
            case R.id.cb_ali:
            case R.id.layout_ali:
                cbAli.setChecked(true);
                cbWallet.setChecked(false);
                cbWechat.setChecked(false);
                payType = 2;
                btNext.setClickable(true);
                btNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
                break;
            case R.id.bt_next:
                if (payType == 3) {
                    // The balance is checked again because Next may still be clickable from an
                    // earlier state.
                    if (walletBalance == null || walletBalance < depositAmount) {
                        ToastUtil.showShortCenter(this, getString(R.string.you_account_no_money));
                        return;
                    }
                    // The dialog receives the displayed amount text, and payDeposit sends that
                    // same text to the server, not depositAmount.
                    passwordDialog = new PayPasswordDialog(PayCashDepositActivity.this, 2, tvMoney.getText().toString());
                    passwordDialog.setListener(new PayPasswordDialog.PasswordListener() {
                        @Override
                        public void onPasswordEntered(String password) {
                            // Starts the payment request and closes the dialog without waiting for
                            // the reply.
                            payDeposit(password);
                            passwordDialog.dismiss();

                        }
                    });
                    passwordDialog.show();
                } else if (payType == 2) {
                    //支付宝
                    if (order != null) {
                        addActivity(this);
                        AliPayHelper aliPayHelper = new AliPayHelper(this);
                        // Both helpers take the shown amount text, the order id and the same fixed
                        // arguments.
                        aliPayHelper.pay(tvMoney.getText().toString(), order.getId(), "1", "cheOrderB", 2);
                    }
                } else if (payType == 1) {
                    //微信
                    if (order != null) {
                        addActivity(this);
                        WxPayHelper wxPayHelper = new WxPayHelper(this);
                        wxPayHelper.pay(tvMoney.getText().toString(), order.getId(), "1", "cheOrderB", 2);
                    }
                }
                break;
        }
    }

    /**
     * Sends amount, password and order id. "0000" closes the dialog and the screen. "0021" offers
     * a recharge. "0022" shows a cancelled-order dialog whose confirm closes the screen. Any other
     * code shows the server message and the screen stays open.
     */
    private void payDeposit(String password) {
        requestDisposable = RxService.createApi(RouteApi.class).payUseCarDeposit(new PayDepositParams(tvMoney.getText().toString(), password, order.getId()))
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        hideKeyboard();
                        if ("0000".equals(baseResult.code)) {
                            ToastUtil.showShortCenter(PayCashDepositActivity.this, getString(R.string.receive_success));
                            if (passwordDialog != null) {
                                passwordDialog.hideKeyboard();
                                passwordDialog.dismiss();
                            }
                            finish();
                        } else if ("0021".equals(baseResult.code)) {
                            // Uses the same no-money message as the local check in onClick; cancel
                            // only closes the dialog.
                            ConfirmDialog confirmDialog = new ConfirmDialog(PayCashDepositActivity.this, getString(R.string.you_account_no_money), getString(R.string.go_recharge), null);
                            confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void confirm() {
                                    RechargeActivity.start(PayCashDepositActivity.this);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                            confirmDialog.show();
                        } else if ("0022".equals(baseResult.code)) {
                            CancelDialog cancelDialog = new CancelDialog(PayCashDepositActivity.this, getString(R.string.order_canceled2));
                            cancelDialog.setListener(new CancelDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    finish();
                                }
                            });
                            cancelDialog.show();
                        } else {
                            new CancelDialog(PayCashDepositActivity.this, baseResult.msg).show();
                        }
                    }
                });
    }

    /**
     * Puts the order under the key that initOrderViews reads.
     */
    public static void start(Context context, RouteOrderEntity entity) {
        Intent starter = new Intent(context, PayCashDepositActivity.class);
        starter.putExtra("order_detail", entity);
        context.startActivity(starter);
    }

    @Subscribe
    public void onEvent(TwoStrings twoStrings) {
        // Only events whose first string is "63" are handled; all others are ignored.
        switch (twoStrings.getFirst()) {
            case "63":
                // Acts only when the event's second string is this order's id and the screen is in
                // front; then it switches to the order detail screen.
                if (resumed && order != null && twoStrings.getSecond().equals(order.getId())) {
                    RouteOrderDetailActivity.startById(this, order.getId());
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All four disposables are released so that no late reply or tick touches views after
        // destroy.
        EventBus.getDefault().unregister(this);
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        if (countdownRequest != null) {
            countdownRequest.dispose();
        }
        if (routeRequest != null) {
            routeRequest.dispose();
        }
        if (countdownTimer != null) {
            countdownTimer.dispose();
        }
    }
}
