/*
 * Binds the fragment_ppt_material_templater layout, keeping its ConstraintLayout root plus a
 * MagicIndicator and a ViewPager found by id. Both inflate overloads end in bind. bind checks the
 * indicator first and then the pager, and throws naming the first id that is missing.
 */
package com.ixleno.pptduck.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixleno.pptduck.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentPptMaterialTemplaterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MagicIndicator mMagicIndicator;

    @NonNull
    public final ViewPager mViewPager;

    private FragmentPptMaterialTemplaterBinding(@NonNull ConstraintLayout rootView,
            @NonNull MagicIndicator mMagicIndicator, @NonNull ViewPager mViewPager) {
        this.rootView = rootView;
        this.mMagicIndicator = mMagicIndicator;
        this.mViewPager = mViewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPptMaterialTemplaterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPptMaterialTemplaterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params here; attaching is left to the addView call,
        // which runs only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_ppt_material_templater, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPptMaterialTemplaterBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error message can name the missing view.
        int id;
        // A break from this block carries the id of the failed lookup to the error path below;
        // reaching its end means both views were found.
        missingId: {
            id = R.id.m_magic_indicator;
            MagicIndicator mMagicIndicator = rootView.findViewById(id);
            if (mMagicIndicator == null) {
                break missingId;
            }

            id = R.id.m_view_pager;
            ViewPager mViewPager = rootView.findViewById(id);
            if (mViewPager == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new FragmentPptMaterialTemplaterBinding((ConstraintLayout) rootView,
                    mMagicIndicator, mViewPager);
        }
        // If both views are absent, only m_magic_indicator is reported, since the first failure
        // stops the lookups.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
