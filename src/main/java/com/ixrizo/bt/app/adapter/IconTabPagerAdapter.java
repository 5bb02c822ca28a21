package com.ixrizo.bt.app.adapter;

import a.b.d.a.E;
import a.b.d.a.n;
import a.b.d.a.t;

import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;

public class IconTabPagerAdapter extends E implements IconPagerAdapter {
    private final List fragments;
    /**
     * Static, so each new instance replaces the titles for every instance.
     */
    protected static String[] titles;

    public IconTabPagerAdapter(t fm, List fragments,
                               String[] tabTitle) {
        super(fm);
        this.fragments = fragments;
        titles = tabTitle;
    }

    // page title, cycling through the tab titles
    @Override
    public CharSequence a(int position) {
        // With 3 titles, position 4 gives titles[1]. An empty array throws ArithmeticException.
        return titles[position % titles.length];
    }


    @Override
    public n c(int i) {
        // The list must hold only n instances, or this cast throws ClassCastException.
        return (n) this.fragments.get(i);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public int getIconResId(int index) {
        return 0;
    }
}
