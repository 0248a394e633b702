/*
 * Wraps one server call behind a two-method callback. The field values go into an ordered map and
 * are sent as JSON. The answer is parsed, and the user it holds is kept, before the caller hears
 * of success.
 */
package com.ixleno.pptduck;

import android.content.Context;

import com.ixleno.pptduck.chat.Callbacks;
import com.ixleno.pptduck.chat.ChatRequest;
import com.ixleno.pptduck.manager.UserManager;
import com.ixleno.pptduck.utils.GsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class TemplateApi {

    /** The login request (/api 1002); a success keeps the user the server answers with. */
    public static class ApiRequest {
        private final Context context;

        public ApiRequest(Context context) {
            this.context = context;
        }

        public interface ApiCallback {
            void onSuccess(String raw);

            void onError(String msg);
        }

        public void request(final ApiCallback callback, String authtype, String authname, String authpassword,
                            String name, String sex, String f6, String f7, String f8, String f9,
                            String photo, String authunionid) {
            // LinkedHashMap keeps the eleven fields in the order they are put, so the JSON built
            // from the map lists them in that order.
            Map<String, String> params = new LinkedHashMap<>();
            params.put("authtype", authtype);
            params.put("authname", authname);
            params.put("authpassword", authpassword);
            params.put("name", name);
            params.put("sex", sex);
            params.put("f6", f6);
            params.put("f7", f7);
            params.put("f8", f8);
            params.put("f9", f9);
            params.put("photo", photo);
            params.put("authunionid", authunionid);
            ChatRequest.requestData(context, "1002", GsonUtils.beanToJson(params), new Callbacks.ApiCallback() {
                @Override
                public void onSuccess(String result) {
                    // If the answer is not JSON or has no data object, JSONException is thrown
                    // before keepUser runs. The caller then gets onError with the fixed message
                    // and never gets onSuccess.
                    try {
                        UserManager.getInstance().keepUser(new JSONObject(result).getJSONObject("data"));
                    } catch (JSONException e) {
                        callback.onError("数据获取失败");
                        return;
                    }
                    // This line runs only after keepUser, so the caller's onSuccess sees the user
                    // already kept. It receives the raw answer unchanged.
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String message) {
                    // Request failures are passed straight on with their own message.
                    callback.onError(message);
                }
            });
        }
    }
}
