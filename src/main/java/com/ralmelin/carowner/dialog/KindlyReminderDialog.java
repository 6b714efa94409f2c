/*
 * Centered reminder dialog that chooses one of two layouts by layoutType and attaches the caller's
 * click listener to the tv_know view. A layoutType of 1 selects the first layout, and any other
 * value, such as 0 or 2, selects the second.
 */
package com.ralmelin.carowner.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralmelin.carowner.R;

//温馨提示弹窗
public class KindlyReminderDialog extends CenterDialog {

    private TextView knowView;//点击知道按钮
    /**
     * Attached as given, so tapping tv_know does not dismiss the dialog unless this listener does
     * it.
     */
    private final View.OnClickListener knowListener;
    private int layoutType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (layoutType == 1) {
            setContentView(R.layout.kindlyreminder_popup_window);
        } else {
            setContentView(R.layout.kindlyreminder_popup_window1);
        }
        knowView = findViewById(R.id.tv_know);
        knowView.setOnClickListener(knowListener);
    }

    public KindlyReminderDialog(Activity activity, View.OnClickListener onClickListener, int mylayoutType) {
        super(activity);
        this.knowListener = onClickListener;
        this.layoutType = mylayoutType;
    }
}
