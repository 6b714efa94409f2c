/*
 * Bottom sheet that lets the user pick a payment method from the wechat, ali and wallet rows,
 * reports the choice to a PayTypeListener as 1, 2 or 3, and closes. In onCreate, the stored
 * user_type and attestation_type values (default "1"), the amount string and showRecharge decide
 * which rows are hidden and whether the wallet row is greyed out. Greying sets noBalance, which
 * turns a wallet tap into a toast and reveals a note that opens recharge for the amount.
 * setPayTypeListener must be called before any row is tapped.
 */
package com.ralmelin.carowner.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.wallet.recharge.RechargeActivity;
import com.ralmelin.carowner.utils.CommonUtils;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;

public class PayTypeDialog extends BottomSheetDialog {

    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.layout_wechat)
    LinearLayout layoutWechat;
    @BindView(R.id.layout_ali)
    LinearLayout layoutAli;
    @BindView(R.id.layout_wallet)
    LinearLayout layoutWallet;
    @BindView(R.id.cancel)
    ImageView cancel;
    @BindView(R.id.iv_wallet)
    ImageView ivWallet;
    @BindView(R.id.tv_wallet)
    TextView tvWallet;
    @BindView(R.id.tv_wallet_note)
    TextView tvWalletNote;

    private Context context;
    private String amount;
    /**
     * noBalance becomes true only on the showRecharge path below. It is never reset, so a greyed
     * wallet stays unselectable for the life of the dialog.
     */
    private boolean showRecharge, noBalance;
    /**
     * Invoked without a null check by the row click handlers.
     */
    private PayTypeListener listener;

    public void setPayTypeListener(PayTypeListener listener) {
        this.listener = listener;
    }

    /**
     * amount is kept as a string. It is compared literally to "1", formatted by formatMoney2, and
     * converted with Double.valueOf for recharge.
     */
    public PayTypeDialog(Context context, String amount, boolean showRecharge) {
        super(context);
        this.context = context;
        this.amount = amount;
        this.showRecharge = showRecharge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_type);
        ButterKnife.bind(this);

        // A user_type of "2" hides the wallet row and leaves the other rows as laid out. A missing
        // key reads as "1".
        if("2".equals((String) SPUtils.get(context, "user_type", "1"))) {
            layoutWallet.setVisibility(View.GONE);
        } else {
            // With attestation_type "1", the wechat and ali rows stay and the wallet row depends
            // on the amount. Any other value hides wechat and ali, leaving only the wallet.
            if("1".equals((String) SPUtils.get(context, "attestation_type", "1"))) {
                // The comparison is on the exact string, so "1" hides the wallet but "1.00" does
                // not.
                if("1".equals(amount)) {
                    layoutWallet.setVisibility(View.GONE);
                } else {
                    if(showRecharge) {
                        // 余额不足：钱包置灰并提供充值入口
                        noBalance = true;
                        tvWallet.setTextColor(context.getResources().getColor(R.color.color_999999));

                        tvWalletNote.setVisibility(View.VISIBLE);
                        tvWalletNote.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Double.valueOf throws NumberFormatException if amount is not
                                // numeric, and that happens only when the note is tapped.
                                RechargeActivity.startWithAmount(context, Double.valueOf(amount));
                            }
                        });
                    }
                    // These three steps run whether or not the wallet was greyed, so the wallet
                    // text always shows the formatted amount on this path.
                    ivWallet.setImageResource(R.mipmap.wallet);
                    tvNote.setVisibility(View.GONE);
                    tvWallet.setText(context.getString(R.string.wallet_pay_note, CommonUtils.formatMoney2(amount)));
                }
            } else {
                layoutWechat.setVisibility(View.GONE);
                layoutAli.setVisibility(View.GONE);
            }
        }

        layoutWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The codes 1, 2 and 3 are the only values passed to select, one per row.
                listener.select(1);
                dismiss();
            }
        });

        layoutAli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.select(2);
                dismiss();
            }
        });

        layoutWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While noBalance is set, the dialog stays open and the listener is not called.
                if(noBalance) {
                    ToastUtil.showShortCenter(context, context.getString(R.string.you_account_no_money));
                } else {
                    listener.select(3);
                    dismiss();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface PayTypeListener {
        void select(int type);
    }
}
