/*
 * Reads the list it is given, not a copy, so MyOilCardActivity's in-place changes show once it
 * calls notifyDataSetChanged. Each bind sets the row's two texts and a click listener that hands
 * that card's id, number, plate and discount to MyOilCardDetailsActivity.start.
 */
package com.ralmelin.carowner.module.oilcard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.https.model.response.OilCardResult;

import java.util.List;

/**
 * Rows of bound oil cards: card number and truck plate. A tap opens the card's detail screen with
 * its id, number, plate and discount.
 */
public class MyOilCardAdapter extends RecyclerView.Adapter<MyOilCardAdapter.MyViewHolder> {

    private final Context context;
    private final List<OilCardResult.ListBean> cards;

    public MyOilCardAdapter(Context context, List<OilCardResult.ListBean> cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_oil_card, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The card is captured per bind, and the listener is replaced on every bind, so a recycled
        // row opens the card it now shows.
        final OilCardResult.ListBean card = cards.get(position);
        holder.tvCardNo.setText(card.getSubCardNo());
        holder.tvCar.setText(card.getVehicleNo());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyOilCardDetailsActivity.start(context, card.getId(), card.getSubCardNo(), card.getVehicleNo(), card.getDiscount());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The size is read from the shared list on each call, so it reflects the activity's latest
        // changes.
        return cards.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvCardNo;
        TextView tvCar;

        MyViewHolder(View view) {
            super(view);
            tvCardNo = view.findViewById(R.id.tv_oil_card_no);
            tvCar = view.findViewById(R.id.tv_oil_card_car);
        }
    }
}
