/*
 * Lets the user finish publishing a route. The route parameter object arrives through the intent
 * and the screen shows its load and unload places, dates, distance, chosen cities and any earlier
 * prices, then collects per-ton, per-cube, per-kilo, per-truck and door/station prices. The next
 * button checks minimum prices and uploads through RouteApi, then opens the route screen with the
 * returned id. Leaving by back or the title arrow asks whether to save, and saving writes the
 * route and its selected cities to the ObjectBox store on a pool thread. routeParams and
 * selectedCities are shared state changed by the intent, by CityList events, by the truck dialog
 * and by submission.
 */
package com.ralmelin.carowner.route.releasetrip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.event.CityList;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.base.BaseApplication;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.dialog.ConfirmDialog;
import com.ralmelin.carowner.dialog.LookPriceDialog;
import com.ralmelin.carowner.dialog.TruckSelectDialog;
import com.ralmelin.carowner.entity.CityParams;
import com.ralmelin.carowner.entity.TruckInfoEntity;
import com.ralmelin.carowner.https.api.RouteApi;
import com.ralmelin.carowner.https.api.TruckApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.PublicRouteParams;
import com.ralmelin.carowner.module.home.HomeActivity;
import com.ralmelin.carowner.route.routemanager.RouteActivity;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.ListenerUtil;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ThreadPoolProxyFactory;
import com.ralmelin.carowner.utils.ToastUtil;

import io.objectbox.Box;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 发布路线：填写价格后提交，或保存到本地
 */

public class PublicRouteActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_add_through)
    TextView tvAddThrough;
    /**
     * Holds the latest Rx subscription. loadTrucks and submitRoute both overwrite it, so onDestroy
     * disposes only the request that was started last.
     */
    private Disposable subscription;

    @BindView(R.id.layout_car)
    LinearLayout layoutCar;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.price_cube)
    EditText priceCube;

    @BindView(R.id.price_kg)
    EditText priceKg;

    @BindView(R.id.price_t)
    EditText priceT;

    @BindView(R.id.price_tuck)
    EditText priceTuck;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.bt_next)
    TextView btNext;

    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_note2)
    TextView tvNote2;
    @BindView(R.id.tv_note3)
    TextView tvNote3;
    @BindView(R.id.tv_note4)
    TextView tvNote4;

    @BindView(R.id.layout_one)
    LinearLayout layoutOne;
    @BindView(R.id.layout_two)
    LinearLayout layoutTwo;
    @BindView(R.id.layout_three)
    LinearLayout layoutThree;
    @BindView(R.id.layout_four)
    LinearLayout layoutFour;

    @BindView(R.id.iv_clear_one)
    ImageView ivClearOne;
    @BindView(R.id.iv_clear_two)
    ImageView ivClearTwo;
    @BindView(R.id.iv_clear_three)
    ImageView ivClearThree;
    @BindView(R.id.iv_clear_four)
    ImageView ivClearFour;
    @BindView(R.id.iv_clear_five)
    ImageView ivClearFive;
    @BindView(R.id.iv_clear_six)
    ImageView ivClearSix;
    @BindView(R.id.iv_clear_seven)
    ImageView ivClearSeven;

    @BindView(R.id.layout_door_door)
    LinearLayout layoutDoorDoor;
    @BindView(R.id.et_door_to_door)
    EditText etDoorToDoor;

    @BindView(R.id.layout_door_station)
    LinearLayout layoutDoorStation;
    @BindView(R.id.et_door_to_station)
    EditText etDoorToStation;

    @BindView(R.id.layout_station_door)
    LinearLayout layoutStationDoor;
    @BindView(R.id.et_station_to_door)
    EditText etStationToDoor;

    /**
     * Built in initData only after routeParams is known. fillViews uses it to show millisecond
     * load and unload times as month and day.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Parcelable read from the intent and changed in place by truck selection and submitRoute. The
     * same object is handed to ThroughDotActivity, LookPriceDialog, the upload call and the local
     * store.
     */
    private PublicRouteParams routeParams;

    /**
     * Full city list, chosen and unchosen. Each CityList event replaces it.
     */
    private List<CityParams> cityList;
    /**
     * Only the cities marked chosen. City2Adapter holds this same list instance, so it is cleared
     * and refilled in place and never reassigned.
     */
    private List<CityParams> selectedCities = new ArrayList<>();

    private LinearLayoutManager layoutManager;
    private City2Adapter cityAdapter;

    /**
     * Filled asynchronously by loadTrucks. It is empty until the request returns and stays empty
     * if the request fails.
     */
    private List<TruckInfoEntity> trucks = new ArrayList<>();
    /**
     * -1 means no truck has been picked on this screen yet. It is passed to TruckSelectDialog as
     * the current selection and updated when the user picks one.
     */
    private int selectedTruckPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_route);
        // Registration lets onEvent receive CityList events. onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Views must be bound before checkUpdate and initData, because both read and write the
        // bound fields.
        ButterKnife.bind(this);
        checkUpdate();
        initData();
    }

    /**
     * 设置输入框的点击聚焦、清除按钮和输入监听
     */
    private void checkUpdate() {
        // Each call pairs a row layout with the input it belongs to. The numbered layouts follow
        // the order priceT, priceCube, priceKg, priceTuck, not the order the fields are declared
        // in.
        ListenerUtil.clickForcus(this,layoutDoorDoor, etDoorToDoor);
        ListenerUtil.clickForcus(this,layoutDoorStation, etDoorToStation);
        ListenerUtil.clickForcus(this,layoutStationDoor, etStationToDoor);
        ListenerUtil.clickForcus(this,layoutOne, priceT);
        ListenerUtil.clickForcus(this,layoutTwo, priceCube);
        ListenerUtil.clickForcus(this,layoutThree, priceKg);
        ListenerUtil.clickForcus(this,layoutFour, priceTuck);

        // Clear icons five to seven belong to the three door/station fields. Icons one to four
        // follow the same price order as the layouts above.
        ListenerUtil.clearListener(etDoorToDoor, ivClearFive);
        ListenerUtil.clearListener(etDoorToStation, ivClearSix);
        ListenerUtil.clearListener(etStationToDoor, ivClearSeven);
        ListenerUtil.clearListener(priceT, ivClearOne);
        ListenerUtil.clearListener(priceCube, ivClearTwo);
        ListenerUtil.clearListener(priceKg, ivClearThree);
        ListenerUtil.clearListener(priceTuck, ivClearFour);


        //关于输入框保留两位小数的监听
        priceCube.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the value to at most two decimals and refreshes the next button only once
                // the text is valid.
                String temp = priceCube.getText().toString();
                // A lone "." is emptied. setText re-enters this watcher with an empty string, and
                // that pass reaches updateNextButton, so returning here skips no button update.
                if (temp.length() == 1 && temp.equals(".")) {
                    priceCube.setText("");
                    return;
                }
                // Example: for "12.345", indexOf(".") is 2 and the tail ".345" has length 4, which
                // is more than 3. The text is cut to substring(0, 5), giving "12.34". The cursor
                // is moved to the end because setText resets it, and the re-entered call passes
                // both checks and updates the button.
                if (temp.contains(".") && temp.substring(temp.indexOf(".")).length() > 3) {
                    priceCube.setText(temp.substring(0, temp.indexOf(".") + 3));
                    priceCube.setSelection(priceCube.getText().length());
                    return;
                }
                // Only the four price watchers refresh the button. The door/station fields never
                // change whether it is enabled.
                updateNextButton();
            }
        });

        priceKg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same two-decimal rule as the priceCube watcher, applied to the per-kilo field.
                String temp = priceKg.getText().toString();
                if (temp.length() == 1 && temp.equals(".")) {
                    priceKg.setText("");
                    return;
                }
                if (temp.contains(".") && temp.substring(temp.indexOf(".")).length() > 3) {
                    priceKg.setText(temp.substring(0, temp.indexOf(".") + 3));
                    priceKg.setSelection(priceKg.getText().length());
                    return;
                }
                updateNextButton();
            }
        });
        priceTuck.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same two-decimal rule, applied to the per-truck field.
                String temp = priceTuck.getText().toString();
                if (temp.length() == 1 && temp.equals(".")) {
                    priceTuck.setText("");
                    return;
                }
                if (temp.contains(".") && temp.substring(temp.indexOf(".")).length() > 3) {
                    priceTuck.setText(temp.substring(0, temp.indexOf(".") + 3));
                    priceTuck.setSelection(priceTuck.getText().length());
                    return;
                }
                updateNextButton();
            }
        });
        priceT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same two-decimal rule, applied to the per-ton field.
                String temp = priceT.getText().toString();
                if (temp.length() == 1 && temp.equals(".")) {
                    priceT.setText("");
                    return;
                }
                if (temp.contains(".") && temp.substring(temp.indexOf(".")).length() > 3) {
                    priceT.setText(temp.substring(0, temp.indexOf(".") + 3));
                    priceT.setSelection(priceT.getText().length());
                    return;
                }
                updateNextButton();
            }
        });
        etDoorToDoor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same two-decimal trimming for door-to-door, with no button update, because
                // door/station values do not affect the next button.
                String temp = etDoorToDoor.getText().toString();
                if (temp.length() == 1 && temp.equals(".")) {
                    etDoorToDoor.setText("");
                    return;
                }
                if (temp.contains(".") && temp.substring(temp.indexOf(".")).length() > 3) {
                    etDoorToDoor.setText(temp.substring(0, temp.indexOf(".") + 3));
                    etDoorToDoor.setSelection(etDoorToDoor.getText().length());
                    return;
                }
            }
        });
        etStationToDoor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same trimming for station-to-door, again without touching the button.
                String temp = etStationToDoor.getText().toString();
                if (temp.length() == 1 && temp.equals(".")) {
                    etStationToDoor.setText("");
                    return;
                }
                if (temp.contains(".") && temp.substring(temp.indexOf(".")).length() > 3) {
                    etStationToDoor.setText(temp.substring(0, temp.indexOf(".") + 3));
                    etStationToDoor.setSelection(etStationToDoor.getText().length());
                    return;
                }
            }
        });
        etDoorToStation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same trimming for door-to-station, again without touching the button.
                String temp = etDoorToStation.getText().toString();
                if (temp.length() == 1 && temp.equals(".")) {
                    etDoorToStation.setText("");
                    return;
                }
                if (temp.contains(".") && temp.substring(temp.indexOf(".")).length() > 3) {
                    etDoorToStation.setText(temp.substring(0, temp.indexOf(".") + 3));
                    etDoorToStation.setSelection(etDoorToStation.getText().length());
                    return;
                }
            }
        });
    }

    /**
     * Disables the button only when all four price fields are empty. Any single non-empty price
     * enables it, whatever the door/station fields hold.
     */
    private void updateNextButton() {
        if (TextUtils.isEmpty(priceCube.getText()) && TextUtils.isEmpty(priceTuck.getText())
                && TextUtils.isEmpty(priceT.getText()) && TextUtils.isEmpty(priceKg.getText())) {
            btNext.setEnabled(false);
            btNext.setBackgroundColor(getResources().getColor(R.color.btn_unable));
        } else {
            btNext.setEnabled(true);
            btNext.setBackgroundColor(getResources().getColor(R.color.btn_enable));
        }
    }

    private void initData() {
        titleContext.setText(getString(R.string.public_route));
        // The key matches the one written by start and startWithCities.
        routeParams = getIntent().getParcelableExtra("public_route_params");

        // Without parameters nothing is filled. dateFormat and cityAdapter then stay null.
        if (routeParams == null) return;

        cityList = routeParams.getList();
        selectedCities.clear();
        if (cityList != null) {
            for (CityParams cityParams : cityList) {
                // Each chosen city copies its own address code and name into its over code and
                // name before it joins selectedCities. That is the list later shown and submitted.
                if (cityParams.isChoosed()) {
                    cityParams.setOverCode(cityParams.getAddressCode());
                    cityParams.setOverName(cityParams.getAddressName());
                    selectedCities.add(cityParams);
                }
            }
        }

        // Month/day pattern with Chinese unit characters, used only for display. Submission uses
        // its own yyyy-MM-dd format.
        dateFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA);

        fillViews();
    }

    private void fillViews() {
        //车辆信息
        if (!TextUtils.isEmpty(routeParams.getCarNo())) {
            tvCarNo.setText(routeParams.getCarNo());
        }
        // Starts the asynchronous truck request while the rest of the screen is filled. Its result
        // only fills the list the truck dialog reads.
        loadTrucks();

        //填文本框信息
        if (TextUtils.isEmpty(routeParams.getLoadAreaName())) {
            tvStart.setText(routeParams.getLoadCityName());
        } else {
            tvStart.setText(routeParams.getLoadAreaName());
        }
        if (TextUtils.isEmpty(routeParams.getUnloadAreaName())) {
            tvEnd.setText(routeParams.getUnloadCityName());
        } else {
            tvEnd.setText(routeParams.getUnloadAreaName());
        }
        //日期含“-”的为字符串，否则为毫秒值
        if (routeParams.getLoadTime().contains("-")) {
            tvStartTime.setText(routeParams.getLoadTime());
            tvEndTime.setText(routeParams.getUnloadTime());
        } else {
            tvStartTime.setText(dateFormat.format(Long.valueOf(routeParams.getLoadTime())));
            tvEndTime.setText(dateFormat.format(Long.valueOf(routeParams.getUnloadTime())));
        }

        // "Same city" needs both the displayed names and the city names to match. Two different
        // areas in one city fail the first test and show a distance in km.
        if (tvStart.getText().equals(tvEnd.getText()) && routeParams.getLoadCityName().equals(routeParams.getUnloadCityName())) {
            tvDistance.setText(getString(R.string.one_city));
        } else {
            tvDistance.setText(getString(R.string.n_km, CommonUtils.formatPercent(routeParams.getDistance())));
        }

        // Earlier prices are restored if any one of the four is present. setText also fires the
        // watchers, which call updateNextButton, and the explicit enable gives the same result.
        if (!TextUtils.isEmpty(routeParams.getPerCube()) || !TextUtils.isEmpty(routeParams.getPerTon())
                || !TextUtils.isEmpty(routeParams.getPerCar()) || !TextUtils.isEmpty(routeParams.getPerKilo())) {
            priceT.setText(routeParams.getPerTon());
            priceCube.setText(routeParams.getPerCube());
            priceKg.setText(routeParams.getPerKilo());
            priceTuck.setText(routeParams.getPerCar());
            btNext.setEnabled(true);
            btNext.setBackgroundColor(getResources().getColor(R.color.btn_enable));
        }

        // Door/station values are restored separately because they have no bearing on the button
        // state.
        etDoorToDoor.setText(routeParams.getDoorToDoor());
        etDoorToStation.setText(routeParams.getDoorToStation());
        etStationToDoor.setText(routeParams.getStationToDoor());

        tvAddThrough.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the full cityList, chosen and unchosen, back into routeParams, so the next
                // screen gets every candidate and not only the selected ones.
                routeParams.setList(cityList);
                ThroughDotActivity.start(PublicRouteActivity.this, routeParams);
            }
        });

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter shares the selectedCities instance that onEvent refills in place.
        cityAdapter = new City2Adapter(this, selectedCities);
        cityAdapter.setOnItemClickListener(new City2Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens a price view for the tapped city together with the whole route, indexing
                // into the same list the adapter shows.
                LookPriceDialog dialog = new LookPriceDialog(PublicRouteActivity.this, routeParams, selectedCities.get(position));
                dialog.show();
            }
        });
        recyclerView.setAdapter(cityAdapter);

    }

    private void loadTrucks() {
        // Appends the returned trucks to trucks. "0000" is treated as success, and any other code
        // shows the server message.
        subscription = RxService.createApi(TruckApi.class)
                .getCarList()
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<List<TruckInfoEntity>>>() {
                    @Override
                    public void accept(BaseResult<List<TruckInfoEntity>> result) throws Exception {
                        if ("0000".equals(result.code)) {
                            trucks.addAll(result.data);
                        } else {
                            ToastUtil.showShortCenter(PublicRouteActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The truck list stays empty when the request fails.
                    }
                });
    }

    /**
     * Opens the screen with routeParams under the key initData reads.
     */
    public static void start(Context context, PublicRouteParams routeParams) {
        Intent intent = new Intent(context, PublicRouteActivity.class);
        intent.putExtra("public_route_params", routeParams);
        context.startActivity(intent);
    }

    /**
     * Same as start, but also puts the city list into the intent under "city_list".
     */
    public static void startWithCities(Context context, PublicRouteParams params, ArrayList<CityParams> cities) {
        Intent intent = new Intent(context, PublicRouteActivity.class);
        intent.putExtra("public_route_params", params);
        intent.putExtra("city_list", cities);
        context.startActivity(intent);
    }

    /**
     * super is not called, so pressing back alone never closes the screen. confirm does nothing
     * and keeps the user here. cancel saves with status 2 and launches HomeActivity, and
     * saveRouteLocally then finishes this activity from its pool thread.
     */
    @Override
    public void onBackPressed() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, null,
                getString(R.string.save_public_route_info),
                getString(R.string.continue_publish),
                getString(R.string.exit_with_save));
        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {

            }

            @Override
            public void cancel() {
                submitRoute(2);
                HomeActivity.launch((Context) PublicRouteActivity.this);
            }
        });
        confirmDialog.show();
    }

    @OnClick({R.id.layout_car, R.id.bt_next, R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // Same save-or-stay dialog as onBackPressed, with the same outcomes.
            case R.id.title_back:
                ConfirmDialog confirmDialog = new ConfirmDialog(this, null,
                        getString(R.string.save_public_route_info),
                        getString(R.string.continue_publish),
                        getString(R.string.exit_with_save));
                confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void confirm() {
                    }

                    @Override
                    public void cancel() {
                        submitRoute(2);
                        HomeActivity.launch((Context) PublicRouteActivity.this);
                    }
                });
                confirmDialog.show();
                break;
            case R.id.layout_car:
                // The dialog gets the live trucks list, which is still empty if loadTrucks has not
                // returned or failed.
                TruckSelectDialog dialog = new TruckSelectDialog(PublicRouteActivity.this, selectedTruckPosition, trucks);
                dialog.setListener(new TruckSelectDialog.TruckSelectListener() {
                    @Override
                    public void onTruckSelected(int position, TruckInfoEntity truck) {
                        // The displayed number, the route's car number and id, and
                        // selectedTruckPosition change.
                        selectedTruckPosition = position;
                        tvCarNo.setText(truck.getVehicleNo());
                        routeParams.setCarNo(truck.getVehicleNo());
                        routeParams.setCarId(truck.getId());
                    }
                });
                dialog.show();
                break;
            case R.id.bt_next:
                //门到门，门到站，站到门最低1元
                if ((!TextUtils.isEmpty(etStationToDoor.getText()) && Double.valueOf(etStationToDoor.getText().toString())<1.0)
                        || (!TextUtils.isEmpty(etDoorToStation.getText()) && Double.valueOf(etDoorToStation.getText().toString())<1.0)
                        ||(!TextUtils.isEmpty(etDoorToDoor.getText())&& Double.valueOf(etDoorToDoor.getText().toString())<1.0)){
                    CancelDialog cancelDialog = new CancelDialog(this, getString(R.string.min_price_note));
                    cancelDialog.show();
                    // break leaves the switch, so nothing is submitted while any value is below
                    // the minimum.
                    break;
                }

                //每车、每吨、每方、每公斤价格最低1元
                if ((!TextUtils.isEmpty(priceTuck.getText()) && Double.valueOf(priceTuck.getText().toString())<1.0)
                        || (!TextUtils.isEmpty(priceT.getText()) && Double.valueOf(priceT.getText().toString())<1.0)
                        ||(!TextUtils.isEmpty(priceCube.getText())&& Double.valueOf(priceCube.getText().toString())<1.0)
                        ||(!TextUtils.isEmpty(priceKg.getText())&& Double.valueOf(priceKg.getText().toString())<1.0)){
                    CancelDialog cancelDialog = new CancelDialog(this, getString(R.string.min_price_note));
                    cancelDialog.show();
                    break;
                }

                // Blocks repeat taps while the upload runs. Both the success and the error
                // callback make the button clickable again.
                btNext.setClickable(false);
                submitRoute(1);

                break;
        }
    }

    /**
     * Status 1 uploads the route. Any other status saves it locally, and both paths first copy the
     * form into routeParams.
     */
    private void submitRoute(final int status) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        //日期不含“-”时为毫秒值，转为字符串
        if (!routeParams.getLoadTime().contains("-")) {
            routeParams.setLoadTime(sdf.format(Long.valueOf(routeParams.getLoadTime())));
            routeParams.setUnloadTime(sdf.format(Long.valueOf(routeParams.getUnloadTime())));
        }
        // The id is cleared before either path. The local save then replaces it with the current
        // user id.
        routeParams.setId(null);
        // Only the chosen cities are submitted or stored, not the full cityList.
        routeParams.setList(selectedCities);
        // All seven fields are copied as text, and an empty field is sent as an empty string.
        routeParams.setDoorToDoor(etDoorToDoor.getText().toString());
        routeParams.setDoorToStation(etDoorToStation.getText().toString());
        routeParams.setStationToDoor(etStationToDoor.getText().toString());
        routeParams.setPerCar(priceTuck.getText().toString());
        routeParams.setPerTon(priceT.getText().toString());
        routeParams.setPerCube(priceCube.getText().toString());
        routeParams.setPerKilo(priceKg.getText().toString());

        if (1 == status) {
            // The progress dialog is hidden again in both callbacks.
            CustomProgress.show(this);
            routeParams.setId(routeParams.getId());
            subscription = RxService.createApi(RouteApi.class)
                    .insertRoute(routeParams)
                    .compose(RxHelper.<BaseResult<String>>handleResult2())
                    .subscribe(new Consumer<BaseResult<String>>() {
                        @Override
                        public void accept(BaseResult<String> result) throws Exception {
                            CustomProgress.hideDialog();
                            btNext.setClickable(true);
                            // On success, finishAll is called, the saved-draft flag is set to
                            // false, and the route screen opens with the returned data as route id
                            // and 0 before this activity finishes.
                            if ("0000".equals(result.code)) {
                                finishAll();
                                SPUtils.put(PublicRouteActivity.this,"have_route_info",false);
                                RouteActivity.launchWithRouteId(PublicRouteActivity.this, result.data, 0);
                                finish();
                            } else {
                                ToastUtil.showShortCenter(PublicRouteActivity.this, result.msg);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        // On error the button is restored and the progress dialog hidden, with no
                        // message to the user.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            btNext.setClickable(true);
                            CustomProgress.hideDialog();
                        }
                    });
        } else {
            saveRouteLocally(routeParams);
        }
    }

    /**
     * Runs on a pool thread. It replaces all stored cities and all stored routes, so afterwards
     * the store holds only this route and its cities.
     */
    private void saveRouteLocally(final PublicRouteParams routeParams) {
        ThreadPoolProxyFactory.getNormalThreadPoolProxy()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        // Uses "" when no user id has been saved. That value becomes the route's
                        // id.
                        String currentUserId = (String) SPUtils.get(PublicRouteActivity.this, "user_id", "");
                        routeParams.setId(currentUserId);

                        // Iterates the list submitRoute has just set to selectedCities.
                        Iterator<CityParams> iterator = routeParams.getList().iterator();
                        // 先清空本地城市，再保存当前城市列表
                        Box<CityParams> cityBox = BaseApplication.getInstance().getBoxStore().boxFor(CityParams.class);
                        // Removing all cities first keeps cities from an earlier draft out of this
                        // one.
                        cityBox.removeAll();
                        while (iterator.hasNext()) {
                            cityBox.put(iterator.next());
                        }

                        // 先清空本地路线，再保存当前路线
                        Box<PublicRouteParams> routeBox = BaseApplication.getInstance().getBoxStore().boxFor(PublicRouteParams.class);
                        // Removing all routes first leaves a single stored route.
                        routeBox.removeAll();
                        routeBox.put(routeParams);

                        // Marks that a draft exists. A successful upload in submitRoute sets the
                        // same flag back to false.
                        SPUtils.put(PublicRouteActivity.this,"have_route_info",true);
                        PublicRouteActivity.this.finish();
                    }
                });
    }


    /**
     * 收到新的城市列表后重置已选城市集合
     */
    @Subscribe
    public void onEvent(CityList event) {
        // Rebuilds selectedCities with the same chosen-city rule as initData. It does not write
        // the list into routeParams; submitRoute and the add-through click do that.
        cityList = event.getCities();
        selectedCities.clear();
        if (cityList != null) {
            for (CityParams cityParams : cityList) {
                if (cityParams.isChoosed()) {
                    cityParams.setOverCode(cityParams.getAddressCode());
                    cityParams.setOverName(cityParams.getAddressName());
                    selectedCities.add(cityParams);
                }
            }
        }
        // Needed because selectedCities is changed in place, and the adapter holds that same
        // instance.
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. Disposing stops the last stored request from
        // calling back into views after destruction.
        EventBus.getDefault().unregister(this);
        if (subscription != null) {
            subscription.dispose();
        }
    }

}
