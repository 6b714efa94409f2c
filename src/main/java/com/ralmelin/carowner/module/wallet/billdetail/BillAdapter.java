/*
 * Turns a caller-owned list of BillEntity rows into RecyclerView items. Each row gets its time,
 * formatted amount, trade-type label and status label, and a click opens one of two detail screens
 * keyed by tradeNo. Whether the group header shows is worked out from the list itself through
 * previousTimeGroup, not from the previous bind call. The adapter reads the list on each bind and
 * each count, so the owner changes it and then calls notifyDataSetChanged.
 */
package com.ralmelin.carowner.module.wallet.billdetail;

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
import com.ralmelin.carowner.module.wallet.cash.CarryCashScheduleActivity;
import com.ralmelin.carowner.utils.CommonUtils;

import java.util.ArrayList;

/**
 * Lists bill rows and shows a month header above a row only when its month differs from the
 * nearest earlier row in the list that has a createTime.
 */
public class BillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only to start the detail screens from row clicks.
     */
    private Context context;
    /**
     * The caller's list, kept by reference, so rows the owner adds or clears show up after a
     * notify call.
     */
    private ArrayList<BillEntity> bills;
    // 判断自身tvTimegroup是否显示的标签
    private String lastTimeGroup = "";

    public BillAdapter(Context context, ArrayList<BillEntity> bills) {
        this.bills = bills;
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

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder resets the key; binding sets it again from the earlier rows in the list.
        lastTimeGroup = "";
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_billlist, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }


    /**
     * The row time is shown as it is, and its first seven characters form the group key that is
     * compared with the key of the rows before it.
     */
    public void bindViewHolder(MyViewHolder holder, int position) {
        final BillEntity bill = bills.get(position);
        String date = bill.getCreateTime();
        holder.tvTime.setText(date);
        // Rows with an empty createTime skip the header step. A non-empty one must have at least
        // seven characters, or substring throws.
        if (!TextUtils.isEmpty(date)) {
            holder.tvTimegroup.setText(date.substring(0, 7));
            // The comparison is with the nearest earlier row in the list, so the result does not
            // depend on the order rows are bound in.
            lastTimeGroup = previousTimeGroup(position);
            // Equal keys hide the header, so a run of rows in one group shows it only on the first
            // row. For example, with keys A, A, B the header shows on rows 0 and 2. At position 0
            // the earlier key is "", so the header always shows there.
            if (lastTimeGroup.equals(holder.tvTimegroup.getText().toString())) {
                holder.layoutDate.setVisibility(View.GONE);
            } else {
                holder.layoutDate.setVisibility(View.VISIBLE);
            }
            lastTimeGroup = holder.tvTimegroup.getText().toString();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trade type 4 opens DealDetailsActivity; every other type, unknown ones included,
                // opens CarryCashScheduleActivity.
                if (4 == bill.getTradeType()) {
                    DealDetailsActivity.startWithScheduleId(context, bill.getTradeNo());
                } else {
                    CarryCashScheduleActivity.startBySchedule(context, bill.getTradeNo());
                }
            }
        });
        // The amount becomes a string by concatenation before CommonUtils.formatMoney formats it.
        holder.tvMoney.setText(CommonUtils.formatMoney(bill.getAmount() + ""));
        // Codes 1 to 7 each set a fixed label; any other code sets no text here.
        switch (bill.getTradeType()) {
            case 1:
                holder.tvType.setText("账户充值");
                break;
            case 2:
                holder.tvType.setText("余额提现");
                break;
            case 3:
                holder.tvType.setText("订单运费支付");
                break;
            case 4:
                holder.tvType.setText("订单运费结算");
                break;
            case 5:
                holder.tvType.setText("油卡充值");
                break;
            case 6:
                holder.tvType.setText("保费支付");
                break;
            case 7:
                holder.tvType.setText("代金券返还");
                break;
        }


        // Status 1 shows an empty label, and 2 and 3 each show a text; other values set nothing
        // here.
        switch (bill.getStatus()) {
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

    /**
     * Walks back from the row before position and returns the first seven characters of the first
     * non-empty createTime, or "" if there is none. For example, at position 3 with row 2's time
     * empty, row 1's key is used.
     */
    private String previousTimeGroup(int position) {
        for (int i = position - 1; i >= 0; i--) {
            String prev = bills.get(i).getCreateTime();
            if (!TextUtils.isEmpty(prev)) {
                return prev.substring(0, 7);
            }
        }
        return "";
    }

    /**
     * The fields are filled by the generated binding when ButterKnife.bind runs in the
     * constructor.
     */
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


    @Override
    public int getItemCount() {
        // The result is the list size; the list must not be null.
        return bills.size() > 0 ? bills.size() : 0;
    }
}
