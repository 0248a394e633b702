/*
 * The base screen's onCreate inflates the subclass layout, binds the ButterKnife fields, and then
 * calls initView and initListeners, in that order. It also owns one progress dialog, made on first
 * use, that later showLoading calls reuse and onDestroy closes. It adds toast helpers and
 * status-bar padding.
 */
package com.ixleno.pptduck.aiui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {
    private ProgressDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initListeners();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding comes after setContentView, so the views exist, and before initView, so
        // subclasses can use the bound fields there.
        ButterKnife.bind(this);
        initView();
        initListeners();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String msg) {
        // A null message shows nothing.
        if (msg != null) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLoading(String msg) {
        // The dialog is made and set non-cancelable only once; later calls just change its message
        // and show it again.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    public void dismissLoading() {
        // Does nothing if no dialog was ever made or if it is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Pads the view below the status bar when the window draws under a translucent one. */
    protected void adjustStatusBar(View view) {
        int flags = getWindow().getAttributes().flags;
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The status-bar height is added to the existing top padding. Calling this twice on one
        // view adds the height twice. Nothing changes unless the window has the translucent-status
        // flag and the system dimension is found.
        if (view != null && id > 0 && (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getResources().getDimensionPixelSize(id),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the activity is torn down, so a showing dialog is not left
        // on a destroyed window.
        dismissLoading();
        super.onDestroy();
    }
}
