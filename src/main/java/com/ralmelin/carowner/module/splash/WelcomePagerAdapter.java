/*
 * Pager adapter that serves a fixed list of prebuilt views, adding them to and removing them from
 * the ViewPager by position. It also wires the start button on the third view: a tap opens
 * MainActivity, saves "is_login" as false, clears the launcher badge and finishes the hosting
 * activity.
 */
package com.ralmelin.carowner.module.splash;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.module.home.MainActivity;
import com.ralmelin.carowner.utils.SPUtils;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

public class WelcomePagerAdapter extends PagerAdapter {
    /**
     * The caller supplies the views; the list needs at least three entries because instantiateItem
     * reads index 2.
     */
    private final List<View> views;
    private Activity activity;

    public WelcomePagerAdapter(Activity mainActivity, List<View> vs) {
        views = vs;
        this.activity = mainActivity;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the list entry rather than the passed object; they are the same instance, since
        // instantiateItem returns that entry.
        container.removeView(views.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(views.get(position));
        // the start button lives on the last page
        views.get(2).findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, MainActivity.class));
                SPUtils.put(activity, "is_login", false);
                ShortcutBadger.applyCount(activity, 0);
                activity.finish();
            }
        });

        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return arg0 == arg1;
    }
}
