/*
 * Shows a paged list of ride orders for one user in a pull-to-refresh RecyclerView, with an
 * empty-state panel when nothing is loaded. loadOrders fetches a page through RouteApi and appends
 * it to orderList, which the adapter renders. Page 1 clears the list first. Pull-to-refresh,
 * onResume and certain EventBus events all reload from page 1, while load-more asks for
 * currentPage + 1. While the fragment is resumed, a one-minute timer counts down each order's
 * remaining pay time in that same list and skips ticks while a request is pending. The views,
 * request params and adapter are created in onCreateView, so the loaders and the timer rely on it
 * having run.
 */
package com.ralmelin.carowner.route.ordermanager.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseFragment;
import com.ralmelin.carowner.entity.OrderEntity;
import com.ralmelin.carowner.event.TwoStrings;
import com.ralmelin.carowner.https.api.RouteApi;
import com.ralmelin.carowner.https.htttpUtils.ApiException;
import com.ralmelin.carowner.https.htttpUtils.ResposeResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.UseCarParams;
import com.ralmelin.carowner.https.model.response.RouteOrderEntity;
import com.ralmelin.carowner.route.ordermanager.adapter.OrderAdapter;
import com.ralmelin.carowner.utils.ToastUtil;
import com.yinglan.scrolllayout.ScrollLayout;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("ValidFragment")
public class RouteOrderAllFragment extends BaseFragment {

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

    private Unbinder unbinder;

    /**
     * Backing list handed to the adapter; each change made to it here is followed by
     * notifyDataSetChanged. The loaders and the countdown share it.
     */
    private List<RouteOrderEntity> orderList = new ArrayList<>();
    /**
     * Last page that loaded successfully; load-more requests the page after it.
     */
    private int currentPage = 1;

    private Context context;
    private String userId;
    private ScrollLayout scrollLayout;
    private LinearLayoutManager layoutManager;
    private OrderAdapter adapter;
    private SimpleDateFormat dateFormat;
    private View rootView;
    /**
     * Set at the start of loadOrders and cleared when its response or error arrives; the countdown
     * drops its tick while it is set.
     */
    private boolean loading;
    private Disposable requestDisposable;
    /**
     * Taken from the most recent successful response; when true, load-more makes no request.
     */
    private boolean isLastPage;
    private UseCarParams params;
    private Disposable timerDisposable;
    private Observable<ResposeResult<OrderEntity>> orderObservable;

    public RouteOrderAllFragment(){}

    /**
     * Context and scrollLayout are kept only in fields, so a fragment recreated through the
     * no-argument constructor has neither: onCreate falls back to the activity for the context,
     * and initViews skips the scroll layout.
     */
    public RouteOrderAllFragment(Context context, String type, String userId, ScrollLayout scrollLayout) {
        this.context = context;
        this.userId = userId;
        this.scrollLayout = scrollLayout;
        // Kept in the arguments too, so a fragment the system recreates still has it.
        Bundle arguments = new Bundle();
        arguments.putString("user_id", userId);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments override the constructor value, so a recreated fragment keeps its user id.
        if (null != getArguments()) userId = getArguments().getString("user_id");
        if (null == context) context = getActivity();
        // Registered here and unregistered in onDestroy, so events arrive for the fragment's whole
        // lifetime, visible or not; onEvent checks visibility itself.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_route_order, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Rebuilt each time the view is created. The loaders change only the page number, so the
        // id, page size and type stay the same for every request. All values are passed as
        // strings.
        params = new UseCarParams();
        params.setId(userId);
        params.setPageSize("20");
        params.setType("0");
        initRefreshLayout();
        initViews();
        return rootView;
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once the server has reported the last page, the footer is closed and a toast is
                // shown instead of a request. The toast is skipped once onDestroy has cleared the
                // context.
                if (isLastPage) {
                    refreshLayout.finishLoadMore();
                    if (null != context) {
                        ToastUtil.showShortCenter(context, context.getString(R.string.no_more_data));
                    }
                } else loadOrders(currentPage + 1);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadOrders(1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the fragment returns, so the remaining times start again
        // from the server's values. intervalRange then emits 3600 ticks, the first after 60
        // seconds and then one every 60 seconds. That covers at most 60 hours, and onPause
        // disposes the timer long before that in normal use.
        loadOrders(1);
        //支付剩余时间倒计时
        timerDisposable = Flowable.intervalRange(0, 60 * 60, 60, 60, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Each tick stands for one minute, matching the 60*1000 ms subtracted from
                        // each order.
                        refreshPayCountdown();
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }).subscribe();
    }

    /**
     * Subtracts one minute from every order's remaining pay time, then redraws the list; for
     * example, 300000 ms becomes 240000 ms. If a load is pending, the whole tick is dropped
     * without redrawing, because page 1 may just have cleared the list and fresh values come from
     * the server. An empty list still triggers a redraw.
     */
    private void refreshPayCountdown() {
        for (int i=0;i<orderList.size();i++){
            //如果在请求接口则不刷新列表
            if (loading) return;
            RouteOrderEntity bean = orderList.get(i);
            bean.setPaySpareTime(bean.getPaySpareTime() - 60*1000);
            orderList.set(i,bean);
        }
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("ClickableViewAccessibility") //初始化控件
    private void initViews() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        // 刷新中时拦截列表的触摸事件
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so the list can't be scrolled or tapped while
                // a pull-to-refresh is running; in any other state, touches pass through.
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });
        // Links the scroll layout to this list's scrolling; the field is absent when the fragment
        // was recreated.
        if (null != scrollLayout) scrollLayout.setAssociatedRecyclerView(recycle);
        adapter = new OrderAdapter(getActivity(), orderList);
        recycle.setAdapter(adapter);
        dateFormat = new SimpleDateFormat("MM月dd号前", Locale.CHINA);

    }

    /**
     * Fetches one page and appends it to the list; callers pass 1 to reload or currentPage + 1 to
     * extend.
     */
    private void loadOrders(final int page) {
        loading = true;
        // Disposing the previous request drops its callbacks, so only the newest request can
        // append to the list. Without this, a slow earlier response could add rows after a reload.
        if (null != requestDisposable) requestDisposable.dispose();
        // Clearing before the request empties the list at once, so a refresh never shows stale
        // rows beside the new page.
        if (1 == page) {
            orderList.clear();
            adapter.notifyDataSetChanged();
        }
        params.setCurrentPage(page + "");
        requestDisposable = RxService.createApi(RouteApi.class)
                .selectUseCarList(params)
                .compose(RxHelper.<ResposeResult<RouteOrderEntity>>handleResult())
                .subscribe(new Consumer<ResposeResult<RouteOrderEntity>>() {
                    @Override
                    public void accept(ResposeResult<RouteOrderEntity> result) throws Exception {
                        isLastPage = result.isLastPage();
                        // currentPage advances only on success, so a failed load-more asks for the
                        // same page next time. For example, after pages 1 and 2 load, a failing
                        // page 3 leaves currentPage at 2.
                        currentPage = page;
                        orderList.addAll(result.getList());
                        //数据为空的状态
                        if (orderList.size() == 0){
                            //状态为空
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        }else{
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                        loading = false;
                        // Both finish calls run whichever gesture started the request, so the open
                        // header or footer is closed either way.
                        if (null != refreshLayout) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Clearing loading lets the countdown resume. The list keeps what it
                        // already had, which after a failed page 1 is empty, so the empty panel
                        // shows.
                        loading = false;
                        //数据为空的状态
                        if (orderList.size() == 0){
                            //状态为空
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        }else{
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }
                        // Only ApiException messages are shown to the user; other failures just
                        // stop the spinners.
                        if (throwable instanceof ApiException) {
                            if (null != context) {
                                ToastUtil.showShortCenter(context, ((ApiException) throwable).getMessage());
                            }
                        }
                        if (null != refreshLayout) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Subscribe
    public void onEvent(TwoStrings event) {
        // Any of the listed codes triggers a page-1 reload, but only while the fragment is
        // visible. Other codes, and events that arrive while the fragment is hidden, are ignored;
        // onResume reloads anyway when the fragment returns.
        switch (event.getFirst()) {
            case "53":
            case "55":
            case "65":
            case "58":
            case "61":
            case "64":
            case "82":
            case "57":
            case "60":
            case "63":
            case "66":
                if (isVisible()){
                    loadOrders(1);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unbinding nulls the bound views, and clearing the context makes the toast paths skip.
        // Disposing the request stops its callbacks from touching views that are gone.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != unbinder)unbinder.unbind();
        if (null != requestDisposable)requestDisposable.dispose();
        context = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the countdown while the fragment is not in front; onResume starts a new timer
        // after reloading.
        if (null != timerDisposable) timerDisposable.dispose();
    }


}
