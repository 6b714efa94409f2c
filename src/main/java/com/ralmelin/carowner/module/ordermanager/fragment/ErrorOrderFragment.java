/*
 * Shows a paged, pull-to-refresh list of orders for the vehicle in
 * MyOrderManagerActivity.selectedVehicleNo, optionally limited by start and end dates picked in
 * time pickers. Resume, refresh, reset, query and an EventBus Void event each clear orders and
 * call loadOrders(1), while load-more asks for the page after the one the server last reported.
 * loadOrders first runs checkAccessState, which reads stored login, attestation and password flags
 * and sets both accessState and the contentDo prompt. A tap on contentDo routes by accessState in
 * handleContentAction. The orders list is shared with OrderAllAdapter, so each change to it is
 * followed by notifyDataSetChanged.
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
import android.text.format.DateUtils;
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
import com.ralmelin.carowner.base.BaseFragment;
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
public class ErrorOrderFragment extends BaseFragment {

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
    /**
     * Backing list handed to OrderAllAdapter by reference; this class only clears and appends to
     * it and never assigns a new list, so the adapter always sees the current contents.
     */
    private List<OrderEntity> orders = new ArrayList<>();
    /**
     * Set by the one-argument constructor or, if still null, from getActivity() in onCreate;
     * onDestroy sets it back to null, which is why several callbacks test it first.
     */
    private Context context;

    private OrderAllAdapter adapter;

    /**
     * Created in setupRecyclerView and used by both pickers to write the chosen day into the
     * labels as yyyy-MM-dd.
     */
    private SimpleDateFormat dateFormat;
    private Unbinder unbinder;
    /**
     * Picked start bound, null until chosen and reset to null by the reset button; it only
     * validates picks, while the request is built from the label text.
     */
    private Date startDate;
    private String userType;

    private Date endDate;
    private Observable<ResposeResult<OrderEntity>> orderObservable;
    private Disposable disposable;
    /**
     * Page number from the last successful response; load-more requests pageNum + 1.
     */
    private int pageNum = 1;
    private LinearLayoutManager layoutManager;
    /**
     * Server flag from the last response; when true, load-more ends at once without a request.
     */
    private boolean lastPage;
    private String attestationStatus;
    /**
     * Set by checkAccessState and read by handleContentAction: 0 not logged in, 2 for attestation
     * status "0", 1, 3, 5 and 6 for the status of the same value, 7 for a missing trade password.
     */
    private int accessState;
    /**
     * Date filters actually sent with the request, recomputed from the labels on every loadOrders
     * call.
     */
    private String startTimeText;
    private String endTimeText;
    private View rootView;

    /**
     * Context supplied by the host; the no-argument constructor leaves it null for onCreate to
     * fill in.
     */
    public ErrorOrderFragment(Context context) {
        this.context = context;
    }
    public ErrorOrderFragment() {
    }


    /**
     * Binds views before setupListeners and setupRecyclerView, because both use the bound fields
     * immediately.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_orderall, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setupListeners();
        setupRecyclerView();
        return rootView;
    }

    private void setupListeners() {
        // 1. 下拉刷新、上拉加载
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The last response said no further pages exist, so the load-more spinner is
                // stopped and a toast is shown instead of a request.
                if (lastPage) {
                    //没有更多数据
                    refreshLayout.finishLoadMore();
                    if (context != null) {
                        ToastUtil.showShortCenter(context, context.getString(R.string.no_more_data));
                    }
                } else {
                    // Example: after a response reporting page 3, this requests page 4 and the
                    // results are appended to the existing list.
                    loadOrders(pageNum + 1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing before the request makes the page-1 results replace, rather than
                // follow, the current list.
                orders.clear();
                loadOrders(1);
            }

        });

        // 2. 重置
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the label prompts, drops both date bounds and reloads from page 1 with
                // no date filter.
                chooseCarLayout.setVisibility(View.GONE);
                timeStart.setText(context.getString(R.string.choose_start_time));
                timeEnd.setText(context.getString(R.string.choose_end_time));
                startDate = null;
                endDate = null;
                orders.clear();
                loadOrders(1);
            }
        });

        // 3. 选择
        layoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the date panel open or closed on each tap.
                if (chooseCarLayout.isShown()) {
                    chooseCarLayout.setVisibility(View.GONE);
                } else {
                    chooseCarLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // 4. 查询
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the date panel and reloads from page 1 using whatever dates the labels
                // now show.
                chooseCarLayout.setVisibility(View.GONE);
                orders.clear();
                loadOrders(1);

            }
        });

        // 5. 选择结束时间
        timeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An end date is accepted only if no start is set or it is strictly after
                // startDate; a pick equal to startDate is rejected with a toast and nothing
                // changes.
                TimePickerView pvTime1 = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // 如果startdate selected, enddate must after it
                        if (startDate == null || date.after(startDate)) {
                            timeEnd.setText(dateFormat.format(date));
                            endDate = date;
                        } else {
                            ToastUtil.showShortCenter(context, getString(R.string.arrive_time_should_after_start_time));
                        }
                    }
                })
                        .setTitleBgColor(getResources().getColor(R.color.white))
                        .build();
                pvTime1.setTitleText(getString(R.string.end_time2));
                pvTime1.show();
            }
        });

        // 6. 选择开始时间
        timeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A start date is accepted if no end is set or it lies at most one day after
                // endDate. Example: with the end at midnight of day D, a start at midnight of D+1
                // passes (start minus a day equals end), while noon of D+1 fails.
                TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        //如果选中enddate，startdate不能大于enddate的一天
                        if (endDate == null || endDate.getTime() >= date.getTime() - DateUtils.DAY_IN_MILLIS) {
                            timeStart.setText(dateFormat.format(date));
                            startDate = date;
                        } else {

                            ToastUtil.showShortCenter(context, getString(R.string.arrive_time_should_after_start_time));
                        }
                    }
                })
                        .setTitleBgColor(getResources().getColor(R.color.white))
                        .build();
                pvTime.setTitleText(getString(R.string.start_time2));
                pvTime.show();
            }
        });
        // 隐藏日期界面
        chooseCarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // userType is read before loading because checkAccessState uses it to decide whether to
        // check the trade password; every resume reloads from page 1.
        userType = (String) SPUtils.get(context, "user_type", "");
        orders.clear();
        loadOrders(1);

    }


    @SuppressLint("ClickableViewAccessibility")
    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);

        // Returning true while refreshing consumes touches, so the list cannot be scrolled or
        // tapped while page 1 is being reloaded.
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });

        orders.clear();
        // The adapter gets the same list instance that loadOrders fills later.
        adapter = new OrderAllAdapter(getActivity(), orders);

        recycle.setAdapter(adapter);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    /**
     * Runs the access check, wires contentDo, then requests one page. A date label's text is sent
     * only if it is non-empty and its length is not 6; otherwise an empty string is sent. Each
     * call replaces the previous subscription.
     */
    private void loadOrders(final int page) {
        //判断是否登录、实名认证、设置交易密码
        checkAccessState();

        //执行功能操作或跳转
        contentDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleContentAction();
            }
        });

        //查询时间
        if (!TextUtils.isEmpty(timeStart.getText()) && timeStart.getText().length() != 6) startTimeText = timeStart.getText().toString();
        else startTimeText = "";
        // Same rule as for the start label above.
        if (!TextUtils.isEmpty(timeEnd.getText()) && timeEnd.getText().length() != 6) endTimeText = timeEnd.getText().toString();
        else endTimeText="";

        // Each call builds a new request from the selected vehicle, the two fixed strings, the
        // date texts and the page number as a string.
        orderObservable = RxService.createApi(OrderQueryApi.class).getOrder(

                new OrderParams(MyOrderManagerActivity.selectedVehicleNo, "60", startTimeText, endTimeText, "" + page, "10")).compose(RxHelper.<ResposeResult<OrderEntity>>handleResult());
        // Results are appended, so every caller that starts again from page 1 clears orders first;
        // the adapter is told of that clear here.
        if (disposable != null) disposable.dispose();
        if (page == 1) adapter.notifyDataSetChanged();
        // Disposing the previous subscription just above stops a slower earlier response from
        // appending into a list that has just been cleared.
        disposable = orderObservable.subscribe(new Consumer<ResposeResult<OrderEntity>>() {
            @Override
            public void accept(ResposeResult<OrderEntity> entityResposeResult) throws Exception {
                // pageNum follows the server's answer, so the next load-more always asks for one
                // past the page actually received.
                pageNum = entityResposeResult.getPageNum();
                orderAmount.setText(entityResposeResult.getTotal());
                lastPage = entityResposeResult.isLastPage();
                orders.addAll(entityResposeResult.getList());

                // The empty view depends on the whole accumulated list, so an empty later page
                // keeps the earlier rows visible.
                if (orders.size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                    recycle.setVisibility(View.GONE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                    recycle.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                // refreshLayout becomes null once the bindings are cleared in onDestroy, so it is
                // checked before the spinners are stopped.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure the list is left as it was, and the empty view again reflects
                // whatever rows are already held.
                if (orders.size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                    recycle.setVisibility(View.GONE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                    recycle.setVisibility(View.VISIBLE);
                }

                // Only ApiException messages reach the user; other errors just stop the spinners.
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

    /**
     * Checks in order: login, then attestation status, then trade password. The first failing
     * check shows its prompt on contentDo, sets accessState and returns false. Attestation values
     * other than those listed fall through to the password check.
     */
    private boolean checkAccessState() {
        if (!(boolean) SPUtils.get(context, "is_login", false)) {
            //没有登录
            if (refreshLayout!=null) {
                // When not logged in, any running refresh or load-more indicator is stopped here.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            contentDo.setVisibility(View.VISIBLE);
            contentDo.setText(getString(R.string.go_login));
            accessState = 0;
            return false;
        }
        //判断认证状态 0未认证 1、5审核中 3、6认证失败
        attestationStatus = (String) SPUtils.get(context, "atteatation_status", "0");
        switch (attestationStatus) {
            case "0":
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.go_attention));
                accessState = 2;
                return false;
            case "1":
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verifing));
                accessState = 1;
                return false;
            case "3":
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verify_error));
                accessState = 3;
                return false;
            case "5":
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verifing));
                accessState = 5;
                return false;
            case "6":
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verify_error));
                accessState = 6;
                return false;
        }
        // The trade-password check applies only when userType, read in onResume, is "1".
        if ("1".equals(userType)) {
            //查看是否设置过交易密码
            if (!(boolean) SPUtils.get(context, "have_pwd", false)) {
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.set_trade_pwd));
                accessState = 7;
                return false;
            }

        }
        // All checks passed: the prompt is hidden, so the accessState left from an earlier check
        // cannot be triggered by a tap.
        contentDo.setVisibility(View.GONE);
        return true;
    }

    /**
     * Every case stores return_type as 1 before navigating. States 1 and 5 open the status page
     * with 3, states 3 and 6 open it with 2, and unknown values do nothing.
     */
    private void handleContentAction() {
        switch (accessState) {
            case 0:
                //跳转到登陆
                SPUtils.put(context, "return_type", 1);
                LoginActivity.start(context, null);
                break;
            case 1:
                //审核中
                SPUtils.put(context, "return_type", 1);
                AttentionStatusActivity.start(context, 3);
                break;
            case 2:
                //跳转到认证
                SPUtils.put(context, "return_type", 1);
                // Reads user_type fresh from preferences rather than using the userType field.
                if ("1".equals(SPUtils.get(context, "user_type", ""))) {
                    //企业认证
                    startActivity(new Intent(context, AttestationActivity.class));
                } else {
                    //司机认证
                    SPUtils.put(context, "first_attention", "0");
                    startActivity(new Intent(context, CertifyDriverActivity.class));
                }
                break;
            case 3:
                //认证失败
                SPUtils.put(context, "return_type", 1);
                AttentionStatusActivity.start(context, 2);
                break;
            case 5:
                //审核中
                SPUtils.put(context, "return_type", 1);
                AttentionStatusActivity.start(context, 3);
                break;
            case 6:
                //认证失败
                SPUtils.put(context, "return_type", 1);
                AttentionStatusActivity.start(context, 2);
                break;
            case 7:
                //跳转到交易密码页面
                SPUtils.put(context, "return_type", 1);
                // The phone defaults to an empty string when none is stored.
                String phone = (String) SPUtils.get(context, "key_phone", "");
                SetPwdActivity.startWithPhone(context, phone, "2");
                break;
            default:
                break;
        }
    }

    /**
     * Reloads from page 1 on any Void event, but only while the fragment is visible.
     */
    @Subscribe
    public void onEvent(Void event) {
        if (isVisible()) {
            orders.clear();
            loadOrders(1);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Covers creation through the no-argument constructor.
        if (context == null) context = getActivity();
        // Registered here and unregistered in onDestroy, so events are received from creation
        // until destruction.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unbinding nulls every view field, and the pending request is then disposed so its
        // callbacks do not run afterward.
        if (unbinder != null) unbinder.unbind();
        if (disposable != null) disposable.dispose();
        context = null;
    }
}
