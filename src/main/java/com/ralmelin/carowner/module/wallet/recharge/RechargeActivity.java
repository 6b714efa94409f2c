/*
 * Lets the user type a recharge amount, pick a payment channel and hand off to it. payType picks
 * the channel: 1 calls WxPayHelper, 2 calls AliPayHelper, and 3 opens ConfirmRechargeActivity with
 * the typed text. It starts at 1 and is set to 3 in initData when the stored user type is "1" and
 * the attestation type is "2". It also changes whenever the pay type dialog reports a choice. As
 * the user types, the amount field is cut to at most two decimals, and Next proceeds only when the
 * parsed amount is above zero.
 */
package com.ralmelin.carowner.module.wallet.recharge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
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

import com.bumptech.glide.Glide;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.dialog.PayTypeDialog;
import com.ralmelin.carowner.pay.alipay.AliPayHelper;
import com.ralmelin.carowner.pay.wechat.WxPayHelper;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.ListenerUtil;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.StringUtils;
import com.ralmelin.carowner.utils.ToastUtil;

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.carrycash_tv)
    TextView carrycashTv;
    @BindView(R.id.et_charge_amount)
    EditText etChargeAmount;
    @BindView(R.id.tv_total_amount_note)
    TextView tvTotalAmountNote;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.next)
    Button next;
    @BindView(R.id.receiving_bank_card)
    TextView receivingBankCard;
    @BindView(R.id.recharge_name)
    TextView rechargeName;
    @BindView(R.id.bank_logo)
    ImageView bankLogo;
    @BindView(R.id.arrow_right)
    ImageView arrowRight;
    @BindView(R.id.rl_recharge_type)
    ConstraintLayout rlRechargeType;
    /**
     * Comes from the "money" extra and is 0.0 when the screen was opened through start(). It is
     * only shown in tvTotalAmount; payments use the edit text instead.
     */
    private double amount;
    /**
     * 1, 2 or 3 as described for the channels; any other value makes Next do nothing.
     */
    private int payType = 1;
    private PayTypeDialog payTypeDialog;
    private String attestationType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);

        // Sets the title and wires next to the amount field through ListenerUtil.
        checkUpdate();
        initListeners();

        initData();

        showKeyboardDelayed(etChargeAmount, this);
    }

    private void initData() {
        // A missing extra yields 0.0, which formats to the zero amount.
        amount = getIntent().getDoubleExtra("money", 0.0);
        tvTotalAmount.setText(CommonUtils.formatMoney2(amount + ""));

        // The default "1" means a missing user type is treated as "1".
        if ("1".equals((String) SPUtils.get(this, "user_type", "1"))) {

            attestationType = (String) SPUtils.get(this, "attestation_type", "");
            // attestation type "2" defaults to public transfer
            if ("2".equals(attestationType)) {

                // Label and logo are switched together with payType, so the screen matches the
                // channel Next will use.
                payType = 3;
                rechargeName.setText(getString(R.string.public_transfer));
                Glide.with(this).load(R.mipmap.recharge_wallet).into(bankLogo);
            }
        }
    }

    public void checkUpdate() {
        titleContext.setText("账户充值");
        ListenerUtil.moneyListenter(next, etChargeAmount);
    }

    private void initListeners() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                // The typed text is parsed with a 0.0 fallback. Only a value above zero reaches
                // the switch; anything else shows the toast.
                if (StringUtils.convertToDouble(etChargeAmount.getText().toString(), 0.0) > 0) {
                    switch (payType) {
                        case 1:
                            //WeChat
                            addActivity(RechargeActivity.this);
                            WxPayHelper wxPayHelper = new WxPayHelper(RechargeActivity.this);
                            wxPayHelper.pay(etChargeAmount.getText().toString(), "1", "1",
                                    "balance", 1);
                            break;
                        case 2:
                            //Ali
                            AliPayHelper aliPayHelper = new AliPayHelper(RechargeActivity.this);
                            aliPayHelper.pay(etChargeAmount.getText().toString(), "1", "1",
                                    "balance", 1);
                            break;
                        case 3:
                            // Passes the raw text, which ConfirmRechargeActivity formats for
                            // display and for its request.
                            ConfirmRechargeActivity.start(RechargeActivity.this, etChargeAmount.getText().toString());
                            break;
                    }
                } else {
                    ToastUtil.showShortCenter(RechargeActivity.this, "充值金额不能小于0");
                }
            }
        });

        rlRechargeType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                // A new dialog is built on each tap.
                payTypeDialog = new PayTypeDialog(RechargeActivity.this,
                        "1", false);
                payTypeDialog.setPayTypeListener(new PayTypeDialog.PayTypeListener() {
                    @Override
                    public void select(int type) {
                        // payType is stored before the switch, so a type outside 1 to 3 keeps the
                        // previous label and logo but disables Next.
                        payType = type;
                        switch (payType) {
                            case 1:
                                rechargeName.setText(RechargeActivity.this.getString(R.string.pay_wechat));
                                Glide.with(RechargeActivity.this).load(R.mipmap.recharge_wechat).into(bankLogo);
                                break;
                            case 2:
                                rechargeName.setText(RechargeActivity.this.getString(R.string.pay_ali));
                                Glide.with(RechargeActivity.this).load(R.mipmap.recharge_ali).into(bankLogo);
                                break;
                            case 3:
                                rechargeName.setText(RechargeActivity.this.getString(R.string.public_transfer));
                                Glide.with(RechargeActivity.this).load(R.mipmap.recharge_wallet).into(bankLogo);
                                break;
                        }
                    }
                });
                payTypeDialog.show();
            }
        });

        etChargeAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String etString = etChargeAmount.getText().toString();
                // A lone "." is cleared, so the field never starts with a bare decimal point.
                if (etString.length() == 1 && etString.equals(".")) {
                    etChargeAmount.setText("");
                } else {
                    if (etString.contains(".")) {
                        //保留小数后两位
                        if (etString.substring(etString.indexOf(".")).length() > 3) {
                            etChargeAmount.setText(etString.substring(0, etString.indexOf(".") + 3));
                            // setText moves the cursor, so it is put back at the end for further
                            // typing.
                            etChargeAmount.setSelection(etChargeAmount.getText().length());
                        }
                    }
                }
            }
        });
    }

    /**
     * Stores the amount as a double under "money", which initData reads for tvTotalAmount.
     */
    public static void startWithAmount(Context context, double amount) {
        Intent starter = new Intent(context, RechargeActivity.class);
        starter.putExtra("money", amount);
        context.startActivity(starter);
    }

    /**
     * Adds no extra, so initData shows a zero total amount.
     */
    public static void start(Activity context) {
        Intent starter = new Intent(context, RechargeActivity.class);
        context.startActivity(starter);
    }
}
