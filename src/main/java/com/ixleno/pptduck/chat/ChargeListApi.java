/*
 * Sends request "1110" with an empty JSON body through ChatRequest.requestData and parses the
 * answer's data array into ChargeInfo objects for the caller.
 */
package com.ixleno.pptduck.chat;

import android.content.Context;

import com.google.gson.Gson;
import com.ixleno.pptduck.manager.bean.ChargeInfo;

import java.util.List;

/**
 * Fetches the VIP plan list (request 1110).
 */
public class ChargeListApi {
    private final Context context;

    public interface ChargeListCallback {
        void onSuccess(List<ChargeInfo> infos);

        void onFailure(String message);
    }

    private static class Answer {
        /**
         * Filled by Gson from the answer's "data" field; it stays null if that field is absent or
         * null.
         */
        List<ChargeInfo> data;
    }

    public ChargeListApi(Context context) {
        this.context = context;
    }

    public void fetch(ChargeListCallback callback) {
        ChatRequest.requestData(context, "1110", "{}", new Callbacks.ApiCallback() {
            @Override
            public void onSuccess(String json) {
                Answer answer = new Gson().fromJson(json, Answer.class);
                // A missing list is reported as the failure "no data", while an empty array still
                // reaches onSuccess.
                if (answer.data == null) {
                    callback.onFailure("no data");
                } else {
                    callback.onSuccess(answer.data);
                }
            }

            // Other errors arrive here through ApiCallback's default chain, which ends in
            // onFailure(message).
            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }
}
