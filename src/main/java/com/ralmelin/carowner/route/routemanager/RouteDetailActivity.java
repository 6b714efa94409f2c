/*
 * Shows the details of one route passed in by start() as a Parcelable extra: route number, start
 * and end places with month-day dates, distance, up to three prices, and a list of cities the
 * route passes. onCreate binds views, then loadRouteData reads the extra and fillRouteInfo fills
 * the text views and cityList, and only then initView builds the list and its adapter. Tapping a
 * city, the price field or the car-info row opens a price dialog or the car detail screen.
 */
package com.ralmelin.carowner.route.routemanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.dialog.LookPrice2Dialog;
import com.ralmelin.carowner.entity.CityInfo;
import com.ralmelin.carowner.https.model.response.RouteEntity;
import com.ralmelin.carowner.route.ordermanager.CarDetailActivity;
import com.ralmelin.carowner.route.routemanager.adapter.CityAdapter;
import com.ralmelin.carowner.utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RouteDetailActivity extends AppCompatActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;

    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_note2)
    TextView tvNote2;
    @BindView(R.id.tv_note3)
    TextView tvNote3;
    @BindView(R.id.tv_note4)
    TextView tvNote4;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_service_price)
    TextView tvServicePrice;
    @BindView(R.id.tv_price_one)
    TextView tvPriceOne;
    @BindView(R.id.tv_price_two)
    TextView tvPriceTwo;
    @BindView(R.id.tv_price_three)
    TextView tvPriceThree;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.tv_no_price)
    TextView tvNoPrice;
    @BindView(R.id.tv_route_no)
    TextView tvRouteNo;
    @BindView(R.id.tv_note5)
    TextView tvNote5;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_look_detail)
    TextView tvLookDetail;
    @BindView(R.id.layout_car_info)
    LinearLayout layoutCarInfo;

    /**
     * Area name when the entity has a non-empty one, otherwise the city name; compared with each
     * other to decide the distance text.
     */
    private String startName, endName;

    /**
     * Route dates arrive as year-month-day strings parsed with dateFormat and are shown with the
     * month-day pattern.
     */
    private SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA);
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * Filled by fillRouteInfo before the adapter is created, and then handed to the adapter.
     */
    private List<CityInfo> cityList = new ArrayList<>();
    private CityAdapter cityAdapter;

    private LinearLayoutManager layoutManager;

    private RouteEntity routeEntity;

    /**
     * The order matters: binding must come first because fillRouteInfo writes to bound views, and
     * loading runs before initView so the adapter is built over a cityList that already holds the
     * cities.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_detail);
        ButterKnife.bind(this);
        loadRouteData();
        initView();
    }

    private void initView() {
        titleContext.setText(getString(R.string.route_detail));

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        cityAdapter = new CityAdapter(this, cityList);
        // Opens the price dialog for the whole route together with the city at the tapped
        // position.
        cityAdapter.setOnCityClickListener(new CityAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(int position) {
                new LookPrice2Dialog(RouteDetailActivity.this, routeEntity, cityList.get(position)).show();
            }
        });
        recyclerView.setAdapter(cityAdapter);
    }

    /**
     * If the extra is absent, routeEntity stays null, no view is filled and the city list stays
     * empty.
     */
    private void loadRouteData() {
        routeEntity = (RouteEntity) getIntent().getParcelableExtra("public_route_entity");
        if (routeEntity != null) {
            fillRouteInfo();
        }
    }

    private void fillRouteInfo() {
        // A null city list is treated as no cities.
        if (routeEntity.getCarRouteOverList() != null) {
            cityList.addAll(routeEntity.getCarRouteOverList());
        }
        tvRouteNo.setText(routeEntity.getTravelNumber());
        boolean hasCost = false;

        // Both dates share one try: if the load date fails to parse, the unload date is not
        // attempted and both time views keep their layout text.
        try {
            long loadTime = dateFormat.parse(routeEntity.getLoadTime()).getTime();
            tvStartTime.setText(monthDayFormat.format(loadTime));

            long unloadTime = dateFormat.parse(routeEntity.getUnloadTime()).getTime();
            tvEndTime.setText(monthDayFormat.format(unloadTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // For example, an empty load area name with load city A gives startName A.
        if (TextUtils.isEmpty(routeEntity.getLoadAreaName())) {
            startName = routeEntity.getLoadCityName();
        } else {
            startName = routeEntity.getLoadAreaName();
        }

        if (TextUtils.isEmpty(routeEntity.getUnloadAreaName())) {
            endName = routeEntity.getUnloadCityName();
        } else {
            endName = routeEntity.getUnloadAreaName();
        }

        tvStart.setText(startName);
        tvEnd.setText(endName);

        // One-city text is shown only when both the displayed names match and the load and unload
        // city names match, so two different areas in one city still show a distance.
        if (tvStart.getText().equals(tvEnd.getText()) && routeEntity.getLoadCityName().equals(routeEntity.getUnloadCityName())) {
            tvDistance.setText(getString(R.string.one_city));
        } else {
            tvDistance.setText(getString(R.string.n_km, CommonUtils.formatPercent(routeEntity.getDistance())));
        }

        // each available price takes the next free price slot
        int priceNum = 0;

        if (routeEntity.getDoorToDoor() != 0) {
            hasCost = true;
            priceNum++;
            showPriceItem(priceNum, getString(R.string.door_door_n, CommonUtils.formatMoney(routeEntity.getDoorToDoor())));
        }
        if (routeEntity.getDoorToStation() != 0) {
            hasCost = true;
            priceNum++;
            showPriceItem(priceNum, getString(R.string.door_station_n, CommonUtils.formatMoney(routeEntity.getDoorToStation())));
        }
        if (routeEntity.getStationToDoor() != 0) {
            hasCost = true;
            priceNum++;
            showPriceItem(priceNum, getString(R.string.station_door_n, CommonUtils.formatMoney(routeEntity.getStationToDoor())));
        }

        // Set only when all three prices are zero; otherwise tvNoPrice keeps its layout text.
        if (!hasCost) {
            tvNoPrice.setText(getString(R.string.no_price));
        }
    }

    /**
     * Indexes other than 1 to 3 are ignored; slots are only ever made visible here, never hidden.
     */
    private void showPriceItem(int priceIndex, String price) {
        switch (priceIndex) {
            case 1:
                tvPriceOne.setText(price);
                tvPriceOne.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvPriceTwo.setText(price);
                tvPriceTwo.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvPriceThree.setText(price);
                tvPriceThree.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Puts the entity under the same key that loadRouteData reads, so the two must stay in step.
     */
    public static void start(Context context, RouteEntity routeEntity) {
        Intent intent = new Intent(context, RouteDetailActivity.class);
        intent.putExtra("public_route_entity", routeEntity);
        context.startActivity(intent);
    }

    /**
     * Shared click handler for the back button, the price field and the car-info row, told apart
     * by view id.
     */
    @OnClick({R.id.title_back, R.id.tv_price, R.id.layout_car_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

            case R.id.tv_price:
                new LookPrice2Dialog(this, routeEntity).show();
                break;

            // Does nothing when no route was passed; otherwise opens the car detail screen with
            // the route's car number and type.
            case R.id.layout_car_info:
                if (routeEntity != null) {
                    CarDetailActivity.start(this, routeEntity.getCarNo(), routeEntity.getCarType(), "1");
                }
                break;
        }
    }

}
