/*
 * Starts an Alipay payment and reacts to how it ends. `pay` reads the stored user type, user id
 * and phone from preferences and sends them with the order details to the server. The server
 * returns an order string, which goes to the Alipay `PayTask`. The resulting status is then
 * handled on the UI thread: on success it opens a success screen chosen by `payType` and finishes
 * the activity, and on other known statuses it shows a toast. The activity passed to the
 * constructor is used for every step, so it must stay alive until the payment flow returns.
 */
package com.ralmelin.carowner.pay.alipay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.ralmelin.carowner.base.BaseApplication;
import com.ralmelin.carowner.https.api.PayApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.PayParamas;
import com.ralmelin.carowner.module.oilcard.SuccessChargeAcitvity;
import com.ralmelin.carowner.pay.SuccessPayAcitvity;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class AliPayHelper {
    /**
     * Used to build the `PayTask`, to post UI work, to show toasts, to open the success screens
     * and to be finished after a successful payment.
     */
    private Activity activity;
    /**
     * Holds the server request started by `pay`. It is disposed only in the success branch, so
     * failed or cancelled payments leave it as it is.
     */
    private Disposable disposable;

    public AliPayHelper(Activity activity) {
        this.activity = activity;
    }

    public void pay(final String amount, String subject, String body, String tradeNumber, int payType) {
        // The user type defaults to "1" when none is stored. A stored "2" is sent as "3", while
        // any other value, such as "1", is sent unchanged.
        String carUserId = (String) SPUtils.get(BaseApplication.getInstance(), "user_type", "1");
        String userId = (String) SPUtils.get(BaseApplication.getInstance(), "user_id", "");
        String loginName = (String) SPUtils.get(BaseApplication.getInstance(), "key_phone", "");
        if ("2".equals(carUserId)) {
            carUserId = "3";
        }
        // `PayParamas` takes its values by position. Here the fourth slot carries the body and the
        // fifth is "2", where the WeChat helper puts the app id and "1" in the same slots.
        disposable = RxService.createApi(PayApi.class)
                .payAlipayRecharge(new PayParamas(amount, tradeNumber, subject, body, "2", userId, loginName, carUserId))
                .compose(RxHelper.<BaseResult<String>>handleResult3())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> result) throws Exception {
                        PayTask alipay = new PayTask(activity);
                        // `payV2` blocks the calling thread until the Alipay flow returns, then
                        // gives its result as a map. That is why the handling below is posted with
                        // `runOnUiThread` instead of touching views here.
                        Map<String, String> resultMap = alipay.payV2(result.data, true);
                        PayResult payResult = new PayResult(resultMap);
                        payResult.getResult();
                        final String resultStatus = payResult.getResultStatus();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 判断resultStatus 为9000则代表支付成功
                                if (TextUtils.equals(resultStatus, "9000")) {
                                    // For `payType` 1 the amount passed to `pay` is shown. For 3
                                    // the stored recharge amount is shown instead. Any other type
                                    // opens no screen, but the activity is still finished below.
                                    switch (payType){//跳转不同的支付成功页面
                                        case 1:
                                            SuccessPayAcitvity.start(activity,amount);
                                            break;
                                        case 3://充值
                                            // The stored value is parsed as a double, so the
                                            // default "0" gives 0.0. A non-numeric stored string
                                            // makes `parseDouble` throw inside this runnable.
                                            String startSu= (String) SPUtils.get(activity,"recharge_amout","0");
                                            SuccessChargeAcitvity.launch(activity,Double.parseDouble(startSu));
                                            break;
                                    }

                                    if (activity!=null){//退出当前activity
                                        activity.finish();
                                    }
                                    if (disposable != null) {
                                        disposable.dispose();
                                    }
                                } else {
                                    // Only the four statuses listed get a toast. Any other
                                    // non-success status is ignored without feedback.
                                    if (TextUtils.equals(resultStatus, "8000")) {
                                        ToastUtil.showShortCenter(activity, "支付结果确认中");
                                    } else if (TextUtils.equals(resultStatus, "4000")) {
                                        ToastUtil.showShortCenter(activity, "订单支付失败");
                                    } else if (TextUtils.equals(resultStatus, "6002")) {
                                        ToastUtil.showShortCenter(activity, "网络连接出错");
                                    } else if (TextUtils.equals(resultStatus, "6001")) {
                                        ToastUtil.showShortCenter(activity, "用户中途取消");
                                    }
                                }
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Request failures, and exceptions thrown directly in the success consumer
                        // such as from `payV2`, all end here with the same failure toast as status
                        // 4000.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShortCenter(activity, "订单支付失败");
                            }
                        });
                    }
                });
    }
}
