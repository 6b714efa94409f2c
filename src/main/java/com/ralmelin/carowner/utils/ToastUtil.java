/*
 * Shows short toasts centred on screen, either as a new toast per call or as one reused toast that
 * is updated on the main thread.
 */
package com.ralmelin.carowner.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast 工具，所有提示都显示在屏幕中间
 */
public class ToastUtil {

    private static Toast singleToast;

    /**
     * 居中显示短提示
     */
    public static void showShortCenter(Context context, CharSequence msg) {
        // A fresh toast is built on the calling thread each time, so rapid calls show several
        // toasts in turn.
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 居中显示短提示，只用一个 Toast，重复调用时替换文字而不叠加。
     * The call can come from any thread (RxService.createApi), so the toast is shown on the main
     * thread.
     */
    public static void showShortCenter2(final Context context, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (singleToast == null) {
                    // The application context is used because the toast sits in a static field and
                    // would otherwise keep the caller's context alive.
                    singleToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
                    singleToast.setGravity(Gravity.CENTER, 0, 0);
                } else {
                    singleToast.setText(msg);
                }
                singleToast.show();
            }
        });
    }
}
