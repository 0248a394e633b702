// Stand-in for com.bl.baseutils.widget.ClearEditText (private library, not served): a plain EditText.
package com.bl.baseutils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ClearEditText extends EditText {
    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
