/*
 * Binds a layout made of a LinearLayout root and one TextView with id tv_text_jcvrby, exposed as
 * textView. Both inflate overloads pass the inflated view to bind. bind either returns the binding
 * or throws naming the id when the TextView is missing.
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

public final class TextLinearExtraBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private TextLinearExtraBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextLinearExtraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextLinearExtraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root receives the parent's layout params from this call, yet joins parent only via
        // the addView step, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.original_com_ixleno_pptduck_jlbgehb33_activity_cwsbgc2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextLinearExtraBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error message can name the missing view.
        int id;
        // The single lookup means any break here reports tv_text_jcvrby.
        missingId: {
            id = R.id.tv_text_jcvrby;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // Succeeds only if the root view is a LinearLayout; otherwise the cast throws.
            return new TextLinearExtraBinding((LinearLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
