/*
 * Builds one text title per index, coloured from the normal and selected colour resources, and
 * ties each tap to the ViewPager page of the same index; setViewPager must have been called before
 * a title is tapped.
 */
package com.ixleno.pptduck.aiui.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ixleno.pptduck.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Text titles; a tap shows that title's page.
 */
public class PagerTitleAdapter extends NavigatorTitleAdapter {

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        titleView.setText(titles.get(index));
        titleView.setNormalColor(ContextCompat.getColor(context, R.color.template_tab_normal));
        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.template_tab_selected));
        // index is captured as final, so tapping title 2 always moves the pager to page 2,
        // whatever page is current.
        titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
        return titleView;
    }
}
