/*
 * Screen for viewing or editing a truck's details: plate, type, body size, load, road permit and
 * plate color. It then hands the truck on to the photo screen. onCreate binds the views, registers
 * with the default EventBus, applies the display mode from the intent, then fills the fields from
 * a TruckInfoEntity passed as car_info. Tapping a field opens another screen or a dialog. Updates
 * arrive as Quad, StringTriple, StringPair and ThreeFields events, whose handlers write into
 * truckInfo, change the text and re-evaluate the next button. truckInfo gathers every edit and is
 * the object passed to RoadPermitActivity and CarImageActivity.
 */
package com.ralmelin.carowner.module.vihicle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.dialog.PlateTypeDialog;
import com.ralmelin.carowner.entity.TruckInfoEntity;
import com.ralmelin.carowner.event.Quad;
import com.ralmelin.carowner.event.StringPair;
import com.ralmelin.carowner.event.StringTriple;
import com.ralmelin.carowner.event.ThreeFields;
import com.ralmelin.carowner.module.vihicle.addtruck.CarImageActivity;
import com.ralmelin.carowner.module.vihicle.addtruck.CarryingCapacityActivity;
import com.ralmelin.carowner.module.vihicle.addtruck.ChooseCarTypeActivity;
import com.ralmelin.carowner.module.vihicle.addtruck.MeasurementActivity;
import com.ralmelin.carowner.module.vihicle.addtruck.RoadPermitActivity;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.NumberUtils;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.StringUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UpdateCarActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.et_car_no)
    TextView etCarNo;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.et_car_type)
    TextView etCarType;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.et_car_body)
    TextView etCarBody;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_6)
    TextView tv6;
    @BindView(R.id.et_car_load)
    TextView etCarLoad;
    @BindView(R.id.rl_4)
    RelativeLayout rl4;
    @BindView(R.id.tv_7)
    TextView tv7;
    @BindView(R.id.bank)
    TextView bank;
    @BindView(R.id.road_transport)
    TextView roadTransport;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.layout_img)
    RelativeLayout layoutImg;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.et_car_color)
    TextView etCarColor;
    @BindView(R.id.rl_color)
    RelativeLayout rlColor;
    @BindView(R.id.rl_5)
    RelativeLayout rl5;

    /**
     * Replaced by the intent's car_info in fillCarInfo, so this and initialTruckInfo then point to
     * the same object and later edits show in both.
     */
    private TruckInfoEntity truckInfo;
    private TruckInfoEntity initialTruckInfo;
    /**
     * Passed to CarImageActivity; set true when a road transport permit number is known, false
     * when it is empty.
     */
    private boolean hasRoadPermit;

    private String carLength;
    private String carWidth;
    private String carHeight;
    private String carLoadWeight;

    /**
     * These three flags plus a non-empty carColor decide whether the next button is enabled.
     * fillCarInfo sets all three, and each event handler sets its own.
     */
    private boolean typeFilled;
    private boolean bodyFilled;
    private boolean loadFilled;
    /**
     * Held per instance, so each screen starts with no color.
     */
    private String carColor;
    /**
     * Sent to ChooseCarTypeActivity as the select extra and replaced by the count carried in each
     * Quad event.
     */
    private int selectedCarType = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info);
        ButterKnife.bind(UpdateCarActivity.this);
        // Registered before any event can arrive and unregistered in onDestroy. The @Subscribe
        // handlers use EventBus's default thread mode, so they run on the posting thread and
        // change views directly.
        EventBus.getDefault().register(this);
        initData();

        // Runs after initData, so a car_info entity overrides both the plate text and the
        // truckInfo created there.
        loadCarInfo();
    }

    private void initData() {
        titleContext.setText(getString(R.string.car_info));
        String car_plate_number = getIntent().getStringExtra("car_plate_number");
        // Modes 1, 2 and 3 are handled below; any other value or no extra at all leaves the photo
        // entry and the button as the layout inflates them.
        String isCan = getIntent().getStringExtra("look_or_add_car");
        if ("1".equals(isCan)) {  //不显示车辆照片入口
            layoutImg.setVisibility(View.INVISIBLE);
        } else if ("2".equals(isCan)) {
            layoutImg.setVisibility(View.VISIBLE);
            // This replaces the listener ButterKnife set for layout_img. In this mode a tap opens
            // CarImageActivity with a plain intent, without the preference flag or the entity that
            // the layout_img case in onViewClicked passes.
            layoutImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(UpdateCarActivity.this, CarImageActivity.class));
                }
            });
            btNext.setText(getString(R.string.upload_change_info));
        } else if ("3".equals(isCan)) {  //只查看，隐藏提交按钮
            layoutImg.setVisibility(View.VISIBLE);
            btNext.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(car_plate_number)) {
            etCarNo.setText(car_plate_number);
        }
        truckInfo = new TruckInfoEntity();
        truckInfo.setVehicleNo(car_plate_number);
    }

    private void loadCarInfo() {
        //不可输入和修改车牌号
        etCarNo.setClickable(false);
        etCarNo.setEnabled(false);
        etCarNo.setTextColor(getResources().getColor(R.color.color_999999));

        // When this extra is absent, as with startWithPlateNo, the fields stay empty and
        // updateNextButton is not called until the first event or color choice.
        initialTruckInfo = (TruckInfoEntity) getIntent().getParcelableExtra("car_info");
        if (initialTruckInfo != null) {
            fillCarInfo(initialTruckInfo);
        }
    }

    /**
     * Both starters set only one extra and no look_or_add_car mode; with startWithInfo the plate
     * then comes from the entity in fillCarInfo.
     */
    public static void startWithPlateNo(Activity ctx, String plateNo) {
        Intent starter = new Intent(ctx, UpdateCarActivity.class);
        starter.putExtra("car_plate_number", plateNo);
        ctx.startActivity(starter);
    }

    public static void startWithInfo(Activity ctx, TruckInfoEntity info) {
        Intent starter = new Intent(ctx, UpdateCarActivity.class);
        starter.putExtra("car_info", info);
        ctx.startActivity(starter);
    }


    @OnClick({R.id.title_back, R.id.et_car_color, R.id.et_car_type, R.id.et_car_body, R.id.et_car_load, R.id.road_transport, R.id.bt_next, R.id.layout_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.et_car_type:  //车辆类型
                Intent typeIntent = new Intent(UpdateCarActivity.this, ChooseCarTypeActivity.class);
                typeIntent.putExtra("select", selectedCarType);
                startActivity(typeIntent);
                break;
            case R.id.et_car_body:   //货箱尺寸，长，宽，高
                Intent intent_mea = new Intent(UpdateCarActivity.this, MeasurementActivity.class);
                // Previous dimensions are sent only when the body field already shows a value, so
                // a first visit opens the measurement screen with no values.
                if (!StringUtils.isEmpty(etCarBody.getText().toString())) {
                    intent_mea.putExtra("length", carLength);
                    intent_mea.putExtra("width", carWidth);
                    intent_mea.putExtra("height", carHeight);
                }
                startActivity(intent_mea);
                break;
            case R.id.et_car_load:   //载重质量
                Intent loadIntent = new Intent(UpdateCarActivity.this, CarryingCapacityActivity.class);
                if (!StringUtils.isEmpty(etCarLoad.getText().toString())) {
                    loadIntent.putExtra("carweight", carLoadWeight);
                }
                startActivity(loadIntent);
                break;
            case R.id.road_transport:   //道路运输证
                Intent road = new Intent(UpdateCarActivity.this, RoadPermitActivity.class);
                road.putExtra("car_info", truckInfo);
                startActivity(road);
                break;
            case R.id.bt_next:
                hideKeyboard();
                // Only a plate that passes the format check moves on. The change_car_info
                // preference is set before CarImageActivity starts.
                if (NumberUtils.verifyCarPalteNo(etCarNo.getText().toString())) {
                    SPUtils.put(UpdateCarActivity.this,"change_car_info",true);
                    addActivity(UpdateCarActivity.this);
                    CarImageActivity.start(UpdateCarActivity.this, truckInfo, hasRoadPermit);
                } else {
                    ToastUtil.showShortCenter(UpdateCarActivity.this, getString(R.string.please_enter_rigth_carnumber));
                }
                break;
            case R.id.layout_img:
                // Unlike bt_next, this path skips the plate check and addActivity.
                SPUtils.put(UpdateCarActivity.this,"change_car_info",true);
                CarImageActivity.start(UpdateCarActivity.this, truckInfo, hasRoadPermit);
                break;
            case R.id.et_car_color:
                PlateTypeDialog dialog = new PlateTypeDialog(UpdateCarActivity.this);
                // The dialog reports its choice through this callback, which stores the color in
                // both truckInfo and carColor so that updateNextButton sees it.
                dialog.setListener(new PlateTypeDialog.OnPlateSelectedListener() {
                    @Override
                    public void onPlateSelected(String color) {
                        truckInfo.setColor(color);
                        carColor = color;
                        etCarColor.setText(carColor);
                        updateNextButton();
                    }
                });
                dialog.show();
                break;
        }
    }

    private void fillCarInfo(TruckInfoEntity info) {
        truckInfo = info;

        etCarNo.setText(info.getVehicleNo());

        etCarType.setText(info.getType());
        typeFilled = true;

        carLength = info.getLength();
        carWidth = info.getWidth();
        carHeight = info.getHeight();
        etCarBody.setText(carLength + "*" + carWidth + "*" + carHeight);
        bodyFilled = true;

        // The entity's capacity string is parsed and divided by 1000 before formatting: 15000
        // becomes 15.0 for formatWeight and is shown with a t suffix. Double.valueOf throws on a
        // null or non-numeric capacity.
        carLoadWeight = CommonUtils.formatWeight(Double.valueOf(info.getCapacity()) / 1000);
        // Kept in tons, as the load screen gives it, since CarImageActivity sends it multiplied by 1000.
        truckInfo.setCapacity(carLoadWeight);
        etCarLoad.setText(carLoadWeight + "t");
        loadFilled = true;

        // An empty permit number shows the not-entered text, and false is passed on to
        // CarImageActivity.
        if (TextUtils.isEmpty(truckInfo.getRoadTransportPermitNo())) {
            roadTransport.setText(getString(R.string.havent_enter2));
            hasRoadPermit = false;
        } else {
            roadTransport.setText(truckInfo.getRoadTransportPermitNo());
            hasRoadPermit = true;
        }
        carColor = info.getColor();
        etCarColor.setText(carColor);
        updateNextButton();
    }

    @Subscribe
    public void onEvent(Quad triple) {
        truckInfo.setType(triple.name);
        truckInfo.setTypeCode(triple.code);
        // Spaces are removed only from the shown text: a name of "Box Truck" is stored as is and
        // displayed as "BoxTruck".
        etCarType.setText(triple.name.replace(" ", ""));
        selectedCarType = triple.count;
        typeFilled = true;
        updateNextButton();
    }

    @Subscribe
    public void onEvent(StringTriple triple) {
        truckInfo.setLength(triple.first);
        truckInfo.setWidth(triple.second);
        truckInfo.setHeight(triple.third);
        carLength = triple.first;
        carWidth = triple.second;
        carHeight = triple.third;

        // Shown as length*width*height in that order; for example 4.2, 2.1 and 2.0 display as
        // 4.2*2.1*2.0.
        etCarBody.setText(carLength + "*" + carWidth + "*" + carHeight);
        bodyFilled = true;
        updateNextButton();
    }

    @Subscribe
    public void onEvent(StringPair loadInfo) {
        // The load is stored exactly as received; the t suffix is added only to the display.
        truckInfo.setCapacity(loadInfo.first);
        carLoadWeight = loadInfo.first;
        etCarLoad.setText(carLoadWeight + "t");
        loadFilled = true;
        updateNextButton();
    }

    @Subscribe
    public void onEvent(ThreeFields info) {
        // Attestation type saved in preferences, with an empty default when none was stored.
        String tag = (String) SPUtils.get(UpdateCarActivity.this, "attestation_type", "");
        // An empty number clears the permit number and both dates, so the next screen sees no
        // permit.
        if (TextUtils.isEmpty(info.getFirst())) {
            hasRoadPermit = false;
            truckInfo.setRoadTransportPermitNo("");
            truckInfo.setPermitGetTime("");
            truckInfo.setPermitLoseTime("");
            roadTransport.setText(getString(R.string.havent_enter2));
        } else {
            // The number is written to the entity only for attestation type 1 or 2. The dates, the
            // shown text and hasRoadPermit are updated for any type.
            if ("1".equals(tag)) {
                truckInfo.setRoadTransportPermitNo(info.first);
            } else if ("2".equals(tag)) {
                truckInfo.setRoadTransportPermitNo(info.first);
            }
            truckInfo.setPermitGetTime(info.second);
            truckInfo.setPermitLoseTime(info.third);
            roadTransport.setText(info.first);
            hasRoadPermit = true;
        }
        updateNextButton();
    }

    private void updateNextButton() {
        // Type, body, load and color are all required; the road permit is not part of this rule,
        // so ThreeFields events only re-evaluate it.
        if (bodyFilled && loadFilled && typeFilled && !TextUtils.isEmpty(carColor)) {
            btNext.setEnabled(true);
            btNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
        } else {
            btNext.setEnabled(false);
            btNext.setBackgroundResource(R.drawable.btn_next_gray);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching this instance after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
