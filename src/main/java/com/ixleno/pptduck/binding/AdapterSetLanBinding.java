/*
 * Wraps the root of the adapter_set_lan layout and its single text view, so callers reach that
 * view through a field instead of repeated lookups. Both inflate overloads inflate the layout and
 * pass the root to bind, which finds the view by ID and either builds the instance or throws.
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

public final class AdapterSetLanBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView languageText;

    private AdapterSetLanBinding(@NonNull LinearLayout rootView, @NonNull TextView languageText) {
        this.rootView = rootView;
        this.languageText = languageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterSetLanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterSetLanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with attachment off so the inflater can still derive layout params from
        // it; the root is added only afterwards, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.adapter_set_lan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterSetLanBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of the labelled block with id still set, so the exception below
        // names that resource.
        missingId: {
            id = R.id.m_language_tv;
            TextView languageText = (TextView) rootView.findViewById(id);
            if (languageText == null) {
                break missingId;
            }

            return new AdapterSetLanBinding((LinearLayout) rootView, languageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
