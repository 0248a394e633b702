/*
 * Wraps the root of the fragment_home layout and exposes its ten required children as final
 * fields: an input edit text and its row, an indicator and view pager, a submit view, template
 * text, a theme row and list, a tools list and an upload image. Every path to an instance goes
 * through bind, which resolves each child by ID in turn. It either constructs the binding with all
 * of them or throws for the first missing one. Fields are set once, so a binding stays tied to the
 * view tree it was built from.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.bl.baseutils.widget.ClearEditText;
import com.bl.baseutils.widget.GradientView;
import com.ixleno.pptduck.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, typed as CoordinatorLayout so callers need no
     * cast.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ClearEditText inputEditText;

    @NonNull
    public final LinearLayout inputLayout;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final GradientView submitView;

    @NonNull
    public final TextView templateText;

    @NonNull
    public final LinearLayout themeLayout;

    @NonNull
    public final RecyclerView themeRecycler;

    @NonNull
    public final RecyclerView toolsRecycler;

    @NonNull
    public final ImageView uploadImage;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Private so instances come only from bind, which has already checked every argument is a
     * non-null view found under rootView.
     */
    private FragmentHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull ClearEditText inputEditText,
            @NonNull LinearLayout inputLayout, @NonNull MagicIndicator magicIndicator,
            @NonNull GradientView submitView, @NonNull TextView templateText,
            @NonNull LinearLayout themeLayout, @NonNull RecyclerView themeRecycler,
            @NonNull RecyclerView toolsRecycler, @NonNull ImageView uploadImage,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.magicIndicator = magicIndicator;
        this.submitView = submitView;
        this.templateText = templateText;
        this.themeLayout = themeLayout;
        this.themeRecycler = themeRecycler;
        this.toolsRecycler = toolsRecycler;
        this.uploadImage = uploadImage;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container; the caller sets them
        // when adding it elsewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent still informs the root's layout params even though attachment is off here; when
        // attachToParent is true, parent must not be null or addView below fails.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // id is declared before the labelled block so that any break leaves it holding the ID
        // whose lookup returned null. For example, if m_theme_rv is absent, the first six lookups
        // succeed and the exception names m_theme_rv.
        int id;
        missingId: {
            id = R.id.m_input_et;
            // Each cast assumes the view with this ID has the declared class; a view of another
            // type throws ClassCastException here rather than the missing-view error.
            ClearEditText inputEditText = (ClearEditText) rootView.findViewById(id);
            if (inputEditText == null) {
                break missingId;
            }

            id = R.id.m_input_ll;
            LinearLayout inputLayout = (LinearLayout) rootView.findViewById(id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.m_magic_indicator;
            MagicIndicator magicIndicator = (MagicIndicator) rootView.findViewById(id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.m_submit_gv;
            GradientView submitView = (GradientView) rootView.findViewById(id);
            if (submitView == null) {
                break missingId;
            }

            id = R.id.m_template_tv;
            TextView templateText = (TextView) rootView.findViewById(id);
            if (templateText == null) {
                break missingId;
            }

            id = R.id.m_theme_ll;
            LinearLayout themeLayout = (LinearLayout) rootView.findViewById(id);
            if (themeLayout == null) {
                break missingId;
            }

            id = R.id.m_theme_rv;
            RecyclerView themeRecycler = (RecyclerView) rootView.findViewById(id);
            if (themeRecycler == null) {
                break missingId;
            }

            id = R.id.m_tools_rv;
            RecyclerView toolsRecycler = (RecyclerView) rootView.findViewById(id);
            if (toolsRecycler == null) {
                break missingId;
            }

            id = R.id.m_upload_iv;
            ImageView uploadImage = (ImageView) rootView.findViewById(id);
            if (uploadImage == null) {
                break missingId;
            }

            id = R.id.m_view_pager;
            ViewPager viewPager = (ViewPager) rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null; casting the root requires the
            // layout's top element to be a CoordinatorLayout.
            return new FragmentHomeBinding((CoordinatorLayout) rootView, inputEditText, inputLayout,
                    magicIndicator, submitView, templateText, themeLayout, themeRecycler,
                    toolsRecycler, uploadImage, viewPager);
        }
        // Only the first absent ID is reported, because the break skips the remaining lookups; a
        // later ID may also be absent and surfaces only once this one resolves.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
