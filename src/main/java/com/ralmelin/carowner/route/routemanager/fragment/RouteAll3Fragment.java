/*
 * Shows a paged, pull-to-refresh list of routes requested with status "4", filtered by the vehicle
 * number held in RouteManagerActivity and by optional start and end dates chosen in a drop-down
 * panel. onCreateView binds the views and builds one RouteListParams that every request reuses.
 * onResume, refresh, reset, query and an EventBus Void event all clear routeList and call
 * loadRouteList(1), while load-more asks for pageNo + 1. loadRouteList copies the date labels into
 * the request before each call. Its callbacks append results to routeList, which the RouteAdapter
 * holds, then switch the empty view and stop the spinners.
 */
package com.ralmelin.carowner.route.routemanager.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseFragment;
import com.ralmelin.carowner.event.Void;
import com.ralmelin.carowner.https.api.RouteApi;
import com.ralmelin.carowner.https.htttpUtils.ApiException;
import com.ralmelin.carowner.https.htttpUtils.ResposeResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.RouteListParams;
import com.ralmelin.carowner.https.model.response.RouteEntity;
import com.ralmelin.carowner.route.routemanager.RouteManagerActivity;
import com.ralmelin.carowner.route.routemanager.adapter.RouteAdapter;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 状态为 4 的线路列表
 */
@SuppressLint("ValidFragment")
public class RouteAll3Fragment extends BaseFragment {

    private View rootView;

    private LinearLayoutManager layoutManager;

    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.content_note)
    TextView contentNote;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.order_amount)
    TextView orderAmount;
    @BindView(R.id.one_order)
    TextView oneOrder;
    @BindView(R.id.bill_type)
    TextView billType;
    @BindView(R.id.choose_type)
    ImageView chooseType;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.notice)
    TextView notice;
    @BindView(R.id.time_start)
    TextView timeStart;
    @BindView(R.id.to)
    TextView to;
    @BindView(R.id.time_end)
    TextView timeEnd;
    @BindView(R.id.notice1)
    LinearLayout notice1;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.query)
    TextView query;
    @BindView(R.id.choose_car_layout)
    LinearLayout chooseCarLayout;

    private Unbinder unbinder;
    //线路列表数据过来后放在list中
    private List<RouteEntity> routeList = new ArrayList<>();
    /**
     * Holds the same routeList instance, so the screen is updated by clearing or appending to that
     * list and then calling notifyDataSetChanged.
     */
    private RouteAdapter adapter;
    /**
     * Last page that loaded successfully; only the success callback sets it, so a failed load-more
     * asks for the same page again.
     */
    private int pageNo = 1;
    private Disposable requestDisposable;
    /**
     * The picked start and end dates are used only to check the other picker's choice; the request
     * reads the label text instead, and reset sets both to null.
     */
    private Date startDate;
    private Date endDate;
    //日期格式
    private SimpleDateFormat dateFormat;
    /**
     * Built once in onCreateView and changed before each request, so page size, user type and user
     * id are set only once and carry over to every call.
     */
    private RouteListParams requestParams;
    private Observable<ResposeResult<RouteEntity>> routeObservable;
    //是否是最后一页
    private boolean lastPage;

    /**
     * Comes from the constructor or, when null, from getActivity() in onCreate; it is set to null
     * in onDestroy, which is why the callbacks check it before showing toasts.
     */
    private Context context;

    public RouteAll3Fragment() {
    }
    public RouteAll3Fragment(Context context, String mTags) {
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-argument constructor leaves context null, so the host activity is used instead.
        if (context == null) {
            this.context = getActivity();
        }
        // Paired with unregister in onDestroy; between the two calls onEvent receives Void posts.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_route_all, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        requestParams = new RouteListParams();
        requestParams.setPageSize(20);
        // Any stored user_type other than the string "1", including the "" default when nothing is
        // stored, is sent as user type "3".
        Object usertype = SPUtils.get(context, "user_type", "");
        String usertype2 = "1".equals(usertype) ? "1" : "3";
        requestParams.setUserType(usertype2);
        // The stored user_id is cast to String; when it is absent, the default "" is sent.
        requestParams.setUserId((String) SPUtils.get(context, "user_id", ""));
        // Listeners are set before initRecyclerView creates dateFormat, but the pickers use
        // dateFormat only when a date is chosen, after both calls have run.
        setListeners();
        initRecyclerView();
        return rootView;
    }

    private void setListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // lastPage comes from the last successful response; when it is set, the spinner
                // stops at once and no request is made.
                if (lastPage) {
                    refreshLayout.finishLoadMore();
                    if (context != null) {
                        ToastUtil.showShortCenter(context, context.getString(R.string.no_more_data));
                    }
                } else {
                    loadRouteList(pageNo + 1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Cleared before the request so that page 1 replaces the list instead of being
                // appended to it.
                routeList.clear();
                loadRouteList(1);
            }
        });
        layoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the filter panel; isShown also needs every parent to be visible, so a
                // hidden parent makes the panel count as not shown.
                if (chooseCarLayout.isShown()) {
                    chooseCarLayout.setVisibility(View.GONE);
                } else {
                    chooseCarLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        chooseCarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the panel itself closes it.
                chooseCarLayout.setVisibility(View.GONE);
            }
        });
        notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        notice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the label strings and clears both dates before reloading page 1; what
                // loadRouteList then sends for the times depends on those label strings.
                chooseCarLayout.setVisibility(View.GONE);
                timeStart.setText(context.getString(R.string.route_start_time));
                timeEnd.setText(context.getString(R.string.route_end_time));
                startDate = null;
                endDate = null;
                routeList.clear();
                loadRouteList(1);
            }
        });
        layoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseCarLayout.isShown()) {
                    chooseCarLayout.setVisibility(View.GONE);
                } else {
                    chooseCarLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the panel and reloads from page 1 with whatever dates the labels now
                // show.
                chooseCarLayout.setVisibility(View.GONE);
                routeList.clear();
                loadRouteList(1);
            }
        });

        //结束时间
        timeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView pv = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The end must be strictly after the picked start, so choosing the same
                        // instant as startDate is rejected; with no start picked, any date is
                        // accepted.
                        if (startDate != null && !date.after(startDate)) {
                            ToastUtil.showShortCenter(context, getString(R.string.arrive_time_should_after_start_time));
                        } else {
                            // This label text, not endDate, is what loadRouteList sends as the
                            // unload time.
                            timeEnd.setText(dateFormat.format(date));
                            endDate = date;
                        }
                    }
                }).setTitleBgColor(getResources().getColor(R.color.white)).build();
                pv.setTitleText(getString(R.string.end_time2));
                pv.show();
            }
        });

        timeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView pv = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        //开始时间不能晚于结束时间超过一天
                        if (endDate != null && endDate.getTime() < date.getTime() - (24*60*60*1000)) {
                            ToastUtil.showShortCenter(context, getString(R.string.arrive_time_should_after_start_time));
                        } else {
                            // This label text, not startDate, is what loadRouteList sends as the
                            // load time.
                            timeStart.setText(dateFormat.format(date));
                            startDate = date;
                        }
                    }
                }).setTitleBgColor(getResources().getColor(R.color.white)).build();
                pv.setTitleText(getString(R.string.start_time2));
                pv.show();
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the fragment resumes, so coming back to the screen shows
        // current data.
        routeList.clear();
        loadRouteList(1);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        // Returning true consumes touches while a pull-to-refresh runs.
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });
        // Cleared before the adapter is created so that it starts empty.
        routeList.clear();
        adapter = new RouteAdapter(getActivity(), routeList);
        recycle.setAdapter(adapter);
        // Formats dates as 10-character text, so a picked date always passes the length check in
        // loadRouteList.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    }

    private void loadRouteList(final int page) {
        // A label is sent only when it is non-empty and not exactly 6 characters long; otherwise
        // an empty string replaces any value left from an earlier request.
        if (!TextUtils.isEmpty(timeStart.getText()) && timeStart.getText().length() != 6) {
            requestParams.setLoadTime(timeStart.getText().toString());
        } else {
            requestParams.setLoadTime("");
        }
        if (!TextUtils.isEmpty(timeEnd.getText()) && timeEnd.getText().length() != 6) {
            requestParams.setUnloadTime(timeEnd.getText().toString());
        } else {
            requestParams.setUnloadTime("");
        }
        // Status, vehicle number and page are rewritten on every call; vehicleNo is read from a
        // static field of RouteManagerActivity when the request is made.
        requestParams.setStatus("4");
        requestParams.setCarNo(RouteManagerActivity.vehicleNo);
        requestParams.setPage(page);
        // Page 1 callers have just cleared routeList, so the adapter is told here. Only the latest
        // subscription is stored, and onDestroy disposes that one.
        if (page == 1) {
            adapter.notifyDataSetChanged();
            if (requestDisposable != null) requestDisposable.dispose();
        }
        // The response goes through RxHelper.handleResult before the two consumers below, which
        // handle success and failure.
        requestDisposable = RxService.createApi(RouteApi.class).getCarRouteList3(requestParams)
                .compose(RxHelper.<ResposeResult<RouteEntity>>handleResult())
                .subscribe(new Consumer<ResposeResult<RouteEntity>>() {
                    @Override
                    public void accept(ResposeResult<RouteEntity> carRouteResposeResult) throws Exception {
                        // pageNo changes only here, so it always names the last page that arrived.
                        pageNo = page;
                        orderAmount.setText(carRouteResposeResult.getTotal());
                        lastPage = carRouteResposeResult.isLastPage();
                        // Appends to the list; page 1 relies on the caller having cleared it
                        // first.
                        routeList.addAll(carRouteResposeResult.getList());
                        // An empty result on page 1 shows rlEmpty; on later pages the list already
                        // holds items, so it stays visible.
                        if (routeList.size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                        // Stops both spinners because the callback cannot tell whether refresh or
                        // load-more started this load.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the list keeps what it had, so after a failed refresh, which
                        // cleared the list, the empty view shows.
                        if (routeList.size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }
                        // Other throwables show no toast.
                        if (throwable instanceof ApiException && context != null) {
                            ToastUtil.showShortCenter(context, ((ApiException) throwable).getMessage());
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }


    @Subscribe
    public void onEvent(Void event) {
        // An instance that is not visible ignores the event and picks up fresh data in onResume.
        if (this.isVisible()) {
            routeList.clear();
            loadRouteList(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind sets every bound view to null, and dispose stops the latest request's callbacks
        // from running afterwards.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        this.context = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
