/*
 * Keeps one shared list, messages, that the adapter displays and loadMessages fills: page 1 clears
 * it, later pages append, and each response sets currentPage and lastPage. Every load first
 * disposes the previous one, so only the newest request can touch the list when tabs are switched
 * or the list is refreshed quickly. markAllRead asks the server to flag the current type and
 * reloads page 1 on success. onDestroy detaches the adapter and disposes both subscriptions.
 */
package com.ralmelin.carowner.module.message.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.https.api.MessageApi;
import com.ralmelin.carowner.https.htttpUtils.ApiException;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.ResposeResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.response.MessageEntity;
import com.ralmelin.carowner.module.message.adapter.MessageAdapter;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * System messages of the stored user, one tab per message type ("1", "2", "3", the three
 * categories of the unread count). Pull to refresh reloads page 1, pulling up loads the next page.
 * "全部已读" marks every message of the shown type read. Tapping a card is handled by
 * MessageAdapter, which marks it read and opens the screen it links to.
 */
public class MessageActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    private TextView tvEmpty;
    private MessageAdapter adapter;
    /**
     * The same instance the adapter holds. It is changed in place and never replaced, so
     * notifyDataSetChanged is enough.
     */
    private final ArrayList<MessageEntity> messages = new ArrayList<>();
    /**
     * Read once in onCreate and not refreshed afterwards.
     */
    private String userId;
    /**
     * Starts at "1", matching the first tab before any radio change.
     */
    private String messageType = "1";
    /**
     * The page number reported by the last response, not the one requested. Load more asks for
     * this plus one.
     */
    private int currentPage;
    /**
     * While true, pulling up only stops the footer and shows a toast.
     */
    private boolean lastPage;
    private Disposable loadDisposable;
    private Disposable readDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        userId = (String) SPUtils.get(this, "user_id", "");
        refreshLayout = findViewById(R.id.refresh_layout);
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.recycler_message);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares messages by reference and receives userId for its own requests.
        adapter = new MessageAdapter(this, messages, userId);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((RadioGroup) findViewById(R.id.rg_message_type)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the two named buttons, the first tab included, maps to "1".
                if (checkedId == R.id.rb_message_two) {
                    messageType = "2";
                } else if (checkedId == R.id.rb_message_three) {
                    messageType = "3";
                } else {
                    messageType = "1";
                }
                // Reloading page 1 clears the previous type's messages.
                loadMessages(1);
            }
        });
        findViewById(R.id.tv_all_read).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markAllRead();
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                loadMessages(1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refresh) {
                if (lastPage) {
                    // finishLoadMore is still needed here, or the footer keeps spinning.
                    refresh.finishLoadMore();
                    ToastUtil.showShortCenter(MessageActivity.this, getString(R.string.no_more_data));
                } else {
                    loadMessages(currentPage + 1);
                }
            }
        });
        loadMessages(1);
    }

    /**
     * Page 1 replaces the list, later pages are appended.
     */
    private void loadMessages(final int page) {
        // Prevents an older or other-tab page from landing in the list after a newer load.
        // Example: switching to tab 2 while page 3 of tab 1 is loading discards the tab 1 result.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        loadDisposable = RxService.createApi(MessageApi.class)
                .listSysMessage(userId, messageType, page)
                .compose(RxHelper.<ResposeResult<MessageEntity>>handleResult())
                .subscribe(new Consumer<ResposeResult<MessageEntity>>() {
                    @Override
                    public void accept(ResposeResult<MessageEntity> result) throws Exception {
                        // page is the requested number captured by the closure, not the
                        // response's. Clearing only on 1 makes refresh replace and load more
                        // append.
                        if (page == 1) {
                            messages.clear();
                        }
                        // A null list adds nothing, but the paging state and empty view still
                        // update.
                        if (result.getList() != null) {
                            messages.addAll(result.getList());
                        }
                        currentPage = result.getPageNum();
                        lastPage = result.isLastPage();
                        adapter.notifyDataSetChanged();
                        // Follows the whole list, so an empty later page keeps earlier messages
                        // visible.
                        tvEmpty.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
                        // Both finish calls run every time because one method serves both refresh
                        // and load more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The spinners stop on any error; only an ApiException also shows its
                        // message.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(MessageActivity.this, ((ApiException) throwable).getMessage());
                        }
                    }
                });
    }

    /**
     * On "0000" the list is loaded again from page 1, so every card shows as read.
     */
    private void markAllRead() {
        readDisposable = RxService.createApi(MessageApi.class)
                .getAllStatusByType(userId, messageType)
                .compose(RxHelper.<BaseResult>handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        // Any other code, null included, shows the server's msg instead of
                        // reloading.
                        if ("0000".equals(result.code)) {
                            loadMessages(1);
                        } else {
                            ToastUtil.showShortCenter(MessageActivity.this, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            ToastUtil.showShortCenter(MessageActivity.this, ((ApiException) throwable).getMessage());
                        } else {
                            // Unlike loadMessages, non-API failures here get a generic message.
                            ToastUtil.showShortCenter(MessageActivity.this, "操作失败，请稍后重试");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the adapter disposes the requests its cards started.
        ((RecyclerView) findViewById(R.id.recycler_message)).setAdapter(null);
        // Stops late responses from touching views after destruction.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        if (readDisposable != null) {
            readDisposable.dispose();
        }
    }
}
