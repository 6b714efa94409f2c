/*
 * Shows one freight order's details to a driver and runs the action its launch type selects:
 * dispatch cars, take the order after a confirmation dialog, or go to pick-up, with an extra note
 * dialog when the order signs for receipt automatically. start or startWithCar put the order id,
 * type and optional car ids in the intent. onCreate reads them in initViews, which sets the title
 * and button, then loadOrderDetail fetches the detail and showOrderDetail fills the views and
 * stores the result and both phone numbers for the call buttons and later requests. Requests run
 * through RxJava, a response code of "0000" means success, and subscriptions are disposed in
 * onDestroy.
 */
package com.ralmelin.carowner.moduledriver.getorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.dialog.AutoReceiveNoteDialog;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.dialog.ConfirmDialog;
import com.ralmelin.carowner.https.api.TradeOrderApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.PickGoodsRequest;
import com.ralmelin.carowner.https.model.request.SendCarParams;
import com.ralmelin.carowner.https.model.response.GetOrderResult;
import com.ralmelin.carowner.module.home.MapActivity;
import com.ralmelin.carowner.module.sendorder.SuccessSendAcitvity;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.PhoneUtil;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;

public class ConfirmGetOrderActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.goods_info)
    TextView goodsInfo;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.oil_percent)
    TextView oilPercent;
    @BindView(R.id.consigner_name)
    TextView consignerName;
    @BindView(R.id.call_consigner)
    ImageView callConsigner;
    @BindView(R.id.delivery_address)
    TextView deliveryAddress;
    @BindView(R.id.consignee_name)
    TextView consigneeName;
    @BindView(R.id.call_consignee)
    ImageView callConsignee;
    @BindView(R.id.shipping_address)
    TextView shippingAddress;
    @BindView(R.id.layout_pick_bill)
    LinearLayout layoutPickBill;
    @BindView(R.id.get_order)
    Button getOrder;
    @BindView(R.id.oil_percent_note)
    TextView oilPercentNote;
    @BindView(R.id.send_amount)
    TextView sendAmount;

    @BindView(R.id.pick_time)
    TextView pickTime;
    @BindView(R.id.unload_time)
    TextView unloadTime;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_receive)
    TextView tvReceive;
    @BindView(R.id.tv_public_no)
    TextView tvPublicNo;

    /**
     * Order id from the main_order_id extra; every request on this screen sends it.
     */
    private String mainOrderId;
    /**
     * Launch type from the type extra, 0 when absent; it picks the title, button text and click
     * branch in initViews.
     */
    private int orderType;
    /**
     * Comma separated car ids, set only by startWithCar; null otherwise, and then sendCar sends
     * nothing.
     */
    private String carIds;
    /**
     * Both phones are set by showOrderDetail and stay null until it runs, so the call icons do
     * nothing before the detail arrives.
     */
    private String consignerPhone;
    private String consigneePhone;
    /**
     * Shared by the take, confirm and dispatch requests; each new request overwrites it, so
     * onDestroy disposes only the most recent of them.
     */
    private Disposable disposable31;
    private Disposable detailDisposable;
    /**
     * Detail stored by showOrderDetail; receiveOrder passes it on, creating an empty one if the
     * detail has not arrived.
     */
    private GetOrderResult orderResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_get_order);
        ButterKnife.bind(this);
        // initViews must run before loadOrderDetail because it reads mainOrderId from the intent,
        // and the detail request needs that id.
        initViews();
        loadOrderDetail();
        // The call handlers read the phone fields at click time, so attaching them before the
        // detail loads is fine.
        checkUpdate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each extra replaces the stored value only when present and non-empty, or non-zero for
        // type; views and details are not reloaded, so the new values only affect later button
        // clicks.
        if (!TextUtils.isEmpty(intent.getStringExtra("main_order_id"))) {
            mainOrderId = intent.getStringExtra("main_order_id");
        }
        if (intent.getIntExtra("type", 0) != 0) {
            orderType = intent.getIntExtra("type", 0);
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("car_id"))) {
            carIds = intent.getStringExtra("car_id");
        }
    }

    /**
     * Wires the two call icons to dial the loading and unloading contacts through PhoneUtil; a tap
     * is ignored while the number is null or empty.
     */
    private void checkUpdate() {
        callConsigner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(consignerPhone)) {
                    PhoneUtil.call(ConfirmGetOrderActivity.this, consignerPhone);
                }
            }
        });
        callConsignee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(consigneePhone)) {
                    PhoneUtil.call(ConfirmGetOrderActivity.this, consigneePhone);

                }
            }
        });
    }

    /**
     * Takes the order and opens the pick-up screen on success.
     */
    final void receiveOrder() {
        // Disabled while the request is pending so repeated taps cannot send it twice; both
        // callbacks enable it again.
        getOrder.setClickable(false);
        disposable31 = RxService.createApi(TradeOrderApi.class)
                .grabSheet(mainOrderId)
                .compose(RxHelper.<GetOrderResult>handleResult2())
                .subscribe(new Consumer<BaseResult<GetOrderResult>>() {
                    @Override
                    public void accept(BaseResult<GetOrderResult> result) throws Exception {
                        getOrder.setClickable(true);
                        // Success hands the detail, with its id set to mainOrderId, and the
                        // current type to the pick-up screen without closing this one; any other
                        // code shows the server message in a CancelDialog.
                        if ("0000".equals(result.code)) {
                            if(orderResult==null)
                                orderResult = new GetOrderResult();
                            orderResult.setId(mainOrderId);
                            PickGoodesActivity.launch(ConfirmGetOrderActivity.this, orderResult, orderType);
                        } else {
                            new CancelDialog(null, result.msg, ConfirmGetOrderActivity.this, null).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors only re-enable the button; no message is shown.
                        getOrder.setClickable(true);
                    }
                });
    }

    /**
     * Loads the order details.
     */
    private void loadOrderDetail() {
        // The id is sent with the fixed argument "2"; handleResult delivers the unwrapped
        // GetOrderResult, and errors are dropped, leaving the views with their layout text.
        detailDisposable = RxService.createApi(TradeOrderApi.class)
                .getGoodsResourceInfo(mainOrderId, "2")
                .compose(RxHelper.<GetOrderResult>handleResult())
                .subscribe(new Consumer<GetOrderResult>() {
                    @Override
                    public void accept(GetOrderResult result) throws Exception {
                        showOrderDetail(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    private void showOrderDetail(GetOrderResult result) {
        orderResult = result;
        tvPublicNo.setText(orderResult.getGoodsResourceNo());
        // Only 1, 2, 3, 7 and 30 map to auto-sign texts; any other value, 0 included, shows the
        // manual receipt text, which the button handler later compares against to decide whether
        // to warn.
        switch (result.getAutoSignTime()) {
            case 1:
                tvReceive.setText(getString(R.string.auto_receive_one));
                break;
            case 2:
                tvReceive.setText(getString(R.string.auto_receive_two));
                break;
            case 3:
                tvReceive.setText(getString(R.string.auto_receive_three));
                break;
            case 7:
                tvReceive.setText(getString(R.string.auto_receive_seven));
                break;
            case 30:
                tvReceive.setText(getString(R.string.auto_receive_thirty));
                break;
            default:
                tvReceive.setText(getString(R.string.people_receive));
                break;
        }
        // Without an insurance name the service shows "-"; otherwise the name is followed by the
        // formatted quotation amount.
        if(!TextUtils.isEmpty(result.getInsuranceName()))
            tvService.setText(result.getInsuranceName()+getString(R.string.insurance_n, CommonUtils.formatMoney(result.getQuotationAmount())));
        else tvService.setText("-");
        sendAmount.setText(getString(R.string.n_t, CommonUtils.formatWeight(result.getTon())));
        goodsInfo.setText(result.getProductTypeName());
        goodsPrice.setText(getString(R.string.n_per_t, CommonUtils.formatMoney(result.getAmount() + "")));
        pickTime.setText(result.getLoadingTime());
        unloadTime.setText(result.getUnloadTime());
        // Oil consumption arrives as a fraction: 0.5 times 100.0 gives 50.0, passed as the string
        // "50.0" to formatPercent.
        oilPercent.setText(CommonUtils.formatPercent(result.getOilConsume() * 100.0 + ""));
        consignerName.setText(result.getLoadingPersonName());
        // Address parts are joined as province, city, area, street, detail with no separator,
        // skipping null or empty parts; an empty area and null street give province, city and
        // detail run together.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(result.getLoadingProvinceName())) builder.append(result.getLoadingProvinceName());
        if (!TextUtils.isEmpty(result.getLoadingCityName())) builder.append(result.getLoadingCityName());
        if (!TextUtils.isEmpty(result.getLoadingAreaName())) builder.append(result.getLoadingAreaName());
        if (!TextUtils.isEmpty(result.getLoadingStreetName())) builder.append(result.getLoadingStreetName());
        if (!TextUtils.isEmpty(result.getLoadingAddress())) builder.append(result.getLoadingAddress());
        deliveryAddress.setText(builder.toString());
        consigneeName.setText(result.getUnloadPersonName());
        StringBuilder builder1 = new StringBuilder();
        if (!TextUtils.isEmpty(result.getUnloadProvinceName())) builder1.append(result.getUnloadProvinceName());
        if (!TextUtils.isEmpty(result.getUnloadCityName())) builder1.append(result.getUnloadCityName());
        if (!TextUtils.isEmpty(result.getUnloadAreaName())) builder1.append(result.getUnloadAreaName());
        if (!TextUtils.isEmpty(result.getUnloadStreetName())) builder1.append(result.getUnloadStreetName());
        if (!TextUtils.isEmpty(result.getUnloadAddress())) builder1.append(result.getUnloadAddress());
        shippingAddress.setText(builder1.toString());
        // Kept exactly as returned, possibly null, for the call icons to check at click time.
        consignerPhone = result.getLoadingPersonMobile();
        consigneePhone = result.getUnloadPersonMobile();
    }

    private void initViews() {
        mainOrderId = getIntent().getStringExtra("main_order_id");
        orderType = getIntent().getIntExtra("type", 0);
        carIds = getIntent().getStringExtra("car_id");
        // Types outside 1 to 4 keep the layout's title and button text; type 1 changes only the
        // title.
        switch (orderType) {
            case 1:
                titleContext.setText(getString(R.string.get_order_info));
                break;
            case 2://dispatch cars
                titleContext.setText(getString(R.string.info));
                getOrder.setText(getString(R.string.confirm_send_car));
                break;
            case 3://go to pick up goods
                titleContext.setText(getString(R.string.get_order_info));
                getOrder.setText(getString(R.string.go_pick_goods));
                break;
            case 4://take the order
                titleContext.setText(getString(R.string.get_order_info));
                getOrder.setText(getString(R.string.get_order));
                break;
        }
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 dispatches cars, 1 and 4 create the trade order after a confirmation
                // dialog, and every other type, including 3 and a missing type 0, takes the order
                // through receiveOrder.
                if (orderType == 2) {
                    sendCar();
                } else if (orderType == 4 || orderType == 1) {
                    showConfirmDialog();
                } else {//auto sign-off orders need a confirmation first
                    // The comparison depends on the exact text showOrderDetail set; before the
                    // detail loads, the outcome depends on the layout's initial text.
                    if(tvReceive.getText().toString().equals(getString(R.string.people_receive))){
                        receiveOrder();
                    }else{
                        AutoReceiveNoteDialog dialog = new AutoReceiveNoteDialog(ConfirmGetOrderActivity.this,tvReceive.getText().toString());
                        dialog.setListener(new AutoReceiveNoteDialog.OnNoteListener() {
                            @Override
                            public void onConfirm() {
                                receiveOrder();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        dialog.show();
                    }
                }
            }
        });
    }

    /**
     * Asks for confirmation, then posts a PickGoodsRequest built from the order id and 3, showing
     * a progress dialog that either callback hides.
     */
    private void showConfirmDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, getString(R.string.are_you_sure_get_order));
        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                CustomProgress.show(ConfirmGetOrderActivity.this);
                disposable31 = RxService.createApi(TradeOrderApi.class)
                        .addTradeOrder(new PickGoodsRequest(mainOrderId, 3))
                        .compose(RxHelper.<String>handleResult2())
                        .subscribe(new Consumer<BaseResult>() {
                            @Override
                            public void accept(BaseResult result) throws Exception {
                                CustomProgress.hideDialog();
                                if ("0000".equals(result.code)) {
                                    // On success addActivity gets this activity, the new id in
                                    // result.data, cast to String, opens the map screen, and this
                                    // screen closes.
                                    addActivity(ConfirmGetOrderActivity.this);
                                    MapActivity.startWithOrderId(ConfirmGetOrderActivity.this, (String) result.data);
                                    finish();
                                } else {
                                    new CancelDialog(null, result.msg, ConfirmGetOrderActivity.this, null).show();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                CustomProgress.hideDialog();
                            }
                        });
            }

            @Override
            public void cancel() {

            }
        });
        confirmDialog.show();
    }

    /**
     * Runs only when car ids were passed; otherwise the click does nothing and gives no feedback.
     */
    private void sendCar() {
        if (!TextUtils.isEmpty(carIds)) {
            getOrder.setClickable(false);
            // car ids are passed as a comma separated list
            String[] ids = carIds.split(",");
            // This local list shadows the field; split drops trailing empty strings, so "12,15,"
            // gives [12, 15], while "12,,15" keeps an empty id between them.
            List<String> carIds = Arrays.asList(ids);
            disposable31 = RxService.createApi(TradeOrderApi.class)
                    .dispatchOrder(new SendCarParams(mainOrderId, carIds))
                    .compose(RxHelper.<String>handleResult2())
                    .subscribe(new Consumer<BaseResult>() {
                        @Override
                        public void accept(BaseResult result) throws Exception {
                            getOrder.setClickable(true);
                            // Success opens the success screen without finishing this one;
                            // failures show the server message as a toast.
                            if ("0000".equals(result.code)) {
                                SuccessSendAcitvity.start((Context) ConfirmGetOrderActivity.this);
                            } else {
                                ToastUtil.showShortCenter(ConfirmGetOrderActivity.this, result.msg);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            getOrder.setClickable(true);
                        }
                    });
        }
    }

    /**
     * Sends no car ids, so a type 2 screen opened this way has nothing to dispatch.
     */
    public static void start(Context context,
                             String mainOrderId, int type) {
        Intent intent = new Intent(context, ConfirmGetOrderActivity.class);
        intent.putExtra("main_order_id", mainOrderId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * car is the comma separated id list that sendCar later splits.
     */
    public static void startWithCar(Context context,
                                    String mainOrderId, int type, String car) {
        Intent intent = new Intent(context, ConfirmGetOrderActivity.class);
        intent.putExtra("main_order_id", mainOrderId);
        intent.putExtra("car_id", car);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops pending callbacks from reaching this destroyed activity; a request whose
        // disposable was already replaced in disposable31 is not disposed here.
        if (disposable31 != null) {
            disposable31.dispose();
        }
        if (detailDisposable != null) {
            detailDisposable.dispose();
        }
    }
}
