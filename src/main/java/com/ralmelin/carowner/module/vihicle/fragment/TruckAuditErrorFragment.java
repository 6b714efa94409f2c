/*
 * Shows the user's vehicles for the status values "3,4,7" page by page, with pull-to-refresh and
 * load-more, and gives each vehicle a popup menu to delete, re-verify or appeal. loadDatas drives
 * the screen. It first runs checkAuthStatus, which sets the contentDo button's text and the flag
 * that navToPage reads on click, then requests a page, merges it into mDatas and switches between
 * the list and the empty view. onResume, pull-to-refresh and EventBus events all reload page 1,
 * and a successful delete posts Reserved, which this same fragment receives and answers with a
 * reload. loadDatas touches bound views, so it relies on onCreateView having run first.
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
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.dialog.ConfirmDialog;
import com.ralmelin.carowner.entity.TruckInfoEntity;
import com.ralmelin.carowner.event.Filler;
import com.ralmelin.carowner.event.IdLabel;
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
import com.ralmelin.carowner.module.login.dontgetverifycode.NoVerifyCodeCallActivity;
import com.ralmelin.carowner.module.vihicle.adapter.TruckAllAdapter;
import com.ralmelin.carowner.module.vihicle.addtruck.AddCarActivity;
import com.ralmelin.carowner.module.vihicle.appealtruck.AppealTruckInfo2Activity;
import com.ralmelin.carowner.module.vihicle.appealtruck.AppealTruckInfoActivity;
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
 * The no-argument constructor leaves mContext null until onCreate fills it, while the other
 * constructor takes the context directly.
 */
@SuppressLint("ValidFragment")
public class TruckAuditErrorFragment extends BaseFragment {

    private LinearLayoutManager layoutManager;

    private TruckAllAdapter truckAdapter;

    /**
     * Holds the subscription of whichever request started last, whether a list load, a
     * re-verification or a delete.
     */
    private Disposable disposable;

    // Every list load, cleared in onDestroyView and disposed in onDestroy.
    private final CompositeDisposable listDisposables = new CompositeDisposable();

    /**
     * The plain window opens below the tapped view and the Down window above it; both are rebuilt
     * each time the menu opens, so the click handlers always dismiss the window that is showing.
     */
    private CustomPopWindow customPopWindowDelete;
    private CustomPopWindow customPopWindowDeleteDown;

    /**
     * isUp1 and isUp2 record whether the last primary or secondary menu had room to open downward.
     */
    private boolean isUp1, isUp2, isUp3;
    private View view;

    /**
     * Screen coordinates of the last tapped menu anchor, filled by getLocationOnScreen; index 1,
     * the y position, decides where the menu goes.
     */
    private int[] location;

    private CustomPopWindow customPopWindowReason1, customPopWindowReason2;
    private CustomPopWindow customPopWindowReason1Down, customPopWindowReason2Down;

    /**
     * Passed to TruckAllAdapter when it is built; loadDatas changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<TruckInfoEntity> mDatas = new ArrayList<>();

    /**
     * The page number the server last reported, which can differ from the one requested; load-more
     * asks for page + 1.
     */
    private int page = 1;

    private ConfirmDialog confirmDialog;
    /**
     * Taken from each successful response; while it is true, load-more finishes without sending a
     * request.
     */
    private boolean isLastPage = false;
    // Target of the content button, set by checkAuthStatus() and used by navToPage()
    private int flag;
    private Context mContext;

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    Unbinder unbinder;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.content_note)
    TextView contentNote;
    @BindView(R.id.content_do)
    TextView contentDo;

    public TruckAuditErrorFragment(){
    }
    public TruckAuditErrorFragment(Context context) {
        this.mContext=context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the host activity, as when the platform recreates the fragment through the
        // no-argument constructor.
        if (mContext == null) {
            mContext = getActivity();
        }
        // Pairs with unregister in onDestroy, so the @Subscribe handlers below receive events for
        // the fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_truck_all, container, false);
        // Binding must come before initRecycle and initListener, because both use recycle and
        // refreshLayout.
        unbinder = ButterKnife.bind(this, view);
        initRecycle();
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground reloads from page 1, which drops any pages appended by
        // load-more.
        loadDatas(1);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // When the last response was the final page, this stops the load-more animation
                // and shows a toast instead of requesting; the toast is skipped once mContext is
                // null.
                if (isLastPage) {
                    refreshlayout.finishLoadMore();
                    if (mContext != null) {
                        ToastUtil.showShortCenter(mContext, mContext.getString(R.string.no_more_data));
                    }
                } else {
                    // For example, after page 2 has loaded, page is 2 and this requests page 3.
                    loadDatas(page + 1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadDatas(1);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRecycle() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        // Returning true consumes the touch, so during a refresh the list ignores taps and
        // scrolls; in any other state it returns false and RecyclerView handles the touch as
        // usual.
        recycle.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean isRefreshLoading = refreshLayout.getState() == RefreshState.Refreshing;
                //刷新时，禁止点击Recyclerview
                return isRefreshLoading;
            }
        });

        truckAdapter = new TruckAllAdapter(getActivity(), mDatas);
        recycle.setAdapter(truckAdapter);
        truckAdapter.setOnItemClickListener(new TruckAllAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int type, TruckInfoEntity t) {
                // Item types 3 and 7 open the menu with re-verify or appeal plus delete, type 4
                // opens the delete-only menu, and any other type does nothing.
                switch (type) {
                    case 3:
                        showSecondMenus(view, t);
                        break;
                    case 7:
                        showSecondMenus(view, t);
                        break;
                    case 4:
                        showPrimaryMenus(view, t);
                        break;
                }
            }
        });
    }

    private void loadDatas(int page) {
        // The request below is sent whatever checkAuthStatus decides; the check only updates
        // contentDo and flag.
        checkAuthStatus();
        // The listener is set again on each load and reads flag only at click time, so a click
        // always follows the latest check.
        contentDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navToPage();
            }
        });
        // Each request overwrites disposable. List loads are also kept in listDisposables, so all
        // of them are disposed in onDestroyView.
        this.disposable = RxService.createApi(TruckApi.class).getTruckListByStatusAgain(new QueryCarParams(page + "", "10", "3,4,7"))
                .compose(RxHelper.<TruckListResult>handleResult())
                .subscribe(new Consumer<TruckListResult>() {
                    @Override
                    public void accept(TruckListResult truckListResult) throws Exception {

                        // Stores the server's page number in the field; inside this handler a bare
                        // page means the requested page parameter, which shadows the field.
                        TruckAuditErrorFragment.this.page = truckListResult.getPageNum();
                        isLastPage = truckListResult.isLastPage();

                        // Tells any bus listener the total count, tagged with 4.
                        EventBus.getDefault().post(new IdLabel(4, truckListResult.getTotal()));

                        // Whether to clear depends on the requested page. loadDatas(1) replaces 20
                        // old items with, say, 10 new ones, while loadDatas(3) appends 10 to 20
                        // for a total of 30.
                        if (page == 1) {
                            mDatas.clear();
                        }


                        mDatas.addAll(truckListResult.getList());

                        // The empty view appears only when no items remain after the merge.
                        if (mDatas.size() == 0){
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        }else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }

                        truckAdapter.notifyDataSetChanged();

                        // refreshLayout is null once the binding has been released, so the
                        // spinners are stopped only while views are bound.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure keeps the items already shown, so visibility is recomputed
                        // from them and both spinners are stopped so they do not keep running.
                        if (mDatas.size() == 0){
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        }else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }

                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
        // Keeping each load here lets onDestroyView cancel it even after a later request has
        // replaced disposable.
        listDisposables.add(this.disposable);
    }


    private String atteatationStatus;

    /**
     * Returns true only when the user is logged in, the stored status is none of "0", "1", "3",
     * "5" or "6", and have_pwd is true; in that case contentDo is hidden. Every false case shows
     * contentDo with a prompt and sets flag, so a logged-in user with status "5" sees the
     * verifying text and flag 5.
     */
    private boolean  checkAuthStatus() {
        boolean isHave = (Boolean) SPUtils.get(mContext, "is_login", false);
        if (!isHave) {
            // A logged-out user cannot refresh usefully, so any running refresh or load-more
            // animation is stopped here.
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            contentDo.setVisibility(View.VISIBLE);
            contentDo.setText(getString(R.string.go_login));
            flag = 0;
            return false;
        } else {
            atteatationStatus = (String) SPUtils.get(mContext, "atteatation_status", "");
            switch (atteatationStatus) {
                case "0":
                    contentDo.setVisibility(View.VISIBLE);
                    contentDo.setText(getString(R.string.go_attention));
                    flag = 2;
                    return false;
                case "1":
                    contentDo.setVisibility(View.VISIBLE);
                    contentDo.setText(getString(R.string.verifing));
                    flag = 1;
                    return false;
                case "3":
                    contentDo.setVisibility(View.VISIBLE);
                    contentDo.setText(getString(R.string.verify_error));
                    flag = 3;
                    return false;
                case "5":
                    contentDo.setVisibility(View.VISIBLE);
                    contentDo.setText(getString(R.string.verifing));
                    flag = 5;
                    return false;
                case "6":
                    contentDo.setVisibility(View.VISIBLE);
                    contentDo.setText(getString(R.string.verify_error));
                    flag = 6;
                    return false;
                // Covers every other status string, including the empty default used when none is
                // stored.
                default:
                    boolean isPwd = (boolean) SPUtils.get(mContext, "have_pwd", false);
                    if (!isPwd) {
                        contentDo.setVisibility(View.VISIBLE);
                        contentDo.setText(getString(R.string.set_trade_pwd));
                        flag = 7;
                        return false;
                    }
                    // flag keeps its previous value here, but the hidden button cannot be clicked,
                    // so navToPage is not reached with it.
                    contentDo.setVisibility(View.GONE);
                    return true;
            }
        }
    }

    /**
     * Maps the flag set by checkAuthStatus to a screen: 0 opens login, 2 opens
     * AttestationActivity, 1 and 5 open AttentionStatusActivity with 3, 3 and 6 open it with 2,
     * and 7 opens SetPwdActivity with the stored phone and "2".
     */
    private void navToPage() {
        switch (flag) {
            case 0:
                LoginActivity.start(mContext,null);
                break;
            case 2:
                // Each branch except login stores return_type 6 before leaving.
                SPUtils.put(mContext, "return_type", 6);
                startActivity(new Intent(mContext, AttestationActivity.class));
                break;
            case 1:
                SPUtils.put(mContext, "return_type", 6);
                AttentionStatusActivity.start(mContext, 3);
                break;
            case 6:
                SPUtils.put(mContext, "return_type", 6);
                AttentionStatusActivity.start(mContext, 2);
                break;
            case 3:
                SPUtils.put(mContext, "return_type", 6);
                AttentionStatusActivity.start(mContext, 2);
                break;
            case 5:
                SPUtils.put(mContext, "return_type", 6);
                AttentionStatusActivity.start(mContext, 3);
                break;
            case 7:
                SPUtils.put(mContext,"return_type",6);
                // Falls back to an empty string when no phone is stored under key_phone.
                String phoneCode = (String) SPUtils.get(mContext, "key_phone", "");
                SetPwdActivity.startWithPhone(mContext, phoneCode, "2");
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings, leaves the bus and cancels requests; after dispose, the
        // CompositeDisposable cancels anything added to it later straight away.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        if (disposable != null) {
            disposable.dispose();
        }
        listDisposables.dispose();
        // Any handler that still runs after this sees a null mContext; the load-more toast checks
        // for that.
        mContext = null;
    }


    /**
     * deleteCar posts Reserved after a successful delete, so this reload removes the deleted
     * vehicle from the list.
     */
    @Subscribe
    public void onEvent(Reserved activatedEvent) {
        loadDatas(1);
    }

    @Subscribe
    public void onEvent(Filler n) {
        loadDatas(1);
    }

    @Subscribe
    public void onEvent(Rank n) {
        // Only rank values 2 and 3 trigger a reload; every other value is ignored.
        if (n.rank ==2 || n.rank ==3){
            loadDatas(1);
        }
    }

    /**
     * 初级菜单
     */
    private void showPrimaryMenus(final View view, TruckInfoEntity t) {
        // Builds and wires both layouts, but only one of them is shown, depending on the space
        // below the tapped view.
        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_menu_c, null);
        final View contentView2 = LayoutInflater.from(mContext).inflate(R.layout.pop_menu_d, null);
        handlePrimaryDelete(contentView, t);
        handleSecondaryDelete(contentView2, t);

        //测量屏幕高度
        int windowHeight = getResources().getDisplayMetrics().heightPixels;
        location = new int[2];//获取控件所在位置
        view.getLocationOnScreen(location);
        // If the screen is 1920 pixels tall and the view's top is at 1300, 620 > 500 and the menu
        // drops down; at 1500 only 420 remains, so the Down window is shown above instead.
        if (windowHeight - location[1] > 500) {
            isUp1 = true;
        } else {
            isUp1 = false;
        }
        customPopWindowDelete = new CustomPopWindow.Builder(mContext)
                .setContentView(contentView)
                .setDimBackground(true)
                .setBackgroundAlpha(0.7f)
                .create();
        customPopWindowDeleteDown = new CustomPopWindow.Builder(mContext)
                .setContentView(contentView2)
                .setDimBackground(true)
                .setBackgroundAlpha(0.7f)
                .create();
        if (isUp1) {
            customPopWindowDelete.showAsDropDown(view, -195, 0);
        } else {
            // Both branches shift the menu 195 pixels left; here the negative y offset equal to
            // the view's height plus the popup's height moves the popup from below the view to
            // above it.
            customPopWindowDeleteDown.showAsDropDown(view, -195, -(view.getHeight() + customPopWindowDeleteDown.getHeight()));
        }
    }

    /**
     * 二级菜单
     */
    private void showSecondMenus(View view, TruckInfoEntity t) {
        // Uses the same placement rule as showPrimaryMenus, with pop_menu_e opening downward and
        // pop_menu_f opening upward.
        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_menu_e, null);
        final View contentView2 = LayoutInflater.from(mContext).inflate(R.layout.pop_menu_f, null);
        handleOneReason(contentView, t);
        handleTwoReason(contentView2, t);

        //测量屏幕高度
        int windowHeight = getResources().getDisplayMetrics().heightPixels;
        location = new int[2];//获取控件所在位置
        view.getLocationOnScreen(location);

        if (windowHeight - location[1] > 500) {
            isUp2 = true;
        } else {
            isUp2 = false;
        }

        customPopWindowReason1 = new CustomPopWindow.Builder(mContext)
                .setContentView(contentView)
                .setDimBackground(true)
                .setBackgroundAlpha(0.7f)
                .create();
        customPopWindowReason2 = new CustomPopWindow.Builder(mContext)
                .setContentView(contentView2)
                .setDimBackground(true)
                .setBackgroundAlpha(0.7f)
                .create();
        if (isUp2) {
            customPopWindowReason1.showAsDropDown(view, -195, 0);
        } else {
            customPopWindowReason2.showAsDropDown(view, -195, -(view.getHeight() + customPopWindowReason2.getHeight()));
        }
    }

    /**
     * 一级弹窗的"删除" 按钮
     */
    private void handlePrimaryDelete(View contentView, final TruckInfoEntity t) {
        // The layout's tv_ing view is relabelled as delete; the id switch below matches because
        // the listener is attached only to this view.
        TextView tvDelete = contentView.findViewById(R.id.tv_ing);
        tvDelete.setText(getString(R.string.delete));
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_ing:
                        // The confirm dialog opens first, then the popup closes;
                        // customPopWindowDelete is set in showPrimaryMenus before any click can
                        // happen.
                        confirmDelete(t.getVehicleNo(), t.getId());
                        customPopWindowDelete.dismissPopup();
                        break;
                }
            }
        });
    }

    /**
     * 一级弹窗的"删除" 按钮
     */
    private void handleSecondaryDelete(View contentView, final TruckInfoEntity t) {
        // Same as handlePrimaryDelete, but for the window shown above the tapped view, so it
        // dismisses customPopWindowDeleteDown.
        TextView tvDelete = contentView.findViewById(R.id.tv_ing);
        tvDelete.setText(getString(R.string.delete));
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_ing:
                        confirmDelete(t.getVehicleNo(), t.getId());
                        customPopWindowDeleteDown.dismissPopup();
                        break;
                }
            }
        });
    }

    /**
     * 二级弹窗上的"重新认证"与"删除"
     */
    private void handleOneReason(View view, final TruckInfoEntity t) {
        // tv_reason and tv_delete share one listener that dispatches on the clicked view's id.
        TextView tvDelete = view.findViewById(R.id.tv_reason);
        TextView tvSecond = view.findViewById(R.id.tv_delete);
        // Status 3 gets the re-verify label; any other status gets the appeal label.
        if (t.getStatus() == 3) {
            tvDelete.setText(mContext.getString(R.string.attention_again));
        } else {
            tvDelete.setText(mContext.getString(R.string.appeal_again));
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_delete:
                        confirmDelete(t.getVehicleNo(), t.getId());
                        customPopWindowReason1.dismissPopup();
                        break;
                    case R.id.tv_reason:
                        // Repeats the label test on the same entity, so the action always matches
                        // the text the user saw.
                        if (t.getStatus() == 3) {
                            //调重新认证接口
                            reattest(t);
                        } else {
                            //打开申诉界面
                            appealAgain(t.getVehicleNo());
                        }
                        customPopWindowReason1.dismissPopup();
                        break;
                }
            }
        };
        tvDelete.setOnClickListener(listener);
        tvSecond.setOnClickListener(listener);
    }

    /**
     * 调重新认证接口
     */
    private void reattest(final TruckInfoEntity t) {
        // The progress dialog is hidden on both the result path and the error path.
        CustomProgress.show(getActivity());
        disposable = RxService.createApi(TruckApi.class).checkMemberCarVehicle(t.getVehicleNo())
                .compose(RxHelper.<String>handleResult2())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> stringBaseResult) throws Exception {
                        CustomProgress.hideDialog();
                        if ("0000".equals(stringBaseResult.code)) {
                            String code = stringBaseResult.data;
                            // Data "1" stores add_car_again and refresh_car_info and then opens
                            // AddCarActivity with the entity; "3" opens NoVerifyCodeCallActivity
                            // with "2"; any other data shows the server message in a CancelDialog.
                            if ("1".equals(code)) {
                                //跳转车辆认证的第一个页面
                                SPUtils.put(mContext, "add_car_again", "1");
                                SPUtils.put(mContext, "refresh_car_info", "2");
                                AddCarActivity.startWithInfo(mContext, t);
                            } else if ("3".equals(code)) {
                                NoVerifyCodeCallActivity.start(mContext, "2");
                            } else {
                                new CancelDialog(null, stringBaseResult.msg, mContext, null).show();
                            }
                        } else {
                            // Any result code other than "0000" only shows the server message as a
                            // toast.
                            ToastUtil.showShortCenter(mContext, stringBaseResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors only close the progress dialog and show nothing to the user.
                        CustomProgress.hideDialog();
                    }
                });
    }

    /**
     * 二级弹窗上的"重新认证"与"删除"
     */
    private void handleTwoReason(View view, final TruckInfoEntity t) {
        // Same as handleOneReason, but for the window shown above the tapped view, so it dismisses
        // customPopWindowReason2.
        TextView tvDelete = view.findViewById(R.id.tv_reason);
        TextView tvSecond = view.findViewById(R.id.tv_delete);
        if (t.getStatus() == 3) {
            tvDelete.setText(mContext.getString(R.string.attention_again));
        } else {
            tvDelete.setText(mContext.getString(R.string.appeal_again));
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_delete:
                        confirmDelete(t.getVehicleNo(), t.getId());
                        customPopWindowReason2.dismissPopup();
                        break;
                    case R.id.tv_reason:
                        if (t.getStatus() == 3) {
                            //调重新认证接口
                            reattest(t);
                        } else {
                            //打开申诉界面
                            appealAgain(t.getVehicleNo());
                        }
                        customPopWindowReason2.dismissPopup();
                        break;
                }
            }
        };
        tvDelete.setOnClickListener(listener);
        tvSecond.setOnClickListener(listener);
    }

    /**
     * 跳转到申诉界面
     */
    private void appealAgain(String vehicleNo) {
        // attestation_type "1" opens AppealTruckInfoActivity; any other value, including an empty
        // one, opens AppealTruckInfo2Activity.
        String isSelf = (String) SPUtils.get(mContext, "attestation_type", "");
        if ("1".equals(isSelf)) {
            AppealTruckInfoActivity.start(mContext, vehicleNo, false);
        } else {
            AppealTruckInfo2Activity.start(mContext, vehicleNo, false);
        }
    }

    /**
     * 删除车辆确认弹窗
     */
    private void confirmDelete(String vehicleNo, final String id) {
        // The message includes the plate number, while the delete request uses the separate id
        // captured below; cancel does nothing.
        confirmDialog = new ConfirmDialog(getString(R.string.delete_car), "您确定要删除车牌号为" + vehicleNo + "的车辆吗?", mContext, null, null);
        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                deleteCar(id);
            }

            @Override
            public void cancel() {

            }
        });
        confirmDialog.show();
    }

    /**
     * 删除车辆
     */
    private void deleteCar(String id) {
        // On a "0000" result it posts Reserved, which every registered subscriber receives, this
        // fragment included, triggering a page-1 reload; any other code shows the message, and an
        // error only hides the progress dialog.
        CustomProgress.show(mContext);
        disposable = RxService.createApi(TruckApi.class).deleteMemberCarVehicle(id)
                .compose(RxHelper.<Void>handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult voidBaseResult) throws Exception {
                        CustomProgress.hideDialog();

                        if ("0000".equals(voidBaseResult.code)) {
                            EventBus.getDefault().post(new Reserved());
                        } else {
                            ToastUtil.showShortCenter(mContext, voidBaseResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CustomProgress.hideDialog();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops delivery to the latest request's and all list loads' handlers once the view is gone.
        if (disposable != null) {
            disposable.dispose();
        }
        // clear() cancels current loads but leaves the composite open, so loads started with a new
        // view can still be added; onDestroy's dispose() closes it for good.
        listDisposables.clear();
    }
}
