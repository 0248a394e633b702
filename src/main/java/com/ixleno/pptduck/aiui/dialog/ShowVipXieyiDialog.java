/*
 * Shows the agreement text in the tip layout with cancel and agree buttons; cancel only dismisses,
 * while agree dismisses and then calls onAgree. setListener must be called before agree can be
 * tapped.
 */
package com.ixleno.pptduck.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.ixleno.pptduck.R;
import com.ixleno.pptduck.chat.Callbacks.VipXieyiListener;

/**
 * Asks to accept the membership agreement before paying; agreeing calls onAgree.
 */
public class ShowVipXieyiDialog extends Dialog {
    private VipXieyiListener listener;

    public ShowVipXieyiDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tip);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.会员协议);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.开通会员前请阅读并同意_);
        findViewById(R.id.cancel_tv).setOnClickListener(v -> dismiss());
        // Dismissing before onAgree means a flow started there doesn't run behind this dialog.
        findViewById(R.id.submit_tv).setOnClickListener(v -> {
            dismiss();
            listener.onAgree();
        });
    }

    public void setListener(VipXieyiListener listener) {
        this.listener = listener;
    }
}
