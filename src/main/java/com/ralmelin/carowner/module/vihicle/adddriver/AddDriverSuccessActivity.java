/*
 * Shows a confirmation screen after a driver is added. onCreate inflates the layout and binds the
 * views, then checkUpdate sets the title text and wires both the back area and the next button to
 * open MyTruckActivity. Other screens open it through the static launch method.
 */
package com.ralmelin.carowner.module.vihicle.adddriver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.module.vihicle.MyTruckActivity;

public class AddDriverSuccessActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.three_title)
    TextView threeTitle;
    @BindView(R.id.layout_notice)
    LinearLayout layoutNotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_sucess);
        // Binding must happen before checkUpdate, because checkUpdate uses titleContext, titleBack
        // and tvNext.
        ButterKnife.bind(this);
        checkUpdate();
    }

    private void checkUpdate() {
        titleContext.setText(getString(R.string.add_success));
        //返回
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back area does not call finish; it starts MyTruckActivity, the same action
                // as tvNext.
                startActivity(new Intent(AddDriverSuccessActivity.this, MyTruckActivity.class));
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddDriverSuccessActivity.this, MyTruckActivity.class));
            }
        });

    }

    /**
     * Passes no extras, so the screen shows the same content whichever caller opens it.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, AddDriverSuccessActivity.class);
        activity.startActivity(intent);
    }
}
