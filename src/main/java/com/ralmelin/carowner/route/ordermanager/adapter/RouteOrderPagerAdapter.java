/*
 * Feeds a pager of five order tabs for one route. Position n maps to titles[n] and to one fragment
 * class. Each fragment is built on first request from the status code n as text, the route
 * parameter and the optional ScrollLayout, then cached in its own field. getCount, the titles
 * array and the switch cases all cover positions 0 to 4, and must change together.
 */
package com.ralmelin.carowner.route.ordermanager.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralmelin.carowner.route.ordermanager.fragment.RouteOrder2Fragment;
import com.ralmelin.carowner.route.ordermanager.fragment.RouteOrder3Fragment;
import com.ralmelin.carowner.route.ordermanager.fragment.RouteOrder4Fragment;
import com.ralmelin.carowner.route.ordermanager.fragment.RouteOrder5Fragment;
import com.ralmelin.carowner.route.ordermanager.fragment.RouteOrderAllFragment;
import com.ralmelin.carowner.route.routemanager.RouteActivity;
import com.yinglan.scrolllayout.ScrollLayout;

public class RouteOrderPagerAdapter extends FragmentPagerAdapter {
    private RouteOrderAllFragment allFragment;
    private RouteOrder2Fragment pendingFragment;
    private RouteOrder3Fragment ongoingFragment;
    private RouteOrder4Fragment finishedFragment;
    private RouteOrder5Fragment complaintFragment;
    /**
     * Tab labels indexed by position; getPageTitle does no bounds check, so a position outside 0
     * to 4 throws ArrayIndexOutOfBoundsException.
     */
    private String[] titles = new String[]{"全部", "待处理", "进行中", "已完成", "申诉单"};
    private Context context;
    private ScrollLayout scrollLayout;
    private String routeParam;

    /**
     * Leaves scrollLayout null, so fragments created through this adapter receive null for it.
     */
    public RouteOrderPagerAdapter(FragmentManager fm, Context context,
                                  String routeParam) {
        super(fm);
        this.context = context;
        this.routeParam = routeParam;
    }

    /**
     * Used from RouteActivity, which also supplies the ScrollLayout passed on to every fragment.
     */
    public RouteOrderPagerAdapter(FragmentManager fm, RouteActivity context,
                                  String routeParam, ScrollLayout scrollLayout) {
        super(fm);
        this.context = context;
        this.routeParam = routeParam;
        this.scrollLayout = scrollLayout;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // The fragment is built once and returned again on later calls;
                // FragmentPagerAdapter calls getItem only when its manager holds no fragment for
                // that position.
                if (allFragment == null) {
                    // The second argument is the tab's order status code, equal to its position as
                    // text.
                    allFragment = new RouteOrderAllFragment(context, "0", routeParam, scrollLayout);
                }
                return allFragment;
            case 1:
                if (pendingFragment == null) {
                    pendingFragment = new RouteOrder2Fragment(context, "1",
                            routeParam, scrollLayout);
                }
                return pendingFragment;
            case 2:
                if (ongoingFragment == null) {
                    ongoingFragment = new RouteOrder3Fragment(context, "2",
                            routeParam, scrollLayout);
                }
                return ongoingFragment;
            case 3:
                if (finishedFragment == null) {
                    finishedFragment = new RouteOrder4Fragment(context, "3", routeParam,
                            scrollLayout);
                }
                return finishedFragment;
            case 4:
                if (complaintFragment == null) {
                    complaintFragment = new RouteOrder5Fragment(context, "4", routeParam,
                            scrollLayout);
                }
                return complaintFragment;
        }
        // Positions outside 0 to 4 get no fragment.
        return null;
    }

    @Override
    public int getCount() {
        return 5;
    }
}
