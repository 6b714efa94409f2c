/*
 * Shows a list of CityParams as item_city2 rows, each with the address name, and reports taps on a
 * row's price view to a listener by position. RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which hand off to inflateViewHolder and bindViewHolder. The holder binds its
 * own views through ButterKnife. The list is stored as passed, not copied, so changes the caller
 * makes show after the adapter is notified.
 */
package com.ralmelin.carowner.route.releasetrip;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.entity.CityParams;

import java.util.List;

public class City2Adapter extends RecyclerView.Adapter {

    private List<CityParams> cities;
    private Context context;
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public City2Adapter(Context context, List<CityParams> cities) {
        this.cities = cities;
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives and
        // bindViewHolder is never reached.
        if (cities == null) {
            return 0;
        } else {
            return cities.size() > 0 ? cities.size() : 0;
        }
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false takes the row's layout params from the
        // RecyclerView but leaves attaching the row to it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city2, parent, false);
        return new MyViewHolder(view);
    }

    public void bindViewHolder(final MyViewHolder holder, final int position) {

        CityParams params = cities.get(position);

        // Only the price view gets a listener here. It reports the position this row had when it
        // was bound.
        holder.tvPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        holder.tvName.setText(params.getAddressName());
    }

    /**
     * The row's views are bound in the constructor, so the fields are ready as soon as the holder
     * exists.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.layout)
        ConstraintLayout layout;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Called for a tap on a row's price view, with that row's position at bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
