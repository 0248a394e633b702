/*
 * Tests the template search screen against a stub server. A keyword is typed and submitted, and
 * the test expects request "1072" to carry it as JSON. The answer should fill a common list with
 * two entries and a material list with one, with each list's empty view hidden. Two tab views
 * switch which panel is visible. A search with no results shows both empty views, and a blank
 * keyword brings a toast and sends nothing.
 */
package com.ixleno.pptduck.aiui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;

import com.ixleno.pptduck.TestSupport;
import com.ixleno.pptduck.aiui.adapter.rv.MaterialTemplateRVAdapter;
import com.ixleno.pptduck.aiui.adapter.rv.TemplateAdapter;
import com.ixleno.pptduck.binding.ActivityMaterialTemplaterSearchBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pptserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MaterialTemplateSearchActivityTest {
    /**
     * Declared before screen, so field order starts the server and stores its address before the
     * activity is built.
     */
    private final StubServer server = TestSupport.startServer();
    /**
     * The content view's first child is the layout's root, which the generated binding wraps; a
     * fresh activity is built for each test.
     */
    private final ActivityMaterialTemplaterSearchBinding screen = ActivityMaterialTemplaterSearchBinding.bind(
            ((ViewGroup) Robolectric.buildActivity(MaterialTemplateSearchActivity.class).setup().get()
                    .findViewById(android.R.id.content)).getChildAt(0));

    @After
    public void tearDown() {
        server.stop();
    }

    private void search(String keyword) {
        screen.searchEt.setText(keyword);
        // Submitting is a click, so the keyword must be set first.
        screen.mSubmitGv.performClick();
    }

    @Test
    public void aSearchFillsBothListsAndTheTabsSwitchThem() {
        search("计划");
        // The adapters are taken before waiting, so the test expects them to stay the same objects
        // while results arrive.
        TemplateAdapter common = (TemplateAdapter) screen.commonRv.getAdapter();
        MaterialTemplateRVAdapter material = (MaterialTemplateRVAdapter) screen.materialRv.getAdapter();
        // Results come back asynchronously; the wait ends once the common list has any item.
        TestSupport.await(() -> common.getItemCount() > 0);
        // The server keeps the last body received for each request code, here the search keyword
        // as JSON.
        assertEquals("{\"keyword\":\"计划\"}", server.lastText("1072"));
        assertEquals("创业商业计划书", common.getItem(0).getFileNameNotExt());
        assertEquals("融资路演计划", common.getItem(1).getFileNameNotExt());
        assertEquals(2, common.getItemCount());
        assertEquals("商业计划图表", material.getItem(0).getFoldname());
        assertEquals(1, material.getItemCount());
        assertEquals(View.GONE, screen.commonEmpty.getRoot().getVisibility());
        assertEquals(View.GONE, screen.materialEmpty.getRoot().getVisibility());

        // The material panel starts hidden, and each tab shows its own panel while hiding the
        // other.
        assertEquals(View.GONE, screen.materialCl.getVisibility());
        screen.materialLl.performClick();
        assertEquals(View.VISIBLE, screen.materialCl.getVisibility());
        assertEquals(View.GONE, screen.commonCl.getVisibility());
        screen.commonLl.performClick();
        assertEquals(View.VISIBLE, screen.commonCl.getVisibility());
        assertEquals(View.GONE, screen.materialCl.getVisibility());
    }

    @Test
    public void aSearchWithoutResultShowsTheEmptyStates() {
        search("没有这样的模板");
        // The empty views are only checked after the request reached the server and the answer was
        // applied.
        TestSupport.await(() -> server.lastText("1072") != null && screen.commonEmpty.getRoot().getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.materialEmpty.getRoot().getVisibility());
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        // Whitespace alone counts as an empty keyword.
        search("  ");
        TestSupport.idle();
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        // Null means the server never received a search request.
        assertNull(server.lastText("1072"));
    }
}
