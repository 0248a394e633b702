/*
 * Binds a layout whose LinearLayout root holds one TextView, found by the id tv_text_syyxqa and
 * exposed as textView. Both inflate overloads route to bind. A layout lacking that TextView
 * therefore fails at inflation time with an exception naming the id.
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

public final class TextLinearAltBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private TextLinearAltBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextLinearAltBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextLinearAltBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but false applies the parent's layout params to the root; it is
        // added to parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.original_com_ixleno_pptduck_egufvx23_activity_nuykta0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextLinearAltBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error message can name the missing view.
        int id;
        // With a single lookup, breaking out can only mean tv_text_syyxqa was not found.
        missingId: {
            id = R.id.tv_text_syyxqa;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // Requires the root view to be a LinearLayout; any other type fails the cast.
            return new TextLinearAltBinding((LinearLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
