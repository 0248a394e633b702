/*
 * Groups static helpers used across screens: network and permission checks, a shared fast-click
 * guard, the local rewrite quota kept in CommonSetting, tip dialogs built on showTip, number
 * formatting, and URLs derived from ChatApi's base URL. The quota check counts a use only when it
 * lets the call through.
 */
package com.ixleno.pptduck.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.widget.EditText;

import com.ixleno.pptduck.BaseApplication;
import com.ixleno.pptduck.aiui.activity.personal.MobileLoginActivity;
import com.ixleno.pptduck.chat.Callbacks;
import com.ixleno.pptduck.chat.ChatApi;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class Utils {
    /** Rewrites allowed a day, and in all until the next purchase resets the count. */
    public static final int DAILY_NUMS = 10;
    public static final int TRIAL_NUMS = 50;

    /**
     * One timestamp shared by every caller, so a tap on one button can make a tap on another
     * within ms count as fast.
     */
    private static long lastClickTime;

    public static boolean isHasNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // False when no connectivity service is available or no network is active.
        return info != null && info.isConnected();
    }

    /** True when called again within ms of the last accepted call. */
    public static boolean isFastDoubleClick(long ms) {
        long now = System.currentTimeMillis();
        // With ms 500, a last accepted call at 1000 and now 1300, this returns true and leaves
        // lastClickTime unchanged, so rejected calls do not extend the window.
        if (now - lastClickTime < ms) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static void goLogin(Activity activity) {
        activity.startActivity(new Intent(activity, MobileLoginActivity.class));
    }

    /** The rewrite quota: 5 when the uses since the last purchase are spent, 3 when today's are. */
    public static void writeRequestHelp(int function, Callbacks.WriteRequestCallback callback) {
        CommonSetting setting = CommonSetting.instance();
        // The total is checked before today's count, so when both are used up the result is 5.
        if (setting.getConsumeNums() >= TRIAL_NUMS) {
            callback.onFailure(5);
        } else if (setting.getTodayNums() >= DAILY_NUMS) {
            callback.onFailure(3);
        } else {
            // Both counts rise before onSuccess; on a new day getTodayNums reads 0, so today's
            // count restarts at 1.
            setting.setConsumeNums(setting.getConsumeNums() + 1);
            setting.setTodayNums(setting.getTodayNums() + 1);
            callback.onSuccess(function);
        }
    }

    public static boolean canVerticalScroll(EditText editText) {
        if (editText.getLayout() == null) {
            return false;
        }
        int scrollY = editText.getScrollY();
        // The range is the text height minus the inner visible height: a layout of 600, a view of
        // 300 and paddings of 20 and 20 give 340.
        int range = editText.getLayout().getHeight()
                - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        // With a range of 340, a scrollY of 0 gives true, because the view can still scroll down.
        return range > 0 && (scrollY > 0 || scrollY < range - 1);
    }

    /** A two-button tip: btn0 reports 0, btn1 reports 1. */
    public static Dialog showTip(Context context, String msg, String btn0, String btn1, Callbacks.ItemsClickListener listener) {
        return new AlertDialog.Builder(context)
                .setMessage(msg)
                .setNegativeButton(btn0, (d, w) -> listener.onItemsClick(0))
                .setPositiveButton(btn1, (d, w) -> listener.onItemsClick(1))
                .show();
    }

    /** Confirms the pay type (1 WeChat, 2 Alipay, 3 balance): confirm reports 1. */
    public static Dialog showPayTip(Context context, int payType, Callbacks.ItemsClickListener listener) {
        // Any payType other than 1 or 2 gets the balance label.
        String way = payType == 1 ? "微信" : payType == 2 ? "支付宝" : "余额";
        return showTip(context, "确认使用" + way + "支付？", "取消", "确认", listener);
    }

    public static void goPermission(Context context, ArrayList<String> tips, ArrayList<String> permissions) {
        showTip(context, String.join("\n", tips), "取消", "去设置", index -> {
            // Only the second button opens the all-files access settings page for this package;
            // the first only closes the dialog.
            if (index == 1) {
                context.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + context.getPackageName())));
            }
        });
    }

    public static String setFormat(String pattern, String value) {
        // The value must parse as a double or NumberFormatException is thrown; the pattern "#0.00"
        // with "12.5" gives "12.50".
        return new DecimalFormat(pattern).format(Double.parseDouble(value));
    }

    public static float div(String a, String b, int scale) {
        // div("100", "3", 2) gives 33.33 (HALF_UP); a divisor of "0" throws ArithmeticException.
        return new BigDecimal(a).divide(new BigDecimal(b), scale, RoundingMode.HALF_UP).floatValue();
    }

    public static String getAgreementurl() {
        return ChatApi.INSTANCE.getBaseUrl(BaseApplication.getInstance()) + "/agreement.html";
    }

    /** The channel named by the manifest's meta-data "CHANNEL", or "". */
    public static String getAppChannel() {
        Context context = BaseApplication.getInstance();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle or key both give "".
            return info.metaData == null ? "" : info.metaData.getString("CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
