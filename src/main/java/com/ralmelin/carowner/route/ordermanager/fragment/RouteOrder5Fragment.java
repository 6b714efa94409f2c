/*
 * Shows a paged list of route orders for one route id, fetched through RouteApi.selectUseCarList5
 * with type "4" and 20 items per page. Besides onResume, pull-down refresh and load-more, it
 * reloads page 1 when an EventBus TwoStrings event with one of three codes arrives while the
 * fragment is visible. It registers on the default bus in onCreate and unregisters in onDestroy,
 * together with unbinding the views, disposing the request and clearing context. orderList is
 * shared with OrderAdapter and changed in place, and page and lastPage advance only on a
 * successful response.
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
import com.ralmelin.carowner.event.TwoStrings;
import com.ralmelin.carowner.entity.OrderEntity;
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

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Suppresses the lint check on fragments with a non-default constructor; a fragment the system
 * recreates goes through the empty constructor instead.
 */
@SuppressLint("ValidFragment")
public class RouteOrder5Fragment extends BaseFragment {

    private View rootView;

    private Unbinder unbinder;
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

    /**
     * The same list object the adapter holds; it is only cleared or appended, never replaced.
     */
    private List<RouteOrderEntity> orderList = new ArrayList<>();
    private OrderAdapter adapter;
    /**
     * Updated from each successful response; when true, load-more stops requesting and only shows
     * a toast.
     */
    private boolean lastPage;
    /**
     * Last page loaded successfully; a failed load-more leaves it unchanged, so the same next page
     * is tried again.
     */
    private int page = 1;

    private SimpleDateFormat dateFormat;

    private LinearLayoutManager layoutManager;

    /**
     * Used for toasts; it is nulled in onDestroy, so each toast checks it first.
     */
    private Context context;
    private UseCarParams params;
    private String routeId;
    private Observable<ResposeResult<OrderEntity>> observable;

    private ScrollLayout scrollLayout;
    private Disposable disposable;

    /**
     * Used on recreation; routeId is restored from the arguments, and scrollLayout stays null.
     */
    public RouteOrder5Fragment() {

    }

    public RouteOrder5Fragment(Context context, String title, String routeId, ScrollLayout scrollLayout) {
        this.context = context;
        this.routeId = routeId;
        this.scrollLayout = scrollLayout;
        // Kept in the arguments too, so a fragment the system recreates still has it.
        Bundle arguments = new Bundle();
        arguments.putString("route_id", routeId);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments take precedence over the field, so a recreated instance has the same route
        // id.
        if (null != getArguments()) routeId = getArguments().getString("route_id");
        // Falls back to the host activity when the empty constructor was used.
        if (context == null) {
            context = getActivity();
        }
        // Registered for the whole fragment life, not only while the view exists; before
        // onCreateView, isVisible() is false, so onEvent cannot reach loadPage with no adapter.
        EventBus.getDefault().register(this);
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_route_order, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Built once per view; loadPage changes only the current page on it.
        params = new UseCarParams();
        params.setId(routeId);
        params.setPageSize("20");
        params.setType("4");
        // Both run before onResume calls loadPage, which depends on the adapter created in
        // setupRecyclerView.
        initRefreshLayout();
        setupRecyclerView();
        return rootView;
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With the last page known, the spinner stops at once and no request is sent.
                if (lastPage) {
                    refreshLayout.finishLoadMore();
                    if (null != context) {
                        ToastUtil.showShortCenter(context, context.getString(R.string.no_more_data));
                    }
                } else {
                    // After pages 1 and 2 have loaded, page is 2, so this requests 3.
                    loadPage(page + 1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadPage(1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPage(1);
    }


    @SuppressLint("ClickableViewAccessibility")
    private void setupRecyclerView() {

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        // Swallow list touches while a refresh is running
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // true consumes the touch so the list cannot scroll; false passes it on.
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });
        if (null != scrollLayout) {
            scrollLayout.setAssociatedRecyclerView(recycle);
        }
        adapter = new OrderAdapter(getActivity(), orderList);
        recycle.setAdapter(adapter);
        dateFormat = new SimpleDateFormat("MM月dd号前", Locale.CHINA);
    }


    private void loadPage(final int pageNumber) {
        // A page-1 load empties the list and refreshes the adapter at once, before the request
        // returns.
        if (1 == pageNumber) {
            orderList.clear();
            adapter.notifyDataSetChanged();
        }
        params.setCurrentPage(pageNumber + "");

        // Only the latest subscription is held. Any earlier one is disposed here, so onDestroy
        // disposes just the latest.
        if (disposable != null) {
            disposable.dispose();
        }
        // Disposing first also keeps a slow earlier page from appending after a newer reload has
        // cleared the list.
        disposable =
                RxService.createApi(RouteApi.class).selectUseCarList5(params)
                        .compose(RxHelper.handleResult())
                        .subscribe(new Consumer<ResposeResult<RouteOrderEntity>>() {
                            @Override
                            public void accept(ResposeResult<RouteOrderEntity> result) throws Exception {
                                // Paging state moves only here, so failures leave page and
                                // lastPage unchanged.
                                page = pageNumber;
                                lastPage = result.isLastPage();
                                // result.getList() must not be null, because addAll throws on
                                // null.
                                orderList.addAll(result.getList());
                                // Decided on the accumulated total, so an empty later page keeps
                                // earlier items shown.
                                if (orderList.size() == 0) {
                                    rlEmpty.setVisibility(View.VISIBLE);
                                    recycle.setVisibility(View.GONE);
                                } else {
                                    rlEmpty.setVisibility(View.GONE);
                                    recycle.setVisibility(View.VISIBLE);
                                }
                                adapter.notifyDataSetChanged();
                                // Both spinners stop because the callback cannot tell which
                                // gesture started the request.
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // After a failed page-1 reload the list is already empty, because
                                // loadPage cleared it, so the empty view shows.
                                if (orderList.size() == 0) {
                                    rlEmpty.setVisibility(View.VISIBLE);
                                    recycle.setVisibility(View.GONE);
                                } else {
                                    rlEmpty.setVisibility(View.GONE);
                                    recycle.setVisibility(View.VISIBLE);
                                }
                                // Only ApiException messages are shown; other failures just stop
                                // the spinners.
                                if (throwable instanceof ApiException) {
                                    if (null != context) {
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

    /**
     * With no thread mode set, EventBus delivers on the posting thread, and loadPage touches
     * views, so these events must be posted from the main thread.
     */
    @Subscribe
    public void onEvent(TwoStrings event) {
        // Only the three listed codes trigger a reload and any other value does nothing; a null
        // first value throws on the string switch.
        switch (event.getFirst()) {
            case "57":
            case "58":
            case "66":
                // Skips the reload while the fragment is hidden or has no view; the next onResume
                // reloads page 1 anyway.
                if (isVisible()) {
                    loadPage(1);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate and happens before the views are unbound, so no
        // later event can call loadPage on cleared views.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            // After this the bound views are null; disposing next stops any callback from touching
            // them.
            unbinder.unbind();
        }
        if (disposable != null) {
            disposable.dispose();
        }
        // Cleared so that later toasts are skipped by their null checks.
        context = null;
    }
}
