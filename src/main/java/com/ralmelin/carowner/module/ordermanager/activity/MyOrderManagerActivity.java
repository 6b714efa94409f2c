/*
 * Shows order management: a tab strip over a ViewPager of order pages, plus a drop-down grid of
 * the user's vehicles that filters orders by vehicle. On each resume, if the user is logged in,
 * the vehicle list is rebuilt with an "all" entry first and then filled from the server. Picking a
 * grid entry updates the static selectedVehicleNo and posts an event on the default EventBus. The
 * title text toggles the grid, and leaving by either back path resets selectedVehicleNo to an
 * empty string.
 */
package com.ralmelin.carowner.module.ordermanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.event.Void;
import com.ralmelin.carowner.entity.TruckInfoEntity;
import com.ralmelin.carowner.https.api.TruckApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.module.ordermanager.adapter.OrderPagerAdapter;
import com.ralmelin.carowner.module.wallet.billdetail.adapter.CarTypeAdapter;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyOrderManagerActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.choose_car)
    ImageView chooseCar;
    @BindView(R.id.tl_3)
    SlidingTabLayout tl3;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.mainPager)
    ViewPager mainPager;
    @BindView(R.id.no_1)
    TextView no1;
    @BindView(R.id.no_2)
    TextView no2;
    @BindView(R.id.no_3)
    TextView no3;
    @BindView(R.id.no_4)
    TextView no4;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.layout_car_no)
    FrameLayout layoutCarNo;
    /**
     * Tracks whether layoutCarNo is showing. Every show or hide path updates this flag together
     * with the visibility, so the title toggle stays in step.
     */
    public boolean carListVisible = false;
    /**
     * Static, so it outlives this instance. Null means all vehicles, a vehicle number filters by
     * that vehicle, and leaving the screen sets it to an empty string.
     */
    public static String selectedVehicleNo;
    private Disposable requestDisposable;
    private CarTypeAdapter truckAdapter;
    private List<TruckInfoEntity> truckList = new ArrayList<>();
    private OrderPagerAdapter pagerAdapter;
    /**
     * Grid position of the chosen vehicle. Position 0 is the "all" entry that checkLoginAndLoad
     * adds.
     */
    private int selectedIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myordermanager);
        ButterKnife.bind(this);
        // setListeners runs after ButterKnife.bind, so the listener it puts on chooseCar replaces
        // the one bound to onClick. A chooseCar tap therefore toggles the grid by clicking the
        // title.
        setListeners();
        checkUpdate();
    }

    private void setListeners() {
        titleContext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the title switches the grid between shown and hidden.
                if (carListVisible) {
                    carListVisible = false;
                    layoutCarNo.setVisibility(View.GONE);
                } else {
                    carListVisible = true;
                    layoutCarNo.setVisibility(View.VISIBLE);
                }
            }
        });
        chooseCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titleContext.performClick();
            }
        });
        // A tap on the overlay hides the grid without changing the selection.
        layoutCarNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                carListVisible = false;
                layoutCarNo.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any stored return_type each time the screen comes to the front.
        SPUtils.remove(this, "return_type");
        checkLoginAndLoad();
    }

    private void checkLoginAndLoad() {
        boolean sIsLogin = (Boolean) SPUtils.get(this, "is_login", false);
        // When the user is not logged in, no request is made and the grid is left as it was.
        if (!sIsLogin)
            return;
        String user_type = (String) SPUtils.get(this, "user_type", "");
        // Clearing first stops entries from piling up across resumes, so each load holds the "all"
        // entry plus one server response.
        truckList.clear();
        truckList.add(new TruckInfoEntity("", getString(R.string.all)));
        requestTrucks();
    }

    public static void start(Activity c) {
        c.startActivity(new Intent(c, MyOrderManagerActivity.class));
    }

    public void checkUpdate() {
        titleContext.setText(getString(R.string.order_manage));
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), this);
        mainPager.setAdapter(pagerAdapter);
        tl3.setViewPager(mainPager);
    }

    private void requestTrucks() {
        // Each call disposes the previous request before replacing it. onDestroy cancels the latest request.
        if (requestDisposable != null && !requestDisposable.isDisposed())
            requestDisposable.dispose();
        requestDisposable = RxService.createApi(TruckApi.class)
                .getCarList()
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleTrucks((BaseResult<List<TruckInfoEntity>>) o);
                    }

                    public void handleTrucks(BaseResult<List<TruckInfoEntity>> baseResult) throws Exception {
                        // Only code "0000" appends the server list and shows the grid. Any other
                        // code, including null, shows the server message as a toast.
                        if ("0000".equals(baseResult.code)) {
                            truckList.addAll(baseResult.data);
                            showTruckGrid();
                        } else {
                            ToastUtil.showShortCenter(MyOrderManagerActivity.this, baseResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private void showTruckGrid() {
        // The adapter is created once and reused by later loads, so selectedIndex reaches the
        // constructor only on the first load.
        if (truckAdapter == null) {
            truckAdapter = new CarTypeAdapter(this, truckList, selectedIndex);
        }
        gridView.setAdapter(truckAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Marks position i and redraws the grid, then hides the grid before publishing the
                // new filter.
                truckAdapter.setSelectedPosition(i);
                selectedIndex = i;
                truckAdapter.notifyDataSetChanged();
                carListVisible = false;
                layoutCarNo.setVisibility(View.GONE);
                // The first entry stands for all vehicles
                if (i == 0) {
                    selectedVehicleNo = null;
                } else {
                    selectedVehicleNo = truckList.get(i).getVehicleNo();
                }
                titleContext.setText(truckList.get(i).getVehicleNo());
                // The event carries no data, so the choice is passed on only through
                // selectedVehicleNo. That field must be assigned before this post.
                EventBus.getDefault().post(new Void());
            }
        });
    }

    @OnClick({R.id.title_back, R.id.choose_car})
    public void onClick(View view) {
        // Leaving through the title back area resets selectedVehicleNo to empty before finishing.
        switch (view.getId()) {
            case R.id.title_back:
                selectedVehicleNo = "";
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The system back path resets the shared selection the same way as the title back area
        // does.
        selectedVehicleNo = "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pager and adapter references and cancels any truck request still running, so a
        // late response can't reach the views of the destroyed screen.
        mainPager = null;
        pagerAdapter = null;
        if (requestDisposable != null)
            requestDisposable.dispose();
    }

}
