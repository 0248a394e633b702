/*
 * Binds a layout with a LinearLayout root and a single TextView, looked up by the id
 * tv_text_winxtw and exposed as textView. Either inflate overload hands the new view to bind. A
 * missing TextView then surfaces immediately as an exception carrying the id's resource name.
 */
package com.ixleno.pptduck.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.pptduck.R;

public final class TextLinearBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private TextLinearBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextLinearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextLinearBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the root, but attaching happens only through the
        // addView call when attachToParent is true.
        View root = inflater.inflate(R.layout.original_com_ixleno_pptduck_yrarmfb31_activity_pggczb1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextLinearBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error message can name the missing view.
        int id;
        // Only one lookup runs here, so a break always refers to tv_text_winxtw.
        missingId: {
            id = R.id.tv_text_winxtw;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // The root view must be a LinearLayout, or this cast throws.
            return new TextLinearBinding((LinearLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
