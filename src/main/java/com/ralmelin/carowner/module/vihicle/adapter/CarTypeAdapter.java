/*
 * Supplies rows for a list view, one truck name per entry, and highlights exactly one row by
 * index. getCount and getView read the list passed to the constructor directly.
 * setSelectedPosition only stores the index, so the list has to be redrawn, for example with
 * notifyDataSetChanged, before the highlight moves.
 */
package com.ralmelin.carowner.module.vihicle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.entity.CarInfoEntity;

import java.util.List;

public class CarTypeAdapter extends BaseAdapter {

    private Context context;
    private List<CarInfoEntity.DataBean> data;
    /**
     * Index of the highlighted row. A value outside 0..getCount()-1, such as -1, highlights no
     * row.
     */
    private int selectedPosition  ;


    public CarTypeAdapter(Context context,List<CarInfoEntity.DataBean> data,int defaultPosition){
        this.context = context;
        this.data = data;
        this.selectedPosition = defaultPosition;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids only stay tied to the same truck while the list
        // order is unchanged.
        return position;
    }

    public void setSelectedPosition(int position){
        this.selectedPosition  = position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // 复用convertView，为空时才重新inflate
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cartype,null);
        }

        TextView tvCartype = (TextView)convertView.findViewById(R.id.tv_cartype);
        tvCartype.setText(data.get(position).getTruck_name());

        // Both branches set a background, so a recycled row never keeps the highlight of the row
        // it showed before.
        if(selectedPosition == position){
            tvCartype.setBackgroundResource(R.mipmap.bg_choose);
        }else{
            tvCartype.setBackgroundResource(R.drawable.background_white);
        }

        return convertView;
    }

    class PositionClickListener implements View.OnClickListener{

        private int position;
        public PositionClickListener(int position){
            this.position = position;
        }

        @Override
        public void onClick(View v) {
        }
    }
}
