/*
 * Renders RouteEntity rows from item_route: load and unload times, places, plate, truck type,
 * distance in km, and a status badge. The status switch sets the badge and text, and shows the
 * order count only for statuses 1 and 2. It also decides where a tap on orderLayout leads:
 * RouteActivity for statuses 1 and 2, CanceledRouteActivity for 3 and 4, each with return type 9.
 * Tapping rl1 forwards to orderLayout, so both areas open the same screen.
 */
package com.ralmelin.carowner.route.routemanager.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.https.model.response.RouteEntity;
import com.ralmelin.carowner.route.ordermanager.CanceledRouteActivity;
import com.ralmelin.carowner.route.routemanager.RouteActivity;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.SPUtils;

import java.util.List;

public class RouteAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference; the owner must notify the adapter after changing it.
     */
    private List<RouteEntity> routes;
    private Context context;

    /**
     * Takes a FragmentActivity but stores it as a Context, which is then used both for string
     * lookups and for starting the detail screens.
     */
    public RouteAdapter(FragmentActivity context, List<RouteEntity> routes) {
        this.routes = routes;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_no_note)
        TextView tvNoNote;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.order_no)
        TextView orderNo;
        @BindView(R.id.rl_1)
        ConstraintLayout rl1;
        @BindView(R.id.tv_start_time)
        TextView tvStartTime;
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
        @BindView(R.id.tv_kilo)
        TextView tvKilo;
        @BindView(R.id.order_layout)
        ConstraintLayout orderLayout;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route, parent, false);
        return new MyViewHolder(view);
    }


    public void bindViewHolder(final MyViewHolder holder, final int position) {
        final RouteEntity route = routes.get(position);
        if(!TextUtils.isEmpty(route.getLoadTime())){
            // Keeps the characters at indexes 5 through 9, so "abcdefghijkl" becomes "fghij"; the
            // string needs at least 10 characters.
            holder.tvStartTime.setText(route.getLoadTime().substring(5, 10));
        }

        if(!TextUtils.isEmpty(route.getUnloadTime())){
            holder.tvEndTime.setText(route.getUnloadTime().substring(5, 10));
        }

        // The area name is preferred, and the city name is used when the area is empty.
        if (TextUtils.isEmpty(route.getLoadAreaName())) {
            holder.tvStartPlace.setText(route.getLoadCityName());
        } else {
            holder.tvStartPlace.setText(route.getLoadAreaName());
        }

        if (TextUtils.isEmpty(route.getUnloadAreaName())) {
            holder.tvEndPlace.setText(route.getUnloadCityName());
        } else {
            holder.tvEndPlace.setText(route.getUnloadAreaName());
        }

        holder.tvCarNo.setText(route.getCarNo());
        holder.tvCarType.setText(route.getCarType());
        // The distance goes through CommonUtils.formatPercent and is then filled into the n_km
        // string resource.
        holder.tvKilo.setText(context.getString(R.string.n_km, CommonUtils.formatPercent(route.getDistance())));

        //路线状态：1：进行中 2：已停止 3：已取消 4：已完成

        switch (route.getStatus()) {
            // Statuses 1 and 2 differ only in the status text; both show the order count and the
            // note and open RouteActivity.
            case 1:
                holder.ivStatus.setImageResource(R.mipmap.bg_blue);
                holder.tvStatus.setText(context.getString(R.string.under_way));
                holder.orderNo.setVisibility(View.VISIBLE);
                holder.orderNo.setText("" + route.getOrderStatusCount());
                holder.tvNoNote.setVisibility(View.VISIBLE);
                holder.orderLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Return type 9 is passed to the route screen, the same value used for the
                        // canceled and finished cases.
                        RouteActivity.launchWithRouteId(context, route.getId(), 9);
                    }
                });
                break;
            case 2:
                holder.ivStatus.setImageResource(R.mipmap.bg_blue);
                holder.tvStatus.setText(context.getString(R.string.have_stop));
                holder.orderNo.setVisibility(View.VISIBLE);
                holder.orderNo.setText("" + route.getOrderStatusCount());
                holder.tvNoNote.setVisibility(View.VISIBLE);
                holder.orderLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RouteActivity.launchWithRouteId(context, route.getId(), 9);
                    }
                });
                break;
            // Statuses 3 and 4 hide the order count and the note, and open CanceledRouteActivity
            // instead.
            case 3:
                holder.ivStatus.setImageResource(R.mipmap.bg_cancel);
                holder.tvStatus.setText(context.getString(R.string.have_cancel));
                holder.orderNo.setVisibility(View.GONE);
                holder.tvNoNote.setVisibility(View.GONE);
                holder.orderLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CanceledRouteActivity.startWithReturnType(context, route.getId(), 9);
                    }
                });
                break;
            case 4:
                holder.ivStatus.setImageResource(R.mipmap.bg_cancel);
                holder.tvStatus.setText(context.getString(R.string.have_finish));
                holder.orderNo.setVisibility(View.GONE);
                holder.tvNoNote.setVisibility(View.GONE);
                holder.orderLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only finished routes also write return_type 9 to preferences before
                        // launching; RouteManagerActivity.onResume removes it again.
                        SPUtils.put(context, "return_type", 9);
                        CanceledRouteActivity.startWithReturnType(context, route.getId(), 9);
                    }
                });
                break;
        }

        // performClick reaches whichever orderLayout listener the status switch attached on this
        // bind.
        holder.rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.orderLayout.performClick();
            }
        });


    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        if (routes == null) return 0;
        return routes.size() > 0 ? routes.size() : 0;
    }

}
