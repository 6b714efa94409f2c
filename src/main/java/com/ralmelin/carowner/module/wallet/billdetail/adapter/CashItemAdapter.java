/*
 * Shows OrderCarryItem entries as RecyclerView rows, each with a number and an amount. Caption
 * labels are chosen from string resources by order type. Type 1 takes order_no for the number
 * caption, and types 2 and 3 take use_car_no. Type 3 alone swaps the amount caption to
 * dedit_money. The holder's four TextViews are filled by ButterKnife when it is created.
 */
package com.ralmelin.carowner.module.wallet.billdetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.https.model.response.OrderCarryItem;
import com.ralmelin.carowner.utils.CommonUtils;

import java.util.List;

public class CashItemAdapter extends RecyclerView.Adapter<CashItemAdapter.MyViewHolder>{
    /**
     * Held by reference, so the caller's edits to the list show after a notify call.
     */
    private List<OrderCarryItem> orders;
    private Context context;

    public CashItemAdapter(Context context, List<OrderCarryItem> orders) {
        this.orders = orders;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cash_list, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final OrderCarryItem order=orders.get(position);
        // Only types 1 to 3 set captions. Any other type leaves the captions as the holder last
        // had them.
        switch (order.getOrderType()){
            case 1:
                holder.tvNoNote.setText(context.getString(R.string.order_no));
                holder.tvMoneyNote.setText(context.getString(R.string.transport_money));
                break;
            case 2:
                holder.tvNoNote.setText(context.getString(R.string.use_car_no));
                holder.tvMoneyNote.setText(context.getString(R.string.transport_money));
                break;
            case 3:
                holder.tvNoNote.setText(context.getString(R.string.use_car_no));
                holder.tvMoneyNote.setText(context.getString(R.string.dedit_money));
                break;
        }

        holder.tvNo.setText(order.getOrderNo());
        // getAmount() is passed to formatMoney unchanged, whereas BillAdapter first converts the
        // amount to a string.
        holder.tvMoney.setText(CommonUtils.formatMoney(order.getAmount()));
    }

    @Override
    public int getItemCount() {
        // Returns the list size, which is 0 for an empty list.
        return orders.size()>0?orders.size():0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_no_note)
        TextView tvNoNote;
        @BindView(R.id.tv_no)
        TextView tvNo;
        @BindView(R.id.tv_money_note)
        TextView tvMoneyNote;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
