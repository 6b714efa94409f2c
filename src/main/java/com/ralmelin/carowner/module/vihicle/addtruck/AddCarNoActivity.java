/*
 * Collects a vehicle plate in three CarNoEditTextView boxes (a one-character province, one more
 * character, then five) and checks it with the server before moving on. The province dialog opens
 * as soon as the listeners are set. It opens again whenever a later box completes while the
 * province box does not hold exactly one character. fillCarNo puts a province into the first box
 * and moves focus on. Next is made clickable only when the lengths are 1, 1 and 5; a tap then
 * sends the seven characters joined together to checkMemberCarVehicle, and the returned state
 * picks the next screen.
 */
package com.ralmelin.carowner.module.vihicle.addtruck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.dialog.CarNoProvinceDialog;
import com.ralmelin.carowner.https.api.TruckApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.module.vihicle.appealtruck.AppealTruckActivity;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;
import com.ralmelin.carowner.view.CarNoEditTextView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 添加车辆
 */
public class AddCarNoActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.province)
    CarNoEditTextView province;
    @BindView(R.id.car_no)
    CarNoEditTextView carNo;
    @BindView(R.id.car_no_two)
    CarNoEditTextView carNoTwo;
    @BindView(R.id.province_view)
    View provinceView;
    @BindView(R.id.bt_next)
    Button btNext;


    /**
     * Created on first need and reused by the three places that open it.
     */
    private CarNoProvinceDialog provinceDialog;
    /**
     * Pending plate check; disposed in onDestroy so no result is handled after the activity is
     * gone.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car_no);
        // Must run before setupListeners, which uses the bound fields.
        ButterKnife.bind(this);
        setupListeners();
        checkUpdate();
    }

    private void checkUpdate() {
        titleContext.setText(getString(R.string.add_car));
    }

    private void setupListeners() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        provinceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (provinceDialog == null) {
                    provinceDialog = new CarNoProvinceDialog(AddCarNoActivity.this, null, 0);
                }
                provinceDialog.show();
                provinceDialog.setCancelable(true);
                // The keyboard is hidden while the dialog is up.
                hideKeyboard();
            }
        });
        // Fires the listener above at once, so the screen opens with the province dialog showing.
        provinceView.performClick();
        carNo.setInputCompleteListener(new CarNoEditTextView.InputCompleteListener() {
            @Override
            public void onComplete() {
                // Focus only moves on when a province is present; otherwise the character just
                // typed is discarded and the province dialog is shown again, so the plate cannot
                // be typed before its province.
                if (province.getInputContent().length() == 1){
                    carNo.clearFocus();
                    carNoTwo.requestFocus();
                }else{
                    carNo.clearInput();
                    if (provinceDialog == null) {
                        provinceDialog = new CarNoProvinceDialog(AddCarNoActivity.this, null, 0);
                    }
                    provinceDialog.show();
                    provinceDialog.setCancelable(true);
                    hideKeyboard();
                }
            }

            @Override
            public void onIncomplete() {

            }
        });
        carNoTwo.setDeleteCallback(new CarNoEditTextView.DeleteCallback() {
            @Override
            public void onDelete() {
                // A delete reported by carNoTwo moves focus back one box and clears carNo's single
                // character.
                carNo.requestFocus();
                carNo.clearInput();
                carNoTwo.clearFocus();
            }
        });
        carNoTwo.setInputCompleteListener(new CarNoEditTextView.InputCompleteListener() {
            @Override
            public void onComplete() {
                // Example: province "X", carNo "A" and carNoTwo "12345" give lengths 1, 1 and 5,
                // so Next is enabled and the method returns; every other path falls through to the
                // disabling lines below.
                if (province.getInputContent().length() == 1) {
                    if (carNo.getInputContent().length() == 1) {
                        if (carNoTwo.getInputContent().length() == 5) {
                            btNext.setClickable(true);
                            btNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
                            return;
                        }
                    }else if (!TextUtils.isEmpty(carNoTwo.getInputContent())){
                        carNo.setText(carNoTwo.getInputContent().substring(0,1));
                        carNoTwo.clearInput();
                    }
                }else {
                    carNoTwo.clearInput();
                    if (provinceDialog == null) {
                        provinceDialog = new CarNoProvinceDialog(AddCarNoActivity.this, null, 0);
                    }
                    provinceDialog.show();
                    provinceDialog.setCancelable(true);
                    hideKeyboard();
                }
                // Reached on every path that did not return above.
                btNext.setClickable(false);
                btNext.setBackgroundResource(R.drawable.btn_next_gray);
            }

            @Override
            public void onIncomplete() {

            }
        });
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rechecks the lengths at tap time and does nothing when any of them is off.
                if (province.getInputContent().length() != 1 || carNo.getInputContent().length() != 1 || carNoTwo.getInputContent().length() != 5) {
                    return;
                }
                String carNo1 = province.getInputContent() + carNo.getInputContent() + carNoTwo.getInputContent();
                submitCarNo(carNo1);
            }
        });
    }

    private void submitCarNo(String carNo) {
        // The progress dialog is hidden by both the result consumer and the error consumer.
        CustomProgress.show(this);
        disposable = RxService.createApi(TruckApi.class)
                .checkMemberCarVehicle(carNo).compose(RxHelper.handleResult2())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The emitted item is cast to BaseResult<String>; code "0000" counts as
                        // success, and data holds the state string.
                        onResult((BaseResult<String>) o);
                    }

                    public void onResult(BaseResult<String> baseResult) throws Exception {
                        CustomProgress.hideDialog();
                        if ("0000".equals(baseResult.code)) {
                            String state = baseResult.data;
                            if ("1".equals(state)){
                                //进入新车填写信息界面
                                SPUtils.put(AddCarNoActivity.this,"add_car_again","1");
                                SPUtils.put(AddCarNoActivity.this, "refresh_car_info", "1");
                                BaseActivity.addActivity(AddCarNoActivity.this);
                                // Inside this consumer the name carNo means the String parameter
                                // of submitCarNo, so the input box is reached through
                                // AddCarNoActivity.this; the plate is rebuilt from the three
                                // boxes.
                                AddCarActivity.startWithPlate(AddCarNoActivity.this, province.getInputContent() + AddCarNoActivity.this.carNo.getInputContent() + carNoTwo.getInputContent());
                            }else if ("3".equals(state)){
                                //发起信息验证
                                AppealTruckActivity.start(AddCarNoActivity.this,carNo);
                            }else {
                                // Any other state, including a null one, shows the server message
                                // in a CancelDialog.
                                new CancelDialog(null, baseResult.msg, AddCarNoActivity.this, null).show();
                            }
                        } else {
                            // A code other than "0000" only shows its message as a toast.
                            ToastUtil.showShortCenter(AddCarNoActivity.this, baseResult.msg);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onError((Throwable) o);
                    }

                    // On a failed request the progress dialog is hidden and nothing else is shown.
                    public void onError(Throwable throwable) throws Exception {
                        CustomProgress.hideDialog();
                    }
                });
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AddCarNoActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 填入省份简称并聚焦车牌号输入框
     */
    public void fillCarNo(String carNo) {
        // The province box is cleared before the new text is set. The keyboard is shown on carNo
        // after a delay. Focus goes to carNoTwo when carNo already holds its character, otherwise
        // to carNo.
        this.province.clearInput();
        this.province.setText(carNo);
        showKeyboardDelayed(this.carNo, this);
        if (!TextUtils.isEmpty(this.carNo.getInputContent())) {
            this.carNoTwo.requestFocus();
        } else {
            this.carNo.requestFocus();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
