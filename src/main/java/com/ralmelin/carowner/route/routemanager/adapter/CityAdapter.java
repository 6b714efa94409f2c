/*
 * Lists CityInfo rows inflated from item_city2, each showing the area name and a fixed "look
 * price" button. Taps on either the name or the button report the row position to the one
 * OnCityClickListener given to setOnCityClickListener. bindViewHolder calls that listener
 * directly, so it must be set before any row can be tapped.
 */
package com.ralmelin.carowner.route.routemanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.entity.CityInfo;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter {

    /**
     * Stored by reference, not copied, so callers that change the list must notify the adapter
     * themselves.
     */
    private List<CityInfo> cities;
    /**
     * Single callback that receives the adapter position of the tapped row.
     */
    public interface OnCityClickListener {
        void onCityClick(int position);
    }

    private Context context;
    private OnCityClickListener listener;
    public void setOnCityClickListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    public CityAdapter(Context context,List<CityInfo>cities) {
        this.cities = cities;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createItemViewHolder, so the cast to MyViewHolder holds.
        bindViewHolder((MyViewHolder) holder, position);
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent but attachToRoot false lets the row use the RecyclerView's
        // layout params while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city2, parent, false);
        return new MyViewHolder(view);
    }


    /**
     * Restyles and re-labels the button on every bind because holders are recycled between rows.
     * The listeners capture the final position passed in at bind time.
     */
    public void bindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCityClick(position);
            }
        });
        holder.tvPrice.setText(context.getString(R.string.look_price));
        holder.tvPrice.setBackgroundResource(R.drawable.rectangle_e5efff);
        holder.tvPrice.setTextColor(context.getResources().getColor(R.color.color_4c94ff));
        // The row shows getOverAreaName of the item at the same index in cities.
        holder.tvName.setText(cities.get(position).getOverAreaName());
        holder.tvPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCityClick(position);
            }
        });
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCityClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        if (cities == null) return 0;
        return cities.size() > 0 ? cities.size() : 0;
    }

}
