/*
 * Robolectric tests that drive OriginalActivity against a StubServer, which is started before each
 * test and stopped after it. `open` logs in as a VIP or non-VIP account, builds the activity and
 * fills its input. `click` presses a view, idles and returns whatever intent that press started.
 * `answerTip` presses a button on the newest alert dialog. `showResult` builds ResultShowActivity
 * from a captured intent and waits for the server's reply. The tests check VIP gating, both
 * rewrite requests and their extras, the short-text tip, empty input, daily and trial quotas,
 * clearing, photo import through the picker and crop screens, and how server errors are shown.
 */
package com.ixleno.pptduck.aiui.activity.write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dmcbig.mediapicker.PickerActivity;
import com.ixleno.pptduck.R;
import com.ixleno.pptduck.TestSupport;
import com.ixleno.pptduck.aiui.activity.mine.VipCenterActivity;
import com.ixleno.pptduck.camera.CropActivity;
import com.ixleno.pptduck.network.bean.ParamsInfos;
import com.ixleno.pptduck.utils.CommonSetting;
import com.ixleno.pptduck.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import pptserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OriginalActivityTest {
    /**
     * SENTENCE alone is short enough to raise the short-text tip, while LONG_TEXT is three copies
     * of it and passes straight through, so its length is exactly three times SENTENCE's.
     */
    private static final String SENTENCE = "我们的团队非常努力，完成了很多重要的工作。";
    private static final String LONG_TEXT = SENTENCE + SENTENCE + SENTENCE;

    /**
     * A fresh server for every test, so answers or failures set by one test never reach another.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Login happens before the activity is built, and the text is set last, after setup, so the
     * size counter and both buttons read it.
     */
    private OriginalActivity open(boolean vip, String text) {
        TestSupport.login(server, vip);
        OriginalActivity activity = Robolectric.buildActivity(OriginalActivity.class).setup().get();
        activity.mInputEt.setText(text);
        return activity;
    }

    /**
     * Returns null when the press started nothing, which the tests use with assertNull to show a
     * refusal. getNextStartedActivity removes the intent it returns, so each call only sees starts
     * made after the previous one.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestSupport.idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Acts on the most recent alert dialog, so it must follow the press that opened the tip.
     */
    private static void answerTip(int button) {
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        tip.getButton(button).performClick();
        TestSupport.idle();
    }

    /**
     * Waits until the result text is no longer the in-progress placeholder, so the returned text
     * is either the rewritten content or the error message.
     */
    private static String showResult(Intent intent) {
        Activity result = Robolectric.buildActivity(ResultShowActivity.class, intent).setup().get();
        TextView resultTv = result.findViewById(R.id.m_result_tv);
        TestSupport.await(() -> !"正在改写…".equals(resultTv.getText().toString()));
        return resultTv.getText().toString();
    }

    /**
     * Builds the same extras the AI rewrite button sends, key "1020" with the content in KEY3, so
     * ResultShowActivity can be tested without OriginalActivity.
     */
    private static Intent rewriteIntent(String content) {
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.content = content;
        return new Intent().putExtra("key", "1020").putExtra("KEY3", paramsInfos);
    }

    @Test
    public void nonVipStartOpensVipCenter() {
        OriginalActivity activity = open(false, LONG_TEXT);
        // A non-VIP press opens the VIP centre with a toast instead of starting any rewrite.
        Intent next = click(activity, R.id.m_ai_original_tv);
        assertEquals(VipCenterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("当前功能需要开通会员使用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aiRewriteOpensResultWithTheServersAnswer() {
        OriginalActivity activity = open(true, LONG_TEXT);
        // The counter reads length/3000, so LONG_TEXT shows three times SENTENCE's length over
        // 3000.
        assertEquals(LONG_TEXT.length() + "/3000", activity.mSizeTv.getText().toString());
        Intent next = click(activity, R.id.m_ai_original_tv);
        assertEquals(ResultShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1020", next.getStringExtra("key"));
        assertEquals("AI伪原创", next.getStringExtra("from"));
        assertEquals(LONG_TEXT, ((ParamsInfos) next.getSerializableExtra("KEY3")).content);
        // The result screen shows the stub server's rewritten text for this content.
        assertTrue(showResult(next).startsWith("完成了很多关键的工作，咱们的团队十分努力。"));
    }

    @Test
    public void highRewriteSendsChosenStyleAndStrength() {
        OriginalActivity activity = open(true, LONG_TEXT);
        RecyclerView styles = activity.mSetRv;
        // Adapter position 2 is chosen, and afterwards only that row's label is white while
        // position 1 keeps the title colour.
        styles.findViewHolderForAdapterPosition(2).itemView.performClick();
        TestSupport.idle();
        int white = activity.getResources().getColor(R.color.white);
        int title = activity.getResources().getColor(R.color.title_color);
        assertEquals(white, textColor(styles, 2));
        assertEquals(title, textColor(styles, 1));
        // Progress 3 is shown as "4", and the request carries intensity 4. Style position 2
        // likewise goes out as changeType "3".
        activity.mStrengthBar.setProgress(3);
        assertEquals("4", activity.mStrengthTv.getText().toString());

        Intent next = click(activity, R.id.m_high_original_tv);
        assertEquals("1019", next.getStringExtra("key"));
        ParamsInfos sent = (ParamsInfos) next.getSerializableExtra("KEY3");
        assertEquals(LONG_TEXT, sent.content);
        assertEquals("3", sent.changeType);
        assertEquals(4, sent.intensity);
        // A plain high rewrite is sent with isSecProduce false.
        assertFalse(sent.isSecProduce);
        assertTrue(showResult(next).startsWith("首先，"));
    }

    private static int textColor(RecyclerView styles, int position) {
        TextView label = styles.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.m_tv);
        return label.getCurrentTextColor();
    }

    @Test
    public void shortTextTipRewritesOrOffersAIWrite() {
        OriginalActivity activity = open(true, SENTENCE);
        // SENTENCE is short, so the press starts nothing and shows the tip. The negative button
        // still rewrites, under key "1020".
        assertNull(click(activity, R.id.m_ai_original_tv));
        answerTip(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("1020", shadowOf(activity).getNextStartedActivity().getStringExtra("key"));

        // On the high-rewrite tip, the positive button opens AIWriteActivity, finishes this
        // activity and carries the text into the write field.
        assertNull(click(activity, R.id.m_high_original_tv));
        answerTip(DialogInterface.BUTTON_POSITIVE);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AIWriteActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        Activity write = Robolectric.buildActivity(AIWriteActivity.class, next).setup().get();
        assertEquals(SENTENCE, ((EditText) write.findViewById(R.id.m_write_et)).getText().toString());
    }

    @Test
    public void emptyTextIsRefused() {
        OriginalActivity activity = open(true, "");
        // Empty input starts nothing and only shows a toast.
        assertNull(click(activity, R.id.m_ai_original_tv));
        assertEquals("请输入文案!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void spentQuotaStopsTheRewrite() {
        OriginalActivity activity = open(true, LONG_TEXT);
        // With today's count at DAILY_NUMS, the AI rewrite is refused with the daily-limit toast
        // and nothing is started.
        CommonSetting.instance().setTodayNums(Utils.DAILY_NUMS);
        assertNull(click(activity, R.id.m_ai_original_tv));
        assertEquals(activity.getString(R.string.today_trial_procedure), ShadowToast.getTextOfLatestToast());

        // With consumption at TRIAL_NUMS, the high rewrite shows the trial-used toast and sends
        // the user to the VIP centre.
        CommonSetting.instance().setConsumeNums(Utils.TRIAL_NUMS);
        Intent next = click(activity, R.id.m_high_original_tv);
        assertEquals(activity.getString(R.string.trial_procedure), ShadowToast.getTextOfLatestToast());
        assertEquals(VipCenterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void clearAsksFirst() {
        OriginalActivity activity = open(true, SENTENCE);
        // Each clean press asks first. The negative button keeps the text, and the positive one
        // empties it and resets the counter to 0/3000.
        click(activity, R.id.m_clean_tv);
        answerTip(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(SENTENCE, activity.mInputEt.getText().toString());

        click(activity, R.id.m_clean_tv);
        answerTip(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", activity.mInputEt.getText().toString());
        assertEquals("0/3000", activity.mSizeTv.getText().toString());
    }

    @Test
    public void photoFetchPicksAnImageWhoseCroppedTextComesBack() throws Exception {
        // The pictures directory gets one empty text file and one empty jpg, and the picker is
        // expected to list only the jpg.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.write(new File(pictures, "notes.txt").toPath(), new byte[0]);
        Files.write(new File(pictures, "page.jpg").toPath(), new byte[0]);
        OriginalActivity activity = open(true, "");
        activity.findViewById(R.id.m_photo_fetch_tv).performClick();
        // No dialog is left showing once the picker has been launched.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(66, pick.requestCode);
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, pick.intent).setup().get();
        ListView images = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, images.getCount());
        images.performItemClick(null, 0, 0);
        // Robolectric does not pass results between separately built activities, so the picker's
        // result code and intent are delivered to OriginalActivity by hand.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), next.getComponent().getClassName());
        // The picked file's path reaches CropActivity in the imagePath extra.
        assertEquals(new File(pictures, "page.jpg").getPath(), next.getStringExtra("imagePath"));

        // Text confirmed on the crop screen replaces the input, and the cursor is put at its end:
        // six characters, so selection 6.
        Activity crop = Robolectric.buildActivity(CropActivity.class, next).setup().get();
        ((EditText) crop.findViewById(R.id.m_crop_et)).setText("图片里的文字");
        crop.findViewById(R.id.m_confirm_tv).performClick();
        assertTrue(crop.isFinishing());
        TestSupport.idle();
        assertEquals("图片里的文字", activity.mInputEt.getText().toString());
        assertEquals(6, activity.mInputEt.getSelectionStart());

        // A successful result for request 66 with no data shows the file-error toast.
        activity.onActivityResult(66, Activity.RESULT_OK, null);
        assertEquals("视频文件出错，请重新选择文件！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultShowsErrorsAndIllegalTexts() {
        // The first content is expected to come back flagged with the illegal-word notice. Then
        // the "1020" answer is changed to code 500, and the screen shows that answer's message as
        // its text.
        TestSupport.login(server, true);
        assertTrue(showResult(rewriteIntent("这段文案里有违规的词语。")).contains("违规"));
        server.setAnswer("1020", "{\"code\":500,\"message\":\"服务繁忙\",\"data\":{}}");
        assertEquals("服务繁忙", showResult(rewriteIntent("另一段正常的文案。")));
    }
}
