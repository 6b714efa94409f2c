/*
 * Presents a bottom-sheet list of trucks by vehicle number, with behaviour set by the integer
 * selectType passed in. Type 6 shows the empty-state layout and installs no adapter. Types 0, 1, 4
 * and 5 count rows from the given trucks, and any other type counts rows from stringItems. Tapping
 * a row dismisses the sheet, and for type 5 it first passes the chosen truck to
 * BindingOilCardActivity.onTruckSelected. The close and confirm buttons use the caller's listener,
 * with confirm hidden.
 */
package com.ralmelin.carowner.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.entity.TruckInfoEntity;
import com.ralmelin.carowner.module.oilcard.BindingOilCardActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectCarDialog extends BottomSheetDialog {

    private Activity activity;
    private List<TruckInfoEntity> truckInfos;
    /**
     * Created empty and not added to in this class, so for types other than 0, 1, 4, 5 and 6
     * getCount returns 0 and no rows appear.
     */
    private List<String> stringItems = new ArrayList<>();
    private int selectType;
    private View.OnClickListener clickListener;

    private Button closeButton;
    private Button sureButton;
    private TextView titleView;
    private ListView listView;
    private LinearLayout emptyLayout;


    /**
     * truckInfos may be null, in which case getCount returns 0 for the truck types. For type 5 the
     * activity must be a BindingOilCardActivity, because a row tap casts it.
     */
    public SelectCarDialog(Activity activity, View.OnClickListener clickListener, int selectType, List<TruckInfoEntity> truckInfos) {
        super(activity);
        this.activity = activity;
        this.truckInfos = truckInfos;
        this.selectType = selectType;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selectcar);

        closeButton = findViewById(R.id.selectcarpopupwindow_close_btn);
        sureButton = findViewById(R.id.selectcarpopupwindow_sure_btn);
        titleView = findViewById(R.id.selectcarpopupwindow_title_tv);
        listView = findViewById(R.id.selectcarpopupwindow_listview);
        emptyLayout = findViewById(R.id.rl_empty);

        findViewById(R.id.blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        closeButton.setOnClickListener(clickListener);
        sureButton.setOnClickListener(clickListener);
        // INVISIBLE keeps the button's space in the layout while hiding it, and an invisible view
        // does not receive taps even though its listener is set.
        sureButton.setVisibility(View.INVISIBLE);
        titleView.setText("选择车辆");
        // Type 6 skips the adapter entirely, so the list has nothing to draw and only the empty
        // layout is made visible.
        if (selectType == 6) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            listView.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    // The same four-type test appears in getItem, so changing which types list
                    // trucks means editing both places.
                    if (selectType == 0 || selectType == 1 || selectType == 4 || selectType == 5) {
                        if (truckInfos == null)
                            return 0;
                        return truckInfos.size();
                    } else {
                        if (stringItems == null)
                            return 0;
                        return stringItems.size();
                    }
                }

                @Override
                public Object getItem(int position) {
                    if (selectType == 0 || selectType == 1 || selectType == 4 || selectType == 5)
                        return truckInfos.get(position);
                    else
                        return stringItems.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    if (convertView == null) {
                        convertView = LayoutInflater.from(activity).inflate(R.layout.item_choose_car, null);
                    }
                    TextView type = convertView.findViewById(R.id.item_choosebankcardpop_type_tv);
                    TextView card = convertView.findViewById(R.id.item_choosebankcardpop_card_tv);
                    card.setVisibility(View.GONE);

                    // Each row is labelled from truckInfos by vehicle number whatever the type,
                    // and the second text view is hidden, so every row shows one line.
                    type.setText(truckInfos.get(position).getVehicleNo());

                    type.setOnClickListener(new TruckItemClickListener(position));
                    return convertView;
                }

                class TruckItemClickListener implements View.OnClickListener {
                    private int position;

                    public TruckItemClickListener(int position) {
                        this.position = position;
                    }

                    @Override
                    public void onClick(View view) {
                        // This check always passes, since the listener is only attached to the
                        // type text view.
                        if (view.getId() == R.id.item_choosebankcardpop_type_tv) {
                            // Only type 5 reports the choice to the activity; every other type
                            // just closes the sheet without passing a truck anywhere.
                            if (selectType != 5)
                                dismiss();
                            else {
                                //选择车辆后交给 BindingOilCardActivity 处理
                                ((BindingOilCardActivity) activity).onTruckSelected(truckInfos.get(position));
                                dismiss();
                            }
                        }
                    }


                }
            });
        }
    }

}
