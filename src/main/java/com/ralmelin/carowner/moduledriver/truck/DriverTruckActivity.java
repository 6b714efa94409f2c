/*
 * Shows the truck returned by getDriverManageCar and lets the user unbind its driver or open its
 * details, while one action label steers users who are not logged in or not certified. On every
 * onResume, checkUpdate first reads the login and certification flags from SPUtils into
 * attentionState and the label. It then asks TruckApi for the truck and switches between the truck
 * card and the empty view. handleContentAction reads attentionState later, so it depends on
 * refreshAttentionStatus having run first. A successful unbind calls checkUpdate again, and
 * onDestroy disposes whichever request disposable32 last held.
 */
package com.ralmelin.carowner.moduledriver.truck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.dialog.ConfirmDialog;
import com.ralmelin.carowner.entity.TruckInfoEntity;
import com.ralmelin.carowner.https.api.TruckApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.module.certificationperson.AttentionStatusActivity;
import com.ralmelin.carowner.module.login.LoginActivity;
import com.ralmelin.carowner.moduledriver.attention.CertifyDriverActivity;
import com.ralmelin.carowner.route.ordermanager.CarDetailActivity;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class DriverTruckActivity extends BaseActivity {
    /**
     * Holds only the latest request's subscription; each load or unbind overwrites it, and
     * onDestroy disposes that one.
     */
    private Disposable disposable32;
    /**
     * Action for a contentDo click: 0 opens login, 1 and 3 open the status screen with different
     * arguments, 2 opens driver certification. refreshAttentionStatus sets it and
     * handleContentAction reads it.
     */
    private int attentionState;
    /**
     * Raw certification status last read from SPUtils; it is "0" when nothing is stored.
     */
    private String attentionStatus;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.tv_plateno)
    TextView tvPlateno;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.iv_carimage)
    ImageView ivCarimage;
    @BindView(R.id.tv_1)
    View tv1;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.driver_status)
    ImageView driverStatus;
    @BindView(R.id.tv_delete_bind)
    TextView tvDeleteBind;
    @BindView(R.id.rl_driver)
    RelativeLayout rlDriver;
    @BindView(R.id.layout_car)
    RelativeLayout layoutCar;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.content_do)
    TextView contentDo;
    @BindView(R.id.rl_set)
    RelativeLayout rlSet;
    @BindView(R.id.tv_ing)
    TextView tvIng;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_truck);
        ButterKnife.bind(this);
        initTitleBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the login, certification or detail screens
        // shows fresh status and truck data.
        checkUpdate();
    }

    private void checkUpdate() {
        // Must run before contentDo can be clicked, because the listener below acts on the
        // attentionState set here.
        refreshAttentionStatus();
        contentDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleContentAction();
            }
        });
        //查询名下车辆
        disposable32 = RxService.createApi(TruckApi.class)
                .getDriverManageCar()
                .compose(RxHelper.handleResult2())
                .subscribe(new Consumer<BaseResult<TruckInfoEntity>>() {
                    @Override
                    public void accept(BaseResult<TruckInfoEntity> truckInfoEntityBaseResult) throws Exception {
                        // Only a "0000" code changes the views; any other code leaves the card and
                        // the empty view as they were.
                        if ("0000".equals(truckInfoEntityBaseResult.code)) {
                            // Null data means there is no truck to show, so the empty view
                            // replaces the card.
                            if (truckInfoEntityBaseResult.data != null) {
                                TruckInfoEntity truck = truckInfoEntityBaseResult.data;
                                rlEmpty.setVisibility(View.GONE);
                                layoutCar.setVisibility(View.VISIBLE);
                                showTruckInfo(truck);
                            } else {
                                layoutCar.setVisibility(View.GONE);
                                rlEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Keeps the card and the empty view as they were.
                    }
                });
    }
    /**
     * Routes a label click by attentionState. States 1 to 3 first store return_type 7 in SPUtils
     * before opening the next screen, and any value outside 0 to 3 does nothing.
     */
    private void handleContentAction() {
        switch (attentionState) {
            case 0:
                LoginActivity.start(this, null);
                break;
            case 1:

                SPUtils.put(this, "return_type", 7);
                AttentionStatusActivity.start(this, 3);
                break;
            case 2:
                SPUtils.put(this, "return_type", 7);
                // Only the certification path also stores first_attention as "0" before starting
                // CertifyDriverActivity.
                SPUtils.put(this, "first_attention", "0");
                startActivity(new Intent(this, CertifyDriverActivity.class));
                break;
            case 3:
                SPUtils.put(this, "return_type", 7);
                AttentionStatusActivity.start(this, 2);
                break;

        }
    }

    /**
     * Derives attentionState and the label from stored flags. Logged out gives state 0, status "0"
     * gives 2, "1" gives 1, and "3" gives 3. Any other status hides the label, leaves
     * attentionState unchanged and returns true. For example, a logged-in user with stored status
     * "2" gets contentDo hidden and a true result.
     */
    private boolean refreshAttentionStatus() {
        // The cast expects is_login to be stored as a Boolean; the false default covers a missing
        // key.
        boolean flag = (Boolean) SPUtils.get(this, "is_login", false);
        if (!flag) {
            contentDo.setVisibility(View.VISIBLE);
            contentDo.setText(getString(R.string.go_login));
            attentionState = 0;
            return false;
        }
        // Reads the key exactly as spelled here; a missing value falls back to "0", which shows
        // the certification prompt.
        attentionStatus = (String) SPUtils.get(this, "atteatation_status", "0");
        switch (attentionStatus) {
            case "0":
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.go_attention));
                attentionState = 2;
                return false;
            case "1":
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verifing));
                attentionState = 1;
                return false;
            case "3":
                contentDo.setVisibility(View.VISIBLE);
                contentDo.setText(getString(R.string.verify_error));
                attentionState = 3;
                return false;
            default:
                contentDo.setVisibility(View.GONE);
                return true;
        }
    }
    /**
     * Fills the card and wires its listeners, which capture this truck, so each reload replaces
     * them with listeners for the newer data.
     */
    private void showTruckInfo(final TruckInfoEntity truck) {
        tvPlateno.setText(truck.getVehicleNo());
        tvPhone.setText(truck.getBindDriverUserMobile());

        // Driver status "2" shows the driver's name and puts unbinding on the driverStatus icon.
        // Any other status hides the name and puts it on tvDeleteBind instead. Both paths pass the
        // truck id to confirmUnbind.
        if ("2".equals(truck.getDriverUserStatus())) {
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(truck.getDriverUserName());
            tvDeleteBind.setVisibility(View.GONE);
            driverStatus.setImageResource(R.mipmap.delete_bind);
            driverStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmUnbind(truck.getId());
                }
            });
        } else {
            tvName.setVisibility(View.GONE);
            tvDeleteBind.setVisibility(View.VISIBLE);
            driverStatus.setImageResource(R.mipmap.waitting_attention);
            tvDeleteBind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmUnbind(truck.getId());
                }
            });
        }
        rlSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is false whenever the view or any ancestor is not visible, so in that
                // case the click makes tvIng visible.
                if(tvIng.isShown()){
                    tvIng.setVisibility(View.GONE);
                }else{
                    tvIng.setVisibility(View.VISIBLE);
                }
            }
        });
        tvIng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen with the plate number, the type and the fixed argument
                // "1".
                CarDetailActivity.start(DriverTruckActivity.this,truck.getVehicleNo(),truck.getType(),"1");
            }
        });
    }

    /**
     * Asks for confirmation, then calls untyingDriver with the id while a progress dialog shows;
     * the result and error paths both hide it first.
     */
    private void confirmUnbind(final String id) {
        ConfirmDialog dialog = new ConfirmDialog(getString(R.string.delete_car),
                getString(R.string.confirm_unbind_truck), this, null, null);
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                CustomProgress.show(DriverTruckActivity.this);
                // Overwrites disposable32, so onDestroy disposes this unbind request rather than
                // the earlier load.
                disposable32 = RxService.createApi(TruckApi.class).untyingDriver(id).compose(RxHelper.<String>handleResult2())
                        .subscribe(new Consumer<BaseResult<String>>() {
                            @Override
                            public void accept(BaseResult<String> result) throws Exception {
                                CustomProgress.hideDialog();
                                if ("0000".equals(result.code)) {
                                    ToastUtil.showShortCenter(DriverTruckActivity.this,result.msg);
                                    // Reloads status and truck so the card shows the state after
                                    // unbinding.
                                    checkUpdate();
                                } else if ("0015".equals(result.code)) {
                                    new CancelDialog(DriverTruckActivity.this, result.msg).show();
                                }else {
                                    new CancelDialog(null, result.msg, DriverTruckActivity.this, null).show();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                CustomProgress.hideDialog();
                                // Request failures show the exception's message as a toast.
                                ToastUtil.showShortCenter(DriverTruckActivity.this, throwable.getMessage());
                            }
                        });
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the callbacks from updating views after the activity is gone.
        if (disposable32 != null) {
            disposable32.dispose();
        }
    }


    private void initTitleBar() {
        titleContext.setText(getString(R.string.manager_car));
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DriverTruckActivity.this.finish();
            }
        });
    }

    /**
     * Starts the screen with no extras; all its data comes from SPUtils and the truck request.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, DriverTruckActivity.class);
        context.startActivity(intent);
    }
}
