/*
 * Manages one app-wide loading dialog through static calls. Each show closes the tracked dialog
 * and builds a fresh titleless one from custom_progress_dialog. It shows the message only when the
 * text is non-empty, styles the window and displays it. hideDialog dismisses the tracked dialog
 * and forgets it, so a later show always replaces what an earlier caller opened.
 */
package com.ralmelin.carowner.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ralmelin.carowner.R;

/**
 * 加载中对话框。只有一个实例：show 会先关掉上一个，hideDialog 关掉当前的，没有显示时什么也不做。
 */
public class CustomProgress extends Dialog {

    /**
     * The one tracked dialog, shared by all static calls; it is null when none is tracked.
     */
    private static CustomProgress dialog;

    public CustomProgress(Context context) {
        super(context);
    }

    public static void show(Context context) {
        show(context, null, true);
    }

    public static void show(Context context, boolean cancelable) {
        show(context, null, cancelable);
    }

    /**
     * @param message    提示文字，为空时只显示进度圈
     * @param cancelable 返回键是否可以关闭
     */
    public static void show(Context context, CharSequence message, boolean cancelable) {
        // Closing the earlier dialog first keeps it from staying on screen with nothing tracking
        // it.
        hideDialog();
        dialog = new CustomProgress(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_progress_dialog);
        TextView messageView = dialog.findViewById(R.id.custom_progress_message);
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }
        dialog.setCancelable(cancelable);
        // Touches outside never close it, even when cancelable is true; only the back key follows
        // cancelable.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background removes the default dialog frame, so only the layout's own
            // content shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            // Only a light 20% dim covers the screen behind.
            window.setDimAmount(0.2f);
        }
        dialog.show();
    }

    public static void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even when the dialog is not showing, such as after the back key
        // closed it, so a stale dialog is never reused.
        dialog = null;
    }
}
