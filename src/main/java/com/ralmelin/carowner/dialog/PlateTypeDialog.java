/*
 * Bottom sheet for choosing between two plate types. Tapping a row shows its check icon, hides the
 * other icon and records 1 or 2 in selectedType. Confirm maps that code to the yellow_plate or
 * blue_plate string, passes the string to the listener and dismisses, while cancel only dismisses.
 */
package com.ralmelin.carowner.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmelin.carowner.R;

public class PlateTypeDialog extends BottomSheetDialog {

    public interface OnPlateSelectedListener {
        void onPlateSelected(String type);
    }

    private Context context;
    private RelativeLayout accountLayout;
    private RelativeLayout oilCardLayout;
    private ImageView accountIcon;
    private ImageView oilCardIcon;
    private TextView cancelView;
    private TextView confirmView;
    /**
     * Starts at 0, meaning nothing is picked; only the two row clicks change it.
     */
    private int selectedType;//1为黄牌, 2为蓝牌
    private OnPlateSelectedListener listener;


    public PlateTypeDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void setListener(OnPlateSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_typepick);
        accountIcon = (ImageView) findViewById(R.id.iv_choose1);
        oilCardIcon = (ImageView) findViewById(R.id.iv_choose2);
        accountLayout = findViewById(R.id.rl_account);
        oilCardLayout = findViewById(R.id.rl_oilcard);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_confim);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While selectedType is still 0, neither branch runs and confirm just dismisses
                // with no callback. The listener is called without a null check, so setListener
                // must be called before a row is picked and confirmed.
                if (selectedType==1){
                    listener.onPlateSelected(context.getString(R.string.yellow_plate));
                }
                if (selectedType==2){
                    listener.onPlateSelected(context.getString(R.string.blue_plate));
                }

                dismiss();
            }
        });
        accountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icons work as a single-choice marker: after any row click, the visible icon
                // matches selectedType.
                accountIcon.setVisibility(View.VISIBLE);
                oilCardIcon.setVisibility(View.GONE);
                selectedType = 1;
            }
        });
        oilCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountIcon.setVisibility(View.GONE);
                oilCardIcon.setVisibility(View.VISIBLE);
                selectedType = 2;
            }
        });
    }


}
