/*
 * Shows the signed-in user's trucks as a paged list with pull-to-refresh and load-more, and
 * reloads the first page on resume, on several EventBus events, on refresh and after a successful
 * delete. Before each load, a prompt view above the list is set from stored preferences to a
 * login, verification or trade-password step, and a click on it opens the matching screen. Tapping
 * a row passes a status code that picks one of three popup menu pairs. Each pair is placed below
 * or above the row depending on the room left on screen. truckList backs the adapter, pageNum and
 * lastPage drive paging, and the Rx subscriptions are held in two fields that onDestroy disposes.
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
import com.ralmelin.carowner.event.EmptyModel;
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
import com.ralmelin.carowner.module.login.dontgetverifycode.NoVerifyCodeCallActivity;
import com.ralmelin.carowner.module.vihicle.CarQrcodeActivity;
import com.ralmelin.carowner.module.vihicle.UpdateCarActivity;
import com.ralmelin.carowner.module.vihicle.adapter.TruckAllAdapter;
import com.ralmelin.carowner.module.vihicle.addtruck.AddCarActivity;
import com.ralmelin.carowner.module.vihicle.addtruck.CarCertifingActivity;
import com.ralmelin.carowner.module.vihicle.appealtruck.AppealTruckInfo2Activity;
import com.ralmelin.carowner.module.vihicle.appealtruck.AppealTruckInfoActivity;
import com.ralmelin.carowner.module.vihicle.appealtruck.CarAppealingActivity;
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
 * The Context can come from the constructor. The no-argument constructor is also kept, and
 * onCreate falls back to the hosting activity when no context was passed.
 */
@SuppressLint("ValidFragment")
public class TruckAllFragment extends BaseFragment {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroy.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.content_note)
    TextView contentNote;
    @BindView(R.id.content_do)
    TextView contentDo;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    /**
     * Used for preferences, dialogs, toasts and starting activities. It is cleared in onDestroy,
     * so late callbacks that use it check for null first.
     */
    private Context context;

    private View rootView;
    private LinearLayoutManager layoutManager;
    private TruckAllAdapter truckAdapter;
    /**
     * The adapter gets this very list instance, so the loaders change it in place and then call
     * notifyDataSetChanged instead of replacing it.
     */
    private List<TruckInfoEntity> truckList = new ArrayList<TruckInfoEntity>();
    /**
     * Each show method rebuilds both popups of its pair and reassigns these fields. The click
     * handlers then dismiss whichever popup was created last for that pair.
     */
    private CustomPopWindow firstPopupTop, firstPopupBottom;
    private CustomPopWindow secondPopupTop, secondPopupBottom;
    private CustomPopWindow thirdPopupTop, thirdPopupBottom;
    private ConfirmDialog confirmDialog;
    /**
     * True when the row has more than 500 pixels below its top edge, which shows the pair's first
     * layout under the row; false shows the second layout above it.
     */
    private boolean firstPopupShowsBelow, secondPopupShowsBelow, thirdPopupShowsBelow;
    /**
     * Screen coordinates of the tapped row from getLocationOnScreen; index 1 is the y value used
     * for placement.
     */
    private int[] anchorLocation;
    /**
     * Starts at 1 and is overwritten with the page number from each successful response. Load-more
     * asks for this value plus one, so after page 2 arrives the next request is page 3.
     */
    private int pageNum = 1;
    private boolean loadingFlag;
    /**
     * Copied from each successful response. While true, load-more only closes the footer and shows
     * a "no more data" toast.
     */
    private boolean lastPage;
    private Disposable requestDisposable;
    /**
     * Collects every list-load subscription so onDestroy can dispose all of them, even when
     * requestDisposable has since been replaced.
     */
    private final CompositeDisposable loadDisposables = new CompositeDisposable();
    // 认证提示：0 去登录；1 审核中；2 去认证；3 审核失败；5 审核中；6 审核失败；7 设置交易密码
    private int authStatusCode;
    /**
     * Raw attestation status string from preferences. Only "0", "1", "3", "5" and "6" get their
     * own prompt; any other value, the empty default included, goes on to the trade-password
     * check.
     */
    private String authStatus;

    /**
     * Stores the given context; onCreate keeps it and uses getActivity only if it is null.
     */
    public TruckAllFragment(Context context) {
        this.context = context;
    }

    public TruckAllFragment() {

    }

    /**
     * Must run before any load, since every load path uses context and this fragment is registered
     * with EventBus here. onDestroy unregisters it, so the two calls stay paired.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (context == null) {
            context = getActivity();
        }
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding has to come before the two setup calls, because both use views injected by
        // ButterKnife.
        rootView = inflater.inflate(R.layout.fragment_truck_all, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setupRecyclerView();
        setupRefreshLayout();
        return rootView;
    }


    /**
     * Each time the fragment resumes, the list is reset to page 1. Returning from the edit, add or
     * appeal screens therefore shows fresh data.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadTrucks(1);
    }

    /**
     * Each of these five handlers reloads page 1 and ignores the event's contents. deleteCar posts
     * a Reserved event after a successful delete.
     */
    @Subscribe
    public void onEvent(Reserved event) {
        loadTrucks(1);
    }

    @Subscribe
    public void onEvent(Filler event) {
        loadTrucks(1);
    }

    @Subscribe
    public void onEvent(EmptyModel event) {
        loadTrucks(1);
    }

    @Subscribe
    public void onEvent(Placeholder event) {
        loadTrucks(1);
    }

    @Subscribe
    public void onEvent(Rank event) {
        loadTrucks(1);
    }

    /**
     * Load-more asks for the next page unless the last response said it was the last one.
     * Pull-to-refresh always starts again from page 1.
     */
    private void setupRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Both the footer animation and the no-more-data toast happen here, and no request
                // is sent. The toast is skipped once the context has been cleared.
                if (lastPage) {
                    refreshlayout.finishLoadMore();
                    if (context != null) {
                        ToastUtil.showShortCenter(context, context.getString(R.string.no_more_data));
                    }
                    return;
                }
                loadTrucks(pageNum + 1);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadTrucks(1);
            }
        });
    }

    /**
     * Builds a vertical list on truckList and routes row taps by status code to the three popup
     * menus.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        // 刷新中拦截列表的触摸事件
        recycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch while a pull-to-refresh is running. The list
                // cannot be scrolled or tapped while truckList may be cleared and refilled.
                return refreshLayout.getState() == RefreshState.Refreshing;
            }
        });
        truckAdapter = new TruckAllAdapter(getActivity(), truckList);
        recycle.setAdapter(truckAdapter);
        truckAdapter.setOnItemClickListener(new TruckAllAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int status, final TruckInfoEntity entity) {
                // Status 1, 4 and 5 open the first menu pair, 2 and 6 the second, and 3 and 7 the
                // third. For example, a row with status 6 gets the edit, delete and QR menu. Any
                // other code opens nothing.
                switch (status) {
                    case 1:
                    case 4:
                    case 5:
                        showFirstPopupMenus(view, entity);
                        break;
                    case 2:
                    case 6:
                        showSecondPopupMenus(view, entity);
                        break;
                    case 3:
                    case 7:
                        showThirdPopupMenus(view, entity);
                        break;
                }
            }
        });
    }

    /**
     * Requests one page of ten trucks, with an empty third filter value. Page 1 replaces the list
     * and later pages are appended. The same request runs from resume, refresh, load-more and the
     * EventBus handlers.
     */
    private void loadTrucks(int pageNumber) {
        // Refreshes the prompt text and authStatusCode. Its boolean result is not used here, so
        // the request below is sent whatever the auth state is.
        checkAuthState();
        // The listener is reattached on every load. It reads authStatusCode when clicked, so it
        // always acts on the state from the most recent checkAuthState call.
        contentDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAuthAction();
            }
        });
        // This field holds the most recent request of any kind. deleteCar and reattestCar store
        // theirs here too, and onDestroy disposes whichever was stored last. Every list load is
        // also kept in loadDisposables, which onDestroy disposes as a whole.
        requestDisposable = RxService.createApi(TruckApi.class)
                .getTruckListByStatus(new QueryCarParams(pageNumber + "", "10", ""))
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<TruckListResult>() {
                    @Override
                    public void accept(TruckListResult result) throws Exception {
                        // The server's page number is taken instead of the requested one. The next
                        // load-more request builds on the page actually returned.
                        pageNum = result.getPageNum();
                        lastPage = result.isLastPage();
                        // Posts an IdLabel event carrying 1 and the total item count from this
                        // response to any other EventBus subscriber.
                        EventBus.getDefault().post(new IdLabel(1, result.getTotal()));
                        // Only a first-page load clears the list. Without this, a refresh would
                        // append page 1 after the rows already shown.
                        if (pageNumber == 1) {
                            truckList.clear();
                        }
                        truckList.addAll(result.getList());
                        // The empty view and the list are shown alternately. An empty first page
                        // shows the empty view, and a later page with no rows keeps the list
                        // visible.
                        if (truckList.size() == 0) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycle.setVisibility(View.GONE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            recycle.setVisibility(View.VISIBLE);
                        }
                        truckAdapter.notifyDataSetChanged();
                        // Both the header and footer animations are closed, since this callback
                        // cannot tell a refresh from a load-more.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the list is left as it was, and only the empty view or list
                        // is shown again to match it. A failed load-more keeps the rows already
                        // loaded.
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
        loadDisposables.add(requestDisposable);
    }


    /**
     * Returns true only when the user is logged in, has a status string outside the five handled
     * codes, and has a stored trade password. That is the only path that hides the prompt view.
     * Every other path shows it with a label and sets authStatusCode.
     */
    private boolean checkAuthState() {
        // The refresh animations are stopped right away for a logged-out user. The page request
        // that loadTrucks sends afterwards still runs.
        if (!(Boolean) SPUtils.get(context, "is_login", false)) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            contentDo.setVisibility(View.VISIBLE);
            contentDo.setText(getString(R.string.go_login));
            authStatusCode = 0;
            return false;
        }
        // Codes 1 and 5 share the "verifying" label, and codes 3 and 6 share the "verify error"
        // label. They keep separate values in authStatusCode.
        authStatus = (String) SPUtils.get(context, "atteatation_status", "");
        switch (authStatus) {
            case "0":
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.go_attention));
                authStatusCode = 2;
                return false;
            case "1":
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verifing));
                authStatusCode = 1;
                return false;
            case "3":
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verify_error));
                authStatusCode = 3;
                return false;
            case "5":
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verifing));
                authStatusCode = 5;
                return false;
            case "6":
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verify_error));
                authStatusCode = 6;
                return false;
            // For example, a stored status of "2" or "" lands here. Without the "have_pwd" flag
            // the prompt asks the user to set a trade password, with code 7.
            default:
                if (!(Boolean) SPUtils.get(context, "have_pwd", false)) {
                    contentDo.setVisibility(View.VISIBLE);
                    contentDo.setText(getString(R.string.set_trade_pwd));
                    authStatusCode = 7;
                    return false;
                }
                // authStatusCode keeps its last value here. Because the prompt view is gone,
                // handleAuthAction cannot be reached until a later check shows it again.
                contentDo.setVisibility(View.GONE);
                return true;
        }
    }

    /**
     * Opens the screen for the last code set by checkAuthState. Codes 1 and 5 open the status
     * screen with 3, codes 3 and 6 open it with 2, code 2 opens attestation, and code 7 opens
     * password setup. Any other value does nothing.
     */
    private void handleAuthAction() {
        switch (authStatusCode) {
            case 0:
                LoginActivity.start(context, null);
                break;
            case 1:
                // Every branch except login writes "return_type" = 6 to preferences before
                // navigating.
                SPUtils.put(context, "return_type", 6);
                AttentionStatusActivity.start(context, 3);
                break;
            case 2:
                SPUtils.put(context, "return_type", 6);
                startActivity(new Intent(context, AttestationActivity.class));
                break;
            case 3:
                SPUtils.put(context, "return_type", 6);
                AttentionStatusActivity.start(context, 2);
                break;
            case 5:
                SPUtils.put(context, "return_type", 6);
                AttentionStatusActivity.start(context, 3);
                break;
            case 6:
                SPUtils.put(context, "return_type", 6);
                AttentionStatusActivity.start(context, 2);
                break;
            case 7:
                SPUtils.put(context, "return_type", 6);
                // The stored phone number, defaulting to empty, is passed to the password screen
                // together with the value "2".
                String phone = (String) SPUtils.get(context, "key_phone", "");
                SetPwdActivity.startWithPhone(context, phone, "2");
                break;
        }
    }

    /**
     * Unbinding, unregistering and disposing all happen here rather than in onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Must match the register call in onCreate, so that the instance gets no more events once
        // destroyed.
        EventBus.getDefault().unregister(this);
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        // A disposed CompositeDisposable disposes anything added to it later, so a load started
        // after this point is cancelled at once.
        loadDisposables.dispose();
        // Clearing the context makes the null checks in the toast paths skip work for callbacks
        // that arrive late.
        context = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Used for status 1, 4 and 5. Both layouts are inflated and bound every time, but only one is
     * shown.
     */
    private void showFirstPopupMenus(View view, TruckInfoEntity entity) {
        View contentViewTop = LayoutInflater.from(context).inflate(R.layout.pop_menu_c, null);
        View contentViewBottom = LayoutInflater.from(context).inflate(R.layout.pop_menu_d, null);

        bindFirstStatusAction(contentViewTop, entity);
        bindSecondStatusAction(contentViewBottom, entity);

        // Example: on a 1920-pixel-high screen, a row whose top is at y 1500 leaves 420 pixels,
        // which is not more than 500. The bottom layout is then shown above the row.
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        anchorLocation = new int[2];
        view.getLocationOnScreen(anchorLocation);
        if ((screenHeight - anchorLocation[1]) > 500) {
            firstPopupShowsBelow = true;
        } else {
            firstPopupShowsBelow = false;
        }

        firstPopupTop = new CustomPopWindow.Builder(context)
                .setContentView(contentViewTop)
                .setFocusable2(true)
                .setBackgroundAlpha(0.7f)
                .create();

        firstPopupBottom = new CustomPopWindow.Builder(context)
                .setContentView(contentViewBottom)
                .setFocusable2(true)
                .setBackgroundAlpha(0.7f)
                .create();

        // Both branches shift the popup 195 pixels to the left. The upward offset of the row
        // height plus the popup height places the bottom layout so that it ends at the row's top
        // edge.
        if (firstPopupShowsBelow) {
            firstPopupTop.showAsDropDown(view, -195, 0);
        } else {
            firstPopupBottom.showAsDropDown(view, -195, -(view.getHeight() + firstPopupBottom.getHeight()));
        }
    }


    /**
     * Used for status 2 and 6. It uses the same placement rule as the first pair, with the edit,
     * delete and QR layouts.
     */
    private void showSecondPopupMenus(View view, TruckInfoEntity entity) {
        View contentViewTop = LayoutInflater.from(context).inflate(R.layout.pop_menu_a, null);
        View contentViewBottom = LayoutInflater.from(context).inflate(R.layout.pop_menu_b, null);

        bindFirstEditDeleteActions(contentViewTop, entity);
        bindSecondEditDeleteActions(contentViewBottom, entity);


        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        anchorLocation = new int[2];
        view.getLocationOnScreen(anchorLocation);
        if ((screenHeight - anchorLocation[1]) > 500) {
            secondPopupShowsBelow = true;
        } else {
            secondPopupShowsBelow = false;
        }

        secondPopupTop = new CustomPopWindow.Builder(context)
                .setContentView(contentViewTop)
                .setFocusable2(true)
                .setBackgroundAlpha(0.7f)
                .create();

        secondPopupBottom = new CustomPopWindow.Builder(context)
                .setContentView(contentViewBottom)
                .setFocusable2(true)
                .setBackgroundAlpha(0.7f)
                .create();

        if (secondPopupShowsBelow) {
            secondPopupTop.showAsDropDown(view, -195, 0);
        } else {
            secondPopupBottom.showAsDropDown(view, -195, -(view.getHeight() + secondPopupBottom.getHeight()));
        }
    }

    /**
     * Used for status 3 and 7. It uses the same placement rule as the other pairs, with the retry
     * and delete layouts.
     */
    private void showThirdPopupMenus(View view, TruckInfoEntity entity) {
        View contentViewTop = LayoutInflater.from(context).inflate(R.layout.pop_menu_e, null);
        View contentViewBottom = LayoutInflater.from(context).inflate(R.layout.pop_menu_f, null);

        bindFirstReasonActions(contentViewTop, entity);
        bindSecondReasonActions(contentViewBottom, entity);

        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        anchorLocation = new int[2];
        view.getLocationOnScreen(anchorLocation);
        if ((screenHeight - anchorLocation[1]) > 500) {
            thirdPopupShowsBelow = true;
        } else {
            thirdPopupShowsBelow = false;
        }

        thirdPopupTop = new CustomPopWindow.Builder(context)
                .setContentView(contentViewTop)
                .setFocusable2(true)
                .setBackgroundAlpha(0.7f)
                .create();

        thirdPopupBottom = new CustomPopWindow.Builder(context)
                .setContentView(contentViewBottom)
                .setFocusable2(true)
                .setBackgroundAlpha(0.7f)
                .create();

        if (thirdPopupShowsBelow) {
            thirdPopupTop.showAsDropDown(view, -195, 0);
        } else {
            thirdPopupBottom.showAsDropDown(view, -195, -(view.getHeight() + thirdPopupBottom.getHeight()));
        }
    }

    /**
     * Labels and wires the single action of the first pair's top layout. Status 1 and 5 show the
     * progress label and status 4 shows delete. Any other status keeps the layout's own text and
     * only dismisses on click.
     */
    private void bindFirstStatusAction(View contentView, final TruckInfoEntity entity) {
        TextView tv_ing = contentView.findViewById(R.id.tv_ing);
        // The status is read once when the popup is built, and the click handler reuses this
        // captured value.
        int status = entity.getStatus();
        if (status == 1) {
            tv_ing.setText(getString(R.string.look_schedule));
        } else if (status == 4) {
            tv_ing.setText(getString(R.string.delete));
        } else if (status == 5) {
            tv_ing.setText(getString(R.string.look_schedule));
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_ing:
                        // Status 1 opens the certifying screen and status 5 the appealing screen,
                        // both with the plate number and creation time. Status 4 first asks for
                        // confirmation before deleting.
                        if (status == 1) {
                            CarCertifingActivity.start(context, entity.getVehicleNo(), entity.getCreateTime());
                        } else if (status == 4) {
                            confirmDeleteCar(entity.getVehicleNo(), entity.getId());
                        } else if (status == 5) {
                            CarAppealingActivity.start(context, entity.getVehicleNo(), entity.getCreateTime());
                        }
                        // The popup is dismissed after any branch, including a delete whose
                        // confirmation dialog is still open.
                        firstPopupTop.dismissPopup();
                        break;
                    default:
                        break;
                }
            }
        };
        tv_ing.setOnClickListener(listener);
    }

    /**
     * Does the same as bindFirstStatusAction, but for the above-row layout, and dismisses
     * firstPopupBottom instead.
     */
    private void bindSecondStatusAction(View contentView, final TruckInfoEntity entity) {
        TextView tv_ing = contentView.findViewById(R.id.tv_ing);
        int status = entity.getStatus();
        if (status == 1) {
            tv_ing.setText(getString(R.string.look_schedule));
        } else if (status == 4) {
            tv_ing.setText(getString(R.string.delete));
        } else if (status == 5) {
            tv_ing.setText(getString(R.string.look_schedule));
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_ing:
                        if (status == 1) {
                            CarCertifingActivity.start(context, entity.getVehicleNo(), entity.getCreateTime());
                        } else if (status == 4) {
                            confirmDeleteCar(entity.getVehicleNo(), entity.getId());
                        } else if (status == 5) {
                            CarAppealingActivity.start(context, entity.getVehicleNo(), entity.getCreateTime());
                        }
                        firstPopupBottom.dismissPopup();
                        break;
                    default:
                        break;
                }
            }
        };
        tv_ing.setOnClickListener(listener);
    }


    /**
     * All three items of the top layout share one listener, which tells them apart by view id.
     * Each action dismisses secondPopupTop afterwards.
     */
    private void bindFirstEditDeleteActions(View contentView, final TruckInfoEntity entity) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_edit:
                        // Editing writes "add_car_again" = "2" and "refresh_car_info" = "2";
                        // reattestCar writes "1" for the first key.
                        SPUtils.put(context, "add_car_again", "2");
                        SPUtils.put(context, "refresh_car_info", "2");
                        Intent intent = new Intent(context, UpdateCarActivity.class);
                        // The whole entity is passed under "car_info", so the edit screen starts
                        // from the row's current data.
                        intent.putExtra("car_info", entity);
                        startActivity(intent);
                        secondPopupTop.dismissPopup();
                        break;
                    case R.id.tv_delete:
                        confirmDeleteCar(entity.getVehicleNo(), entity.getId());
                        secondPopupTop.dismissPopup();
                        break;
                    case R.id.look_qrcode:
                        CarQrcodeActivity.start(context, entity.getId(), entity.getVehicleNo());
                        secondPopupTop.dismissPopup();
                        break;
                    default:
                        break;
                }
            }
        };
        contentView.findViewById(R.id.tv_edit).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_delete).setOnClickListener(listener);
        contentView.findViewById(R.id.look_qrcode).setOnClickListener(listener);
    }

    /**
     * Does the same as bindFirstEditDeleteActions for the above-row layout, and dismisses
     * secondPopupBottom instead.
     */
    private void bindSecondEditDeleteActions(View contentView, final TruckInfoEntity entity) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_edit:
                        SPUtils.put(context, "add_car_again", "2");
                        SPUtils.put(context, "refresh_car_info", "2");
                        Intent intent = new Intent(context, UpdateCarActivity.class);
                        intent.putExtra("car_info", entity);
                        startActivity(intent);
                        secondPopupBottom.dismissPopup();
                        break;
                    case R.id.tv_delete:
                        confirmDeleteCar(entity.getVehicleNo(), entity.getId());
                        secondPopupBottom.dismissPopup();
                        break;
                    case R.id.look_qrcode:
                        CarQrcodeActivity.start(context, entity.getId(), entity.getVehicleNo());
                        secondPopupBottom.dismissPopup();
                        break;
                    default:
                        break;
                }
            }
        };
        contentView.findViewById(R.id.tv_edit).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_delete).setOnClickListener(listener);
        contentView.findViewById(R.id.look_qrcode).setOnClickListener(listener);
    }

    /**
     * The status is checked twice: once for the label and again on click. Status 3 means
     * re-attest, and any other status, in practice 7, means appeal again.
     */
    private void bindFirstReasonActions(View contentView, final TruckInfoEntity entity) {
        TextView tv_reason = contentView.findViewById(R.id.tv_reason);
        TextView tv_delete = contentView.findViewById(R.id.tv_delete);

        if (entity.getStatus() == 3) {
            tv_reason.setText(context.getString(R.string.attention_again));
        } else {
            tv_reason.setText(context.getString(R.string.appeal_again));
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_reason:
                        if (entity.getStatus() == 3) {
                            reattestCar(entity);
                        } else {
                            openAppealPage(entity.getVehicleNo());
                        }
                        thirdPopupTop.dismissPopup();
                        break;
                    case R.id.tv_delete:
                        confirmDeleteCar(entity.getVehicleNo(), entity.getId());
                        thirdPopupTop.dismissPopup();
                        break;
                    default:
                        break;
                }
            }
        };
        tv_reason.setOnClickListener(listener);
        tv_delete.setOnClickListener(listener);
    }

    /**
     * Does the same as bindFirstReasonActions for the above-row layout, and dismisses
     * thirdPopupBottom instead.
     */
    private void bindSecondReasonActions(View contentView, final TruckInfoEntity entity) {
        TextView tv_reason = contentView.findViewById(R.id.tv_reason);
        TextView tv_delete = contentView.findViewById(R.id.tv_delete);

        if (entity.getStatus() == 3) {
            tv_reason.setText(context.getString(R.string.attention_again));
        } else {
            tv_reason.setText(context.getString(R.string.appeal_again));
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_reason:
                        if (entity.getStatus() == 3) {
                            reattestCar(entity);
                        } else {
                            openAppealPage(entity.getVehicleNo());
                        }
                        thirdPopupBottom.dismissPopup();
                        break;
                    case R.id.tv_delete:
                        confirmDeleteCar(entity.getVehicleNo(), entity.getId());
                        thirdPopupBottom.dismissPopup();
                        break;
                    default:
                        break;
                }
            }
        };
        tv_reason.setOnClickListener(listener);
        tv_delete.setOnClickListener(listener);
    }

    /**
     * Chooses between two appeal screens from the stored "attestation_type". Only "1" picks the
     * first one; any other value, the empty default included, picks the second. Both get the plate
     * number and false.
     */
    private void openAppealPage(String plateNumber) {
        String attestationType = (String) SPUtils.get(context, "attestation_type", "");
        if ("1".equals(attestationType)) {
            AppealTruckInfoActivity.start(context, plateNumber, false);
        } else {
            AppealTruckInfo2Activity.start(context, plateNumber, false);
        }
    }

    /**
     * A new dialog is built on every call and replaces the field. Cancel does nothing, and confirm
     * passes the captured id to deleteCar.
     */
    private void confirmDeleteCar(String plateNumber, final String memberCarId) {
        confirmDialog = new ConfirmDialog(getString(R.string.delete_car), "您确定要删除车牌号为" + plateNumber + "的车辆吗?",
                context, null, null);
        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                deleteCar(memberCarId);
            }

            @Override
            public void cancel() {
            }
        });
        confirmDialog.show();
    }

    /**
     * Shows a blocking progress dialog, asks the server to delete the member car by id, and stores
     * the subscription in requestDisposable.
     */
    private void deleteCar(String memberCarId) {
        CustomProgress.show(context);
        requestDisposable = RxService.createApi(TruckApi.class)
                .deleteMemberCarVehicle(memberCarId)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        CustomProgress.hideDialog();
                        // Only code "0000" counts as success. A Reserved event is then passed to
                        // EventBus.getDefault().post, and onEvent(Reserved) in this class reloads page 1.
                        if ("0000".equals(baseResult.code)) {
                            EventBus.getDefault().post(new Reserved());
                        } else {
                            ToastUtil.showShortCenter(context, baseResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The progress dialog is closed on both paths. A network error shows a
                        // short message.
                        CustomProgress.hideDialog();
                        if (context != null) {
                            ToastUtil.showShortCenter(context, "删除失败，请检查网络");
                        }
                    }
                });
    }

    /**
     * Asks the server whether the plate can be attested again. The progress dialog is closed on
     * every outcome, and a network error shows no message.
     */
    private void reattestCar(final TruckInfoEntity entity) {
        CustomProgress.show(getActivity());
        requestDisposable = RxService.createApi(TruckApi.class)
                .checkMemberCarVehicle(entity.getVehicleNo())
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> result) throws Exception {
                        CustomProgress.hideDialog();
                        if ("0000".equals(result.code)) {
                            String status = result.data;
                            // Data "1" opens the add-car screen prefilled with the entity, after
                            // marking it as an add-again flow. Data "3" opens the
                            // no-verification-code screen with "2". Any other data shows the
                            // server message in a dialog.
                            if ("1".equals(status)) {
                                SPUtils.put(context, "add_car_again", "1");
                                SPUtils.put(context, "refresh_car_info", "2");
                                AddCarActivity.startWithInfo(context, entity);
                            } else if ("3".equals(status)) {
                                NoVerifyCodeCallActivity.start(context, "2");
                            } else {
                                new CancelDialog(null, result.msg, context, null).show();
                            }
                        } else {
                            // A code other than "0000" only shows the server message as a toast.
                            ToastUtil.showShortCenter(context, result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CustomProgress.hideDialog();
                    }
                });
    }
}
