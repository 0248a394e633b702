/*
 * Wraps a chat row inflated from item_chat_letf, keeping its LinearLayout root and four child
 * views so callers skip repeated findViewById calls. Both inflate overloads end in bind, which can
 * also wrap an already inflated view. It looks up each child by id in a fixed order and throws on
 * the first one that is absent.
 */
package com.ixleno.pptduck.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixleno.pptduck.R;

public final class ChatLeftItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView delTv;

    @NonNull
    public final ImageView headIv;

    @NonNull
    public final LinearLayout menuLl;

    private ChatLeftItemBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
            @NonNull TextView delTv, @NonNull ImageView headIv, @NonNull LinearLayout menuLl) {
        this.rootView = rootView;
        this.contentTv = contentTv;
        this.delTv = delTv;
        this.headIv = headIv;
        this.menuLl = menuLl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatLeftItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatLeftItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root take its layout params, while false leaves attaching to the
        // addView call, which is made only on request.
        View root = inflater.inflate(R.layout.item_chat_letf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatLeftItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error message can name the missing view.
        int id;
        // A failed lookup breaks out with id still holding that view's id, so the constructor is
        // skipped.
        missingId: {
            id = R.id.content_tv;
            TextView contentTv = rootView.findViewById(id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.del_tv;
            TextView delTv = rootView.findViewById(id);
            if (delTv == null) {
                break missingId;
            }

            id = R.id.head_iv;
            ImageView headIv = rootView.findViewById(id);
            if (headIv == null) {
                break missingId;
            }

            id = R.id.menu_ll;
            LinearLayout menuLl = rootView.findViewById(id);
            if (menuLl == null) {
                break missingId;
            }

            // Reached only when all four views were found; the root must be a LinearLayout or the
            // cast throws.
            return new ChatLeftItemBinding((LinearLayout) rootView, contentTv, delTv, headIv,
                    menuLl);
        }
        // For example, if head_iv is absent, id holds R.id.head_iv, the message names that
        // resource, and menu_ll is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
