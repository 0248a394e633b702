/*
 * Holds per-process request state in memory only: the last flagged title and ban records keyed by
 * user key. Both are lost when the process ends, and getBanInfo returns null for any key with no
 * record. showVip shows a toast and then opens VipCenterActivity from the given activity.
 */
package com.ixleno.pptduck.manager;

import android.app.Activity;
import android.content.Intent;

import com.hjq.toast.Toaster;
import com.ixleno.pptduck.aiui.activity.mine.VipCenterActivity;
import com.ixleno.pptduck.manager.bean.BanInfo;

import java.util.HashMap;
import java.util.Map;

/** Per-user request state: the title last flagged as illegal, and ban records by user key. */
public class UserInfoManager {
    private static final UserInfoManager INSTANCE = new UserInfoManager();
    private final Map<String, BanInfo> banInfos = new HashMap<>();
    private String cachedTitle = "";

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public String getCachedTitle() {
        return cachedTitle;
    }

    public void setCachedTitle(String title) {
        cachedTitle = title;
    }

    public BanInfo getBanInfo(String userKey) {
        return banInfos.get(userKey);
    }

    public void clearInfo(String userKey) {
        banInfos.remove(userKey);
    }

    public void showVip(Activity activity, String userKey) {
        Toaster.show("当前功能需要开通会员使用");
        activity.startActivity(new Intent(activity, VipCenterActivity.class));
    }
}
