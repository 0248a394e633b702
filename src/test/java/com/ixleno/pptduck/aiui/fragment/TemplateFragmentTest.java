/*
 * Robolectric tests of TemplateFragment as the first page of MainActivity's pager, backed by a
 * StubServer. `startApp` empties TemplateRepository's private templateRecords list by reflection
 * before building the activity, so categories kept by the singleton from an earlier test do not
 * skip the load. tearDown stops the server and destroys the activity. The tests check the tabs and
 * pages built from the server's categories, the selection colours, the search launch, a failed
 * load that retries on the next resume, and categories that arrive while the fragment is detached.
 */
package com.ixleno.pptduck.aiui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixleno.pptduck.R;
import com.ixleno.pptduck.TestSupport;
import com.ixleno.pptduck.aiui.activity.main.MainActivity;
import com.ixleno.pptduck.aiui.activity.main.MaterialTemplateSearchActivity;
import com.ixleno.pptduck.aiui.adapter.TemplatePagerAdapter;
import com.ixleno.pptduck.aiui.adapter.rv.TemplateAdapter;
import com.ixleno.pptduck.manager.TemplateRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import pptserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TemplateFragmentTest {
    /**
     * JUnit makes a new instance for each test method, so this field starts one server per test.
     */
    private final StubServer server = TestSupport.startServer();
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        server.stop();
        controller.destroy();
    }

    /** The template tab as MainActivity shows it, the repository's kept categories cleared first. */
    private MainActivity startApp() throws Exception {
        // getInstance returns the same repository in every test, so its list is replaced with an
        // empty one.
        keptCategories().set(TemplateRepository.getInstance(), new ArrayList<>());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /**
     * templateRecords is private, so it is opened with setAccessible before it is read or set.
     */
    private static Field keptCategories() throws Exception {
        Field kept = TemplateRepository.class.getDeclaredField("templateRecords");
        kept.setAccessible(true);
        return kept;
    }

    /**
     * Returns the pager adapter's page at that position, not a started fragment lookup.
     */
    private static Object tab(MainActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.m_main_pager);
        return ((TemplatePagerAdapter) pager.getAdapter()).getItem(position);
    }

    private static TemplateFragment templateTab(MainActivity activity) {
        return (TemplateFragment) tab(activity, 0);
    }

    @Test
    public void tabsAreTheServerCategoriesAndEachPageListsItsTemplates() throws Exception {
        MainActivity activity = startApp();
        TemplateFragment tab = templateTab(activity);
        // Categories arrive asynchronously, and the inner pager only gets an adapter once they
        // have loaded.
        TestSupport.await(() -> tab.mViewPager.getAdapter() != null);
        List<TextView> titles = new ArrayList<>();
        // The indicator's titles are collected in view order and must be the "全部" tab followed by
        // the server's three categories.
        collect(tab.mMagicIndicator, TextView.class, titles);
        List<String> names = new ArrayList<>();
        for (TextView title : titles) {
            names.add(title.getText().toString());
        }
        assertEquals(List.of("全部", "工作总结", "商业计划", "教育培训"), names);

        // Clicking a title moves the pager to that page and gives only that title the selected
        // colour.
        titles.get(2).performClick();
        assertEquals(2, tab.mViewPager.getCurrentItem());
        assertEquals(ContextCompat.getColor(activity, R.color.template_tab_selected), titles.get(2).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.template_tab_normal), titles.get(0).getCurrentTextColor());

        TemplatePagerAdapter pages = (TemplatePagerAdapter) tab.mViewPager.getAdapter();
        RecyclerView all = (RecyclerView) pages.getItem(0).getView();
        RecyclerView business = (RecyclerView) pages.getItem(2).getView();
        // Pages load their templates separately, so this waits for eight templates in the first
        // page and three in the third.
        TestSupport.await(() -> all.getAdapter().getItemCount() == 8 && business.getAdapter().getItemCount() == 3);
        List<TextView> rows = new ArrayList<>();
        collect(business, TextView.class, rows);
        assertEquals("创业商业计划书", rows.get(0).getText().toString());
        assertEquals("融资路演计划", rows.get(2).getText().toString());
        // Clicking the second row makes it the adapter's selected position.
        business.getChildAt(1).performClick();
        assertEquals(1, ((TemplateAdapter) business.getAdapter()).getSelectedPosition());

        tab.getView().findViewById(R.id.m_search_tv).performClick();
        assertEquals(MaterialTemplateSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        TestSupport.idle();
    }

    @Test
    public void aFailedCategoryLoadShowsItsMessageAndTheNextResumeLoadsAgain() throws Exception {
        // Failing request code 1069 makes the category load fail. Its toast is shown and the pager
        // keeps no adapter.
        server.setFailCodes("1069");
        TemplateFragment tab = templateTab(startApp());
        TestSupport.await(() -> "数据获取失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(tab.mViewPager.getAdapter());

        server.setFailCodes();
        // With failures cleared, a pause and resume is expected to load the categories again.
        controller.pause().resume();
        TestSupport.await(() -> tab.mViewPager.getAdapter() != null);
    }

    @Test
    public void categoriesThatArriveWhileTheTabIsDetachedLoadWhenItIsBack() throws Exception {
        MainActivity activity = startApp();
        TemplateFragment tab = templateTab(activity);
        // The fragment is detached before the load finishes, and the wait only ends once the
        // repository's list has been filled.
        activity.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        Field kept = keptCategories();
        TestSupport.await(() -> {
            try {
                return !((List<?>) kept.get(TemplateRepository.getInstance())).isEmpty();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // Attaching again must build the pager from the categories that are already kept.
        activity.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        TestSupport.await(() -> tab.mViewPager.getAdapter() != null);
    }

    /**
     * Depth-first in child order. A matching view is added without searching inside it, and only
     * non-matching ViewGroups are searched further.
     */
    static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }
}
