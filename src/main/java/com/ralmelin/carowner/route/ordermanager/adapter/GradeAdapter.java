/*
 * Shows a car's ratings as one list: position 0 is a summary header and every later position is
 * one evaluation from the constructor's list, offset by one. getItemViewType and
 * onCreateViewHolder both use type 0 for the header and 1 for rows. onBindViewHolder casts the
 * holder by position, following the same rule. The header reads totalGrade and gradeEntity, which
 * the caller sets through setTotalGrade and setGradeEntity; only setGradeEntity asks the list to
 * redraw the header. The header appears even when there are no evaluations.
 */
package com.ralmelin.carowner.route.ordermanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.entity.CarEvaluate;
import com.ralmelin.carowner.entity.GradeEntity;
import com.ralmelin.carowner.https.model.response.CarGradeEntity;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.view.CircleImageView;
import com.ralmelin.carowner.view.StarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GradeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Evaluations in display order, where row n shows element n-1. The list is kept by reference,
     * so a caller that changes it must notify the adapter itself.
     */
    private List<CarEvaluate> evaluates;
    /**
     * Month-and-day pattern, used for evaluations from earlier days.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA);
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    /**
     * Compact year-month-day key: two timestamps print the same text only when they fall on the
     * same calendar day in the device's time zone.
     */
    private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    private CarGradeEntity gradeEntity;
    private Context context;
    private int totalGrade;

    public GradeAdapter(Context context, List<CarEvaluate> evaluates) {
        this.evaluates = evaluates;
        this.context = context;
    }

    public void setGradeEntity(CarGradeEntity gradeEntity) {
        this.gradeEntity = gradeEntity;
        // Only the header depends on this entity, so only position 0 is rebound.
        notifyItemChanged(0);
    }

    public void setTotalGrade(String totalGrade) {
        // Throws NumberFormatException for null or non-numeric text. Nothing is redrawn here; the
        // header shows the new total the next time position 0 is bound.
        this.totalGrade = Integer.valueOf(totalGrade);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grade_head, parent, false);
            return new HeadViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grade, parent, false);
            return new MyViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen by position, not by holder type; this matches getItemViewType, so
        // position 0 always holds a HeadViewHolder.
        if (position == 0) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            bindHeadHolder(headViewHolder);
        } else {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            bindItemHolder(myViewHolder, position);
        }
    }

    private void bindHeadHolder(HeadViewHolder holder) {
        // When the saved enter_type preference equals "2", holder.view is hidden.
        if ("2".equals(SPUtils.get(context, "enter_type", ""))) {
            holder.view.setVisibility(View.GONE);
        }
        // With a total of zero, the star row is hidden and the grade text shows the no-grade
        // string. If gradeEntity is set, that grade text is overwritten further down.
        if (totalGrade == 0) {
            holder.star.setVisibility(View.GONE);
            holder.tvGrade.setText(context.getString(R.string.no_grade));
        } else {
            holder.star.setVisibility(View.VISIBLE);
        }
        // Appending "" turns the int into the format argument, so a total of 12 gives "12".
        holder.tvAll.setText(context.getString(R.string.all_grade, totalGrade + ""));
        if (gradeEntity != null) {
            // Six tag counts, each paired with a label that already contains its count; for
            // example, a good-attitude count of 3 is formatted through attitude_n with "3".
            List<GradeEntity> strings = new ArrayList<>();
            strings.add(new GradeEntity(context.getString(R.string.attitude_n, gradeEntity.getGoodAttitudeCount() + ""), gradeEntity.getGoodAttitudeCount()));
            strings.add(new GradeEntity(context.getString(R.string.price_n, gradeEntity.getCostPerformanceCount() + ""), gradeEntity.getCostPerformanceCount()));
            strings.add(new GradeEntity(context.getString(R.string.speed_n, gradeEntity.getFastTransportationCount() + ""), gradeEntity.getFastTransportationCount()));
            strings.add(new GradeEntity(context.getString(R.string.service_good_n, gradeEntity.getLicensePlateDisapprovalCount() + ""), gradeEntity.getLicensePlateDisapprovalCount()));
            strings.add(new GradeEntity(context.getString(R.string.service_bad__n, gradeEntity.getServiceSkillsCount() + ""), gradeEntity.getServiceSkillsCount()));
            strings.add(new GradeEntity(context.getString(R.string.transport_slowly_n, gradeEntity.getSlowTransportationCount() + ""), gradeEntity.getSlowTransportationCount()));

            // The tags are ordered by GradeEntity's own compareTo and written in that order to the
            // six tag views. The list always holds six entries, so indices 0 to 5 exist.
            Collections.sort(strings);
            holder.tvGradeOne.setText(strings.get(0).getName());
            holder.tvGradeTwo.setText(strings.get(1).getName());
            holder.tvGradeThree.setText(strings.get(2).getName());
            holder.tvGradeFour.setText(strings.get(3).getName());
            holder.tvGradeFive.setText(strings.get(4).getName());
            holder.tvGradeSix.setText(strings.get(5).getName());

            // Whole ratings from 0 to 5 are shown exactly.
            if ((gradeEntity.getStarClass() == 1)
                    || (gradeEntity.getStarClass() == 2) || (gradeEntity.getStarClass() == 3)
                    || (gradeEntity.getStarClass() == 4) || (gradeEntity.getStarClass() == 5)
                    || (gradeEntity.getStarClass() == 0)) {
                holder.star.setMark((float) gradeEntity.getStarClass());
            } else {
                // A value strictly between two whole numbers is shown as that lower number plus a
                // half star, so 3.2 and 3.8 both give 3.5. Values below 0 or above 5 match no
                // branch and keep whatever mark the view already had.
                if ((gradeEntity.getStarClass() > 0) && (gradeEntity.getStarClass() < 1)) {
                    holder.star.setMark(0.5f);
                } else if ((gradeEntity.getStarClass() > 1) && (gradeEntity.getStarClass() < 2)) {
                    holder.star.setMark(1.5f);
                } else if ((gradeEntity.getStarClass() > 2) && (gradeEntity.getStarClass() < 3)) {
                    holder.star.setMark(2.5f);
                } else if ((gradeEntity.getStarClass() > 3) && (gradeEntity.getStarClass() < 4)) {
                    holder.star.setMark(3.5f);
                } else if ((gradeEntity.getStarClass() > 4) && (gradeEntity.getStarClass() < 5)) {
                    holder.star.setMark(4.5f);
                }
            }
            // The text uses CommonUtils.formatGrade on the raw value, not on the rounded star
            // mark.
            holder.tvGrade.setText(context.getString(R.string.grade_n, CommonUtils.formatGrade(gradeEntity.getStarClass())));
        }
    }

    private void bindItemHolder(MyViewHolder holder, int position) {
        // Subtracting one skips the header row.
        CarEvaluate evaluate = evaluates.get(position - 1);
        Glide.with(context).load(evaluate.getUserHeadImg()).into(holder.ivHead);
        if (!TextUtils.isEmpty(evaluate.getUserName())) {
            // Keeps only the first and last characters, so "Alice" becomes "A**e" and a
            // one-character name shows that character twice. An empty or null name leaves the text
            // unchanged.
            holder.tvName.setText(evaluate.getUserName().substring(0, 1) + "**" + evaluate.getUserName().substring(evaluate.getUserName().length() - 1));
        }

        // Evaluations from today show only hour and minute, and older ones show month and day.
        // createTime is formatted as milliseconds since the epoch.
        if (dayFormat.format(new Date()).equals(dayFormat.format(Long.valueOf(evaluate.getCreateTime())))) {
            holder.tvTime.setText(timeFormat.format(Long.valueOf(evaluate.getCreateTime())));
        } else {
            holder.tvTime.setText(dateFormat.format(Long.valueOf(evaluate.getCreateTime())));
        }
        if (TextUtils.isEmpty(evaluate.getEvaluate())) {
            holder.tvContent.setText(context.getString(R.string.no_evaluate));
        } else {
            holder.tvContent.setText(evaluate.getEvaluate());
        }
        holder.star.setMark((float) evaluate.getStarClass());

    }

    @Override
    public int getItemCount() {
        // One header plus one row per evaluation; a null or empty list still gives the single
        // header row.
        return evaluates == null ? 1 : evaluates.size() > 0 ? evaluates.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 makes onCreateViewHolder inflate item_grade_head; any other value gives
        // item_grade.
        return position == 0 ? 0 : 1;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.star)
        StarView star;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.layout)
        LinearLayout layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; the header holder does the same below.
            ButterKnife.bind(this, itemView);
        }
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.star)
        StarView star;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.tv_grade)
        TextView tvGrade;
        @BindView(R.id.tv_no_grade)
        TextView tvNoGrade;
        @BindView(R.id.tv_grade_one)
        TextView tvGradeOne;
        @BindView(R.id.tv_grade_two)
        TextView tvGradeTwo;
        @BindView(R.id.tv_grade_three)
        TextView tvGradeThree;
        @BindView(R.id.layout_grade)
        LinearLayout layoutGrade;
        @BindView(R.id.tv_grade_four)
        TextView tvGradeFour;
        @BindView(R.id.tv_grade_five)
        TextView tvGradeFive;
        @BindView(R.id.tv_grade_six)
        TextView tvGradeSix;
        @BindView(R.id.tv_all)
        TextView tvAll;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
