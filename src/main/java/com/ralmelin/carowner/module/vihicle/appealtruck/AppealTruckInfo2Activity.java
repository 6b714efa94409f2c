/*
 * Collects an enterprise name and credit code for an appeal on a plate, then hands a filled
 * AppealTruckEntity to DisclaimerLetterActivity. onCreate shows the plate from "car_no" and reads
 * the "first_appeal" flag. initViews sets labels and hints, marks the entity with authentication
 * type "2", starts a getCarUser request to prefill the two fields, and wires the buttons. The
 * request's subscription is held in disposable24 and disposed in onDestroy, so no result is
 * delivered to the views after the screen is destroyed.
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

public class AppealTruckInfo2Activity extends BaseActivity {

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
    /**
     * Created once in initViews and refilled on every tap of next. A second tap overwrites the
     * same object's fields before passing it on again.
     */
    private AppealTruckEntity appealEntity;

    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.three_title)
    TextView threeTitle;

    /**
     * Holds the only prefill subscription. It is null until checkUpdate runs.
     */
    private Disposable disposable24;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeal_truck_info2);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        String carNo = intent.getStringExtra("car_no");
        etTruckPlate.setText(carNo);

        // A missing extra defaults to false, which later yields isFirst "2".
        boolean firstAppeal = intent.getBooleanExtra("first_appeal", false);

        initViews(firstAppeal);
    }

    /**
     * Requests the current car user from TruckApi, passes the result through
     * RxHelper.handleResult2, and hands each result to fillCompanyInfo.
     */
    private void checkUpdate(){
        disposable24 = RxService.createApi(TruckApi.class).getCarUser()
                .compose(RxHelper. < AppealTruckEntity > handleResult2())
                .subscribe(new Consumer<BaseResult<AppealTruckEntity>>() {
                    @Override
                    public void accept(BaseResult<AppealTruckEntity> config) throws Exception {
                        fillCompanyInfo(config);
                    }
                });
    }

    /**
     * Only a code of "0000" fills the fields, with the credit code and the enterprise name from
     * the response. Any other code leaves the fields and their hints as they were. A success that
     * arrives after the user has typed replaces that text.
     */
    public void fillCompanyInfo(BaseResult<AppealTruckEntity> config) throws Exception {

        if ("0000".equals(config.code)) {
            etIdno.setText(config.data.getEnterpriseCreditCode());
            etName.setText(config.data.getEnterpriseName());
        }
    }

    private void initViews(boolean isFirstAppeal){
        secondTitle.setText(getString(R.string.appeal_title));
        threeTitle.setText(getString(R.string.appeal_note));
        appealEntity = new AppealTruckEntity();
        // "2" tags this enterprise form; AppealTruckInfoActivity sets "1" for its person form.
        appealEntity.setAuthenticationType("2");
        noteName.setText(getString(R.string.company_name));
        noteCode.setText(getString(R.string.social_credit_code));
        etName.setHint(getString(R.string.enter_company_name));
        etIdno.setHint(getString(R.string.enter_company_no2));
        // The request starts after the hints are set. A result only replaces the text, so the
        // hints show until it arrives or if it fails.
        checkUpdate();
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag from the intent maps to isFirst: true gives "1" and false gives "2".
                // For example, coming from AppealTruckActivity, which passes true, the value is
                // "1".
                if(isFirstAppeal){
                    appealEntity.setIsFirst("1");
                }else{
                    appealEntity.setIsFirst("2");
                }
                // The values are read at tap time, so any edits made after the prefill are the
                // ones sent on.
                appealEntity.setVehicleNo(etTruckPlate.getText().toString());
                appealEntity.setEnterpriseName(etName.getText().toString());
                appealEntity.setEnterpriseCreditCode(etIdno.getText().toString().replace("", ""));
                // Passes the entity with the fixed third argument "1", the same value
                // AppealTruckInfoActivity passes.
                DisclaimerLetterActivity.startForAppeal(AppealTruckInfo2Activity.this, appealEntity, "1");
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
        Intent intent = new Intent(context, AppealTruckInfo2Activity.class);
        intent.putExtra("car_no", carNo);
        intent.putExtra("first_appeal", firstAppeal);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where checkUpdate never ran, such as a failure before
        // initViews.
        if (disposable24 != null) {
            disposable24.dispose();
        }
    }
}
