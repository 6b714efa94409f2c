/*
 * Base class for the centered dialogs: it applies the action-sheet dialog theme and, each time a
 * layout id is set, centers the window and requests full width. It matches the bottom-sheet base
 * except for gravity, so subclasses get this placement by calling setContentView in onCreate.
 */
package com.ralmelin.carowner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ralmelin.carowner.R;

public class CenterDialog extends Dialog {

    public CenterDialog(@NonNull Context context) {
        super(context, R.style.AppTheme_Dialog_ActionSheet);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        super.setContentView(layoutResId);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }
}
