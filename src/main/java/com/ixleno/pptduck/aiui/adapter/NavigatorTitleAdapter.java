/*
 * Holds the title list and target ViewPager that subclasses read when they build title views; the
 * number of titles is the number of tabs the navigator shows.
 */
package com.ixleno.pptduck.aiui.adapter;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Titles of a title strip, one a page of the given ViewPager.
 */
public abstract class NavigatorTitleAdapter extends CommonNavigatorAdapter {
    protected ViewPager viewPager;
    protected List<String> titles = new ArrayList<>();

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
        // Tells the navigator that the count and titles changed, so it rebuilds its title views.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reads the list directly, so setTitles must be given a list rather than null; before any
        // call the count is 0.
        return titles.size();
    }
}
