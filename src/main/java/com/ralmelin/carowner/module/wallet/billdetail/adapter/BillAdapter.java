/*
 * Binds BillEntity records into RecyclerView rows that show the time, the formatted amount, a
 * trade-type label and a status. A month header is shown only on the first row of each run of rows
 * whose createTime shares its first seven characters. That check compares each row with the row
 * just above it, using previousMonth as scratch space during the bind. Tapping a row opens
 * CarryCashScheduleActivity for trade types 1, 2 and 5, and DealDetailsActivity for any other
 * type. Both receive the bill's trade number. The holder's views are filled by ButterKnife in its
 * constructor.
 */
package com.ralmelin.carowner.module.wallet.billdetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.entity.BillEntity;
import com.ralmelin.carowner.module.wallet.billdetail.DealDetailsActivity;
import com.ralmelin.carowner.module.wallet.cash.CarryCashScheduleActivity;
import com.ralmelin.carowner.utils.CommonUtils;

import java.util.ArrayList;

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.MyViewHolder> {
    /**
     * The caller's list is stored by reference, so changes the caller makes appear once the
     * adapter is notified.
     */
    private ArrayList<BillEntity> bills;
    private Context context;
    /**
     * Rewritten at the start of every bind from the row above, so the header decision never
     * depends on the order in which rows get bound.
     */
    private String previousMonth = "";

    public BillAdapter(Context context, ArrayList<BillEntity> bills) {
        this.bills = bills;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_billlist, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final BillEntity bill = bills.get(position);
        // Row 0 compares against an empty key, so a first row with a time always shows its header.
        if (position > 0) {
            previousMonth = bills.get(position - 1).getCreateTime();
            if (!TextUtils.isEmpty(previousMonth)) {
                // The group key is the first seven characters. A non-empty time shorter than that
                // makes substring throw.
                previousMonth = previousMonth.substring(0, 7);
            }
        } else {
            previousMonth = "";
        }
        String createTime = bill.getCreateTime();
        holder.tvTime.setText(createTime);
        if (!TextUtils.isEmpty(createTime)) {
            String temp = createTime.substring(0, 7);
            holder.tvTimegroup.setText(temp);
            // Worked example: if rows 3 and 4 have the same seven-character prefix, row 4 hides
            // its header, and row 3 shows one only if row 2's prefix differs.
            if (temp.equals(previousMonth)) {
                holder.layoutDate.setVisibility(View.GONE);
            } else {
                holder.layoutDate.setVisibility(View.VISIBLE);
            }
        } else {
            // Rows with no time get no header and no group text.
            holder.tvTimegroup.setText("");
            holder.layoutDate.setVisibility(View.GONE);
        }

        // A fresh listener is set on every bind, capturing this row's bill, so a recycled holder
        // opens the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(1==bill.getTradeType() || 2== bill.getTradeType() || 5== bill.getTradeType()){
                    CarryCashScheduleActivity.startBySchedule(context,bill.getTradeNo());
                }else{
                    DealDetailsActivity.startWithScheduleId(context,bill.getTradeNo());
                }
            }
        });
        // The amount is turned into a string by concatenation before it is formatted.
        holder.tvMoney.setText(CommonUtils.formatMoney(bill.getAmount()+""));
        // Types 1, 10 and 11 share one label. Types not listed get an empty label, so a recycled
        // row drops its earlier text.
        switch (bill.getTradeType()){
            case 1:
                holder.tvType.setText("账户充值");
                break;
            case 2:
                holder.tvType.setText("余额提现");
                break;
            case 4:
                holder.tvType.setText("订单运费结算");
                break;
            case 5:
                holder.tvType.setText("油卡充值");
                break;
            case 10:
                holder.tvType.setText("账户充值");
                break;
            case 11:
                holder.tvType.setText("账户充值");
                break;
            case 13:
                holder.tvType.setText("保证金冻结");
                break;
            case 14:
                holder.tvType.setText("保证金扣除");
                break;
            case 15:
                holder.tvType.setText("保证金退回");
                break;
            case 16:
                holder.tvType.setText("用车运费结算");
                break;
            case 18:
                holder.tvType.setText("违约金收入");
                break;
            case 20:
                holder.tvType.setText("订单收入提现");
                break;
            default:
                holder.tvType.setText("");
                break;
        }
        // Status 1 shows no text, while 2 and 3 each get their own label.
        switch (bill.getStatus()){
            case 1:
                holder.tvStatus.setText("");
                break;
            case 2:
                holder.tvStatus.setText("处理中");
                break;
            case 3:
                holder.tvStatus.setText("失败");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Returns the list size, which is 0 for an empty list.
        return bills.size() > 0 ? bills.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_timegroup)
        TextView tvTimegroup;
        @BindView(R.id.layout_date)
        RelativeLayout layoutDate;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
