/*
 * Wires three pay options so that a tap closes the dialog and reports the option's number;
 * setListener must be called before any tap.
 */
package com.ixleno.pptduck.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.ixleno.pptduck.R;
import com.ixleno.pptduck.chat.Callbacks.ItemsClickListener;

/**
 * Pay-way choice; reports 1 WeChat Pay, 2 Alipay, 3 balance.
 */
public class PayChoiceDialog extends Dialog {
    private ItemsClickListener listener;

    public PayChoiceDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pay_choice);
        int[] ids = {R.id.wx_pay_tv, R.id.ali_pay_tv, R.id.balance_pay_tv};
        for (int i = 0; i < ids.length; i++) {
            // Copied into an effectively final local so each lambda keeps its own value:
            // balance_pay_tv, at i = 2, reports 3.
            int position = i + 1;
            findViewById(ids[i]).setOnClickListener(v -> {
                dismiss();
                listener.onItemsClick(position);
            });
        }
    }

    public void setListener(ItemsClickListener listener) {
        this.listener = listener;
    }
}
