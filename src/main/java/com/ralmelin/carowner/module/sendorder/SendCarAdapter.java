/*
 * Feeds the dispatch-selection list, where each row shows one truck entry and a checkbox whose
 * state comes from the entry's checked flag. Row clicks are forwarded to the checkbox. Every
 * checkbox click posts a CountFlag with the row position and the new checked state on the default
 * EventBus, and the hosting screen updates its entries and counter there. The adapter never
 * changes entries itself, so checked state only moves through that event and the owner's
 * notifyDataSetChanged calls.
 */
package com.ralmelin.carowner.module.sendorder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.event.CountFlag;
import com.ralmelin.carowner.entity.TruckInfoEntity;
import com.ralmelin.carowner.utils.TextUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SendCarAdapter extends RecyclerView.Adapter<SendCarAdapter.MyViewHolder> {

    private List<TruckInfoEntity> trucks;
    private Context context;

    /**
     * Keeps the caller's list reference rather than a copy, so changes the owner makes to that
     * list appear after notifyDataSetChanged.
     */
    public SendCarAdapter(Context context, List<TruckInfoEntity> trucks) {
        this.trucks = trucks;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_send_order, parent, false);
        return new MyViewHolder(view, 1);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final TruckInfoEntity item = trucks.get(position);
        // Sets the checkbox in both branches because holders are recycled, and a stale state from
        // another row would otherwise stay visible.
        if (item.isChecked()) {
            holder.checkbox.setChecked(true);
        } else {
            holder.checkbox.setChecked(false);
        }
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick toggles the CheckBox before it invokes its listener, so the
                // listener below reads the already-updated state.
                holder.checkbox.performClick();
            }
        });

        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, and the receiver uses it as an
                // index into the shared list.
                CountFlag countFlag = new CountFlag(position, holder.checkbox.isChecked());
                EventBus.getDefault().post(countFlag);
            }
        });
        if (!TextUtils.isEmpty(item.getVehicleNo())) {
            // Inserts a middle dot after the first two characters, e.g. "AB12345" becomes
            // "AB·12345"; substring(0, 2) needs at least two characters.
            holder.carOveright.setText(item.getVehicleNo().substring(0, 2) + "·" + item.getVehicleNo().substring(2));
        } else {
            holder.carOveright.setText("");
        }
        holder.carVolume.setText(item.getType());
        holder.carNo.setText(item.getDriverUserName());
        holder.carType.setText(TextUtil.addPhoneSpace(item.getBindDriverUserMobile()));
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.car_no)
        TextView carNo;
        @BindView(R.id.car_type)
        TextView carType;
        @BindView(R.id.car_overight)
        TextView carOveright;
        @BindView(R.id.car_volume)
        TextView carVolume;
        @BindView(R.id.layout)
        LinearLayout layout;


        public MyViewHolder(View view, int type) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        if (trucks == null) {
            return 0;
        } else {
            return trucks.size();
        }
    }

}
