/*
 * Shows a paged, pull-to-refresh list of route records for the current vehicle, optionally
 * filtered by a start and end date picked in a pop-up panel. Every reload path (resume,
 * pull-to-refresh, query, reset and an EventBus Void event) clears the shared routes list and
 * calls loadRoutes(1), while load-more asks for currentPage + 1 until the server reports the last
 * page. loadRoutes reads the filter back from the time labels' text, cancels any request still in
 * flight, and on reply appends results, switches between the list and the empty view, and ends the
 * refresh or load-more animation. View fields are injected by the binding in onCreateView, so the
 * listeners and loads depend on that having run first.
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

@SuppressLint("ValidFragment")
public class RouteAll4Fragment extends BaseFragment {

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
     * Returned by ButterKnife.bind in onCreateView and released only in onDestroy.
     */
    private Unbinder unbinder;
    private Context context;
    private View rootView;
    /**
     * Accumulates every page loaded since the last page-1 reload and is handed to the adapter; the
     * fragment changes it and then calls notifyDataSetChanged.
     */
    private List<RouteEntity> routes = new ArrayList<>();
    /**
     * Last page that loaded successfully; it is updated only in the success callback, so a failed
     * load-more is retried at the same next page.
     */
    private int currentPage = 1;
    /**
     * Taken from the latest response; once true, load-more stops calling the server and only shows
     * a toast.
     */
    private boolean lastPage;
    private Observable<ResposeResult<RouteEntity>> observable;
    private LinearLayoutManager layoutManager;
    private RouteAdapter adapter;
    private RouteListParams params;
    /**
     * The in-flight request, disposed before each new load so that an older reply cannot append to
     * the list after a newer reload has cleared it.
     */
    private Disposable disposable;
    private SimpleDateFormat dateFormat;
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
    /**
     * Picked dates, kept only to check the other picker's choice; the request itself is built from
     * the labels' text, not from these fields.
     */
    private Date startDate;
    private Date endDate;

    public RouteAll4Fragment() {
    }

    /**
     * The title argument is not stored; the context may be null, and onCreate then falls back to
     * the hosting activity.
     */
    public RouteAll4Fragment(Context context, String title) {
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (context == null) {
            context = getActivity();
        }
        // Registration here is matched by the unregister call in onDestroy, so onEvent fires for
        // the whole fragment lifetime and not only while the view exists.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_route_all, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Parameters are rebuilt on each view creation with page size 20; the user type sent is
        // "1" only when the stored type is "1", and "3" for any other value, including a missing
        // one.
        params = new RouteListParams();
        params.setPageSize(20);
        //根据用户类型传入参数
        params.setUserType("1".equals(SPUtils.get(context, "user_type", "")) ? "1" : "3");
        params.setUserId((String) SPUtils.get(context, "user_id", ""));
        initListeners();
        initRecyclerView();
        return rootView;
    }

    private void initListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Past the last page, load-more must still be finished by hand, or the footer
                // would keep spinning.
                if (lastPage) {
                    refreshlayout.finishLoadMore();
                    if (context != null) {
                        ToastUtil.showShortCenter(context, context.getString(R.string.no_more_data));
                    }
                } else {
                    loadRoutes(currentPage + 1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh starts from page 1, so the old rows are dropped before the request and
                // the new page is not appended to them.
                routes.clear();
                loadRoutes(1);
            }
        });

        layoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the time header toggles the filter panel; the same toggle is attached
                // again further down, and the later listener replaces this one.
                if(chooseCarLayout.isShown()){
                    chooseCarLayout.setVisibility(View.GONE);
                }else{
                    chooseCarLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Tapping the panel area itself closes it without applying anything.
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

        // Reset restores both labels' default texts and clears the picked dates, then reloads page
        // 1, so the next request goes out with empty load and unload times.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCarLayout.setVisibility(View.GONE);
                timeStart.setText(context.getString(R.string.route_start_time));
                timeEnd.setText(context.getString(R.string.route_end_time));
                startDate = null;
                endDate = null;
                routes.clear();
                loadRoutes(1);
            }
        });

        layoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(chooseCarLayout.isShown()){
                    chooseCarLayout.setVisibility(View.GONE);
                }else{
                    chooseCarLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Query applies whatever the labels currently show; no date check happens here, only in
        // the pickers.
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCarLayout.setVisibility(View.GONE);
                routes.clear();
                loadRoutes(1);
            }
        });

        timeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The end picker accepts a date only if it is strictly later than the chosen
                // start, or if no start has been chosen yet.
                TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (startDate == null || date.after(startDate)) {
                            timeEnd.setText(dateFormat.format(date));
                            endDate = date;
                        } else {
                            ToastUtil.showShortCenter(context, getString(R.string.arrive_time_should_after_start_time));
                        }
                    }
                }).setTitleBgColor(getResources().getColor(R.color.white)).build();
                pvTime.setTitleText(getString(R.string.end_time2));//时间选择器 --标题
                pvTime.show();//时间选择器 -显示
            }
        });
        timeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A start is accepted if no end is set or the start is at most one day
                        // (86400000 ms) after the end; for example, with the end at time T, a
                        // start at T + 86400000 ms passes, and one millisecond later it is
                        // rejected.
                        if (endDate == null || endDate.getTime() >= date.getTime() - 86400000L) {
                            timeStart.setText(dateFormat.format(date));
                            startDate = date;
                        } else {
                            ToastUtil.showShortCenter(context, getString(R.string.arrive_time_should_after_start_time));
                        }
                    }
                }).setTitleBgColor(getResources().getColor(R.color.white)).build();
                pvTime.setTitleText(getString(R.string.start_time2));//时间选择器 --标题
                pvTime.show();//时间选择器 -显示
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume discards the loaded pages and fetches page 1 again, so returning to this
        // screen always shows fresh data from the top.
        routes.clear();
        loadRoutes(1);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true while a refresh is running consumes touches, so the list cannot
                // be scrolled while its rows are being replaced.
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });
        routes.clear();
        adapter = new RouteAdapter(getActivity(), routes);
        recycle.setAdapter(adapter);
        // Created here, before any picker can be opened; the "yyyy-MM-dd" pattern yields
        // 10-character labels, which loadRoutes passes through as filters.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    /**
     * Builds the request from the current labels and the activity's static vehicle number, then
     * fetches the given page and appends it to routes; callers that pass 1 must clear routes
     * first.
     */
    private void loadRoutes(final int page) {
        // An empty label, or one of exactly six characters, sends an empty load time; a picked
        // date such as a 10-character "yyyy-MM-dd" string is sent as it is.
        if (TextUtils.isEmpty(timeStart.getText()) || timeStart.getText().length() == 6) {
            params.setLoadTime("");
        } else {
            params.setLoadTime(timeStart.getText().toString());
        }

        if (TextUtils.isEmpty(timeEnd.getText()) || timeEnd.getText().length() == 6) {
            params.setUnloadTime("");
        } else {
            params.setUnloadTime(timeEnd.getText().toString());
        }
        // The status is fixed at "3" for every request made by this fragment.
        params.setStatus("3");
        params.setCarNo(RouteManagerActivity.vehicleNo);
        params.setPage(page);
        // Page 1 callers have just cleared routes, so the adapter is told here.
        if (page == 1) adapter.notifyDataSetChanged();
        // Cancelling the previous subscription means that, of overlapping loads, only the last one
        // ever updates the list or the view.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = RxService.createApi(RouteApi.class)
                .getCarRouteList4(params)
                .compose(RxHelper.<ResposeResult<RouteEntity>>handleResult())
                .subscribe(new Consumer<ResposeResult<RouteEntity>>() {
                               @Override
                               public void accept(ResposeResult<RouteEntity> result) throws Exception {
                                   orderAmount.setText(result.getTotal());
                                   // currentPage is set only after the page has been added, so
                                   // load-more always continues from the last page that actually
                                   // arrived.
                                   lastPage = result.isLastPage();
                                   routes.addAll(result.getList());
                                   currentPage = page;
                                   // The empty view is chosen from the whole accumulated list, not
                                   // just this page, so an empty later page leaves earlier rows on
                                   // screen.
                                   if (routes.size() == 0) {
                                       rlEmpty.setVisibility(View.VISIBLE);
                                       recycle.setVisibility(View.GONE);
                                   } else {
                                       rlEmpty.setVisibility(View.GONE);
                                       recycle.setVisibility(View.VISIBLE);
                                   }
                                   adapter.notifyDataSetChanged();
                                   // The null check guards against views that unbind has already
                                   // cleared.
                                   if (refreshLayout != null) {
                                       refreshLayout.finishRefresh();
                                       refreshLayout.finishLoadMore();
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                // On failure the rows already loaded are kept, and the view state
                                // is recomputed from them.
                                if (routes.size() == 0) {
                                    rlEmpty.setVisibility(View.VISIBLE);
                                    recycle.setVisibility(View.GONE);
                                } else {
                                    rlEmpty.setVisibility(View.GONE);
                                    recycle.setVisibility(View.VISIBLE);
                                }
                                // Only ApiException messages reach the user; any other error just
                                // stops the refresh animation.
                                if (e instanceof ApiException) {
                                    if (context != null)
                                        ToastUtil.showShortCenter(context, ((ApiException) e).getMessage());
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        });
    }

    /**
     * Any Void event posted on the default EventBus reloads page 1, but only while this fragment
     * is visible; otherwise onResume catches up later.
     */
    @Subscribe
    public void onEvent(Void event) {
        if(isVisible()) {
            routes.clear();
            loadRoutes(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The order matters: unbinding nulls the views and disposing stops callbacks that would
        // use them, and context is cleared last because the reply handlers check it before showing
        // toasts.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (disposable != null) {
            disposable.dispose();
        }
        context = null;
    }

    /**
     * Views stay bound until onDestroy; nothing is released here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
