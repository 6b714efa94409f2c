/*
 * Collects a person's name and ID card number for an appeal on a plate, then hands a filled
 * AppealTruckEntity to DisclaimerLetterActivity. onCreate shows the plate from "car_no" and reads
 * the "first_appeal" flag. initViews sets labels and hints, marks the entity with authentication
 * type "1", starts a getCarUser request to prefill the name and ID fields, and wires the buttons.
 * The request's subscription is kept in disposable25 and disposed in onDestroy, which stops
 * delivery of a late result to the views.
 */
package com.ralmelin.carowner.module.vihicle.appealtruck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.entity.AppealTruckEntity;
import com.ralmelin.carowner.https.api.TruckApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.module.login.DisclaimerLetterActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AppealTruckInfoActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.iv_clear_card)
    ImageView ivClearCard;
    @BindView(R.id.et_idno)
    TextView etIdno;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.et_truck_plate)
    TextView etTruckPlate;
    @BindView(R.id.iv_clear3)
    ImageView ivClear3;
    @BindView(R.id.tv_next)
    Button tvNext;
    @BindView(R.id.note_name)
    TextView noteName;
    @BindView(R.id.note_code)
    TextView noteCode;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.three_title)
    TextView threeTitle;

    /**
     * Created once in initViews and refilled on every tap of next. Repeated taps reuse and
     * overwrite the same object.
     */
    private AppealTruckEntity appealEntity;
    /**
     * Holds the one prefill subscription. It stays null until checkUpdate runs.
     */
    private Disposable disposable25;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeal_truck_info);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        String carNo = intent.getStringExtra("car_no");
        etTruckPlate.setText(carNo);

        // A missing extra defaults to false, which becomes isFirst "2".
        boolean firstAppeal = intent.getBooleanExtra("first_appeal", false);

        initViews(firstAppeal);
    }

    /**
     * Requests the current car user from TruckApi, passes it through RxHelper.handleResult2, and
     * hands each result to fillPersonInfo.
     */
    private void checkUpdate(){
        disposable25 = RxService.createApi(TruckApi.class).getCarUser()
                .compose(RxHelper. < AppealTruckEntity > handleResult2())
                .subscribe(new Consumer<BaseResult<AppealTruckEntity>>() {
                    @Override
                    public void accept(BaseResult<AppealTruckEntity> config) throws Exception {
                        fillPersonInfo(config);
                    }
                });
    }

    /**
     * Only a code of "0000" writes the ID card and name from the response into the fields. Other
     * codes change nothing. A success replaces any text the user typed before it arrived.
     */
    public void  fillPersonInfo(BaseResult<AppealTruckEntity> config) throws Exception {

        if ("0000".equals(config.code)) {
            etIdno.setText(config.data.getIdCard());
            etName.setText(config.data.getName());
        }
    }

    private void initViews(boolean isFirstAppeal){
        secondTitle.setText(getString(R.string.appeal_title));
        threeTitle.setText(getString(R.string.appeal_note));
        appealEntity = new AppealTruckEntity();
        // "1" tags this person form; AppealTruckInfo2Activity uses "2". AppealTruckActivity opens
        // this form when the stored attestation type is "1".
        appealEntity.setAuthenticationType("1");
        noteName.setText(getString(R.string.name));
        noteCode.setText(getString(R.string.id_number));
        etName.setHint(getString(R.string.enter_name));
        etIdno.setHint(getString(R.string.enter_person_id));
        // The request starts after the hints are set, so the hints show until a successful result
        // replaces the text.
        checkUpdate();

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are read at tap time, so edits made after the prefill are what gets
                // sent.
                appealEntity.setVehicleNo(etTruckPlate.getText().toString());
                appealEntity.setName(etName.getText().toString());
                appealEntity.setIdCard(etIdno.getText().toString());
                // The flag from the intent maps to isFirst: true gives "1" and false gives "2".
                // Setting it after the other fields has no effect on the result.
                if(isFirstAppeal){
                    appealEntity.setIsFirst("1");
                }else{
                    appealEntity.setIsFirst("2");
                }
                // Passes the entity with the fixed third argument "1", matching
                // AppealTruckInfo2Activity.
                DisclaimerLetterActivity.startForAppeal(AppealTruckInfoActivity.this, appealEntity, "1");
            }
        });
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleContext.setText(getString(R.string.appeal));
    }

    /**
     * Stores the plate under "car_no" and the flag under "first_appeal", the two keys onCreate
     * reads.
     */
    public static void start(Context context, String carNo, boolean firstAppeal){
        Intent intent = new Intent(context, AppealTruckInfoActivity.class);
        intent.putExtra("car_no", carNo);
        intent.putExtra("first_appeal", firstAppeal);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips disposal when no request was started.
        if (disposable25 != null) {
            disposable25.dispose();
        }
    }
}
