/*
 * Holds typed references to a LinearLayout root and the single TextView of its layout. inflate
 * creates the tree and passes the root to bind. bind finds the TextView by ID and throws
 * NullPointerException naming that ID if it is absent.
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

public final class OriginalLabelActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    private OriginalLabelActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OriginalLabelActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OriginalLabelActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the layout root as the return value for bind;
        // the root is attached by hand afterwards when requested.
        View root = inflater.inflate(R.layout.original_com_ixleno_pptduck_jwnnlb1_activity_xvxwpb1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OriginalLabelActivityBinding bind(@NonNull View rootView) {
        TextView text = rootView.findViewById(R.id.tv_text_ywfbnt);
        if (text == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_text_ywfbnt);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast assumes the layout root is a LinearLayout; any other root type raises
        // ClassCastException.
        return new OriginalLabelActivityBinding((LinearLayout) rootView, text);
    }
}
