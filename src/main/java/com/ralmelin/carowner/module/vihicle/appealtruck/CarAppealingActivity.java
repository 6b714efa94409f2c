/*
 * Shows a read-only progress screen for a vehicle appeal under review. start() puts the plate
 * number and submit time into the Intent. onCreate binds the views and then fills them from those
 * extras. Both the title back control and the system back button lead to MyTruckActivity.
 */
package com.ralmelin.carowner.module.vihicle.appealtruck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.module.vihicle.MyTruckActivity;

public class CarAppealingActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.certify_failure)
    LinearLayout certifyFailure;
    @BindView(R.id.this_car)
    TextView thisCar;
    @BindView(R.id.tv_ing)
    TextView tvIng;
    @BindView(R.id.submit_type)
    TextView submitType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks the annotated views
        // up in it. setListeners and checkUpdate run after binding because they use the bound
        // fields.
        setContentView(R.layout.activity_car_certifing);
        ButterKnife.bind(this);
        setListeners();
        checkUpdate();
    }

    /**
     * Fills the fixed labels from string resources and the changing ones from the extras written
     * by start(). The plate number is passed as the format argument of car_plate_auditing.
     */
    private void checkUpdate() {
        thisCar.setText(getString(R.string.this_car));
        tvIng.setText(getString(R.string.in_auditing));
        submitType.setText(getString(R.string.submit_car_appeal));
        titleContext.setText(getString(R.string.progress_detail));

        String carNum = getIntent().getStringExtra("car_plate_number");
        tvStatus.setText(getString(R.string.car_plate_auditing, carNum));
        String submitTime = getIntent().getStringExtra("submit_time");
        createTime.setText(submitTime);
    }


    private void setListeners() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyTruckActivity.start(CarAppealingActivity.this);
                finish();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen, and then MyTruckActivity is opened, which
        // matches what the title back control does.
        super.onBackPressed();
        MyTruckActivity.start(this);
    }


    /**
     * These extra keys must stay identical to the ones read in checkUpdate, or checkUpdate reads
     * null for the plate and the time.
     */
    public static void start(Context context, String carNum, String submitTime) {
        Intent starter = new Intent(context, CarAppealingActivity.class);
        starter.putExtra("car_plate_number", carNum);
        starter.putExtra("submit_time", submitTime);
        context.startActivity(starter);
    }
}
