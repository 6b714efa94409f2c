/*
 * Shows a centered dialog with an optional title, a message and two buttons, and reports which
 * button was tapped through ConfirmListener. The constructors only store strings; the views are
 * looked up and filled in onCreate, so setListener can be called at any point before a button is
 * tapped. Either button calls the matching listener method, if a listener is set, and then
 * dismisses the dialog. An empty or null title or button text leaves the layout's own text in
 * place.
 */
package com.ralmelin.carowner.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralmelin.carowner.R;

public class ConfirmDialog extends CenterDialog {

    /**
     * Stays null with the constructors that take no title, and then the layout's default title is
     * shown.
     */
    private String titleText;
    private String message;
    private TextView content;
    private TextView title;
    private ConfirmListener listener;
    private Context context;
    private Button buttonConfirm;
    private Button buttonCancel;
    private String confirmText;
    private String cancelText;


    /**
     * Only stores the values, because the views do not exist until onCreate runs. It sets the same
     * fields as the Context-first five-argument constructor; only the argument order differs.
     */
    public ConfirmDialog(String titleText, String message, Context context, String confirmText, String cancelText) {
        super(context);
        this.titleText = titleText;
        this.message = message;
        this.context = context;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public ConfirmDialog(Context context, String titleText, String message, String confirmText, String cancelText) {
        super(context);
        this.titleText = titleText;
        this.message = message;
        this.context = context;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    /**
     * Leaves titleText null, so the title from the layout is kept.
     */
    public ConfirmDialog(Context context, String message, String confirmText, String cancelText) {
        super(context);
        this.message = message;
        this.context = context;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    /**
     * Leaves confirmText and cancelText null, so both buttons keep the labels from the layout.
     */
    public ConfirmDialog(Context context, String titleText, String message) {
        super(context);
        this.titleText = titleText;
        this.message = message;
        this.context = context;
    }

    public ConfirmDialog(Context context, String message) {
        super(context);
        this.message = message;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, because they search this
        // dialog's content view.
        setContentView(R.layout.dialog_operation);


        buttonConfirm = (Button) findViewById(R.id.button_confirm);
        buttonCancel = (Button) findViewById(R.id.button_cancel);
        title = (TextView) findViewById(R.id.title);
        content = (TextView) findViewById(R.id.content);


        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the dialog be shown as a plain notice with no listener;
                // dismiss runs either way, after the callback.
                if (listener != null) {
                    listener.confirm();
                }
                dismiss();
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancel();
                }
                dismiss();
            }
        });
        // TextUtils.isEmpty treats null and "" alike. For example, a dialog built with
        // ConfirmDialog(context, "msg") skips all three setText calls and keeps the layout's
        // texts.
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        }

        if (!TextUtils.isEmpty(confirmText)) {
            buttonConfirm.setText(confirmText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            buttonCancel.setText(cancelText);
        }


        // The message is applied unconditionally, unlike the optional texts above.
        content.setText(message);
    }

    /**
     * Both callbacks run before the dialog dismisses itself.
     */
    public interface ConfirmListener {
        //点击确定
        void confirm();

        //点击取消
        void cancel();
    }
}
