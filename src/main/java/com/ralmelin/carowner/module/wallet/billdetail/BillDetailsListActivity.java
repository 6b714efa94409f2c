/*
 * Shows a paged list of bills that can be filtered by truck and by trade type. onCreate fills the
 * two filter lists, with trucks arriving later from a network request, then sets up a RecyclerView
 * whose BillAdapter shares the bills list, and requests page 1. One panel with one GridView serves
 * both filters by swapping between the car and type adapters, and the selected indices choose the
 * ids that loadBills sends. Refresh, confirm and reset clear bills and reload from page 1, while
 * load-more asks for the page after the last one returned until the server reports the last page.
 */
package com.ralmelin.carowner.module.wallet.billdetail;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.entity.BillEntity;
import com.ralmelin.carowner.entity.TruckInfoEntity;
import com.ralmelin.carowner.module.wallet.billdetail.adapter.CarTypeAdapter;
import com.ralmelin.carowner.https.api.WalletApi;
import com.ralmelin.carowner.https.api.TruckApi;
import com.ralmelin.carowner.https.htttpUtils.ApiException;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.htttpUtils.ResposeResult;
import com.ralmelin.carowner.https.model.request.BillListParams;
import com.ralmelin.carowner.https.model.request.QueryCarParams;
import com.ralmelin.carowner.https.model.response.TruckListResult;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BillDetailsListActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    private BillAdapter billAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Shared with billAdapter. Every load appends to it, so each restart from page 1 must clear it
     * first.
     */
    private ArrayList<BillEntity> bills = new ArrayList<>();
    /**
     * The page number from the last response, so load-more requests pageNum + 1.
     */
    private int pageNum;
    /**
     * Set from each successful response; while it is true, load-more sends no request.
     */
    private boolean lastPage;
    /**
     * Holds only the most recent bill request; onDestroy disposes it.
     */
    private Disposable subscription;
    /**
     * The truck-list request, disposed in onDestroy.
     */
    private Disposable truckSubscription;
    @BindView(R.id.choose_car)
    ImageView chooseCar;
    @BindView(R.id.choose_type)
    ImageView chooseType;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.confirm_car)
    TextView confirmCar;
    @BindView(R.id.choose_car_layout)
    LinearLayout chooseCarLayout;
    @BindView(R.id.bill_type)
    TextView billType;

    /**
     * Each adapter is created the first time its panel opens and is reused after that.
     */
    private CarTypeAdapter carAdapter;
    private CarTypeAdapter typeAdapter;
    /**
     * Index 0 is the "all" entry with an empty id; trucks from the server are appended after it.
     */
    private List<TruckInfoEntity> carList = new ArrayList<>();
    /**
     * Index 0 is the "all" entry with an empty id, followed by entries whose ids are trade-type
     * codes.
     */
    private List<TruckInfoEntity> typeList = new ArrayList<>();
    /**
     * Indices into carList and typeList. The start value 0 selects the "all" entries.
     */
    private int selectedCarIndex;
    private int selectedTypeIndex;
    /**
     * At most one of the two flags is true; it records which filter the shared panel shows.
     */
    private boolean showCarFilter;
    private boolean showTypeFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billdetails);
        ButterKnife.bind(this);

        // initFilters must run before initView, because initView calls loadBills(1), which reads
        // carList and typeList at the selected indices.
        initFilters();
        initView();
        setupListeners();
    }

    /**
     * Taps on a grid only store a selection; a new request starts only from confirm or reset.
     */
    private void setupListeners() {
        chooseCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap on the same icon closes the panel.
                if (showCarFilter) {
                    showCarFilter = false;
                    chooseCarLayout.setVisibility(View.GONE);
                } else {
                    // Opening the car panel clears the type flag, since both filters share
                    // chooseCarLayout and gridView.
                    showCarFilter = true;
                    showTypeFilter = false;
                    chooseCarLayout.setVisibility(View.VISIBLE);
                    setupCarGrid();
                }
            }
        });
        titleContext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title text works as a second trigger for the car panel.
                chooseCar.performClick();
            }
        });
        chooseType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showTypeFilter) {
                    showTypeFilter = false;
                    chooseCarLayout.setVisibility(View.GONE);
                } else {
                    showTypeFilter = true;
                    showCarFilter = false;
                    chooseCarLayout.setVisibility(View.VISIBLE);
                    setupTypeGrid();
                }
            }
        });
        billType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bill-type label works as a second trigger for the type panel.
                chooseType.performClick();
            }
        });

        // The grid taps have already stored the selections, so confirming only hides the panel and
        // reloads from page 1.
        confirmCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTypeFilter = false;
                showCarFilter = false;
                // Clearing before the reload keeps the new page from being appended to rows
                // filtered the old way.
                bills.clear();
                billAdapter.notifyDataSetChanged();
                chooseCarLayout.setVisibility(View.GONE);
                loadBills(1);
            }
        });
        // Only the filter whose panel is open goes back to index 0; the other keeps its selection.
        // For example, with car 3 and type 2 chosen and the type panel open, the reload sends car
        // 3's id and the empty type id.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showCarFilter) {
                    selectedCarIndex = 0;
                    if (carAdapter != null) {
                        carAdapter.setSelectedPosition(selectedCarIndex);
                        carAdapter.notifyDataSetChanged();
                    }
                    showCarFilter = false;
                }
                if (showTypeFilter) {
                    selectedTypeIndex = 0;
                    if (typeAdapter != null) {
                        typeAdapter.setSelectedPosition(selectedTypeIndex);
                        typeAdapter.notifyDataSetChanged();
                    }
                    showTypeFilter = false;
                }
                bills.clear();
                billAdapter.notifyDataSetChanged();
                chooseCarLayout.setVisibility(View.GONE);
                loadBills(1);
            }
        });
    }

    /**
     * The adapter and the click listener are set again on each opening, because the same GridView
     * also serves the car filter.
     */
    private void setupTypeGrid() {
        if (typeAdapter == null) {
            typeAdapter = new CarTypeAdapter(this, typeList, selectedTypeIndex);
        }
        gridView.setAdapter(typeAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                typeAdapter.setSelectedPosition(position);
                selectedTypeIndex = position;
                typeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Mirrors setupTypeGrid for carList and selectedCarIndex.
     */
    private void setupCarGrid() {
        if (carAdapter == null) {
            carAdapter = new CarTypeAdapter(this, carList, selectedCarIndex);
        }
        gridView.setAdapter(carAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                carAdapter.setSelectedPosition(position);
                selectedCarIndex = position;
                carAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * carList gets its "all" entry right away, so index 0 is valid before the trucks arrive.
     */
    private void initFilters() {
        carList.add(new TruckInfoEntity("", getString(R.string.all_car)));
        initTypeList();
        loadTruckList();
    }

    /**
     * A stored user_type of "2" gets three entries. Any other value, the empty default included,
     * gets five.
     */
    private void initTypeList() {
        // The stored value must be a String, or the cast throws.
        if ("2".equals((String) SPUtils.get(this, "user_type", ""))) {
            typeList.add(new TruckInfoEntity("", getString(R.string.all_type)));
            typeList.add(new TruckInfoEntity("2", getString(R.string.money_carry_cash)));
            typeList.add(new TruckInfoEntity("4", getString(R.string.order_fee_calculate)));
        } else {
            typeList.add(new TruckInfoEntity("", getString(R.string.all_type)));
            typeList.add(new TruckInfoEntity("1", getString(R.string.account_recharge)));
            typeList.add(new TruckInfoEntity("2", getString(R.string.money_carry_cash)));
            typeList.add(new TruckInfoEntity("4", getString(R.string.order_fee_calculate)));
            typeList.add(new TruckInfoEntity("5", getString(R.string.oil_card_recharge)));
        }
    }

    public void initView() {
        titleContext.setText("账单明细");
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        // The adapter holds the same bills list that the loaders fill, so notifyDataSetChanged is
        // enough to show new rows.
        billAdapter = new BillAdapter(this, bills);
        recycle.setAdapter(billAdapter);
        setupRefresh();
        loadBills(1);
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // No request is made, so the load-more footer is finished here directly.
                if (lastPage) {
                    layout.finishLoadMore();
                    ToastUtil.showShortCenter(BillDetailsListActivity.this, getString(R.string.no_more_data));
                } else {
                    loadBills(pageNum + 1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // A pull-to-refresh drops every loaded page and starts again at page 1.
                bills.clear();
                billAdapter.notifyDataSetChanged();
                loadBills(1);
            }
        });
    }

    /**
     * The pageNum parameter hides the field of the same name; the field is updated only from a
     * response.
     */
    private void loadBills(int pageNum) {
        // The ids are read at call time, so each request uses the current selection; the "all"
        // entries send empty ids.
        String selectedTruckId = carList.get(selectedCarIndex).getId();
        String selectedTypeId = typeList.get(selectedTypeIndex).getId();

        // Disposing the previous request keeps an older response from appending after a newer one,
        // for example a load-more still running when refresh clears the list.
        if (subscription != null) {
            subscription.dispose();
        }
        // The page number and the fixed page size of 15 are sent as strings.
        subscription = RxService.createApi(WalletApi.class)
                .getBillList(new BillListParams(selectedTruckId, selectedTypeId, pageNum + "", "15"))
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The result arrives untyped through the raw Consumer and is cast here;
                        // any other type throws ClassCastException.
                        onBillsLoaded((ResposeResult<BillEntity>) o);
                    }

                    public void onBillsLoaded(ResposeResult<BillEntity> result) throws Exception {
                        CustomProgress.hideDialog();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        lastPage = result.isLastPage();
                        // Taking the page number from the response means the next load-more
                        // follows the page the server actually returned.
                        BillDetailsListActivity.this.pageNum = result.getPageNum();
                        // Rows are appended, so a reload from page 1 depends on callers clearing
                        // bills first.
                        bills.addAll(result.getList());
                        // The empty view shows only when no rows have been loaded at all.
                        if (bills.size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }
                        billAdapter.notifyDataSetChanged();
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onBillsError((Throwable) o);
                    }

                    public void onBillsError(Throwable e) throws Exception {
                        CustomProgress.hideDialog();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // After a failure the screen still shows the rows already loaded, or the
                        // empty view if there are none.
                        if (bills.size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }
                        // Only an ApiException shows its message; other errors only end the
                        // refresh and load-more states.
                        if (e instanceof ApiException) {
                            ToastUtil.showShortCenter(BillDetailsListActivity.this, ((ApiException) e).getMessage());
                        }
                    }
                });
    }

    /**
     * Sends fixed query parameters and appends the returned trucks after the "all" entry in
     * carList.
     */
    private void loadTruckList() {
        truckSubscription = RxService.createApi(TruckApi.class).getTruckListByStatus(new QueryCarParams("1", "1000", "2"))
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onTrucksLoaded((TruckListResult) o);
                    }

                    public void onTrucksLoaded(TruckListResult result) throws Exception {
                        carList.addAll(result.getList());
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onTrucksError((Throwable) o);
                    }

                    // On failure carList keeps only its "all" entry, so the car filter offers just
                    // that entry.
                    public void onTrucksError(Throwable e) throws Exception {
                        if (e instanceof ApiException) {
                            ToastUtil.showShortCenter(BillDetailsListActivity.this, ((ApiException) e).getMessage());
                        }
                    }
                });
    }

    /**
     * The back button finishes the activity.
     */
    @OnClick(R.id.title_back)
    public void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * The bill request and the truck request are disposed here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the callbacks from touching views once the activity is gone.
        if (subscription != null) {
            subscription.dispose();
        }
        if (truckSubscription != null) {
            truckSubscription.dispose();
        }
    }

}
