/*
 * Supplies a list or grid with one TextView per TruckInfoEntity, showing its vehicle number. The
 * item at selectedIndex gets the bg_choose background and every other item a flat color.
 * selectedIndex is set in the constructor, through setSelectedPosition, or by a tap when a
 * listener is registered. Every getView call reads it, so a redraw always reflects the current
 * choice.
 */
package com.ralmelin.carowner.module.wallet.billdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.entity.TruckInfoEntity;

import java.util.List;

public class CarTypeAdapter extends BaseAdapter {
    private List<TruckInfoEntity> trucks;
    private Context context;
    /**
     * A value that matches no position, such as -1, leaves every item unhighlighted.
     */
    private int selectedIndex;

    public CarTypeAdapter(Context context,List<TruckInfoEntity> trucks,int selectedIndex){
        this.context=context;
        this.trucks=trucks;
        this.selectedIndex=selectedIndex;
    }
    @Override
    public int getCount() {
        return trucks.size();
    }

    @Override
    public Object getItem(int position) {
        return trucks.get(position);
    }
    /**
     * This does not redraw anything; the caller must call notifyDataSetChanged for the highlight
     * to move.
     */
    public void setSelectedPosition(int selectedIndex){
        this.selectedIndex=selectedIndex;
    }

    private OnCarTypeSelectedListener onCarTypeSelectedListener;

    /**
     * With a listener set, a tap on an item moves the highlight and reports the index, for grids
     * that set no item click listener of their own.
     */
    public void setOnCarTypeSelectedListener(OnCarTypeSelectedListener onCarTypeSelectedListener){
        this.onCarTypeSelectedListener=onCarTypeSelectedListener;
    }

    public interface OnCarTypeSelectedListener{
        void onCarTypeSelected(int index);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused as they are. New ones are inflated without a parent.
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_cartype,null);
        }
        TextView typeTv=(TextView) convertView.findViewById(R.id.tv_cartype);
        typeTv.setText(trucks.get(position).getVehicleNo());
        // Both branches set a background, so a recycled view never keeps a stale highlight.
        if(selectedIndex==position){
            typeTv.setBackgroundResource(R.mipmap.bg_choose);
        }else{
            typeTv.setBackgroundColor(context.getResources().getColor(R.color.color_f5f5f5));
        }
        // Click handlers are attached only while a listener is set. Without one, selection must
        // come from setSelectedPosition.
        if(onCarTypeSelectedListener!=null){
            final int index=position;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex=index;
                    // Redrawing before the callback clears the old highlight. The callback then
                    // receives the tapped index, which selectedIndex now holds.
                    notifyDataSetChanged();
                    onCarTypeSelectedListener.onCarTypeSelected(index);
                }
            });
        }
        return convertView;
    }
}
