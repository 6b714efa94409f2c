/*
 * Centered confirm/cancel dialog that shows three fixed string resources, each with one character
 * range colored color_FE3824, and reports the pressed button to an optional listener. onCreate
 * inflates the layout and builds a span for each of the three text views. It then wires both
 * buttons to call the listener and dismiss, and finally relabels the buttons from the constructor
 * texts when these are non-empty. The stored context is used for the string and color lookups, so
 * it must still be usable when onCreate runs.
 */
package com.ralmelin.carowner.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralmelin.carowner.R;

public class DriverGetOrderDialog extends CenterDialog {

    public interface OnConfirmCancelListener {
        void onConfirm();
        void onCancel();
    }

    public void setListener(OnConfirmCancelListener listener) {
        this.listener = listener;
    }

    private Button confirmButton;
    private Button cancelButton;
    private TextView content3View;
    private TextView content4View;
    private TextView content5View;

    private OnConfirmCancelListener listener;
    private Context context;
    private String primaryText;
    private String secondaryText;

    public DriverGetOrderDialog(Context context, String primaryText, String secondaryText) {
        super(context);
        this.context = context;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_driver_get_order);
        confirmButton = findViewById(R.id.button_confirm);
        cancelButton = findViewById(R.id.button_cancel);
        content3View = findViewById(R.id.content3);
        SpannableStringBuilder spannableString =
                new SpannableStringBuilder(context.getString(R.string.self_phone_can_switch));
        // Span ends are exclusive: start 12 and end 17 color indexes 12 through 16, five
        // characters. The offsets are fixed, so the resource must be at least 17 characters long
        // in every locale, or setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_FE3824)),
                12, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//第13到17个字变颜色
        content3View.setText(spannableString);

        content4View = findViewById(R.id.content4);
        SpannableStringBuilder spannableString4 =
                new SpannableStringBuilder(context.getString(R.string.other_phone_need_logout));
        // The same rule applies here: 11 to 16 colors five characters starting at index 11, so the
        // text needs at least 16 characters.
        spannableString4.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_FE3824)),
                11, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//第12到16个字变颜色
        content4View.setText(spannableString4);

        content5View = findViewById(R.id.content5);
        SpannableStringBuilder spannableString5 =
                new SpannableStringBuilder(context.getString(R.string.driver_and_car_owner));
        // 4 to 12 colors eight characters, indexes 4 through 11, so the text needs at least 12
        // characters.
        spannableString5.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_FE3824)),
                4, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//第5到12个字变颜色
        content5View.setText(spannableString5);


        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });

        // primaryText relabels confirm and secondaryText relabels cancel; null or empty keeps the
        // layout's labels.
        if (!TextUtils.isEmpty(primaryText)) {
            confirmButton.setText(primaryText);
        }
        if (!TextUtils.isEmpty(secondaryText)) {
            cancelButton.setText(secondaryText);
        }
    }
}
