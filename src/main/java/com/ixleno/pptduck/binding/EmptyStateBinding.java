/*
 * View binding for the empty_state layout: inflate creates the layout and adds it to a parent if
 * asked, then bind wraps the root, which must be a LinearLayout.
 */
package com.ixleno.pptduck.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.pptduck.R;

/**
 * Binding for the empty_state layout (the "nothing found" note of a list); only the root is bound.
 */
public final class EmptyStateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private EmptyStateBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's XML layout params are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached and then added by hand when asked, so attachToParent set to
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.empty_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyStateBinding bind(@NonNull View rootView) {
        // Checked explicitly because @NonNull is not enforced at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root must be a LinearLayout or this cast throws ClassCastException.
        return new EmptyStateBinding((LinearLayout) rootView);
    }
}
