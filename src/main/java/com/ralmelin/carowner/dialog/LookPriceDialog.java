/*
 * Bottom sheet showing a route's prices, dates, end points and distance, built from request
 * parameters (PublicRouteParams, optionally with CityParams) rather than response entities. The
 * constructor used decides the data: a route alone, or a cityRoute for the start and dates plus
 * cityParams for the prices, end point and distance. onCreate inflates and binds the views, then
 * fillViews fills them; the cityParams branch takes priority whenever it is non-null. Prices here
 * are strings, and a price row is shown when its string is non-empty.
 */
package com.ralmelin.carowner.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.entity.CityParams;
import com.ralmelin.carowner.https.model.request.PublicRouteParams;
import com.ralmelin.carowner.utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class LookPriceDialog extends BottomSheetDialog {

    @BindView(R.id.tv_through)
    TextView tvThrough;
    @BindView(R.id.layout_one)
    LinearLayout layoutOne;
    @BindView(R.id.layout_two)
    LinearLayout layoutTwo;
    @BindView(R.id.layout_three)
    LinearLayout layoutThree;
    @BindView(R.id.layout_four)
    LinearLayout layoutFour;
    @BindView(R.id.iv_close)
    ImageView ivClose;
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
    TextView priceT;
    @BindView(R.id.price_cube)
    TextView priceCube;
    @BindView(R.id.price_kg)
    TextView priceKg;
    @BindView(R.id.price_tuck)
    TextView priceTuck;

    private Context context;
    /**
     * Set only by the three-argument constructor. Its non-null value selects the first fillViews
     * branch.
     */
    private CityParams cityParams;

    /**
     * Only one of these is set per instance, according to which constructor was used.
     */
    private PublicRouteParams route, cityRoute;
    /**
     * Output pattern of two-digit month and day, used for both the timestamp and the parsed-date
     * paths.
     */
    private SimpleDateFormat dateFormat;

    public LookPriceDialog(Context context, PublicRouteParams route) {
        super(context);
        this.context = context;
        this.route = route;
        dateFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA);
    }

    public LookPriceDialog(Context context, PublicRouteParams cityRoute, CityParams cityParams) {
        super(context);
        this.context = context;
        this.cityRoute = cityRoute;
        this.cityParams = cityParams;
        dateFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_look_price);
        // Must come after setContentView so the ids resolve, and before fillViews, which writes to
        // these fields.
        ButterKnife.bind(this);

        fillViews();

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void fillViews() {
        if (cityParams != null) {
            tvThrough.setText(context.getString(R.string.through_dot));
            // The start label prefers the load area name and falls back to the load city name when
            // the area name is null or empty.
            if (TextUtils.isEmpty(cityRoute.getLoadAreaName())) {
                tvStart.setText(cityRoute.getLoadCityName());
            } else {
                tvStart.setText(cityRoute.getLoadAreaName());
            }

            // TextUtils.isEmpty treats both null and "" as empty, so only a missing or blank price
            // hides a row. A string such as "0" still reveals the row and is passed to
            // formatMoney2.
            if (!TextUtils.isEmpty(cityParams.getPerTon())) {
                priceT.setText(CommonUtils.formatMoney2(cityParams.getPerTon()));
                layoutOne.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(cityParams.getPerCube())) {
                priceCube.setText(CommonUtils.formatMoney2(cityParams.getPerCube()));
                layoutTwo.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(cityParams.getPerKilo())) {
                priceKg.setText(CommonUtils.formatMoney2(cityParams.getPerKilo()));
                layoutThree.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(cityParams.getPerCar())) {
                priceTuck.setText(CommonUtils.formatMoney2(cityParams.getPerCar()));
                layoutFour.setVisibility(View.VISIBLE);
            }

            // Load/unload times are millisecond timestamps held as strings here
            tvStartTime.setText(dateFormat.format(Long.valueOf(cityRoute.getLoadTime())));
            // Long.valueOf throws NumberFormatException for a null or non-numeric string. No try
            // block surrounds these calls, so such input propagates out of onCreate.
            tvEndTime.setText(dateFormat.format(Long.valueOf(cityRoute.getUnloadTime())));
            // The end label here is the cityParams address name, with no area or city fallback.
            tvEnd.setText(cityParams.getAddressName());

            // The distance is inserted into the n_km string as returned, without the formatPercent
            // step the other branch applies.
            tvDistance.setText(context.getString(R.string.n_km, cityParams.getDistance()));
        } else if(route != null) {
            // In this branch, load and unload times are yyyy-MM-dd strings that are parsed and
            // then re-printed as month and day.
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

            if(TextUtils.isEmpty(route.getLoadAreaName())) {
                tvStart.setText(route.getLoadCityName());
            } else {
                tvStart.setText(route.getLoadAreaName());
            }

            if (!TextUtils.isEmpty(route.getPerTon())) {
                priceT.setText(CommonUtils.formatMoney2(route.getPerTon()));
                layoutOne.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(route.getPerCube())) {
                priceCube.setText(CommonUtils.formatMoney2(route.getPerCube()));
                layoutTwo.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(route.getPerKilo())) {
                priceKg.setText(CommonUtils.formatMoney2(route.getPerKilo()));
                layoutThree.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(route.getPerCar())) {
                priceTuck.setText(CommonUtils.formatMoney2(route.getPerCar()));
                layoutFour.setVisibility(View.VISIBLE);
            }

            // On a ParseException the trace is printed and the time views keep their prior text. A
            // failing load time also skips the unload time.
            try {
                tvStartTime.setText(dateFormat.format(dateFormat2.parse(route.getLoadTime()).getTime()));
                tvEndTime.setText(dateFormat.format(dateFormat2.parse(route.getUnloadTime()).getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The end label uses the same area-then-city fallback as the start.
            if(TextUtils.isEmpty(route.getUnloadAreaName())) {
                tvEnd.setText(route.getUnloadCityName());
            } else {
                tvEnd.setText(route.getUnloadAreaName());
            }

            // Appending "" turns the distance into a string before formatPercent.
            tvDistance.setText(context.getString(R.string.n_km, CommonUtils.formatPercent(route.getDistance()+"")));
        }

    }
}
