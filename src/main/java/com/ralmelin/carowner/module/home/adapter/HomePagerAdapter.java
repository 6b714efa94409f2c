/*
 * Serves two pages to a ViewPager, both OrderFragment instances: page 0 displays orders and page 1
 * displays goods dots. The constructor creates both fragments up front so that setOrders and
 * setGoodsDots can push data before the pager has built any page. instantiateItem then replaces
 * each reference with the fragment FragmentPagerAdapter actually attaches. That may be a fragment
 * the FragmentManager already holds, so later data still reaches the visible page.
 */
package com.ralmelin.carowner.module.home.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.ralmelin.carowner.entity.GoodsDotEntity;
import com.ralmelin.carowner.entity.OrderEntity;
import com.ralmelin.carowner.module.home.order.OrderFragment;

import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter {

    /**
     * Page 0 fragment; it receives data through showOrders.
     */
    private OrderFragment orderFragment;

    /**
     * Page 1 fragment; it uses the same class as page 0 but receives data through showGoods.
     */
    private OrderFragment goodsFragment;

    private Context context;

    public HomePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        orderFragment = new OrderFragment(context);
        goodsFragment = new OrderFragment(context);
    }

    /**
     * The null check only matters if the field was cleared; the constructor always fills it.
     */
    public void setOrders(List<OrderEntity> orders) {
        if (orderFragment == null) {
            orderFragment = new OrderFragment(context);
        }
        orderFragment.showOrders(orders);
    }

    public void setGoodsDots(List<GoodsDotEntity> dots) {
        if (goodsFragment == null) {
            goodsFragment = new OrderFragment(context);
        }
        goodsFragment.showGoods(dots);
    }


    @Override
    public Fragment getItem(int i) {

        // getCount is 2, so only positions 0 and 1 are requested and the trailing null is not
        // reached.
        switch (i) {
            case 0:
                if (orderFragment == null) {
                    orderFragment = new OrderFragment(context);
                }
                return orderFragment;
            case 1:
                if (goodsFragment == null) {
                    goodsFragment = new OrderFragment(context);
                }
                return goodsFragment;
        }
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass returns an existing fragment with a matching tag if the FragmentManager
        // has one, and calls getItem only otherwise. Storing its result keeps the fields pointing
        // at the attached instance.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (position == 0) {
            orderFragment = (OrderFragment) fragment;
        } else if (position == 1) {
            goodsFragment = (OrderFragment) fragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed at two pages, matching the two cases in getItem.
        return 2;
    }
}
