/*
 * Shows the candidate through-points (stopping cities) for a route being published, lets the user
 * select up to five of them with a per-city price, and hands the whole list back through EventBus.
 * onCreate reads a PublicRouteParams extra, and loadRouteData fills cityList either from the list
 * those params already hold or, when that list is empty, from a getStoppingPoint request built
 * from the route's load and unload fields. Tapping an item goes through selectCity, which reopens
 * ChoosePriceDialog for a chosen city or first fetches distance data for an unchosen one.
 * chosenCount must stay in step with the chosen flags in cityList on every select, unselect and
 * delete.
 */
package com.ralmelin.carowner.route.releasetrip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.event.CityList;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.dialog.ChoosePriceDialog;
import com.ralmelin.carowner.dialog.ConfirmDialog;
import com.ralmelin.carowner.entity.CityParams;
import com.ralmelin.carowner.https.api.RouteApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.PublicRouteParams;
import com.ralmelin.carowner.https.model.request.StoppingPointParama;
import com.ralmelin.carowner.https.model.response.StoppingPointResponse;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class ThroughDotActivity extends AppCompatActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_note2)
    TextView tvNote2;
    @BindView(R.id.tv_note3)
    TextView tvNote3;
    @BindView(R.id.tv_note4)
    TextView tvNote4;
    @BindView(R.id.layout_refresh)
    LinearLayout layoutRefresh;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_slipe)
    ImageView ivSlipe;
    @BindView(R.id.layout_through)
    FrameLayout layoutThrough;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;

    /**
     * Route being published, read from the intent under "public_route_params"; if it is null,
     * loadRouteData leaves the list empty and the start label unset.
     */
    private PublicRouteParams routeParams;
    private CityAdapter cityAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Backing list shared with cityAdapter; it is changed in place (clear, addAll, set, remove) so
     * the adapter keeps the same instance, and each change is followed by a notify call.
     */
    private ArrayList<CityParams> cityList = new ArrayList<>();
    /**
     * Holds only the most recent request; a later request replaces it, and onDestroy disposes
     * whatever it holds at that point.
     */
    private Disposable requestSubscription;
    /**
     * Number of entries in cityList whose isChoosed() is true; loadRouteData resets and recounts
     * it, and the dialog and delete callbacks adjust it by one.
     */
    private int chosenCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_price);
        ButterKnife.bind(this);

        routeParams = getIntent().getParcelableExtra("public_route_params");

        // initViews must run before loadRouteData, because loadRouteData calls
        // notifyDataSetChanged on cityAdapter, which initViews creates.
        initViews();
        loadRouteData();
    }

    private void initViews() {
        titleContext.setText(getString(R.string.through_price));
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        cityAdapter = new CityAdapter(this, cityList);
        cityAdapter.setOnItemClickListener(new CityAdapter.OnCityActionListener() {
            @Override
            public void onItemClick(int position) {
                // The limit of five applies only to picking a new city: with chosenCount at 5,
                // tapping an unchosen item shows the warning and stops, while tapping a chosen
                // item still reaches selectCity so its price can be edited.
                if (!cityList.get(position).isChoosed()) {
                    if (chosenCount >= 5) {
                        new CancelDialog(ThroughDotActivity.this, getString(R.string.much_five)).show();
                        return;
                    }
                }
                selectCity(position);
            }

            @Override
            public void onDeleteClick(int position) {
                ConfirmDialog confirmDialog = new ConfirmDialog(ThroughDotActivity.this, null,
                        getString(R.string.confirm_remove_address), null, getString(R.string.think_again));
                confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void confirm() {
                        // The entry is read before removal so its chosen flag can still adjust
                        // chosenCount; deleting a chosen city when three are chosen leaves
                        // chosenCount at 2.
                        CityParams cityParams = cityList.get(position);
                        cityList.remove(position);

                        if (cityParams.isChoosed())
                            chosenCount--;

                        cityAdapter.notifyItemRemoved(position);

                        // The ivSlipe image is hidden once at most one city is left.
                        if (cityList.size() <= 1) {
                            ivSlipe.setVisibility(View.GONE);
                        } else {
                            ivSlipe.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });
                confirmDialog.show();
            }
        });
        recyclerView.setAdapter(cityAdapter);
    }

    private void selectCity(int position) {
        CityParams city = cityList.get(position);

        // A chosen city already carries its data, so the dialog opens at once; an unchosen one
        // first needs a getDistance request, and its dialog is built from the server's CityParams
        // instead of the list entry.
        if (city.isChoosed()) {
            ChoosePriceDialog priceDialog = new ChoosePriceDialog(this, routeParams, city, position);
            priceDialog.setListener(new ChoosePriceDialog.PriceListener() {
                @Override
                public void onCityPriceSaved(int position, CityParams city) {
                    // Saving the price of a city that is already chosen keeps it chosen, so
                    // chosenCount is not changed here.
                    city.setChoosed(true);
                    cityList.set(position, city);
                    cityAdapter.notifyItemChanged(position);
                }

                @Override
                public void onThroughPointConfirmed(int position, CityParams city) {
                    // Confirming here turns a chosen city back to unchosen, so one is taken off
                    // chosenCount.
                    city.setChoosed(false);
                    cityList.set(position, city);
                    chosenCount--;
                    cityAdapter.notifyItemChanged(position);

                    if (cityList.size() <= 1) {
                        ivSlipe.setVisibility(View.GONE);
                    } else {
                        ivSlipe.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onRoutePriceSaved(PublicRouteParams params) {

                }
            });
            priceDialog.show();
        } else {
            // The progress dialog is hidden in the result and error callbacks below.
            CustomProgress.show(this);
            requestSubscription = RxService.createApi(RouteApi.class)
                    .getDistance(city.getAddressCode(), city.getAddressName(), city.getLoadLocation())
                    .compose(RxHelper.<CityParams>handleResult2())
                    .subscribe(new Consumer<BaseResult<CityParams>>() {
                        @Override
                        public void accept(BaseResult<CityParams> result) throws Exception {
                            CustomProgress.hideDialog();
                            // Only a result code equal to "0000" opens the dialog; any other code
                            // shows the server message and leaves the list unchanged.
                            if ("0000".equals(result.code)) {
                                CityParams cityParams = result.data;
                                // position is the index tapped before the request; the dialog
                                // passes it back, so the returned city replaces that same slot in
                                // cityList.
                                ChoosePriceDialog priceDialog = new ChoosePriceDialog(ThroughDotActivity.this, routeParams, cityParams, position);
                                priceDialog.setListener(new ChoosePriceDialog.PriceListener() {
                                    @Override
                                    public void onCityPriceSaved(int position, CityParams city) {
                                        // Saving a price turns this city from unchosen to chosen,
                                        // so chosenCount goes up by one; going from 4 to 5 makes
                                        // onItemClick refuse further new selections.
                                        city.setChoosed(true);
                                        cityList.set(position, city);
                                        chosenCount++;
                                        cityAdapter.notifyItemChanged(position);
                                        if (cityList.size() <= 1) {
                                            ivSlipe.setVisibility(View.GONE);
                                        } else {
                                            ivSlipe.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    @Override
                                    public void onThroughPointConfirmed(int position, CityParams city) {
                                        // This city was never counted as chosen, so chosenCount
                                        // stays as it is.
                                        city.setChoosed(false);
                                        cityList.set(position, city);
                                        cityAdapter.notifyItemChanged(position);
                                    }

                                    @Override
                                    public void onRoutePriceSaved(PublicRouteParams params) {

                                    }
                                });
                                priceDialog.show();
                            } else {
                                ToastUtil.showShortCenter(ThroughDotActivity.this, result.msg);
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On a request error the progress dialog is hidden and nothing else
                            // happens; the list is not touched.
                            CustomProgress.hideDialog();
                        }
                    });
        }
    }

    private void loadRouteData() {
        // The count is rebuilt from zero on each load, so a refresh cannot keep a total from the
        // previous list.
        chosenCount = 0;
        if (routeParams != null) {
            // A non-empty list on the params is shown as it is, with its chosen flags, instead of
            // asking the server again.
            if (routeParams.getList().size() > 0) {
                cityList.clear();
                cityList.addAll(routeParams.getList());
                cityAdapter.notifyDataSetChanged();

                // On load, the ivSlipe image shows only when more than two cities are listed.
                if (cityList.size() <= 2) {
                    ivSlipe.setVisibility(View.GONE);
                } else {
                    ivSlipe.setVisibility(View.VISIBLE);
                }

                if (cityList.size() > 0) {
                    layoutThrough.setVisibility(View.VISIBLE);
                } else {
                    layoutEmpty.setVisibility(View.VISIBLE);
                }

                // chosenCount is rebuilt from the restored flags; two chosen entries out of six
                // give 2.
                for (CityParams city : cityList) {
                    if (city.isChoosed())
                        chosenCount++;
                }
            } else {
                // The stopping-point request carries the load and unload province, city and area
                // names and codes; the list entries come only from its response.
                StoppingPointParama stoppingPointParama = new StoppingPointParama();
                stoppingPointParama.setLoadProvinceName(routeParams.getLoadProvinceName());
                stoppingPointParama.setLoadCityName(routeParams.getLoadCityName());
                stoppingPointParama.setLoadAreaName(routeParams.getLoadAreaName());
                stoppingPointParama.setLoadCode(routeParams.getLoadCode());
                stoppingPointParama.setUnloadProvinceName(routeParams.getUnloadProvinceName());
                stoppingPointParama.setUnloadCityName(routeParams.getUnloadCityName());
                stoppingPointParama.setUnloadAreaName(routeParams.getUnloadAreaName());
                stoppingPointParama.setUnloadCode(routeParams.getUnloadCode());
                requestStopPoints(stoppingPointParama);
            }

            // The start label uses the load area name and falls back to the load city name when
            // the area name is null or empty.
            if (TextUtils.isEmpty(routeParams.getLoadAreaName())) {
                tvStart.setText(routeParams.getLoadCityName());
            } else {
                tvStart.setText(routeParams.getLoadAreaName());
            }
        }
    }

    private void requestStopPoints(StoppingPointParama stoppingPointParama) {
        requestSubscription = RxService.createApi(RouteApi.class)
                .getStoppingPoint(stoppingPointParama)
                .compose(RxHelper.<StoppingPointResponse>handleResult2())
                .subscribe(new Consumer<BaseResult<StoppingPointResponse>>() {
                    @Override
                    public void accept(BaseResult<StoppingPointResponse> results) throws Exception {
                        CustomProgress.hideDialog();
                        if ("0000".equals(results.code)) {
                            cityList.clear();
                            // Server results replace the whole list; their chosen flags are not
                            // scanned, so chosenCount keeps the 0 set by loadRouteData.
                            cityList.addAll(results.data.getStopPointVoList());
                            cityAdapter.notifyDataSetChanged();

                            if (cityList.size() <= 2) {
                                ivSlipe.setVisibility(View.GONE);
                            } else {
                                ivSlipe.setVisibility(View.VISIBLE);
                            }

                            // An empty response shows layoutEmpty instead of the list panel.
                            if (cityList.size() > 0) {
                                layoutThrough.setVisibility(View.VISIBLE);
                            } else {
                                layoutEmpty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtil.showShortCenter(ThroughDotActivity.this, results.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CustomProgress.hideDialog();
                    }
                });
    }

    /**
     * Opening the screen through this method keeps the extra under the same key that onCreate
     * reads.
     */
    public static void start(Context context, PublicRouteParams routeParams) {
        Intent intent = new Intent(context, ThroughDotActivity.class);
        intent.putExtra("public_route_params", routeParams);
        context.startActivity(intent);
    }

    /**
     * Back goes through the same confirmation as the title back button instead of closing at once.
     */
    @Override
    public void onBackPressed() {
        showExitConfirm();
    }

    private void showExitConfirm() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, getString(R.string.back_not_save_info));
        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                finish();
            }

            @Override
            public void cancel() {

            }
        });
        confirmDialog.show();
    }

    @OnClick({R.id.title_back, R.id.layout_refresh, R.id.bt_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                showExitConfirm();
                break;
            //重新规划
            case R.id.layout_refresh:
                ConfirmDialog confirmDialog = new ConfirmDialog(this, null,
                        getString(R.string.sure_regular_again), null, getString(R.string.think_again));
                confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void confirm() {
                        // Emptying the params' list as well is what makes loadRouteData take the
                        // server request path; clearing only cityList would bring the old entries
                        // back.
                        if (routeParams != null) {
                            cityList.clear();
                            cityAdapter.notifyDataSetChanged();
                            routeParams.setList(cityList);
                        }
                        loadRouteData();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                confirmDialog.show();
                break;
            case R.id.bt_next:
                // The next button posts the current list, chosen and unchosen entries alike, as a
                // CityList event, then closes without asking.
                EventBus.getDefault().post(new CityList(cityList));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the last stored request keeps its callback from reaching the views of a
        // destroyed activity.
        if (requestSubscription != null) requestSubscription.dispose();
    }
}
