/*
 * Bottom sheet that shows one freight route's prices, load and unload dates, end points and
 * distance, with a close button and no other input. The constructor used picks the data: a
 * RouteEntity alone, or a RouteEntity for the start point and dates plus a CityInfo for the
 * prices, end point and distance. onCreate inflates the layout and binds the views, then fillViews
 * copies fields into them. If cityInfo is non-null its branch is taken, and route is ignored.
 * Nothing is written back to the entities.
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
import com.ralmelin.carowner.entity.CityInfo;
import com.ralmelin.carowner.https.model.response.RouteEntity;
import com.ralmelin.carowner.utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class LookPrice2Dialog extends BottomSheetDialog {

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

    /**
     * Kept so fillViews can resolve string resources after construction.
     */
    private Context context;
    private CityInfo cityInfo;

    /**
     * Only the two-argument constructor sets route, and only the three-argument one sets
     * cityRoute, so the field the other constructor fills stays null.
     */
    private RouteEntity route, cityRoute;
    /**
     * Output pattern of two-digit month and day. fillViews parses yyyy-MM-dd strings with a second
     * format and re-prints them through this one.
     */
    private SimpleDateFormat dateFormat;

    public LookPrice2Dialog(Context context, RouteEntity route) {
        super(context);
        this.context = context;
        this.route = route;
        dateFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA);
    }

    public LookPrice2Dialog(Context context, RouteEntity cityRoute, CityInfo cityInfo) {
        super(context);
        this.context = context;
        this.cityRoute = cityRoute;
        this.cityInfo = cityInfo;
        dateFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_look_price);
        // Binding must follow setContentView so the views exist. fillViews must follow binding
        // because it writes to the bound fields.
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
        // The branch is picked by cityInfo alone. In this branch cityRoute is dereferenced without
        // a check, so the three-argument constructor needs a non-null cityRoute.
        if (cityInfo != null) {
            tvThrough.setText(context.getString(R.string.through_dot));
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // The start label uses the area name when it is non-empty and otherwise falls back to
            // the city name.
            if (TextUtils.isEmpty(cityRoute.getLoadAreaName())) {
                tvStart.setText(cityRoute.getLoadCityName());
            } else {
                tvStart.setText(cityRoute.getLoadAreaName());
            }

            // Each price row is only ever made VISIBLE, never hidden, so a row with a zero price
            // keeps whatever visibility the layout gives it. For example, perTon 0 and perCube 120
            // set and reveal only the cube row.
            if (cityInfo.getPerTon() != 0) {
                priceT.setText(CommonUtils.formatMoney2(cityInfo.getPerTon()));
                layoutOne.setVisibility(View.VISIBLE);
            }
            if (cityInfo.getPerCube() != 0) {
                priceCube.setText(CommonUtils.formatMoney2(cityInfo.getPerCube()));
                layoutTwo.setVisibility(View.VISIBLE);
            }
            if (cityInfo.getPerKilo() != 0) {
                priceKg.setText(CommonUtils.formatMoney2(cityInfo.getPerKilo()));
                layoutThree.setVisibility(View.VISIBLE);
            }
            if (cityInfo.getPerCar() != 0) {
                priceTuck.setText(CommonUtils.formatMoney2(cityInfo.getPerCar()));
                layoutFour.setVisibility(View.VISIBLE);
            }

            // If either date string does not parse, the stack trace is printed and the remaining
            // time views keep their previous text. A bad load time also skips the unload line,
            // because both share one try block.
            try {
                tvStartTime.setText(dateFormat.format(dateFormat2.parse(cityRoute.getLoadTime()).getTime()));
                tvEndTime.setText(dateFormat.format(dateFormat2.parse(cityRoute.getUnloadTime()).getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The end point, like the distance below, comes from cityInfo rather than cityRoute.
            tvEnd.setText(cityInfo.getOverAreaName());

            tvDistance.setText(context.getString(R.string.n_km, CommonUtils.formatPercent(cityInfo.getDistance())));
        } else if(route != null) {
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

            if(TextUtils.isEmpty(route.getLoadAreaName())) {
                tvStart.setText(route.getLoadCityName());
            } else {
                tvStart.setText(route.getLoadAreaName());
            }

            if (route.getPerTon() != 0) {
                priceT.setText(CommonUtils.formatMoney2(route.getPerTon()));
                layoutOne.setVisibility(View.VISIBLE);
            }
            if (route.getPerCube() != 0) {
                priceCube.setText(CommonUtils.formatMoney2(route.getPerCube()));
                layoutTwo.setVisibility(View.VISIBLE);
            }
            if (route.getPerKilo() != 0) {
                priceKg.setText(CommonUtils.formatMoney2(route.getPerKilo()));
                layoutThree.setVisibility(View.VISIBLE);
            }
            if (route.getPerCar() != 0) {
                priceTuck.setText(CommonUtils.formatMoney2(route.getPerCar()));
                layoutFour.setVisibility(View.VISIBLE);
            }

            try {
                tvStartTime.setText(dateFormat.format(dateFormat2.parse(route.getLoadTime()).getTime()));
                tvEndTime.setText(dateFormat.format(dateFormat2.parse(route.getUnloadTime()).getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The end label uses the same rule as the start: the area name if non-empty, else the
            // city name.
            if(TextUtils.isEmpty(route.getUnloadAreaName())) {
                tvEnd.setText(route.getUnloadCityName());
            } else {
                tvEnd.setText(route.getUnloadAreaName());
            }

            // tvEnd must already be filled, because this test reads the displayed text back. If
            // both area names are empty and load and unload cities match, both labels show the
            // city and one_city is used. If the area names match but the cities differ, the
            // kilometre text is shown instead.
            if (tvStart.getText().equals(tvEnd.getText())&&route.getLoadCityName().equals(route.getUnloadCityName())) {
                tvDistance.setText(context.getString(R.string.one_city));
            } else {
                tvDistance.setText(context.getString(R.string.n_km, CommonUtils.formatPercent(route.getDistance())));
            }
        }
    }
}
