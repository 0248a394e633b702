/*
 * Binds TemplateFragment's views with ButterKnife onto an inflated fragment_template layout,
 * without adding the fragment to any fragment manager. onViewClicked is overridden only to count
 * calls. The test checks that the fields point to the layout's views, and that a second immediate
 * search click is dropped until the main looper idles. It also checks that unbinding clears the
 * fields and the click listener, and that a second unbind throws.
 */
package com.ixleno.pptduck.aiui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.ixleno.pptduck.R;
import com.ixleno.pptduck.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import butterknife.ButterKnife;
import butterknife.Unbinder;

@RunWith(RobolectricTestRunner.class)
public class TemplateFragmentViewBindingTest {

    @Test
    public void bindsDebouncesTheSearchClickAndUnbindsOnce() {
        // A one-element array, so the anonymous subclass can change the count.
        int[] clicks = {0};
        TemplateFragment fragment = new TemplateFragment() {
            @Override
            public void onViewClicked(View view) {
                clicks[0]++;
            }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_template, null);
        activity.setContentView(view);
        Unbinder unbinder = ButterKnife.bind(fragment, view);
        assertSame(view.findViewById(R.id.m_magic_indicator), fragment.mMagicIndicator);
        assertSame(view.findViewById(R.id.m_view_pager), fragment.mViewPager);

        View search = view.findViewById(R.id.m_search_tv);
        search.performClick();
        // The second immediate click is ignored, and only after idling does a click get through
        // again.
        search.performClick();
        assertEquals(1, clicks[0]);
        TestSupport.idle();
        search.performClick();
        assertEquals(2, clicks[0]);
        TestSupport.idle(); // lets clicks through again for the tests that follow

        // Unbinding sets both fields back to null and removes the search listener.
        unbinder.unbind();
        assertNull(fragment.mMagicIndicator);
        assertNull(fragment.mViewPager);
        assertFalse(search.hasOnClickListeners());
        // A second unbind must throw IllegalStateException with ButterKnife's message.
        try {
            unbinder.unbind();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Bindings already cleared.", e.getMessage());
        }
    }
}
