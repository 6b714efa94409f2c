/*
 * Watches the decor view's visible display frame on every global layout pass and reports large
 * height changes to a listener as the soft keyboard opening or closing. The constructor registers
 * the layout callback and attach sets the listener afterwards; the listener calls are skipped
 * while it is null. visibleHeight holds the last accepted height in pixels and carries over
 * between passes.
 */
package com.ralmelin.carowner.module.setting.question;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardObserver {
    private View rootView;
    int visibleHeight;

    private KeyboardListener listener;

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);
        void onKeyboardHidden(int keyboardHeight);
    }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public static void attach(Activity activity, KeyboardListener listener) {
        new KeyboardObserver(activity).setListener(listener);
    }

    public KeyboardObserver(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int newVisibleHeight = r.height();
                System.out.println(newVisibleHeight + "");

                // The first pass only records the starting height, since 0 means nothing has been
                // recorded yet.
                if (visibleHeight == 0) {
                    visibleHeight = newVisibleHeight;
                    return;
                }

                if (visibleHeight == newVisibleHeight) {
                    return;
                }

                // Only changes over 200 pixels count, and only then does the baseline move.
                // Example: 1800 then 1000 gives onKeyboardShown(800) and a baseline of 1000; a
                // later 1800 gives onKeyboardHidden(800).
                if (visibleHeight - newVisibleHeight > 200) {
                    // 键盘弹出
                    if (listener != null) {
                        listener.onKeyboardShown(visibleHeight - newVisibleHeight);
                    }
                    visibleHeight = newVisibleHeight;
                } else if (newVisibleHeight - visibleHeight > 200) {
                    // 键盘收起
                    if (listener != null) {
                        listener.onKeyboardHidden(newVisibleHeight - visibleHeight);
                    }
                    visibleHeight = newVisibleHeight;
                }
            }
        });
    }
}
