/*
 * Shows a paged list of the signed-in user's orders, with an optional date-range filter. Every
 * reload goes through loadOrders: it reads the two date labels, queries the order API for the
 * selected vehicle, and appends each returned page to the list the adapter renders. Refresh,
 * query, reset, resume and the event bus all clear that list before asking for page 1, while
 * load-more asks for the next page. Each load also runs checkLoginState, which shows a login,
 * verification or trade-password prompt in contentDo, and handleContentAction opens the screen
 * that prompt points to.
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
 * 全部订单
 */
@SuppressLint("ValidFragment")
public class OrderAllFragment extends BaseFragment {

    private View rootView;
    /**
     * Comes from the constructor or, failing that, from getActivity in onCreate. It is set to null
     * in onDestroy, which is why callbacks check it before showing a toast.
     */
    private Context context;

    /**
     * The subscription of the newest order request. It is disposed before a new request starts and
     * in onDestroy, so a late reply cannot add stale rows.
     */
    private Disposable requestDisposable;
    private Observable<ResposeResult<OrderEntity>> orderObservable;
    private Unbinder unbinder;

    @BindView(R.id.content_note)
    TextView contentNote;
    @BindView(R.id.content_do)
    TextView contentDo;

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
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.one_order)
    TextView oneOrder;
    @BindView(R.id.bill_type)
    TextView billType;
    @BindView(R.id.choose_type)
    ImageView chooseType;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.choose_car_layout)
    LinearLayout chooseCarLayout;
    @BindView(R.id.notice)
    TextView notice;
    @BindView(R.id.notice1)
    LinearLayout notice1;

    /**
     * The same list object is handed to the adapter, so clearing or appending here and then
     * calling notifyDataSetChanged updates the screen. Pages are appended, so callers clear it
     * before loading page 1.
     */
    private List<OrderEntity> orders = new ArrayList<>();
    /**
     * The page number returned in the last reply. Load-more asks for pageNum + 1, so after page 2
     * arrives it asks for 3.
     */
    private int pageNum = 1;
    /**
     * Set from the last reply. When true, load-more only stops the spinner and shows a
     * no-more-data toast.
     */
    private boolean lastPage;
    private OrderAllAdapter orderAdapter;
    private String userType;
    private String attestationStatus;
    /**
     * Prompt code written by checkLoginState and read by handleContentAction: 0 login, 1 and 5
     * awaiting confirmation, 2 not verified, 3 and 6 verification failed, 7 set trade password.
     */
    private int actionType;
    private LinearLayoutManager layoutManager;
    private SimpleDateFormat dateFormat;

    /**
     * Only used to check the pickers' choices against each other. The request itself is built from
     * the label text.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Date strings sent with the request; an empty string means no bound on that side.
     */
    private String startTime;
    private String endTime;

    public OrderAllFragment() {
    }

    /**
     * Stores the host context so it can be used before getActivity is available. The no-argument
     * constructor leaves it null for onCreate to fill.
     */
    public OrderAllFragment(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Covers the no-argument constructor, where no context was passed in.
        if (context == null) {
            context = getActivity();
        }
        // Paired with unregister in onDestroy, so events reach onEvent for as long as the fragment
        // exists.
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
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once the server has reported the last page, no further request is sent.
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
                // Rows are cleared first because loadOrders appends. Without this, page 1 would be
                // added after the rows already shown.
                orders.clear();
                orderAdapter.notifyDataSetChanged();
                loadOrders(1);
            }
        });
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
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCarLayout.setVisibility(View.GONE);
                // Restoring the prompt text is what drops the date filter, because loadOrders
                // sends a 6-character text as an empty date. startDate and endDate are cleared
                // too, so the pickers no longer check against the dropped dates.
                timeStart.setText(context.getString(R.string.choose_start_time));
                timeEnd.setText(context.getString(R.string.choose_end_time));
                startDate = null;
                endDate = null;
                orders.clear();
                orderAdapter.notifyDataSetChanged();
                loadOrders(1);
            }
        });
        layoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // layoutTime toggles the filter panel. Query and reset both close it before
                // reloading.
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
                // Applies whatever dates the labels now show. loadOrders reads them when it builds
                // the request.
                chooseCarLayout.setVisibility(View.GONE);
                orders.clear();
                orderAdapter.notifyDataSetChanged();
                loadOrders(1);
            }
        });
        timeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is built on every tap. The chosen date is formatted with
                // dateFormat, which initRecycler sets up.
                TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        // The end must be strictly later than the start. An end at the very same
                        // instant is rejected, and so is any earlier one.
                        if (startDate != null && !date.after(startDate)) {
                            ToastUtil.showShortCenter(context, getString(R.string.arrive_time_should_after_start_time));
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
                        // Allows a start up to one day after the chosen end. For example, a start
                        // 20 hours after the end is accepted, while one 30 hours after is rejected
                        // with a toast.
                        if (endDate != null && endDate.getTime() < date.getTime() -24*60*60*1000) {
                            ToastUtil.showShortCenter(context, getString(R.string.arrive_time_should_after_start_time));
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read before loadOrders because checkLoginState uses userType to decide whether the
        // trade-password prompt applies.
        userType = (String) SPUtils.get(context, "user_type", "");
        orders.clear();
        orderAdapter.notifyDataSetChanged();
        // Each resume rebuilds the list from page 1, for example after returning from a login or
        // verification screen.
        loadOrders(1);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRecycler() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        // Returning true while a refresh is running consumes the touch, so the list cannot be
        // scrolled or tapped while its rows are being replaced.
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });
        orders.clear();
        orderAdapter = new OrderAllAdapter(getActivity(), orders);
        recycle.setAdapter(orderAdapter);
        // Produces 10-character text such as yyyy-MM-dd. loadOrders relies on that length to tell
        // a picked date from the 6-character prompt.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    private void loadOrders(int page) {
        // Only updates the contentDo prompt and actionType here. The query below is built and sent
        // in every case.
        checkLoginState();
        // The listener is attached again on each load. It reads actionType when tapped, so it
        // always follows the latest check.
        contentDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleContentAction();
            }
        });
        // Empty text, or the 6-character prompt text, means no start bound. Any picked date, at 10
        // characters, is sent as it is.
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
        // Requests pages of 10 for the vehicle held in MyOrderManagerActivity.selectedVehicleNo.
        // The second parameter is passed as null.
        orderObservable = RxService.createApi(OrderQueryApi.class)
                .getOrder(new OrderParams(MyOrderManagerActivity.selectedVehicleNo, null, startTime, endTime, page + "", "10"))
                .compose(RxHelper.<ResposeResult<OrderEntity>>handleResult());
        // Only one request is live at a time. A superseded request is dropped before its reply can
        // be appended.
        if (null != requestDisposable) {
            requestDisposable.dispose();
        }
        requestDisposable = orderObservable.subscribe(new Consumer<ResposeResult<OrderEntity>>() {
            @Override
            public void accept(ResposeResult<OrderEntity> result) throws Exception {
                // Page bookkeeping comes from the server's reply, not from the page number that
                // was requested.
                pageNum = result.getPageNum();
                orderAmount.setText(result.getTotal());
                lastPage = result.isLastPage();
                orders.addAll(result.getList());
                // The empty view appears only when no rows are held at all, counting earlier pages
                // too.
                if (orders.size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                    recycle.setVisibility(View.GONE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                    recycle.setVisibility(View.VISIBLE);
                }
                orderAdapter.notifyDataSetChanged();
                // The refresh layout is null once the views have been unbound, so a reply that
                // arrives late only updates the data.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure, the rows already held stay on screen and only the empty view is
                // re-evaluated.
                if (orders.size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                    recycle.setVisibility(View.GONE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                    recycle.setVisibility(View.VISIBLE);
                }
                // Only ApiException messages are shown to the user. Other errors just stop the
                // spinners.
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
     * Checks, in order, login, verification status and trade password, and stops at the first step
     * not done. It then shows that step's prompt, sets actionType, and returns false. When every
     * step is done it hides the prompt and returns true.
     */
    private boolean checkLoginState() {
        if (!(boolean) SPUtils.get(context, "is_login", false)) {
            // 未登录
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            contentDo.setVisibility(View.VISIBLE);
            contentDo.setText(getString(R.string.go_login));
            actionType = 0;
            return false;
        }
        // 已登录，判断是否已认证
        attestationStatus = (String) SPUtils.get(context, "atteatation_status", "0");
        // Any status not listed here, "2" for example, counts as verified and falls through to the
        // password check.
        switch (attestationStatus) {
            case "0":// 未认证
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.go_attention));
                actionType = 2;
                return false;
            case "1":// 待确认
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verifing));
                actionType = 1;
                return false;
            case "3":// 认证失败
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verify_error));
                actionType = 3;
                return false;
            case "5":// 待确认
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verifing));
                actionType = 5;
                return false;
            case "6":// 认证失败
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verify_error));
                actionType = 6;
                return false;
        }
        // 已认证,判断是否设置交易密码
        if ("1".equals(userType) && !(boolean) SPUtils.get(context, "have_pwd", false)) {
            contentDo.setVisibility(View.VISIBLE);
            contentDo.setText(getString(R.string.set_trade_pwd));
            actionType = 7;
            return false;
        }
        contentDo.setVisibility(View.GONE);
        return true;
    }

    /**
     * Runs when contentDo is tapped, using the actionType left by the most recent checkLoginState.
     * Every branch except login stores return_type 1 before opening its screen.
     */
    private void handleContentAction() {
        switch (actionType) {
            case 0:// 登录
                LoginActivity.start(context, null);
                break;
            case 2:// 未认证
                SPUtils.put(context, "return_type", 1);
                // Re-reads user_type from preferences rather than using the field. Type "1" opens
                // the company verification screen, and other types open driver verification with
                // first_attention set to "0".
                if ("1".equals(SPUtils.get(context, "user_type", ""))) {
                    startActivity(new Intent(context, AttestationActivity.class));
                } else {
                    SPUtils.put(context, "first_attention", "0");
                    startActivity(new Intent(context, CertifyDriverActivity.class));
                }
                break;
            case 3:// 认证失败
                SPUtils.put(context, "return_type", 1);
                AttentionStatusActivity.start(context, 2);
                break;
            case 1:// 待确认
                SPUtils.put(context, "return_type", 1);
                AttentionStatusActivity.start(context, 3);
                break;
            case 7:// 设置交易密码
                SPUtils.put(context, "return_type", 1);
                String phone = (String) SPUtils.get(context, "key_phone", "");
                SetPwdActivity.startWithPhone(context, phone, "2");
                break;
            case 5:// 待确认
                SPUtils.put(context, "return_type", 1);
                AttentionStatusActivity.start(context, 3);
                break;
            case 6:// 认证失败
                SPUtils.put(context, "return_type", 1);
                AttentionStatusActivity.start(context, 2);
                break;
        }
    }

    @Subscribe
    public void onEvent(com.ralmelin.carowner.event.Void aVoid) {
        // Reloads only while the fragment is visible. A hidden fragment instead reloads in
        // onResume.
        if (isVisible()) {
            orders.clear();
            orderAdapter.notifyDataSetChanged();
            loadOrders(1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Views are unbound and the request disposed here rather than in onDestroyView, so the views
     * stay bound for the fragment's whole life.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != unbinder) {
            unbinder.unbind();
        }
        if (null != requestDisposable) {
            requestDisposable.dispose();
        }
        // Cleared last so that a late callback sees null and skips its toast.
        context = null;
    }
}
