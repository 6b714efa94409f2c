/*
 * Shows the result screen after an oil card top-up: launch packs the amount into an Intent extra,
 * onCreate binds the views, shows that amount through checkUpdate and asks for two runtime
 * permissions. The permission subscription is kept in a field so onDestroy can dispose of it.
 * Clicks on the back area, the done button and the phone text all reach onMyClick through the
 * binding class.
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
import com.ralmelin.carowner.utils.CommonUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SuccessChargeAcitvity extends BaseActivity {


    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.joinandroborderresult_iv)
    ImageView joinandroborderresultIv;
    @BindView(R.id.joinandroborderresult_tv)
    TextView joinandroborderresultTv;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.joinandroborderresult_rl)
    RelativeLayout joinandroborderresultRl;
    @BindView(R.id.joinandroborderresult_note_tv)
    TextView joinandroborderresultNoteTv;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.bt_done)
    Button btDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_success);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, since it writes into titleContext and tvMoney, which
        // stay null until they are bound.
        checkUpdate();
        requestPermissions();
    }

    private void requestPermissions() {
        // requestEach emits one Permission result for each requested permission, so accept runs
        // once for CALL_PHONE and once for CAMERA.
        disposable15 = new RxPermissions(this).requestEach(
                Manifest.permission.CALL_PHONE
                ,Manifest.permission.CAMERA
            ).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handlePermission((Permission) o);
                    }

                    // Keeps the screen open when a permission is not granted
                    public void handlePermission(Permission permission) throws Exception {
                        if (!permission.granted) {
                            // Neither permission is needed to show the result or to dial.
                            return;
                        }
                    }
                }
        );

    }
    private Disposable disposable15;

    public void checkUpdate() {
        titleContext.setText("充值中");
        Intent intent = getIntent();
        // The key must match the one launch writes, and the default 0.00 is used when the extra is
        // absent. The double becomes text by concatenation before formatting: 12.5 gives "12.5"
        // and 0.0 gives "0.0".
        tvMoney.setText(CommonUtils.formatMoney2(intent.getDoubleExtra("cashout_amout", 0.00) + ""));
    }

    @OnClick({R.id.title_back, R.id.tv_phone, R.id.bt_done})
    public void onMyClick(View view) {
        // Back and done share the finish branch. The phone text opens the dialer with the number
        // string from resources, and the user still has to place the call.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.bt_done:
                finish();
                break;
            case R.id.tv_phone:
                startActivity(new Intent("android.intent.action.DIAL", Uri.parse(getString(R.string.intent_phone_no))));
                break;
        }
    }

    /**
     * Static entry point, so callers don't need to know the extra key. The amount travels as a
     * double.
     */
    public static void launch(Context context, double cashoutamout) {
        Intent intent = new Intent(context, SuccessChargeAcitvity.class);
        intent.putExtra("cashout_amout", cashoutamout);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where requestPermissions never assigned the field.
        // Disposing stops further permission results from reaching this finished screen.
        if (disposable15 != null)
            disposable15.dispose();
    }

}
