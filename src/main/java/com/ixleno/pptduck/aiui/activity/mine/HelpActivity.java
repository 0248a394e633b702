/*
 * start() packs a title and a URL into the intent, and initView reads them back to set the header
 * and load the page. No listeners are set.
 */
package com.ixleno.pptduck.aiui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixleno.pptduck.R;
import com.ixleno.pptduck.aiui.activity.BaseActivity;

/**
 * Shows a web page under a title.
 */
public class HelpActivity extends BaseActivity {
    public static void start(Context context, String title, String url) {
        // The extras are keyed "title" and "url", the same keys initView reads back.
        context.startActivity(new Intent(context, HelpActivity.class).putExtra("title", title).putExtra("url", url));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.m_title_tv)).setText(getIntent().getStringExtra("title"));
        ((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initListeners() {
    }
}
