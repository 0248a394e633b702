/*
 * Holds typed references to a FrameLayout root and ten child views of one layout. inflate creates
 * the view tree and hands its root to bind. bind finds every child by ID in a fixed order and only
 * then calls the private constructor, so a returned binding never has a null field. A missing view
 * stops the chain and raises NullPointerException naming that view's resource.
 */
package com.ixleno.pptduck.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixleno.pptduck.R;

/**
 * ViewBinding for activity_format_conversion.xml.
 */
public final class FormatConversionBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the inflated layout root itself, never the parent it may be
     * attached to.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tipText;
    @NonNull
    public final ImageView objectFileImage;
    @NonNull
    public final ConstraintLayout progressLayout;
    @NonNull
    public final TextView startConversionText;
    @NonNull
    public final TextView progressPercentageText;
    @NonNull
    public final ConstraintLayout updateLayout;
    @NonNull
    public final ImageView updateImage;
    @NonNull
    public final LinearLayout updateContainer;
    @NonNull
    public final ProgressBar updateProgress;
    @NonNull
    public final TextView updateText;

    /**
     * Private; each argument is one view that bind has already found, stored unchanged.
     */
    private FormatConversionBinding(@NonNull FrameLayout rootView, @NonNull TextView tipText,
            @NonNull ImageView objectFileImage, @NonNull ConstraintLayout progressLayout,
            @NonNull TextView startConversionText, @NonNull TextView progressPercentageText,
            @NonNull ConstraintLayout updateLayout, @NonNull ImageView updateImage,
            @NonNull LinearLayout updateContainer, @NonNull ProgressBar updateProgress,
            @NonNull TextView updateText) {
        this.rootView = rootView;
        this.tipText = tipText;
        this.objectFileImage = objectFileImage;
        this.progressLayout = progressLayout;
        this.startConversionText = startConversionText;
        this.progressPercentageText = progressPercentageText;
        this.updateLayout = updateLayout;
        this.updateImage = updateImage;
        this.updateContainer = updateContainer;
        this.updateProgress = updateProgress;
        this.updateText = updateText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Form with no parent: the root gets no layout params from a parent and is not attached
     * anywhere.
     */
    @NonNull
    public static FormatConversionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormatConversionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so the inflater returns the layout root, which bind
        // expects, instead of the parent; the parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_format_conversion, parent, false);
        // With attachToParent true the parent must be non-null; the root is added only after
        // inflation so bind still receives the layout root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormatConversionBinding bind(@NonNull View rootView) {
        // Each lookup reassigns id first, so when a check fails control falls through to the throw
        // with id still naming that view; if progress_cl is absent, id stays R.id.progress_cl and
        // all later lookups are skipped.
        int id = R.id.m_tip_tv;
        TextView tipText = rootView.findViewById(id);
        if (tipText != null) {
            id = R.id.object_file_iv;
            ImageView objectFileImage = rootView.findViewById(id);
            if (objectFileImage != null) {
                id = R.id.progress_cl;
                ConstraintLayout progressLayout = rootView.findViewById(id);
                if (progressLayout != null) {
                    id = R.id.start_conversion_tv;
                    TextView startConversionText = rootView.findViewById(id);
                    if (startConversionText != null) {
                        id = R.id.tv_progress_percentage;
                        TextView progressPercentageText = rootView.findViewById(id);
                        if (progressPercentageText != null) {
                            id = R.id.update_cl;
                            ConstraintLayout updateLayout = rootView.findViewById(id);
                            if (updateLayout != null) {
                                id = R.id.update_iv;
                                ImageView updateImage = rootView.findViewById(id);
                                if (updateImage != null) {
                                    id = R.id.update_ll;
                                    LinearLayout updateContainer = rootView.findViewById(id);
                                    if (updateContainer != null) {
                                        id = R.id.update_progress;
                                        ProgressBar updateProgress = rootView.findViewById(id);
                                        if (updateProgress != null) {
                                            id = R.id.update_tv;
                                            TextView updateText = rootView.findViewById(id);
                                            if (updateText != null) {
                                                // The cast assumes the root is a FrameLayout; a
                                                // different root type raises ClassCastException
                                                // instead of the NullPointerException below.
                                                return new FormatConversionBinding(
                                                        (FrameLayout) rootView, tipText,
                                                        objectFileImage, progressLayout,
                                                        startConversionText, progressPercentageText,
                                                        updateLayout, updateImage, updateContainer,
                                                        updateProgress, updateText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric ID into
        // its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
