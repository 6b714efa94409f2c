/*
 * Shows the audit status of a vehicle plate and the time it was submitted. When started through
 * start, the plate and time come from the intent extras. When the plate extra is empty, the screen
 * reads "car_id" from the intent and fetches the vehicle with getTruckById instead. The title back
 * button, the system back key and any Filler event on the default EventBus all start
 * MyTruckActivity. The activity registers with EventBus in onCreate and unregisters in onDestroy,
 * where it also disposes any pending request.
 */
package com.ralmelin.carowner.module.vihicle.addtruck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.entity.TruckInfoEntity;
import com.ralmelin.carowner.event.Filler;
import com.ralmelin.carowner.https.api.TruckApi;
import com.ralmelin.carowner.https.htttpUtils.ApiException;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.module.vihicle.MyTruckActivity;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CarCertifingActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.certify_failure)
    LinearLayout certifyFailure;
    /**
     * Pending vehicle fetch, disposed in onDestroy.
     */
    private Disposable requestDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_certifing);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        setupListeners();
        checkUpdate();
    }

    private void checkUpdate() {
        titleContext.setText(getString(R.string.progress_detail));
        String carPlateNumber = getIntent().getStringExtra("car_plate_number");
        // An empty or missing plate selects the fetch path; start never puts "car_id", so that
        // path relies on an intent that does carry it.
        if (TextUtils.isEmpty(carPlateNumber)) {
            String carId = getIntent().getStringExtra("car_id");
            loadTruckInfo(carId);
        } else {
            // The plate is formatted into the car_plate_auditing string.
            tvStatus.setText(getString(R.string.car_plate_auditing, carPlateNumber));
            String submitTime = getIntent().getStringExtra("submit_time");
            createTime.setText(submitTime);
        }
    }

    private void loadTruckInfo(String carId) {
        requestDisposable = RxService.createApi(TruckApi.class)
                .getTruckById(carId)
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<TruckInfoEntity>() {
                    @Override
                    public void accept(TruckInfoEntity truckInfoEntity) throws Exception {
                        tvStatus.setText(getString(R.string.car_plate_auditing, truckInfoEntity.getVehicleNo()));
                        createTime.setText(truckInfoEntity.getCreateTime());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only ApiException failures are shown as a toast; any other error shows
                        // nothing.
                        if (throwable instanceof ApiException) {
                            ApiException apiException = (ApiException) throwable;
                            ToastUtil.showShortCenter(CarCertifingActivity.this, apiException.getMessage());
                        }
                    }
                });
    }

    private void setupListeners() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MyTruckActivity without finishing this activity.
                MyTruckActivity.start((Context) CarCertifingActivity.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super handles the back key as usual, then MyTruckActivity is started.
        super.onBackPressed();
        MyTruckActivity.start((Context) this);
    }

    public static void start(Context context, String carPlateNumber, String submitTime) {
        Intent intent = new Intent(context, CarCertifingActivity.class);
        intent.putExtra("car_plate_number", carPlateNumber);
        intent.putExtra("submit_time", submitTime);
        context.startActivity(intent);
    }
    /**
     * Any Filler event received while registered opens MyTruckActivity.
     */
    @Subscribe
    public void onEvent(Filler appeal) {
        MyTruckActivity.start((Context) CarCertifingActivity.this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreate, so no event reaches a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
    }
}
