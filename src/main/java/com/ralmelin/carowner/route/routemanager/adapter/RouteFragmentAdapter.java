/*
 * Supplies the four route tabs to the ViewPager, titled from pageTitles. getItem builds each
 * fragment on first request and caches it in its own field, so later requests for that position
 * return the same instance. Each fragment gets a status string: empty for "all", and the codes 1,
 * 4 and 3 that RouteAdapter's status switch uses for in progress, finished and canceled.
 */
package com.ralmelin.carowner.route.routemanager.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralmelin.carowner.route.routemanager.fragment.RouteAll2Fragment;
import com.ralmelin.carowner.route.routemanager.fragment.RouteAll3Fragment;
import com.ralmelin.carowner.route.routemanager.fragment.RouteAll4Fragment;
import com.ralmelin.carowner.route.routemanager.fragment.RouteAllFragment;

/**
 * 路线列表分页：全部、进行中、已完成、已取消
 */
public class RouteFragmentAdapter extends FragmentPagerAdapter {

    private RouteAllFragment allFragment;
    private RouteAll2Fragment ongoingFragment;
    private RouteAll3Fragment finishedFragment;
    private RouteAll4Fragment canceledFragment;
    /**
     * The order must match the getItem positions, and the length must match getCount, or
     * getPageTitle indexes past the array.
     */
    private String[] pageTitles = {"全部", "进行中", "已完成", "已取消"};
    private Context context;

    public RouteFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                if (allFragment == null) {
                    // The empty status string marks the unfiltered tab, unlike the other three,
                    // which carry a route status code.
                    allFragment = new RouteAllFragment(context,"");
                }
                return allFragment;
            case 1:
                if (ongoingFragment == null) {
                    ongoingFragment = new RouteAll2Fragment(context,"1");
                }
                return ongoingFragment;
            case 2:
                if (finishedFragment == null) {
                    finishedFragment = new RouteAll3Fragment(context,"4");
                }
                return finishedFragment;
            case 3:
                if (canceledFragment == null) {
                    canceledFragment = new RouteAll4Fragment(context,"3");
                }
                return canceledFragment;
        }
        // Reached only for positions outside 0 to 3, which getCount keeps the pager from
        // requesting.
        return null;
    }

    @Override
    public int getCount() {
        // Fixed at four to match pageTitles and the four cases in getItem.
        return 4;
    }

}
