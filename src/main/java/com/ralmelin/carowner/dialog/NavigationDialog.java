/*
 * Bottom sheet that lets the user pick a navigation app for one destination. The constructor
 * stores the entity list and the coordinates. onCreate wires the cancel view to dismiss, then for
 * each entity reveals one of three rows by its type code and binds that row to
 * NavigationUtil.navigation with the same code and the stored latitude and longitude. Type codes
 * other than 1, 2 and 3 are ignored, and rows with no matching entity keep their layout
 * visibility.
 */
package com.ralmelin.carowner.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.entity.MapEntitiy;
import com.ralmelin.carowner.utils.NavigationUtil;

import java.util.List;

public class NavigationDialog extends BottomSheetDialog {

    private Context context;
    private List<MapEntitiy> mapEntities;

    private double latitude;
    private double longitude;
    private View.OnClickListener clickListener;

    public NavigationDialog(Context context, List<MapEntitiy> mapEntities, double latitude, double longitude) {
        super(context);
        this.context = context;
        this.mapEntities = mapEntities;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_navigation);
        final View gaodeLayout = findViewById(R.id.layout_gaode);
        final View baiduLayout = findViewById(R.id.layout_baidu);
        final View tencentLayout = findViewById(R.id.layout_tencent);
        View cancelView = findViewById(R.id.tv_cancle);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The list is read here, so it must be non-null by onCreate; an empty list leaves only
        // cancel active, and a duplicate type just rebinds the same row.
        for (MapEntitiy data : mapEntities) {
            switch (data.getType()) {
                case 1:
                    gaodeLayout.setVisibility(View.VISIBLE);
                    gaodeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row's type code is passed on unchanged, so the shown row and the
                            // requested app always agree; tapping starts navigation but leaves the
                            // sheet open.
                            NavigationUtil.navigation(context, 1, latitude, longitude);
                        }
                    });
                    break;
                case 2:
                    baiduLayout.setVisibility(View.VISIBLE);
                    baiduLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NavigationUtil.navigation(context, 2, latitude, longitude);
                        }
                    });
                    break;
                case 3:
                    tencentLayout.setVisibility(View.VISIBLE);
                    tencentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NavigationUtil.navigation(context, 3, latitude, longitude);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }
}
