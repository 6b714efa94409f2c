/*
 * Shows the refusal reason and plate number for a vehicle and offers a retry and a delete action
 * through a toggled menu. checkUpdate fills the labels and sets truckInfo, carId and the fallback
 * fields, and the click listeners read those fields later. A retry calls checkMemberCarVehicle and
 * branches on the returned data string. A confirmed delete calls deleteMemberCarVehicle, posts a
 * Reserved event and closes the screen. Both requests store their Disposable in the same field so
 * that onDestroy can dispose a request that is still running.
 */
package com.ralmelin.carowner.module.vihicle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.ralmelin.carowner.dialog.ConfirmDialog;
import com.ralmelin.carowner.entity.TruckInfoEntity;
import com.ralmelin.carowner.event.Reserved;
import com.ralmelin.carowner.https.api.TruckApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.module.login.dontgetverifycode.NoVerifyCodeCallActivity;
import com.ralmelin.carowner.module.vihicle.addtruck.AddCarActivity;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Screen showing why a vehicle was refused, with retry and delete actions. checkUpdate reads the
 * "add_car_info" extra, or the plate, id and reason extras when it is absent. Without
 * "add_car_info", the retry tap is ignored.
 */
public class CarAttestationFailActivity extends BaseActivity {
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.iv_carimage)
    ImageView ivCarimage;
    @BindView(R.id.tv_1)
    View tv1;
    @BindView(R.id.tv_reason_note)
    TextView tvReasonNote;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_plateno)
    TextView tvPlateno;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.verify_again)
    TextView verifyAgain;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.menu)
    LinearLayout menu;
    /**
     * Read by the retry and delete listeners at click time. Its null check picks which data source
     * those listeners use.
     */
    private TruckInfoEntity truckInfo;
    /**
     * Holds whichever request was started last, by reVerify or deleteCar. onDestroy disposes it
     * only if it is still running.
     */
    private Disposable subscription;
    private ConfirmDialog deleteDialog;
    /**
     * Set in both branches of checkUpdate, so the delete listener can fall back to it when
     * truckInfo is null.
     */
    private String carId;
    /**
     * Only filled in the fallback branch of checkUpdate. When truckInfo is present, it and
     * carPlateNumber stay null.
     */
    private String carErrorReason;
    private String carPlateNumber;

    /**
     * Passes the whole entity under "add_car_info". checkUpdate reads it back with
     * getParcelableExtra and takes the reason, plate and id from it.
     */
    public static void start(Context context, TruckInfoEntity info) {
        Intent starter = new Intent(context, CarAttestationFailActivity.class);
        starter.putExtra("add_car_info", info);
        context.startActivity(starter);
    }

    /**
     * Passes three separate string extras. checkUpdate reads them only when "add_car_info" is
     * absent.
     */
    public static void startWithDetails(Context context, String carPlateNumber, String carId, String carErrorReason) {
        Intent starter = new Intent(context, CarAttestationFailActivity.class);
        starter.putExtra("car_plate_number", carPlateNumber);
        starter.putExtra("car_id", carId);
        starter.putExtra("car_error_reason", carErrorReason);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_attestation_fail);
        // Must run before checkUpdate, because checkUpdate writes to the bound TextViews, which
        // are null until binding.
        ButterKnife.bind(this);
        checkUpdate();
        setListeners();
    }

    private void setListeners() {
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than VISIBLE, including INVISIBLE, is treated as hidden, so a
                // tap shows the menu.
                if (menu.getVisibility() == View.VISIBLE) {
                    menu.setVisibility(View.GONE);
                } else {
                    menu.setVisibility(View.VISIBLE);
                }
            }
        });
        verifyAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (truckInfo != null) {
                    reVerify(truckInfo.getVehicleNo());
                }
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prefers the entity's plate and id. Otherwise it uses the fallback extras, and
                // does nothing if no car id was supplied.
                if (truckInfo != null) {
                    showDeleteConfirm(truckInfo.getVehicleNo(), truckInfo.getId());
                } else if (carId != null) {
                    showDeleteConfirm(carPlateNumber, carId);
                }
            }
        });
    }

    /**
     * Shows the progress dialog first. Both the success and the error consumer hide it, so it does
     * not stay on screen after the request ends.
     */
    private void reVerify(String vehicleNo) {
        CustomProgress.show(this);
        subscription = RxService.createApi(TruckApi.class)
                .checkMemberCarVehicle(vehicleNo)
                .compose(RxHelper.<String>handleResult2())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> res) throws Exception {
                        CustomProgress.hideDialog();
                        // Any code other than "0000" shows res.msg in a short centered toast
                        // instead of branching on the data.
                        if ("0000".equals(res.code)) {
                            String code = res.data;
                            // For "1", two preference flags are stored before AddCarActivity opens
                            // with the current truckInfo. This path is reachable only when
                            // truckInfo is non-null, because the retry listener checks it.
                            if ("1".equals(code)) {
                                SPUtils.put(CarAttestationFailActivity.this, "add_car_again", "1");
                                SPUtils.put(CarAttestationFailActivity.this, "refresh_car_info", "2");
                                AddCarActivity.startWithInfo(CarAttestationFailActivity.this, truckInfo);
                            } else if ("3".equals(code)) {
                                NoVerifyCodeCallActivity.start(CarAttestationFailActivity.this, "2");
                            } else {
                                CancelDialog errorReasonDialog = new CancelDialog(null, res.msg, CarAttestationFailActivity.this, null);
                                errorReasonDialog.show();
                            }
                        } else {   //请求错误

                            ToastUtil.showShortCenter(CarAttestationFailActivity.this, res.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CustomProgress.hideDialog();
                    }
                });
    }

    /**
     * Creates a new ConfirmDialog on each call and replaces deleteDialog. The message embeds the
     * plate number. Only confirm acts, by deleting the car with the given id.
     */
    private void showDeleteConfirm(final String plateNo, final String id) {

        deleteDialog = new ConfirmDialog(getString(R.string.delete_car), "您确定要删除车牌号为" + plateNo + "的车辆吗?", CarAttestationFailActivity.this, null, null);
        deleteDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                deleteCar(id);
            }

            @Override
            public void cancel() {

            }
        });
        deleteDialog.show();
    }

    /**
     * On a "0000" code, posts a Reserved event on the default EventBus before finishing, so
     * subscribers hear of the deletion first. Any other code keeps the screen open and shows
     * res.msg.
     */
    private void deleteCar(String id) {
        CustomProgress.show(this);
        subscription = RxService.createApi(TruckApi.class)
                .deleteMemberCarVehicle(id)
                .compose(RxHelper.<String>handleResult2())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> res) throws Exception {
                        CustomProgress.hideDialog();
                        if ("0000".equals(res.code)) {
                            EventBus.getDefault().post(new Reserved());
                            finish();
                        } else {
                            ToastUtil.showShortCenter(CarAttestationFailActivity.this, res.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CustomProgress.hideDialog();
                    }
                });

    }

    /**
     * Fills the title, reason and plate from the intent extras and keeps the car id.
     */
    public void checkUpdate() {
        titleContext.setText("失败原因");
        Intent intent = getIntent();
        // Null when the screen was started without "add_car_info". The reason and plate then come
        // from the separate extras.
        truckInfo = (TruckInfoEntity) intent.getParcelableExtra("add_car_info");

        // In this branch carPlateNumber and carErrorReason stay null. The delete listener still
        // works, because it checks truckInfo first.
        if (truckInfo != null) {
            tvReason.setText(truckInfo.getDenialReason());
            tvPlateno.setText(truckInfo.getVehicleNo());
            carId = truckInfo.getId();
        } else {
            carPlateNumber = intent.getStringExtra("car_plate_number");
            carId = intent.getStringExtra("car_id");
            carErrorReason = intent.getStringExtra("car_error_reason");
            tvReason.setText(carErrorReason);
            tvPlateno.setText(carPlateNumber);
        }

    }

    @Override
    protected void onDestroy() {
        // The progress dialog is hidden here only when the request is still running. A finished
        // request has already hidden it in its own callback.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            CustomProgress.hideDialog();
        }
        super.onDestroy();
    }


    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        // Reached through the debounced listener that the binding class attaches to title_back.
        if (view.getId() == R.id.title_back) {
            this.finish();
        }
    }
}
