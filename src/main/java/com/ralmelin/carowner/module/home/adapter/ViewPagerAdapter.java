/*
 * Pages a ViewPager through a fixed list of already-built views. instantiateItem adds the view for
 * a position to the container and returns that same view as the page key. This lets
 * isViewFromObject match keys by identity, and destroyItem detaches the view without discarding
 * it.
 */
package com.ralmelin.carowner.module.home.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private Activity activity;

    // pageView数据集合
    private final List<View> pages;

    public ViewPagerAdapter(Activity activity, List<View> param) {
        this.pages = param;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Matches by reference, because instantiateItem returns the page view itself as its key.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only removes the view from the container; it stays in the list and is added again on the
        // next instantiateItem.
        container.removeView(pages.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(pages.get(position));
        // The list must hold a distinct view per position, since one view cannot sit in the
        // container twice.
        return pages.get(position);
    }
}
