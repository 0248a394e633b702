/*
 * Reads the logged-in user from the JSON text stored under USER_KEY and re-parses it on every
 * call, so each getter reflects the latest keepUser. A missing or unparsable entry acts as an
 * empty object: the uid is "", isLogin is false and isVip is false.
 */
package com.ixleno.pptduck.manager;

import com.ixleno.pptduck.utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** The logged-in user: the data of the server's login answer, kept in SPUtils under USER_KEY. */
public class UserManager {
    public static final String USER_KEY = "user_info";
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public void keepUser(JSONObject user) {
        SPUtils.put(USER_KEY, user.toString());
    }

    private JSONObject user() {
        try {
            return new JSONObject((String) SPUtils.get(USER_KEY, "{}"));
        } catch (JSONException e) {
            // Bad stored text is treated as no user rather than thrown.
            return new JSONObject();
        }
    }

    public String getUid() {
        return user().optString("uid");
    }

    public boolean isLogin() {
        return !getUid().isEmpty();
    }

    public boolean isVip() {
        return user().optBoolean("vip");
    }

    public void setVip(boolean vip) {
        if (isLogin()) {
            try {
                // Rewrites the whole stored object with only "vip" changed.
                keepUser(user().put("vip", vip));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
