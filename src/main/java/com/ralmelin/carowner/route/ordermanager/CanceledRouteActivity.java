/*
 * Shows a cancelled or finished route. The route id arrives as an intent extra. A request fetches
 * the route's details to fill the status icon and texts, and a tabbed pager built from the same id
 * shows its orders. The return type that startWithReturnType saves in shared preferences is read
 * once when the page is left, and decides whether HomeActivity opens first. The loaded RouteEntity
 * is kept so the detail link can open it, and a pending request is disposed in onDestroy.
 */
package com.ralmelin.carowner.route.ordermanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.https.api.RouteApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.response.RouteEntity;
import com.ralmelin.carowner.module.home.HomeActivity;
import com.ralmelin.carowner.route.ordermanager.adapter.RouteOrderPagerAdapter;
import com.ralmelin.carowner.route.releasetrip.AddressAndTimeActivity;
import com.ralmelin.carowner.route.routemanager.RouteDetailActivity;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * desc:  已撤销
 */

public class CanceledRouteActivity extends AppCompatActivity {
    /**
     * Intent extra key: both start methods put the route id under it, and initData reads it back.
     */
    private static final String ROUTE_ID = "public_route_id";
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.route_detail)
    TextView routeDetail;
    @BindView(R.id.public_again)
    Button publicAgain;
    @BindView(R.id.layout)
    ConstraintLayout layout;
    @BindView(R.id.layout_tab)
    SlidingTabLayout layoutTab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_note)
    TextView tvNote;
    private String routeId;
    private RouteOrderPagerAdapter pagerAdapter;
    /**
     * Handle of the detail request, kept so onDestroy can dispose it while it is still pending.
     */
    private Disposable routeRequest;
    /**
     * Null until a detail request answers with code "0000"; until then, taps on the detail link do
     * nothing.
     */
    private RouteEntity routeEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canceled);
        ButterKnife.bind(this);
        // initData must run first because it sets routeId, which initViewPager hands to the pager
        // adapter; in the other order the adapter would get null.
        initData();
        initViewPager();
    }

    private void initViewPager() {
        pagerAdapter = new RouteOrderPagerAdapter(getSupportFragmentManager(), this, routeId);
        viewPager.setAdapter(pagerAdapter);
        // The adapter is set on the pager before the tab layout is tied to it, because the tabs
        // take their count and titles from that adapter.
        layoutTab.setViewPager(viewPager);
    }

    private void initData() {
        routeId = getIntent().getStringExtra(ROUTE_ID);
        requestRouteDetail(routeId);
    }

    @OnClick({R.id.back, R.id.route_detail, R.id.public_again})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                exitPage();
                break;
            case R.id.route_detail:
                if (routeEntity != null) {
                    RouteDetailActivity.start(this, routeEntity);
                }
                break;
            // Opens the address-and-time page and finishes without going through exitPage, so the
            // stored return type is neither read nor removed on this path.
            case R.id.public_again:
                AddressAndTimeActivity.start((Context) this);
                finish();
                break;
        }
    }

    private void requestRouteDetail(String routeId) {
        // The progress dialog shown here is hidden on success, on error, or in onDestroy if the
        // request is still pending.
        CustomProgress.show(this);
        RouteApi routeApi = RxService.createApi(RouteApi.class);
        routeRequest = routeApi.selectCarRouteById(routeId)
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleRouteResult((BaseResult<RouteEntity>) o);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleRouteError((Throwable) o);
                    }
                });
    }

    private void handleRouteResult(BaseResult<RouteEntity> result) throws Exception {
        CustomProgress.hideDialog();
        // Only code "0000" shows the route. Any other code shows the server's message as a toast
        // and leaves routeEntity null.
        if ("0000".equals(result.code)) {
            showRouteStatus(result.data);
        } else {
            ToastUtil.showShortCenter(this, result.msg);
        }
    }

    private void showRouteStatus(RouteEntity routeEntity) {
        this.routeEntity = routeEntity;
        // Status 3 changes only the note text. Any other status also swaps the status text and
        // image for the finished ones.
        if (routeEntity.getStatus() == 3) {
            tvNote.setText(getString(R.string.deposit_have_back));
        } else {
            tvNote.setText(getString(R.string.hope_use_again));
            tvStatus.setText(getString(R.string.route_have_finish));
            Glide.with(this).load(R.mipmap.have_finish).into(ivStatus);
        }
    }

    /**
     * On failure only the dialog is hidden; the layout keeps its defaults and routeEntity stays
     * null.
     */
    private void handleRouteError(Throwable throwable) throws Exception {
        CustomProgress.hideDialog();
    }

    private void exitPage() {
        // Defaults to 0 when nothing was stored, as after start(). Removing the key means a later
        // start() also reads 0. Only 0 opens HomeActivity before this page finishes; any other
        // value just finishes.
        int type = (int) SPUtils.get(this, "return_type", 0);
        SPUtils.remove(this, "return_type");
        if (type == 0) {
            HomeActivity.launch((Context) this);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back runs the same exit path as the back icon, so both honour the stored return type.
        exitPage();
    }

    @Override
    protected void onDestroy() {
        // The dialog is hidden here only while the request is still pending; a finished request
        // has already hidden it.
        if (routeRequest != null && !routeRequest.isDisposed()) {
            routeRequest.dispose();
            CustomProgress.hideDialog();
        }
        super.onDestroy();
    }

    public static void startWithReturnType(Context context, String routeId, int type) {
        Intent intent = new Intent(context, CanceledRouteActivity.class);
        // The type goes into shared preferences, not the intent, because exitPage reads it from
        // there.
        SPUtils.put(context, "return_type", type);
        intent.putExtra(ROUTE_ID, routeId);
        context.startActivity(intent);
    }

    public static void start(Context context, String routeId) {
        Intent intent = new Intent(context, CanceledRouteActivity.class);
        intent.putExtra(ROUTE_ID, routeId);
        context.startActivity(intent);
    }
}
