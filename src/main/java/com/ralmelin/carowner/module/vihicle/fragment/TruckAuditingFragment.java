/*
 * Shows a paged, pull-to-refresh list of the user's vehicles, fetched ten per page through
 * getTruckListByStatus with the filter "1,5", and lets a tap on a row with status 1 or 5 open a
 * popup that leads to the certifying or appeal screen. Every load first runs checkAuditStatus,
 * which reads login, attestation and password flags from SPUtils to set the action button's text
 * and actionCode; onActionClick later routes by that code. Loads run on resume, on refresh, on
 * load-more and on three EventBus events, and only one request is kept alive at a time through
 * requestDisposable. truckList is the adapter's backing list: it is cleared on page 1 and appended
 * to otherwise.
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
import com.ralmelin.carowner.event.EmptyModel;
import com.ralmelin.carowner.event.Filler;
import com.ralmelin.carowner.event.IdLabel;
import com.ralmelin.carowner.event.Rank;
import com.ralmelin.carowner.https.api.TruckApi;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.QueryCarParams;
import com.ralmelin.carowner.https.model.response.TruckListResult;
import com.ralmelin.carowner.module.certificationcompany.AttestationActivity;
import com.ralmelin.carowner.module.certificationperson.AttentionStatusActivity;
import com.ralmelin.carowner.module.login.LoginActivity;
import com.ralmelin.carowner.module.login.SetPwdActivity;
import com.ralmelin.carowner.module.vihicle.adapter.TruckAllAdapter;
import com.ralmelin.carowner.module.vihicle.addtruck.CarCertifingActivity;
import com.ralmelin.carowner.module.vihicle.appealtruck.CarAppealingActivity;
import com.ralmelin.carowner.module.vihicle.popup.CustomPopWindow;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 审核中的车辆列表
 */
@SuppressLint("ValidFragment")
public class TruckAuditingFragment extends BaseFragment {


    /**
     * Leaves context null; onCreate then fills it from getActivity(), which covers the framework
     * recreating the fragment through this constructor.
     */
    public TruckAuditingFragment() {
    }

    private View rootView;
    Unbinder unbinder;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.content_note)
    TextView contentNote;
    @BindView(R.id.content_do)
    TextView contentDo;

    private LinearLayoutManager layoutManager;
    private TruckAllAdapter adapter;
    /**
     * Shared by reference with TruckAllAdapter, so it is only mutated in place (clear/addAll) and
     * never reassigned; otherwise notifyDataSetChanged would not see the new rows.
     */
    private List<TruckInfoEntity> truckList = new ArrayList<>();
    /**
     * Only the latest list request is kept; loadTrucks disposes the previous one first, so a slow
     * older response cannot overwrite newer results.
     */
    private Disposable requestDisposable;
    /**
     * The page number reported by the last successful response, not the one requested; load-more
     * asks for pageNum + 1.
     */
    private int pageNum = 1;
    private Context context;

    private boolean popupAboveScreen;  // 按钮下方空间是否足够显示弹窗
    private CustomPopWindow certifyPopup;
    private CustomPopWindow appealPopup;
    private boolean spareFlag;
    private boolean extraFlag;
    private int[] location;

    private CustomPopWindow sparePopup;
    private CustomPopWindow extraPopup;
    private CustomPopWindow reservePopup;
    private CustomPopWindow backupPopup;

    private ConfirmDialog confirmDialog;
    /**
     * Taken from the last successful response; while true, load-more only stops its spinner and
     * shows the "no more data" toast.
     */
    private boolean lastPage;
    private boolean reserveFlag;

    /**
     * The stored context is used for SPUtils, toasts, inflating and starting activities, and is
     * set to null in onDestroy.
     */
    public TruckAuditingFragment(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (context == null)
            context = getActivity();
        // Must stay paired with the unregister in onDestroy; the three onEvent handlers only fire
        // while registered.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_truck_all, container, false);
        // Fills the @BindView fields, so it must run before initRecycle and initRefreshLayout,
        // which use recycle and refreshLayout.
        unbinder = ButterKnife.bind(this, rootView);
        initRecycle();
        initRefreshLayout();
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes, so changes made in screens launched from
        // here show up on return.
        loadTrucks(1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }



    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When the last response said it was the final page, no request is sent; the
                // context check guards the toast after onDestroy has cleared it.
                if (lastPage) {
                    refreshLayout.finishLoadMore();
                    if (context != null)
                        ToastUtil.showShortCenter(context, context.getString(R.string.no_more_data));
                } else
                    loadTrucks(pageNum + 1);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadTrucks(1);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRecycle() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);

        // Returning true while a refresh runs consumes touches, so the list cannot be scrolled or
        // tapped while page 1 is about to clear and refill it.
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });
        adapter = new TruckAllAdapter(getActivity(), truckList);
        recycle.setAdapter(adapter);

        adapter.setOnItemClickListener(new TruckAllAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int status, TruckInfoEntity truckInfoEntity) {
                // Only status 1 or 5 opens the popup; taps on rows with any other status are
                // ignored.
                if (status == 1 || status == 5)
                    showPopupMenu(view, truckInfoEntity);
            }
        });
    }


    /**
     * i is the page to request: 1 replaces the list, any other value appends to it.
     */
    private void loadTrucks(int i) {

        // The return value is ignored; the call is made for its effect on contentDo and
        // actionCode, and the request below is sent even when the user is logged out.
        checkAuditStatus();
        // The listener is reset on every load, but it reads actionCode at click time, so it always
        // follows the latest checkAuditStatus result.
        contentDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionClick();
            }
        });

        if (requestDisposable != null)
            requestDisposable.dispose();
        // Sends the page number, "10" and "1,5" as QueryCarParams; RxHelper.handleResult is
        // applied before the success and error consumers below.
        requestDisposable = RxService.createApi(TruckApi.class).
                getTruckListByStatus(new QueryCarParams(i + "", "10", "1,5")).
                compose(RxHelper.<TruckListResult>handleResult()).
                subscribe(new Consumer<TruckListResult>() {
                    @Override
                    public void accept(TruckListResult truckList) throws Exception {

                        // The page comes from the server; for example, load-more from page 2
                        // requests 3, and the reply's pageNum 3 becomes the base for the next
                        // load-more.
                        pageNum = truckList.getPageNum();
                        lastPage = truckList.isLastPage();
                        // Broadcasts the server's total count in an IdLabel tagged 3 to other
                        // EventBus subscribers.
                        EventBus.getDefault().post(new IdLabel(3, truckList.getTotal()));
                        // A page-1 load replaces the rows, so a pull-to-refresh does not duplicate
                        // them.
                        if (i == 1) {
                            TruckAuditingFragment.this.truckList.clear();
                        }

                        TruckAuditingFragment.this.truckList.addAll(truckList.getList());

                        // Empty state follows the combined list, not just this page: an empty page
                        // 3 after 20 rows still shows the list.
                        if (TruckAuditingFragment.this.truckList.size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }

                        adapter.notifyDataSetChanged();
                        // refreshLayout is set to null by unbind in onDestroy, so a late response
                        // must not call it.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the existing rows are kept and pageNum and lastPage stay
                        // unchanged, so the next load-more retries the same page.
                        if (TruckAuditingFragment.this.truckList.size() == 0) {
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
    }

    /**
     * Returns true only when the user is logged in, the status is none of 0, 1, 3, 5 or 6, and
     * have_pwd is true; in that case the action button is hidden.
     */
    private boolean checkAuditStatus() {
        // Logged out: spinners are stopped at once, and the button offers login with actionCode 0.
        if (!(boolean) SPUtils.get(context, "is_login", false)) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            contentDo.setVisibility(View.VISIBLE);
            contentDo.setText(getString(R.string.go_login));
            actionCode = 0;
            return false;
        }
        // A missing value defaults to "", which falls into the default branch and so into the
        // trade-password check.
        auditStatus = (String) SPUtils.get(context, "atteatation_status", "");
        // The first switch only decides visibility and handles the default case; the second picks
        // text and code. For example, "3" shows verify_error with code 3, which later opens
        // AttentionStatusActivity with 2.
        switch (auditStatus) {
            case "0":
            case "1":
            case "3":
            case "5":
            case "6":
                contentDo.setVisibility(View.VISIBLE);
                break;
            default:
                // Any other status: a missing trade password shows the set-password button with
                // code 7.
                if (!(boolean) SPUtils.get(context, "have_pwd", false)) {
                    contentDo.setVisibility(View.VISIBLE);
                    contentDo.setText(getString(R.string.set_trade_pwd));
                    actionCode = 7;
                    return false;
                } else {
                    contentDo.setVisibility(View.GONE);
                    return true;
                }
        }
        switch (auditStatus) {
            case "0":
                contentDo.setText(getString(R.string.go_attention));
                actionCode = 2;
                break;
            case "1":
                contentDo.setText(getString(R.string.verifing));
                actionCode = 1;
                break;
            case "3":
                contentDo.setText(getString(R.string.verify_error));
                actionCode = 3;
                break;
            case "5":
                contentDo.setText(getString(R.string.verifing));
                actionCode = 5;
                break;
            case "6":
                contentDo.setText(getString(R.string.verify_error));
                actionCode = 6;
                break;
            default:
        }
        // Reached only for statuses 0, 1, 3, 5 and 6, which all leave the button visible.
        return false;
    }

    /**
     * Written by checkAuditStatus and read by onActionClick; the values used are 0 to 7 except 4,
     * and it keeps its last value when the button is hidden.
     */
    private int actionCode;

    /**
     * Every branch except login first stores return_type 6. Codes 1 and 5 lead to the same screen,
     * as do 3 and 6.
     */
    private void onActionClick() {
        switch (actionCode) {
            case 0:
                LoginActivity.start(context, null);
                break;
            case 1://审核中
                SPUtils.put(context, "return_type", 6);
                AttentionStatusActivity.start(context, 3);
                break;
            case 2://未关注
                SPUtils.put(context, "return_type", 6);
                startActivity(new Intent(context, AttestationActivity.class));
                break;
            case 3://关注失败-修改
                SPUtils.put(context, "return_type", 6);
                AttentionStatusActivity.start(context, 2);
                break;
            case 5://审核中
                SPUtils.put(context, "return_type", 6);
                AttentionStatusActivity.start(context, 3);
                break;
            case 6://认证失败-修改
                SPUtils.put(context, "return_type", 6);
                AttentionStatusActivity.start(context, 2);
                break;
            case 7:
                SPUtils.put(context, "return_type", 6);
                // The stored phone defaults to "" when none was saved.
                String phone = (String) SPUtils.get(context, "key_phone", "");
                SetPwdActivity.startWithPhone(context, phone, "2");
                break;
            default:
        }
    }
    /**
     * Written only by checkAuditStatus and read only inside it.
     */
    private String auditStatus;

    /**
     * EmptyModel and Filler events both reload page 1 without looking at their payload.
     */
    @Subscribe
    public void onEvent(EmptyModel emptyModel) {
        loadTrucks(1);
    }

    @Subscribe
    public void onEvent(Filler filler) {
        loadTrucks(1);
    }

    @Subscribe
    public void onEvent(Rank rank) {
        // Only rank values 1 and 2 trigger a reload; any other value is ignored.
        if (rank.rank == 2 || rank.rank == 1)
            loadTrucks(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind sets the bound view fields to null and throws if it is called a second time.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        if (requestDisposable != null)
            requestDisposable.dispose();
        context = null;
    }


    /**
     * Each tap inflates both menu layouts and builds both popups, then shows only one of them,
     * chosen from where the tapped row sits on screen.
     */
    private void showPopupMenu(View view, final TruckInfoEntity entity) {
        // 一个自定义的布局，作为显示的内容
        View contentViewC = LayoutInflater.from(context).inflate(
                R.layout.pop_menu_c, null);
        View contentViewD = LayoutInflater.from(context).inflate(
                R.layout.pop_menu_d, null);

        bindCertifyButton(contentViewC, entity);
        bindAppealButton(contentViewD, entity);

        // 按钮下方剩余空间足够时弹窗显示在下方，否则显示在上方
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        location = new int[2];//组件在手机屏幕上的绝对位置
        view.getLocationOnScreen(location);
        // Example: with a 1920 px screen and the row at y = 1500, 420 ≤ 500, so the flag is false
        // and appealPopup is shown above the row.
        if (screenHeight - location[1] > 500) {
            popupAboveScreen = true;
        } else {
            popupAboveScreen = false;
        }

        certifyPopup = new CustomPopWindow.Builder(context)
                .setContentView(contentViewC)
                .setDimBackground(true)
                .setBackgroundAlpha(0.7f)
                .create();
        appealPopup = new CustomPopWindow.Builder(context)
                .setContentView(contentViewD)
                .setDimBackground(true)
                .setBackgroundAlpha(0.7f)
                .create();
        if (popupAboveScreen)
            certifyPopup.showAsDropDown(view, -195, 0);
        else {
            // The negative y offset lifts the popup by the row height plus the popup height so it
            // sits above the row; both branches shift it 195 px to the left.
            appealPopup.showAsDropDown(view, -195, -(view.getHeight() + appealPopup.getHeight()));
        }
    }

    /**
     * The status is read at click time: 1 opens CarCertifingActivity and anything else opens
     * CarAppealingActivity, both with vehicle number and creation time, and then certifyPopup is
     * dismissed.
     */
    private void bindCertifyButton(View contentViewC, final TruckInfoEntity entity) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_ing) {
                    if (entity.getStatus() == 1)
                        CarCertifingActivity.start(context, entity.getVehicleNo(), entity.getCreateTime());
                    else
                        CarAppealingActivity.start(context, entity.getVehicleNo(), entity.getCreateTime());// 申诉
                    certifyPopup.dismissPopup();
                }
            }
        };
        contentViewC.findViewById(R.id.tv_ing).setOnClickListener(onClickListener);
    }

    /**
     * Same routing as bindCertifyButton, but it dismisses appealPopup, the popup this view belongs
     * to.
     */
    private void bindAppealButton(View contentViewD, final TruckInfoEntity entity) {
        View.OnClickListener onClickListener2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_ing) {
                    // As in bindCertifyButton: status 1 opens the certifying screen, 5 the appeal screen.
                    if (entity.getStatus() == 1)
                        CarCertifingActivity.start(context, entity.getVehicleNo(), entity.getCreateTime());
                    else
                        CarAppealingActivity.start(context, entity.getVehicleNo(), entity.getCreateTime());
                    appealPopup.dismissPopup();
                }
            }
        };
        contentViewD.findViewById(R.id.tv_ing).setOnClickListener(onClickListener2);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending request when the view is torn down; onDestroy disposes it again,
        // which does nothing on an already-disposed RxJava Disposable.
        if (requestDisposable!=null) requestDisposable.dispose();
    }
}
