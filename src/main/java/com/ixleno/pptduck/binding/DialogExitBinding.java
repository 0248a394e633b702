/*
 * Wraps the root of the dialog_exit layout with direct fields for its close image and its close,
 * ok, title and content text views. The inflate overloads inflate the layout and hand the root to
 * bind. bind looks up each required child by ID in a fixed order. It either builds the instance
 * from all five or throws, naming the first one absent.
 */
package com.ixleno.pptduck.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixleno.pptduck.R;

public final class DialogExitBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final TextView closeText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView okText;

    @NonNull
    public final TextView titleText;

    private DialogExitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeImage,
            @NonNull TextView closeText, @NonNull TextView contentText, @NonNull TextView okText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.closeImage = closeImage;
        this.closeText = closeText;
        this.contentText = contentText;
        this.okText = okText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is deferred because inflate asked to attach returns parent rather than the
        // inflated view, and bind must receive the layout's own root.
        View root = inflater.inflate(R.layout.dialog_exit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExitBinding bind(@NonNull View rootView) {
        // id lives outside the labelled block so that after a break it still holds the failing ID.
        // For example, if iv_close and tv_close resolve but tv_content does not, the message
        // reports tv_content.
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView closeImage = (ImageView) rootView.findViewById(id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.tv_close;
            TextView closeText = (TextView) rootView.findViewById(id);
            if (closeText == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView contentText = (TextView) rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView okText = (TextView) rootView.findViewById(id);
            if (okText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = (TextView) rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout, so a root of another type fails here with a
            // ClassCastException rather than the missing-view error.
            return new DialogExitBinding((ConstraintLayout) rootView, closeImage, closeText,
                    contentText, okText, titleText);
        }
        // getResourceName turns the numeric ID back into its package:type/entry name so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
