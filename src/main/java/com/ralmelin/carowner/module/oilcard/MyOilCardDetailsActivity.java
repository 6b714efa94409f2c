/*
 * Shows one bound oil card's details, taking its id, number, plate and discount from the Intent
 * that start builds. onCreate binds views, asks for the call-phone and camera permissions, then
 * fills the title bar and fields from the extras and prepares the unbind-success dialog. Taps go
 * through onAction: the main button opens OilChargeActivity for this card, the title's right text
 * opens a confirm dialog whose confirm runs unbindOilCard, and the phone text opens the dialer.
 * unbindOilCard calls the delete-bind API and shows the success dialog when the code is "0000";
 * onDestroy disposes the subscription held at that time.
 */
package com.ralmelin.carowner.module.oilcard;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.dialog.ConfirmDialog;
import com.ralmelin.carowner.https.api.OilCardApi;
import com.ralmelin.carowner.https.htttpUtils.ApiException;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 加油卡详情
 */
public class MyOilCardDetailsActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.oilcarddetails_iv)
    ImageView oilcarddetailsIv;
    @BindView(R.id.oilcarddetails_name_tv)
    TextView oilcarddetailsNameTv;
    @BindView(R.id.oilcarddetails_number_tv)
    TextView oilcarddetailsNumberTv;
    @BindView(R.id.oilcarddetails_limit_tv)
    TextView oilcarddetailsLimitTv;
    @BindView(R.id.oilcarddetails_limit_rl)
    RelativeLayout oilcarddetailsLimitRl;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.oilcarddetails_single_rl)
    RelativeLayout oilcarddetailsSingleRl;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.oilcarddetails_bt)
    Button oilcarddetailsBt;

    /**
     * Holds whichever Rx subscription was started last: first the permission request, then the
     * unbind call overwrites it, so onDestroy disposes only the most recent one.
     */
    private Disposable disposable13;
    private String oilCardNo;//加油卡号
    private String carPlateNumber;//车牌号
    /**
     * Sent to the delete-bind API and forwarded to OilChargeActivity.
     */
    private String oilCardId;
    private ConfirmDialog confirmDialog;
    /**
     * Built once in checkUpdate, so it already exists when an unbind request returns.
     */
    private CancelDialog deleteSuccessDialog;
    /**
     * Read from the launching Intent, 1.00 when absent, and forwarded unchanged to the charge
     * screen.
     */
    private double discount;


    /**
     * 解绑成功弹窗确认按钮的点击监听
     */
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the button_confirm id is handled; any other view id falls through with no
            // effect.
            switch (v.getId()) {
                case R.id.button_confirm:
                    deleteSuccessDialog.dismiss();
                    finish();
                    break;
            }
        }
    };

    /**
     * The extra keys written here must match those read in checkUpdate, for example "oil_card_no"
     * in both places.
     */
    public static void start(Context context, String oilCardId, String oilCardNo, String carPlateNumber, double discount) {
        Intent intent = new Intent(context, MyOilCardDetailsActivity.class);
        intent.putExtra("oil_card_id", oilCardId);
        intent.putExtra("oil_card_no", oilCardNo);

        intent.putExtra("car_plate_number", carPlateNumber);
        intent.putExtra("car_plate_number", carPlateNumber);
        intent.putExtra("discount", discount);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_oil_card_details);

        ButterKnife.bind(this);
        // If either requested permission is denied, its callback finishes this screen.
        initPermissions();
        checkUpdate();
    }

    private void checkUpdate() {
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText("解除绑定");
        titleContext.setText("加油卡详情");
        // These are the extras written by start; a missing string extra comes back null.
        oilCardNo = getIntent().getStringExtra("oil_card_no");
        oilCardId = getIntent().getStringExtra("oil_card_id");
        carPlateNumber = getIntent().getStringExtra("car_plate_number");
        // 1.00 is used when no discount extra was passed.
        discount = getIntent().getDoubleExtra("discount", 1.00);


        // Shows only the last four characters: for "1000012345678901" the view shows "8901". A
        // null number leaves the view's layout text in place.
        if (oilCardNo != null) {
            oilcarddetailsNumberTv.setText(oilCardNo.substring(oilCardNo.length() - 4));
        }
        tvCar.setText(carPlateNumber);

        // Created up front so unbindOilCard can show it directly on success.
        deleteSuccessDialog = new CancelDialog(getString(R.string.delete_bind_success),
                getString(R.string.you_oilcard_delete_success), this, "");
    }


    //初始化用户权限
    private void initPermissions() {

        // requestEach emits one Permission per requested name, so accept runs once for CALL_PHONE
        // and once for CAMERA.
        disposable13 = new RxPermissions(this).requestEach(Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // A granted permission does nothing; both denial branches, with or without
                        // the rationale flag, close the screen.
                        if (permission.granted) {
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            finish();
                        } else {
                            finish();
                        }
                    }
                });


    }

    @OnClick({R.id.oilcarddetails_bt, R.id.title_back, R.id.title_right, R.id.tv_phone})
    public void onAction(View view) {

        switch (view.getId()) {

            case R.id.oilcarddetails_bt:
                // Passes the card id and discount so the charge screen acts on this same card.
                Intent intent = new Intent(this, OilChargeActivity.class);
                intent.putExtra("oil_card_id", oilCardId);
                intent.putExtra("discount", discount);
                startActivity(intent);
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right://解除绑定

                // The message embeds the last four characters the same way the details view does,
                // or nothing when the number is null.
                confirmDialog = new ConfirmDialog(getString(R.string.delete_bind), "您确定要解除尾号为" + (oilCardNo != null ? oilCardNo.substring(oilCardNo.length() - 4) : "") + "的加油卡?",
                        this, "", "");
                confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void confirm() {
                        // The unbind request runs only after the user confirms; cancel sends
                        // nothing.
                        unbindOilCard();
                    }

                    @Override
                    public void cancel() {
                    }

                });
                confirmDialog.show();


                break;
            case R.id.tv_phone:

                // The DIAL action opens the dialer with the number filled in rather than placing
                // the call; the int is concatenated as text after "tel:".
                Intent telIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + 95504));
                startActivity(telIntent);

                break;
        }

    }

    /**
     * 解除绑定的加油卡
     */
    private void unbindOilCard() {

        // Shown before the request; both the result consumer and the error consumer hide it.
        CustomProgress.show(this);


        disposable13 = RxService.createApi(OilCardApi.class).deleteOilCardBind(oilCardId)
                .compose(RxHelper.<String>handleResult2())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> oilCard0Result) throws Exception {

                        CustomProgress.hideDialog();
                        // Only code "0000" opens the success dialog; any other code shows the
                        // server's msg in a toast and keeps the screen open.
                        if ("0000".equals(oilCard0Result.code)) {
                            deleteSuccessDialog.show();
                            // Made non-cancelable so the user leaves only through its confirm,
                            // which finishes this activity.
                            deleteSuccessDialog.setCancelable(false);
                            deleteSuccessDialog.setListener(new CancelDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    finish();
                                }
                            });

                        } else {

                            ToastUtil.showShortCenter(MyOilCardDetailsActivity.this, oilCard0Result.msg);
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        CustomProgress.hideDialog();
                        // Only ApiException errors show a message; any other throwable just hides
                        // the progress.
                        if (throwable instanceof ApiException) {

                            ToastUtil.showShortCenter(MyOilCardDetailsActivity.this, ((ApiException) throwable).getMessage());

                        }

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the held subscription stops its callback from running against a destroyed
        // activity.
        if (disposable13 != null) {
            disposable13.dispose();
        }
    }
}
