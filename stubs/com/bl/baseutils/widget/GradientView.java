// Stand-in for com.bl.baseutils.widget.GradientView (private library, not served): a TextView that shows its text.
package com.bl.baseutils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class GradientView extends TextView {
    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
