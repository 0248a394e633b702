/*
 * An edit text that reports its current length to at most one listener after every change. The
 * watcher is installed in the constructor, so reports begin with the first edit. setOnEditListener
 * can be called at any time, and later calls replace the earlier listener.
 */
package com.ixleno.pptduck.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input that reports its text count to its listener after each change.
 */
public class ChineseNumberEditText extends AppCompatEditText {

    /**
     * Null until setOnEditListener is called; changes made while it is null go unreported.
     */
    private OnTextCountListener onTextCountListener;

    /**
     * Only the attribute-set constructor exists, which is the one used when the view is inflated
     * from a layout.
     */
    public ChineseNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only afterTextChanged does work; the other two callbacks are left empty.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextCountListener != null) {
                    // The count is the number of UTF-16 chars, so each Chinese character counts as
                    // 1 while a surrogate-pair emoji counts as 2.
                    onTextCountListener.onTextCountChanged(s.length());
                }
            }
        });
    }

    public void setOnEditListener(OnTextCountListener listener) {
        this.onTextCountListener = listener;
    }

    public interface OnTextCountListener {
        void onTextCountChanged(int textCount);
    }
}
