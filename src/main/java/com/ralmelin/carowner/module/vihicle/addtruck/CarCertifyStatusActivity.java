/*
 * Inflates the activity_car_certify_status layout when created and adds no other behaviour to
 * BaseActivity.
 */
package com.ralmelin.carowner.module.vihicle.addtruck;

import android.os.Bundle;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;

public class CarCertifyStatusActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_certify_status);
    }
}
