/*
 * Lets the user pick trucks from the dispatch list and pass their ids on to the capture screen.
 * loadData fetches the list on every resume and on pull-to-refresh. A successful response refills
 * truckList in place and resets the selection. Selection state lives in each entry's checked flag
 * and in selectedCount, and the two must agree. Row checkbox clicks arrive as CountFlag events
 * from SendCarAdapter. The header checkbox selects or clears all entries at once, and tv_next
 * builds the id string from the checked entries.
 */
package com.ralmelin.carowner.module.sendorder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.ralmelin.carowner.event.CountFlag;
import com.ralmelin.carowner.entity.TruckInfoEntity;
import com.ralmelin.carowner.https.api.TruckApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.module.zxing.activity.CaptureActivity;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SendOrderActivity extends BaseActivity{
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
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
    @BindView(R.id.choose_number)
    TextView chooseNumber;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Number of entries in truckList whose checked flag is set. Submission and the button colour
     * read only this count, so onEvent, select-all and a successful load must each keep it in step
     * with the flags.
     */
    private int selectedCount;

    private LinearLayoutManager layoutManager;
    private SendCarAdapter adapter;
    /**
     * Shared by reference with the adapter, so it is cleared and refilled rather than replaced; a
     * new list object would leave the adapter showing the old one.
     */
    private ArrayList<TruckInfoEntity> truckList = new ArrayList<>();
    /**
     * The current list request, kept so that a newer request or onDestroy can dispose it.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_orders);
        ButterKnife.bind(this);
        // Must be registered before any row click so that onEvent receives the CountFlag posts.
        EventBus.getDefault().register(this);
        initView();
        initRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list each time the screen returns to the foreground, which
        // also clears any selection.
        loadData();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {

        titleContext.setText(getString(R.string.send_order));
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        // Swallow list touches while a refresh is running
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so the RecyclerView neither scrolls nor
                // delivers row clicks until the refresh state changes.
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });
        adapter = new SendCarAdapter(this, truckList);
        recycle.setAdapter(adapter);

    }

    /**
     * Only chooses the button colour; tv_next stays clickable either way, and onAction checks
     * selectedCount itself.
     */
    private void updateNextButton() {
        if (selectedCount > 0) {
            tvNext.setBackgroundColor(getResources().getColor(R.color.btn_enable));
        } else {
            tvNext.setBackgroundColor(getResources().getColor(R.color.btn_unable));
        }
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more just ends its animation at once, since getDispatchList takes no page
                // argument and returns the whole list.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    private void loadData() {
        if (disposable != null) {
            // Disposing the earlier subscription stops its callbacks, so an older response cannot
            // overwrite the list after a newer request has started.
            disposable.dispose();
        }
        disposable = RxService.createApi(TruckApi.class).getDispatchList()
                .compose(RxHelper.<BaseResult<List<TruckInfoEntity>>>handleResult2())
                .subscribe(new Consumer<BaseResult<List<TruckInfoEntity>>>() {
                    @Override
                    public void accept(BaseResult<List<TruckInfoEntity>> result) throws Exception {
                        // Only code "0000" counts as success. Any other code shows result.msg in a
                        // toast and leaves the current list and selection unchanged.
                        if ("0000".equals(result.code)) {

                            // The list is about to be replaced, so the header checkbox, the count
                            // and the button colour are reset to match a selection of zero.
                            checkbox.setChecked(false);
                            selectedCount = 0;

                            updateNextButton();
                            chooseNumber.setText("" + selectedCount);


                            truckList.clear();
                            truckList.addAll(result.data);

                            // An empty result shows the empty-state panel myoilcardRl in place of
                            // the list.
                            if (truckList.size() == 0) {
                                myoilcardRl.setVisibility(View.VISIBLE);
                            } else {
                                myoilcardRl.setVisibility(View.GONE);
                            }

                            adapter.notifyDataSetChanged();
                            // The indicators are finished on every outcome, including the failure
                            // callback below, so neither the refresh nor the load-more indicator
                            // keeps spinning.
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                        }else {
                            ToastUtil.showShortCenter(SendOrderActivity.this,result.msg);
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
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

    @OnClick({R.id.title_back, R.id.tv_next, R.id.layout_checkbox})
    public void onAction(View view) {
        switch (view.getId()) {
            case R.id.layout_checkbox:
                // The header checkbox is toggled through a click on its surrounding layout, and
                // its new state decides whether every entry is marked or cleared.
                checkbox.setChecked(!checkbox.isChecked());
                if (checkbox.isChecked()) {
                    // Selecting all sets the count to the list size, e.g. 4 entries give 4,
                    // however many were checked before.
                    selectedCount = truckList.size();
                    updateNextButton();

                    Iterator it = truckList.iterator();
                    chooseNumber.setText("" + selectedCount);
                    while (it.hasNext()) {
                        TruckInfoEntity item = (TruckInfoEntity) it.next();
                        item.setChecked(true);
                    }

                } else {
                    checkbox.setChecked(false);
                    selectedCount = 0;

                    updateNextButton();
                    chooseNumber.setText("0");

                    for (TruckInfoEntity truck : truckList){
                        truck.setChecked(false);
                    }
                }
                if (adapter != null) {
                    // One full rebind redraws every row's checkbox from the updated flags.
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_next:
                // With nothing selected the user only sees a toast, and no navigation happens.
                if (selectedCount > 0) {
                    submitOrder();
                } else {
                    ToastUtil.showShortCenter(this,getString(R.string.havent_select_publish));
                }
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * Collects the ids of checked entries in list order, each followed by a comma, so ids 5 and 9
     * give "5,9,". The string and the constant 2 are passed to CaptureActivity.startWithCarId.
     */
    private void submitOrder() {
        TruckInfoEntity item;
        Iterator it = truckList.iterator();
        StringBuilder sb = new StringBuilder();
        while (it.hasNext()) {
            item = (TruckInfoEntity) it.next();
            if (item.isChecked()) {
                sb.append(item.getId());
                sb.append(",");
            }
        }
        String transportId = sb.toString();
        CaptureActivity.startWithCarId(this, transportId, 2);
    }

    /**
     * Handles a row checkbox click posted by SendCarAdapter. event.getCount() is the row position
     * and serves as an index into truckList, and isEnabled() is the checkbox's new state.
     */
    @Subscribe
    public void onEvent(CountFlag event){
        TruckInfoEntity item = truckList.get(event.getCount());
        if (event.isEnabled()){
            item.setChecked(true);
            // Counting up or down by one relies on each event reflecting a real toggle. For
            // example, checking rows 0 and 2 and then unchecking row 0 leaves a count of 1.
            selectedCount = selectedCount + 1;
            updateNextButton();
            chooseNumber.setText(""+selectedCount);
        } else {
            // Unchecking any single row also clears the header checkbox, since the list is no
            // longer fully selected.
            checkbox.setChecked(false);
            item.setChecked(false);
            selectedCount = selectedCount - 1;
            updateNextButton();
            chooseNumber.setText(""+selectedCount);
        }
    }

    public static void start(Context context){
        context.startActivity(new Intent(context, SendOrderActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in onCreate, and disposing stops a pending
        // request from touching views after the activity is gone.
        EventBus.getDefault().unregister(this);
        truckList = null;
        if (disposable != null){
            disposable.dispose();
        }

    }
}
