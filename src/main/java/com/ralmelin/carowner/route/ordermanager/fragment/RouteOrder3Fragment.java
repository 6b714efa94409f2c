/*
 * Shows a paged, pull-to-refresh list of orders for one owner id, like the type-"1" list, but
 * requests selectUseCarList3 with type "2" and reloads on its own set of bus codes. onCreateView
 * builds the parameters once and wires the refresh layout and list; onResume and matching events
 * reload from page 1, and load-more asks for the page after the last one loaded. loadOrders
 * cancels any running request, clears the list on page 1, and changes the list and paging state
 * only on success. onDestroy undoes the bus registration, bindings and pending request.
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

@SuppressLint("ValidFragment")
public class RouteOrder3Fragment extends BaseFragment {

    /**
     * Package-visible so the binding class can assign them; null again after unbind.
     */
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
    private View rootView;
    private Unbinder unbinder;

    /**
     * Set from each successful response; while true, load-more ends without a request.
     */
    private boolean isLastPage;
    private String ownerId;
    /**
     * Created once in onCreateView; only the page number changes per call.
     */
    private UseCarParams params;
    /**
     * Given to the adapter and only changed in place, each change followed by
     * notifyDataSetChanged.
     */
    private List<RouteOrderEntity> orders = new ArrayList<>();
    /**
     * Last successfully loaded page: at 5, a failed request for page 6 keeps it at 5, so the next
     * load-more retries page 6.
     */
    private int currentPage = 1;
    /**
     * The caller's context or the activity; nulled in onDestroy, so toasts check it first.
     */
    private Context context;
    private LinearLayoutManager layoutManager;
    private OrderAdapter adapter;
    /**
     * Null when the system recreates the fragment through the empty constructor.
     */
    private ScrollLayout scrollLayout;

    public RouteOrder3Fragment() {
    }

    /**
     * Only the owner id is restored from the arguments; the context and scroll layout live only in
     * fields.
     */
    public RouteOrder3Fragment(Context context, String orderState, String ownerId, ScrollLayout scrollLayout) {
        this.context = context;
        this.ownerId = ownerId;
        this.scrollLayout = scrollLayout;
        // Kept in the arguments too, so a fragment the system recreates still has it.
        Bundle arguments = new Bundle();
        arguments.putString("owner_id", ownerId);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle value replaces the field, so both constructors end with the same owner id.
        if (null != getArguments()) ownerId = getArguments().getString("owner_id");
        if (null == context) {
            context = getActivity();
        }
        // Unregistered in onDestroy; onEvent reloads only while isVisible(), which needs a view,
        // so the adapter and params exist then.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_route_order, container, false);
        // Must precede the init calls, which use the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        // onResume follows onCreateView, so these params exist before the first load.
        params = new UseCarParams();
        params.setId(ownerId);
        params.setPageSize("20");
        params.setType("2");
        initRefreshLayout();
        initRecyclerView();
        return rootView;
    }

    private void initRefreshLayout() {

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once a response marks the last page, the spinner closes at once and a toast
                // replaces the request.
                if (isLastPage) {
                    refreshLayout.finishLoadMore();
                    if (null != context) {
                        ToastUtil.showShortCenter(context, context.getString(R.string.no_more_data));
                    }
                } else {
                    // With pages 1 to 3 loaded, this asks for page 4.
                    loadOrders(currentPage + 1);
                }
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
        loadOrders(1);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        // While refreshing, returning true consumes touches, so the list can't scroll or be tapped
        // until it finishes.
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });
        // Skipped for a recreated fragment, which has no scroll layout.
        if (null != scrollLayout) {
            scrollLayout.setAssociatedRecyclerView(recycle);
        }
        adapter = new OrderAdapter(getActivity(), orders);
        recycle.setAdapter(adapter);
        dateFormat = new SimpleDateFormat("MM月dd号前", Locale.CHINA);
    }

    private Disposable requestDisposable;
    private Observable<ResposeResult<OrderEntity>> orderObservable;
    private SimpleDateFormat dateFormat;

    /**
     * The parameter shadows the field, which is copied from it only on success.
     */
    private void loadOrders(final int currentPage) {
        // Cancelling the earlier request stops a superseded response, such as a load-more
        // overtaken by a refresh, from appending items.
        if (null != requestDisposable) requestDisposable.dispose();
        // Page 1 empties the list before the request; later pages append.
        if (1 == currentPage) {
            orders.clear();
            adapter.notifyDataSetChanged();
        }
        params.setCurrentPage(currentPage + "");
        // Type "2", page size "20"; failures of the call or of handleResult reach the second
        // consumer.
        requestDisposable = RxService.createApi(RouteApi.class).selectUseCarList3(params)
                .compose(RxHelper.<ResposeResult<RouteOrderEntity>>handleResult())
                .subscribe(new Consumer<ResposeResult<RouteOrderEntity>>() {
                    @Override
                    public void accept(ResposeResult<RouteOrderEntity> stringResposeResult) throws Exception {
                        isLastPage = stringResposeResult.isLastPage();
                        orders.addAll(stringResposeResult.getList());
                        // Paging state changes only after a successful response.
                        RouteOrder3Fragment.this.currentPage = currentPage;
                        // Checks the whole list, so an empty later page still shows the earlier
                        // items.
                        if (orders.size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                        // refreshLayout is null after unbind; both indicators are finished because
                        // refresh, load-more and resume share this path.
                        if (null != refreshLayout) {
                            RouteOrder3Fragment.this.refreshLayout.finishRefresh();
                            RouteOrder3Fragment.this.refreshLayout.finishLoadMore();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the same rule holds: a failed refresh after the clear leaves
                        // zero items and shows the empty view.
                        if (orders.size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }
                        // Only ApiException messages reach the user; other errors just stop the
                        // indicators.
                        if (throwable instanceof ApiException) {
                            if (null != context)
                                ToastUtil.showShortCenter(context, ((ApiException) throwable).getMessage());
                        }
                        if (null != refreshLayout) {
                            RouteOrder3Fragment.this.refreshLayout.finishRefresh();
                            RouteOrder3Fragment.this.refreshLayout.finishLoadMore();
                        }
                    }
                });
    }


    @Subscribe
    public void onEvent(TwoStrings twoStrings) {
        // event codes that trigger a reload of the list
        switch (twoStrings.getFirst()) {
            case "55":
            case "58":
            case "64":
            case "57":
            case "66":
                // A fragment that is not visible skips this and picks up changes on a later
                // refresh or resume.
                if (isVisible()) {
                    loadOrders(1);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {

        // The view fields are unbound and the request disposed so no callback touches them
        // afterwards; context is cleared last.
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        if (null != unbinder) unbinder.unbind();

        if (null != requestDisposable) requestDisposable.dispose();
        context = null;

    }

    @Override
    public void onDestroyView() {
        // Only calls super; the bindings stay until onDestroy.
        super.onDestroyView();

    }
}
