/*
 * Robolectric tests for two template adapters, each shown in a RecyclerView that `show` puts in a
 * fresh activity and lays out at 1000 by 3000. After an adapter change, `layout` is run again so
 * the changed rows are rebound before `mark` reads the selection mark's visibility.
 * TemplateAdapter is checked for moving the mark, lookup by id and selection after the data
 * shrinks. MaterialTemplateRVAdapter is checked for showing a loading image at once, then the
 * downloaded cover or an error image.
 */
package com.ixleno.pptduck.aiui.adapter.rv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixleno.pptduck.R;
import com.ixleno.pptduck.TestSupport;
import com.ixleno.pptduck.network.bean.ListPptTemplateItemBean;
import com.ixleno.pptduck.network.bean.OfficeDTO;
import com.ixleno.pptduck.utils.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import pptserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TemplateAdaptersTest {

    private static RecyclerView show(RecyclerView.Adapter<?> adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        layout(list);
        return list;
    }

    /**
     * Exact measure specs give the list a fixed size, so every row of these short lists is laid
     * out and has a holder.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
    }

    private static int mark(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.select_iv).getVisibility();
    }

    @Test
    public void templateSelectionMovesTheMarkAndIdsAreFound() {
        TemplateAdapter adapter = new TemplateAdapter();
        adapter.setNewData(new ArrayList<>(Arrays.asList(GsonUtils.jsonToBean(
                "[{\"id\":\"t1\"},{\"id\":\"t2\"},{\"id\":\"t3\"}]", ListPptTemplateItemBean[].class))));
        RecyclerView list = show(adapter);
        // Nothing is selected before setSelectedPosition, so getSelectedItem is null.
        assertNull(adapter.getSelectedItem());

        adapter.setSelectedPosition(1);
        // setSelectedPosition alone does not redraw the rows here, so the list is laid out again
        // before the marks are read.
        layout(list);
        assertEquals("t2", adapter.getSelectedItem().getId());
        assertEquals(View.VISIBLE, mark(list, 1));
        assertEquals(View.GONE, mark(list, 0));
        adapter.setSelectedPosition(0);
        layout(list);
        assertEquals(View.GONE, mark(list, 1));
        assertEquals(View.VISIBLE, mark(list, 0));

        // The index of the matching id is returned, or -1 when no item has it.
        assertEquals(2, adapter.findPositionById("t3"));
        assertEquals(-1, adapter.findPositionById("t9"));
        // Removing the selected row straight from the data list leaves position 2 past the end,
        // and getSelectedItem is expected to give null rather than fail.
        adapter.setSelectedPosition(2);
        adapter.getData().remove(2);
        assertNull(adapter.getSelectedItem());
    }

    @Test
    public void materialCoverShowsTheLoadingImageThenThePictureOrTheErrorImage() {
        // The first cover URL is a png served by the stub server, and the second names a file that
        // fails to load as an image.
        StubServer server = TestSupport.startServer();
        MaterialTemplateRVAdapter adapter = new MaterialTemplateRVAdapter();
        adapter.setNewData(new ArrayList<>(Arrays.asList(GsonUtils.jsonToBean("[{\"coverurl\":\"" + server.url()
                + "/files/o1.png\"},{\"coverurl\":\"" + server.url() + "/files/none.pptx\"}]", OfficeDTO[].class))));
        RecyclerView list = show(adapter);
        ImageView loaded = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.m_pic_iv);
        ImageView failed = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.m_pic_iv);
        // The loading placeholder is set synchronously while the list is bound.
        assertEquals(R.mipmap.bg_loading, shadowOf(loaded.getDrawable()).getCreatedFromResId());
        // Loading is asynchronous, so this waits until the failed row shows the error image. The
        // loaded row's drawable then reports -1, meaning it no longer comes from a resource.
        TestSupport.await(() -> shadowOf(failed.getDrawable()).getCreatedFromResId() == R.mipmap.bg_load_err
                && shadowOf(loaded.getDrawable()).getCreatedFromResId() == -1);
        server.stop();
    }
}
