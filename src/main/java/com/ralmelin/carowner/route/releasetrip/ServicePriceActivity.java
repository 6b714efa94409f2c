/*
 * Collects three service prices for a public route: door-to-door, door-to-station and
 * station-to-door. The PublicRouteParams from the intent prefills those fields, and text watchers
 * limit what can be typed into each one. The next button validates the values, copies them back
 * into the same params object and opens PublicRouteActivity with it. onCreate must bind views
 * before loadParams and checkUpdate, because both use bound fields. The start methods pass the
 * params and the city list as intent extras under the keys "public_route_params" and "city_list",
 * and loadParams reads them back under the same keys.
 */
package com.ralmelin.carowner.route.releasetrip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.entity.CityParams;
import com.ralmelin.carowner.https.model.request.PublicRouteParams;
import com.ralmelin.carowner.utils.ListenerUtil;

import java.util.ArrayList;

/**
 * describe:服务价格
 */
public class ServicePriceActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.et_door_to_door)
    EditText etDoorToDoor;
    @BindView(R.id.et_door_to_station)
    EditText etDoorToStation;
    @BindView(R.id.et_station_to_door)
    EditText etStationToDoor;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.layout_door_door)
    LinearLayout layoutDoorDoor;
    @BindView(R.id.layout_door_station)
    LinearLayout layoutDoorStation;
    /**
     * Despite its name, this is the row that checkUpdate pairs with etStationToDoor.
     */
    @BindView(R.id.layout_station_station)
    LinearLayout layoutStationStation;
    @BindView(R.id.iv_clear_one)
    ImageView ivClearOne;
    @BindView(R.id.iv_clear_two)
    ImageView ivClearTwo;
    @BindView(R.id.iv_clear_three)
    ImageView ivClearThree;
    /**
     * Read from the intent and null if that extra is absent. When null, nothing is prefilled or
     * saved, but next still navigates and passes null on.
     */
    private PublicRouteParams routeParams;
    /**
     * Null when the activity was opened through start rather than startWithCities, because
     * getParcelableArrayListExtra returns null for an absent extra.
     */
    private ArrayList<CityParams> cityList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_price);
        // Must come before loadParams and checkUpdate, which dereference the bound views.
        ButterKnife.bind(this);

        // Prefilling runs before checkUpdate attaches the text watchers, so values restored from
        // routeParams go in as they are, without the lone-dot and two-decimal trimming.
        loadParams();
        checkUpdate();
    }


    private void checkUpdate() {
        showKeyboardDelayed(etDoorToDoor, this);
        // Links each row layout to its EditText and each EditText to its clear icon through
        // ListenerUtil. The pairs are door_door/etDoorToDoor/ivClearOne,
        // door_station/etDoorToStation/ivClearTwo and
        // station_station/etStationToDoor/ivClearThree.
        ListenerUtil.clickForcus(this, layoutDoorDoor, etDoorToDoor);
        ListenerUtil.clickForcus(this, layoutDoorStation, etDoorToStation);
        ListenerUtil.clickForcus(this, layoutStationStation, etStationToDoor);
        ListenerUtil.clearListener(etDoorToDoor, ivClearOne);
        ListenerUtil.clearListener(etDoorToStation, ivClearTwo);
        ListenerUtil.clearListener(etStationToDoor, ivClearThree);

        // Each price field rejects a lone "." and keeps at most two decimals
        etDoorToDoor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than the Editable argument; both hold the same text when
                // this runs.
                String temp = etDoorToDoor.getText().toString();
                // Clearing the text re-enters this watcher with an empty string, which matches
                // neither branch, so the recursion stops there.
                if(temp.length()==1&&temp.equals(".")){
                    etDoorToDoor.setText("");
                    return;
                }
                // Only the first dot counts: s1 is that dot plus everything after it, so a length
                // over 3 means more than two digits follow it.
                if (temp.contains(".")){
                    String s1 = temp.substring(temp.indexOf("."));
                    if (s1.length()>3){
                        // Example: "12.345" has its dot at index 2 and s1 is ".345" of length 4,
                        // so the text becomes substring(0, 5) = "12.34". The re-entry caused by
                        // setText then sees ".34" of length 3 and leaves it alone.
                        String substring = temp.substring(0, temp.indexOf(".") + 3);
                        etDoorToDoor.setText(substring);
                        // setText moves the cursor to the start, so it is put back at the end to
                        // let typing continue naturally.
                        etDoorToDoor.setSelection(etDoorToDoor.getText().length());
                        return;
                    }
                }
            }
        });
        // Applies the same lone-dot and two-decimal rule to the station-to-door field.
        etStationToDoor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = etStationToDoor.getText().toString();
                if(temp.length()==1&&temp.equals(".")){
                    etStationToDoor.setText("");
                    return;
                }
                if (temp.contains(".")){
                    String s1 = temp.substring(temp.indexOf("."));
                    if (s1.length()>3){
                        String substring = temp.substring(0, temp.indexOf(".") + 3);
                        etStationToDoor.setText(substring);
                        etStationToDoor.setSelection(etStationToDoor.getText().length());
                        return;
                    }
                }
            }
        });
        // Applies the same rule again to the door-to-station field.
        etDoorToStation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = etDoorToStation.getText().toString();
                if(temp.length()==1&&temp.equals(".")){
                    etDoorToStation.setText("");
                    return;
                }
                if (temp.contains(".")){
                    String s1 = temp.substring(temp.indexOf("."));
                    if (s1.length()>3){
                        String substring = temp.substring(0, temp.indexOf(".") + 3);
                        etDoorToStation.setText(substring);
                        etDoorToStation.setSelection(etDoorToStation.getText().length());
                        return;
                    }
                }
            }
        });

    }

    /**
     * Sets the title, reads both extras and copies only non-empty stored prices into the fields;
     * empty ones keep whatever the layout defines.
     */
    private void loadParams() {
        titleContext.setText(getString(R.string.public_route));
        routeParams = getIntent().getParcelableExtra("public_route_params");
        cityList = getIntent().getParcelableArrayListExtra("city_list");
        if (routeParams != null) {
            if (!TextUtils.isEmpty(routeParams.getDoorToDoor())) {
                etDoorToDoor.setText(routeParams.getDoorToDoor());
            }
            if (!TextUtils.isEmpty(routeParams.getDoorToStation())) {
                etDoorToStation.setText(routeParams.getDoorToStation());
            }
            if (!TextUtils.isEmpty(routeParams.getStationToDoor())) {
                etStationToDoor.setText(routeParams.getStationToDoor());
            }
        }

    }

    /**
     * Also passes the city list, which loadParams stores in cityList.
     */
    public static void startWithCities(Context context, PublicRouteParams routeParams, ArrayList<CityParams> cityList) {
        Intent intent = new Intent(context, ServicePriceActivity.class);
        intent.putExtra("public_route_params", routeParams);
        intent.putExtra("city_list", cityList);
        context.startActivity(intent);
    }

    /**
     * Leaves out the city list extra, so cityList ends up null in the started activity.
     */
    public static void start(Context context, PublicRouteParams routeParams) {
        Intent intent = new Intent(context, ServicePriceActivity.class);
        intent.putExtra("public_route_params", routeParams);
        context.startActivity(intent);
    }

    /**
     * Bound to bt_next and title_back; the view binding routes both clicks here, and the id switch
     * chooses the action.
     */
    @OnClick({R.id.bt_next, R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                // Empty fields pass this check; any filled field whose value is below 1 shows the
                // minimum-price dialog and stops navigation. Example: "0.5" in any field shows the
                // dialog, while "1" or an empty field lets the flow continue.
                if((!TextUtils.isEmpty(etStationToDoor.getText())&&Double.valueOf(etStationToDoor.getText().toString())<1)||(!TextUtils.isEmpty(etDoorToStation.getText())&&Double.valueOf(etDoorToStation.getText().toString())<1)||(!TextUtils.isEmpty(etDoorToDoor.getText())&&Double.valueOf(etDoorToDoor.getText().toString())<1)){
                    new CancelDialog(this, getString(R.string.min_price_note)).show();
                    return;
                }if (routeParams!=null) {
                    routeParams.setDoorToDoor(etDoorToDoor.getText().toString());
                    routeParams.setDoorToStation(etDoorToStation.getText().toString());
                    routeParams.setStationToDoor(etStationToDoor.getText().toString());
                }
                addActivity(this);
                // routeParams is handed on as it is, even when it is null.
                PublicRouteActivity.start(this, routeParams);
                break;
            case R.id.title_back:
                // Back only finishes the activity; edited prices are not written to routeParams.
                finish();
                break;
        }
    }
}
