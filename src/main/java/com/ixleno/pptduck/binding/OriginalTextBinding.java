/*
 * Binds a layout whose root is a LinearLayout with one required TextView, exposed as tvText.
 * inflate creates the tree unattached, adds it to the parent only when attachToParent is true, and
 * then calls bind. bind throws a NullPointerException naming the resource when the text view is
 * missing.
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

public final class OriginalTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView tvText;

    private OriginalTextBinding(@NonNull LinearLayout root, @NonNull TextView tvText) {
        this.root = root;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static OriginalTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OriginalTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.original_com_ixleno_pptduck_hdzdaa0_activity_gcgmzb1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OriginalTextBinding bind(@NonNull View rootView) {
        // Only one view is required, so a single null check does the work that a labeled block
        // does for several lookups.
        TextView tvText = rootView.findViewById(R.id.tv_text_jeixim);
        if (tvText == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_text_jeixim);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the layout's root element to be a LinearLayout; any other root type
        // throws a ClassCastException here.
        return new OriginalTextBinding((LinearLayout) rootView, tvText);
    }
}
