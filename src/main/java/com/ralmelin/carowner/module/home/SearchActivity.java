/*
 * Searches public goods orders between a start region and an end region, optionally bounded by a
 * date range, and shows them page by page in a pull-to-refresh list. onCreate takes the current
 * location as the start region and requests page 1, then wires the refresh and text listeners,
 * then sets up the list and asks the handler to load a province, city and county tree from an
 * asset on a pool thread. The city picker opens only after that load reports back through the
 * handler. Every change of route or filter ends in loadOrders(1), which cancels any request in
 * flight and replaces the list, while load-more asks for the next page and appends.
 */
package com.ralmelin.carowner.module.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.entity.CityBean;
import com.ralmelin.carowner.entity.CountyBean;
import com.ralmelin.carowner.entity.ProvinceBean;
import com.ralmelin.carowner.entity.PublicOrderEntity;
import com.ralmelin.carowner.https.api.OrderQueryApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.ResposeResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.NearParams;
import com.ralmelin.carowner.module.home.adapter.PublicOrderAdapter;
import com.ralmelin.carowner.utils.LocationUtil;
import com.ralmelin.carowner.utils.ThreadPoolProxyFactory;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class SearchActivity extends AppCompatActivity {

    //省数据
    private List<ProvinceBean> options1Items = new ArrayList<>();
    //市数据
    private ArrayList<ArrayList<CityBean>> options2Items = new ArrayList<>();
    /**
     * City names per province, kept index-aligned with options2Items so a picker index selects
     * both a name and its bean.
     */
    private ArrayList<ArrayList<String>> options2Names = new ArrayList<>();
    /**
     * County beans indexed as province, city, county; the same positions in options3Names hold
     * their display names.
     */
    private ArrayList<ArrayList<ArrayList<CountyBean>>> options3Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Names = new ArrayList<>();
    /**
     * Shared with the adapter and only mutated in place, so notifyDataSetChanged shows the current
     * contents.
     */
    private List<PublicOrderEntity> orderList = new ArrayList<>();
    /**
     * Created in initViews and used by both date pickers to write year-month-day text.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Message codes for the handler: start the city load, and mark the city tree ready.
     */
    private static final int MSG_LOAD_CITIES = 1;
    private static final int MSG_CITIES_READY = 2;
    private static final int MSG_LOAD_FAILED = 3;

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_start_place)
    TextView tvStartPlace;
    @BindView(R.id.tv_end_place)
    TextView tvEndPlace;
    @BindView(R.id.to)
    TextView to;
    @BindView(R.id.layout_filter)
    LinearLayout layoutFilter;
    @BindView(R.id.notice1)
    LinearLayout notice1;
    @BindView(R.id.notice)
    TextView notice;
    @BindView(R.id.content_note)
    TextView contentNote;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.cl)
    LinearLayout cl;
    @BindView(R.id.iv_exchange)
    ImageView ivExchange;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.layout_start)
    LinearLayout layoutStart;
    @BindView(R.id.layout_end)
    LinearLayout layoutEnd;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.choose_car_layout)
    LinearLayout chooseCarLayout;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.time_start)
    TextView timeStart;
    @BindView(R.id.time_end)
    TextView timeEnd;
    @BindView(R.id.query)
    TextView query;
    @BindView(R.id.reset)
    TextView reset;
    private PublicOrderAdapter orderAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Page number taken from the last successful response; load-more requests this value plus one.
     */
    private int pageNum;
    /**
     * Region codes sent as the route; endCode stays null until an end region is picked.
     */
    private String startCode;
    private String endCode;
    /**
     * Set from the last successful response and checked before any load-more request.
     */
    private boolean isLastPage;
    /**
     * Only the most recent order request is kept so a newer one can cancel it.
     */
    private Disposable requestDisposable;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_CITIES:
                    // Parsing the asset is moved onto a pool thread to keep it off the main
                    // thread.
                    ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
                        @Override
                        public void run() {
                            loadCityData();
                        }
                    });
                    break;
                case MSG_CITIES_READY:
                    // Runs on the main thread after the pool thread finishes building the lists.
                    cityDataLoaded = true;
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Gates the start and end pickers so they never open on partly built lists.
     */
    private boolean cityDataLoaded;
    /**
     * Receives the picked name when the picker is opened for the role that the swap state does not
     * match.
     */
    private String pendingCityName;
    private String pickedCityName;
    /**
     * Toggled on every swap and used only when choosing which name field records a pick.
     */
    private boolean isExchanged;//是否切换过起点终点

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // The start label is set here before bindListeners adds its text watcher, so this setText
        // does not fire a second reload; loadStartLocation calls loadOrders itself.
        // ButterKnife.bind must come first because loadOrders reads the date fields.
        loadStartLocation();
        bindListeners();
        initViews();
    }

    private void loadStartLocation() {
        // With no location, the start label and code stay empty and no request is made until the
        // user picks a region.
        AMapLocation location = LocationUtil.getInstance(SearchActivity.this).getLocation();
        if (location != null) {
            tvStartPlace.setText(location.getDistrict());
            startCode = location.getAdCode();
            loadOrders(1);
        }
    }

    private void initViews() {
        titleContext.setText(getString(R.string.search_goods));
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(linearLayoutManager);
        orderAdapter = new PublicOrderAdapter(this, orderList);
        recycle.setAdapter(orderAdapter);
        // The city load starts only after the list and adapter are in place.
        handler.sendEmptyMessage(MSG_LOAD_CITIES);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    private void loadOrders(final int pageNum) {
        // Cancelling the previous request keeps a late response from an older query from replacing
        // or appending to the newer results.
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        requestDisposable = RxService.createApi(OrderQueryApi.class).
                nearGoodsResourceInfo(new NearParams(startCode, endCode, pageNum, 20, timeStart.getText().toString(), timeEnd.getText().toString())).
                compose(RxHelper.handleResult2()).
                subscribe(new Consumer<BaseResult<ResposeResult<PublicOrderEntity>>>() {
                    @Override
                    public void accept(BaseResult<ResposeResult<PublicOrderEntity>> resposeResultBaseResult) throws Exception {
                        // Only a response with code "0000" changes the list; any other code just
                        // shows the returned message.
                        if ("0000".equals(resposeResultBaseResult.code)) {
                            // Page 1 replaces the list; later pages append to it.
                            if (pageNum == 1) {
                                orderList.clear();
                            }
                            orderList.addAll(resposeResultBaseResult.data.getList());
                            // Trusting the server's page number keeps paging in step: a response
                            // reporting page 3 makes the next load-more ask for page 4.
                            SearchActivity.this.pageNum = resposeResultBaseResult.data.getPageNum();
                            isLastPage = resposeResultBaseResult.data.isLastPage();
                            // The empty view depends on the list after merging, so an empty later
                            // page does not hide existing results.
                            if (orderList.size() == 0) {
                                rlEmpty.setVisibility(View.VISIBLE);
                            } else {
                                rlEmpty.setVisibility(View.GONE);
                            }
                            orderAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShortCenter(SearchActivity.this, resposeResultBaseResult.msg);
                        }

                        // Both spinners are stopped because loadOrders serves refresh, load-more
                        // and the filter buttons alike.
                        if (layoutRefresh != null) {
                            layoutRefresh.finishRefresh();
                            layoutRefresh.finishLoadMore();
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error the list, page number and last-page flag keep their previous
                        // values; only the spinners stop.
                        if (layoutRefresh != null) {
                            layoutRefresh.finishRefresh();
                            layoutRefresh.finishLoadMore();
                        }
                    }
                });
    }


    /**
     * layout_view has no bound field and is used only as a tap target that closes the filter
     * panel.
     */
    @OnClick({R.id.iv_exchange, R.id.layout_end, R.id.layout_filter, R.id.layout_start, R.id.layout_view, R.id.query, R.id.reset, R.id.time_end, R.id.time_start, R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_exchange:
                String temp;
                // Codes and labels are swapped together; setting the start label fires its text
                // watcher, which reloads page 1 with the swapped route.
                isExchanged = !isExchanged;
                temp = endCode;
                endCode = startCode;
                startCode = temp;
                CharSequence text = tvStartPlace.getText();
                tvStartPlace.setText(tvEndPlace.getText());
                tvEndPlace.setText(text);
                break;
            case R.id.layout_end:
                // Before the ready message arrives, tapping shows a loading toast instead of
                // opening the picker.
                if (cityDataLoaded) {
                    showCityPicker(2);
                } else {
                    Toast.makeText(this, getString(R.string.address_loading), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layout_filter:
                // isShown is also false when an ancestor is hidden, in which case the panel is
                // made visible.
                if (chooseCarLayout.isShown()) {
                    chooseCarLayout.setVisibility(View.GONE);
                } else {
                    chooseCarLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.layout_start:
                if (cityDataLoaded) {
                    showCityPicker(1);
                } else {
                    Toast.makeText(this, getString(R.string.address_loading), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layout_view:
                chooseCarLayout.setVisibility(View.GONE);
                break;
            case R.id.query:
                // Reloads page 1 using whatever the two date labels currently hold.
                loadOrders(1);
                chooseCarLayout.setVisibility(View.GONE);
                break;
            case R.id.reset:
                // Clearing the labels makes the next request send empty strings for both date
                // bounds.
                timeStart.setText("");
                timeEnd.setText("");
                loadOrders(1);
                chooseCarLayout.setVisibility(View.GONE);
                break;
            case R.id.time_end:
                // A fresh picker is built on each tap, and the chosen date is written through
                // dateFormat.
                TimePickerView endTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        timeEnd.setText(dateFormat.format(date));
                    }
                }).setTitleBgColor(getResources().getColor(R.color.white)).build();
                endTimePicker.setTitleText(getString(R.string.end_time3));
                endTimePicker.show();
                break;
            case R.id.time_start:
                TimePickerView startTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        timeStart.setText(dateFormat.format(date));
                    }
                }).setTitleBgColor(getResources().getColor(R.color.white)).build();
                startTimePicker.setTitleText(getString(R.string.start_time3));
                startTimePicker.show();
                break;
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void bindListeners() {
        layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No request is made past the last page; the load-more spinner is stopped here
                // because loadOrders, which normally stops it, is not called.
                if (isLastPage) {
                    refreshLayout.finishLoadMore();
                    ToastUtil.showShortCenter(SearchActivity.this, getString(R.string.no_more_data));
                } else {
                    // Example: after a response reporting page 2, this asks for page 3 and the
                    // result is appended.
                    loadOrders(pageNum + 1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadOrders(1);
            }
        });
        tvStartPlace.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the start label reloads page 1, which covers both picking a start
                // region and swapping.
                loadOrders(1);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the request stops its callback from touching views after the activity is
        // destroyed.
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        if (handler != null) {
            // Clears queued messages, so a load message not yet handled does not start a parse
            // after destruction.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * type 1 is the start region and type 2 the end region; the callback's indices are province,
     * city and county positions in the lists passed to setPicker.
     */
    private void showCityPicker(final int type) {
        //条件选择器
        OptionsPickerView pvNoLinkOptions;
        pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String temp = "";
                String code = "";
                // A city with no counties has an empty inner list, so the name and code stay empty
                // strings instead of indexing past the end. Example: if
                // options3Names.get(0).get(2) is empty, picking that city yields "" for both.
                if (options2Names.size() > 0
                        && options3Names.get(options1).size() > 0
                        && options3Names.get(options1).get(options2).size() > 0) {
                    temp = options3Names.get(options1).get(options2).get(options3);
                }
                if (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0) {
                    code = options3Items.get(options1).get(options2).get(options3).getCode();
                }
                // Both branches write the same code and label for a given type; the swap flag only
                // decides whether pickedCityName or pendingCityName stores the name. Example: type
                // 2 with isExchanged true goes to pickedCityName.
                if (1 == type && !isExchanged || 2 == type && isExchanged) {
                    pickedCityName = temp;
                    if (1 == type) {
                        // No explicit reload here; the start label's text watcher triggers it.
                        startCode = code;
                        tvStartPlace.setText(pickedCityName);
                    } else {
                        endCode = code;
                        tvEndPlace.setText(pickedCityName);
                        // The end label has no watcher, so the reload is requested directly.
                        loadOrders(1);
                    }
                } else {
                    pendingCityName = temp;
                    if (1 == type) {
                        startCode = code;
                        tvStartPlace.setText(pendingCityName);
                    } else {
                        endCode = code;
                        tvEndPlace.setText(pendingCityName);
                        loadOrders(1);
                    }

                }
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        //三级联动效果
        pvNoLinkOptions.setPicker(options1Items, options2Names, options3Names);
        pvNoLinkOptions.show();

    }


    /**
     * 加载城市数据
     */
    private void loadCityData() {

        // Runs on a pool thread; the asset text is parsed into province beans, which replace
        // options1Items.
        String json = readAssetFile(this, "address2.json");
        ArrayList<ProvinceBean> provinces = parseProvinces(json);
        // 添加省份数据
        this.options1Items = provinces;

        // For province i this adds options2Names[i] and options2Items[i] with its cities, and
        // options3Names[i][j] and options3Items[i][j] with the counties of city j, so the picker's
        // indices address all four lists in step.
        for (int i = 0; i < provinces.size(); i++) {
            // 遍历该省份的所有城市
            ArrayList<CityBean> cityList = new ArrayList<>();
            ArrayList<String> cityNameList = new ArrayList<>();
            ArrayList<ArrayList<CountyBean>> province_AreaList = new ArrayList<>();
            ArrayList<ArrayList<String>> province_AreaNameList = new ArrayList<>();
            for (int j = 0; j < provinces.get(i).getCity().size(); j++) {
                CityBean cityBean = provinces.get(i).getCity().get(j);
                cityNameList.add(cityBean.getName());
                cityList.add(cityBean);
                //--------------------area-----------------
                ArrayList<CountyBean> city_AreaList = new ArrayList<>();
                ArrayList<String> city_AreaNameList = new ArrayList<>();
                List<CountyBean> area = provinces.get(i).getCity().get(j).getArea();
                if (area.size() > 0) {
                    for (int k = 0; k < area.size(); k++) {
                        city_AreaNameList.add(area.get(k).getName());
                    }
                }

                // The county lists are added even when empty, keeping city position j aligned
                // between the city and county lists.
                city_AreaList.addAll(area);
                province_AreaList.add(city_AreaList);
                province_AreaNameList.add(city_AreaNameList);
            }
            /**
             * 添加城市数据
             */
            options2Names.add(cityNameList);
            options2Items.add(cityList);
            /**
             * 添加地区
             */
            options3Names.add(province_AreaNameList);
            options3Items.add(province_AreaList);
        }
        // Sent even when parsing failed, so the picker then opens on whatever provinces were
        // parsed.
        handler.sendEmptyMessage(MSG_CITIES_READY);


    }

    /**
     * Reads an asset file into one string.
     */
    public String readAssetFile(Context context, String fileName) {
        // Lines are joined with no separator; on IOException whatever was read so far is returned,
        // possibly an empty string, and the reader is closed in finally.
        StringBuilder result = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();//获得assets资源管理器

            bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                result.append(line);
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
        return result.toString();
    }

    /**
     * json into object
     */
    public ArrayList<ProvinceBean> parseProvinces(String jsonStr) {
        // Each array element is turned back into a string and mapped with Gson; on any failure the
        // provinces parsed before it are returned and MSG_LOAD_FAILED is posted.
        ArrayList<ProvinceBean> provinceBeans = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                ProvinceBean bean = gson.fromJson(jsonArray.optJSONObject(i).toString(), ProvinceBean.class);
                provinceBeans.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return provinceBeans;
    }

    /**
     * Launches this screen with no extras; its initial route comes from the current location.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SearchActivity.class);
        context.startActivity(starter);
    }
}
