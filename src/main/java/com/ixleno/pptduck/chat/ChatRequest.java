/*
 * Sends chat and data requests through ChatApi's request builder and turns each reply into calls
 * on a Callbacks.ApiCallback. sendChatRequest is the main path: it rejects rapid duplicate text,
 * requires login for most request codes, and blocks text that was cached as illegal. It then
 * parses the reply into ChatInfo and picks an illegal-text, VIP, login, refresh or plain
 * success/error branch. The other request methods call the API url and judge success from a single
 * JSON field. Each request path retries on transport failure by calling itself with retryCount + 1
 * until it reaches MAX_RETRY_COUNT, and the static lastRequestText and UserInfoManager's cached
 * title carry state between calls.
 */
package com.ixleno.pptduck.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hjq.toast.Toaster;
import com.hwangjr.rxbus.RxBus;
import com.ixleno.pptduck.GlobalConstants;
import com.ixleno.pptduck.R;
import com.ixleno.pptduck.aiui.activity.mine.VipCenterActivity;
import com.ixleno.pptduck.event.RefreshEvent;
import com.ixleno.pptduck.manager.ChargeManager;
import com.ixleno.pptduck.manager.UserInfoManager;
import com.ixleno.pptduck.manager.bean.BanInfo;
import com.ixleno.pptduck.manager.UserManager;
import com.ixleno.pptduck.network.bean.ChatInfo;
import com.ixleno.pptduck.network.bean.IllegalBean;
import com.ixleno.pptduck.network.bean.NetBean;
import com.ixleno.pptduck.utils.GsonUtils;
import com.ixleno.pptduck.utils.StringUtil;
import com.ixleno.pptduck.utils.Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import common.toast.ToastHelper;

/**
 * All members are static, so the duplicate-text state is shared by every caller in the process.
 */
public class ChatRequest {

    // Text of the previous chat request, used to reject rapid duplicate submissions
    private static String lastRequestText = "";
    /**
     * Retries run while retryCount < 5, so a call that starts at 0 makes up to six attempts
     * (counts 0 through 5), and a call that starts at 5 gets no retry at all.
     */
    private static final int MAX_RETRY_COUNT = 5;


    /**
     * Uses type 5 and keeps the caller's retryCount, so a caller that passes 3 gets at most three
     * attempts (3, 4, 5).
     */
    public static void requestChat(final Context context, final String requestCode, final String text, final int retryCount, final Callbacks.ApiCallback callback) {
        sendChatRequest(context, requestCode, text, retryCount, 5, callback);
    }


    /**
     * Unlike sendChatRequest, this path skips the duplicate, login and cached-title checks and
     * posts to the API url with send(6, ...).
     */
    public static void requestChatWithRetry(final Context context, final String requestCode, final String text, final int retryCount, final Callbacks.ApiCallback callback) {
        if (Utils.isHasNet(context)) {
            new ChatApi.RequestBuilder()
                    .url(ChatApi.INSTANCE.getApiUrl(context))
                    .body("")
                    .code(requestCode)
                    .text(text)
                    .send(6, new ChatApi.ResultCallback() {
                        @Override
                        public void success(String json) {
                            try {
                                JSONObject obj = new JSONObject(json);
                                // A reply without a "code" field throws JSONException and ends in
                                // onError(""); any code other than "200" hands the whole JSON to
                                // onError.
                                if (obj.getString("code").equals("200")) {
                                    callback.onSuccess(json);
                                } else {
                                    callback.onError(json);
                                }
                            } catch (JSONException e) {
                                callback.onError("");
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void fail(int code) {
                            // The recursive call re-enters the method, so the network check runs
                            // again before each retry.
                            if (retryCount < MAX_RETRY_COUNT) {
                                requestChatWithRetry(context, requestCode, text, retryCount + 1, callback);
                            } else {
                                callback.onError(code + "");
                            }
                        }

                        @Override
                        public void progress(float progress) {
                        }
                    });
        } else {
            // The no-network case goes to onError here, while sendChatRequest and
            // requestDataWithRetry report it through onFailure("500", ...).
            callback.onError("没有网络,请联网");
        }
    }


    public static void sendChatRequest(final Context context, final String requestCode, final String text, final int retryCount, final int type, final Callbacks.ApiCallback callback) {
        // A request is rejected as a duplicate only when all of these hold: requestCode is not
        // 1018, 1069 or 1072, Utils.isFastDoubleClick(800) reports a fast repeat, and text equals
        // the previous text. A rejected request still gets onError("").
        if (!"1018".equals(requestCode)
                && !"1069".equals(requestCode)
                && !"1072".equals(requestCode)
                && Utils.isFastDoubleClick(800)
                &&
                !StringUtil.isEmpty(lastRequestText)
                && lastRequestText.equals(text)) {
            ToastHelper.show("系统繁忙");
            callback.onError("");
            return;
        }
        // This is recorded before the network and login checks, so a request that then fails for
        // no network or no login still counts as the previous text.
        lastRequestText = text;
        if (Utils.isHasNet(context)) {
            // Six codes may be sent without login. This list is wider than the duplicate-check
            // exemption, so 1046, 1047 and 1050 skip login but can still be rejected as
            // duplicates.
            if (!"1018".equals(requestCode)
                    && !"1047".equals(requestCode)
                    && !"1069".equals(requestCode)
                    && !"1072".equals(requestCode)
                    && !"1046".equals(requestCode)
                    && !"1050".equals(requestCode)
            ) {
                if (!UserManager.getInstance().isLogin()) {
                    callback.onError("");
                    // The cast requires context to be an Activity whenever a code outside the
                    // exempt list is sent while logged out.
                    Utils.goLogin((Activity) context);
                    return;
                }
            }
            // The cached title is set only when a reply flags illegal text, so this stops a
            // logged-in user from resending the same flagged text until a clean reply clears it.
            if (UserManager.getInstance().isLogin() && text.equals(UserInfoManager.getInstance().getCachedTitle())) {
                Toaster.show("请调整文案后重试");
                callback.onError("");
                return;
            }
            // Chat requests use getChatUrl and sendWithType with the caller's type, while the data
            // and API paths use getApiUrl and send(6, ...).
            new ChatApi.RequestBuilder()
                    .url(ChatApi.INSTANCE.getChatUrl(context))
                    .body("")
                    .code(requestCode)
                    .text(text)
                    .sendWithType(type, 0, new ChatApi.ResultCallback() {
                        @Override
                        public void success(String json) {
                            try {
                                // Codes 1018 and 1017 return early, so they never touch the cached
                                // title, the VIP and login branches or the refresh events below;
                                // 1018 passes only NetBean's data to onSuccess.
                                if ("1018".equals(requestCode)) {
                                    NetBean netBean = GsonUtils.jsonToBean(json, NetBean.class);
                                    callback.onSuccess(netBean.getData());
                                    return;
                                }
                                if ("1017".equals(requestCode)) {
                                    callback.onSuccess(json);
                                    return;
                                }

                                ChatInfo chatInfo = GsonUtils.jsonToBean(json, ChatInfo.class);
                                // When jsonToBean yields null, debugEnabled is switched off once,
                                // any stored ban info for USER_KEY is cleared with a "refresh"
                                // event on RxBus, and the raw JSON still goes to onSuccess.
                                if (chatInfo == null) {
                                    if (GlobalConstants.debugEnabled) {
                                        BanInfo banInfo = UserInfoManager.getInstance().getBanInfo(UserManager.USER_KEY);
                                        GlobalConstants.debugEnabled = false;

                                        if (banInfo != null) {
                                            UserInfoManager.getInstance().clearInfo(UserManager.USER_KEY);
                                            RxBus.get().post("refresh", new RefreshEvent("userinfo"));
                                        }

                                    }
                                    callback.onSuccess(json);
                                } else {
                                    // Illegal texts can arrive in two shapes: as JSON inside the
                                    // message string, or as a non-empty list in data. Both cache
                                    // text so the check above rejects an identical retry.
                                    if (chatInfo.message != null && chatInfo.message.contains("illegalTexts")) {
                                        UserInfoManager.getInstance().setCachedTitle(text);
                                        // The message string is parsed again as IllegalBean, and
                                        // its list is sent to onIllegalTexts with "200" whatever
                                        // chatInfo.code holds.
                                        IllegalBean illegalBean = GsonUtils.jsonToBean(chatInfo.message, IllegalBean.class);
                                        List<String> illegalTexts = illegalBean.getIllegalTexts();
                                        callback.onIllegalTexts("200", illegalTexts);
                                    } else {
                                        if (chatInfo.data != null && chatInfo.data.getIllegalTexts() != null && !chatInfo.data.getIllegalTexts().isEmpty()) {
                                            UserInfoManager.getInstance().setCachedTitle(text);
                                            callback.onIllegalTexts("200", chatInfo.data.getIllegalTexts());
                                        } else {
                                            // A reply with no illegal texts clears the cached
                                            // title, lifting the block on any earlier flagged
                                            // text.
                                            UserInfoManager.getInstance().setCachedTitle("");
                                            // Code 406 calls onError before showVip and returns,
                                            // so the final success/error dispatch is skipped.
                                            if (chatInfo.code == 406) {
                                                callback.onError("");
                                                UserInfoManager.getInstance().showVip((Activity) context, UserManager.USER_KEY);
                                                return;
                                            } else if ("次数已用完".equals(chatInfo.message)) {
                                                if (!ChargeManager.getInstance().isVip()) {
                                                    Toaster.show(R.string.trial_procedure);
                                                    context.startActivity(new Intent(context, VipCenterActivity.class));
                                                } else {
                                                    Toaster.show(chatInfo.message);
                                                }
                                            } else if ("用户id不存在".equals(chatInfo.message)) {
                                                // This message sends the user to login and returns
                                                // with a fixed error, skipping the final dispatch.
                                                Utils.goLogin((Activity) context);
                                                callback.onError("您尚未登录，请先登录!");
                                                return;
                                            } else if (chatInfo.code == 200) {
                                                if (chatInfo.message == null || !chatInfo.message.contains("illegalTexts")) {
                                                    // Maps the request code to a refresh target; codes
                                                    // other than these four leave i at -1 and send
                                                    // nothing. Example: "1008" gives i = 1 and send(3),
                                                    // "1005" and "1009" both send 1, and "1007" sends 2.
                                                    int i = -1;
                                                    switch (requestCode) {
                                                        case "1005":
                                                            i = 0;
                                                            break;
                                                        case "1008":
                                                            i = 1;
                                                            break;
                                                        case "1009":
                                                            i = 2;
                                                            break;
                                                        case "1007":
                                                            i = 3;
                                                            break;
                                                    }
                                                    switch (i) {
                                                        case 0:
                                                            new RefreshSender(context).send(1);
                                                            break;
                                                        case 1:
                                                            new RefreshSender(context).send(3);
                                                            break;
                                                        case 2:
                                                            new RefreshSender(context).send(1);
                                                            break;
                                                        case 3:
                                                            new RefreshSender(context).send(2);
                                                            break;
                                                    }
                                                }
                                            }

                                            // Reached by every ChatInfo branch that did not return
                                            // early: code 200 passes the raw JSON to onSuccess,
                                            // and any other code passes chatInfo.message to
                                            // onError.
                                            if (chatInfo.code == 200) {
                                                callback.onSuccess(json);
                                            } else {
                                                callback.onError(chatInfo.message);
                                            }

                                        }
                                    }


                                }


                            } catch (Exception e) {
                                // Any exception in the try, including one thrown from a callback
                                // method, ends here with onError("").
                                callback.onError("");
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void fail(int code) {
                            if (retryCount < MAX_RETRY_COUNT) {
                                // The retry keeps the type and counts up to MAX_RETRY_COUNT
                                sendChatRequest(context, requestCode, text, retryCount + 1, type, callback);
                            } else {
                                // After the last retry the transport code is passed as a string to
                                // onFailure rather than onError.
                                callback.onFailure(code + "", "数据获取失败");
                            }
                        }

                        @Override
                        public void progress(float progress) {
                        }
                    });
        } else {
            // lastRequestText has already been updated by this point, so a repeat of the same text
            // soon after going offline can still be rejected as a duplicate.
            callback.onFailure("500", "没有网络,请联网");
        }
    }


    /**
     * Starts at retryCount 0, so this entry gets the full six attempts, with type 7.
     */
    public static void requestChatDefault(final Context context, final String requestCode, final String text, final Callbacks.ApiCallback callback) {
        sendChatRequest(context, requestCode, text, 0, 7, callback);
    }

    /**
     * Success here means the "status" field equals "0", and a failure reports the "descinfo" field
     * through onError. Code 1106 skips parsing and always passes the raw JSON to onSuccess.
     */
    public static void requestDataWithRetry(final Context context, final String requestCode, final String text, final int retryCount, final Callbacks.ApiCallback callback) {
        if (Utils.isHasNet(context)) {
            new ChatApi.RequestBuilder()
                    .url(ChatApi.INSTANCE.getApiUrl(context))
                    .body("")
                    .code(requestCode)
                    .text(text)
                    .send(6, new ChatApi.ResultCallback() {

                        @Override
                        public void success(String json) {
                            try {
                                if (requestCode.equals("1106")) {
                                    callback.onSuccess(json);
                                } else {
                                    JSONObject obj = new JSONObject(json);
                                    // A missing "status" or "descinfo" field throws JSONException,
                                    // which becomes onError with the fixed failure message.
                                    if (obj.getString("status").equals("0")) {
                                        callback.onSuccess(json);
                                    } else {
                                        callback.onError(obj.getString("descinfo"));
                                    }
                                }
                            } catch (JSONException e) {
                                callback.onError("数据获取失败");
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void fail(int code) {
                            if (retryCount < MAX_RETRY_COUNT) {
                                requestDataWithRetry(context, requestCode, text, retryCount + 1, callback);
                            } else {
                                // Running out of retries reports through onFailure, while parse
                                // failures above go through onError.
                                callback.onFailure(code + "", "数据获取失败");
                            }
                        }

                        @Override
                        public void progress(float progress) {
                        }
                    });
        } else {
            callback.onFailure("500", "没有网络,请联网");
        }
    }

    /**
     * Starts at retryCount 0, giving up to six attempts.
     */
    public static void requestData(final Context context, final String requestCode, final String text, final Callbacks.ApiCallback callback) {
        requestDataWithRetry(context, requestCode, text, 0, callback);
    }
}
