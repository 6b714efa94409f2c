/*
 * Shows a list of CityParams as item_city rows. Each row has an address name, a price label whose
 * look depends on whether the city is chosen, and a delete icon. Taps on the name or the price go
 * to onItemClick, and taps on the icon go to onDeleteClick, each with the row's position. The
 * adapter only reads the list, which it holds without copying; the listener's owner decides what
 * each action changes.
 */
package com.ralmelin.carowner.route.releasetrip;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.entity.CityParams;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter {

    private List<CityParams> cities;
    private Context context;

    /**
     * Receives both kinds of row action. It is set through setOnItemClickListener, even though the
     * interface has a different name.
     */
    private OnCityActionListener listener;

    public void setOnItemClickListener(OnCityActionListener listener) {
        this.listener = listener;
    }

    public CityAdapter(Context context, List<CityParams> cities) {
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
        // A null list gives a count of zero, so rows are bound only once a list is present.
        if (cities == null) {
            return 0;
        } else {
            return cities.size() > 0 ? cities.size() : 0;
        }
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false);
        return new MyViewHolder(view);
    }

    public void bindViewHolder(final MyViewHolder holder, final int position) {

        final CityParams params = cities.get(position);
        // Both branches set text, background and text color, so a recycled row never keeps the
        // styling of the city it showed before. For example, a chosen city gets the have_price
        // text in color 4c94ff on the e5efff background, while an unchosen one gets the price text
        // in white on the blue button background.
        if (params.isChoosed()) {
            holder.tvPrice.setText(context.getString(R.string.have_price));
            holder.tvPrice.setBackgroundResource(R.drawable.rectangle_e5efff);
            holder.tvPrice.setTextColor(context.getResources().getColor(R.color.color_4c94ff));
        } else {
            holder.tvPrice.setBackgroundResource(R.drawable.btn_next_blue_enable);
            holder.tvPrice.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvPrice.setText(context.getString(R.string.price));
        }
        holder.tvName.setText(params.getAddressName());

        // The name and the price both report onItemClick, so tapping either has the same effect.
        holder.tvPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });

        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        // The delete icon reports through its own callback, onDeleteClick, with the same position.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick(position);
            }
        });


    }

    /**
     * ButterKnife fills the fields in the constructor, so bindViewHolder can use them right away.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * onItemClick covers taps on the name or the price, and onDeleteClick covers taps on the
     * delete icon. Both receive the position the row had when it was bound.
     */
    public interface OnCityActionListener {
        void onItemClick(int poistion);
        void onDeleteClick(int position);
    }
}
