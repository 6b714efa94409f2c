/*
 * Shows a paged list of routes for the signed-in user and the vehicle held in
 * RouteManagerActivity.vehicleNo, with optional start and end date filters. loadData copies the
 * two date TextViews and the vehicle number into one reused RouteListParams, cancels any request
 * still running, and on success appends the returned page to routeList. routeList is the same list
 * the RouteAdapter draws from. Pull-to-refresh, reset, query, onResume and the two EventBus
 * handlers all clear routeList and then load page 1. Load-more asks for currentPage + 1 unless the
 * last response was flagged as the last page.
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
import com.ralmelin.carowner.event.TwoStrings;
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
 * The lint rule suppressed here flags fragments that have a constructor with arguments.
 */
@SuppressLint("ValidFragment")
public class RouteAllFragment extends BaseFragment {
    @BindView(R.id.iv_1)
    ImageView iv1;
    private View rootView;
    private Unbinder unbinder;
    private LinearLayoutManager layoutManager;
    private RouteAdapter adapter;
    private List<RouteEntity> routeList = new ArrayList<>();
    @BindView(R.id.content_note)
    TextView contentNote;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.order_amount)
    TextView orderAmount;
    @BindView(R.id.one_order)
    TextView oneOrder;
    @BindView(R.id.bill_type)
    TextView billType;
    @BindView(R.id.choose_type)
    ImageView chooseType;
    @BindView(R.id.notice)
    TextView notice;
    @BindView(R.id.time_start)
    TextView timeStart;
    @BindView(R.id.to)
    TextView to;
    @BindView(R.id.time_end)
    TextView timeEnd;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.notice1)
    LinearLayout notice1;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.query)
    TextView query;
    @BindView(R.id.choose_car_layout)
    LinearLayout chooseCarLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * The last page that loaded successfully. Only the success handler sets it, so a failed
     * load-more leaves it alone and the next pull asks for the same page again.
     */
    private int currentPage = 1;
    /**
     * Taken from the newest response and checked by onLoadMore before it asks for another page.
     */
    private boolean lastPage;
    private SimpleDateFormat dateFormat;
    /**
     * Set only by the date pickers and used there to check the two dates against each other. The
     * request itself reads the TextView texts, not these fields.
     */
    private Date startDate, endDate;
    /**
     * Created once in onCreateView. loadData overwrites its filter and page fields on every call.
     */
    private RouteListParams listParams;
    /**
     * The request currently in flight. It is disposed before a new load and in onDestroy, so a
     * slower, older response cannot append to routeList after a newer one has started.
     */
    private Disposable loadDisposable;
    private Observable<ResposeResult<RouteEntity>> routeObservable;
    private Context context;

    /**
     * Keeps the given context. The no-arg constructor leaves context null, and onCreate then falls
     * back to the host activity.
     */
    public RouteAllFragment(Context context, String vehicleNo) {
        this.context = context;
    }

    public RouteAllFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (context == null){
            context = getActivity();
        }
        // Paired with unregister in onDestroy. The two onEvent methods receive posts only between
        // these calls.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       rootView = inflater.inflate(R.layout.fragment_route_all, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        listParams = new RouteListParams();
        listParams.setPageSize(20);
        // Sends "1" when the stored user_type is "1" and "3" for anything else. For example, a
        // stored "2" or a missing value becomes "3".
        listParams.setUserType("1".equals(SPUtils.get(context,"user_type","")) ? "1":"3");
        listParams.setUserId((String) SPUtils.get(context, "user_id", ""));
        // Views must already be bound here. initRecyclerView also creates the adapter that
        // loadData notifies, and onResume runs after this, so its first load finds the adapter
        // ready.
        setListeners();
        initRecyclerView();
        return rootView;
    }

    private void setListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // On the last page, the load-more animation is stopped and a toast is shown
                // instead of sending a request.
                if (lastPage) {
                    refreshLayout.finishLoadMore();
                    if (context != null)
                        ToastUtil.showShortCenter(context, context.getString(R.string.no_more_data));
                } else {
                    // Example: once page 2 has loaded, currentPage is 2 and this requests page 3.
                    loadData(currentPage + 1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is cleared first because the success handler appends rather than
                // replaces.
                routeList.clear();
                loadData(1);
            }
        });
        // Tapping the time row toggles the filter panel, chooseCarLayout, between shown and gone.
        layoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chooseCarLayout.isShown()) {
                    chooseCarLayout.setVisibility(View.GONE);
                } else {
                    chooseCarLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        chooseCarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseCarLayout.setVisibility(View.GONE);
            }
        });
        notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        notice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Restores the placeholder texts and clears both dates. loadData sends an empty filter for
        // any text that is empty or exactly 6 characters long, so after a reset page 1 loads
        // without date limits.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseCarLayout.setVisibility(View.GONE);
                timeStart.setText(context.getString(R.string.route_start_time));
                startDate = null;
                endDate = null;
                timeEnd.setText(context.getString(R.string.route_end_time));
                routeList.clear();
                loadData(1);
            }
        });
        layoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chooseCarLayout.isShown()) {
                    chooseCarLayout.setVisibility(View.GONE);
                } else {
                    chooseCarLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Hides the panel and reloads from page 1, using whatever date texts are showing at that
        // moment.
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseCarLayout.setVisibility(View.GONE);
                routeList.clear();
                loadData(1);
            }
        });
        timeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A picked end date must be strictly after startDate. A date equal to startDate is
                // rejected with a toast and leaves both the text and endDate unchanged.
                TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (startDate != null && !date.after(startDate)) {
                            ToastUtil.showShortCenter(context, getString(R.string.arrive_time_should_after_start_time));
                            return;
                        } else {
                            // dateFormat ("yyyy-MM-dd") produces the text that loadData later
                            // sends as the unload time.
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
            public void onClick(View view) {
                TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // 开始时间最多可晚于到达时间一天
                        long date1 = date.getTime();
                        // The start may be at most 86,400,000 ms (24 hours) after endDate.
                        // Example: with endDate at 10:00, a start at 09:00 the next day is
                        // accepted, but 11:00 the next day is rejected.
                        if (endDate != null && endDate.getTime() < date1 - 86400000L) {
                            {
                                ToastUtil.showShortCenter(context, getString(R.string.arrive_time_should_after_start_time));
                                return;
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


    /**
     * Each return to the foreground reloads from page 1, throwing away any extra pages loaded
     * before.
     */
    @Override
    public void onResume() {
        super.onResume();
        routeList.clear();
        loadData(1);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        // Returning true consumes touches while a refresh is running. That blocks scrolling while
        // routeList has been cleared but not yet refilled.
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });
        routeList.clear();
        // The adapter gets this exact list instance. Every later change clears it or adds to it in
        // place, so reassigning routeList would cut the adapter off from the data.
        adapter = new RouteAdapter(getActivity(), routeList);
        recycle.setAdapter(adapter);
        // Created here rather than in onCreate. The pickers can open only after the view exists,
        // so the format is always ready when they use it.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    private void loadData(final int page) {
       // The filter comes from the TextView text. An empty text, or a text of exactly 6
       // characters, sends "" instead of a date.
       if (!TextUtils.isEmpty(timeStart.getText()) && timeStart.getText().length() != 6){
           listParams.setLoadTime(timeStart.getText().toString());
       }else {
           listParams.setLoadTime("");
       }
        if (!TextUtils.isEmpty(timeEnd.getText()) && timeEnd.getText().length() != 6){
            listParams.setUnloadTime(timeEnd.getText().toString());
        }else {
            listParams.setUnloadTime("");
        }
        listParams.setStatus("");
        // The vehicle number is read from the activity's static field on every load, so a change
        // there applies to the next request.
        listParams.setCarNo(RouteManagerActivity.vehicleNo);
        listParams.setPage(page);
        // Page 1 callers have just cleared routeList, so the adapter is told here.
        if (page == 1) adapter.notifyDataSetChanged();
        // Cancels the previous request so that two responses never append to the same list.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        // RxHelper.handleResult is applied before subscribing. The raw Consumer types force the
        // casts in both accept methods.
        loadDisposable = RxService.createApi(RouteApi.class)
                .getCarRouteList(listParams)
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer() {
                               @Override
                               public void accept(Object o) throws Exception {
                                   handleSuccess((ResposeResult<RouteEntity>) o);
                               }

                               // Records the total, the lastPage flag and the page just loaded,
                               // then appends its rows. currentPage moves forward only here, after
                               // success.
                               public void handleSuccess(ResposeResult<RouteEntity> entity) throws Exception {

                                   orderAmount.setText(entity.getTotal());
                                   lastPage = entity.isLastPage();
                                   currentPage = page;
                                   routeList.addAll(entity.getList());
                                   // The empty view is chosen by the whole accumulated list, not
                                   // by this page. A later page with no rows keeps the list
                                   // visible.
                                   if (routeList.size() == 0) {
                                       rlEmpty.setVisibility(View.VISIBLE);
                                       recycle.setVisibility(View.GONE);
                                   } else {
                                       rlEmpty.setVisibility(View.GONE);
                                       recycle.setVisibility(View.VISIBLE);
                                   }
                                   adapter.notifyDataSetChanged();
                                   // After unbind the bound fields are null. This check stops a
                                   // response that arrives late from touching the layout.
                                   if (refreshLayout != null) {
                                       refreshLayout.finishRefresh();
                                       refreshLayout.finishLoadMore();
                                   }

                               }
                           }
                        , new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                handleError((Throwable) o);
                            }

                            // On failure the rows already shown are kept. The empty view appears
                            // only when nothing has loaded, and only an ApiException shows its
                            // message as a toast.
                            public void handleError(Throwable throwable) throws Exception {
                                if (routeList.size() == 0) {
                                    rlEmpty.setVisibility(View.VISIBLE);
                                    recycle.setVisibility(View.GONE);
                                } else {
                                    rlEmpty.setVisibility(View.GONE);
                                    recycle.setVisibility(View.VISIBLE);
                                }
                                if (throwable instanceof ApiException) {
                                    if (context != null)
                                        ToastUtil.showShortCenter(context, ((ApiException) throwable).getMessage());
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                }

                            }
                        }
                );

    }

    /**
     * Only the first strings "50", "60", "61" and "63" trigger a reload, and only while the
     * fragment is visible. Every other value is ignored.
     */
    @Subscribe
    public void onEvent(TwoStrings twoStrings) {
        switch (twoStrings.getFirst()) {
            case "50":
            case "61":
            case "60":
            case "63":
                if (isVisible()) {
                    routeList.clear();
                    loadData(1);
                }
                break;
        }

    }

    /**
     * Void here is the app's event class from com.ralmelin.carowner.event, not java.lang.Void.
     * Any such event reloads page 1 while the fragment is visible.
     */
    @Subscribe
    public void onEvent(Void v){
        if (isVisible()) {
            routeList.clear();
            loadData(1);
        }
    }

    /**
     * Unregisters from EventBus, clears the bound views and cancels the pending request. Setting
     * context to null makes the context != null guards skip toasts from any callback that still
     * arrives.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        context = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
