/*
 * Shows a confirmation after a dispatch is sent and returns the user to MainActivity. The done
 * button, the title back button and the system back key all start MainActivity, and this screen
 * then closes.
 */
package com.ralmelin.carowner.module.sendorder;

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
import com.ralmelin.carowner.module.home.MainActivity;

public class SuccessSendAcitvity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.joinandroborderresult_iv)
    ImageView joinandroborderresultIv;
    @BindView(R.id.joinandroborderresult_tv)
    TextView joinandroborderresultTv;
    @BindView(R.id.joinandroborderresult_rl)
    RelativeLayout joinandroborderresultRl;
    @BindView(R.id.bt_done)
    Button btDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_success);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        titleContext.setText(getString(R.string.send_success));
    }

    @OnClick({R.id.title_back, R.id.bt_done})
    public void onMyClick(View view) {
        // Both ids share one branch: start MainActivity, then finish so that this screen does not
        // stay on the back stack.
        switch (view.getId()) {
            case R.id.bt_done:
            case R.id.title_back:
                MainActivity.start((Context) SuccessSendAcitvity.this);
                finish();
                break;
        }
    }

    /**
     * No extras are passed, because the layout and title text are fixed.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SuccessSendAcitvity.class));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, and MainActivity is still started afterwards,
        // so the back key leads home just as the buttons do.
        super.onBackPressed();
        MainActivity.start((Context) SuccessSendAcitvity.this);
    }
}
