/*
 * Shows a centered note dialog with confirm and cancel buttons, whose body is the text given to
 * the constructor. onCreate inflates the layout, looks up both buttons and both text views, and
 * wires each button to call the optional listener and then dismiss. It then applies text: the
 * title and button labels change only when their fields are non-empty, and the body is always set.
 */
package com.ralmelin.carowner.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralmelin.carowner.R;

public class AutoReceiveNoteDialog extends CenterDialog {

    public interface OnNoteListener {
        void onConfirm();
        void onCancel();
    }

    public void setListener(OnNoteListener listener) {
        this.listener = listener;
    }

    private Button buttonConfirm;
    private Button buttonCancel;
    private TextView title;
    private TextView content;

    private String confirmText;
    private String cancelText;
    private String titleText;
    private String message;
    /**
     * Read at click time, not at onCreate, so setListener works even after the dialog is showing;
     * null means a click only dismisses.
     */
    private OnNoteListener listener;
    private Context context;

    public AutoReceiveNoteDialog(Context context, String content) {
        super(context);
        this.message=content;
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_auto_receive_note);
        buttonConfirm = findViewById(R.id.button_confirm);
        buttonCancel = findViewById(R.id.button_cancel);
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback fires first, then the dialog closes whether or not a listener is
                // set.
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });

        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            buttonConfirm.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            buttonCancel.setText(cancelText);
        }
        // Set unconditionally, unlike the optional texts above, so an empty message replaces any
        // text the layout defines.
        content.setText(message);
    }
}
