/*
 * Holds typed references to a LinearLayout root and its one TextView. Either inflate overload
 * builds the view tree and hands its root to bind. bind looks the TextView up by ID and builds the
 * instance, or throws NullPointerException with the resource name when the view is missing.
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

/**
 * ViewBinding for original_com_ixleno_pptduck_qiisqu20_activity_eejqqc2.xml.
 */
public final class OriginalTextActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView text;

    private OriginalTextActivityBinding(@NonNull LinearLayout rootLayout, @NonNull TextView text) {
        this.rootLayout = rootLayout;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static OriginalTextActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OriginalTextActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so the layout root, not the parent, comes back for
        // bind; a non-null parent is required when attaching.
        View root = inflater.inflate(R.layout.original_com_ixleno_pptduck_qiisqu20_activity_eejqqc2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OriginalTextActivityBinding bind(@NonNull View rootView) {
        // With only one required view, the ID is used directly instead of being tracked in a
        // variable; a null result throws before any instance exists.
        TextView text = rootView.findViewById(R.id.tv_text_vxijwi);
        if (text == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_text_vxijwi);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new OriginalTextActivityBinding((LinearLayout) rootView, text);
    }
}
