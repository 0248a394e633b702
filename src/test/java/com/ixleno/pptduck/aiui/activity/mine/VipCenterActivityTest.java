/*
 * Tests the VIP center screen against a stub server, payment SDK flags and the ad helper. It
 * covers plan order and per-day prices, the built-in plans used when request "1110" fails, the pay
 * price changing with the selected plan, and a coupon that discounts only the first plan and
 * counts down. It also covers the pay flow through agreement, pay-way and tip dialogs, a
 * Xiaomi-channel payment checked with requests "1127" and "1128", a coupon offered once on back
 * press, the equity and agreement screens, and a flag stored by requestAd. setUp and tearDown
 * reset the charge cache, channel and Mi paid flag around every test so no test leaks state into
 * the next.
 */
package com.ixleno.pptduck.aiui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixleno.pptduck.GlobalConstants;
import com.ixleno.pptduck.R;
import com.ixleno.pptduck.TestSupport;
import com.ixleno.pptduck.aiui.activity.personal.MobileLoginActivity;
import com.ixleno.pptduck.aiui.adapter.rv.ChargeAdapter;
import com.ixleno.pptduck.manager.ChargeManager;
import com.ixleno.pptduck.manager.ThirdPartyAdHelper;
import com.ixleno.pptduck.manager.bean.ChargeInfo;
import com.ixleno.pptduck.utils.SPUtils;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import pptserver.StubServer;

/** The VIP center against the server stand-in, the ad helper and ChargeAdapter. */
@RunWith(RobolectricTestRunner.class)
public class VipCenterActivityTest {
    /**
     * A new server is started for each test in setUp.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // Emptied before each test, so plans cached by an earlier test cannot be shown.
        ChargeManager.getInstance().cache(new ArrayList<>());
    }

    @After
    public void tearDown() {
        server.stop();
        // channel is a static field and the Xiaomi test changes it, so it is reset after every
        // test.
        GlobalConstants.channel = "";
        // Reset because the Xiaomi test marks the SDK as paid.
        MiCommplatform.getInstance().setPaid(false);
    }

    private VipCenterActivity open() {
        VipCenterActivity activity = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        // The coupon (request 1111) answers on its own after the plans: wait for it too.
        TestSupport.await(() -> activity.mPriceRv.getAdapter() != null && !"".equals(SPUtils.get("vip_coupon", "")));
        // Advancing the paused clock by 100 ms runs short delayed posts that follow both answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /** A row's text as the adapter binds it, whether or not the row is on screen. */
    private static String text(VipCenterActivity activity, int position, int id) {
        RecyclerView.Adapter adapter = activity.mPriceRv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(activity.mPriceRv, adapter.getItemViewType(position));
        // bindViewHolder runs the adapter's binding for that position into the fresh holder.
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private static String payText(VipCenterActivity activity) {
        return activity.mPayTv.getText().toString();
    }

    private static List<ChargeInfo> plans(VipCenterActivity activity) {
        // The plans in the order the adapter shows them.
        return ((ChargeAdapter) activity.mPriceRv.getAdapter()).getData();
    }

    private static View row(VipCenterActivity activity, int position) {
        // findViewHolderForAdapterPosition is null for rows not laid out, so this only works for
        // rows on screen.
        return activity.mPriceRv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets the clock run until the condition holds (delayed messages, countdowns). */
    private static void runUntil(BooleanSupplier condition) {
        TestSupport.await(() -> {
            // Each poll moves the looper clock 200 ms, so delayed messages and countdown ticks
            // fire without waiting in real time. The 10 s limit in await is measured in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    private static void click(View view) {
        view.performClick();
        // Runs whatever the click posted, such as showing a dialog.
        TestSupport.idle();
    }

    private static void clickInDialog(int id) {
        // The id must be in the most recently shown dialog.
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    private static void confirmPayTip() {
        // The latest dialog must be an AlertDialog; its positive button confirms the pay tip.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void plansFromTheServerSortHighToLowWithPerDayPrices() {
        // Whole seconds since the epoch, used as the lower bound for the stored deadline.
        long start = System.currentTimeMillis() / 1000;
        VipCenterActivity activity = open();
        List<String> ids = new ArrayList<>();
        for (ChargeInfo info : plans(activity)) {
            ids.add(info.productId);
        }
        // Server plans are expected highest first: lifetime, year, quarter, month.
        assertEquals(List.of("pptduck.life", "pptduck.year", "pptduck.quarter", "pptduck.month"), ids);
        assertEquals("0.01元/天", text(activity, 0, R.id.m_tip_tv));
        assertEquals("0.35元/天", text(activity, 1, R.id.m_tip_tv));
        assertEquals("0.8元/天", text(activity, 2, R.id.m_tip_tv));
        assertEquals("0.93元/天", text(activity, 3, R.id.m_tip_tv));
        // More than three plans: the lifetime one gets its own row counting down a day (no day field).
        long deadline = (long) SPUtils.get("vip_permanent", 0L) - 86400;
        // 86400 is one day in seconds. Subtracting it from the stored "vip_permanent" end must
        // give a second within the test's run.
        assertTrue(deadline >= start && deadline <= System.currentTimeMillis() / 1000);
        // A one-day countdown read just after it starts shows 23 or 24 hours as H:MM:SS.
        assertTrue(text(activity, 0, R.id.countdown_cv).matches("2[34]:\\d\\d:\\d\\d"));
    }

    @Test
    public void failedPlanRequestFallsBackToChargeData() {
        server.setFailCodes("1110");
        VipCenterActivity activity = open();
        // With "1110" failing, three built-in plans are shown, with the lifetime plan first.
        assertEquals(3, activity.mPriceRv.getAdapter().getItemCount());
        assertEquals("pptduck.life", plans(activity).get(0).productId);
        // Three plans: every row is a default row, priced by its product id.
        assertEquals("0.01元/天", text(activity, 0, R.id.m_tip_tv));
        assertEquals("0.27元/天", text(activity, 1, R.id.m_tip_tv));
        assertEquals("0.6元/天", text(activity, 2, R.id.m_tip_tv));
        assertEquals("确认协议并支付 ¥198", payText(activity));
        // Without the server's plans no coupon is offered.
        assertEquals(View.GONE, activity.mCouponLl.getVisibility());
    }

    @Test
    public void pickingAPlanChangesThePayPrice() {
        server.setFailCodes("1110");
        VipCenterActivity activity = open();
        // Row 2 is on screen with three plans, so row() can find it.
        click(row(activity, 2));
        assertEquals("确认协议并支付 ¥18", payText(activity));
        // The adapter itself records which row was picked.
        assertEquals(2, ((ChargeAdapter) activity.mPriceRv.getAdapter()).getSelectedPosition());
    }

    @Test
    public void liveCouponDiscountsTheFirstPlanAndCountsDown() {
        VipCenterActivity activity = open();
        // The coupon row appears when the server's plans and coupon both arrived.
        assertEquals(View.VISIBLE, activity.mCouponLl.getVisibility());
        // The stored coupon JSON carries a price of "10".
        assertTrue(((String) SPUtils.get("vip_coupon", "")).contains("\"price\":\"10\""));
        // The discounted amount is printed with ".0", while undiscounted prices (198, 18, 68)
        // print as whole numbers.
        assertEquals("确认协议并支付 ¥288.0", payText(activity));
        String before = activity.mCouponTimeTv.getText().toString();
        // The coupon lasts exactly a day from the stand-in's start second: read within that second it shows the full day.
        assertTrue(before, before.matches("0天23:59:\\d\\d|1天00:00:00"));
        // Two seconds of looper time let the countdown tick at least once, so the text must
        // change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals(before, activity.mCouponTimeTv.getText().toString());
        // Only the first plan takes the coupon.
        click(row(activity, 2));
        // The third plan shows its own price with no coupon.
        assertEquals("确认协议并支付 ¥68", payText(activity));
        click(row(activity, 0));
        // Going back to the first row brings the discount back.
        assertEquals("确认协议并支付 ¥288.0", payText(activity));
    }

    @Test
    public void payWithoutLoginOpensTheLoginScreen() {
        VipCenterActivity activity = open();
        // Without a login, paying starts the login screen instead of showing a dialog.
        click(activity.mPayTv);
        assertEquals(MobileLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payAsksForTheAgreementThenThePayWayAndShowsTheUnpaidAnswer() {
        // Logs the test phone in as a non-VIP before the screen opens.
        TestSupport.login(server, false);
        VipCenterActivity activity = open();
        click(activity.mPayTv);
        // Confirming the agreement dialog sets agreed and leads to the pay-way dialog.
        clickInDialog(R.id.submit_tv);
        assertTrue(activity.agreed);
        clickInDialog(R.id.ali_pay_tv);
        confirmPayTip();
        // The server answers that the order is unpaid, so the failure toast shows.
        assertEquals(activity.getString(R.string.支付失败), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void xiaomiPaymentIsCheckedWithTheServer() {
        TestSupport.login(server, false);
        // "xiaomi2" selects the Xiaomi path; the SDK and the server both report the order as paid.
        GlobalConstants.channel = "xiaomi2";
        MiCommplatform.getInstance().setPaid(true);
        server.setPaid(true);
        VipCenterActivity activity = open();
        // Clicking mChoiceIv first lets pay go straight to the pay-way dialog, with no submit_tv
        // step as in the previous test.
        click(activity.mChoiceIv);
        click(activity.mPayTv);
        clickInDialog(R.id.wx_pay_tv);
        confirmPayTip();
        // The success toast comes from delayed work, so the clock is run until it shows.
        runUntil(() -> activity.getString(R.string.支付成功).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.lastText("1128").contains("\"out_trade_no\":\"PD"));
        // A fee of "288" matches the discounted first-plan price shown as ¥288.0.
        assertTrue(server.lastText("1127").contains("\"fee\":\"288\""));
    }

    @Test
    public void backPressOffersTheCouponOnceThenLeaves() {
        TestSupport.login(server, false);
        VipCenterActivity activity = open();
        // The first back press shows the coupon dialog instead of leaving.
        activity.onBackPressed();
        Dialog coupon = ShadowDialog.getLatestDialog();
        assertTrue(coupon.isShowing());
        // The coupon dialog carries its own pay buttons and leads to the same tip and failure
        // toast.
        clickInDialog(R.id.wx_pay_tv);
        confirmPayTip();
        assertEquals(activity.getString(R.string.支付失败), ShadowToast.getTextOfLatestToast());
        // A second back press finishes the activity, so the coupon is offered only once.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void equityRightsAndAgreementOpen() {
        VipCenterActivity activity = open();
        click(activity.findViewById(R.id.equity_tv));
        RecyclerView equities = ShadowDialog.getLatestDialog().findViewById(R.id.m_equity_rv);
        // The equity dialog lists eight entries.
        assertEquals(8, equities.getAdapter().getItemCount());
        Spanned tip = (Spanned) activity.mTipTv.getText();
        // The span's onClick is called directly, because a click on the TextView itself would not
        // pick a span.
        tip.getSpans(0, tip.length(), ClickableSpan.class)[0].onClick(activity.mTipTv);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_title);
        assertEquals("消费者权益保护法", title.getText().toString());
        click(activity.mXieYiTv);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The started intent is replayed into a real HelpActivity to check its title and page.
        HelpActivity page = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        assertEquals("会员协议", ((TextView) page.findViewById(R.id.m_title_tv)).getText().toString());
        // The agreement page is loaded from the server's address plus /agreement.html.
        assertEquals(server.url() + "/agreement.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void requestAdRecordsRetainFirst() {
        ThirdPartyAdHelper.getInstance().requestAd(RuntimeEnvironment.getApplication(), "1");
        // requestAd with "1" is expected to store "1" under "is_retain_first".
        assertEquals("1", SPUtils.get("is_retain_first", ""));
    }
}
