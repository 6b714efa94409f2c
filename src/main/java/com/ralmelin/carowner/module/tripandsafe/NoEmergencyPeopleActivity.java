/*
 * Screen that only shows the activity_no_emergency_people layout, on top of BaseActivity's own
 * setup.
 */
package com.ralmelin.carowner.module.tripandsafe;

import android.os.Bundle;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;

public class NoEmergencyPeopleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_emergency_people);
    }
}
