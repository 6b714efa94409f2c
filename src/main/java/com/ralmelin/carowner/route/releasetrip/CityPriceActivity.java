/*
 * Shows a route's endpoints, dates and distance, and collects up to four unit prices (per ton,
 * cube, kilo and truck) before the route moves on to service pricing. onCreate binds the views,
 * reads the PublicRouteParams extra, prefills labels and prices, and fetches stopping points and
 * distance from RouteApi; onDestroy disposes that request. Stop points arrive two ways: the server
 * reply fills stopPoints, and a CityList event over EventBus replaces that list and refills
 * selectedCities, which is the list the RecyclerView adapter shows. Four TextWatchers keep each
 * price to two decimals and toggle the next button, and onClick rejects prices under 1 before
 * writing all prices and stops into routeParams.
 */
package com.ralmelin.carowner.route.releasetrip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.dialog.LookPriceDialog;
import com.ralmelin.carowner.entity.CityParams;
import com.ralmelin.carowner.event.CityList;
import com.ralmelin.carowner.https.api.RouteApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.PublicRouteParams;
import com.ralmelin.carowner.https.model.request.StoppingPointParama;
import com.ralmelin.carowner.https.model.response.StoppingPointResponse;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.ListenerUtil;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CityPriceActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.price_t)
    EditText priceT;
    @BindView(R.id.iv_clear_one)
    ImageView ivClearOne;
    @BindView(R.id.layout_one)
    LinearLayout layoutOne;
    @BindView(R.id.price_cube)
    EditText priceCube;
    @BindView(R.id.iv_clear_two)
    ImageView ivClearTwo;
    @BindView(R.id.layout_two)
    LinearLayout layoutTwo;
    @BindView(R.id.price_kg)
    EditText priceKg;
    @BindView(R.id.iv_clear_three)
    ImageView ivClearThree;
    @BindView(R.id.layout_three)
    LinearLayout layoutThree;
    @BindView(R.id.price_tuck)
    EditText priceTuck;
    @BindView(R.id.iv_clear_four)
    ImageView ivClearFour;
    @BindView(R.id.layout_four)
    LinearLayout layoutFour;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_note2)
    TextView tvNote2;
    @BindView(R.id.tv_note3)
    TextView tvNote3;
    @BindView(R.id.tv_note4)
    TextView tvNote4;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add_through)
    TextView tvAddThrough;

    /**
     * Route being published: read from the intent extra, then given the distance, prices and stop
     * list here, and handed on to ThroughDotActivity and ServicePriceActivity.
     */
    private PublicRouteParams routeParams;
    /**
     * Renders a millisecond timestamp as month and day with Chinese unit characters; for example,
     * 15 March gives 03月15日.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA);
    /**
     * Pending stopping-point request, kept so onDestroy can dispose it.
     */
    private Disposable subscription;
    private LinearLayoutManager layoutManager;
    /**
     * All stop points along the route, taken from the server reply or from the latest CityList
     * event, and passed on as the route's list.
     */
    private ArrayList<CityParams> stopPoints = new ArrayList<>();
    private City2Adapter cityAdapter;
    /**
     * Only the chosen stop points. The adapter holds this same list object, so it is cleared and
     * refilled in place rather than replaced.
     */
    private ArrayList<CityParams> selectedCities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_price);
        // Registration must happen before any CityList event is posted. bind must come before
        // checkUpdate, because checkUpdate and its callees write to the bound views.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        checkUpdate();
        bindListeners();
    }

    private void checkUpdate() {
        titleContext.setText(getString(R.string.route_city_price));
        // The key must match the one written by start(). When the extra is absent, the labels stay
        // empty and no request is made.
        routeParams = getIntent().getParcelableExtra("public_route_params");
        if (routeParams != null) {
            fillRouteInfo();
            loadStoppingPoints();
        }

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter keeps a reference to selectedCities, which onEvent mutates before notifying
        // it.
        cityAdapter = new City2Adapter(this, selectedCities);
        cityAdapter.setOnItemClickListener(new City2Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens a price preview for the tapped chosen city together with the whole route.
                new LookPriceDialog(CityPriceActivity.this, routeParams, selectedCities.get(position)).show();
            }
        });
        recyclerView.setAdapter(cityAdapter);
    }

    private void loadStoppingPoints() {
        // Non-cancelable progress dialog; both the success callback and the error callback hide
        // it.
        CustomProgress.show(this, false);
        // The request carries only the load and unload province, city, area and code from the
        // route.
        StoppingPointParama stoppingPointParama = new StoppingPointParama();
        stoppingPointParama.setLoadProvinceName(routeParams.getLoadProvinceName());
        stoppingPointParama.setLoadCityName(routeParams.getLoadCityName());
        stoppingPointParama.setLoadAreaName(routeParams.getLoadAreaName());
        stoppingPointParama.setLoadCode(routeParams.getLoadCode());
        stoppingPointParama.setUnloadProvinceName(routeParams.getUnloadProvinceName());
        stoppingPointParama.setUnloadCityName(routeParams.getUnloadCityName());
        stoppingPointParama.setUnloadAreaName(routeParams.getUnloadAreaName());
        stoppingPointParama.setUnloadCode(routeParams.getUnloadCode());

        // Wired here rather than in bindListeners, so the add-stop text reacts only when route
        // params arrived. Each tap sends the current stopPoints along with the route.
        tvAddThrough.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                routeParams.setList(stopPoints);
                ThroughDotActivity.start(CityPriceActivity.this, routeParams);
            }
        });
        subscription = RxService.createApi(RouteApi.class)
                .getStoppingPoint(stoppingPointParama)
                .compose(RxHelper.<StoppingPointResponse>handleResult2())
                .subscribe(new Consumer<BaseResult<StoppingPointResponse>>() {
                               @Override
                               public void accept(BaseResult<StoppingPointResponse> baseResult) throws Exception {
                                   CustomProgress.hideDialog();
                                   // Only code "0000" is treated as data, and stopPoints is
                                   // refilled in place from it. Any other code shows the server's
                                   // msg as a toast and leaves stopPoints unchanged.
                                   if ("0000".equals(baseResult.code)) {
                                       stopPoints.clear();
                                       stopPoints.addAll(baseResult.data.getStopPointVoList());
                                       routeParams.setDistance(baseResult.data.getDistance());
                                       // The same-city text appears only when the displayed start
                                       // and end names match and the load and unload city names
                                       // also match. For example, two different areas of one city
                                       // have different labels, so they get the kilometre text.
                                       if (tvStart.getText().equals(tvEnd.getText()) && routeParams.getLoadCityName().equals(routeParams.getUnloadCityName()))  {
                                           tvDistance.setText(getString(R.string.one_city));
                                       } else {
                                           // The distance stored in routeParams is formatted by
                                           // CommonUtils.formatPercent into the n_km string.
                                           tvDistance.setText(getString(R.string.n_km, CommonUtils.formatPercent(routeParams.getDistance())));
                                       }
                                   } else {
                                       ToastUtil.showShortCenter(CityPriceActivity.this, baseResult.msg);
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // Errors hide the progress dialog and show the error message.
                                   CustomProgress.hideDialog();
                                   ToastUtil.showShortCenter(CityPriceActivity.this, throwable.getMessage());
                               }
                           }
                );
    }

    private void fillRouteInfo() {
        // The area name is preferred for each label, and the city name is the fallback when the
        // area is null or empty.
        if (TextUtils.isEmpty(routeParams.getLoadAreaName())) {
            tvStart.setText(routeParams.getLoadCityName());
        } else {
            tvStart.setText(routeParams.getLoadAreaName());
        }

        if (TextUtils.isEmpty(routeParams.getUnloadAreaName())) {
            tvEnd.setText(routeParams.getUnloadCityName());
        } else {
            tvEnd.setText(routeParams.getUnloadAreaName());
        }
        // Long.valueOf turns the stored time into a Number, which DateFormat.format reads as epoch
        // milliseconds.
        tvStartTime.setText(dateFormat.format(Long.valueOf(routeParams.getLoadTime())));
        tvEndTime.setText(dateFormat.format(Long.valueOf(routeParams.getUnloadTime())));
        // Prices are copied back only when at least one is set. The watchers are attached later,
        // in bindListeners, so these setText calls do not reach updateNextButton, and the button
        // is enabled here by hand.
        if (!TextUtils.isEmpty(routeParams.getPerCube()) || !TextUtils.isEmpty(routeParams.getPerTon()) || !TextUtils.isEmpty(routeParams.getPerCar()) || !TextUtils.isEmpty(routeParams.getPerKilo())) {
            priceT.setText(routeParams.getPerTon());
            priceCube.setText(routeParams.getPerCube());
            priceKg.setText(routeParams.getPerKilo());
            priceTuck.setText(routeParams.getPerCar());
            btnNext.setEnabled(true);
            btnNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
        }
    }

    private void bindListeners() {
        // Opens the keyboard on the per-ton field. ListenerUtil then links each row layout to its
        // field and each clear icon to its field.
        showKeyboardDelayed(priceT, this);
        ListenerUtil.clickForcus(this, layoutOne, priceT);
        ListenerUtil.clickForcus(this, layoutTwo, priceCube);
        ListenerUtil.clickForcus(this, layoutThree, priceKg);
        ListenerUtil.clickForcus(this, layoutFour, priceTuck);

        ListenerUtil.clearListener(priceT, ivClearOne);
        ListenerUtil.clearListener(priceCube, ivClearTwo);
        ListenerUtil.clearListener(priceKg, ivClearThree);
        ListenerUtil.clearListener(priceTuck, ivClearFour);

        // The four watchers share one rule set and differ only in the field they edit.
        priceCube.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String contents = priceCube.getText().toString();
                //验证第一个字符是否为小数点
                if (contents.length() == 1) {
                    if (contents.equals(".")) {
                        // setText re-enters this watcher with empty text, and that pass reaches
                        // updateNextButton, so returning here avoids a second call.
                        priceCube.setText("");
                        return;
                    }
                }
                // 判断小数点后只能输入两位
                if (contents.contains(".")) {
                    // The tail taken from the point includes the point itself, so a length above 3
                    // means more than two decimals. For example, "12.345" gives ".345" (length 4)
                    // and is cut to substring(0, 2 + 3) = "12.34".
                    if (contents.substring(contents.indexOf(".")).length() > 3) {
                        priceCube.setText(contents.substring(0, contents.indexOf(".") + 3));
                        // setText leaves the cursor at the start, so it is moved back to the end
                        // so that typing can continue.
                        priceCube.setSelection(priceCube.getText().length());
                        return;
                    }
                }
                // Reached only when the text was accepted unchanged; a corrected value gets here
                // on the re-entrant pass instead.
                updateNextButton();
            }
        });
        // Same rules as the cube watcher, applied to the per-kilo field.
        priceKg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String contents = priceKg.getText().toString();
                //验证第一个字符是否为小数点
                if (contents.length() == 1) {
                    if (contents.equals(".")) {
                        priceKg.setText("");
                        return;
                    }
                }
                // 判断小数点后只能输入两位
                if (contents.contains(".")) {
                    if (contents.substring(contents.indexOf(".")).length() > 3) {
                        priceKg.setText(contents.substring(0, contents.indexOf(".") + 3));
                        priceKg.setSelection(priceKg.getText().length());
                        return;
                    }
                }
                updateNextButton();
            }
        });
        // Same rules as the cube watcher, applied to the per-truck field.
        priceTuck.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String contents = priceTuck.getText().toString();
                //验证第一个字符是否为小数点
                if (contents.length() == 1) {
                    if (contents.equals(".")) {
                        priceTuck.setText("");
                        return;
                    }
                }
                // 判断小数点后只能输入两位
                if (contents.contains(".")) {
                    if (contents.substring(contents.indexOf(".")).length() > 3) {
                        priceTuck.setText(contents.substring(0, contents.indexOf(".") + 3));
                        priceTuck.setSelection(priceTuck.getText().length());
                        return;
                    }
                }
                updateNextButton();
            }
        });
        // Same rules as the cube watcher, applied to the per-ton field.
        priceT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String contents = priceT.getText().toString();
                //验证第一个字符是否为小数点
                if (contents.length() == 1) {
                    if (contents.equals(".")) {
                        priceT.setText("");
                        return;
                    }
                }
                // 判断小数点后只能输入两位
                if (contents.contains(".")) {
                    if (contents.substring(contents.indexOf(".")).length() > 3) {
                        priceT.setText(contents.substring(0, contents.indexOf(".") + 3));
                        priceT.setSelection(priceT.getText().length());
                        return;
                    }
                }
                updateNextButton();
            }
        });
    }

    /**
     * The button is usable when any one of the four fields has text, and disabled only when all
     * four are empty.
     */
    private void updateNextButton() {
        if (TextUtils.isEmpty(priceCube.getText())
                && TextUtils.isEmpty(priceTuck.getText())
                && TextUtils.isEmpty(priceT.getText())
                && TextUtils.isEmpty(priceKg.getText())) {
            btnNext.setEnabled(false);
            btnNext.setBackgroundColor(getResources().getColor(R.color.btn_unable));
        } else {
            btnNext.setEnabled(true);
            btnNext.setBackgroundColor(getResources().getColor(R.color.btn_enable));
        }
    }

    @OnClick({R.id.title_back, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_next:
                // && binds tighter than ||, so each line tests one field on its own. A filled
                // field below 1, such as "0.5", blocks the next step, while empty fields are
                // skipped.
                if (!TextUtils.isEmpty(priceTuck.getText()) && Double.valueOf(priceTuck.getText().toString()) < 1
                        || !TextUtils.isEmpty(priceT.getText()) && Double.valueOf(priceT.getText().toString()) < 1
                        || !TextUtils.isEmpty(priceCube.getText()) && Double.valueOf(priceCube.getText().toString()) < 1
                        || !TextUtils.isEmpty(priceKg.getText()) && Double.valueOf(priceKg.getText().toString()) < 1) {
                    new CancelDialog(this, getString(R.string.min_price_note)).show();
                    return;
                }
                // Empty fields are stored as empty strings alongside the filled ones.
                routeParams.setPerCar(priceTuck.getText().toString());
                routeParams.setPerTon(priceT.getText().toString());
                routeParams.setPerCube(priceCube.getText().toString());
                routeParams.setPerKilo(priceKg.getText().toString());
                // The stop list travels with the prices and includes any cities from the latest
                // CityList event.
                routeParams.setList(stopPoints);
                // addActivity is inherited from BaseActivity and receives this screen before
                // ServicePriceActivity starts.
                addActivity(this);
                ServicePriceActivity.start(this, routeParams);
                break;
        }
    }


    /**
     * Callers open the screen through this method; the extra key is the one checkUpdate reads.
     */
    public static void start(Context context, PublicRouteParams params) {
        Intent intent = new Intent(context, CityPriceActivity.class);
        intent.putExtra("public_route_params", params);
        context.startActivity(intent);
    }

    @Subscribe
    public void onEvent(CityList event) {
        // The event's list becomes stopPoints, replacing the one from the server reply.
        stopPoints = event.getCities();
        selectedCities.clear();
        // 去除未选中的城市
        if (stopPoints != null) {
            for (CityParams cityParams : stopPoints) {
                // Each chosen city has overCode and overName copied from its address code and name
                // before it enters selectedCities. For example, of three cities with one chosen,
                // the adapter shows one row.
                if (cityParams.isChoosed()) {
                    cityParams.setOverCode(cityParams.getAddressCode());
                    cityParams.setOverName(cityParams.getAddressName());
                    selectedCities.add(cityParams);
                }
            }
        }
        // The adapter shares selectedCities, so one notify redraws the filtered list; a null event
        // list leaves it with no rows.
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further CityList delivery, and disposing the request keeps its
        // callbacks from touching the views of a destroyed screen.
        EventBus.getDefault().unregister(this);
        if (subscription != null) {
            subscription.dispose();
        }
    }
}
