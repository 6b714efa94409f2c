/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout), which no registry serves for the support
 * library. Written from the app's calls only: a horizontally scrolling row of tabs bound to a
 * ViewPager by setViewPager, one tab per adapter page titled by getPageTitle. Tapping a tab shows
 * its page; the indicator under the tabs follows swipes, and the current tab is highlighted and
 * kept in view.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int TEXT_NORMAL = 0xFF888888;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int selectedColor;
    private final int indicatorHeight;
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private int currentTab;
    private float currentOffset;

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // Unlike the library, which reads its tl_ styling attributes from attrs, this stub passes
        // attrs on only to the scroll view and reads none of them: the selected colour is the
        // theme's colorAccent or dark grey, unselected text is a fixed grey, and the indicator is
        // a fixed 2dp bar inset by 12dp.
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        selectedColor = themeColor(context, "colorAccent", 0xFF333333);
        indicatorHeight = dp(2);
        indicatorPaint.setColor(selectedColor);
    }

    /** Shows one tab per page of {@code viewPager}'s adapter and keeps the two in step. */
    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("setViewPager needs a ViewPager with an adapter");
        }
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        if (adapter != null) {
            adapter.unregisterDataSetObserver(adapterObserver);
        }
        this.viewPager = viewPager;
        adapter = viewPager.getAdapter();
        adapter.registerDataSetObserver(adapterObserver);
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(dp(12), 0, dp(12), 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Each tab gets weight 1, so when the tabs together are narrower than the view they
            // share the leftover width. The library gives tabs weight only when tl_tab_space_equal
            // is set, and otherwise leaves them at their wrapped width.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        currentTab = Math.min(viewPager.getCurrentItem(), Math.max(count - 1, 0));
        currentOffset = 0;
        updateTabStyles();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentTab = position;
        currentOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        currentOffset = 0;
        updateTabStyles();
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void updateTabStyles() {
        int selected = viewPager.getCurrentItem();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean isSelected = i == selected;
            tab.setSelected(isSelected);
            tab.setTextColor(isSelected ? selectedColor : TEXT_NORMAL);
            tab.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /** Scrolls the row so that the indicator's tab is centred where possible. */
    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null || getWidth() == 0) {
            return;
        }
        float left = indicatorLeft();
        float width = indicatorRight() - left;
        smoothScrollTo((int) (left + width / 2 - getWidth() / 2f), 0);
    }

    private float indicatorLeft() {
        View tab = tabsContainer.getChildAt(currentTab);
        View next = tabsContainer.getChildAt(currentTab + 1);
        float left = tab.getLeft();
        return next == null ? left : left + (next.getLeft() - left) * currentOffset;
    }

    private float indicatorRight() {
        View tab = tabsContainer.getChildAt(currentTab);
        View next = tabsContainer.getChildAt(currentTab + 1);
        float right = tab.getRight();
        return next == null ? right : right + (next.getRight() - right) * currentOffset;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (tabsContainer.getChildAt(currentTab) == null) {
            return;
        }
        float inset = dp(12);
        canvas.drawRect(indicatorLeft() + inset, getHeight() - indicatorHeight,
                indicatorRight() - inset, getHeight(), indicatorPaint);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The colour of the theme attribute {@code name} of the app (such as the accent), or {@code fallback}. */
    private static int themeColor(Context context, String name, int fallback) {
        int attr = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        TypedValue value = new TypedValue();
        if (attr != 0 && context.getTheme().resolveAttribute(attr, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return fallback;
    }
}
