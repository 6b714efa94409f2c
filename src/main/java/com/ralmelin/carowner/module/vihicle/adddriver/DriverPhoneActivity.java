/*
 * Collects a driver's phone number for a car, spacing the digits as the user types, and sends it
 * to the server. The car id comes in the "car_id" extra and is kept in carId. When next is
 * pressed, the spaces are stripped and the number is compared with the phone stored under
 * "key_phone": a different number goes to addDriver, which registers the driver on the car, and an
 * equal one goes to verifyDriverPhone, which queries vehicles for that number. Both requests
 * disable the button and show progress until a result or error arrives. The latest request's
 * Disposable is kept so onDestroy can cancel it.
 */
package com.ralmelin.carowner.module.vihicle.adddriver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.dialog.CancelDialog;
import com.ralmelin.carowner.event.Placeholder;
import com.ralmelin.carowner.https.api.TruckApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.ListenerUtil;
import com.ralmelin.carowner.utils.SPUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class DriverPhoneActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.second_title)
    TextView secondTitle;
    @BindView(R.id.three_title)
    TextView threeTitle;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_next)
    Button tvNext;
    /**
     * Read from the "car_id" extra in initData. It is sent with addDriverUser and forwarded to
     * AddLicenseActivity. It stays null when the screen is opened through launch.
     */
    private String carId;
    /**
     * Holds only the most recent request, because each call of addDriver or verifyDriverPhone
     * overwrites it.
     */
    private Disposable requestDisposable;
    /**
     * Set by onTextChanged and read by afterTextChanged in the same edit. Typing one digit gives
     * count 1, so it is true; pasting eleven digits gives count 11, and deleting gives count 0, so
     * both leave it false.
     */
    private boolean justInserted;

    public static void start(Context context, String carId) {
        Intent intent = new Intent(context, DriverPhoneActivity.class);
        intent.putExtra("car_id", carId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        // initViews touches the bound views, so it must run after ButterKnife.bind.
        initViews();
        initData();
        showKeyboardDelayed(etPhone, this);
    }

    private void initData() {
        Intent intent = getIntent();
        carId = intent.getStringExtra("car_id");
    }

    private void initViews() {
        titleContext.setText(getString(R.string.add_driver_phone));
        secondTitle.setText(getString(R.string.add_driver_phone2));
        threeTitle.setText(getString(R.string.enter_driver_phone));
        ListenerUtil.initphoneListenter(tvNext, ivClear, etPhone);
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text reports count 0 to the watcher, so justInserted becomes false
                // and no re-spacing happens.
                etPhone.setText("");
                ivClear.setVisibility(View.INVISIBLE);
                etPhone.requestFocus();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored phone defaults to "", so when none is saved any non-empty input goes
                // to addDriver. The input "138 1234 5678" is compared as "13812345678".
                String manPhone = (String) SPUtils.get(DriverPhoneActivity.this, "key_phone", "");
                if (!manPhone.equals(etPhone.getText().toString().replace(" ", ""))) {
                    addDriver();
                } else {
                    verifyDriverPhone();
                }
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted, so only single-character typing
                // marks the edit for formatting.
                if (count == 1) {
                    justInserted = true;
                } else {
                    justInserted = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 只在逐字输入时格式化号码中的空格
                if (justInserted) {
                    // etPhone is null once the bindings have been cleared by unbind, so the
                    // formatting call is skipped then.
                    if (etPhone != null) {
                        ListenerUtil.addPhoneSpace(s.toString(), etPhone);
                    }
                }
            }
        });
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DriverPhoneActivity.this.finish();
            }
        });
    }

    private void verifyDriverPhone() {
        // Disabling the button here and re-enabling it in both callbacks stops a second tap from
        // starting another request while this one runs.
        tvNext.setEnabled(false);
        tvNext.setBackgroundResource(R.drawable.btn_next_gray);
        CustomProgress.show(this);
        TruckApi api = RxService.createApi(TruckApi.class);
        requestDisposable = api
                .getVehicleByDriverUserMobile(etPhone.getText().toString().replace(" ", ""))
                .compose(RxHelper.<BaseResult>handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        CustomProgress.hideDialog();
                        tvNext.setEnabled(true);
                        tvNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
                        // "0000" marks success: the license screen opens and this screen stays on
                        // the back stack. Any other code shows the server's msg in a CancelDialog.
                        if ("0000".equals(baseResult.code)) {
                            AddLicenseActivity.start(DriverPhoneActivity.this, carId);
                        } else {
                            new CancelDialog(DriverPhoneActivity.this, baseResult.msg).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // On error, the button and progress dialog are restored but no message is
                    // shown.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        tvNext.setEnabled(true);
                        tvNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
                        CustomProgress.hideDialog();
                    }
                });
    }

    private void addDriver() {
        tvNext.setEnabled(false);
        tvNext.setBackgroundResource(R.drawable.btn_next_gray);
        CustomProgress.show(this);
        TruckApi api = RxService.createApi(TruckApi.class);
        // The number is sent with spaces stripped, and the third argument is an empty string.
        requestDisposable = api.addDriverUser(carId, etPhone.getText().toString().replace(" ", ""), "")
                .compose(RxHelper.<BaseResult>handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        CustomProgress.hideDialog();
                        tvNext.setEnabled(true);
                        tvNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
                        if ("0000".equals(baseResult.code)) {
                            // The Placeholder event is posted to EventBus subscribers before the
                            // success screen opens. This screen then finishes, so back does not
                            // return to it.
                            EventBus.getDefault().post(new Placeholder());
                            AddDriverSuccessActivity.launch(DriverPhoneActivity.this);
                            DriverPhoneActivity.this.finish();
                        } else {
                            new CancelDialog(DriverPhoneActivity.this, baseResult.msg).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        tvNext.setEnabled(true);
                        tvNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
                        CustomProgress.hideDialog();
                    }
                });
    }

    /**
     * Sets no "car_id" extra, unlike start, so carId is null on this path.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, DriverPhoneActivity.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        // Only a request still running is cancelled. Its callbacks then never run, so the progress
        // dialog they would have hidden is hidden here.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
            CustomProgress.hideDialog();
        }
        super.onDestroy();
    }
}
