/*
 * Shows a recharge-success screen with the amount passed to start, and sends the user to the
 * wallet screen when they leave. start puts the amount under the recharge_amout extra, which
 * checkUpdate reads in onCreate and formats through CommonUtils.formatMoney2. The back arrow and
 * the done button both start WallteActivity and finish this screen, and the system back key also
 * leads to WallteActivity through onBackPressed.
 */
package com.ralmelin.carowner.pay;

import android.content.Context;
import android.content.Intent;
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
import com.ralmelin.carowner.module.wallet.WallteActivity;
import com.ralmelin.carowner.utils.CommonUtils;

public class SuccessPayAcitvity extends BaseActivity {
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
    @BindView(R.id.bt_done)
    Button btDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
        checkUpdate();
    }

    /**
     * Reads the extra under the exact key used in start; when the screen is opened without it, the
     * string passed to formatMoney2 is null.
     */
    public void checkUpdate() {
        titleContext.setText(getString(R.string.recharge_success));
        Intent intent=getIntent();
        String recharge_amout=intent.getStringExtra("recharge_amout");
        tvMoney.setText(CommonUtils.formatMoney2(recharge_amout));



    }

    /**
     * Both bound views run the same two steps, so leaving by either one opens the wallet screen
     * and closes this one.
     */
    @OnClick({R.id.title_back,R.id.bt_done})
    public void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                WallteActivity.start(SuccessPayAcitvity.this);
                SuccessPayAcitvity.this.finish();
                break;
                case R.id.bt_done:
                    WallteActivity.start(SuccessPayAcitvity.this);
                    SuccessPayAcitvity.this.finish();
                    break;
            default:
                break;
        }
    }

    public static void start(Context context, String recharge_amout){
        Intent intent=new Intent(context,SuccessPayAcitvity.class);
        intent.putExtra("recharge_amout",recharge_amout);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first, and the wallet screen is then started from it.
        super.onBackPressed();
        WallteActivity.start(SuccessPayAcitvity.this);
    }
}
