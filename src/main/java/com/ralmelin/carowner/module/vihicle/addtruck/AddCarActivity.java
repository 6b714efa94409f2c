/*
 * Edits a truck's details (plate, type, body size, load, plate color and road transport permit) in
 * a working TruckInfoEntity. The form is filled from a server lookup when a "car_plate_number"
 * extra is given, or from a "car_info" entity. It is then updated by EventBus handlers for the
 * Quad, StringTriple, StringPair and ThreeFields events, each of which writes truckInfo, the
 * matching field and a flag. refreshNextButton enables next only when type, size, load and color
 * are all set. Next checks the plate and hands truckInfo to CarImageActivity. The EventBus
 * registration made in initViews is removed in onDestroy.
 */
package com.ralmelin.carowner.module.vihicle.addtruck;

import android.app.Activity;
import android.content.Context;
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
import com.ralmelin.carowner.dialog.ConfirmDialog;
import com.ralmelin.carowner.dialog.PlateTypeDialog;
import com.ralmelin.carowner.entity.TruckInfoEntity;
import com.ralmelin.carowner.event.Quad;
import com.ralmelin.carowner.event.StringPair;
import com.ralmelin.carowner.event.StringTriple;
import com.ralmelin.carowner.event.ThreeFields;
import com.ralmelin.carowner.https.api.TruckApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.response.TruckInfoVo;
import com.ralmelin.carowner.utils.NumberUtils;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.StringUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddCarActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.road_transport)
    TextView roadTransport;
    @BindView(R.id.et_car_no)
    TextView etCarNo;
    @BindView(R.id.et_car_type)
    TextView etCarType;
    @BindView(R.id.et_car_body)
    TextView etCarBody;
    @BindView(R.id.et_car_load)
    TextView etCarLoad;
    @BindView(R.id.et_car_color)
    TextView etCarColor;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;
    @BindView(R.id.rl_4)
    RelativeLayout rl4;
    @BindView(R.id.rl_5)
    RelativeLayout rl5;
    @BindView(R.id.rl_color)
    RelativeLayout rlColor;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_6)
    TextView tv6;
    @BindView(R.id.tv_7)
    TextView tv7;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.layout_img)
    RelativeLayout layoutImg;
    @BindView(R.id.tv_permit)
    TextView tvPermit;

    /**
     * hasType, hasSize and hasLoad gate the next button. hasRoadPermit only controls what is
     * passed to CarImageActivity.
     */
    private boolean hasType, hasSize, hasLoad, hasRoadPermit;
    /**
     * length, width, height and tonnage hold the values shown on the form. They are sent back to
     * the size and load screens when those are reopened.
     */
    private String length;
    private String width;
    private String height;
    private String tonnage;
    /**
     * Held per screen instance, so each opened screen starts without a color.
     * refreshNextButton requires it to be non-empty.
     */
    private String carColor;
    /**
     * The entity every handler writes to. initViews creates a fresh one, and fillFromEntity
     * replaces it with the entity from the intent.
     */
    private TruckInfoEntity truckInfo;
    /**
     * Sent as "select" to ChooseCarTypeActivity and replaced by Quad.count when a type arrives.
     */
    private int selectedTypeIndex = 100;
    /**
     * Holds only the plate lookup started by loadTruckInfo.
     */
    private Disposable requestDisposable;
    private String attestationType;
    /**
     * Set from the "car_info" extra, or null when that extra is absent.
     */
    private TruckInfoEntity savedTruckInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car);
        ButterKnife.bind(this);
        // initViews registers with EventBus and creates truckInfo, so initEntityFromIntent must
        // come after it to replace that entity when "car_info" is present.
        initViews();
        initEntityFromIntent();
    }

    private void initViews() {
        titleContext.setText(getString(R.string.car_info));
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        String carNumber = intent.getStringExtra("car_plate_number");
        String lookOrAddCar = intent.getStringExtra("look_or_add_car");
        // The "look_or_add_car" mode works as follows: "1" hides the image area; "2" shows it,
        // makes it open CarImageActivity and relabels next; "3" shows it and hides next. With any
        // other value, or none, the layout is left as it is. Neither start method sets this extra.
        if ("1".equals(lookOrAddCar)) {
            layoutImg.setVisibility(View.INVISIBLE);
        } else if ("2".equals(lookOrAddCar)) {
            layoutImg.setVisibility(View.VISIBLE);
            layoutImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(AddCarActivity.this, CarImageActivity.class));
                }
            });
            btNext.setText(getString(R.string.upload_change_info));

        } else if ("3".equals(lookOrAddCar)) {
            layoutImg.setVisibility(View.VISIBLE);
            btNext.setVisibility(View.INVISIBLE);
        }

        truckInfo = new TruckInfoEntity();
        truckInfo.setVehicleNo(carNumber);
        // Reset to true on every open. It is set to false only when the lookup returns a permit
        // number.
        SPUtils.put(AddCarActivity.this, "can_change", true);
        if (!TextUtils.isEmpty(carNumber)) {
            etCarNo.setText(carNumber);
            loadTruckInfo(carNumber);
        }

        // Chooses the permit label: "1" and "2" each pick a string, and any other value keeps the
        // layout's text.
        attestationType = (String) SPUtils.get(this, "attestation_type", "");
        if ("1".equals(attestationType)) {
            tvPermit.setText(getString(R.string.road_transport));
        } else if ("2".equals(attestationType)) {
            tvPermit.setText(getString(R.string.road_can_transport_permit));
        }

    }

    private void loadTruckInfo(String etCarNo) {
        TruckApi api = RxService.createApi(TruckApi.class);
        requestDisposable = api.getVehicleByVehicleNumber(etCarNo).compose(RxHelper.<TruckInfoVo>handleResult2())
                .subscribe(new Consumer<BaseResult<TruckInfoVo>>() {
                    @Override
                    public void accept(BaseResult<TruckInfoVo> baseResult) throws Exception {
                        // Only a "0000" result with non-null data changes the form. Anything else
                        // leaves it as it was.
                        if ("0000".equals(baseResult.code)) {
                            TruckInfoVo tick = baseResult.data;
                            if (tick != null) {
                                //2：黄牌，其余为蓝牌
                                if ("2".equals(tick.getLicensePlateTypeCode())) {
                                    etCarColor.setText(getString(R.string.yellow));
                                } else {
                                    etCarColor.setText(getString(R.string.blue));
                                }
                                // carColor is copied from the displayed text so that
                                // refreshNextButton sees a non-empty color.
                                carColor = etCarColor.getText().toString();
                                truckInfo.setColor(etCarColor.getText().toString());

                                length = tick.getVehicleLength();
                                width = tick.getVehicleWidth();
                                height = tick.getVehicleHeight();
                                // A length of "9600", width of "2550" and height of "3000" display
                                // as "9600*2550*3000".
                                etCarBody.setText(length + "*" + width + "*" + height);
                                hasSize = true;
                                truckInfo.setWidth(width);
                                truckInfo.setHeight(height);
                                truckInfo.setLength(length);
                                tonnage = tick.getVehicleTonnage();
                                // A tonnage of "0" is treated as unknown. The load field stays
                                // empty and hasLoad is not set, so next stays disabled until a
                                // load arrives by StringPair.
                                if (!"0".equals(tonnage)) {
                                    etCarLoad.setText(tonnage);
                                    hasLoad = true;
                                    truckInfo.setCapacity(tonnage);
                                }

                                if (TextUtils.isEmpty(tick.getRoadTransportCertificateNumber())) {
                                    roadTransport.setText("");
                                    hasRoadPermit = false;
                                } else {
                                    SPUtils.put(AddCarActivity.this, "can_change", false);
                                    roadTransport.setText(tick.getRoadTransportCertificateNumber());
                                    hasRoadPermit = true;
                                    truckInfo.setRoadTransportPermitNo(tick.getRoadTransportCertificateNumber());

                                    String periodStart = tick.getPeriodStartDate();
                                    if (!TextUtils.isEmpty(periodStart)) {
                                        // Converts the compact yyyyMMdd form to yyyy-MM-dd. The
                                        // end date is converted only when a start date is present.
                                        SimpleDateFormat simpleDateFormat0 = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                                        truckInfo.setPermitGetTime(simpleDateFormat.format(simpleDateFormat0.parse(periodStart)));

                                        if (!TextUtils.isEmpty(tick.getPeriodEndDate())) {
                                            truckInfo.setPermitLoseTime(simpleDateFormat.format(simpleDateFormat0.parse(tick.getPeriodEndDate())));
                                        }
                                    }

                                }

                                // Re-evaluated once the lookup has set the color, size and
                                // possibly the load. Type still comes only from fillFromEntity or
                                // a Quad event.
                                refreshNextButton();
                            }
                        }
                    }
                });
    }

    private void initEntityFromIntent() {
        savedTruckInfo = getIntent().getParcelableExtra("car_info");
        if (savedTruckInfo != null) {
            fillFromEntity(savedTruckInfo);
        }
    }

    /**
     *
     * @param context           上下文
     * @param carNumber         车牌号
     */
    public static void startWithPlate(Activity context, String carNumber) {
        Intent intent = new Intent(context, AddCarActivity.class);
        intent.putExtra("car_plate_number", carNumber);
        context.startActivity(intent);
    }

    /**
     * Opens the form prefilled from the entity. Its capacity must be numeric, because
     * fillFromEntity parses it.
     */
    public static void startWithInfo(Context context, TruckInfoEntity truckInfo) {
        Intent intent = new Intent(context, AddCarActivity.class);
        intent.putExtra("car_info", truckInfo);
        context.startActivity(intent);
    }

    @OnClick({R.id.title_back, R.id.et_car_type, R.id.road_transport,
            R.id.et_car_body, R.id.et_car_load, R.id.et_car_color, R.id.bt_next,
            R.id.rl_2, R.id.rl_3, R.id.rl_4, R.id.rl_5, R.id.rl_color})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.title_back:
                // The title back button asks for confirmation, the same as onBackPressed. Only
                // confirm finishes the screen.
                final ConfirmDialog confirmDialog = new ConfirmDialog(getString(R.string.back), getString(R.string.back_not_save_info), this, null, null);
                confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void confirm() {
                        AddCarActivity.this.finish();
                    }

                    @Override
                    public void cancel() {
                    }
                });
                confirmDialog.show();
                break;
            //车辆类型
            case R.id.et_car_type:
            case R.id.rl_2:
                intent = new Intent(this, ChooseCarTypeActivity.class);
                intent.putExtra("select", selectedTypeIndex);
                startActivity(intent);
                break;
            //车体尺寸
            case R.id.et_car_body:
            case R.id.rl_3:
                intent = new Intent(this, MeasurementActivity.class);
                // Dimensions are sent only when the size field is filled, so a first visit starts
                // the size screen empty.
                if (!StringUtils.isEmpty(etCarBody.getText().toString())) {
                    intent.putExtra("length", length);
                    intent.putExtra("width", width);
                    intent.putExtra("height", height);
                }
                startActivity(intent);
                break;
            //车辆载重
            case R.id.et_car_load:
            case R.id.rl_4:
                intent = new Intent(this, CarryingCapacityActivity.class);
                if (!StringUtils.isEmpty(etCarLoad.getText().toString())) {
                    intent.putExtra("carweight", tonnage);
                }
                startActivity(intent);
                break;
            //车牌颜色
            case R.id.et_car_color:
            case R.id.rl_color:
                PlateTypeDialog plateTypeDialog = new PlateTypeDialog(this);
                plateTypeDialog.setListener(new PlateTypeDialog.OnPlateSelectedListener() {
                    @Override
                    public void onPlateSelected(String selected) {
                        // The text chosen in the dialog becomes both the entity's color and
                        // carColor.
                        truckInfo.setColor(selected);
                        carColor = selected;
                        etCarColor.setText(carColor);
                        refreshNextButton();
                    }
                });
                plateTypeDialog.show();
                break;
            //道路
            case R.id.rl_5:
            case R.id.road_transport:
                intent = new Intent(this, RoadPermitActivity.class);
                // The permit screen gets truckInfo as an extra. This screen updates its own entity
                // only in the ThreeFields handler.
                intent.putExtra("car_info", truckInfo);
                startActivity(intent);
                break;
            case R.id.bt_next:
                // The plate is checked only here, at submit time. On success "change_car_info" is
                // stored as false, and truckInfo with hasRoadPermit goes to CarImageActivity. A
                // failing plate shows a toast instead.
                if (NumberUtils.verifyCarPalteNo(etCarNo.getText().toString()))
                {
                    SPUtils.put(this, "change_car_info", false);
                    addActivity(this);
                    CarImageActivity.start(this, truckInfo, hasRoadPermit);
                } else
                    {
                    ToastUtil.showShortCenter(this, getString(R.string.please_enter_rigth_carnumber));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of finishing directly. Cancel keeps the user on the
        // form.
        final ConfirmDialog confirmDialog = new ConfirmDialog(getString(R.string.back), getString(R.string.back_not_save_info), this, null, null);
        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                AddCarActivity.this.finish();
            }

            @Override
            public void cancel() {
            }
        });
        confirmDialog.show();
    }

    private void fillFromEntity(TruckInfoEntity truckInfo) {
        // The passed entity becomes the working one. The type, size and load flags are set true
        // whatever values it holds.
        this.truckInfo = truckInfo;
        etCarNo.setText(truckInfo.getVehicleNo());
        etCarType.setText(truckInfo.getType());
        hasType = true;
        length = truckInfo.getLength();
        width = truckInfo.getWidth();
        height = truckInfo.getHeight();
        etCarBody.setText(length + "*" + width + "*" + height);
        hasSize = true;
        // Capacity must be a non-null numeric string, or Double.valueOf throws. It is divided by
        // 1000 for display, so "15000" shows as "15.0t", and kept in tons, as the load screen
        // gives it, since CarImageActivity sends it multiplied by 1000.
        tonnage = (Double.valueOf(truckInfo.getCapacity()) / 1000d) + "";
        truckInfo.setCapacity(tonnage);
        etCarLoad.setText(tonnage + "t");
        hasLoad = true;
        if (TextUtils.isEmpty(this.truckInfo.getRoadTransportPermitNo())) {
            roadTransport.setText("");
            hasRoadPermit = false;
        } else {
            roadTransport.setText(this.truckInfo.getRoadTransportPermitNo());
            hasRoadPermit = true;
        }

        // The color may be empty here, which keeps next disabled until a plate type is picked.
        carColor = truckInfo.getColor();
        etCarColor.setText(carColor);

        refreshNextButton();
    }

    @Subscribe
    public void onEvent(Quad quad) {
        truckInfo.setType(quad.name);
        truckInfo.setTypeCode(quad.code);
        // Spaces are stripped only from the displayed name; truckInfo keeps the name as received.
        etCarType.setText(quad.name.replace(" ", ""));
        // Kept so that reopening the type screen sends this index as "select".
        selectedTypeIndex=quad.count;
        hasType = true;
        refreshNextButton();
    }

    @Subscribe
    public void onEvent(StringTriple event) {
        truckInfo.setLength(event.first);
        truckInfo.setWidth(event.second);
        truckInfo.setHeight(event.third);
        length = event.first;
        width = event.second;
        height = event.third;
        etCarBody.setText(length + "*" + width + "*" + height);
        hasSize = true;
        refreshNextButton();
    }

    @Subscribe
    public void onEvent(StringPair event) {
        // The first value is the load, shown with a "t" suffix and stored without it.
        truckInfo.setCapacity(event.first);
        tonnage = event.first;
        etCarLoad.setText(tonnage + "t");
        hasLoad = true;
        refreshNextButton();
    }

    @Subscribe
    public void onEvent(ThreeFields threeFields) {
        // This local copy shadows the field and is read again from SPUtils each time the event
        // arrives.
        String attestationType = (String) SPUtils.get(this, "attestation_type", "");

        // An empty permit number clears the number, both times and the display, and sets
        // hasRoadPermit to false.
        if (TextUtils.isEmpty(threeFields.getFirst())) {
            hasRoadPermit = false;
            truckInfo.setRoadTransportPermitNo("");
            truckInfo.setPermitGetTime("");
            truckInfo.setPermitLoseTime("");
            roadTransport.setText("");
        } else {
            // The number is stored only for attestation types "1" and "2". The times and the
            // displayed text are set in any case.
            if ("1".equals(attestationType)) {
                truckInfo.setRoadTransportPermitNo(threeFields.first);
            } else if ("2".equals(attestationType)) {
                truckInfo.setRoadTransportPermitNo(threeFields.first);
            }
            truckInfo.setPermitGetTime(threeFields.second);
            truckInfo.setPermitLoseTime(threeFields.third);
            roadTransport.setText(threeFields.first);
            hasRoadPermit = true;
        }
        refreshNextButton();
    }

    private void refreshNextButton() {
        // The permit is not required. For example, after a lookup with a nonzero tonnage but no
        // Quad event yet, hasType is false and next stays disabled.
        if (hasSize && hasLoad && hasType && !TextUtils.isEmpty(carColor)) {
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
        // Removes the registration made in initViews, so later events no longer reach this
        // finished screen.
        EventBus.getDefault().unregister(this);
        // Disposes the plate lookup whether or not it has finished.
        if (requestDisposable!=null)
        {
            requestDisposable.dispose();
        }
    }
}
