/*
 * Shows the user's bills as a paged list, 15 rows per request, that can be filtered by car and by
 * bill type. Both filters share one overlay layout and grid view: carMenuOpen and typeMenuOpen
 * tell which one is open, grid clicks store an index into carList or typeList, and loadBills sends
 * the ids found at those indices. Pull-to-refresh, confirm and reset clear the rows and request
 * page 1, while load-more asks for the page after the last one returned until a response reports
 * the last page. When the stored user type is "2", the car filter is hidden and no car list is
 * requested. Every request is added to compositeDisposable, which onDestroy disposes.
 */
package com.ralmelin.carowner.module.wallet.billdetail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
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
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.entity.BillEntity;
import com.ralmelin.carowner.entity.TruckInfoEntity;
import com.ralmelin.carowner.https.api.TruckApi;
import com.ralmelin.carowner.https.api.WalletApi;
import com.ralmelin.carowner.https.htttpUtils.ApiException;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.ResposeResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.BillListParams;
import com.ralmelin.carowner.module.wallet.billdetail.adapter.BillAdapter;
import com.ralmelin.carowner.module.wallet.billdetail.adapter.CarTypeAdapter;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class BillListActivity extends BaseActivity {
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
    @BindView(R.id.choose_car)
    ImageView chooseCar;
    @BindView(R.id.choose_car_layout)
    LinearLayout chooseCarLayout;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.confirm_car)
    TextView confirmCar;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.choose_type)
    ImageView chooseType;
    @BindView(R.id.bill_type)
    TextView billType;

    /**
     * Holds only the latest subscription; loadBills and loadCars both overwrite it, and each one
     * is also added to compositeDisposable.
     */
    private Disposable disposable;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private LinearLayoutManager layoutManager;
    private BillAdapter billAdapter;
    /**
     * Copied from the last successful bill response; onLoadMore stops asking for pages while it is
     * true.
     */
    private boolean lastPage;
    /**
     * Page number the server reported in the last successful response; the next load-more requests
     * pageNum + 1.
     */
    private int pageNum;
    /**
     * At most one of the two menu flags is true after any handler runs, because opening one menu
     * clears the other; they decide which filter the shared grid shows and which filter reset
     * clears.
     */
    private boolean carMenuOpen;
    private boolean typeMenuOpen;
    /**
     * Indices into carList and typeList; index 0 is the "all" entry with an empty id, and reset
     * puts the open filter back to 0.
     */
    private int selectedCarIndex;
    private int selectedTypeIndex;
    private CarTypeAdapter carAdapter;
    private CarTypeAdapter typeAdapter;
    private String userType;

    /**
     * Only ever changed in place by clear and addAll, never reassigned, and billAdapter is
     * refreshed after each change.
     */
    private ArrayList<BillEntity> bills = new ArrayList<>();
    /**
     * Index 0 always holds the "all cars" entry added in initData; trucks from loadCars are
     * appended after it.
     */
    private List<TruckInfoEntity> carList = new ArrayList<>();
    private List<TruckInfoEntity> typeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billdetails);
        ButterKnife.bind(this);
        // initData must run before checkUpdate, because checkUpdate's first loadBills reads
        // carList and typeList at the selected indices, and both lists need their index-0 entry by
        // then.
        initData();
        checkUpdate();
        setListeners();
    }

    private void setListeners() {
        // For user type "2" the car arrow is hidden and the title gets an empty listener, so the
        // car filter can't be opened.
        if ("2".equals(userType)) {
            chooseCar.setVisibility(View.GONE);
            titleContext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            chooseCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The car arrow shares the title's toggle logic by forwarding the click.
                    titleContext.performClick();
                }
            });
            titleContext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the car menu. Opening it first resets the type header to its closed
                    // look, since both menus use the same overlay, and then puts the car adapter
                    // into the shared grid.
                    if (carMenuOpen) {
                        carMenuOpen = false;
                        chooseCarLayout.setVisibility(View.GONE);
                    } else {
                        carMenuOpen = true;
                        typeMenuOpen = false;
                        billType.setTextColor(getResources().getColor(R.color.white));
                        chooseType.setImageResource(R.mipmap.arrow_down_white);
                        chooseCarLayout.setVisibility(View.VISIBLE);
                        initCarGrid();
                    }
                }
            });
        }

        // A tap on the overlay outside the grid closes whichever menu is open without applying or
        // resetting anything.
        chooseCarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carMenuOpen = false;
                typeMenuOpen = false;
                chooseCarLayout.setVisibility(View.GONE);
                billType.setTextColor(getResources().getColor(R.color.white));
                chooseType.setImageResource(R.mipmap.arrow_down_white);
            }
        });
        chooseType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the type menu; the header text color and arrow icon show whether it is
                // open.
                if (typeMenuOpen) {
                    typeMenuOpen = false;
                    chooseCarLayout.setVisibility(View.GONE);
                    billType.setTextColor(getResources().getColor(R.color.white));
                    chooseType.setImageResource(R.mipmap.arrow_down_white);
                } else {
                    typeMenuOpen = true;
                    carMenuOpen = false;
                    billType.setTextColor(getResources().getColor(R.color.color_46CDDE));
                    chooseCarLayout.setVisibility(View.VISIBLE);
                    chooseType.setImageResource(R.mipmap.arrow_up_white);
                    initTypeGrid();
                }
            }
        });
        billType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseType.performClick();
            }
        });

        // Grid clicks already stored the selected indices, so confirm only closes the menu and
        // reloads from page 1 with them; rows are cleared first because loadBills appends.
        confirmCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeMenuOpen = false;
                carMenuOpen = false;
                bills.clear();
                billAdapter.notifyDataSetChanged();
                billType.setTextColor(getResources().getColor(R.color.white));
                chooseType.setImageResource(R.mipmap.arrow_down_white);
                chooseCarLayout.setVisibility(View.GONE);
                loadBills(1);
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the filter whose menu is open goes back to 0. For example, with car index 3
                // chosen and the type menu open, the type becomes "all" but the car stays at 3.
                if (carMenuOpen) {
                    selectedCarIndex = 0;
                    if (carAdapter != null) {
                        carAdapter.setSelectedPosition(selectedCarIndex);
                        carAdapter.notifyDataSetChanged();
                    }
                    carMenuOpen = false;
                }

                if (typeMenuOpen) {
                    selectedTypeIndex = 0;
                    if (typeAdapter != null) {
                        typeAdapter.setSelectedPosition(selectedTypeIndex);
                        typeAdapter.notifyDataSetChanged();
                    }
                    typeMenuOpen = false;
                }
                bills.clear();
                billAdapter.notifyDataSetChanged();
                billType.setTextColor(getResources().getColor(R.color.white));
                chooseType.setImageResource(R.mipmap.arrow_down_white);
                chooseCarLayout.setVisibility(View.GONE);
                loadBills(1);
            }
        });
    }

    private void initTypeGrid() {
        // The adapter is built once and reused, so the highlighted position survives closing and
        // reopening the menu.
        if (typeAdapter == null) {
            typeAdapter = new CarTypeAdapter(this, typeList, selectedTypeIndex);
        }
        gridView.setAdapter(typeAdapter);
        // The grid's item listener is replaced every time a menu opens, so clicks update whichever
        // filter currently owns the grid.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeAdapter.setSelectedPosition(position);
                selectedTypeIndex = position;
                typeAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initCarGrid() {
        if (carAdapter == null) {
            carAdapter = new CarTypeAdapter(this, carList, selectedCarIndex);
        }
        gridView.setAdapter(carAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                carAdapter.setSelectedPosition(position);
                selectedCarIndex = position;
                carAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        // Reads the stored user type with "" as default; any value other than "2" takes the
        // car-owner path with a car filter.
        userType = (String) SPUtils.get(this, "user_type", "");
        // Adds the "all cars" entry first, so selectedCarIndex 0 is valid before any trucks load.
        carList.add(new TruckInfoEntity("", getString(R.string.all_car)));
        initTypeList();

        if (!"2".equals(userType)) {
            loadCars();
        }
    }

    /**
     * Each entry's id is sent as the bill type filter; index 0 has an empty id for all types.
     * Which types are offered depends on userType.
     */
    private void initTypeList() {
        if ("2".equals(userType)) {
            typeList.add(new TruckInfoEntity("", getString(R.string.all_type)));
            typeList.add(new TruckInfoEntity("1", getString(R.string.account_recharge)));
            typeList.add(new TruckInfoEntity("2", getString(R.string.money_carry_cash)));
            typeList.add(new TruckInfoEntity("20", getString(R.string.order_income_carry)));
            typeList.add(new TruckInfoEntity("13", getString(R.string.deposit_freeze)));
            typeList.add(new TruckInfoEntity("15", getString(R.string.deposit_back)));
            typeList.add(new TruckInfoEntity("14", getString(R.string.deposit_minute)));
            typeList.add(new TruckInfoEntity("4", getString(R.string.order_fee_calculate)));
            typeList.add(new TruckInfoEntity("16", getString(R.string.use_car_fee_calculate)));
            typeList.add(new TruckInfoEntity("18", getString(R.string.dedit_income)));
        } else {
            typeList.add(new TruckInfoEntity("", getString(R.string.all_type)));
            typeList.add(new TruckInfoEntity("1", getString(R.string.account_recharge)));
            typeList.add(new TruckInfoEntity("5", getString(R.string.oil_card_recharge)));
            typeList.add(new TruckInfoEntity("2", getString(R.string.money_carry_cash)));
            typeList.add(new TruckInfoEntity("20", getString(R.string.order_income_carry)));
            typeList.add(new TruckInfoEntity("4", getString(R.string.order_fee_calculate)));
            typeList.add(new TruckInfoEntity("16", getString(R.string.use_car_fee_calculate)));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void checkUpdate() {
        titleContext.setText("账单明细");

        // The list layout, touch blocking, adapter and refresh listener must be set up before the
        // first loadBills below, because its callbacks use all of them.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        // Swallow touches on the list while a refresh is running
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so the list can't be scrolled or tapped until
                // the refresh finishes.
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });
        billAdapter = new BillAdapter(this, bills);
        recycle.setAdapter(billAdapter);
        initRefresh();

        loadBills(1);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Once the last page is loaded, the load-more spinner is stopped at once and a
                // toast is shown instead of sending a request.
                if (lastPage) {
                    refreshlayout.finishLoadMore();
                    ToastUtil.showShortCenter(BillListActivity.this, getString(R.string.no_more_data));
                } else {
                    // For example, after page 2 has loaded, pageNum is 2, so this requests page 3
                    // and its rows are added to the existing ones.
                    loadBills(pageNum + 1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clears the old rows first, because the page 1 response is appended to bills.
                bills.clear();
                billAdapter.notifyDataSetChanged();
                loadBills(1);
            }
        });
    }

    /**
     * Callers pass the page to fetch (1, or pageNum + 1); it is sent as a string together with the
     * fixed row count "15".
     */
    private void loadBills(int size) {
        // Index 0 of each list has an empty id, so with no filters chosen both filter values are
        // empty strings.
        String plateNum = carList.get(selectedCarIndex).getId();
        String billType = typeList.get(selectedTypeIndex).getId();

        disposable = RxService.createApi(WalletApi.class).getBillList(new BillListParams(plateNum,
                billType, size + "", "15"))
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        // The Consumer is raw, so the value is cast here on the assumption that
                        // handleResult emits ResposeResult<BillEntity>.
                        onResult((ResposeResult<BillEntity>) value);
                    }

                    public void onResult(ResposeResult<BillEntity> billResult) throws Exception {
                        CustomProgress.hideDialog();
                        // pageNum comes from the response rather than from the requested page, so
                        // the next load-more follows the server's count.
                        lastPage = billResult.isLastPage();
                        pageNum = billResult.getPageNum();
                        // Appends rather than replaces; every caller that starts from page 1
                        // clears bills first.
                        bills.addAll(billResult.getList());

                        // Shows the empty view instead of the list when no rows have been
                        // collected across all loaded pages.
                        if (bills.size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }

                        billAdapter.notifyDataSetChanged();
                        // Both refresh and load-more use this callback, so both indicators are
                        // stopped whichever one started the request.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        onError((Throwable) value);
                    }

                    public void onError(Throwable e) throws Exception {
                        CustomProgress.hideDialog();

                        // A failed request keeps any rows already loaded; the empty view appears
                        // only when none exist.
                        if (bills.size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }

                        // Only ApiException messages are shown; other errors just end the spinners
                        // without a message.
                        if (e instanceof ApiException) {
                            ToastUtil.showShortCenter(BillListActivity.this, ((ApiException) e).getMessage());
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Uses handleResult2 and checks the "0000" code itself; on success the trucks go after the
     * "all cars" entry, and on failure only a toast is shown and the car menu keeps just that
     * entry.
     */
    private void loadCars() {
        disposable = RxService.createApi(TruckApi.class).getCarList()
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        onResult((BaseResult<List<TruckInfoEntity>>) value);
                    }

                    public void onResult(BaseResult<List<TruckInfoEntity>> mRsponseResult) throws Exception {
                        if ("0000".equals(mRsponseResult.code)) {
                            carList.addAll(mRsponseResult.data);
                        } else {
                            ToastUtil.showShortCenter(BillListActivity.this, mRsponseResult.msg);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        Throwable e = (Throwable) value;
                        if (e instanceof ApiException) {
                            ToastUtil.showShortCenter(BillListActivity.this, ((ApiException) e).getMessage());
                        }
                    }
                });
        compositeDisposable.add(disposable);
    }

    @OnClick(R.id.title_back)
    public void onMyClick(View view) {
        // Only the title back area is bound to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes all requests, so their callbacks do not update views after destroy.
        if (disposable != null) {
            disposable.dispose();
        }
        compositeDisposable.dispose();
    }
}
