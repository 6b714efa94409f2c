package com.ralmelin.carowner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.yinglan.scrolllayout.ScrollLayout;

/**
 * RelativeLayout that holds a ScrollLayout sheet over a map. A touch that starts above the
 * sheet's visible content is not taken, so it reaches the views underneath (the map); touches on
 * the sheet are dispatched as usual.
 */
public class MyRelLayout extends RelativeLayout {

    private ScrollLayout scrollView;
    private final int[] location = new int[2];

    public MyRelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(ScrollLayout scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && scrollView != null && contains(scrollView)) {
            // The first child is the sheet content; its position on screen follows the sheet's
            // scroll.
            View content = scrollView.getChildCount() > 0 ? scrollView.getChildAt(0) : scrollView;
            content.getLocationOnScreen(location);
            if (ev.getRawY() < location[1]) {
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean contains(View view) {
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent == this) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }
}
