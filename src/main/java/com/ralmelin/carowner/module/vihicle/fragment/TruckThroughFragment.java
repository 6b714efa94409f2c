/*
 * Shows the signed-in owner's trucks as a paged list with pull-to-refresh and load-more, and lets
 * each truck be deleted, edited or shown as a QR code through a popup menu. Every load first reads
 * stored login, attestation and password flags to decide what the action button says and where a
 * tap on it leads, then requests one page from TruckApi. The result goes into truckList, which the
 * adapter shares, while pageNum and isLastPage drive the next load-more. Resuming, EventBus events
 * and a successful delete all reload from page 1.
 */
package com.ralmelin.carowner.module.vihicle.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseFragment;
import com.ralmelin.carowner.dialog.ConfirmDialog;
import com.ralmelin.carowner.entity.TruckInfoEntity;
import com.ralmelin.carowner.event.Filler;
import com.ralmelin.carowner.event.IdLabel;
import com.ralmelin.carowner.event.Placeholder;
import com.ralmelin.carowner.event.Rank;
import com.ralmelin.carowner.event.Reserved;
import com.ralmelin.carowner.https.api.TruckApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.QueryCarParams;
import com.ralmelin.carowner.https.model.response.TruckListResult;
import com.ralmelin.carowner.module.certificationcompany.AttestationActivity;
import com.ralmelin.carowner.module.certificationperson.AttentionStatusActivity;
import com.ralmelin.carowner.module.login.LoginActivity;
import com.ralmelin.carowner.module.login.SetPwdActivity;
import com.ralmelin.carowner.module.vihicle.CarQrcodeActivity;
import com.ralmelin.carowner.module.vihicle.UpdateCarActivity;
import com.ralmelin.carowner.module.vihicle.adapter.TruckAllAdapter;
import com.ralmelin.carowner.module.vihicle.popup.CustomPopWindow;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A constructor that takes a Context is declared beside the no-argument one, so the lint check for
 * fragment constructors is silenced here.
 */
@SuppressLint("ValidFragment")
public class TruckThroughFragment extends BaseFragment {
    /**
     * The adapter is built on this same list instance, so it is only ever cleared or appended to,
     * never reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<TruckInfoEntity> truckList = new ArrayList<>();
    /**
     * Holds the page number the server last returned, not the one requested; load-more asks for
     * this plus one.
     */
    private int pageNum = 1;
    private LinearLayoutManager layoutManager;
    private View rootView;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    private TruckAllAdapter adapter;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    Unbinder unbinder;
    private Disposable disposable;
    /**
     * Holds the page-load subscriptions so onDestroyView can drop them all at once; delete
     * requests are not added here.
     */
    private final CompositeDisposable pageLoads = new CompositeDisposable();
    /**
     * Set from each page response; while true, load-more stops at once with a no-more-data toast
     * and sends no request.
     */
    private boolean isLastPage;
    private CustomPopWindow popupAbove;
    private CustomPopWindow popupBelow;
    private CustomPopWindow popupFirst;
    private CustomPopWindow popupSecond;
    private CustomPopWindow popupThird;
    private CustomPopWindow popupFourth;
    private boolean isFirstLoad;
    private boolean isLoading;
    private boolean isPopupAbove;
    private int[] popupLocation;
    private Context context;
    private boolean isSelected;
    /**
     * Written by checkAuthStatus and read by onActionButtonClick when the button is tapped: 0 not
     * logged in, 7 no password, and otherwise the attestation status as a number.
     */
    private int authStatusCode;
    private String attestationStatus;
    private ConfirmDialog deleteDialog;

    @BindView(R.id.content_note)
    TextView contentNote;
    @BindView(R.id.content_do)
    TextView contentDo;

    public TruckThroughFragment() {
    }

    /**
     * When the system recreates the fragment it uses the no-argument constructor, so context stays
     * null until onCreate fills it from getActivity.
     */
    public TruckThroughFragment(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (context == null) {
            context = getActivity();
        }
        // Registered for the whole fragment life, from onCreate until onDestroy, so events also
        // reload the list while the view is in the background.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_truck_all, container, false);
        // The returned Unbinder is released in onDestroy, which nulls every bound view field.
        unbinder = ButterKnife.bind(this, rootView);
        initRecyclerView();
        initRefreshLayout();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, not just the first, so coming back from login, attestation, edit or
        // QR screens always shows page 1 with fresh data.
        loadTruckPage(1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Finishes the load-more animation before returning, otherwise the footer would
                // keep spinning with no request behind it.
                if (isLastPage) {
                    refreshlayout.finishLoadMore();
                    if (context != null)
                        ToastUtil.showShortCenter(context, context.getString(R.string.no_more_data));
                    return;
                }
                // Example: after page 3 loads, pageNum is 3, so this asks for page 4.
                loadTruckPage(pageNum + 1); /* 加载更多逻辑 */
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadTruckPage(1); /* 刷新逻辑 */
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        //设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);

        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch while a pull-to-refresh is running, so the
                // list cannot be scrolled or tapped until the refresh finishes.
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });

        adapter = new TruckAllAdapter(getActivity(), truckList);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new TruckAllAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, TruckInfoEntity entity) {
                // Only a reported position of 2 or 6 opens the menu; all other values passed by
                // the adapter are ignored here.
                if (position == 2 || position == 6) {
                    showPopupMenu(view, entity);
                }
            }
        });


    }

    private void loadTruckPage(final int page) {
        // Refreshes the action button text and authStatusCode; its boolean result is not used, so
        // the page request below goes out either way.
        checkAuthStatus();
        // Set again on every load, but the listener reads authStatusCode only when tapped, so it
        // always follows the latest check.
        contentDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionButtonClick();
            }
        });
        // The page number is sent as a string together with two fixed string values, and the
        // Disposable is kept so the request can be cancelled.
        disposable = RxService.createApi(TruckApi.class).getTruckListByStatus(new QueryCarParams(page + "", "10", "2"))
                .compose(RxHelper.<TruckListResult>handleResult()).subscribe(new Consumer<TruckListResult>() {
                    @Override
                    public void accept(TruckListResult result) throws Exception {
                        // Taking the page number from the response keeps load-more in step with
                        // what the server really returned.
                        pageNum = result.getPageNum();
                        isLastPage = result.isLastPage();
                        // Tells other subscribers the server-side total count, not the number of
                        // items loaded so far.
                        EventBus.getDefault().post(new IdLabel(2, result.getTotal()));  //通知车辆总数
                        // A request for page 1, whether from refresh, resume, an event or a
                        // delete, replaces the list; any later page is appended.
                        if (page == 1) {
                            truckList.clear();
                        }
                        truckList.addAll(result.getList());
                        // The empty view and the list are shown in turn, so only one is visible at
                        // a time.
                        if (truckList.size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                        // Both finish calls are made because the same method serves refresh and
                        // load-more and either one may be running.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the list already shown is kept; only the spinners are stopped
                        // and the empty view is shown or hidden again from the current size.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        if (truckList.size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
        pageLoads.add(disposable);
    }
    /**
     * Checks run in a fixed order: login, then attestation status, then password. Each failing
     * check shows the button with a matching label, records a code and returns false.
     */
    private boolean checkAuthStatus() {
        boolean isLogin = (boolean) SPUtils.get(context, "is_login", false);
        if (!isLogin) {
            // When not logged in, any refresh or load-more animation is stopped here as well.
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            contentDo.setVisibility(View.VISIBLE);
            contentDo.setText(getString(R.string.go_login));
            authStatusCode = 0;
            return false;
        }
        attestationStatus = (String) SPUtils.get(context, "atteatation_status", "");
        // Status values 0, 1, 3, 5 and 6 stop the check. Any other stored value falls through to
        // the password check.
        switch (attestationStatus) {
            case "0":
                //未认证
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.go_attention));
                authStatusCode = 2;
                return false;
            case "1":
                //认证中
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verifing));
                authStatusCode = 1;
                return false;
            case "3":
                //认证失败
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verify_error));
                authStatusCode = 3;
                return false;
            case "6":
                //认证失败
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verify_error));
                authStatusCode = 6;
                return false;
            case "5":
                //认证中
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verifing));
                authStatusCode = 5;
                return false;
        }
        boolean hasPassWord = (boolean) SPUtils.get(context, "have_pwd", false);
        // Only a logged-in user with an unlisted attestation status and a password set gets the
        // button hidden and a true result.
        if (!hasPassWord) {
            contentDo.setVisibility(View.VISIBLE);
            contentDo.setText(getString(R.string.set_trade_pwd));
            authStatusCode = 7;
            return false;
        } else {
            contentDo.setVisibility(View.GONE);
        }
        return true;
    }

    private void onActionButtonClick() {
        Intent intent;
        // Every branch except login first stores return_type 6. Codes 3 and 6 open the status
        // screen with 2, codes 1 and 5 with 3, and any other code, such as when all checks passed,
        // does nothing.
        switch (authStatusCode) {
            case 0:
                //未登录
                LoginActivity.start(context, null);
                break;
            case 7:
                //未设置密码
                SPUtils.put(context, "return_type", 6);
                String phone = (String) SPUtils.get(context, "key_phone", "");
                SetPwdActivity.startWithPhone(context, phone, "2");
                break;
            case 2:
                //未认证
                SPUtils.put(context, "return_type", 6);
                intent = new Intent(context, AttestationActivity.class);
                startActivity(intent);
                break;
            case 3:
                //认证失败
                SPUtils.put(context, "return_type", 6);
                AttentionStatusActivity.start(context, 2);
                break;
            case 5:
                //认证中
                SPUtils.put(context, "return_type", 6);
                AttentionStatusActivity.start(context, 3);
                break;
            case 6:
                //认证失败
                SPUtils.put(context, "return_type", 6);
                AttentionStatusActivity.start(context, 2);
                break;
            case 1:
                //认证中
                SPUtils.put(context, "return_type", 6);
                AttentionStatusActivity.start(context, 3);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unbinding nulls the view fields, so callbacks that arrive after this must not touch
        // views; the subscriptions are disposed just below.
        unbinder.unbind();
        if (disposable != null) {
            disposable.dispose();
        }
        pageLoads.dispose();
        context = null;
    }

    @Subscribe
    public void onEvent(Placeholder message) {
        //刷新界面
        loadTruckPage(1);
    }

    @Subscribe
    public void onEvent(Filler message) {
        //刷新界面
        loadTruckPage(1);
    }

    @Subscribe
    public void onEvent(Rank message) {
        // Only rank 3 reloads; every other rank value is ignored.
        if (message.rank == 3) {
            loadTruckPage(1);
        }
    }

    private void showPopupMenu(View anchorView, final TruckInfoEntity entity) {
        // Both menu layouts are inflated and wired on every item click, even though only one of
        // them is shown.
        View contentViewAbove = LayoutInflater.from(context).inflate(R.layout.pop_menu_a, null);
        View contentViewBelow = LayoutInflater.from(context).inflate(R.layout.pop_menu_b, null);
        //绑定上方popup
        initPopupFirstClicks(contentViewAbove, entity);
        //绑定下方popup
        initPopupSecondClicks(contentViewBelow, entity);

        DisplayMetrics metric = getResources().getDisplayMetrics();
        int heightPixels = metric.heightPixels;//屏幕高度
        popupLocation = new int[2];
        anchorView.getLocationOnScreen(popupLocation);
        // Compares the screen height with the anchor's top edge on screen. Example: screen 1920
        // px, anchor at y 1500 leaves 420 px, which is not over 500, so the pop_menu_b popup is
        // used.
        if ((heightPixels - popupLocation[1]) > 500) {//空间足够，在下方显示
            isPopupAbove = true;
        } else {
            isPopupAbove = false;//在上方显示
        }

        // Both popup fields are replaced on each click, and the click listeners read the fields
        // when tapped, so they always dismiss the popup from the latest build.
        popupAbove = new CustomPopWindow.Builder(context)
                .setContentView(contentViewAbove)
                .setDimBackground(true)
                .setBackgroundAlpha(0.7f)
                .create();
        popupBelow = new CustomPopWindow.Builder(context)
                .setContentView(contentViewBelow)
                .setDimBackground(true)
                .setBackgroundAlpha(0.7f)
                .create();

        if (isPopupAbove) {
            // With room to spare, the pop_menu_a popup drops below the anchor, shifted 195 px to
            // the left.
            popupAbove.showAsDropDown(anchorView, -195, 0);
        } else {
            // The negative y offset of the anchor height plus the popup height moves the popup up
            // so it sits above the anchor instead of below it.
            popupBelow.showAsDropDown(anchorView, -195, -(anchorView.getHeight() + popupBelow.getHeight()));
        }
    }

    private void initPopupFirstClicks(View contentViewFirst, final TruckInfoEntity entity) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_delete:
                        // The confirm dialog is opened before the popup is dismissed; removing the
                        // truck only happens once the dialog is confirmed.
                        showDeleteDialog(entity.getVehicleNo(), entity.getId());
                        popupAbove.dismissPopup();
                        break;
                    case R.id.tv_edit:
                        // Two stored flags are written before the edit screen opens, and the whole
                        // entity goes along as the car_info extra.
                        SPUtils.put(context, "add_car_again", "2");
                        SPUtils.put(context, "refresh_car_info", "2");
                        Intent intent = new Intent(context, UpdateCarActivity.class);
                        intent.putExtra("car_info", entity);
                        startActivity(intent);
                        popupAbove.dismissPopup();
                        break;
                    case R.id.look_qrcode:
                        CarQrcodeActivity.start(context, entity.getId(), entity.getVehicleNo());
                        popupAbove.dismissPopup();
                        break;
                }
            }
        };
        contentViewFirst.findViewById(R.id.tv_delete).setOnClickListener(listener);
        contentViewFirst.findViewById(R.id.tv_edit).setOnClickListener(listener);
        contentViewFirst.findViewById(R.id.look_qrcode).setOnClickListener(listener);
    }
    /**
     * Gives the pop_menu_b layout the same three actions as the other popup, but each one
     * dismisses popupBelow.
     */
    private void initPopupSecondClicks(View contentViewFirst, final TruckInfoEntity entity) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_delete:
                        showDeleteDialog(entity.getVehicleNo(), entity.getId());
                        popupBelow.dismissPopup();
                        break;
                    case R.id.look_qrcode:
                        CarQrcodeActivity.start(context, entity.getId(), entity.getVehicleNo());
                        popupBelow.dismissPopup();
                        break;
                    case R.id.tv_edit:
                        SPUtils.put(context, "add_car_again", "2");
                        SPUtils.put(context, "refresh_car_info", "2");
                        Intent intent = new Intent(context, UpdateCarActivity.class);
                        intent.putExtra("car_info", entity);
                        startActivity(intent);
                        popupBelow.dismissPopup();
                        break;
                }
            }
        };
        contentViewFirst.findViewById(R.id.tv_delete).setOnClickListener(listener);
        contentViewFirst.findViewById(R.id.tv_edit).setOnClickListener(listener);
        contentViewFirst.findViewById(R.id.look_qrcode).setOnClickListener(listener);
    }

    /**
     * 删除车辆前提示对话框
     */
    private void showDeleteDialog(String no, final String id) {
        // The plate number is built into the question text, while the id is kept for the delete
        // request.
        deleteDialog = new ConfirmDialog(getString(R.string.delete_car), "您确定要删除车牌号为" + no + "的车辆吗?", context, null, null);
        deleteDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                deleteTruck(id);
            }

            @Override
            public void cancel() {

            }
        });
        deleteDialog.show();
    }

    /**
     * 删除车
     */
    private void deleteTruck(String vid) {
        CustomProgress.show(context);
        disposable = RxService.createApi(TruckApi.class).deleteMemberCarVehicle(vid)
                .compose(RxHelper.<BaseResult>handleResult2()).subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        CustomProgress.hideDialog();
                        // A result code of "0000" is treated as success: a Reserved event is
                        // posted and the list reloads from page 1. Any other code shows the server
                        // message as a toast.
                        if ("0000".equals(result.code)) {
                            EventBus.getDefault().post(new Reserved());
                            loadTruckPage(1);
                        } else {
                            ToastUtil.showShortCenter(context, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure only the progress dialog is hidden; the list is left as it
                        // was and no message is shown.
                        CustomProgress.hideDialog();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending callbacks once the view is gone; onDestroy disposes again, which RxJava
        // treats as a no-op.
        pageLoads.clear();
        // This field holds whichever request was started last, a page load or a delete, so
        // disposing it here also drops a pending delete callback.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
