/*
 * Gives typed access to the fragment_select_template layout: a LinearLayout root plus six required
 * views. These are a loading area and its text, a MagicIndicator paired with a ViewPager, a result
 * area, and a submit text view. inflate creates the tree unattached, adds it to the parent only on
 * request, and calls bind. bind resolves the IDs in a fixed order and returns a binding only when
 * all six are present. Otherwise it reports the first missing ID by resource name in a
 * NullPointerException.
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
import androidx.viewpager.widget.ViewPager;

import com.ixleno.pptduck.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 选择模版
 */
public final class SelectTemplateBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the bound view to LinearLayout, so the layout's top element
     * must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout loadingLl;

    @NonNull
    public final TextView loadingTv;

    @NonNull
    public final MagicIndicator mMagicIndicator;

    @NonNull
    public final ViewPager mViewPager;

    @NonNull
    public final LinearLayout resultLl;

    @NonNull
    public final TextView submitTv;

    private SelectTemplateBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout loadingLl, @NonNull TextView loadingTv,
            @NonNull MagicIndicator mMagicIndicator, @NonNull ViewPager mViewPager,
            @NonNull LinearLayout resultLl, @NonNull TextView submitTv) {
        this.rootView = rootView;
        this.loadingLl = loadingLl;
        this.loadingTv = loadingTv;
        this.mMagicIndicator = mMagicIndicator;
        this.mViewPager = mViewPager;
        this.resultLl = resultLl;
        this.submitTv = submitTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout with the given {@link android.view.LayoutInflater}, without a parent.
     */
    @NonNull
    public static SelectTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Create new SelectTemplateBinding with the provided {@link android.view.LayoutInflater} and
     * {@link android.view.ViewGroup}.
     */
    @NonNull
    public static SelectTemplateBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Passing false and adding the view by hand keeps LayoutParams generation from a non-null
        // parent separate from attaching, which depends on attachToParent.
        View root = inflater.inflate(R.layout.fragment_select_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided {@code rootView} to a new instance of {@link com.ixleno.pptduck.binding.SelectTemplateBinding}.
     *
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static SelectTemplateBinding bind(@NonNull View rootView) {
        // Tracks the ID being resolved, so on failure the message names that ID. For example, a
        // missing m_view_pager stops the search before result_ll and submit_tv are checked.
        int id;
        // Every null lookup breaks here and jumps to the exception after the block. The success
        // path leaves only through the return at its end.
        missingId: {
            id = R.id.loading_ll;
            LinearLayout loadingLl = rootView.findViewById(id);
            if (loadingLl == null) {
                break missingId;
            }

            id = R.id.loading_tv;
            TextView loadingTv = rootView.findViewById(id);
            if (loadingTv == null) {
                break missingId;
            }

            id = R.id.m_magic_indicator;
            // The generic findViewById infers the MagicIndicator type from the assignment; a view
            // of another class under this ID would throw a ClassCastException instead of being
            // treated as missing.
            MagicIndicator mMagicIndicator = rootView.findViewById(id);
            if (mMagicIndicator == null) {
                break missingId;
            }

            id = R.id.m_view_pager;
            ViewPager mViewPager = rootView.findViewById(id);
            if (mViewPager == null) {
                break missingId;
            }

            id = R.id.result_ll;
            LinearLayout resultLl = rootView.findViewById(id);
            if (resultLl == null) {
                break missingId;
            }

            id = R.id.submit_tv;
            TextView submitTv = rootView.findViewById(id);
            if (submitTv == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed, so every field of the new binding is
            // non-null.
            return new SelectTemplateBinding((LinearLayout) rootView, loadingLl, loadingTv,
                    mMagicIndicator, mViewPager, resultLl, submitTv);
        }
        // getResourceName resolves the numeric ID through the view's Resources, giving the full
        // resource name used in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
