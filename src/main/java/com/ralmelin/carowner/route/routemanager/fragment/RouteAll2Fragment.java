/*
 * Shows a paged, pull-to-refresh list of route records for one vehicle, optionally filtered by a
 * start day and an end day picked in date pickers. A single RouteListParams object gets its page
 * size, user type and user id once in onCreateView. Each loadRoutes call then adds the time
 * filter, status, vehicle number and page, and appends the response to routeList, a list the
 * adapter shares. Refresh, resume, reset, query and an EventBus event all clear the list and load
 * page 1. Load-more asks for the page after the last one that loaded, unless the server reported
 * the last page, and each new request disposes the previous subscription so only the newest result
 * is applied.
 */
package com.ralmelin.carowner.route.routemanager.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
 * Silences the lint check that flags fragments with a constructor other than the no-argument one,
 * which the two-argument constructor below would trigger.
 */
@SuppressLint("ValidFragment")
public class RouteAll2Fragment extends BaseFragment {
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

    /**
     * This same list object is handed to the adapter in initRecyclerView, so clearing or appending
     * here changes what the adapter shows once it is notified.
     */
    private List<RouteEntity> routeList = new ArrayList<>();
    /**
     * Last page that loaded successfully. Only the success handler updates it, so a page whose
     * request failed is asked for again on the next load-more.
     */
    private int page = 1;
    private RouteAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Taken from each response; while true, load-more only stops its spinner and shows a toast.
     */
    private boolean isLastPage;
    /**
     * Subscription of the newest request, disposed before the next request starts and again in
     * onDestroy.
     */
    private Disposable disposable;
    /**
     * Reused for every request; the user fields stay as set in onCreateView while loadRoutes
     * overwrites the filter and page fields each time.
     */
    private RouteListParams params;
    private Observable<ResposeResult<RouteEntity>> responseObservable;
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
    @BindView(R.id.query)
    TextView query;
    @BindView(R.id.choose_car_layout)
    LinearLayout chooseCarLayout;
    @BindView(R.id.reset)
    TextView reset;
    private Unbinder unbinder;
    private View rootView;
    /**
     * Formats picked dates for display, and that text is what loadRoutes later sends as the
     * filter.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Picked filter days; a null value means that side is open and the other picker skips its
     * ordering check.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Used for toasts, strings and preferences; cleared in onDestroy, so callbacks that test it
     * for null skip their toasts afterwards.
     */
    private Context context;

    public RouteAll2Fragment() {
    }

    /**
     * Lets the caller supply the context up front; with the no-argument constructor, onCreate
     * falls back to the activity instead.
     */
    public RouteAll2Fragment(Context context, String label) {
        this.context = context;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (context == null) {
            context = getActivity();
        }
        // Pairs with the unregister call in onDestroy; onEvent receives events only between the
        // two.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_route_all, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        params = new RouteListParams();
        params.setPageSize(20);
        // A stored user type of "1" is sent as "1"; any other value, including the empty default
        // when none is stored, is sent as "3".
        Object userType = SPUtils.get(context, "user_type", "");
        if ("1".equals(userType)) {
            params.setUserType("1");
        } else {
            params.setUserType("3");
        }
        params.setUserId((String) SPUtils.get(context, "user_id", ""));
        // Must come after binding, and before onResume runs loadRoutes, which needs the adapter,
        // the date format and the bound views set up here.
        initListeners();
        initRecyclerView();
        return rootView;
    }

    private void initListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // On the last page no request is made, but the load-more indicator still has to be
                // finished by hand.
                if (isLastPage) {
                    refreshlayout.finishLoadMore();
                    if (context != null) {
                        ToastUtil.showShortCenter(context, context.getString(R.string.no_more_data));
                    }
                } else {
                    // Example: after pages 1 and 2 have loaded, page is 2, so this asks for page
                    // 3, and page becomes 3 only if that request succeeds.
                    loadRoutes(page + 1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clearing before the request makes page 1 replace the list instead of being
                // appended to the old rows.
                routeList.clear();
                loadRoutes(1);
            }
        });

        // Toggles the filter panel between shown and hidden.
        layoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(chooseCarLayout.isShown()){
                    chooseCarLayout.setVisibility(View.GONE);
                }else {
                    chooseCarLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // A tap on the panel itself closes it without reloading.
        chooseCarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Restores the hint texts and clears both bounds, then reloads page 1 with the filter that
        // loadRoutes derives from those texts.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCarLayout.setVisibility(View.GONE);
                timeStart.setText(context.getString(R.string.route_start_time));
                timeEnd.setText(context.getString(R.string.route_end_time));
                startDate = null;
                endDate = null;
                routeList.clear();
                loadRoutes(1);
            }
        });
        layoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(chooseCarLayout.isShown()){
                    chooseCarLayout.setVisibility(View.GONE);
                }else {
                    chooseCarLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Picking a date does not reload by itself; only this button or reset sends the shown
        // times to the server.
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCarLayout.setVisibility(View.GONE);
                routeList.clear();
                loadRoutes(1);
            }
        });
        timeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a start day set, the end day must be strictly later: a date equal to
                // startDate is rejected and leaves the old end day in place.
                TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (startDate != null) {
                            if (!date.after(startDate)) {
                                ToastUtil.showShortCenter(context,getString(R.string.arrive_time_should_after_start_time));
                            } else {
                                timeEnd.setText(dateFormat.format(date));
                                endDate = date;
                            }
                        } else {
                            timeEnd.setText(dateFormat.format(date));
                            endDate = date;
                        }
                    }
                }).setTitleBgColor(getResources().getColor(R.color.white)).build();
                pvTime.setTitleText(getString(R.string.end_time2));
                pvTime.show();
            }
        });
        timeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (endDate != null) {
                            long startTime = date.getTime();
                            // 1000 * 3600 * 24 = 86,400,000 ms, which fits in an int. Example: a
                            // start 36 hours after endDate gives endTime < startTime - 86,400,000
                            // and is rejected, while a start 12 hours after it is accepted.
                            long currDay = 1000 * 3600 * 24;
                            long endTime = endDate.getTime();
                            // the start date may lie at most one day after the chosen end date
                            if (endTime < (startTime - currDay)) {
                                ToastUtil.showShortCenter(context,getString(R.string.arrive_time_should_after_start_time));
                            } else {
                                timeStart.setText(dateFormat.format(date));
                                startDate = date;
                            }
                        } else {
                            timeStart.setText(dateFormat.format(date));
                            startDate = date;
                        }
                    }
                }).setTitleBgColor(getResources().getColor(R.color.white)).build();
                pvTime.setTitleText(getString(R.string.start_time2));
                pvTime.show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1 and drops any extra pages loaded before.
        routeList.clear();
        loadRoutes(1);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        // Touches are swallowed while a refresh runs.
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (refreshLayout.getState() == RefreshState.Refreshing) return true;
                return false;
            }
        });
        // The list is emptied before the adapter is given it, so the adapter starts with no rows.
        routeList.clear();
        adapter = new RouteAdapter(getActivity(), routeList);
        recycle.setAdapter(adapter);
        // Produces ten-character text such as yyyy-MM-dd, which passes the length test in
        // loadRoutes.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    }

    /**
     * Fills params from the current time texts and the page, cancels any request still running,
     * then subscribes. On success it appends rows and records paging; on failure it keeps the rows
     * already shown. Both paths stop the refresh and load-more indicators.
     */
    private void loadRoutes(final int currPage) {
        // A time text is sent only if it is non-empty and not exactly six characters long;
        // anything else is sent as an empty string. A picked date, ten characters long, is always
        // sent.
        if ((!TextUtils.isEmpty(timeStart.getText())) && timeStart.getText().length() != 6) {
            params.setLoadTime(timeStart.getText().toString());
        } else {
            params.setLoadTime("");
        }
        if ((!TextUtils.isEmpty(timeEnd.getText())) && timeEnd.getText().length() != 6) {
            params.setUnloadTime(timeEnd.getText().toString());
        } else {
            params.setUnloadTime("");
        }
        params.setStatus("1");
        // The vehicle number is read from the activity's static field on every call, so a change
        // there takes effect at the next load.
        params.setCarNo(RouteManagerActivity.vehicleNo);
        params.setPage(currPage);
        // The caller has already cleared routeList for page 1, so this shows the empty list at
        // once, before the response arrives.
        if (currPage == 1) {
            adapter.notifyDataSetChanged();
        }
        // Disposing here stops an older, slower response from appending its rows after a newer
        // request has started.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = RxService.createApi(RouteApi.class).getCarRouteList2(params)
                .compose(RxHelper.handleResult())

                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object responeObject) throws Exception {
                        // The Consumer is raw, so the result arrives as Object and is cast here.
                        onSuccess((ResposeResult<RouteEntity>) responeObject);
                    }

                    public void onSuccess(ResposeResult<RouteEntity> resposeResult) throws Exception {
                        orderAmount.setText(resposeResult.getTotal());
                        isLastPage = resposeResult.isLastPage();
                        page = currPage;
                        // Rows are appended; only the clear done by the callers before page 1
                        // keeps pages from repeating.
                        routeList.addAll(resposeResult.getList());
                        // The empty view depends on the whole accumulated list, not on the size of
                        // this page.
                        if (routeList.size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                        // The view fields are null after unbinding, hence the check; finishing
                        // both indicators covers whichever gesture started the request.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object throwableObject) throws Exception {
                        onError((Throwable) throwableObject);
                    }

                    public void onError(Throwable throwable) throws Exception {
                        // After a failure the rows already loaded stay; the empty view appears
                        // only when nothing has loaded at all.
                        if (routeList.size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }
                        // Only ApiException messages are shown to the user; any other error only
                        // updates the views and stops the indicators.
                        if (throwable instanceof ApiException) {
                            if (context != null) {
                                ToastUtil.showShortCenter(context, ((ApiException) throwable).getMessage());
                            }
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });

    }

    @Subscribe
    public void onEvent(Void voids) {
        // Only a visible fragment reloads; a hidden one keeps its rows until it resumes or is
        // refreshed.
        if (isVisible()) {
            routeList.clear();
            loadRoutes(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unbinding sets the bound view fields to null, which the null checks on refreshLayout in
        // the request callbacks rely on.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (disposable != null) {
            disposable.dispose();
        }
        // Later callbacks find context null and skip their toasts.
        context = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
