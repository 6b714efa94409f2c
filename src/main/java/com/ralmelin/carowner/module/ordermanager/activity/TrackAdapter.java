/*
 * Renders a vertical list of tracking points for an order, one row per TrackDotEntity from the
 * list given to the constructor. onCreateViewHolder and onBindViewHolder hand off to the public
 * createHolder and bindHolder. createHolder inflates the row, and MyViewHolder binds its views
 * through ButterKnife. bindHolder then styles the row and fills its two time labels and two status
 * texts according to the dot's type, with the first row styled apart from all later rows.
 */
package com.ralmelin.carowner.module.ordermanager.activity;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.entity.TrackDotEntity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class TrackAdapter extends RecyclerView.Adapter<TrackAdapter.MyViewHolder> {

    /**
     * Used for color and string lookups in bindHolder. The constructor takes a FragmentActivity,
     * so these resources come from that activity.
     */
    private Context context;
    private List<TrackDotEntity> dots;
    /**
     * Used only for dots whose type is not 1 to 4. The single space between date and time in this
     * pattern is what lets bindHolder split the result into day and minute text.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public TrackAdapter(FragmentActivity context, List<TrackDotEntity> dots) {
        this.dots = dots;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createHolder(parent, i);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; otherwise the result equals the list size.
        if (dots == null) {
            return 0;
        }
        return dots.size() > 0 ? dots.size() : 0;
    }

    public MyViewHolder createHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_track, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    public void bindHolder(MyViewHolder holder, int position) {
        TrackDotEntity dot = dots.get(position);

        // Position 0 gets color_FE3824 text and the track_red_dot marker, and every other position
        // gets color_999999 and track_grey_dot. Both branches set every styled view, so a recycled
        // holder never keeps the styling of the row it showed before.
        if (position == 0) {
            holder.timeDay.setTextColor(context.getResources().getColor(R.color.color_FE3824));
            holder.timeMinute.setTextColor(context.getResources().getColor(R.color.color_FE3824));
            holder.statusNote.setTextColor(context.getResources().getColor(R.color.color_FE3824));
            holder.statusDetail.setTextColor(context.getResources().getColor(R.color.color_FE3824));
            holder.circle.setBackgroundResource(R.mipmap.track_red_dot);
        } else {
            holder.timeDay.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.timeMinute.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.statusNote.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.statusDetail.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.circle.setBackgroundResource(R.mipmap.track_grey_dot);
        }

        // Types 1 to 4 take both times from locDesc, which must contain a space; otherwise reading
        // index 1 throws. Types 3 and 4 share the same status note and differ only in the detail
        // text.
        switch (dot.getType()) {
            case 1:
                String[] str = dot.getLocDesc().split(" ");
                holder.timeDay.setText(str[0]);
                holder.timeMinute.setText(str[1]);
                holder.statusNote.setText(context.getString(R.string.transporting2));
                holder.statusDetail.setText(context.getString(R.string.pick_success_transporting));
                break;
            case 2:
                String[] str2 = dot.getLocDesc().split(" ");
                holder.timeDay.setText(str2[0]);
                holder.timeMinute.setText(str2[1]);
                holder.statusNote.setText(context.getString(R.string.waitting_receive2));
                holder.statusDetail.setText(context.getString(R.string.apply_arrive));
                break;
            case 3:
                String[] str3 = dot.getLocDesc().split(" ");
                holder.timeDay.setText(str3[0]);
                holder.timeMinute.setText(str3[1]);
                holder.statusNote.setText(context.getString(R.string.order_finished));
                holder.statusDetail.setText(context.getString(R.string.goods_owner_receive));
                break;
            case 4:
                String[] str4 = dot.getLocDesc().split(" ");
                holder.timeDay.setText(str4[0]);
                holder.timeMinute.setText(str4[1]);
                holder.statusNote.setText(context.getString(R.string.order_finished));
                holder.statusDetail.setText(context.getString(R.string.order_canceled));
                break;
            // Any other type takes its time from uploadTime, which is converted to a Long and
            // formatted as epoch milliseconds into a "yyyy-MM-dd HH:mm:ss" shaped string. The two
            // halves of that string go to the day and minute labels, and locDesc is inserted into
            // the truck_arrive detail string.
            default:
                String date = dateFormat.format(Long.valueOf(dot.getUploadTime()));
                String[] str_d = date.split(" ");
                holder.timeDay.setText(str_d[0]);
                holder.timeMinute.setText(str_d[1]);
                holder.statusNote.setText(context.getString(R.string.transporting2));
                holder.statusDetail.setText(context.getString(R.string.truck_arrive, dot.getLocDesc()));
                break;
        }
    }

    /**
     * Holds the views of one item_track row. The generated binding class fills its fields when the
     * constructor calls ButterKnife.bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.time_day)
        TextView timeDay;
        @BindView(R.id.time_minute)
        TextView timeMinute;
        @BindView(R.id.circle)
        ImageView circle;
        @BindView(R.id.layout)
        FrameLayout layout;
        @BindView(R.id.status_note)
        TextView statusNote;
        @BindView(R.id.status_detail)
        TextView statusDetail;
        @BindView(R.id.layout_transporting)
        ConstraintLayout layoutTransporting;

        public MyViewHolder(View view) {
            super(view);
            // The returned Unbinder is not kept, so these bindings last as long as the holder.
            ButterKnife.bind(this, view);
        }
    }
}
