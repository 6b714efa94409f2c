/*
 * Shows the route list as four swipeable tabs plus a grid for filtering routes by truck. onCreate
 * binds the views and wires the title and arrow to toggle the truck panel. checkUpdate then builds
 * the pager, seeds the truck list with an "all" entry, and calls loadTrucks to append the server's
 * trucks. Picking a grid cell stores the chosen plate in the static vehicleNo and posts a Void
 * event on the default EventBus, so subscribers can read the new filter. Leaving through the back
 * arrow or the back key resets vehicleNo.
 */
package com.ralmelin.carowner.route.routemanager;

import android.annotation.SuppressLint;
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
import com.ralmelin.carowner.module.wallet.billdetail.adapter.CarTypeAdapter;
import com.ralmelin.carowner.route.routemanager.adapter.RouteFragmentAdapter;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线管理，可按车辆筛选
 */
public class RouteManagerActivity extends BaseActivity {


    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tl_3)
    SlidingTabLayout tl3;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.mainPager)
    ViewPager mainPager;

    @BindView(R.id.choose_car)
    ImageView chooseCar;
    @BindView(R.id.layout_car_no)
    FrameLayout layoutCarNo;

    private RouteFragmentAdapter pagerAdapter;
    /**
     * Mirrors whether the truck panel layoutCarNo is showing; the title click flips it and a grid
     * pick sets it back to false.
     */
    private boolean carListOpen;
    private CarTypeAdapter truckAdapter;
    /**
     * Index 0 always holds the "all" placeholder added in checkUpdate and server trucks follow it,
     * so a grid position equals a list index.
     */
    private List<TruckInfoEntity> truckList = new ArrayList<>();
    /**
     * Held so onDestroy can dispose the pending truck request.
     */
    private Disposable truckSubscription;
    /**
     * Last grid position picked, starting at 0 (the "all" entry); it reaches CarTypeAdapter only
     * when that adapter is first created.
     */
    private int selectedTruckIndex;
    /**
     * Static plate filter that outlives this instance: null after picking "all", empty after
     * leaving the screen, otherwise the chosen truck's plate.
     */
    public static String vehicleNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_route_manager);
        // Binding must happen before initClickListeners and checkUpdate, because both dereference
        // the bound view fields.
        ButterKnife.bind(this);
        initClickListeners();

        checkUpdate();
    }

    private void initClickListeners() {
        // The title acts as the panel toggle, showing or hiding layoutCarNo and keeping
        // carListOpen in step.
        titleContext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(carListOpen){
                    carListOpen = false;
                    layoutCarNo.setVisibility(View.GONE);
                }else{
                    carListOpen = true;
                    layoutCarNo.setVisibility(View.VISIBLE);
                }
            }
        });
        chooseCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the arrow through the title's listener so both share one toggle state.
                titleContext.performClick();
            }
        });
        layoutCarNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutCarNo.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches trucks through TruckApi.getCarList with RxHelper.handleResult2 applied. On code
     * "0000" the data is appended after the "all" entry and the grid is bound; any other code
     * shows result.msg as a centered toast.
     */
    private void loadTrucks() {
        //加载车辆信息
        truckSubscription = RxService.createApi(TruckApi.class)
                .getCarList()
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object response) throws Exception {
                        // The raw Consumer receives Object, so the cast expects the stream to emit
                        // the BaseResult itself; any other type throws ClassCastException, which
                        // RxJava hands to the error consumer.
                        onResult((BaseResult<List<TruckInfoEntity>>) response);
                    }

                    public void onResult(BaseResult<List<TruckInfoEntity>> result) throws Exception {
                        if("0000".equals(result.code)){
                            // addAll appends, so the list depends on checkUpdate having cleared it
                            // and re-added the "all" entry before this request was made.
                            truckList.addAll(result.data);
                            setupTruckGrid();
                        }else{
                            ToastUtil.showShortCenter(RouteManagerActivity.this,result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Removes the "return_type" preference each time the screen comes back; RouteAdapter
        // writes it before opening a finished route, so the value does not outlast the return.
        SPUtils.remove(this, "return_type");
        checkLogin();
    }

    private void checkLogin() {
        if (!(Boolean) SPUtils.get(this, "is_login", false)) return;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void checkUpdate() {

        titleContext.setText(getString(R.string.route_manage));
        // The pager needs its adapter before tl3.setViewPager, since the tab layout reads the page
        // count and titles from that adapter.
        pagerAdapter = new RouteFragmentAdapter(getSupportFragmentManager(), this);
        mainPager.setAdapter(pagerAdapter);
        tl3.setViewPager(mainPager);


        String userType = (String) SPUtils.get(this, "user_type", "");
        // Clearing first and then adding the placeholder keeps position 0 as the no-filter choice,
        // even if checkUpdate runs again.
        truckList.clear();
        TruckInfoEntity truck = new TruckInfoEntity("", getString(R.string.all));
        truckList.add(truck);
        loadTrucks();
    }

    @OnClick({R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                vehicleNo = "";
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        vehicleNo = "";
    }

    /**
     * Creates CarTypeAdapter once over the shared truckList and the current selection; later calls
     * rebind that same instance to the grid.
     */
    private void setupTruckGrid() {
        if(truckAdapter == null){
            truckAdapter = new CarTypeAdapter(this, truckList, selectedTruckIndex);
        }
        gridView.setAdapter(truckAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Updates both the adapter's highlight and the field, then redraws the grid so the
                // new cell shows as selected.
                truckAdapter.setSelectedPosition(i);
                selectedTruckIndex = i;
                truckAdapter.notifyDataSetChanged();
                carListOpen = false;
                layoutCarNo.setVisibility(View.GONE);
                // Position 0 is the "all" entry, so the filter is cleared instead of taking that
                // entry's plate.
                if (i == 0) {
                    vehicleNo = null;
                } else {
                    vehicleNo = truckList.get(i).getVehicleNo();
                }
                // The title shows getVehicleNo of the picked entry, including the placeholder at
                // position 0.
                titleContext.setText(truckList.get(i).getVehicleNo());
                // Posted only after vehicleNo is set, so subscribers that read it on this event
                // see the new value.
                EventBus.getDefault().post(new Void());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mainPager = null;
        // Disposing stops a late response from appending to the list or touching the grid of a
        // destroyed activity.
        if(truckSubscription != null){
            truckSubscription.dispose();
        }
    }

    /**
     * Convenience launcher; it passes no extras, so the screen always opens with no truck
     * selected.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, RouteManagerActivity.class));
    }
}
