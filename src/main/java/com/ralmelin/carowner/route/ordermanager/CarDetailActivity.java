/*
 * Shows a car's details and a paged list of its evaluations. The car number, type and title mode
 * come from intent extras. One request fetches the car's grade data to fill size, weight and
 * volume. A second request pages through evaluations, twenty at a time, into a list that
 * GradeAdapter draws. The pull-to-refresh layout drives paging: refresh clears the list and
 * reloads page 1, and load-more asks for the page after currentPage unless the last page was
 * already reached. Both requests are disposed in onDestroy.
 */
package com.ralmelin.carowner.route.ordermanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.entity.CarEvaluate;
import com.ralmelin.carowner.https.api.RouteApi;
import com.ralmelin.carowner.https.htttpUtils.ApiException;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.ResposeResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.response.CarGradeEntity;
import com.ralmelin.carowner.route.ordermanager.adapter.GradeAdapter;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: car details with its evaluations
 */

public class CarDetailActivity extends AppCompatActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_car_weight_note)
    TextView tvCarWeightNote;
    @BindView(R.id.tv_car_weight)
    TextView tvCarWeight;
    @BindView(R.id.tv_car_length_note)
    TextView tvCarLengthNote;
    @BindView(R.id.tv_car_length)
    TextView tvCarLength;
    @BindView(R.id.tv_car_space_note)
    TextView tvCarSpaceNote;
    @BindView(R.id.tv_car_space)
    TextView tvCarSpace;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.content_note)
    TextView contentNote;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_car_info)
    ConstraintLayout layoutCarInfo;
    /**
     * Set from the "car_no" extra before either request is made; both requests are keyed by it.
     */
    private String carNo;
    /**
     * The last requested page, starting at 1. It is set when the request is made and stepped back
     * when the request fails.
     */
    private int currentPage;
    /**
     * Taken from the last successful page. While it is true, load-more stops its spinner and shows
     * a no-more-data toast instead of sending a request.
     */
    private boolean lastPage;
    /**
     * List passed to GradeAdapter. It is changed in place here, and each change is followed by
     * notifyDataSetChanged.
     */
    private List<CarEvaluate> evaluateList = new ArrayList<>();
    private GradeAdapter gradeAdapter;
    private Disposable evaluateRequest;
    private Disposable gradeRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail);
        ButterKnife.bind(this);
        initViews();
        // Views must be bound and the adapter set before loadCarInfo runs, because its responses
        // write into them.
        loadCarInfo();
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        gradeAdapter = new GradeAdapter(this, evaluateList);
        recycle.setAdapter(gradeAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (lastPage) {
                    refreshlayout.finishLoadMore();
                    ToastUtil.showShortCenter(CarDetailActivity.this, getString(R.string.no_more_data));
                } else {
                    loadEvaluates(currentPage + 1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The list is cleared before the request so that page 1 replaces what was shown
                // instead of being added to it.
                evaluateList.clear();
                gradeAdapter.notifyDataSetChanged();
                loadEvaluates(1);
            }
        });
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadEvaluates(final int page) {
        // currentPage moves forward before the answer arrives so load-more sees the requested
        // page; the error path steps it back.
        currentPage = page;
        RouteApi gradeApi = RxService.createApi(RouteApi.class);
        evaluateRequest = gradeApi.getListByCarNo(carNo, page, 20)
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleEvaluatePage((ResposeResult<CarEvaluate>) o);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Stepping back makes the next load-more retry the same page: if page 2
                        // fails, currentPage becomes 1 and the next load-more asks for page 2
                        // again.
                        currentPage = page - 1;
                        handleEvaluateError((Throwable) o);
                    }
                });
    }

    private void handleEvaluatePage(ResposeResult<CarEvaluate> result) throws Exception {
        // Both spinners are stopped because this handler serves refresh, load-more and the first
        // load alike.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        lastPage = result.isLastPage();
        // Results are appended, so the list grows page by page until a refresh clears it.
        evaluateList.addAll(result.getList());
        gradeAdapter.setTotalGrade(result.getTotal());
        // If the list is still empty after appending, page 1 had no rows, so the empty view is
        // shown.
        if (evaluateList.size() == 0) {
            rlEmpty.setVisibility(View.VISIBLE);
        } else {
            rlEmpty.setVisibility(View.GONE);
            recycle.setVisibility(View.VISIBLE);
        }
        gradeAdapter.notifyDataSetChanged();
    }

    private void handleEvaluateError(Throwable throwable) throws Exception {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        // On error the views reflect whatever was loaded before: the empty view if nothing was,
        // otherwise the list stays visible.
        if (evaluateList.size() == 0) {
            rlEmpty.setVisibility(View.VISIBLE);
            recycle.setVisibility(View.GONE);
        } else {
            rlEmpty.setVisibility(View.GONE);
            recycle.setVisibility(View.VISIBLE);
        }
        // Only ApiException messages are shown. Other failures are silent apart from the stopped
        // spinners.
        if (throwable instanceof ApiException) {
            ToastUtil.showShortCenter(this, ((ApiException) throwable).getMessage());
        }
    }

    private void loadCarInfo() {
        String title = getIntent().getStringExtra("type");
        // Any "type" other than "1" gives the grade title and hides the car info block.
        if ("1".equals(title)) {  // 查看车辆详情
            titleContext.setText(getString(R.string.car_detail));
        } else { //  查看车辆评分
            titleContext.setText(getString(R.string.car_grade));
            layoutCarInfo.setVisibility(View.GONE);
        }
        String carType = getIntent().getStringExtra("car_id");
        tvCarType.setText(carType);
        carNo = getIntent().getStringExtra("car_no");
        tvCarNo.setText(carNo);
        // Defaults to "1" when nothing is stored. A stored "2" is sent as "3"; any other value is
        // sent as is.
        String userType = (String) SPUtils.get(this, "user_type", "1");
        if ("2".equals(userType)) {
            userType = "3";
        }
        RouteApi routeApi = RxService.createApi(RouteApi.class);
        gradeRequest = routeApi.getEvaluationByCarNo(carNo, userType)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleCarGrade((BaseResult<CarGradeEntity>) o);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (o instanceof ApiException) {
                            ToastUtil.showShortCenter(CarDetailActivity.this, ((ApiException) o).getMessage());
                        }
                    }
                });
        // The evaluations request starts right after the grade request without waiting for it, so
        // the two run side by side.
        loadEvaluates(1);
    }

    private void handleCarGrade(BaseResult<CarGradeEntity> and) throws Exception {
        // Only code "0000" fills the car info. Otherwise the server message is shown as a toast,
        // and the fields keep the values taken from the extras.
        if ("0000".equals(and.code)) {
            showCarInfo(and.data);
        } else {
            ToastUtil.showShortCenter(this, and.msg);
        }
    }

    private void showCarInfo(CarGradeEntity data) {
        tvCarType.setText(data.getCarType());
        String length = data.getLength() + "*" + data.getWidth() + "*" + data.getHeight();
        tvCarLength.setText(length);
        // Trims a trailing ".0" from the capacity, so for example "1500.0" shows as "1500kg".
        if (data.getCapacity().endsWith(".0")) {
            tvCarWeight.setText(data.getCapacity().replace(".0", "") + "kg");
        } else {
            tvCarWeight.setText(data.getCapacity() + "kg");
        }
        // Volume is the product of the three dimensions divided by 10^9; for example, 4200 × 2000
        // × 1800 = 15,120,000,000 gives 15.12 before formatting.
        double room = Double.valueOf(data.getLength()) * Double.valueOf(data.getWidth()) * Double.valueOf(data.getHeight()) / 1000000000;
        tvCarSpace.setText(getString(R.string.n_cute, CommonUtils.formatWeight(room + "")));
        gradeAdapter.setGradeEntity(data);
    }

    public static void start(Context context, String carNo, String carType, String from) {
        Intent intent = new Intent(context, CarDetailActivity.class);
        intent.putExtra("car_no", carNo);
        intent.putExtra("car_id", carType);
        intent.putExtra("type", from);
        // The mode is also stored under "enter_type" in shared preferences, where other pages can
        // read it after this one starts.
        SPUtils.put(context, "enter_type", from);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Disposing keeps pending callbacks from touching views after the activity is destroyed.
        super.onDestroy();
        if (gradeRequest != null) {
            gradeRequest.dispose();
        }
        if (evaluateRequest != null) {
            evaluateRequest.dispose();
        }
    }
}
