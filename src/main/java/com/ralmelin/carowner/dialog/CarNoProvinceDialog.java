/*
 * Offers a bottom-sheet grid of the single-character province prefixes used on Chinese licence
 * plates and writes the tapped one into the hosting activity. The grid is built in onCreate from a
 * fixed array. Each cell's click passes its prefix to fillCarNo on the activity before dismissing,
 * and a tap on the blank view also dismisses.
 */
package com.ralmelin.carowner.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.vihicle.addtruck.AddCarNoActivity;

public class CarNoProvinceDialog extends BottomSheetDialog {

    private Activity activity;
    private TextView titleView;

    private GridView provinceGrid;

    /**
     * The activity must be an AddCarNoActivity, since a cell tap casts it to that type.
     */
    public CarNoProvinceDialog(Activity activity, DialogInterface.OnClickListener clickListener, int selecttype) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectcarcardpopupwindow);

        titleView = findViewById(R.id.selectcarpopupwindow_title_tv);
        provinceGrid = findViewById(R.id.gridView);

        findViewById(R.id.blank_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // There are 31 entries, one per grid cell. The adapter's count, item and label all index
        // this array by position, so the order here is the order shown.
        String[] provinces = {"京", "津", "沪", "渝", "冀", "晋", "辽", "吉", "黑", "苏",
                "浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "粤", "琼", "川",
                "贵", "滇", "陕", "陇", "青", "藏", "桂", "蒙", "宁", "新"};
        provinceGrid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return provinces.length;
            }

            @Override
            public Object getItem(int position) {
                return provinces[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.item_birth_carcard, null);
                }
                TextView car = convertView.findViewById(R.id.carcard);
                car.setText(provinces[position]);

                // A new listener per bind keeps a recycled cell tied to its current position, so
                // the prefix passed on tap matches the text shown.
                car.setOnClickListener(new ProvinceItemClickListener(position));
                return convertView;
            }

            // Captures the position at bind time; onClick fills in that prefix and then closes the
            // sheet.
            class ProvinceItemClickListener implements View.OnClickListener {
                private int position;

                public ProvinceItemClickListener(int position) {
                    this.position = position;
                }

                @Override
                public void onClick(View view) {
                    ((AddCarNoActivity) activity).fillCarNo(provinces[position]);
                    dismiss();
                }
            }
        });

    }
}
