/*
 * Collects a trip's load place, unload place, start date, end date and truck, then passes them in
 * a PublicRouteParams to CityPriceActivity. At creation it starts two background jobs: the
 * province/city/county tree is parsed from the address.json asset on a thread pool, and the truck
 * list is fetched over Rx. The parse hands back to the main thread through the handler, and the
 * place pickers open only after that. The exchanged flag decides which of the two place rows maps
 * to the load fields and which to the unload fields, both when picking and when submitting. The
 * next button turns on once both places, both dates and a truck number are present.
 */
package com.ralmelin.carowner.route.releasetrip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.dialog.TruckSelectDialog;
import com.ralmelin.carowner.entity.CityBean;
import com.ralmelin.carowner.entity.CountyBean;
import com.ralmelin.carowner.entity.ProvinceBean;
import com.ralmelin.carowner.entity.TruckInfoEntity;
import com.ralmelin.carowner.https.api.TruckApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.PublicRouteParams;
import com.ralmelin.carowner.utils.ThreadPoolProxyFactory;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Place data is kept twice: as the text in the two rows and as separate name and id fields for
 * load and unload. Only the fields are submitted.
 */
public class AddressAndTimeActivity extends BaseActivity{

    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.circle)
    ImageView circle;
    @BindView(R.id.circle2)
    ImageView circle2;
    @BindView(R.id.tv_start_place)
    TextView tvStartPlace;
    @BindView(R.id.tv_end_place)
    TextView tvEndPlace;
    /**
     * When true, the top row (tvStartPlace) shows the unload place and the bottom row shows the
     * load place. showAddressPicker and submitRoute both read this flag to map rows to fields.
     */
    private boolean exchanged;


    @BindView(R.id.layout_one)
    ConstraintLayout layoutOne;
    @BindView(R.id.layout_two)
    ConstraintLayout layoutTwo;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.layout_time_start)
    LinearLayout layoutTimeStart;
    @BindView(R.id.layout_time_end)
    LinearLayout layoutTimeEnd;
    @BindView(R.id.exchange)
    ImageView exchange;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;
    @BindView(R.id.layout_car)
    LinearLayout layoutCar;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;

    /**
     * updateNextButton enables the next button only when all four flags are true and tvCarNo is
     * non-empty.
     */
    private boolean loadPlaceSet;
    private boolean unloadPlaceSet;
    private boolean startTimeSet;
    private boolean endTimeSet;

    /**
     * Ids come from the address data codes, or from the incoming PublicRouteParams when editing.
     * The area id is also sent as the load or unload code.
     */
    private String loadProvinceName;
    private String loadCityName;
    private String loadAreaName;
    private String loadProvinceId;
    private String loadCityId;
    private String loadAreaId;
    private String unloadProvinceName;
    private String unloadCityName;
    private String unloadAreaName;
    private String unloadProvinceId;
    private String unloadCityId;
    private String unloadAreaId;

    /**
     * The dates picked so far, or null before a pick. Each picker checks its choice against the
     * other date so that the end is not before the start.
     */
    private Date startDate;
    private Date endDate;
    private SimpleDateFormat dateFormat;
    /**
     * Both calendars are rebuilt each time a date picker opens, so the allowed range is measured
     * from the moment of opening.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;

    /**
     * Holds the params passed in for editing. It is set to null when a new place is picked, so
     * submitRoute then builds a fresh object.
     */
    private PublicRouteParams routeParams;
    /**
     * A county entry whose name equals this text is stored with an empty area name.
     */
    private String noLimitText;
    private String carId;
    /**
     * Kept so onDestroy can dispose the truck request if it is still running.
     */
    private Disposable truckListSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_and_time);
        // Binding has to come before initViews and checkUpdate, because both use the bound views.
        ButterKnife.bind(this);
        initViews();
        checkUpdate();
    }

    /**
     * Prefills both places from an incoming PublicRouteParams and marks them as set. The time
     * flags stay false, so the user still has to pick both dates and a truck before the button
     * turns on.
     */
    private void checkUpdate() {
        routeParams = getIntent().getParcelableExtra("public_route_params");

        if (routeParams != null) {
            loadProvinceName = routeParams.getLoadProvinceName();
            loadProvinceId = routeParams.getLoadProvinceId();
            loadCityName = routeParams.getLoadCityName();
            loadCityId = routeParams.getLoadCityId();
            loadAreaName = routeParams.getLoadAreaName();
            loadAreaId = routeParams.getLoadAreaId();
            // The row text is the three names joined with no separator.
            tvStartPlace.setText(loadProvinceName + loadCityName + loadAreaName);

            loadPlaceSet = true;

            unloadProvinceName = routeParams.getUnloadProvinceName();
            unloadProvinceId = routeParams.getUnloadProvinceId();
            unloadCityName = routeParams.getUnloadCityName();
            unloadCityId = routeParams.getUnloadCityId();
            unloadAreaName = routeParams.getUnloadAreaName();
            unloadAreaId = routeParams.getUnloadAreaId();
            tvEndPlace.setText(unloadProvinceName + unloadCityName + unloadAreaName);
            unloadPlaceSet = true;
        }

    }

    /**
     * Starts the address parse through the handler and the truck request. Both finish later, on
     * other threads.
     */
    private void initViews() {
        titleContext.setText(getString(R.string.public_route));
        handler.sendEmptyMessage(MSG_LOAD_ADDRESS);

        dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

        noLimitText = getString(R.string.no_limit);

        // The truck dialog callback only sets tvCarNo's text. This watcher is what re-checks the
        // next button after a truck is chosen.
        tvCarNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateNextButton();
            }
        });

        loadTruckList();
    }

    /**
     * A response with code "0000" appends its data to truckList, which the truck dialog shows. Any
     * other code shows the server's msg as a toast.
     */
    private void loadTruckList() {
        truckListSubscription = RxService.createApi(TruckApi.class)
                .getCarList()
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object baseResult) throws Exception {
                        // The Consumer is raw, so the result arrives as Object and has to be cast
                        // to the expected list result.
                        BaseResult<List<TruckInfoEntity>> listBaseResult = (BaseResult<List<TruckInfoEntity>>) baseResult;
                        if ("0000".equals(listBaseResult.code)) {
                            truckList.addAll(listBaseResult.data);
                        } else {
                            ToastUtil.showShortCenter(AddressAndTimeActivity.this, listBaseResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The truck list stays empty when the request fails.
                    }
                });

    }

    @OnClick({R.id.title_back, R.id.layout_time_start, R.id.layout_time_end, R.id.exchange, R.id.layout_one, R.id.layout_two, R.id.bt_next, R.id.layout_car})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

            case R.id.layout_time_start:
                // Picker range example: opened at noon on some day, the range runs from that
                // moment to noon five days later.
                startCalendar = Calendar.getInstance();
                endCalendar = Calendar.getInstance();
                endCalendar.add(Calendar.DAY_OF_YEAR, 5);// 结束时间在当前基础上再加5天

                // The picker offers today to five days ahead. A start is rejected when the chosen
                // end is before it.
                TimePickerView startTimePickerView = new TimePickerBuilder(AddressAndTimeActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Before is strict, so an end equal to the chosen start still lets the
                        // start be accepted.
                        if (endDate != null && endDate.before(date)) {
                            ToastUtil.showShortCenter(AddressAndTimeActivity.this, getString(R.string.arrive_time_should_after_start_time));
                        } else {
                            tvTimeStart.setText(dateFormat.format(date));
                            startDate = date;
                            startTimeSet = true;
                            updateNextButton();
                        }
                    }
                }).setTitleBgColor(getResources().getColor(R.color.white)).setRangDate(startCalendar, endCalendar).build();
                startTimePickerView.setTitleText(getString(R.string.start_time2));
                startTimePickerView.show();
                break;

            case R.id.layout_time_end:
                startCalendar = Calendar.getInstance();
                endCalendar = Calendar.getInstance();
                endCalendar.add(Calendar.DAY_OF_YEAR, 30);// 结束时间在当前基础上再加30天

                TimePickerView endTimePickerView = new TimePickerBuilder(AddressAndTimeActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // With no start picked yet, any end in range is accepted. Otherwise the
                        // end must be strictly after the start, so an end equal to the start is
                        // rejected, unlike the start picker's check.
                        if (startDate == null || date.after(startDate)) {
                            tvTimeEnd.setText(dateFormat.format(date));
                            endDate = date;
                            endTimeSet = true;
                            updateNextButton();
                        } else {
                            ToastUtil.showShortCenter(AddressAndTimeActivity.this, getString(R.string.arrive_time_should_after_start_time));
                        }
                    }
                }).setTitleBgColor(getResources().getColor(R.color.white))
                        .setRangDate(startCalendar, endCalendar)
                        .build();
                endTimePickerView.setTitleText(getString(R.string.end_time2));
                endTimePickerView.show();
                break;

            case R.id.exchange:
                // Only the displayed texts swap and the flag flips. The stored load and unload
                // fields stay as they are.
                exchanged = !exchanged;
                CharSequence startPlace = tvStartPlace.getText();
                tvStartPlace.setText(tvEndPlace.getText());
                tvEndPlace.setText(startPlace);
                break;

            case R.id.layout_one:
                // addressLoaded is set on the main thread when the parse reports ready. Until then
                // the picker's lists may still be filling.
                if (addressLoaded) {
                    showAddressPicker(1);
                } else {
                    Toast.makeText(this, "地址数据加载中，请稍等...", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.layout_two:
                if (addressLoaded) {
                    showAddressPicker(2);
                } else {
                    Toast.makeText(this, "地址数据加载中，请稍等...", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.bt_next:
                submitRoute();
                break;

            case R.id.layout_car:
                // The dialog receives the current index, which is -1 until a truck is chosen,
                // together with the shared truck list.
                TruckSelectDialog dialog = new TruckSelectDialog(this, selectedTruckIndex, truckList);
                dialog.setListener(new TruckSelectDialog.TruckSelectListener() {
                    @Override
                    public void onTruckSelected(int index, TruckInfoEntity truck) {
                        selectedTruckIndex = index;
                        tvCarNo.setText(truck.getVehicleNo());
                        carId = truck.getId();
                    }
                });
                dialog.show();
                break;
        }

    }

    /**
     * Reuses the incoming params object unless a place pick has cleared it, so fields not set
     * below keep their incoming values.
     */
    private void submitRoute() {
        if (routeParams == null) {
            routeParams = new PublicRouteParams();
        }

        // Both dates are sent as epoch milliseconds in string form.
        routeParams.setLoadTime(startDate.getTime() + "");
        routeParams.setUnloadTime(endDate.getTime() + "");

        // The top row is always sent as the load place. When exchanged, the top row shows the
        // unload fields, so those fields are written to the load side and the load fields to the
        // unload side.
        if (exchanged) {
            routeParams.setLoadProvinceName(unloadProvinceName);
            routeParams.setLoadProvinceId(unloadProvinceId);
            routeParams.setLoadCityName(unloadCityName);
            routeParams.setLoadCityId(unloadCityId);
            routeParams.setLoadAreaName(unloadAreaName);
            routeParams.setLoadAreaId(unloadAreaId);
            routeParams.setLoadCode(unloadAreaId);

            routeParams.setUnloadProvinceName(loadProvinceName);
            routeParams.setUnloadProvinceId(loadProvinceId);
            routeParams.setUnloadCityName(loadCityName);
            routeParams.setUnloadCityId(loadCityId);
            routeParams.setUnloadAreaName(loadAreaName);
            routeParams.setUnloadAreaId(loadAreaId);
            routeParams.setUnloadCode(loadAreaId);
        } else {
            routeParams.setLoadProvinceName(loadProvinceName);
            routeParams.setLoadProvinceId(loadProvinceId);
            routeParams.setLoadCityName(loadCityName);
            routeParams.setLoadCityId(loadCityId);
            routeParams.setLoadAreaName(loadAreaName);
            routeParams.setLoadAreaId(loadAreaId);
            routeParams.setLoadCode(loadAreaId);

            routeParams.setUnloadProvinceName(unloadProvinceName);
            routeParams.setUnloadProvinceId(unloadProvinceId);
            routeParams.setUnloadCityName(unloadCityName);
            routeParams.setUnloadCityId(unloadCityId);
            routeParams.setUnloadAreaName(unloadAreaName);
            routeParams.setUnloadAreaId(unloadAreaId);
            routeParams.setUnloadCode(unloadAreaId);
        }

        // The car number is read from the displayed text, while carId comes from the dialog
        // callback.
        routeParams.setCarNo(tvCarNo.getText().toString());
        routeParams.setCarId(carId);

        addActivity(this);
        CityPriceActivity.start(this, routeParams);
    }

    /**
     * This method only enables the button. Nothing in this activity disables it again.
     */
    private void updateNextButton() {
        if (unloadPlaceSet && endTimeSet && loadPlaceSet && startTimeSet && !TextUtils.isEmpty(tvCarNo.getText())) {
            btNext.setEnabled(true);
            btNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
        }
    }

    /**
     * Written by the place picker callback, then copied into the load or unload id fields.
     */
    private String provinceCode;
    private String cityCode;
    private String countyCode;

    /**
     * type 1 is the top row and type 2 is the bottom row. The three option positions index the
     * parallel lists built by parseAddressData.
     */
    private void showAddressPicker(int type) {
        OptionsPickerView mPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                String provinceName = provinceList.size() > 0 ? provinceList.get(options1).getPickerViewText() : "";
                provinceCode = provinceList.size() > 0 ? provinceList.get(options1).getCode() : "";
                String cityName = cityNameList.size() > 0 && cityNameList.get(options1).size() > 0 ? cityNameList.get(options1).get(options2) : "";
                cityCode = cityList.size() > 0 && cityList.get(options1).size() > 0 ? cityList.get(options1).get(options2).getCode() : "";
                String countyName = cityNameList.size() > 0 && countyNameList.get(options1).size() > 0 && countyNameList.get(options1).get(options2).size() > 0 ? countyNameList.get(options1).get(options2).get(options3) : "";
                countyCode = cityList.size() > 0 && countyList.get(options1).size() > 0 && countyList.get(options1).get(options2).size() > 0 ? countyList.get(options1).get(options2).get(options3).getCode() : "";

                // Clearing the incoming params makes submitRoute build a new PublicRouteParams
                // from the current fields.
                routeParams = null;

                // The tapped row maps to the load fields for (top, not exchanged) or (bottom,
                // exchanged), and to the unload fields otherwise. For example, after one exchange,
                // tapping the top row writes the unload fields.
                if ((1 == type && !exchanged) || (2 == type && exchanged)) {

                    loadProvinceName = provinceName;
                    loadCityName = cityName;
                    // A no-limit county blanks only the name. The area id still takes countyCode.
                    if (noLimitText.equals(countyName)) {
                        loadAreaName = "";
                    } else {
                        loadAreaName = countyName;
                    }

                    loadProvinceId = provinceCode;
                    loadCityId = cityCode;
                    loadAreaId = countyCode;

                    loadPlaceSet = true;

                    // The text goes to the row that was tapped, whichever field set it was written
                    // to.
                    if (1 == type) {
                        tvStartPlace.setText(loadProvinceName + loadCityName + loadAreaName);
                    } else {
                        tvEndPlace.setText(loadProvinceName + loadCityName + loadAreaName);
                    }
                    updateNextButton();
                } else {
                    unloadProvinceName = provinceName;
                    unloadCityName = cityName;
                    if (noLimitText.equals(countyName)) {
                        unloadAreaName = "";
                    } else {
                        unloadAreaName = countyName;
                    }

                    unloadProvinceId = provinceCode;
                    unloadCityId = cityCode;
                    unloadAreaId = countyCode;

                    unloadPlaceSet = true;

                    if (1 == type) {
                        tvStartPlace.setText(unloadProvinceName + unloadCityName + unloadAreaName);
                    } else {
                        tvEndPlace.setText(unloadProvinceName + unloadCityName + unloadAreaName);
                    }
                    updateNextButton();
                }
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(0xFF000000)
                .setTextColorCenter(0xFF000000)
                .setContentTextSize(20)
                .build();

        // The picker shows the name lists. The code lists share the same indices, which is why the
        // callback can read codes with the same three positions.
        mPickerView.setPicker(provinceList, cityNameList, countyNameList);//三级选择器
        mPickerView.show();
    }

    private static final int MSG_LOAD_ADDRESS = 1;
    private static final int MSG_ADDRESS_READY = 2;
    private static final int MSG_ADDRESS_ERROR = 3;

    /**
     * Read and written only on the main thread, inside the handler and onClick.
     */
    private boolean addressLoaded;

    /**
     * The handler is created with the activity on the main thread, so handleMessage runs there.
     * The parse itself is sent off to a pool thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_ADDRESS: // 加载地址数据
                    ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
                        @Override
                        public void run() {
                            parseAddressData();
                        }
                    });
                    break;

                case MSG_ADDRESS_READY: // 地址数据解析完毕
                    addressLoaded = true;
                    break;

                // A parse error is only reported here. parseAddressData still sends the ready
                // message afterwards, so the pickers open on whatever lists were built, possibly
                // empty.
                case MSG_ADDRESS_ERROR: // 地址数据解析异常

                    break;
            }
        }
    };

    /**
     * These are parallel nested lists: [province][city][county]. They are filled on the pool
     * thread and read on the main thread only after the ready message.
     */
    private List<ProvinceBean> provinceList = new ArrayList<>();// 省份数据列表
    private ArrayList<ArrayList<CityBean>> cityList = new ArrayList<>();// 城市数据列表
    private ArrayList<ArrayList<String>> cityNameList = new ArrayList<>();// 城市名字列表
    private ArrayList<ArrayList<ArrayList<CountyBean>>> countyList = new ArrayList<>();// 地区数据列表
    private ArrayList<ArrayList<ArrayList<String>>> countyNameList = new ArrayList<>();// 地区名字列表

    // 读取assets中的地址文件并解析
    private void parseAddressData() {
        // readAssetFile returns an empty string if the asset cannot be read. parseProvinces then
        // fails and returns an empty list.
        String address = readAssetFile(this, "address.json");
        ArrayList<ProvinceBean> provinces = parseProvinces(address);
        provinceList = provinces;
        // For each province, one city list and one list of county lists are built, so every index
        // stays aligned across the code and name lists.
        for (int i = 0; i < provinces.size(); i++) {// 遍历省份
            ArrayList<CityBean> cs = new ArrayList<>();
            ArrayList<String> cn = new ArrayList<>();
            ArrayList<ArrayList<CountyBean>> pc = new ArrayList<>();// 该省各城市的地区列表
            ArrayList<ArrayList<String>> pcn = new ArrayList<>();// 该省各城市的地区名列表
            for (int c = 0; c < provinces.get(i).getCity().size(); c++) {// 遍历该省份的所有城市

                CityBean cityBean = provinces.get(i).getCity().get(c);
                cn.add(cityBean.getName());// 添加城市
                cs.add(cityBean);// 添加城市

                ArrayList<CountyBean> cityList_second = new ArrayList<>();// 该城市的所有地区列表
                ArrayList<String> cnn = new ArrayList<>();
                List<CountyBean> countys = provinces.get(i).getCity().get(c).getArea();
                if (countys.size() > 0) {
                    for (int i1 = 0; i1 < countys.size(); i1++) {
                        cnn.add(countys.get(i1).getName());
                    }
                }
                cityList_second.addAll(countys);

                pc.add(cityList_second);// 添加该城市所有地区数据
                pcn.add(cnn);
            }

            cityNameList.add(cn);
            cityList.add(cs);
            countyNameList.add(pcn);
            countyList.add(pc);
        }

        // Sent only after every list is filled, so the main thread never opens a picker on partly
        // built lists.
        handler.sendEmptyMessage(MSG_ADDRESS_READY);
    }

    /**
     * Lines are joined with no line breaks, which leaves JSON content valid. On an IOException,
     * whatever was read so far is returned.
     */
    public String readAssetFile(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager manager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(
                    manager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }

    /**
     * Each array element is turned into a ProvinceBean through Gson. Any exception ends the loop,
     * posts the error message and returns the provinces parsed up to that point.
     */
    public ArrayList<ProvinceBean> parseProvinces(String jsonStr) {
        ArrayList<ProvinceBean> mProvinceEntities = new ArrayList<ProvinceBean>();
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                // For an element that is not an object, optJSONObject returns null. The exception
                // that follows is caught below.
                JSONObject object = jsonArray.optJSONObject(i);
                ProvinceBean mProvince = gson.fromJson(object.toString(), ProvinceBean.class);
                mProvinceEntities.add(mProvince);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(MSG_ADDRESS_ERROR);
        }
        return mProvinceEntities;
    }

    /**
     * Opens the screen for a new route with nothing prefilled.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AddressAndTimeActivity.class);
        context.startActivity(starter);
    }

    /**
     * The extra key must match the one checkUpdate reads, or nothing is prefilled.
     */
    public static void start(Context context, PublicRouteParams param) {
        Intent starter = new Intent(context, AddressAndTimeActivity.class);
        starter.putExtra("public_route_params", param);
        context.startActivity(starter);

    }

    /**
     * Removing the handler's messages stops a pending ready or load message from being handled
     * after destroy. Disposing the subscription stops the truck callback from touching this
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (truckListSubscription != null && !truckListSubscription.isDisposed())
            truckListSubscription.dispose();
    }

    /**
     * -1 means no truck has been chosen yet. It is updated from the dialog callback and passed
     * back into the dialog the next time it opens.
     */
    private int selectedTruckIndex = -1;
    /**
     * Filled by loadTruckList and handed to TruckSelectDialog. It is empty if the request fails or
     * has not finished yet.
     */
    private List<TruckInfoEntity> truckList = new ArrayList<>();

}
