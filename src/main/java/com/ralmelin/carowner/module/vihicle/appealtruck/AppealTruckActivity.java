/*
 * Shows a screen, titled from a string resource, for a plate number taken from the launching
 * intent. It offers an appeal button and two controls that close it. On appeal, a stored
 * attestation type picks which form to open next, and the plate is passed along with a
 * first-appeal flag of true. start() is the entry point and stores the plate under "car_no", the
 * key onCreate reads.
 */
package com.ralmelin.carowner.module.vihicle.appealtruck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.utils.SPUtils;

public class AppealTruckActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.appeal)
    Button appeal;
    @BindView(R.id.back)
    Button back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeal_truck);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Null if the launcher did not use start(); the value is passed on unchanged to the next
        // form.
        String carNo = intent.getStringExtra("car_no");

        titleContext.setText(getString(R.string.car_verify_by_other));
        setupButtons(carNo);
    }

    private void setupButtons(String carNo) {
        // Read once when the buttons are set up, not on each tap. A missing value defaults to "",
        // so "1" opens AppealTruckInfoActivity and anything else, for example "2" or "", opens
        // AppealTruckInfo2Activity.
        String attestationType = (String) SPUtils.get(AppealTruckActivity.this, "attestation_type", "");
        appeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if("1".equals(attestationType)){
                    // true becomes the "first_appeal" extra, which the form turns into isFirst
                    // "1".
                    AppealTruckInfoActivity.start(AppealTruckActivity.this, carNo, true);
                }else{
                    AppealTruckInfo2Activity.start(AppealTruckActivity.this, carNo, true);
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public static void start(Activity context, String carNo){
        Intent intent = new Intent(context, AppealTruckActivity.class);
        intent.putExtra("car_no", carNo);
        context.startActivity(intent);
    }

}
