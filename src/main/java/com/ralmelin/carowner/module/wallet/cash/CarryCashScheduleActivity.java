/*
 * Shows the detail and progress of one wallet transaction: an account recharge, a withdrawal or an
 * oil card recharge. The transaction either arrives whole as a Parcelable extra or is fetched by
 * trade number through WalletApi, and both paths end in showBill. showBill fills the header, the
 * numbered label/value rows and the status texts for the trade type, then sets the status icon and
 * colors. The finish button can reopen the wallet screen once, driven by a "schedule_type" flag in
 * shared preferences. The network subscription is kept so onDestroy can dispose of it.
 */
package com.ralmelin.carowner.module.wallet.cash;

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
import com.ralmelin.carowner.entity.BillEntity;
import com.ralmelin.carowner.https.api.WalletApi;
import com.ralmelin.carowner.https.htttpUtils.ApiException;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.module.wallet.WallteActivity;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CarryCashScheduleActivity extends BaseActivity {
  @BindView(R.id.title_back)
  RelativeLayout titleBack;
  @BindView(R.id.title_context)
  TextView titleContext;
  @BindView(R.id.cash_amount)
  TextView cashAmount;
  @BindView(R.id.carry_cash_type)
  TextView carryCashType;
  @BindView(R.id.iv_status1)
  ImageView ivStatus1;
  @BindView(R.id.tv_note1)
  TextView tvNote1;
  @BindView(R.id.tv1)
  TextView tv1;
  @BindView(R.id.tv_note2)
  TextView tvNote2;
  @BindView(R.id.tv2)
  TextView tv2;
  @BindView(R.id.tv_note3)
  TextView tvNote3;
  @BindView(R.id.tv3)
  TextView tv3;
  @BindView(R.id.tv_note4)
  TextView tvNote4;
  @BindView(R.id.tv4)
  TextView tv4;
  @BindView(R.id.status)
  TextView status;
  @BindView(R.id.create_time)
  TextView createTime;
  @BindView(R.id.arrive_time)
  TextView arriveTime;
  @BindView(R.id.status_money)
  TextView statusMoney;
  /**
   * Set only when the bill is fetched by trade number; it stays null when the bill came in the
   * intent.
   */
  private Disposable subscription;
  /**
   * Read from the intent only when no bill extra is present.
   */
  private String scheduleId;
  /**
   * The bill passed in the intent, or null when it has to be fetched.
   */
  private BillEntity bill;
  @BindView(R.id.finish)
  Button finish;

  /**
   * setContentView must come before ButterKnife.bind so the bound views exist, and binding must
   * come before loadBill because showBill writes to those views.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_carry_cash_schedule);
    ButterKnife.bind(this);
    loadBill();
    checkUpdate();
  }

  /**
   * Both buttons close the screen. The finish button may first open the wallet screen.
   */
  private void checkUpdate() {
    titleBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    finish.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // The flag is read with a default of "", so a missing key never matches. Removing the flag
        // makes the jump to the wallet screen happen only once. The activity closes whether or not
        // the flag was set.
        if ("1".equals((String) SPUtils.get(CarryCashScheduleActivity.this, "schedule_type",""))) {
          SPUtils.remove(CarryCashScheduleActivity.this, "schedule_type");
          WallteActivity.start(CarryCashScheduleActivity.this);
        }
        finish();
      }
    });
  }

  /**
   * A bill extra takes priority and is shown with no request. schedule_id is read only when that
   * extra is absent; if neither is present, a null id goes to the request.
   */
  private void loadBill() {
    bill = getIntent().getParcelableExtra("bill_entity");
    if (bill == null) {
      scheduleId = getIntent().getStringExtra("schedule_id");
      loadSchedule(scheduleId);
    } else {
      showBill(bill);
    }
  }

  /**
   * handleResult unwraps the response into a BillEntity. The callbacks are typed as Object, so
   * each one casts its argument before passing it on.
   */
  private void loadSchedule(String scheduleId) {
    subscription = RxService.createApi(WalletApi.class)
            .getTradeDetailByTradeNo(scheduleId)
            .compose(RxHelper.<BillEntity>handleResult())
            .subscribe(new Consumer<Object>() {
              // Casts the unwrapped result and shows it with the same showBill path used for an
              // intent-supplied bill.
              @Override
              public void accept(Object o) throws Exception {
                handleBill((BillEntity) o);
              }

              public void handleBill(BillEntity billEntity) throws Exception {
                showBill(billEntity);
              }
            }, new Consumer<Object>() {
              // On failure a toast is shown and no fields are filled.
              @Override
              public void accept(Object o) throws Exception {
                handleError((Throwable) o);
              }

              public void handleError(Throwable throwable) throws Exception {
                // ApiException shows its message. Any other failure shows its own message, or its
                // description when it has none, and the screen keeps its layout defaults.
                if (throwable instanceof ApiException) {
                  ToastUtil.showShortCenter(CarryCashScheduleActivity.this, ((ApiException) throwable).getMessage());
                } else {
                  String message = throwable.getMessage();
                  ToastUtil.showShortCenter(CarryCashScheduleActivity.this, message != null ? message : throwable.toString());
                }
              }
            });
  }

  /**
   * Example: a withdrawal with status 2 gets the cash-detail title, card, amount and trade-number
   * rows, a processing status, the in-progress icon and orange money text. A trade type other than
   * 1, 2 or 5 leaves the title and rows at their layout defaults but still gets the status icon. A
   * status other than 1, 2 or 3 changes no status text, icon or color.
   */
  private void showBill(BillEntity temBill) {
    // The amount is turned into text with "" + so formatMoney gets a String. The same formatting
    // is used for the withdrawal amount and service charge below.
    cashAmount.setText(CommonUtils.formatMoney("" + temBill.getAmount()));
    createTime.setText(temBill.getCreateTime());
    arriveTime.setText(temBill.getCreateTime());
    switch (temBill.getTradeType()) {
      case 1: // account recharge
        carryCashType.setText(getString(R.string.account_recharge));
        titleContext.setText(getString(R.string.charge_detail));
        tvNote1.setText(getString(R.string.trad_type));
        tv1.setText(getString(R.string.public_transfer));
        tv1.setText(temBill.getTradeModel());

        tvNote2.setText(getString(R.string.trad_no));
        tv2.setText(temBill.getTradeNo());


        // Only a failed recharge uses row 3, showing the denial reason there.
        switch (temBill.getStatus()) {
          case 1:
            statusMoney.setText(getString(R.string.trad_success));
            status.setText(getString(R.string.to_success));
            break;
          case 2:
            statusMoney.setText(getString(R.string.dealing));
            status.setText(getString(R.string.to_success));
            break;
          case 3:
            statusMoney.setText(getString(R.string.recharge_error));
            status.setText(getString(R.string.recharge_error));
            tvNote3.setText(getString(R.string.error_reason));
            tv3.setText(temBill.getDenialReason());
            break;

        }
        break;
      // Row placement depends on the service charge. With a charge of 0, row 3 holds the trade
      // number and row 4 keeps its layout default. With a charge of, for example, 2, row 3 shows
      // the fee and the trade number moves to row 4.
      case 2: // withdrawal
        titleContext.setText(getString(R.string.cash_detail));
        carryCashType.setText(getString(R.string.money_carry_cash));

        tvNote1.setText(getString(R.string.carry_cash_to));
        tv1.setText(temBill.getBankCard());

        tvNote2.setText(getString(R.string.cash_amount));
        tv2.setText(CommonUtils.formatMoney("" + temBill.getAmount()));
        tvNote3.setText(getString(R.string.trad_no));
        tv3.setText(temBill.getTradeNo());
        // Overwrites the row 3 values set just above, so the trade number is not shown twice.
        if (temBill.getServiceCharge() > 0) {
          tvNote3.setText(getString(R.string.service_money));
          tv3.setText(CommonUtils.formatMoney("" + temBill.getServiceCharge()));
          tvNote4.setText(getString(R.string.trad_no));
          tv4.setText(temBill.getTradeNo());
        }

        switch (temBill.getStatus()) {
          case 1:
            statusMoney.setText(getString(R.string.trad_success));
            status.setText(getString(R.string.to_success));
            break;
          case 2:
            statusMoney.setText(getString(R.string.dealing));
            status.setText(getString(R.string.to_success));
            break;
          case 3:
            statusMoney.setText(getString(R.string.to_error));
            status.setText(getString(R.string.to_error));
            break;
        }

        break;
      // Oil card recharges fill three rows: payment mode, the card number that was recharged, and
      // the trade number.
      case 5: // oil card recharge
        titleContext.setText(getString(R.string.oil_charge_detail));
        carryCashType.setText(getString(R.string.oil_charge));


        tvNote1.setText(getString(R.string.trad_type));
        tv1.setText(temBill.getTradeModel());

        tvNote2.setText(getString(R.string.recharge_to));
        tv2.setText(temBill.getOilCardRechargeCardNo());

        tvNote3.setText(getString(R.string.trad_no));
        tv3.setText(temBill.getTradeNo());


        switch (temBill.getStatus()) {
          case 1:
            statusMoney.setText(getString(R.string.trad_success));
            status.setText(getString(R.string.to_success));
            break;
          case 2:
            statusMoney.setText(getString(R.string.dealing));
            status.setText(getString(R.string.to_success));
            break;
          case 3:
            statusMoney.setText(getString(R.string.to_error));
            status.setText(getString(R.string.to_error));
            break;
        }

        break;
    }

    // status: 1 success, 2 processing, 3 failed
    switch (temBill.getStatus()) {
      case 1:
        ivStatus1.setImageResource(R.mipmap.carry_success);
        status.setTextColor(getResources().getColor(R.color.color_4c94ff));
        statusMoney.setTextColor(getResources().getColor(R.color.color_999999));
        break;
      case 2:
        ivStatus1.setImageResource(R.mipmap.carry_schedule);
        status.setTextColor(getResources().getColor(R.color.color_999999));
        statusMoney.setTextColor(getResources().getColor(R.color.color_ff5c00));
        break;
      case 3:
        ivStatus1.setImageResource(R.mipmap.carry_error);
        status.setTextColor(getResources().getColor(R.color.color_ff5c00));
        statusMoney.setTextColor(getResources().getColor(R.color.color_ff5c00));
        break;
    }

  }

  /**
   * Passes only the trade number, so the screen has to fetch the bill over the network before
   * anything is shown.
   */
  public static void startBySchedule(Context context, String scheduleId) {
    Intent intent = new Intent(context, CarryCashScheduleActivity.class);
    intent.putExtra("schedule_id", scheduleId);
    context.startActivity(intent);
  }

  /**
   * The bill travels as a Parcelable extra under the key loadBill reads, so the screen shows it at
   * once with no request.
   */
  public static void startWithBill(Context context, BillEntity bill) {
    Intent intent = new Intent(context, CarryCashScheduleActivity.class);
    intent.putExtra("bill_entity", bill);
    context.startActivity(intent);
  }


  /**
   * Disposing of the request stops its callbacks from touching this screen's views after it is
   * destroyed; the null check covers bills that came in the intent.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (subscription != null)
      subscription.dispose();
  }
}
