/*
 * Draws a horizontal strip of page titles supplied by a CommonNavigatorAdapter and keeps one of
 * them marked as selected. setAdapter must come first: it registers a data observer and builds one
 * title view per adapter position inside a single LinearLayout. Any later data change rebuilds the
 * titles from scratch. buildTitles ends by replaying the remembered selectedPosition, so the mark
 * survives rebuilds. onPageSelected marks the chosen title, clears the mark on all others, and
 * then scrolls so the chosen title is centred. It uses either a smooth scroll or a jump, depending
 * on skimOver.
 */
package com.ixleno.pptduck.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A scrollable row of the adapter's titles; the selected page's title is marked and scrolled into view.
 */
public class MyCommonNavigator extends HorizontalScrollView implements IPagerNavigator {
    /**
     * Holds one child per adapter position, in position order, and is the scroll view's only
     * child.
     */
    private final LinearLayout titleContainer;
    private CommonNavigatorAdapter adapter;
    /**
     * False until setSkimOver(true), so by default the strip jumps.
     */
    private boolean skimOver;
    /**
     * Starts at 0 and is kept across rebuilds, so fresh title views get the same selection.
     */
    private int selectedPosition;

    public MyCommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        titleContainer = new LinearLayout(context);
        // A WRAP_CONTENT width lets the row grow wider than the scroll view, which is what makes
        // it scrollable.
        addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * With skim-over the strip glides to the selected title, without it jumps there.
     */
    public void setSkimOver(boolean skimOver) {
        this.skimOver = skimOver;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        // Any notify from the adapter rebuilds every title view.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                buildTitles();
            }
        });
        buildTitles();
    }

    private void buildTitles() {
        titleContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each title view must be a View that also implements IPagerTitleView. The cast here
            // and the one in onPageSelected throw ClassCastException otherwise.
            titleContainer.addView((View) adapter.getTitleView(getContext(), i),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Re-marks the fresh views and scrolls to the remembered page.
        onPageSelected(selectedPosition);
    }

    @Override
    public void onPageSelected(int position) {
        // Stored before the loop, even when out of range, so a later rebuild replays it.
        selectedPosition = position;
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        // getChildAt gives null for an out-of-range position, for example before any titles exist,
        // and then no scrolling happens.
        View selected = titleContainer.getChildAt(position);
        if (selected != null) {
            // Centres the title: with left 500, title width 100 and strip width 360, x = 500 -
            // (360 - 100) / 2 = 370. The title's centre at 550 then sits mid-strip (370 + 180).
            // HorizontalScrollView clamps x to its range, so a negative x near the start stays at
            // 0.
            int x = selected.getLeft() - (getWidth() - selected.getWidth()) / 2;
            if (skimOver) {
                smoothScrollTo(x, 0);
            } else {
                scrollTo(x, 0);
            }
        }
    }
}
