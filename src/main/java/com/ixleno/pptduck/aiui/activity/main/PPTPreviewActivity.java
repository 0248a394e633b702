/*
 * Opens the preview page in a WebView with JavaScript enabled. The work's ids from the intent are
 * added to the URL as query parameters.
 */
package com.ixleno.pptduck.aiui.activity.main;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixleno.pptduck.R;

/**
 * Previews a finished work: the page at "PPTUrl" for the work that "OutlineId", "RecordId" and
 * "mTaskId" name, under the "MainIdea" title.
 */
public class PPTPreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ppt_preview);
        ((TextView) findViewById(R.id.title_tv)).setText(getIntent().getStringExtra("MainIdea"));
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // appendQueryParameter encodes each value and keeps any query the URL already has. For
        // example, a base ending in ?a=1 with ids 5, 6 and 7 loads
        // ...?a=1&outlineId=5&recordId=6&taskId=7.
        webView.loadUrl(Uri.parse(getIntent().getStringExtra("PPTUrl")).buildUpon()
                .appendQueryParameter("outlineId", getIntent().getStringExtra("OutlineId"))
                .appendQueryParameter("recordId", getIntent().getStringExtra("RecordId"))
                .appendQueryParameter("taskId", getIntent().getStringExtra("mTaskId")).toString());
    }
}
