/*
 * Lists the orders behind one withdrawal, identified by the schedule id passed in the intent.
 * onCreate binds the views, starts a single WalletApi request, then sets up the title. A "0000"
 * response code fills the RecyclerView through CashItemAdapter, and any other code shows the
 * server message. The request's subscription is kept so onDestroy can dispose it.
 */
package com.ralmelin.carowner.module.wallet.billdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.https.api.WalletApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.response.OrderCarryItem;
import com.ralmelin.carowner.module.wallet.billdetail.adapter.CashItemAdapter;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class DealListActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * DealDetailsActivity calls this with a bill's trade number, which is read back here from the
     * "schedule_id" extra.
     */
    public static void start(Context context, String scheduleId) {
        Intent intent = new Intent(context, DealListActivity.class);
        intent.putExtra("schedule_id", scheduleId);
        context.startActivity(intent);
    }

    /**
     * Holds the single list request so that onDestroy can cancel it.
     */
    private Disposable disposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_list);
        ButterKnife.bind(this);

        loadData();

        checkUpdate();
    }

    private void checkUpdate() {
        // This replaces the debouncing listener set by ButterKnife.bind, because a view holds only
        // one click listener; from here on, back taps call finish() directly and onAction is no
        // longer reached through title_back.
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleContext.setText(getString(R.string.cash_order_detail));
    }

    private void loadData() {
        // A missing extra gives null, which is passed to the API unchanged.
        String scheduleId = getIntent().getStringExtra("schedule_id");

        loadCarryItems(scheduleId);

    }

    private void loadCarryItems(String scheduleId) {

        // handleResult2 passes the whole BaseResult through, so the success code is checked in
        // handleResult; only a success consumer is given to subscribe.
        disposable = RxService.createApi(WalletApi.class)
                .getOrderWithdrawByTradeNo(scheduleId)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<List<OrderCarryItem>>>() {
                    @Override
                    public void accept(BaseResult<List<OrderCarryItem>> carryItems) throws Exception {
                        handleResult(carryItems);
                    }
                });
    }

    private void handleResult(BaseResult<List<OrderCarryItem>> carryItems) throws Exception {
        // Only "0000" counts as success; with any other code the list stays empty and msg is shown
        // as a toast.
        if ("0000".equals(carryItems.code)){

            showItems(carryItems.data);
        }else {

            ToastUtil.showShortCenter(this,carryItems.msg);
        }
    }

    /**
     * A new layout manager and adapter are created on every call, so the list shown is exactly the
     * data from this response.
     */
    private void showItems(List<OrderCarryItem> bills) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        final CashItemAdapter cashItemAdapter = new CashItemAdapter(this, bills);
        recyclerView.setAdapter(cashItemAdapter);
    }

    @OnClick({R.id.title_back})
    public void onAction(View v) {
        switch (v.getId()) {
            case R.id.title_back:     //返回

                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null only if loadCarryItems never assigned it; disposing keeps a late response from
        // touching the destroyed activity's RecyclerView.
        if (disposable != null){
            disposable.dispose();
        }
    }
}
