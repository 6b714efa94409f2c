/*
 * Shows a confirmation screen whose title comes from a string resource, and offers two ways on:
 * the title-bar control opens AddCarNoActivity and the next button opens MyTruckActivity. onCreate
 * inflates the layout, binds the views, then runs checkUpdate, readStatus and initListeners in
 * that order. The order matters because initListeners sets the title-back handler last, so its
 * handler is the one that takes effect. start() launches the screen with no extras.
 */
package com.ralmelin.carowner.module.vihicle.appealtruck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.module.vihicle.MyTruckActivity;
import com.ralmelin.carowner.module.vihicle.addtruck.AddCarNoActivity;

public class AppealStatusActivity extends BaseActivity{

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.three_title)
    TextView threeTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_sucess);
        // Binding must come after setContentView, because the bindings look up views in the
        // inflated layout; until then every view field is null.
        ButterKnife.bind(this);

        checkUpdate();

        readStatus();

        initListeners();
    }
    /**
     * Sets the title text and a title-back handler that finishes the activity. That handler is
     * only in effect until initListeners runs.
     */
    private void checkUpdate(){
        titleContext.setText(getString(R.string.submit_success));

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void readStatus(){
        // The status extra is read but not shown anywhere
        getIntent().getStringExtra("appeall_status");
    }

    /**
     * Launches the screen without putting any extras, so readStatus gets null for the status key.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AppealStatusActivity.class);
        activity.startActivity(intent);
    }

    private void initListeners(){
        // Replaces the back listener set in checkUpdate()
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the plate-entry screen without finishing this one, so this screen stays on
                // the back stack under it.
                startActivity(new Intent(AppealStatusActivity.this, AddCarNoActivity.class));

            }
        });
        // Opens the truck list. This screen is not finished, so pressing back from the list
        // returns here.
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AppealStatusActivity.this, MyTruckActivity.class));
            }
        });
    }
}
