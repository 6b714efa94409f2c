/*
 * Binds each item's labels, number, formatted amount and check box, and turns box taps into
 * OnItemCheckListener calls. The adapter never writes the checked state back into the items: the
 * box is set from isChecked on every bind, so a state the listener does not store on the item is
 * lost when the row is bound again.
 */
package com.ralmelin.carowner.module.wallet.ordercarrycash;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.entity.OrderCarryEntity;
import com.ralmelin.carowner.utils.CommonUtils;

import java.util.ArrayList;

/**
 * Rows of orders whose freight can be withdrawn, each with a check box. The screen keeps the
 * checked state and the total: a tap on a box only reports the position and the new state
 * through OnItemCheckListener.
 */
public class OrderCarryCashAdapter extends RecyclerView.Adapter<OrderCarryCashAdapter.MyViewHolder> {

    private final Context context;
    /**
     * May be null; getItemCount then reports no rows, so onBindViewHolder is never reached.
     */
    private final ArrayList<OrderCarryEntity.PageInfoBean.ListBean> items;
    /**
     * Optional; while null, taps still toggle the box but nothing is reported.
     */
    private OnItemCheckListener onItemCheckListener;

    public OrderCarryCashAdapter(Context context, ArrayList<OrderCarryEntity.PageInfoBean.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_carry_cash, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        OrderCarryEntity.PageInfoBean.ListBean item = items.get(position);
        // Type 1 is an order, 2 a booking's freight and 3 a booking's deduction, as in the
        // withdrawal detail list.
        switch (item.getType()) {
            case 1:
                holder.tvNoNote.setText(context.getString(R.string.order_no));
                holder.tvMoneyNote.setText(context.getString(R.string.transport_money));
                break;
            case 2:
                holder.tvNoNote.setText(context.getString(R.string.use_car_no));
                holder.tvMoneyNote.setText(context.getString(R.string.transport_money));
                break;
            // Type 3 shares the booking number label with type 2 and differs only in the money
            // label.
            case 3:
                holder.tvNoNote.setText(context.getString(R.string.use_car_no));
                holder.tvMoneyNote.setText(context.getString(R.string.dedit_money));
                break;
        }
        holder.tvNo.setText(item.getInfoNo());
        holder.tvMoney.setText(CommonUtils.formatMoney(item.getAmount()));
        // Set on every bind because rows are recycled and the item is the only record of the
        // state.
        holder.checkBox.setChecked(item.isChecked());
        // A click listener rather than a checked-change listener, so setChecked during binding
        // reports nothing and only taps reach the callback.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, since the bound position can be stale after
                // items move; NO_POSITION, returned while the row has no current place in the
                // data, is ignored.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && onItemCheckListener != null) {
                    // Read after the tap has toggled the box, so this is the new state.
                    onItemCheckListener.onItemChecked(pos, holder.checkBox.isChecked());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface OnItemCheckListener {
        void onItemChecked(int pos, boolean isChecked);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView tvNoNote;
        TextView tvNo;
        TextView tvMoneyNote;
        TextView tvMoney;

        MyViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.cb_order_carry);
            tvNoNote = view.findViewById(R.id.tv_order_carry_no_note);
            tvNo = view.findViewById(R.id.tv_order_carry_no);
            tvMoneyNote = view.findViewById(R.id.tv_order_carry_money_note);
            tvMoney = view.findViewById(R.id.tv_order_carry_money);
        }
    }
}
