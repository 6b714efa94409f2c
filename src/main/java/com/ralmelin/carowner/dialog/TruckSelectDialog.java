/*
 * Lets the user pick one truck from a list in a bottom sheet and reports the choice through
 * TruckSelectListener on confirm. selectedIndex is state shared by the adapter and the sure
 * button: tapping a row whose truck has a bound driver sets it and redraws the list, while a row
 * without a driver only shows a toast. The sure button reports the index and truck when
 * selectedIndex is not -1, then dismisses; the close button and the blank area only dismiss. An
 * empty list shows the empty layout and sets no adapter.
 */
package com.ralmelin.carowner.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.ralmelin.carowner.utils.ToastUtil;

import java.util.List;

public class TruckSelectDialog extends BottomSheetDialog {

    public void setListener(TruckSelectListener listener) {
        this.listener = listener;
    }

    private TruckSelectListener listener;

    private Activity activity;

    private List<TruckInfoEntity> trucks;

    /**
     * -1 means nothing is selected. Otherwise it must be a valid index into trucks, because the
     * sure button passes it to trucks.get.
     */
    private int selectedIndex;

    public interface TruckSelectListener {
        void onTruckSelected(int selectedIndex, TruckInfoEntity truckInfoEntity);
    }


    /**
     * trucks must be non-null, since onCreate reads its size right away.
     */
    public TruckSelectDialog(Activity activity, int selectedIndex, List<TruckInfoEntity> trucks) {
        super(activity);
        this.activity = activity;
        this.trucks = trucks;
        this.selectedIndex = selectedIndex;
    }

    private TextView titleView;
    private ListView listView;
    private Button closeButton;
    private Button sureButton;
    private LinearLayout emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_route_select_car);
        closeButton = (Button) findViewById(R.id.selectcarpopupwindow_close_btn);
        sureButton = (Button) findViewById(R.id.selectcarpopupwindow_sure_btn);
        titleView = (TextView) findViewById(R.id.selectcarpopupwindow_title_tv);
        listView = (ListView) findViewById(R.id.selectcarpopupwindow_listview);
        emptyLayout = (LinearLayout) findViewById(R.id.rl_empty);
        // Tapping the blank area dismisses the dialog without a callback.
        findViewById(R.id.blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setListener is needed whenever a
                // selection can be confirmed.
                if (selectedIndex != -1) {
                    listener.onTruckSelected(selectedIndex, trucks.get(selectedIndex));
                }
                dismiss();
            }
        });

        // With no trucks, no adapter is set, so the list stays empty behind the empty layout.
        if (trucks.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            listView.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return trucks.size();
                }

                @Override
                public Object getItem(int position) {
                    return trucks.get(position);
                }

                @Override
                public long getItemId(int position) {
                    // The position doubles as the id.
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    if (convertView == null) {
                        // A recycled row keeps the text and color of its last use, which is why
                        // every branch below sets both again.
                        convertView = LayoutInflater.from(activity).inflate(R.layout.item_route_choose_car, null);
                    }

                    TruckInfoEntity truckInfoEntity = trucks.get(position);

                    TextView view = (TextView) convertView.findViewById(R.id.item_choosebankcardpop_card_tv);
                    // A new listener is attached on each bind, so a recycled row reports its
                    // current position and not an earlier one.
                    view.setOnClickListener(new TruckItemClickListener(position));
                    // The selected row is highlighted whether or not its truck has a driver, so an
                    // initial selectedIndex pointing at a truck with no driver shows that truck
                    // highlighted, without the "(无司机)" suffix.
                    if (position == selectedIndex) {
                        view.setTextColor(activity.getResources().getColor(R.color.color_0BBFD6));
                        view.setText(truckInfoEntity.getVehicleNo());
                    } else {
                        // An unselected truck with no bound driver gets the "(无司机)" suffix and the
                        // grey color.
                        if (TextUtils.isEmpty(truckInfoEntity.getBindDriverUserId())) {
                            view.setText(truckInfoEntity.getVehicleNo() + "(无司机)");
                            view.setTextColor(activity.getResources().getColor(R.color.color_cccccc));
                        } else {
                            view.setText(truckInfoEntity.getVehicleNo());
                            view.setTextColor(activity.getResources().getColor(R.color.color_333333));
                        }
                    }

                    return convertView;
                }

                class TruckItemClickListener implements View.OnClickListener {

                    private int position;
                    public TruckItemClickListener(int position) {
                        this.position = position;
                    }

                    @Override
                    public void onClick(View v) {
                        // Trucks without a bound driver cannot be chosen; selectedIndex stays as
                        // it was.
                        if (TextUtils.isEmpty(trucks.get(position).getBindDriverUserId())) {
                            ToastUtil.showShortCenter(activity, activity.getString(R.string.only_bind_driver));
                            return;
                        }
                        selectedIndex = position;
                        // Redraws every row, so the old row loses the highlight and the new row
                        // gets it.
                        notifyDataSetChanged();
                    }
                }
            });
        }

    }
}
