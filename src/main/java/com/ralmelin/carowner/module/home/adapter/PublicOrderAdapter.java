/*
 * Lists public orders in a RecyclerView, one item_public_order row per entry, and opens
 * ConfirmGetOrderActivity with the order id and mode 4 when a row's route area is tapped.
 * onCreateViewHolder and onBindViewHolder delegate to inflateViewHolder and bindViewHolder, which
 * work with the concrete MyViewHolder type. Each bind fills the row from one PublicOrderEntity.
 * Place names fall back from area to city, and distance is replaced by a same-city label when both
 * area names match. Weight, distance and amount are formatted through CommonUtils and string
 * resources from the activity.
 */
package com.ralmelin.carowner.module.home.adapter;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.entity.PublicOrderEntity;
import com.ralmelin.carowner.moduledriver.getorder.ConfirmGetOrderActivity;
import com.ralmelin.carowner.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 公开订单的adapter
 */

public class PublicOrderAdapter extends RecyclerView.Adapter {

    /**
     * Stored as passed in; it may be null, in which case the adapter reports zero items.
     */
    private List<PublicOrderEntity> orders;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
    /**
     * Used both as the context for starting ConfirmGetOrderActivity and to resolve the string
     * resources shown in each row.
     */
    private Activity activity;


    public PublicOrderAdapter(Activity activity,List<PublicOrderEntity> orders) {
        this.orders = orders;
        this.activity = activity;

    }

    /**
     * Its fields are filled by the generated binding in the constructor, so they are ready before
     * any bind call.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_route)
        ConstraintLayout layoutRoute;
        @BindView(R.id.tv_start_time)
        TextView tvStartTime;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_start_place)
        TextView tvStartPlace;
        @BindView(R.id.tv_end_time)
        TextView tvEndTime;
        @BindView(R.id.tv_end_place)
        TextView tvEndPlace;
        @BindView(R.id.tv_car_no)
        TextView tvCarNo;
        @BindView(R.id.tv_car_type)
        TextView tvCarType;
        @BindView(R.id.tv_one)
        TextView tvOne;
        @BindView(R.id.order_layout)
        ConstraintLayout orderLayout;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_price_unit)
        TextView tvPriceUnit;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false because RecyclerView adds the row itself; the
        // parent is still passed so the layout parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_public_order, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateViewHolder is the only source of holders for this adapter.
        bindViewHolder((MyViewHolder) holder, position);
    }

    public void bindViewHolder(MyViewHolder holder, int i) {
        // Declared final so the click listener below can capture this row's entity.
        final PublicOrderEntity entity = orders.get(i);
        holder.layoutRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the order id with mode 4 to the confirm screen.
                ConfirmGetOrderActivity.start(activity,entity.getId(), 4);
            }
        });
        // An empty time clears the text. Otherwise the first five characters are
        // dropped, so any non-empty time must be at least five characters long or substring
        // throws.
        if (!TextUtils.isEmpty(entity.getLoadingTime())) {
            holder.tvStartPlace.setText(entity.getLoadingTime().substring(5));
        } else {
            holder.tvStartPlace.setText("");
        }
        if (!TextUtils.isEmpty(entity.getUnloadTime())) {
            holder.tvEndPlace.setText(entity.getUnloadTime().substring(5));
        } else {
            holder.tvEndPlace.setText("");
        }
        // tvStartTime shows the loading area name, or the loading city name when the area name is
        // null or empty.
        if (TextUtils.isEmpty(entity.getLoadingAreaName())) {
            holder.tvStartTime.setText(entity.getLoadingCityName());
        } else {
            holder.tvStartTime.setText(entity.getLoadingAreaName());
        }
        // The same fallback applies to the unloading side in tvEndTime.
        if (TextUtils.isEmpty(entity.getUnloadAreaName())) {
            holder.tvEndTime.setText(entity.getUnloadCityName());
        } else {
            holder.tvEndTime.setText(entity.getUnloadAreaName());
        }
        holder.tvCarNo.setText(entity.getProductTypeName());
        // The tonnage is formatted by CommonUtils.formatWeight and inserted into the n_t string.
        holder.tvCarType.setText(activity.getString(R.string.n_t, CommonUtils.formatWeight(entity.getTon())));
        // Two equal, non-null loading and unloading area names count as one city and show the
        // one_city_transport label. A null loading area always takes the distance branch.
        if (entity.getLoadingAreaName() != null && entity.getLoadingAreaName().equals(entity.getUnloadAreaName())){
            holder.tvDistance.setText(activity.getString(R.string.one_city_transport));
        }else {
            // Distance is divided by 1000.0 before formatting, so 12500 becomes 12.5 and is placed
            // into the n_km string.
            holder.tvDistance.setText(activity.getString(R.string.n_km, CommonUtils.formatWeight(entity.getDistance() / 1000.0)));
        }
        holder.tvOne.setText(entity.getDeliveryName());
        holder.tvPriceUnit.setText(activity.getString(R.string.one_t));
        // The amount goes through CommonUtils.formatMoney; the unit label above is a fixed string.
        holder.tvMoney.setText(CommonUtils.formatMoney(entity.getAmount()));

    }

    @Override
    public int getItemCount() {
        // A null list gives 0; otherwise the list size is returned.
        return orders == null ? 0 : orders.size() > 0 ? orders.size() : 0;
    }

}
