/*
 * Reads the request key and the parameters from the intent and sends the parameters as JSON.
 * Whatever text comes back ends up in one TextView: the content field on success, otherwise the
 * parse error or the failure message.
 */
package com.ixleno.pptduck.aiui.activity.write;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixleno.pptduck.R;
import com.ixleno.pptduck.chat.Callbacks;
import com.ixleno.pptduck.chat.ChatRequest;
import com.ixleno.pptduck.network.bean.ParamsInfos;
import com.ixleno.pptduck.utils.GsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the request named by "key" with the "KEY3" ParamsInfos and shows the text that comes back;
 * errors and illegal texts reach onError with their message.
 */
public class ResultShowActivity extends AppCompatActivity {

    private TextView mResultTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_show);
        mResultTv = findViewById(R.id.m_result_tv);
        // The extra must be a ParamsInfos. Any other Serializable type throws ClassCastException
        // here, and a missing extra gives null.
        ParamsInfos paramsInfos = (ParamsInfos) getIntent().getSerializableExtra("KEY3");
        ChatRequest.requestChat(this, getIntent().getStringExtra("key"), GsonUtils.beanToJson(paramsInfos), 0,
                new Callbacks.ApiCallback() {
                    @Override
                    public void onSuccess(String json) {
                        // The answer must contain data.content. If the answer is not JSON or
                        // either field is missing, the JSONException message is shown in place of
                        // the result.
                        try {
                            showResult(new JSONObject(json).getJSONObject("data").getString("content"));
                        } catch (JSONException e) {
                            showResult(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        showResult(msg);
                    }
                });
    }

    private void showResult(String text) {
        // runOnUiThread runs the update at once when already on the main thread and posts it
        // otherwise, so every path can call this from any thread.
        runOnUiThread(() -> mResultTv.setText(text));
    }
}
