/*
 * Robolectric tests that drive the works tab fragment against a stub server started fresh for each
 * test, and check both the adapter's rows and the server's stored work records. The host helper
 * places the fragment in a plain activity and waits out its first refresh. The row and pullUp
 * helpers then scroll, click row buttons or fake a drag that triggers load-more, and the test
 * waits on the refresh or loading flag before asserting. The server, fragment and activity fields
 * are shared by the helpers, and tearDown destroys the activity, so every test must assign
 * activity before it ends.
 */
package com.ixleno.pptduck.aiui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.hwangjr.rxbus.RxBus;
import com.ixleno.pptduck.R;
import com.ixleno.pptduck.TestSupport;
import com.ixleno.pptduck.aiui.activity.main.MainActivity;
import com.ixleno.pptduck.aiui.activity.main.PPTPreviewActivity;
import com.ixleno.pptduck.aiui.activity.mine.VipCenterActivity;
import com.ixleno.pptduck.aiui.adapter.rv.WorksAdapter;
import com.ixleno.pptduck.aiui.dialog.DownloadProgressDialog;
import com.ixleno.pptduck.event.RefreshEvent;
import com.ixleno.pptduck.manager.UserManager;
import com.ixleno.pptduck.network.bean.WorkItemBean;
import com.ixleno.pptduck.utils.CommonConfig;
import com.ixleno.pptduck.utils.DownloadUtil;
import com.ixleno.pptduck.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.plugins.RxJavaPlugins;

import pptserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WorksManagementTabFragmentTest {
    private StubServer server;
    private WorksManagementTabFragment fragment;
    /**
     * Held as a controller so host and tearDown can destroy it; tests that build their own
     * activity assign it here so tearDown still reaches it.
     */
    private ActivityController<?> activity;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        activity.destroy();
    }

    /**
     * Destroys any previous host first, so a second call in one test swaps in a new tab with
     * another status. commitNow attaches the fragment synchronously, so its views exist before the
     * wait on the first refresh.
     */
    private void host(int status) {
        if (activity != null) activity.destroy();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup();
        fragment = WorksManagementTabFragment.newInstance(status);
        ((AppCompatActivity) activity.get()).getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestSupport.await(() -> !fragment.mSmartRefreshLayout.isRefreshing());
    }

    private WorksAdapter adapter() {
        return (WorksAdapter) fragment.mRecyclerView.getAdapter();
    }

    private int rows() {
        return adapter().getData().size();
    }

    /**
     * Scans from row 0 with no upper bound and returns the first row with the given status, so it
     * relies on such a row already being loaded.
     */
    private int find(int status) {
        for (int i = 0; ; i++) {
            if (adapter().getItem(i).getStatus() == status) {
                return i;
            }
        }
    }

    /**
     * Scrolling and then idling lets the RecyclerView lay out and bind the holder; without the
     * idle an off-screen position would have no view holder to return.
     */
    private View row(int position) {
        fragment.mRecyclerView.scrollToPosition(position);
        TestSupport.idle();
        return fragment.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A real 600 ms pause on the test thread, placed between repeated download clicks on the same
     * row.
     */
    private void tick() throws InterruptedException {
        Thread.sleep(600);
    }

    /**
     * Scrolls to the last row first so the list sits at its bottom. It then sends down at y=400,
     * move to y=100 and up at y=100 at x=10, all with one timestamp: a 300-pixel upward drag.
     * Finally it waits until the layout stops loading.
     */
    private void pullUp() {
        row(rows() - 1);
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            fragment.mSmartRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
        }
        TestSupport.await(() -> !fragment.mSmartRefreshLayout.isLoading());
    }

    /**
     * Matches the server's stored work by the string form of its outlineId; null means the server
     * no longer holds it, as after a delete.
     */
    private Map<String, Object> record(WorkItemBean item) {
        for (Map<String, Object> w : server.works()) {
            if (String.valueOf(w.get("outlineId")).equals(item.getOutlineId())) {
                return w;
            }
        }
        return null;
    }

    @Test
    public void pagesLoadWithTheStatusFilterUntilTheLastPage() {
        TestSupport.login(server, false);
        host(-1);
        assertEquals(10, rows());
        // Status -1 is the unfiltered tab: the page request carries no status key at all.
        assertFalse(server.lastText("1046").contains("status"));
        // While code 1046 fails, a pull-up adds nothing and the ten rows stay.
        server.setFailCodes("1046");
        pullUp();
        assertEquals(10, rows());
        server.setFailCodes();
        pullUp();
        assertEquals(12, rows());
        assertTrue(server.lastText("1046").contains("\"pageNo\":2"));
        pullUp();
        assertTrue(server.lastText("1046").contains("\"pageNo\":3"));
        // Page 3 added no rows, and this further pull sends no new request: the last 1046 text is
        // still the page-3 one.
        pullUp();
        assertTrue(server.lastText("1046").contains("\"pageNo\":3"));
        assertEquals(12, rows());

        // A second host with status 2 sends the filter in the request and shows only the two works
        // in that state.
        host(2);
        assertEquals(2, rows());
        assertTrue(server.lastText("1046").contains("\"status\":2"));
        assertEquals(2, adapter().getItem(1).getStatus());
    }

    @Test
    public void worksTabOfARecreatedLauncherReloadsOnLogin() {
        List<Throwable> crashes = new ArrayList<>();
        // Errors routed to RxJava's global handler are collected rather than thrown, and the
        // handler is reset in the finally block so later tests keep the default.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // recreate rebuilds the launcher, so the tab found below is the one existing after
            // recreation, and the login happens only afterwards.
            activity = Robolectric.buildActivity(MainActivity.class).setup().recreate();
            TestSupport.login(server, false);
            // Picks the works tab out of the launcher's fragments; if several matched, the last
            // would win.
            for (Fragment f : ((MainActivity) activity.get()).getSupportFragmentManager().getFragments()) {
                if (f instanceof WorksManagementTabFragment) fragment = (WorksManagementTabFragment) f;
            }
            TestSupport.await(() -> rows() == 10 && !fragment.mSmartRefreshLayout.isRefreshing());
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals(List.of(), crashes);
    }

    @Test
    public void refreshEventsReloadAndLoggedOutEmptiesTheList() {
        // Before login the tab loads nothing and sends no 1046 request. A refresh_works event
        // reloads it once logged in, and the same event after removing the stored user empties it.
        host(-1);
        assertEquals(0, rows());
        assertNull(server.lastText("1046"));
        TestSupport.login(server, false);
        RxBus.get().post("refresh", new RefreshEvent("refresh_works"));
        TestSupport.await(() -> rows() == 10 && !fragment.mSmartRefreshLayout.isRefreshing());
        SPUtils.remove(UserManager.USER_KEY);
        RxBus.get().post("refresh", new RefreshEvent("refresh_works"));
        TestSupport.await(() -> rows() == 0);
    }

    @Test
    public void onlyFinishedWorksOpenThePreviewOfTheirOwnPage() throws Exception {
        TestSupport.login(server, false);
        host(-1);
        row(find(2)).performClick();
        // A status-2 row only toasts the failure text, and a status-0 row toasts that generation
        // is running.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.生成失败), ShadowToast.getTextOfLatestToast());
        pullUp();
        row(find(0)).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.正在生成中), ShadowToast.getTextOfLatestToast());
        TestSupport.await(() -> !fragment.mSmartRefreshLayout.isRefreshing());
        // Ten rows after the load-more show that clicking a generating row reloaded the tab from
        // page one; the edit icon on such a row does the same and starts no screen.
        assertEquals(10, rows());
        pullUp();
        row(find(0)).findViewById(R.id.edit_iv).performClick();
        TestSupport.await(() -> !fragment.mSmartRefreshLayout.isRefreshing());
        assertEquals(10, rows());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Set<String> pages = new HashSet<>();
        // Starts at the first finished row, skips rows of other statuses, and stops once two
        // preview URLs are collected; pages.add returning true proves that each opened row loaded
        // a different page.
        for (int position = find(1); pages.size() < 2; position++) {
            WorkItemBean item = adapter().getItem(position);
            if (item.getStatus() != 1) continue;
            row(position).performClick();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(PPTPreviewActivity.class.getName(), intent.getComponent().getClassName());
            // Builds the preview screen from the captured intent to check the title and the URL
            // its WebView loaded.
            PPTPreviewActivity preview = Robolectric.buildActivity(PPTPreviewActivity.class, intent).setup().get();
            assertEquals(item.getPptName(), ((TextView) preview.findViewById(R.id.title_tv)).getText().toString());
            String url = shadowOf((WebView) preview.findViewById(R.id.web_view)).getLastLoadedUrl();
            // Fetches that URL from the stub server and checks the served page contains the work's
            // name.
            try (InputStream in = new URL(url).openStream()) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(item.getPptName()));
            }
            assertTrue(pages.add(url));
        }
    }

    @Test
    public void renameAndDeleteChangeTheRowAndTheRecord() {
        TestSupport.login(server, false);
        host(-1);
        int position = find(1);
        WorkItemBean item = adapter().getItem(position);
        row(position).findViewById(R.id.edit_iv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.input_cet);
        // The rename dialog opens prefilled with the current name; an empty submit keeps it open
        // with a prompt toast.
        assertEquals(item.getPptName(), input.getText().toString());
        input.setText("");
        dialog.findViewById(R.id.submit_tv).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.请输入ppt主题), ShadowToast.getTextOfLatestToast());
        input.setText("新名字");
        dialog.findViewById(R.id.submit_tv).performClick();
        assertFalse(dialog.isShowing());
        // Waits for the server's record, then for the rebound row text, because the rename
        // finishes asynchronously.
        TestSupport.await(() -> "新名字".equals(record(item).get("pptName")));
        TestSupport.await(() -> "新名字".equals(((TextView) row(position).findViewById(R.id.name_tv)).getText().toString()));

        row(position).findViewById(R.id.del_iv).performClick();
        // Confirming the delete alert drops the row count from 10 to 9 and removes both the server
        // record and the adapter item.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> rows() == 9);
        assertNull(record(item));
        assertFalse(adapter().getData().contains(item));
    }

    @Test
    public void downloadNeedsVipAndStorageThenSavesTheServedFile() throws Exception {
        TestSupport.login(server, false);
        host(-1);
        int position = find(1);
        WorkItemBean item = adapter().getItem(position);
        // Without VIP the download icon only opens the VIP center.
        row(position).findViewById(R.id.download_iv).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VipCenterActivity.class.getName(), intent.getComponent().getClassName());

        TestSupport.login(server, true);
        Application app = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // Sets the manage-external-storage op to errored for this app's uid and package, so the
        // download stops at an alert and no 1068 request is sent.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        tick();
        row(position).findViewById(R.id.download_iv).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(server.lastText("1068"));
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        tick();
        row(position).findViewById(R.id.download_iv).performClick();
        // Expected target: the works folder plus the work's name with ".pptx"; both a save toast
        // and an export toast name its absolute path.
        File file = new File(CommonConfig.getWorksPath(), item.getPptName() + ".pptx");
        String saved = app.getString(R.string.保存成功_路径_) + file.getAbsolutePath();
        TestSupport.await(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast(app.getString(R.string.导出成功_) + file.getAbsolutePath()));
        DownloadProgressDialog progress = (DownloadProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        // The saved file must match, byte for byte, what the stub server serves under /files/ for
        // this outlineId.
        try (InputStream in = new URL(server.url() + "/files/" + item.getOutlineId() + ".pptx").openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(file.toPath()));
        }

        // One-element array so the anonymous listener can hand the failure message back to the
        // test thread.
        String[] failed = new String[1];
        // A direct download of a file the server lacks must report failure and leave no file
        // behind.
        DownloadProgressDialog.download(fragment.requireActivity(), server.url() + "/files/none.pptx", "none.pptx", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File f) {
            }

            @Override
            public void onDownloadFailed(String errMsg) {
                failed[0] = errMsg;
            }
        });
        TestSupport.await(() -> failed[0] != null);
        assertFalse(new File(CommonConfig.getWorksPath(), "none.pptx").exists());
    }

    @Test
    public void aDownloadThatEndsAfterTheTabIsGoneEndsQuietly() throws Exception {
        TestSupport.login(server, true);
        Application app = RuntimeEnvironment.getApplication();
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        host(-1);
        // Port 0 binds a free port. The socket never accepts, so the download URL connects but
        // gets no reply until the socket closes at the end of the try block.
        try (ServerSocket unanswered = new ServerSocket(0)) {
            // Replaces the 1068 answer so the download URL points at that silent port.
            server.setAnswer("1068", "{\"code\":200,\"data\":{\"url\":\"http://localhost:" + unanswered.getLocalPort() + "/w.pptx\"}}");
            row(find(1)).findViewById(R.id.download_iv).performClick();
            TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof DownloadProgressDialog);
            ((AppCompatActivity) activity.get()).getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        }
        // Once the socket closes the download ends; the progress dialog must end up hidden even
        // though the tab is gone.
        TestSupport.await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
