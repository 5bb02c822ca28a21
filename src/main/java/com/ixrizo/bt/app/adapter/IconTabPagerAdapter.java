/*
 * Serves a fixed list of fragments to a ViewPager and gives the tab indicator a title for each
 * page. The fragment list is used by reference, and no icon is supplied for any tab.
 */
package com.ixrizo.bt.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;

public class IconTabPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
    private final List fragments;
    /**
     * Static, so building a second adapter replaces the titles that every instance returns.
     */
    protected static String[] titles;

    public IconTabPagerAdapter(FragmentManager fm, List fragments,
                               String[] tabTitle) {
        super(fm);
        this.fragments = fragments;
        titles = tabTitle;
    }

    // page title, cycling through the tab titles
    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo lets a short title array wrap: with 3 titles, page 4 gets titles[1]. An empty
        // array makes the modulo throw ArithmeticException.
        return titles[position % titles.length];
    }


    @Override
    public Fragment getItem(int i) {
        // The list must hold only Fragment instances, or this cast throws ClassCastException.
        return (Fragment) this.fragments.get(i);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public int getIconResId(int index) {
        // Returns 0 for every index, so no tab gets an icon resource.
        return 0;
    }
}
