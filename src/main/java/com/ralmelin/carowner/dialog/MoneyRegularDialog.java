/*
 * Centered one-button dialog that shows an amount and a fee line, then notifies the optional
 * listener and dismisses on confirm. The amount is displayed exactly as passed, while the fee is
 * inserted into the goods_receive_money string resource.
 */
package com.ralmelin.carowner.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralmelin.carowner.R;

public class MoneyRegularDialog extends CenterDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    private Context context;
    private OnConfirmListener listener;
    private String money;
    private String transportFee;

    public MoneyRegularDialog(Context context, String money, String fee) {
        super(context);
        this.context = context;
        this.money = money;
        this.transportFee = fee;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_money_regular);
        // The views are locals because they are needed only during setup; the click handler uses
        // only the listener field.
        Button confirmButton = findViewById(R.id.confirm);
        TextView moneyView = findViewById(R.id.money);
        TextView transportFeeView = findViewById(R.id.tv_transport_fee);
        moneyView.setText(money);
        // The fee is the resource's format argument, so the resource's placeholder decides where
        // it appears in the line.
        transportFeeView.setText(context.getString(R.string.goods_receive_money, transportFee));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
    }
}
