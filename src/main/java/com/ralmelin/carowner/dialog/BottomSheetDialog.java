/*
 * Base dialog that uses the action-sheet dialog theme and, each time a layout id is set, pins the
 * window to the bottom edge and requests full width. Subclasses get this placement simply by
 * calling setContentView in their onCreate.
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

public class BottomSheetDialog extends Dialog{

    public BottomSheetDialog(@NonNull Context context) {
        super(context, R.style.AppTheme_Dialog_ActionSheet);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        super.setContentView(layoutResId);
        Window window = getWindow();
        // getWindow can return null; the layout is still set, and placement is then left to the
        // theme.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }
}
