/*
 * Starts a WeChat in-app payment. `pay` records the pay type, stops with a dialog if WeChat is
 * missing, shows a progress dialog and asks the server for prepay parameters. `sendPayRequest`
 * copies those parameters into a `PayReq` and hands it to WeChat. The constructor must run first,
 * because it creates the API handle and registers the app id that every later call reuses.
 * `sendReq` only dispatches the request, and the payment outcome is not reported back to this
 * class.
 */
package com.ralmelin.carowner.pay.wechat;

import android.app.Activity;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseApplication;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.entity.WxpayInfoVo;
import com.ralmelin.carowner.https.api.PayApi;
import com.ralmelin.carowner.https.htttpUtils.ApiException;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.PayParamas;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class WxPayHelper {
    /**
     * Created for the activity and registered under `appId` in the constructor. `isWxAppInstalled`
     * and `sendPayRequest` both go through it.
     */
    private IWXAPI wxApi;
    private Activity activity;
    /**
     * The same value is registered with WeChat, sent to the server in `PayParamas` and set on the
     * `PayReq`.
     */
    private String appId;
    private Disposable disposable;

    public WxPayHelper(Activity activity){
        this.activity = activity;
        wxApi = WXAPIFactory.createWXAPI(activity, null);
        appId = "YOUR_WX_APP_ID";
        wxApi.registerApp(appId);
    }

    public boolean isWxAppInstalled() {
        return wxApi.isWXAppInstalled();
    }

    /**
     * 微信支付
     *
     * @param price       价格
     * @param title       订单标题
     */
    public void pay(final String price, String title, String description, String orderNumber, final int payType){
        // The pay type is saved before the install check, so it is stored even when the method
        // returns early because WeChat is missing.
        SPUtils.put(activity,"pay_type",payType);
        if (!isWxAppInstalled()) {
            new CancelDialog(activity,activity.getString(R.string.havent_install_wechat)).show();
            return;
        }
        CustomProgress.show(activity, activity.getString(R.string.data_loading), true);
        final String carUserId = (String) SPUtils.get(BaseApplication.getInstance(), "user_type", "1");
        String userId = (String) SPUtils.get(BaseApplication.getInstance(), "user_id", "");
        String loginName = (String) SPUtils.get(BaseApplication.getInstance(), "key_phone", "");
        // Same mapping as the Alipay helper: a stored user type "2" is sent as role "3", and any
        // other value is sent as it is.
        String role = carUserId;
        if ("2".equals(carUserId)) {
            role = "3";
        }
        disposable = RxService.createApi(PayApi.class)
                .payWechatApp(new PayParamas(price, orderNumber, title, appId, "1", userId, loginName, role))
                .compose(RxHelper.<WxpayInfoVo>handleResult4())
                .subscribe(new Consumer<WxpayInfoVo>() {
                    @Override
                    public void accept(WxpayInfoVo vo) throws Exception {
                        // The price is saved as the recharge amount for every pay type except 3.
                        // For type 3 the earlier stored value is kept.
                        if (payType!=3){
                            SPUtils.put(activity,"recharge_amout",price);
                        }
                        sendPayRequest(vo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The progress is hidden for every error. An ApiException shows its
                                // message; other errors show a general payment error.
                                CustomProgress.hideDialog();
                                if (throwable instanceof ApiException){
                                    new CancelDialog(activity,((ApiException) throwable).getMessage()).show();
                                } else {
                                    ToastUtil.showShortCenter(activity,activity.getString(R.string.call_wechat_error));
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Turns the server's prepay data into a WeChat request and sends it, then hides the progress
     * dialog on the UI thread. The field is assigned only once `subscribe` returns, so the null
     * check guards a result that arrives before then.
     */
    private void sendPayRequest(WxpayInfoVo vo) {
        if (disposable != null) {
            disposable.dispose();
        }
        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = vo.getPartnerid();
        request.prepayId = vo.getPrepayid();
        request.packageValue = vo.getPackagevalue();
        request.nonceStr = vo.getNoncestr();
        request.timeStamp = vo.getTimestamp();
        request.sign = vo.getSign();
        // `sent` is false when the request could not be handed to WeChat. True only means it was
        // dispatched, not that the payment succeeded.
        final boolean sent = wxApi.sendReq(request);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The progress dialog shown in `pay` is hidden whether or not the send worked. The
                // error toast appears only when it failed.
                CustomProgress.hideDialog();
                if (!sent){
                    ToastUtil.showShortCenter(activity,activity.getString(R.string.call_wechat_error));
                }
            }
        });
    }
}
