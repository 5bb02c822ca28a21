/*
 * Shows a three-page swipeable tutorial. onCreate builds the pages from three string resources and
 * hands the list to TutoPagerAdapter. It then attaches a PageChangeListener that reads the same
 * pages field to update the step label and animate the page selected. Because the listener indexes
 * pages directly, the field must be set before the listener is attached, as onCreate does.
 */
package com.ixrizo.bt.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.welrador.bt.app.generecifragment.TutoFragment;

import java.util.ArrayList;

public class OtpTutoActivity extends FragmentActivity {

    /**
     * Package-visible because PageChangeListener reads it to start the selected page's animation.
     */
    ArrayList<TutoFragment> pages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tuto_otp_activity);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // The gap between adjacent pages, in pixels.
        pager.setPageMargin(25);
        pages = buildPages(getString(R.string.tuto_one), getString(R.string.tuto_two), getString(R.string.tuto_three));
        pager.setAdapter(new TutoPagerAdapter(getSupportFragmentManager(), pages));
        TextView stepindicator = (TextView) findViewById(R.id.step);
        pager.setOnPageChangeListener(new PageChangeListener(this, stepindicator));

    }

    private ArrayList<TutoFragment> buildPages(String s1, String s2, String s3) {
        ArrayList<TutoFragment> pages = new ArrayList<TutoFragment>();
        // Each page gets its index, image and text; only the first page is created with the true
        // flag.
        pages.add(TutoFragment
                .newInstance(0, R.drawable.tuto_image1, s1, true));
        pages.add(TutoFragment
                .newInstance(1, R.drawable.tuto_image2, s2, false));
        pages.add(TutoFragment
                .newInstance(2, R.drawable.tuto_image3, s3, false));
        return pages;
    }

    static class TutoPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        FragmentManager fragmentManager;
        ArrayList<TutoFragment> items;

        public TutoPagerAdapter(FragmentManager fm, ArrayList<TutoFragment> items) {
            super(fm);
            fragmentManager = fm;
            this.items = items;

        }

        @Override
        public TutoFragment getItem(int i) {
            return items.get(i);
        }

        @Override
        public int getCount() {
            // Fixed at three, matching the pages buildPages creates and the "/3" that
            // PageChangeListener writes; adding a page means changing all three places.
            return 3;
        }
    }
}
