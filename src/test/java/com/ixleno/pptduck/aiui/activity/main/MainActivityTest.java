/*
 * Checks the launcher screen. The manifest's launcher must be MainActivity, and its indicator must
 * show exactly the two tab titles. Its pager adapter must serve TemplateFragment and
 * WorksManagementTabFragment, switching to the second page must resume that fragment, and two text
 * views must start OriginalActivity and VipCenterActivity. A stub server is started with each test
 * instance and stopped after it.
 */
package com.ixleno.pptduck.aiui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixleno.pptduck.R;
import com.ixleno.pptduck.TestSupport;
import com.ixleno.pptduck.aiui.activity.mine.VipCenterActivity;
import com.ixleno.pptduck.aiui.activity.write.OriginalActivity;
import com.ixleno.pptduck.aiui.fragment.TemplateFragment;
import com.ixleno.pptduck.aiui.fragment.WorksManagementTabFragment;
import com.ixleno.pptduck.aiui.adapter.TemplatePagerAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import pptserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own server, set up
     * before the activity is built.
     */
    private final StubServer server = TestSupport.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void launcherShowsBothTabsAndOpensEachEntry() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() drives the activity through create, start, resume and becoming visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();
        // Runs work posted during setup, so the indicator's title views exist before they are
        // read.
        TestSupport.idle();

        List<String> texts = new ArrayList<>();
        // Texts are collected depth first in child order, so the list follows the tab order.
        collectTexts(activity.findViewById(R.id.m_main_indicator), texts);
        // Matching the whole list also means no other TextView sits under the indicator.
        assertEquals(List.of("模板", "我的作品"), texts);
        TemplatePagerAdapter adapter = (TemplatePagerAdapter) ((ViewPager) activity.findViewById(R.id.m_main_pager)).getAdapter();
        assertTrue(adapter.getItem(0) instanceof TemplateFragment);
        assertTrue(adapter.getItem(1) instanceof WorksManagementTabFragment);

        ((ViewPager) activity.findViewById(R.id.m_main_pager)).setCurrentItem(1);
        // Lets the page change settle before the second fragment's resumed state is checked.
        TestSupport.idle();
        assertTrue(adapter.getItem(1).isResumed());

        activity.findViewById(R.id.m_main_original_tv).performClick();
        // getNextStartedActivity removes the intent it returns, so the next call sees only the VIP
        // click.
        assertEquals(OriginalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.m_main_vip_tv).performClick();
        assertEquals(VipCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Destroying the activity ends its lifecycle before the server is stopped in tearDown.
        controller.destroy();
    }

    /**
     * Any TextView, even an empty one, adds its text; other views are searched only if they are
     * groups.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
