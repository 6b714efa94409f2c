/*
 * Supplies the four tabs of a ViewPager listing trucks, one fragment for each position from 0 to
 * 3, all built with the Context handed to the constructor. Each fragment is created on its first
 * request and kept in a field, so later getItem calls for the same position return that same
 * instance.
 */
package com.ralmelin.carowner.module.vihicle.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralmelin.carowner.module.vihicle.TabContentFragment;
import com.ralmelin.carowner.module.vihicle.fragment.TruckAllFragment;
import com.ralmelin.carowner.module.vihicle.fragment.TruckAuditErrorFragment;
import com.ralmelin.carowner.module.vihicle.fragment.TruckAuditingFragment;
import com.ralmelin.carowner.module.vihicle.fragment.TruckThroughFragment;

public class TruckPagerAdapter extends FragmentPagerAdapter{
    private TruckAllFragment allFragment;
    private TruckThroughFragment throughFragment;
    private TruckAuditingFragment auditingFragment;
    private TruckAuditErrorFragment auditErrorFragment;
    /**
     * getPageTitle indexes this array by position, so its length must stay equal to getCount; a
     * position of 4 or more would throw ArrayIndexOutOfBoundsException.
     */
    private String[] titles = {"", "", "", ""};
    private Context context;

    /**
     * @param fm The {@link FragmentManager} this adapter will use.
     */
    public TruckPagerAdapter(FragmentManager fm,Context context) {
        super(fm);
        this.context=context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                if (allFragment == null) allFragment = new TruckAllFragment(context);
                return allFragment;
            case 1:
                if (throughFragment == null) throughFragment = new TruckThroughFragment(context);
                return throughFragment;
            case 2:
                if (auditingFragment == null) auditingFragment = new TruckAuditingFragment(context);
                return auditingFragment;
            case 3:
                if (auditErrorFragment == null) auditErrorFragment = new TruckAuditErrorFragment(context);
                return auditErrorFragment;
            default:
                // Any position outside 0 to 3 gets a fresh TabContentFragment that is not cached.
                return TabContentFragment.newInstance("");
        }
    }

    @Override
    public int getCount() {
        // Must match the four cases in getItem and the length of titles.
        return 4;
    }
}
