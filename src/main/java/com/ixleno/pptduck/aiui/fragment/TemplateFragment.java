/*
 * Shows template categories as swipeable tabs: the first resume asks TemplateRepository for the
 * category list, and a successful reply builds one child page per category plus a leading page,
 * then links a MagicIndicator title strip to the ViewPager. onCreateView binds views with
 * ButterKnife and registers with RxBus, and onDestroy undoes the registration after cleanUp. The
 * loaded flag is shared by the resume path and the async callback. Tapping the search view opens
 * MaterialTemplateSearchActivity.
 */
package com.ixleno.pptduck.aiui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.ixleno.pptduck.R;
import com.ixleno.pptduck.aiui.activity.main.MaterialTemplateSearchActivity;
import com.ixleno.pptduck.aiui.adapter.NavigatorTitleAdapter;
import com.ixleno.pptduck.aiui.adapter.TemplatePagerAdapter;
import com.ixleno.pptduck.aiui.adapter.PagerTitleAdapter;
import com.ixleno.pptduck.chat.Callbacks;
import com.ixleno.pptduck.manager.TemplateRepository;
import com.ixleno.pptduck.network.bean.TemplateCategoryBean;
import com.ixleno.pptduck.widget.MyCommonNavigator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class TemplateFragment extends BaseFragment {

    @BindView(R.id.m_magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.m_view_pager)
    ViewPager mViewPager;

    private TemplatePagerAdapter pagerAdapter;
    private List<TemplateCategoryBean.Data.Record> records = new ArrayList<>();
    private List<String> categoryNames = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private boolean loaded = false;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent the layout root's own layout_* attributes are not applied, and the
        // view is only attached when the fragment returns it.
        View view = inflater.inflate(R.layout.fragment_template, null);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroy, so the fragment receives bus events for
        // its whole view lifetime.
        RxBus.get().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cleanUp();
        RxBus.get().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadIfNeeded();
    }


    /**
     * onResume calls this every time, but the category load runs once per fragment instance while
     * it succeeds. The flag is set before the request and cleared when the load fails or finds the
     * fragment detached, so the next resume loads again.
     */
    private void loadIfNeeded() {
        if (loaded || !isAdded()) return;
        loaded = true;
        loadCategories();
    }

    private void loadCategories() {
        TemplateRepository.getInstance().loadTemplates(new Callbacks.ResultCallback<List<TemplateCategoryBean.Data.Record>>() {
            @Override
            public void onError(String error) {
                loaded = false;
                showMessage(error);
            }

            @Override
            public void onSuccess(List<TemplateCategoryBean.Data.Record> data) {
                // The reply can arrive after the fragment is detached. getChildFragmentManager and
                // requireContext below would then throw, so the flag is reset and the work is left
                // to a later resume.
                if (!isAdded()) {
                    loaded = false;
                    return;
                }
                records = data;
                // Titles and pages are appended in step, so tab i names page i. For example, three
                // records give four titles and four pages, with the extra one at index 0. That
                // page passes code 0 where the others pass record.getCode().
                categoryNames.add("全部");
                fragments.add(BeCommonTemplateSubFragment.newInstance(null, null, null, 0, 0, "模版页"));

                for (TemplateCategoryBean.Data.Record record : records) {
                    // 标题
                    categoryNames.add(record.getName());
                    // fragment
                    fragments.add(BeCommonTemplateSubFragment.newInstance(null, null, null, 0, record.getCode(), "模版页"));
                }

                pagerAdapter = new TemplatePagerAdapter(getChildFragmentManager(), 1);
                pagerAdapter.setFragments(fragments);
                mViewPager.setAdapter(pagerAdapter);
                // The limit equals the page count (4 in the example above), so once created no
                // page is destroyed while swiping.
                mViewPager.setOffscreenPageLimit(fragments.size());

                mViewPager.setCurrentItem(0);

                // The isAdded check above ensures requireContext finds a context here.
                final MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
                commonNavigator.setSkimOver(true);
                NavigatorTitleAdapter navigatorAdapter = new PagerTitleAdapter();
                navigatorAdapter.setViewPager(mViewPager);
                navigatorAdapter.setTitles(categoryNames);
                commonNavigator.setAdapter(navigatorAdapter);
                mMagicIndicator.setNavigator(commonNavigator);
                // Keeps the indicator's selected tab following the pager's scroll and page
                // changes; tab taps go through the adapter's setViewPager link.
                ViewPagerHelper.bind(mMagicIndicator, mViewPager);
            }
        });
    }

    @OnClick(R.id.m_search_tv)
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // Only the search view is routed here, so the single case is the only branch that acts.
        switch (view.getId()) {
            case R.id.m_search_tv:
                intent.setClass(requireActivity(), MaterialTemplateSearchActivity.class);
                startActivity(intent);
                break;
        }
    }
}
