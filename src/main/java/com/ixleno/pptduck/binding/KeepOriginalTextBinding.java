/*
 * Gives typed access to the views of the fragment_keep_original_text layout: a ConstraintLayout
 * root and ten required child views held in public final fields. Both inflate overloads build the
 * tree with LayoutInflater and then pass the root to bind. bind looks up each child by ID in a
 * fixed order and builds the binding only when every lookup succeeds. The first ID that is not
 * found stops the search and is reported by its resource name in a NullPointerException, so a
 * partly filled binding is never returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixleno.pptduck.R;

public final class KeepOriginalTextBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts the bound view to ConstraintLayout, so the layout's
     * top element must be one, or bind throws a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final LinearLayout addBox;

    @NonNull
    public final LinearLayout addLl;

    @NonNull
    public final LinearLayout addLl2;

    @NonNull
    public final ImageView fileCoverIv;

    @NonNull
    public final TextView fileNameTv;

    @NonNull
    public final LinearLayout languageEnLl;

    @NonNull
    public final LinearLayout languageSetLl;

    @NonNull
    public final LinearLayout languageZhLl;

    @NonNull
    public final ImageView selectEnIv;

    @NonNull
    public final ImageView selectZhIv;

    private KeepOriginalTextBinding(@NonNull ConstraintLayout root,
            @NonNull LinearLayout addBox, @NonNull LinearLayout addLl, @NonNull LinearLayout addLl2,
            @NonNull ImageView fileCoverIv, @NonNull TextView fileNameTv,
            @NonNull LinearLayout languageEnLl, @NonNull LinearLayout languageSetLl,
            @NonNull LinearLayout languageZhLl, @NonNull ImageView selectEnIv,
            @NonNull ImageView selectZhIv) {
        this.root = root;
        this.addBox = addBox;
        this.addLl = addLl;
        this.addLl2 = addLl2;
        this.fileCoverIv = fileCoverIv;
        this.fileNameTv = fileNameTv;
        this.languageEnLl = languageEnLl;
        this.languageSetLl = languageSetLl;
        this.languageZhLl = languageZhLl;
        this.selectEnIv = selectEnIv;
        this.selectZhIv = selectZhIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static KeepOriginalTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no ViewGroup to generate LayoutParams from, so the
        // root's XML layout_ attributes are not turned into params on this path.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeepOriginalTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply LayoutParams for
        // the root. Attaching is then done separately, and only when the caller's flag asks for
        // it.
        View root = inflater.inflate(R.layout.fragment_keep_original_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeepOriginalTextBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so after a break it names the view that was
        // absent. For example, if add_box and add_ll exist but add_ll2 does not, id is
        // R.id.add_ll2 when the block exits, and the later IDs are never checked.
        int id;
        // Labeled block: any failed lookup breaks out to the error path after it. The block ends
        // in a return, so the code after it runs only after a break.
        missingId: {
            id = R.id.add_box;
            LinearLayout addBox = rootView.findViewById(id);
            if (addBox == null) {
                break missingId;
            }

            id = R.id.add_ll;
            LinearLayout addLl = rootView.findViewById(id);
            if (addLl == null) {
                break missingId;
            }

            id = R.id.add_ll2;
            LinearLayout addLl2 = rootView.findViewById(id);
            if (addLl2 == null) {
                break missingId;
            }

            id = R.id.file_cover_iv;
            ImageView fileCoverIv = rootView.findViewById(id);
            if (fileCoverIv == null) {
                break missingId;
            }

            id = R.id.file_name_tv;
            TextView fileNameTv = rootView.findViewById(id);
            if (fileNameTv == null) {
                break missingId;
            }

            id = R.id.language_en_ll;
            LinearLayout languageEnLl = rootView.findViewById(id);
            if (languageEnLl == null) {
                break missingId;
            }

            id = R.id.language_set_ll;
            LinearLayout languageSetLl = rootView.findViewById(id);
            if (languageSetLl == null) {
                break missingId;
            }

            id = R.id.language_zh_ll;
            LinearLayout languageZhLl = rootView.findViewById(id);
            if (languageZhLl == null) {
                break missingId;
            }

            id = R.id.select_en_iv;
            ImageView selectEnIv = rootView.findViewById(id);
            if (selectEnIv == null) {
                break missingId;
            }

            id = R.id.select_zh_iv;
            ImageView selectZhIv = rootView.findViewById(id);
            if (selectZhIv == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null views.
            return new KeepOriginalTextBinding((ConstraintLayout) rootView, addBox, addLl, addLl2,
                    fileCoverIv, fileNameTv, languageEnLl, languageSetLl, languageZhLl, selectEnIv,
                    selectZhIv);
        }
        // getResourceName turns the numeric ID into its package:type/entry form, so the message
        // names the missing view instead of showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
