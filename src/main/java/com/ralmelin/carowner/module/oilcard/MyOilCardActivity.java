/*
 * Keeps the bound cards in one list that the adapter reads directly and fills it through
 * loadCards, one page of OilCardApi.listOilCardBind at a time. Pull-to-refresh and every onResume
 * ask for page 1, which replaces the list. Load-more asks for the page after the last one that
 * arrived, until a reply reports the last page. Each new load disposes the request before it, so
 * only one is alive at a time.
 */
package com.ralmelin.carowner.module.oilcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.https.api.OilCardApi;
import com.ralmelin.carowner.https.htttpUtils.ApiException;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.response.OilCardResult;
import com.ralmelin.carowner.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的油卡: the bound oil cards, paged. A row opens the card detail (charge or unbind); the add
 * button opens the binding screen. The list is loaded again from page 1 whenever the screen comes
 * back, so a card unbound in the detail screen disappears.
 */
public class MyOilCardActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    private TextView tvEmpty;
    private MyOilCardAdapter adapter;
    /**
     * The same list object is handed to the adapter, so it is only cleared and appended to, never
     * replaced.
     */
    private final List<OilCardResult.ListBean> cards = new ArrayList<>();
    /**
     * The last page that loaded successfully; a failed load leaves it unchanged, so with pages 1
     * and 2 shown and page 3 failing, the next load-more asks for page 3 again.
     */
    private int currentPage;
    /**
     * Taken from the latest reply; while true, load-more sends no request.
     */
    private boolean lastPage;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_oil_card_list);
        refreshLayout = findViewById(R.id.refresh_layout);
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.recycler_oil_card);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyOilCardAdapter(this, cards);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bt_add_oil_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyOilCardActivity.this, BindingOilCardActivity.class));
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                loadCards(1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refresh) {
                if (lastPage) {
                    refresh.finishLoadMore();
                    ToastUtil.showShortCenter(MyOilCardActivity.this, getString(R.string.no_more_data));
                } else {
                    loadCards(currentPage + 1);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so this is both the first load and the reload after
        // coming back from the detail or binding screen.
        loadCards(1);
    }

    /**
     * Page 1 replaces the list, later pages are appended.
     */
    private void loadCards(final int page) {
        // Dropping the earlier request keeps a late reply, such as page 2 arriving after a refresh
        // has started, from being appended to the new list.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = RxService.createApi(OilCardApi.class)
                .listOilCardBind(page)
                .compose(RxHelper.<OilCardResult>handleResult())
                .subscribe(new Consumer<OilCardResult>() {
                    @Override
                    public void accept(OilCardResult result) throws Exception {
                        if (page == 1) {
                            // Clearing only on page 1 lets a refresh drop cards that no longer
                            // come back, while later pages keep what is already shown.
                            cards.clear();
                        }
                        // A missing list counts as an empty page; the page number and last-page
                        // flag are still taken from the reply.
                        if (result.getList() != null) {
                            cards.addAll(result.getList());
                        }
                        currentPage = page;
                        lastPage = result.isLastPage();
                        adapter.notifyDataSetChanged();
                        // Emptiness is judged on the whole list, so an empty later page does not
                        // show the empty view.
                        tvEmpty.setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
                        // Both indicators are stopped because the same callback serves refresh,
                        // load-more and onResume loads.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        refreshLayout.finishRefresh();
                        // Errors leave the list and page state as they were; only ApiException
                        // messages reach the user.
                        refreshLayout.finishLoadMore();
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(MyOilCardActivity.this, ((ApiException) throwable).getMessage());
                        }
                    }
                });
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyOilCardActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
