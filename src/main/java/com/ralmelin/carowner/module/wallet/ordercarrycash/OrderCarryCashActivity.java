/*
 * Lists withdrawable orders page by page, lets the user tick orders one at a time or all at once,
 * filter them by a type code and a vehicle, and then hands the chosen orders to CarryCashActivity
 * as a withdrawal request. onCreate binds the views, sets up the order list and the truck grid,
 * wires pull-to-refresh and load-more, and loads page 1. loadOrders is the only path that fills
 * items: page 1 first clears the list and every selection, and later pages append to it.
 * totalAmount, selectedCount and the header checkbox are shared selection state. The item
 * listener, the select-all branch of onAction and each reload keep them in step, and
 * updateNextButton shows selectedCount on the next button. submitCarryCash reads that state to
 * build the request.
 */
package com.ralmelin.carowner.module.wallet.ordercarrycash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.entity.OrderCarryEntity;
import com.ralmelin.carowner.entity.TruckInfoEntity;
import com.ralmelin.carowner.https.api.TruckApi;
import com.ralmelin.carowner.https.api.WalletApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.OrderCarryCashParams;
import com.ralmelin.carowner.https.model.request.OrderCarryParams;
import com.ralmelin.carowner.module.wallet.billdetail.adapter.CarTypeAdapter;
import com.ralmelin.carowner.module.wallet.cash.CarryCashActivity;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 订单提现
 */

public class OrderCarryCashActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.myoilcard_tv)
    TextView myoilcardTv;
    @BindView(R.id.myoilcard_rl)
    RelativeLayout myoilcardRl;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.total_money)
    TextView mTotalMoney;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.rb_no_limit)
    RadioButton rbNoLimit;
    @BindView(R.id.rb_two)
    RadioButton rbTwo;
    @BindView(R.id.rb_three)
    RadioButton rbThree;
    @BindView(R.id.rb_four)
    RadioButton rbFour;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.query)
    TextView query;
    @BindView(R.id.layout_drawer)
    FrameLayout layoutDrawer;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    @BindView(R.id.tv_car_note)
    TextView tvCarNote;


    /**
     * Built over the same items instance, so any change to items must be followed by a notify call
     * for the list to redraw.
     */
    private OrderCarryCashAdapter adapter;
    private ArrayList<OrderCarryEntity.PageInfoBean.ListBean> items;

    private List<TruckInfoEntity> truckList;//车辆信息
    private CarTypeAdapter truckAdapter;

    private String vehicleNo;//抽屉车牌号

    /**
     * The sum of ticked rows, or the server's allAmount while select-all is on. It is sent as the
     * order amount on submit.
     */
    private double totalAmount;//选中的总金额
    /**
     * Set by every successful load when the returned page number has reached the total page count;
     * load-more then only stops its spinner.
     */
    private boolean noMorePages;//是否已经没有下一页
    /**
     * Taken from the response's pageNum rather than from the page that was requested, so load-more
     * asks for the server's page plus one.
     */
    private int currentPage; //当前页码
    private double allAmount; //所有订单总金额
    /**
     * Replaced by each successful response, together with allAmount. submitCarryCash uses it in
     * place of items when select-all is on.
     */
    private List<OrderCarryEntity.PageInfoBean.ListBean> allOrderList; //用于全选时，获取所有订单id

    private int selectedCount;//选中的数量
    /**
     * Sent with every order request. The radio buttons set it to 0, 1, 2 or 3, and reset sets it
     * back to 0.
     */
    private int filterType = 0;//筛选方式（默认0:全部）

    /**
     * Index into truckList, where 0 is the inserted no-limit entry. The grid writes it on every
     * tap, but it only takes effect when query is pressed.
     */
    private int selectedTruckIndex;//选中的车牌号


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_carry_one);
        ButterKnife.bind(this);
        // Must exist before initViews, because the adapter is created over this list.
        items = new ArrayList();
        initViews();
        checkUpdate();
        loadOrders(1);
    }


    private void checkUpdate() {
        //懒加载
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Once the last page is loaded, load-more finishes at once and shows a toast
                // instead of requesting a page beyond the end.
                if (noMorePages) {
                    refreshlayout.finishLoadMore();
                    ToastUtil.showShortCenter(OrderCarryCashActivity.this,getString(R.string.no_more_data));
                }else{
                    loadOrders(currentPage + 1);
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clears the selection so the totals do not count rows that the reload is about to
                // drop.
                checkbox.setChecked(false);
                totalAmount = 0;
                selectedCount = 0;
                updateNextButton();
                mTotalMoney.setText(CommonUtils.formatMoney2("0.00"));
                loadOrders(1);
            }
        });
    }


    private LinearLayoutManager layoutManager;
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        titleContext.setText(getString(R.string.dedit_carry_cash));
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        // Returning true while refreshing consumes the touch, so rows cannot be ticked while items
        // is being cleared and refilled.
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //刷新状态就拦截点击事件
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });
        adapter = new OrderCarryCashAdapter(this, items);
        recycle.setAdapter(adapter);
        adapter.setOnItemCheckListener(new OrderCarryCashAdapter.OnItemCheckListener() {
            @Override
            public void onItemChecked(int pos, boolean isChecked) {
                // pos indexes items, the same list the adapter displays.
                OrderCarryEntity.PageInfoBean.ListBean entity = items.get(pos);
                if (isChecked) {
                    entity.setChecked(true);
                    // Ticking adds to the total, so ticking rows of 100 and 50 gives 150.
                    totalAmount = totalAmount + entity.getAmount();
                    mTotalMoney.setText(CommonUtils.formatMoney2(totalAmount));
                    selectedCount = selectedCount + 1;

                    updateNextButton();
                } else {
                    // Unticking clears the header checkbox and rebuilds the total from the rows in
                    // items that are still ticked. For example, after select-all with an allAmount
                    // of 500 and loaded rows of 100 and 200, unticking the 100 row gives a total
                    // of 200.
                    checkbox.setChecked(false);
                    entity.setChecked(false);
                    totalAmount = 0;
                    for (OrderCarryEntity.PageInfoBean.ListBean item : items) {
                        if (item.isChecked()) {
                            totalAmount = totalAmount + item.getAmount();
                        }
                    }
                    mTotalMoney.setText(CommonUtils.formatMoney2(totalAmount));
                    // Decrements by one even after select-all, where the count was set to
                    // items.size().
                    selectedCount = selectedCount - 1;
                    updateNextButton();
                }

            }
        });

        loadTrucks();

    }

    private Disposable truckDisposable;

    /**
     * Fetches the vehicle list for the filter drawer's grid. A failure is swallowed, and the grid
     * then stays without an adapter.
     */
    private void loadTrucks() {
        truckDisposable = RxService.createApi(TruckApi.class)
                .getCarList()
                .compose(RxHelper.<List<TruckInfoEntity>>handleResult2())
                .subscribe(new Consumer<BaseResult<List<TruckInfoEntity>>>() {
                    @Override
                    public void accept(BaseResult<List<TruckInfoEntity>> t) throws Exception {
                        // Only a response with this code is applied; any other code leaves the
                        // grid untouched.
                        if ("0000".equals(t.code)) {
                            truckList = t.data;
                            // Puts a no-limit entry at index 0, so grid index 0 means no vehicle
                            // filter. The query case relies on this.
                            TruckInfoEntity truckInfoEntity = new TruckInfoEntity();
                            truckInfoEntity.setVehicleNo(getString(R.string.no_limit));
                            truckList.add(0, truckInfoEntity);
                            truckAdapter = new CarTypeAdapter(OrderCarryCashActivity.this, truckList,selectedTruckIndex );
                            gridView.setAdapter(truckAdapter);
                            truckAdapter.setOnCarTypeSelectedListener(new CarTypeAdapter.OnCarTypeSelectedListener() {
                                @Override
                                public void onCarTypeSelected(int index) {
                                    selectedTruckIndex =index;
                                }
                            });
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private Disposable loadDisposable;

    /**
     * Requests one page of 20 orders using the current filterType and vehicleNo. Page 1 first
     * cancels any request in flight and resets the list and all selection state. Any other page
     * number appends to what is already shown.
     */
    private void loadOrders(final int page) {
        if (page == 1) {
            // Cancelling stops an older response from appending its rows to the list that has just
            // been cleared.
            if (loadDisposable != null) {
                loadDisposable.dispose();
            }
            items.clear();
            adapter.notifyDataSetChanged();
            checkbox.setChecked(false);
            totalAmount = 0;
            selectedCount = 0;
            updateNextButton();
            mTotalMoney.setText(CommonUtils.formatMoney2("0.00"));
        }

        // Holds the latest request so that a page-1 reload and onDestroy can cancel it.
        loadDisposable = RxService.createApi(WalletApi.class)
                .getOrderWithdrawList(new OrderCarryParams(page, 20, filterType, vehicleNo))
                .compose(RxHelper.<OrderCarryEntity>handleResult2())
                .subscribe(new Consumer<BaseResult<OrderCarryEntity>>() {
                    @Override
                    public void accept(BaseResult<OrderCarryEntity> t) throws Exception {
                        if ("0000".equals(t.code)) {
                            currentPage = t.data.getPageInfo().getPageNum();
                            allOrderList = t.data.getList();
                            List<OrderCarryEntity.PageInfoBean.ListBean> pageList = t.data.getPageInfo().getList();

                            //判断是否还有下一页
                            if (currentPage >= t.data.getPageInfo().getPages()) {
                                noMorePages = true;
                            } else {
                                noMorePages = false;
                            }

                            allAmount = t.data.getAllAmount();

                            if (pageList != null) {
                                // While select-all is on, newly appended rows arrive ticked so
                                // that they match the header. selectedCount and totalAmount are
                                // not changed here.
                                if (checkbox.isChecked()) {
                                    for (OrderCarryEntity.PageInfoBean.ListBean entity : pageList) {

                                        entity.setChecked(true);
                                    }
                                }

                                items.addAll(pageList);
                            }

                            // The empty-state view is shown only when nothing has been loaded
                            // across all pages.
                            if (items.size() == 0) {
                                myoilcardRl.setVisibility(View.VISIBLE);
                            } else {
                                myoilcardRl.setVisibility(View.GONE);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShortCenter(OrderCarryCashActivity.this,t.msg);
                        }

                        //数据处理好后，结束
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });

    }

    /**
     * Enables the next button and shows its active colour only while at least one row counts as
     * selected.
     */
    private void updateNextButton() {
        if (selectedCount > 0) {
            tvNext.setClickable(true);
            tvNext.setBackgroundColor(getResources().getColor(R.color.color_ff7d41));
        } else {
            tvNext.setClickable(false);
            tvNext.setBackgroundColor(getResources().getColor(R.color.btn_unable));
        }
    }


    @OnClick({R.id.tv_next, R.id.tv_filter, R.id.rb_no_limit, R.id.rb_two, R.id.rb_three, R.id.rb_four, R.id.reset, R.id.query, R.id.title_back, R.id.iv_filter, R.id.checkbox})
    public void onAction(View view) {
        switch (view.getId()) {

            case R.id.title_back:
                handleBack();
                break;
            case R.id.checkbox://全选按钮
                // Select-all sets the count to the number of loaded rows but takes the total from
                // the server's allAmount, which covers orders on pages not yet loaded.
                if (checkbox.isChecked()) {
                    selectedCount = items.size();
                    updateNextButton();
                    totalAmount = allAmount;
                    for (OrderCarryEntity.PageInfoBean.ListBean entity : items) {
                        entity.setChecked(true);
                    }

                    mTotalMoney.setText(CommonUtils.formatMoney2(totalAmount));

                }else{//点全部不选时

                    totalAmount = 0;
                    selectedCount = 0;
                    updateNextButton();
                    mTotalMoney.setText(CommonUtils.formatMoney2("0.00"));
                    for (OrderCarryEntity.PageInfoBean.ListBean entity : items) {
                        entity.setChecked(false);
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_filter://筛选
            case R.id.iv_filter:
                //打开抽屉
                drawerlayout.openDrawer(Gravity.RIGHT);
                break;
            // Applies the drawer's vehicle choice and reloads from page 1. Index 0 is the no-limit
            // entry, so it maps to an empty vehicleNo.
            case R.id.query:
                drawerlayout.closeDrawers();
                //筛选查询
                if (selectedTruckIndex !=0) {
                    vehicleNo = truckList.get(selectedTruckIndex).getVehicleNo();
                } else {
                    vehicleNo = "";
                }
                loadOrders(1);
                break;
            // Choosing the fourth option unchecks the other three, while each of the other three
            // only unchecks the fourth.
            case R.id.rb_four:
                filterType = 3;
                rbNoLimit.setChecked(false);
                rbTwo.setChecked(false);
                rbThree.setChecked(false);

                break;
            case R.id.rb_no_limit://全部
                filterType = 0;
                rbFour.setChecked(false);
                break;
            case R.id.rb_three:
                filterType = 2;
                rbFour.setChecked(false);
                break;
            case R.id.rb_two:
                filterType = 1;
                rbFour.setChecked(false);
                break;
            // Puts the filter back to type 0 with no vehicle, moves the grid highlight back to its
            // first entry, checks the first radio button and reloads page 1.
            case R.id.reset://重置
                drawerlayout.closeDrawers();
                filterType = 0; //初始化状态选择全部
                selectedTruckIndex = 0; //初始化状态选择车牌号 第一项
                vehicleNo = "";
                if (truckAdapter != null) {
                    truckAdapter.setSelectedPosition(0);
                    truckAdapter.notifyDataSetChanged();
                }

                rbNoLimit.setChecked(true);
                rbFour.setChecked(false);
                loadOrders(1);

                break;
            case R.id.tv_next://下一步
                // Without any selection, shows a prompt instead of opening the withdrawal screen.
                if (selectedCount > 0) {
                    submitCarryCash();
                }else {
                    //先提示用户选择订单
                    ToastUtil.showShortCenter(this, getString(R.string.havent_select_publish));
                }
                break;
        }
    }

    /**
     * Shared by the title back button and the system back key: the first press closes an open
     * drawer, and only a press with the drawer closed ends the activity.
     */
    private void handleBack() {
        if (drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerlayout.closeDrawers();
        } else {
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * With select-all on, walks allOrderList from the latest response and includes every entry.
     * Otherwise it walks items and includes only ticked rows.
     */
    private void submitCarryCash() {

        Iterator<OrderCarryEntity.PageInfoBean.ListBean> iterator;
        if (checkbox.isChecked()) {//全选

            iterator = allOrderList.iterator();
        } else {
            iterator = items.iterator();
        }

        OrderCarryCashParams params = new OrderCarryCashParams();

        List<OrderCarryCashParams.UseCarListBean> useCarList = new ArrayList();
        List<OrderCarryCashParams.OrderListBean> orderList = new ArrayList();
        // The stored user type defaults to "1" and maps "2" to "3" before being parsed as an
        // integer.
        String userType = (String) SPUtils.get(this, "user_type", "1");
        if ("2".equals(userType)) {
            userType = "3";
        }
        params.setUserType(Integer.valueOf(userType));
        while (iterator.hasNext()) {
            OrderCarryEntity.PageInfoBean.ListBean item = iterator.next();
            if (item.isChecked() || checkbox.isChecked()) {
                // Type 1 goes to orderList. Types 2 and 3 go to useCarList, tagged 1 and 2
                // respectively. Any other type is left out of the request.
                if (item.getType() == 1) {
                    orderList.add(new OrderCarryCashParams.OrderListBean(item.getId(),item.getInfoNo(), item.getPid(), item.getPno()));
                } else if (item.getType() == 2) {
                    useCarList.add(new OrderCarryCashParams.UseCarListBean(1,item.getId(),item.getInfoNo(), item.getPid(), item.getPno()));
                } else if (item.getType() == 3) {
                    useCarList.add(new OrderCarryCashParams.UseCarListBean(2,item.getId(),item.getInfoNo(), item.getPid(), item.getPno()));
                }
            }

        }

        // The amount comes from totalAmount, not from a sum of the rows collected above.
        params.setOrderAmount(totalAmount);
        params.setUseCarList(useCarList);
        params.setOrderList(orderList);
        CarryCashActivity.start(this, params);

    }

    /**
     * 启动方法
     *
     * @param context
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, OrderCarryCashActivity.class);
        context.startActivity(starter);
    }

    /**
     * Disposes both subscriptions so their callbacks do not reach views after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        items = null;
        if (truckDisposable != null) {
            truckDisposable.dispose();
        }
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
    }
}
