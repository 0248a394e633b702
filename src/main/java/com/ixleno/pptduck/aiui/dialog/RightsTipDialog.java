/*
 * Fills the shared tip layout with a title, a text and one styled button, and hides its cancel
 * view. The three TextViews are found once in the constructor, so the setters only change what
 * they show.
 */
package com.ixleno.pptduck.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.ixleno.pptduck.R;

/**
 * A titled text with one button; the button dismisses, then runs its listener if any.
 */
public class RightsTipDialog extends Dialog {
    private final TextView titleTv;
    private final TextView contentTv;
    private final TextView submitTv;

    public RightsTipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tip);
        titleTv = findViewById(R.id.tv_title);
        contentTv = findViewById(R.id.tv_content);
        submitTv = findViewById(R.id.submit_tv);
        findViewById(R.id.cancel_tv).setVisibility(View.GONE);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleTv.setText(title);
    }

    public void setContent(String content) {
        contentTv.setText(content);
    }

    public void setButton(String text, @DrawableRes int background, @ColorRes int textColor, View.OnClickListener listener) {
        submitTv.setText(text);
        submitTv.setBackgroundResource(background);
        // textColor is a colour resource id, resolved against the dialog's context, not a colour
        // value.
        submitTv.setTextColor(ContextCompat.getColor(getContext(), textColor));
        submitTv.setOnClickListener(v -> {
            // Dismissing first means the listener can open another dialog without this one still
            // showing; with a null listener the button only closes.
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }
}
