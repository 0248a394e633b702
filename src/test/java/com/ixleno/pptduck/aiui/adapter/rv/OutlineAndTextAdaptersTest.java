/*
 * Robolectric tests for PptOutlineRVAdapter and TextRVAdapter, each shown in a RecyclerView inside
 * a plain activity that is rebuilt before every test. `row` forces a measure and layout before
 * looking up a holder, so rows exist and pending adapter changes are applied. `outline` loads two
 * outline items, the first with two children and the second with none, and optionally ties the
 * adapter to a chapter holder. `submit` types into the edit dialog, presses submit and checks
 * whether the input was refused. The tests cover title and sub-title editing through the dialog
 * and the title and image of each tool row.
 */
package com.ixleno.pptduck.aiui.adapter.rv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixleno.pptduck.R;
import com.ixleno.pptduck.manager.TemplateRepository;
import com.ixleno.pptduck.network.bean.PptOutlineItemBean;
import com.ixleno.pptduck.network.bean.TextBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OutlineAndTextAdaptersTest {
    private Activity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // No item animator, so a row changed by an edit is laid out without an animation running
        // between the edit and the check.
        list.setItemAnimator(null);
        activity.setContentView(list);
    }

    /**
     * findViewHolderForAdapterPosition only finds rows that have been laid out, so the list is
     * measured at an exact 1080 by 1920 and laid out on every call, which also rebinds rows after
     * an edit.
     */
    private View row(int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The chapter may be null. The JSON uses single quotes, which Gson's fromJson accepts.
     */
    private PptOutlineRVAdapter outline(ChapterOutlineAdapter.ChapterViewHolder chapter) {
        PptOutlineRVAdapter adapter = new PptOutlineRVAdapter(chapter);
        adapter.setNewData(new Gson().<List<PptOutlineItemBean>>fromJson(
                "[{'title':'一','children':[{'title':'A'},{'title':'B'}]},{'title':'二'}]",
                new TypeToken<List<PptOutlineItemBean>>() {}.getType()));
        list.setAdapter(adapter);
        return adapter;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Submits the dialog's input: an empty one is refused with a toast and keeps the dialog open. */
    private static void submit(Dialog dialog, String input, boolean refused) {
        ((EditText) dialog.findViewById(R.id.input_cet)).setText(input);
        dialog.findViewById(R.id.submit_tv).performClick();
        assertEquals(refused, dialog.isShowing());
        if (refused) assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void titleEditRefusesEmptyInputThenSavesAndFlagsTheChapter() {
        ChapterOutlineAdapter.ChapterViewHolder chapter = new ChapterOutlineAdapter.ChapterViewHolder(new View(activity));
        PptOutlineRVAdapter adapter = outline(chapter);
        // Children's titles are joined with newlines ("A\nB"), and an item without children hides
        // its description view.
        assertEquals("A\nB", text(row(0).findViewById(R.id.m_desc_tv)));
        assertEquals(View.GONE, row(1).findViewById(R.id.m_desc_tv).getVisibility());

        // Clicking the title opens the dialog filled with the current title "一".
        row(0).findViewById(R.id.tv_content).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("一", text(dialog.findViewById(R.id.input_cet)));
        submit(dialog, "", true);
        // A refused submit leaves the chapter's editing flag false, and only a saved edit sets it.
        assertFalse(chapter.editing);
        submit(dialog, "第一章", false);
        assertTrue(chapter.editing);
        assertEquals("第一章", adapter.getItem(0).getTitle());
        assertEquals("第一章", text(row(0).findViewById(R.id.tv_content)));
    }

    @Test
    public void subTitleEditChangesOnlyTheFirstChildAndWorksWithoutAChapter() {
        // With a null chapter, saving must still work.
        PptOutlineRVAdapter adapter = outline(null);
        // Clicking the description edits the first child only, so the dialog starts with "A" and
        // the saved "甲" leaves "B" and the item title unchanged.
        row(0).findViewById(R.id.m_desc_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.input_cet);
        assertEquals("A", input.getText().toString());
        // The clear icon empties the input without closing the dialog.
        dialog.findViewById(R.id.m_clear_iv).performClick();
        assertEquals("", input.getText().toString());
        submit(dialog, "", true);
        submit(dialog, "甲", false);
        assertEquals("甲", adapter.getItem(0).getChildren().get(0).getTitle());
        assertEquals("甲\nB", text(row(0).findViewById(R.id.m_desc_tv)));
        assertEquals("一", text(row(0).findViewById(R.id.tv_content)));
    }

    @Test
    public void textAdapterShowsEachItemsTitleAndImage() {
        // Each row's label and image must match the repository's tool item at the same position,
        // with the image's source resource id compared against imgId.
        TextRVAdapter adapter = new TextRVAdapter(activity);
        List<TextBean> tools = TemplateRepository.getInstance().getToolItems();
        adapter.setData(tools);
        list.setAdapter(adapter);
        assertEquals(tools.size(), adapter.getItemCount());
        for (int i = 0; i < tools.size(); i++) {
            View row = row(i);
            assertEquals(tools.get(i).title, text(row.findViewById(R.id.tv_text)));
            ImageView image = row.findViewById(R.id.iv_img);
            assertEquals(tools.get(i).imgId, shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }
}
