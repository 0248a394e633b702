/*
 * Builds a two-page ViewPager and a MagicIndicator title strip that follow each other, and opens
 * other screens from two buttons. The fragment list and the title list must stay in the same
 * order: index 0 is templates and index 1 is works. Both fragments go to the adapter at once, and
 * the title adapter is given the pager and the titles before it is set on the navigator.
 */
package com.ixleno.pptduck.aiui.activity.main;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixleno.pptduck.R;
import com.ixleno.pptduck.aiui.activity.BaseActivity;
import com.ixleno.pptduck.aiui.activity.mine.VipCenterActivity;
import com.ixleno.pptduck.aiui.activity.write.OriginalActivity;
import com.ixleno.pptduck.aiui.adapter.NavigatorTitleAdapter;
import com.ixleno.pptduck.aiui.adapter.PagerTitleAdapter;
import com.ixleno.pptduck.aiui.adapter.TemplatePagerAdapter;
import com.ixleno.pptduck.aiui.fragment.TemplateFragment;
import com.ixleno.pptduck.aiui.fragment.WorksManagementTabFragment;
import com.ixleno.pptduck.widget.MyCommonNavigator;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.Arrays;

/** Launcher: the template and works tabs under a title strip, and the rewrite and VIP entries. */
public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        ViewPager viewPager = findViewById(R.id.m_main_pager);
        MagicIndicator indicator = findViewById(R.id.m_main_indicator);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new TemplateFragment());
        fragments.add(WorksManagementTabFragment.newInstance(-1));
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state; the other page stops at started.
        TemplatePagerAdapter pagerAdapter = new TemplatePagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);

        MyCommonNavigator navigator = new MyCommonNavigator(this);
        navigator.setSkimOver(true);
        NavigatorTitleAdapter titleAdapter = new PagerTitleAdapter();
        titleAdapter.setViewPager(viewPager);
        // These titles must match the fragment order above, or the strip labels the wrong page.
        titleAdapter.setTitles(Arrays.asList(getString(R.string.main_tab_template), getString(R.string.main_tab_works)));
        navigator.setAdapter(titleAdapter);
        indicator.setNavigator(navigator);
        // ViewPagerHelper.bind forwards the pager's scroll and selection events to the indicator,
        // so the strip follows swipes.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    protected void initListeners() {
        // Each button starts its screen on top of this one, which stays in the back stack.
        findViewById(R.id.m_main_original_tv).setOnClickListener(v -> startActivity(new Intent(this, OriginalActivity.class)));
        findViewById(R.id.m_main_vip_tv).setOnClickListener(v -> startActivity(new Intent(this, VipCenterActivity.class)));
    }
}
