/*
 * Shows a vehicle's qualification images, the driving licence and the road transport permit, taken
 * from a TruckInfoEntity passed in the launch intent. The `start` helper puts the entity in the
 * "car_info" extra. `onCreate` sets the title, loads the images, then wires the back button
 * through `checkUpdate`. Each image URL that is present is loaded with Glide, and a tap opens it
 * in ImageActivity. An empty permit URL hides the whole permit row, while an empty licence URL
 * only skips the load and the tap handler.
 */
package com.ralmelin.carowner.module.vihicle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.entity.TruckInfoEntity;
import com.ralmelin.carowner.module.ImageActivity;

public class LookImageActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.iv_drivinglicence)
    ImageView ivDrivinglicence;
    @BindView(R.id.tv_drivinglicence)
    TextView tvDrivinglicence;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.iv_permit)
    ImageView ivPermit;
    @BindView(R.id.tv_permit)
    TextView tvPermit;
    @BindView(R.id.layout_permit)
    RelativeLayout layoutPermit;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.iv_carimage)
    ImageView ivCarimage;
    @BindView(R.id.tv_carimage)
    TextView tvCarimage;
    /**
     * Parcelable entity read once from the intent; it stays null when the extra is absent.
     */
    private TruckInfoEntity truckInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_image);
        ButterKnife.bind(this);
        initTitle();
        loadTruckInfo();
        checkUpdate();
    }

    private  void checkUpdate() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initTitle() {
        titleContext.setText(getString(R.string.relate_qualification));
    }

    private void loadTruckInfo() {
        truckInfo = getIntent().getParcelableExtra("car_info");
        // Without the extra nothing is loaded, and both image views keep whatever the layout gives
        // them.
        if (truckInfo != null) {
            loadImages(truckInfo);
        }
    }

    private void loadImages(final TruckInfoEntity truckInfo) {
        String drivingLicenseImg = truckInfo.getDrivingLicenseImg();
        // With no licence URL the row stays visible but has no image and no tap handler, unlike
        // the permit row below.
        if (!TextUtils.isEmpty(truckInfo.getDrivingLicenseImg())) {
            Glide.with(this).load(drivingLicenseImg).into(ivDrivinglicence);
        ivDrivinglicence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read from truckInfo again at tap time; it is the same object captured
                // by this listener.
                ImageActivity.start(LookImageActivity.this, truckInfo.getDrivingLicenseImg());
            }
        });
        }
        String roadTransportLicPermitImg = truckInfo.getRoadTransportLicPermitImg();
        if (!TextUtils.isEmpty(roadTransportLicPermitImg)) {
            Glide.with(this).load(roadTransportLicPermitImg).into(ivPermit);
            ivPermit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageActivity.start(LookImageActivity.this, truckInfo.getRoadTransportLicPermitImg());
                }
            });
        }else {
            // GONE removes the permit row from layout, so the rows below move up instead of
            // leaving a blank gap.
            layoutPermit.setVisibility(View.GONE);
        }

    }

    /**
     * The entity must be Parcelable to go into the extra under the "car_info" key that
     * loadTruckInfo reads.
     */
    public static void start(Activity activity, TruckInfoEntity truckInfo) {
        Intent intent = new Intent(activity, LookImageActivity.class);
        intent.putExtra("car_info", truckInfo);
        activity.startActivity(intent);
    }
}
