/*
 * A thin layer over BaseActivity that gives the loading, message and title calls other names and
 * leaves listener setup empty.
 */
package com.ixleno.pptduck.aiui.activity;

import android.view.View;
import android.widget.TextView;

import com.ixleno.pptduck.R;

public abstract class BaseAILoadActivity extends BaseActivity {

    @Override
    protected void initListeners() {
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    protected void adaptRootLayout(View root, boolean fitStatusBar, boolean fitNavigationBar) {
        if (fitStatusBar) {
            adjustStatusBar(root);
        }
    }

    protected void setToolbarTitle(String title) {
        setTitle(title);
        // The m_title_tv view may be absent from a layout, hence the null check; the window title
        // is set either way.
        TextView titleView = findViewById(R.id.m_title_tv);
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
