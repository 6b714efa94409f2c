/*
 * Shows the user's finished orders in a paged, pull-to-refresh list, filtered by the vehicle
 * selected in MyOrderManagerActivity and by an optional start and end date. Every reload (resume,
 * refresh, query, reset or an EventBus event) clears orderList and calls loadOrders(1), and
 * load-more asks for the page after the one last returned. loadOrders also checks stored login and
 * verification flags and sets the contentDo button label and authState, which handleAuthAction
 * later uses to open the matching screen. The date labels are both the picker display and the
 * source of the date filter sent to the server.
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

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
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
 * 已完成订单
 */
@SuppressLint("ValidFragment")
public class FinishOrderFragment extends BaseFragment {
    /**
     * Holds the start-date label; loadOrders reads its text as the start-time filter, so whatever
     * this label shows is what gets sent.
     */
    @BindView(R.id.time_start)
    TextView timeStart;
    @BindView(R.id.to)
    TextView to;
    @BindView(R.id.time_end)
    TextView timeEnd;
    @BindView(R.id.query)
    TextView query;
    /**
     * Filled with the total count from each successful response.
     */
    @BindView(R.id.order_amount)
    TextView orderAmount;
    @BindView(R.id.iv_1)
    ImageView iv1;
    /**
     * Shown instead of the list whenever orderList is empty after a load, whether it succeeded or
     * failed.
     */
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.one_order)
    TextView oneOrder;
    @BindView(R.id.bill_type)
    TextView billType;
    @BindView(R.id.choose_type)
    ImageView chooseType;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.reset)
    TextView reset;
    /**
     * Filter panel: layoutTime toggles it, and query, reset or a tap on the panel itself hide it.
     */
    @BindView(R.id.choose_car_layout)
    LinearLayout chooseCarLayout;
    @BindView(R.id.notice)
    TextView notice;
    @BindView(R.id.notice1)
    LinearLayout notice1;
    @BindView(R.id.content_note)
    TextView contentNote;
    /**
     * Action button whose label checkLoginAndAuth sets; its click listener is set again on every
     * load and dispatches on authState.
     */
    @BindView(R.id.content_do)
    TextView contentDo;

    private View rootView;
    private Unbinder unbinder;

    /**
     * Either passed to the two-argument constructor or taken from the hosting activity in
     * onCreate; cleared in onDestroy, which is why callbacks test it for null.
     */
    private Context context;

    private LinearLayoutManager layoutManager;
    /**
     * Created in initRecyclerView and used by both date pickers, so the pickers rely on
     * onCreateView having run.
     */
    private SimpleDateFormat dateFormat;
    private OrderAllAdapter orderAdapter;
    /**
     * Shared by reference with orderAdapter; it is only changed in place (clear or addAll) and
     * then notifyDataSetChanged is called, so the adapter always sees the same list.
     */
    private List<OrderEntity> orderList = new ArrayList<>();
    private Observable<ResposeResult<OrderEntity>> orderObservable;
    /**
     * Subscription of the request in flight; disposed before each new request and in onDestroy.
     */
    private Disposable orderDisposable;

    /**
     * Read from preferences in onResume; checkLoginAndAuth uses it to decide whether a trade
     * password is required.
     */
    private String userType;
    /**
     * Filter strings for the request; an empty string means no date bound.
     */
    private String startTime;
    private String endTime;
    /**
     * Picked dates kept only to check the other picker's choice; reset sets both back to null.
     */
    private Date startDate;
    private Date endDate;

    private String attestationStatus;

    /**
     * 0：未登录
     * 1、5：审核中
     * 2：未认证
     * 3、6：认证失败
     * 7：未设置交易密码
     */
    private int authState;

    /**
     * Last page number the server reported; load-more requests pageNum + 1.
     */
    private int pageNum = 1;
    /**
     * Set from each successful response; while true, load-more stops at once and shows a toast
     * instead of making a request.
     */
    private boolean isLastPage;

    public FinishOrderFragment() {
    }

    /**
     * Lets the creator supply the context up front; the no-argument form leaves it for onCreate.
     */
    public FinishOrderFragment(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (context == null)
            this.context = getActivity();
        // Registration is undone in onDestroy; it lets onEvent reload the list.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_orderall, container, false);
        // Views must be bound before initListeners and initRecyclerView, since both use the bound
        // fields at once.
        unbinder = ButterKnife.bind(this, rootView);
        initListeners();
        initRecyclerView();
        return rootView;
    }

    private void initListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // On the last page the load-more spinner must still be finished here, because no
                // request runs that would finish it.
                if (isLastPage) {
                    refreshLayout.finishLoadMore();
                    if (context != null)
                        ToastUtil.showShortCenter(context, context.getString(R.string.no_more_data));
                } else {
                    loadOrders(pageNum + 1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing first means the page-1 response replaces the list instead of adding to
                // old rows.
                orderList.clear();
                orderAdapter.notifyDataSetChanged();
                loadOrders(1);
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset hides the panel, restores both labels and drops the picked dates, then
                // reloads page 1 without date bounds set by a pick.
                chooseCarLayout.setVisibility(View.GONE);
                timeStart.setText(context.getString(R.string.choose_start_time));
                timeEnd.setText(context.getString(R.string.choose_end_time));
                startDate = null;
                endDate = null;
                orderList.clear();
                orderAdapter.notifyDataSetChanged();
                loadOrders(1);
            }
        });
        layoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the filter panel by its current visibility.
                if (chooseCarLayout.isShown())
                    chooseCarLayout.setVisibility(View.GONE);
                else
                    chooseCarLayout.setVisibility(View.VISIBLE);
            }
        });
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads page 1 with whatever the date labels show now.
                chooseCarLayout.setVisibility(View.GONE);
                orderList.clear();
                orderAdapter.notifyDataSetChanged();
                loadOrders(1);
            }
        });
        timeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 结束日期选择器
                com.bigkoo.pickerview.view.TimePickerView pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {

                        // The end date must be strictly after the start date, if one is set;
                        // otherwise the label and endDate stay unchanged and a toast is shown.
                        if (startDate == null || date.after(startDate)) {
                            timeEnd.setText(dateFormat.format(date));
                            endDate = date;
                        } else
                            ToastUtil.showShortCenter(context, getString(R.string.arrive_time_should_after_start_time));
                    }
                }).setTitleBgColor(getResources().getColor(R.color.white)).build();
                pvTime.setTitleText(getString(R.string.end_time2));
                pvTime.show();
            }
        });
        timeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 开始日期选择器
                com.bigkoo.pickerview.view.TimePickerView pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {

                        // The start may be up to one day after the end: with endDate at time T, a
                        // start at T plus 12 hours passes because T >= T + 12h - 24h, while T plus
                        // 25 hours fails.
                        if (endDate == null || endDate.getTime() >= date.getTime() - 24 * 60 * 60 * 1000) {
                            timeStart.setText(dateFormat.format(date));
                            startDate = date;
                        } else
                            ToastUtil.showShortCenter(context, getString(R.string.arrive_time_should_after_start_time));
                    }
                }).setTitleBgColor(getResources().getColor(R.color.white)).build();
                pvTime.setTitleText(getString(R.string.start_time2));
                pvTime.show();
            }
        });
        // Tapping the panel background closes it.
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
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read before loadOrders so checkLoginAndAuth sees the current user type.
        userType = (String) SPUtils.get(context, "user_type", "");
        orderList.clear();
        orderAdapter.notifyDataSetChanged();
        // Every resume reloads from page 1, so returning from login or verification screens shows
        // fresh state.
        loadOrders(1);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        // Returning true while a refresh is running swallows touches on the list, so rows are not
        // touched while the list is being cleared and refilled.
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });
        orderList.clear();
        // The adapter is created here, before any listener can call notifyDataSetChanged on it.
        orderAdapter = new OrderAllAdapter(getActivity(), orderList);
        recycle.setAdapter(orderAdapter);
        // Pickers format dates as yyyy-MM-dd, a 10-character string, which passes the length test
        // in loadOrders.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    /**
     * Requests one page of finished orders and appends its rows to orderList; callers clear the
     * list first when they want page 1 alone.
     */
    private void loadOrders(int pageNum) {
        // Only the contentDo label and authState that this sets are used here; the request below
        // is sent in every state.
        checkLoginAndAuth();

        contentDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FinishOrderFragment.this.handleAuthAction();
            }
        });

        // Text whose length is exactly 6 is taken as no date chosen and sends an empty start time;
        // a picked date has 10 characters and is sent as shown.
        if (!TextUtils.isEmpty(timeStart.getText()) && timeStart.getText().length() != 6)
            startTime = timeStart.getText().toString();
        else
            startTime = "";

        if (!TextUtils.isEmpty(timeEnd.getText()) && timeEnd.getText().length() != 6)
            endTime = timeEnd.getText().toString();
        else
            endTime = "";

        // Vehicle number comes from a static field of MyOrderManagerActivity; the page number is
        // sent as a string.
        OrderParams params = new OrderParams(MyOrderManagerActivity.selectedVehicleNo, "30,70", startTime, endTime, pageNum + "", "10");
        // Dropping the earlier subscription stops an older response from adding rows after the
        // list has been cleared for this one.
        if (orderDisposable != null)
            orderDisposable.dispose();
        orderObservable = RxService.createApi(OrderQueryApi.class)
                .getOrder(params).compose(RxHelper.handleResult());
        orderDisposable = orderObservable.subscribe(new Consumer<ResposeResult<OrderEntity>>() {
                                                        @Override
                                                        public void accept(ResposeResult<OrderEntity> orderRespose) throws Exception {
                                                            // Stores the page the server returned, so the next
                                                            // load-more asks for the one after it.
                                                            FinishOrderFragment.this.pageNum = orderRespose.getPageNum();
                                                            orderAmount.setText(orderRespose.getTotal());

                                                            isLastPage = orderRespose.isLastPage();
                                                            // Rows are appended, so page 2 follows page 1 in the
                                                            // list.
                                                            orderList.addAll(orderRespose.getList());
                                                            // Empty view and list are switched by the total row
                                                            // count, not by this page's size.
                                                            if (orderList.size() == 0) {
                                                                rlEmpty.setVisibility(View.VISIBLE);
                                                                recycle.setVisibility(View.GONE);
                                                            } else {
                                                                rlEmpty.setVisibility(View.GONE);
                                                                recycle.setVisibility(View.VISIBLE);
                                                            }
                                                            orderAdapter.notifyDataSetChanged();
                                                            // refreshLayout is null after unbind, so a late
                                                            // response does not touch released views.
                                                            if (refreshLayout != null) {
                                                                refreshLayout.finishRefresh();
                                                                refreshLayout.finishLoadMore();
                                                            }
                                                        }
                                                    }, new Consumer<Throwable>() {
                                                        @Override
                                                        public void accept(Throwable throwable) throws Exception {
                                                            // On failure the rows already loaded stay, and the
                                                            // view shown matches whether any exist.
                                                            if (orderList.size() == 0) {
                                                                rlEmpty.setVisibility(View.VISIBLE);
                                                                recycle.setVisibility(View.GONE);
                                                            } else {
                                                                rlEmpty.setVisibility(View.GONE);
                                                                recycle.setVisibility(View.VISIBLE);
                                                            }
                                                            // Only ApiException messages are shown; other errors
                                                            // just end the spinners.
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
     * Sets contentDo and authState from stored login and verification flags; returns true only
     * when logged in, verified and, for user type "1", holding a trade password.
     */
    private boolean checkLoginAndAuth() {
        // When logged out the spinners are ended here, and authState 0 makes the button open
        // login.
        if (!(boolean) SPUtils.get(context, "is_login", false)) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            contentDo.setVisibility(View.VISIBLE);
            contentDo.setText(getString(R.string.go_login));
            authState = 0;
            return false;
        }

        // Status values other than 0, 1, 3, 5 and 6 fall to the default branch and count as
        // verified.
        attestationStatus = (String) SPUtils.get(context, "atteatation_status", "0");
        switch (attestationStatus) {
            case "0":
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.go_attention));
                authState = 2;
                return false;
            case "1":
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verifing));
                authState = 1;
                return false;
            case "3":
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verify_error));
                authState = 3;
                return false;
            case "5":
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verifing));
                authState = 5;
                return false;
            case "6":
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verify_error));
                authState = 6;
                return false;
            default:
                // Only user type "1" needs a trade password; without the stored flag the button
                // leads to setting one.
                if ("1".equals(userType) && !((boolean) SPUtils.get(context, "have_pwd", false))) {  //未设置交易密码
                    contentDo.setVisibility(View.VISIBLE);
                    contentDo.setText(getString(R.string.set_trade_pwd));
                    authState = 7;
                    return false;
                } else
                    contentDo.setVisibility(View.GONE);
                break;
        }
        return true;
    }

    /**
     * Opens the screen that matches the authState from the last checkLoginAndAuth call; any value
     * other than 0 to 3 and 5 to 7 does nothing.
     */
    private void handleAuthAction() {
        switch (authState) {
            case 0://未登录
                // Each branch first stores return_type 1 before leaving the fragment.
                SPUtils.put(context, "return_type", 1);
                LoginActivity.start(context, null);
                break;
            case 1://审核中
                SPUtils.put(context, "return_type", 1);
                AttentionStatusActivity.start(context, 3);
                break;
            case 2://未认证
                SPUtils.put(context, "return_type", 1);
                // User type is read again from preferences here, not from the userType field.
                if ("1".equals(SPUtils.get(context, "user_type", ""))) //进入企业认证页面
                    startActivity(new Intent(context, AttestationActivity.class));
                else {  //进入司机认证界面
                    // Marks the first-verification flag before opening the driver verification
                    // screen.
                    SPUtils.put(context, "first_attention", "0");
                    startActivity(new Intent(context, CertifyDriverActivity.class));
                }
                break;
            case 3://认证失败
                SPUtils.put(context, "return_type", 1);
                AttentionStatusActivity.start(context, 2);
                break;
            case 5://审核中
                SPUtils.put(context, "return_type", 1);
                AttentionStatusActivity.start(context, 3);
                break;
            case 6://认证失败
                SPUtils.put(context, "return_type", 1);
                AttentionStatusActivity.start(context, 2);
                break;
            case 7://未设置交易密码
                SPUtils.put(context, "return_type", 1);
                // The stored phone number, or an empty string, is passed to the password screen.
                String user_phone = (String) SPUtils.get(context, "key_phone", "");
                SetPwdActivity.startWithPhone(context, user_phone, "2");
                break;
        }
    }


    /**
     * Any posted event of this type triggers a reload from page 1.
     */
    @Subscribe
    public void onEvent(com.ralmelin.carowner.event.Void v) {
        // Only a fragment that is currently visible reloads; the rest will reload on their next
        // onResume.
        if (isVisible()) {
            orderList.clear();
            orderAdapter.notifyDataSetChanged();
            loadOrders(1);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no event reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            // Unbinding nulls every bound view, which the refreshLayout null checks in the
            // callbacks rely on.
            unbinder.unbind();
        }
        if (orderDisposable != null)
            orderDisposable.dispose();
        context = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
