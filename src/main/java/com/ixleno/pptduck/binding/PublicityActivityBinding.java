/*
 * Binds the activity_publicity layout, which exposes no child views, so the binding holds only its
 * ConstraintLayout root.
 */
package com.ixleno.pptduck.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixleno.pptduck.R;

public final class PublicityActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private PublicityActivityBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublicityActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublicityActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root take the parent's layout
        // params; attaching is a separate, optional step.
        View root = inflater.inflate(R.layout.activity_publicity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicityActivityBinding bind(@NonNull View rootView) {
        // With no child lookups, the only check is that a view was passed; a null throws with the
        // message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast fails with a ClassCastException unless the root is a ConstraintLayout.
        return new PublicityActivityBinding((ConstraintLayout) rootView);
    }
}
