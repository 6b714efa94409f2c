/*
 * Centered single-button dialog that shows a title, a message and a confirm button, which calls
 * the optional listener and then dismisses. Four constructors cover the argument combinations. The
 * first two store the same three texts and differ only in parameter order, and the shorter ones
 * leave the title or the button label null. onCreate inflates the layout and applies the texts.
 */
package com.ralmelin.carowner.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralmelin.carowner.R;

public class CancelDialog extends CenterDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    private Button confirmButton;
    private TextView titleView;
    private TextView contentView;

    private OnConfirmListener listener;
    private Context context;
    private String titleText;
    private String contentText;
    private String confirmText;

    /**
     * primaryText is the title and secondaryText is the button label; this overload takes the
     * context third instead of first.
     */
    public CancelDialog(String primaryText, String content1, Context context, String secondaryText) {
        super(context);
        this.context = context;
        this.titleText = primaryText;
        this.contentText = content1;
        this.confirmText=secondaryText;
    }

    public CancelDialog(Context context, String primaryText, String content1, String secondaryText) {
        super(context);
        this.context = context;
        this.titleText = primaryText;
        this.contentText = content1;
        this.confirmText=secondaryText;
    }

    public CancelDialog(Context context, String primaryText, String content1) {
        super(context);
        this.context = context;
        this.titleText = primaryText;
        this.contentText = content1;
    }

    /**
     * Only the content is stored, so the title and the button keep the layout's text.
     */
    public CancelDialog(Context context, String content1) {
        super(context);
        this.context = context;
        this.contentText = content1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancel);
        confirmButton = findViewById(R.id.confirm);
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });

        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        // The content is set unconditionally, so an empty string clears any layout text; the title
        // and button label are skipped when empty.
        contentView.setText(contentText);
    }
}
