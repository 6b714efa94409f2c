/*
 * Shows the orders list under one fixed set of order status codes for the vehicle chosen in
 * MyOrderManagerActivity, with an optional date range and paging. Each reload goes through
 * loadOrders. It first refreshes the login, verification and trade-password prompt, then builds
 * the query from the date TextViews' text, then appends each returned page to the shared orders
 * list that the adapter draws. Pull-to-refresh, load-more, query, reset, onResume and an EventBus
 * Void event all start loads. Every trigger except load-more clears orders and asks for page 1.
 * The pageNum and lastPage fields hold the server's paging state between calls.
 */
package com.ralmelin.carowner.module.ordermanager.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.ralmelin.carowner.entity.OrderEntity;
import com.ralmelin.carowner.https.api.OrderQueryApi;
import com.ralmelin.carowner.https.htttpUtils.ApiException;
import com.ralmelin.carowner.https.htttpUtils.ResposeResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.OrderParams;
import com.ralmelin.carowner.module.certificationcompany.AttestationActivity;
import com.ralmelin.carowner.module.certificationperson.AttentionStatusActivity;
import com.ralmelin.carowner.module.login.LoginActivity;
import com.ralmelin.carowner.module.login.SetPwdActivity;
import com.ralmelin.carowner.module.ordermanager.activity.MyOrderManagerActivity;
import com.ralmelin.carowner.module.ordermanager.adapter.OrderAllAdapter;
import com.ralmelin.carowner.moduledriver.attention.CertifyDriverActivity;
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
 * The extra Context constructor below is why this lint check is suppressed.
 */
@SuppressLint("ValidFragment")
public class TransportingFragment extends BaseFragment {
    private SimpleDateFormat dateFormat;
    private String userType, startTime, endTime, attestationStatus;
    private View rootView;
    private Unbinder unbinder;
    private OrderAllAdapter adapter;
    /**
     * Shared with the adapter as its backing list, so it is cleared and appended in place and
     * never replaced.
     */
    private List<OrderEntity> orders = new ArrayList<>();
    private Disposable disposable;
    private Observable<ResposeResult<OrderEntity>> orderObservable;
    private boolean lastPage;
    /**
     * Last page number reported by the server; load-more asks for this plus one.
     */
    private int pageNum = 1;
    @BindView(R.id.one_order)
    TextView oneOrder;
    @BindView(R.id.time_start)
    TextView timeStart;
    @BindView(R.id.to)
    TextView to;
    @BindView(R.id.time_end)
    TextView timeEnd;
    @BindView(R.id.query)
    TextView query;
    @BindView(R.id.order_amount)
    TextView orderAmount;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bill_type)
    TextView billType;
    @BindView(R.id.choose_type)
    ImageView chooseType;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.choose_car_layout)
    LinearLayout chooseCarLayout;
    @BindView(R.id.notice)
    TextView notice;
    @BindView(R.id.notice1)
    LinearLayout notice1;
    @BindView(R.id.content_note)
    TextView contentNote;
    @BindView(R.id.content_do)
    TextView contentDo;
    private LinearLayoutManager layoutManager;
    private Date startDate;
    private boolean visibleToUser;
    private Context context;
    private Date endDate;
    /**
     * Prompt code set by checkStatus and read by handleContentAction when the prompt is tapped: 0
     * not logged in, 1 and 5 verifying, 2 not verified, 3 and 6 failed, 7 no trade password.
     */
    private int status;

    public TransportingFragment() {
    }

    public TransportingFragment(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the no-argument constructor context is still null here, so the host activity is
        // used instead.
        if (context==null) {
            context = getActivity();
        }
        // Registered here and unregistered in onDestroy, so Void events reach onEvent for the
        // fragment's whole life.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_orderall, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initListeners();
        initRecycler();
        return rootView;
    }

    private void initListeners() {
        //刷新与加载更多
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once the server has reported the last page, no request is made; the spinner is
                // stopped and a toast shown.
                if (lastPage) {
                    refreshLayout.finishLoadMore();
                    if (context != null) {
                        ToastUtil.showShortCenter(context, context.getString(R.string.no_more_data));
                    }
                } else {
                    loadOrders(pageNum + 1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list must be emptied first, because loadOrders only appends the page it
                // receives.
                orders.clear();
                loadOrders(1);
            }
        });



        //重置
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the placeholder texts as well as clearing the dates, because loadOrders
                // reads only the TextView text and clearing startDate and endDate alone would keep
                // the old filter.
                chooseCarLayout.setVisibility(View.GONE);
                timeStart.setText(context.getString(R.string.choose_start_time));
                timeEnd.setText(context.getString(R.string.choose_end_time));
                startDate = null;
                endDate = null;
                orders.clear();
                loadOrders(1);
            }
        });
        //选择时间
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
        //查询
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCarLayout.setVisibility(View.GONE);
                orders.clear();
                loadOrders(1);
            }
        });

        timeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (startDate != null) {
                            // The end must be strictly later than the start; a pick equal to the
                            // start is rejected.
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
                pvCustomTime.setTitleText(getString(R.string.end_time2));
                pvCustomTime.show();
            }
        });
        timeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (endDate != null) {
                            // This is looser than the end-date check: the start may be up to one
                            // day (86,400,000 ms) later than the end. A start exactly 24 hours
                            // after the end passes, and one a millisecond more is rejected.
                            if (endDate.getTime() < date.getTime() - 24 * 60 * 60 * 1000) {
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
                pvCustomTime.setTitleText(getString(R.string.start_time2));
                pvCustomTime.show();
            }
        });
        //点击关闭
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
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
    }

    @Override
    public void onResume() {
        super.onResume();
        // userType is read before loadOrders because checkStatus uses it to decide the
        // trade-password prompt.
        userType = (String) SPUtils.get(context, "user_type", "");
        // Every return to the fragment throws away loaded pages and reloads from page 1.
        orders.clear();
        loadOrders(1);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRecycler() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);

        //不消费触摸事件，只在刷新的时候才消费。
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the list ignores touches while a refresh
                // runs and the backing list may just have been cleared.
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });
        orders.clear();
        adapter = new OrderAllAdapter(getActivity(), orders);
        recycle.setAdapter(adapter);
        // The pickers format dates with this, so they rely on onCreateView having run first.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    private void loadOrders(final int pageNum) {
        // The return value is ignored, so the request below is sent whatever the login or
        // verification state.
        checkStatus();
        contentDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleContentAction();
            }
        });


        // Empty text, or text exactly six characters long, sends an empty start bound. Other text,
        // such as a ten-character yyyy-MM-dd pick, is sent as it is.
        if (TextUtils.isEmpty(timeStart.getText()) || timeStart.getText().length() == 6) {
            startTime = "";
        } else {
            startTime = timeStart.getText().toString();
        }
        if (TextUtils.isEmpty(timeEnd.getText()) || timeEnd.getText().length() == 6) {
            endTime = "";
        } else {
            endTime = timeEnd.getText().toString();
        }
        // Page size is fixed at "10", and the vehicle comes from the static selection in
        // MyOrderManagerActivity.
        orderObservable = RxService.createApi(OrderQueryApi.class).getOrder2(new OrderParams(MyOrderManagerActivity.selectedVehicleNo, "10,20,40,50", startTime, endTime, pageNum + "", "10")).compose(RxHelper.<ResposeResult<OrderEntity>>handleResult());
        // Dropping the previous request keeps a late reply from appending into a list that has
        // since been cleared.
        if (disposable != null) {
            disposable.dispose();
        }
        // On a fresh load the caller has already cleared orders, so this removes stale rows before
        // the reply arrives.
        if (pageNum == 1) {
            adapter.notifyDataSetChanged();
        }
        disposable = orderObservable.subscribe(new Consumer<ResposeResult<OrderEntity>>() {
            @Override
            public void accept(ResposeResult<OrderEntity> orderEntityResposeResult) throws Exception {
                // The stored page comes from the reply, not the request. After a reply for page 2,
                // the next load-more asks for page 3.
                TransportingFragment.this.pageNum = orderEntityResposeResult.getPageNum();

                orderAmount.setText(orderEntityResposeResult.getTotal());
                lastPage = orderEntityResposeResult.isLastPage();
                orders.addAll(orderEntityResposeResult.getList());
                // The empty view is chosen from the whole accumulated list, not just this page.
                if (orders.size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                    recycle.setVisibility(View.GONE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                    recycle.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure the list keeps whatever was loaded before, and the view choice
                // follows its size. Only ApiException messages are shown to the user.
                if (orders.size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                    recycle.setVisibility(View.GONE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                    recycle.setVisibility(View.VISIBLE);
                }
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

    /**
     * 根据登录、认证和交易密码状态设置 contentDo 的提示
     *
     * @return 已登录、认证通过且无需设置交易密码时为 true
     */
    private boolean checkStatus() {
        // Checks run in order: login first, then verification status, then the trade password for
        // userType "1". The first one that fails sets the prompt text and status and returns.
        boolean isLogin = (boolean) SPUtils.get(context, "is_login", false);
        if (!isLogin) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            contentDo.setVisibility(View.VISIBLE);
            contentDo.setText(getString(R.string.go_login));
            status = 0;
            return false;
        }

        // Any value not listed below, including the empty default, counts as verified and falls
        // through.
        attestationStatus = (String) SPUtils.get(context, "atteatation_status", "");
        switch (attestationStatus) {
            case "1"://认证中
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verifing));
                status = 1;
                return false;
            case "0"://未认证
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.go_attention));
                status = 2;
                return false;
            case "3"://认证不通过
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verify_error));
                status = 3;
                return false;
            case "5"://认证中
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verifing));
                status = 5;
                return false;
            case "6"://认证不通过
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verify_error));
                status = 6;
                return false;
            default:
                break;
        }
        if ("1".equals(userType)) {
            boolean haveTradePwd = (boolean) SPUtils.get(context, "have_pwd", false);
            if (!haveTradePwd) {
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.set_trade_pwd));
                status = 7;
                return false;
            }
        }
        // The prompt is hidden only when every check has passed.
        contentDo.setVisibility(View.GONE);

        return true;
    }

    private void handleContentAction() {
        // Each branch stores return_type 1 before opening its screen. Status 2 picks the company
        // or driver verification screen from user_type, read again here.
        switch (status) {
            case 0:
                SPUtils.put(context, "return_type", 1);
                LoginActivity.start(context, null);
                break;
            case 1:
                SPUtils.put(context, "return_type", 1);
                AttentionStatusActivity.start(context, 3);
                break;
            case 2:
                SPUtils.put(context, "return_type", 1);
                String userType = (String) SPUtils.get(context, "user_type", "");
                if ("1".equals(userType)) {
                    startActivity(new Intent(context, AttestationActivity.class));
                } else {
                    SPUtils.put(context, "first_attention", "0");
                    startActivity(new Intent(context, CertifyDriverActivity.class));
                }
                break;
            case 3:
                SPUtils.put(context, "return_type", 1);
                AttentionStatusActivity.start(context, 2);
                break;
            case 5:
                SPUtils.put(context, "return_type", 1);
                AttentionStatusActivity.start(context, 3);
                break;
            case 6:
                SPUtils.put(context, "return_type", 1);
                AttentionStatusActivity.start(context, 2);
                break;
            case 7:
                SPUtils.put(context, "return_type", 1);
                String phone = (String) SPUtils.get(context, "key_phone", "");
                SetPwdActivity.startWithPhone(context, phone, "2");
                break;
            default:
                break;
        }

    }

    @Subscribe
    public void onEvent(Void event) {
        // Only a visible fragment reloads; a hidden one refreshes on its next onResume.
        if (isVisible()) {
            orders.clear();
            loadOrders(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Disposing stops a pending reply from touching views that unbind has just cleared.
        if (disposable != null) {
            disposable.dispose();
        }
        // The listeners above check context for null before showing toasts after this point.
        context = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
