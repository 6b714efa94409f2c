/*
 * Stand-in for ScrollLayout (com.yinglan.scrolllayout), which no registry serves. Written from the
 * app's calls only: a bottom sheet laid over the screen. Its content is moved by scrolling the
 * layout so that the sheet's top edge sits at one of three offsets:
 *   OPENED - minOffset from the top,
 *   CLOSED - maxOffset from the top (the start),
 *   EXIT   - only exitOffset of the sheet left visible at the bottom (if exit is supported).
 * The sheet is dragged vertically and settles at the nearest offset (or the next one after a
 * fling). When opened, drags go to the content, except pulling down with the associated
 * RecyclerView at its top. Touches above the sheet's top edge pass to the views underneath.
 * The listener gets the progress (0 = opened, 1 = closed, more towards exit) on every move, the
 * status when a move ends, and the associated RecyclerView's scroll offset when it scrolls.
 * Offsets and flags may come from XML through the app's attributes minOffset, maxOffset,
 * exitOffset (dimensions), isSupportExit and allowHorizontalScroll (booleans), where declared.
 */
package com.yinglan.scrolllayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.Arrays;

/**
 * This stub has no setMaxOffset or setToExit, both public methods of ScrollLayout, so here the
 * closed offset can be set only from XML or left at its default.
 */
public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXIT, OPENED, CLOSED
    }

    public interface OnScrollChangedListener {

        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    private static final long ANIMATION_DURATION = 300;

    private int minOffset;
    private int maxOffset;
    private int exitOffset;
    private boolean isSupportExit = true;
    private boolean allowHorizontalScroll;
    private boolean enable = true;
    private Status status = Status.CLOSED;
    private OnScrollChangedListener listener;
    private RecyclerView associatedRecyclerView;

    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;
    private ValueAnimator animator;

    private final RecyclerView.OnScrollListener childScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (listener != null) {
                listener.onChildScroll(recyclerView.computeVerticalScrollOffset());
            }
        }
    };

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
        maxOffset = getResources().getDisplayMetrics().heightPixels / 2;
        readAttributes(context, attrs);
        moveTo(topOf(status));
    }

    /** Reads the optional XML attributes, looked up by name among the app's attributes. */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        String[] names = {"minOffset", "maxOffset", "exitOffset", "isSupportExit", "allowHorizontalScroll"};
        int[] ids = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            ids[i] = getResources().getIdentifier(names[i], "attr", context.getPackageName());
        }
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        try {
            for (int i = 0; i < names.length; i++) {
                if (ids[i] == 0) {
                    continue;
                }
                int index = Arrays.binarySearch(sorted, ids[i]);
                switch (i) {
                    case 0:
                        minOffset = a.getDimensionPixelOffset(index, minOffset);
                        break;
                    case 1:
                        maxOffset = a.getDimensionPixelOffset(index, maxOffset);
                        break;
                    case 2:
                        exitOffset = a.getDimensionPixelOffset(index, exitOffset);
                        break;
                    case 3:
                        isSupportExit = a.getBoolean(index, isSupportExit);
                        break;
                    default:
                        allowHorizontalScroll = a.getBoolean(index, allowHorizontalScroll);
                        break;
                }
            }
        } finally {
            a.recycle();
        }
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
        keepPosition();
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
        keepPosition();
    }

    public void setIsSupportExit(boolean isSupportExit) {
        this.isSupportExit = isSupportExit;
    }

    public void setAllowHorizontalScroll(boolean allowHorizontalScroll) {
        this.allowHorizontalScroll = allowHorizontalScroll;
    }

    /** false locks the sheet where it is. */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    /** The list inside the sheet: it scrolls instead of the sheet while opened and not at its top. */
    public void setAssociatedRecyclerView(RecyclerView recyclerView) {
        if (associatedRecyclerView != null) {
            associatedRecyclerView.removeOnScrollListener(childScrollListener);
        }
        associatedRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(childScrollListener);
    }

    public void scrollToOpen() {
        animateTo(Status.OPENED);
    }

    public void scrollToExit() {
        animateTo(Status.EXIT);
    }

    /** Opens the sheet at once, without animation. */
    public void setToOpen() {
        cancelAnimation();
        moveTo(minOffset);
        finish(Status.OPENED);
    }

    private int topOf(Status target) {
        switch (target) {
            case OPENED:
                return minOffset;
            case EXIT:
                int height = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
                return Math.max(maxOffset, height - exitOffset);
            default:
                return maxOffset;
        }
    }

    /** The distance of the sheet's top edge from the top of this layout. */
    private int sheetTop() {
        return -getScrollY();
    }

    private void moveTo(int top) {
        scrollTo(0, -top);
    }

    private void keepPosition() {
        if (!dragging && (animator == null || !animator.isRunning())) {
            moveTo(topOf(status));
        }
    }

    private void finish(Status target) {
        status = target;
        if (listener != null) {
            listener.onScrollFinished(target);
        }
    }

    private void animateTo(final Status target) {
        cancelAnimation();
        int from = sheetTop();
        int to = topOf(target);
        if (from == to) {
            finish(target);
            return;
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    finish(target);
                }
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            int range = maxOffset - minOffset;
            float progress = range > 0 ? (float) (sheetTop() - minOffset) / range : (sheetTop() > minOffset ? 1f : 0f);
            listener.onScrollProgressChanged(progress);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        keepPosition();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getY() < sheetTop()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                if (animator != null && animator.isRunning()) {
                    cancelAnimation();
                    dragging = true;
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dy) <= touchSlop) {
                    return false;
                }
                if (allowHorizontalScroll && Math.abs(dx) > Math.abs(dy)) {
                    return false;
                }
                if (sheetTop() <= minOffset && !(dy > 0 && !childCanScrollUp())) {
                    return false;
                }
                dragging = true;
                lastY = ev.getY();
                return true;
            default:
                dragging = false;
                return false;
        }
    }

    private boolean childCanScrollUp() {
        return associatedRecyclerView != null && associatedRecyclerView.canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enable) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelAnimation();
                downY = ev.getY();
                lastY = downY;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastY = ev.getY();
                }
                if (dragging) {
                    int delta = (int) (ev.getY() - lastY);
                    lastY += delta;
                    int lowest = isSupportExit ? topOf(Status.EXIT) : maxOffset;
                    moveTo(Math.max(minOffset, Math.min(sheetTop() + delta, lowest)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = ev.getActionMasked() == MotionEvent.ACTION_UP ? velocityTracker.getYVelocity() : 0f;
                velocityTracker.recycle();
                velocityTracker = null;
                if (dragging) {
                    dragging = false;
                    settle(velocity);
                }
                return true;
            default:
                return true;
        }
    }

    /** Picks where a drag ends: the next offset in a fling's direction, otherwise the nearest one. */
    private void settle(float velocity) {
        int top = sheetTop();
        Status target;
        if (Math.abs(velocity) > minFlingVelocity) {
            if (velocity < 0) {
                target = top > maxOffset ? Status.CLOSED : Status.OPENED;
            } else {
                target = top < maxOffset || !isSupportExit ? Status.CLOSED : Status.EXIT;
            }
        } else {
            target = Math.abs(top - minOffset) <= Math.abs(top - maxOffset) ? Status.OPENED : Status.CLOSED;
            if (isSupportExit && Math.abs(top - topOf(Status.EXIT)) < Math.abs(top - topOf(target))) {
                target = Status.EXIT;
            }
        }
        animateTo(target);
    }
}
