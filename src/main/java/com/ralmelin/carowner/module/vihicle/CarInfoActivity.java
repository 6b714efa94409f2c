/*
 * Loads one vehicle's details from the server by the id passed in the "car_id" extra and shows
 * them in read-only labels. checkUpdate sets the titles, starts getTruckDetailById and wires the
 * back button. showTruckInfo formats the response fields and wires two areas: one opens the
 * vehicle's images and one opens CarDetailActivity. The single request's Disposable is kept so
 * onDestroy can dispose it.
 */
package com.ralmelin.carowner.module.vihicle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.entity.TruckInfoEntity;
import com.ralmelin.carowner.https.api.TruckApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.route.ordermanager.CarDetailActivity;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CarInfoActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.three_title)
    TextView threeTitle;
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.car_plate_color)
    TextView carPlateColor;
    @BindView(R.id.et_cartype)
    TextView etCartype;
    @BindView(R.id.et_carinfo)
    TextView etCarinfo;
    @BindView(R.id.et_carweight)
    TextView etCarweight;
    @BindView(R.id.rl_5)
    RelativeLayout rl5;
    @BindView(R.id.et_roadcode)
    TextView etRoadcode;
    @BindView(R.id.road_permit_time)
    TextView roadPermitTime;
    @BindView(R.id.layout_road_permit)
    LinearLayout layoutRoadPermit;
    @BindView(R.id.layout_img)
    RelativeLayout layoutImg;
    @BindView(R.id.layout_grade)
    RelativeLayout layoutGrade;
    /**
     * Set when onCreate calls checkUpdate, so it is assigned before onDestroy can run.
     */
    private Disposable subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info2);
        ButterKnife.bind(this);

        // Runs after binding, because it writes to the bound title views.
        checkUpdate();
    }

    private void checkUpdate() {
        titleContext.setText(getString(R.string.car_info));
        secondTitle.setText(getString(R.string.car_info));
        threeTitle.setText(getString(R.string.your_info_used_audit));
        // Written by start below. It is passed to getTruckDetailById as it stands.
        String carId = getIntent().getStringExtra("car_id");
        subscription = RxService.createApi(TruckApi.class).getTruckDetailById(carId)
                .compose(RxHelper.<TruckInfoEntity>handleResult2())
                .subscribe(new Consumer<BaseResult<TruckInfoEntity>>() {
                    @Override
                    public void accept(BaseResult<TruckInfoEntity> res) throws Exception {
                        // Only a "0000" code fills the screen. Any other code leaves the labels
                        // empty and shows res.msg as a toast.
                        if ("0000".equals(res.code)) {
                            showTruckInfo(res.data);
                        } else {
                            ToastUtil.showShortCenter(CarInfoActivity.this, res.msg);
                        }
                    }
                });


        // The back listener is set by hand here because this class has no @OnClick binding.
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Also captures the entity in the two click listeners, so both areas work with this response's
     * data.
     */
    private void showTruckInfo(final TruckInfoEntity entity) {
        etName.setText(entity.getVehicleNo());
        // TextUtils.isEmpty treats null and "" alike, and either hides the whole permit section.
        // Otherwise the number is shown along with a range built as get time, "~", lose time.
        if (TextUtils.isEmpty(entity.getRoadTransportPermitNo())) {
            layoutRoadPermit.setVisibility(View.GONE);
        } else {
            etRoadcode.setText(entity.getRoadTransportPermitNo());
            roadPermitTime.setText(entity.getPermitGetTime() + "~" + entity.getPermitLoseTime());
        }
        carPlateColor.setText(entity.getColor());
        etCartype.setText(entity.getType());
        // Drops a trailing ".0" before adding the unit. For example, "1500.0" becomes "1500kg",
        // while "1500.5" stays "1500.5kg".
        if (entity.getCapacity().endsWith(".0")) {
            etCarweight.setText(entity.getCapacity().replace(".0", "") + "kg");
        } else {
            etCarweight.setText(entity.getCapacity() + "kg");
        }
        // Joins the length, width and height with "*", in that order.
        etCarinfo.setText(entity.getLength() + "*" + entity.getWidth() + "*" + entity.getHeight());
        layoutImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LookImageActivity.start(CarInfoActivity.this, entity);
            }
        });
        layoutGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the plate, the type and the fixed value "2" to CarDetailActivity.
                CarDetailActivity.start(CarInfoActivity.this, entity.getVehicleNo(), entity.getType(), "2");

            }
        });

    }


    /**
     * The id travels as the "car_id" string extra that checkUpdate reads.
     */
    public static void start(Activity activity, String carId) {
        Intent starter = new Intent(activity, CarInfoActivity.class);
        starter.putExtra("car_id", carId);
        activity.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscription.dispose();
    }
}
