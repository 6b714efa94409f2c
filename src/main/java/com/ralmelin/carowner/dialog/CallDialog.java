/*
 * Centered dialog with one confirm button and a tappable phone row, filled with a title, two
 * content lines and a button label from the constructor. The five-argument constructor sets all
 * four texts, while the two-argument one sets only the first content line and leaves the rest
 * null. onCreate inflates the layout, wires confirm to the optional listener followed by dismiss,
 * and wires the phone row to PhoneUtil.call with the stored context.
 */
package com.ralmelin.carowner.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.utils.PhoneUtil;

public class CallDialog extends CenterDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    private Button confirmButton;
    private TextView titleView;
    private TextView contentView;
    private TextView content2View;
    private LinearLayout phoneLayout;

    private OnConfirmListener listener;
    private Context context;
    private String titleText;
    private String contentText;
    private String content2Text;
    private String confirmText;

    /**
     * Arguments map by position, not by name: primaryText becomes the title and secondaryText
     * becomes the confirm label.
     */
    public CallDialog(String primaryText, String content1, String content2, Context context,String secondaryText) {
        super(context);
        this.context = context;
        this.titleText = primaryText;
        this.contentText = content1;
        this.content2Text = content2;
        this.confirmText=secondaryText;
    }
    public CallDialog(Context context,String content1) {
        super(context);
        this.context = context;
        this.contentText = content1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_call);
        confirmButton = findViewById(R.id.confirm);
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
        content2View = findViewById(R.id.content2);
        phoneLayout = findViewById(R.id.phone);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the phone row neither dismisses the dialog nor notifies the listener; it
                // only hands the stored context to PhoneUtil.call.
                PhoneUtil.call(context);
            }
        });

        // Each text is applied only when non-empty, so null or "" keeps the layout's own text; for
        // example, the two-argument constructor changes only the first content line.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }
        if (!TextUtils.isEmpty(content2Text)) {
            content2View.setText(content2Text);
        }
    }
}
