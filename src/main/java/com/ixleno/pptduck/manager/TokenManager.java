/*
 * Keeps the access token current. A timer calls refreshToken every 30 minutes; while more than an
 * hour of validity remains, it reuses the token stored through SPUtils. Otherwise it fetches a new
 * one with request code 1106 and saves the token and its expiry in seconds. Both the reused and
 * the fetched token are handed to a new CryptographicUtils, so one gets the token on every run
 * that does not fail.
 */
package com.ixleno.pptduck.manager;

import com.mingyang.jni.curl.utils.CryptographicUtils;
import com.ixleno.pptduck.BaseApplication;
import com.ixleno.pptduck.chat.Callbacks.ApiCallback;
import com.ixleno.pptduck.chat.Callbacks.ApiCallbackDefaults;
import com.ixleno.pptduck.chat.ChatRequest;
import com.ixleno.pptduck.utils.SPUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * token管理器
 */
public class TokenManager {
    private static volatile TokenManager instance;

    public static TokenManager getInstance() {
        if (instance == null) {
            synchronized (TokenManager.class) {
                if (instance == null) {
                    instance = new TokenManager();
                }
            }
        }
        return instance;
    }

    /**
     * The first run happens at once (delay 0), then every 1,800,000 ms; each call creates its own
     * Timer thread, so calling this twice runs two refresh loops.
     */
    public void startTokenRefresh(){
        Timer timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                refreshToken(false);
            }
        }, 0, 30 * 60 * 1000);
    }

    /**
     * When forced is true, the expiry check is skipped and the token is always fetched from the
     * network.
     */
    public void refreshToken(boolean forced) {
        if(!forced){
            // A missing expiry reads as 0, which makes the difference negative and leads to a
            // fetch.
            Long expireTime = (Long) SPUtils.get("token_expires_time",0L);
            long nowTime= System.currentTimeMillis() / 1000;
            // Example: with an expiry of 10,000 s and a current time of 5,000 s, 5,000 > 3,600, so
            // the saved token is reused; at 7,000 s only 3,000 s remain, so a new token is
            // fetched.
            if (expireTime-nowTime>60*60){
                String token = (String) SPUtils.get("access_token","");
                CryptographicUtils cryptographicUtils =new CryptographicUtils();
                cryptographicUtils.setToken(token);
                return;
            }
        }

        ChatRequest.requestData(BaseApplication.getInstance(), "1106", "",new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    String accessToken = obj.getString("access_token");
                    long expiresTime = obj.getLong("expires_time");
                    // expires_time is divided by 1000 so it is stored in seconds, the same unit
                    // nowTime uses in the check above.
                    SPUtils.put("token_expires_time", expiresTime / 1000);
                    SPUtils.put("access_token", accessToken);

                    CryptographicUtils cryptographicUtils =new CryptographicUtils();
                    cryptographicUtils.setToken(accessToken);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(String code, String message) {
                ApiCallbackDefaults.onMessage(this, code, message);
            }

            @Override
            public void onListResult(String code, List list) {
                ApiCallbackDefaults.onListResult(this, code, list);
            }

            // Errors are ignored; the stored values stay unchanged until the next scheduled run
            // checks them again.
            @Override
            public void onError(String error) {

            }
        });
    }
}
