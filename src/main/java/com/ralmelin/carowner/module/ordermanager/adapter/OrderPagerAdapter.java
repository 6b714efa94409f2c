/*
 * Supplies the four tabs of an order pager: a fixed title per position and one fragment per
 * position, built on first request and then reused. The titles array, the switch in getItem and
 * getCount all assume positions 0 to 3, so adding a tab means changing all three together.
 */
package com.ralmelin.carowner.module.ordermanager.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralmelin.carowner.module.ordermanager.fragment.ErrorOrderFragment;
import com.ralmelin.carowner.module.ordermanager.fragment.FinishOrderFragment;
import com.ralmelin.carowner.module.ordermanager.fragment.OrderAllFragment;
import com.ralmelin.carowner.module.ordermanager.fragment.TransportingFragment;

public class OrderPagerAdapter extends FragmentPagerAdapter {
    /**
     * Indexed by position; a position outside 0 to 3 makes getPageTitle throw
     * ArrayIndexOutOfBoundsException.
     */
    private String[] titles = {"全部", "进行中", "已完成", "异常"};

    private OrderAllFragment allFragment;
    private TransportingFragment transportingFragment;
    private FinishOrderFragment finishFragment;
    private ErrorOrderFragment errorFragment;

    /**
     * Passed to each fragment's constructor when that fragment is first created.
     */
    private Context context;

    public OrderPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    // pages are created lazily and cached
    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                if (allFragment == null)
                    allFragment = new OrderAllFragment(context);
                return allFragment;
            case 1:
                if (transportingFragment == null)
                    transportingFragment = new TransportingFragment(context);
                return transportingFragment;
            case 2:
                if (finishFragment == null)
                    finishFragment = new FinishOrderFragment(context);
                return finishFragment;
            case 3:
                if (errorFragment == null)
                    errorFragment = new ErrorOrderFragment(context);
                return errorFragment;
            default:
                // Positions above 3 yield null; the pager asks only for positions below getCount,
                // which is 4.
                return null;
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
