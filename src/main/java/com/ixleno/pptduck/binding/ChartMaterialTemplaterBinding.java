/*
 * Holds typed references to a ConstraintLayout root and its MagicIndicator and ViewPager children.
 * Either inflate overload builds the view tree and passes its root to bind, which looks up both
 * children by ID before building an instance. Because the fields are final and set only there, an
 * instance always points at the views found at bind time.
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

/**
 * ViewBinding for fragment_chart_material_templater.xml: 图表素材模板 Fragment（MagicIndicator + ViewPager）。
 */
public final class ChartMaterialTemplaterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, so instances come only from bind, after every required view has been found.
     */
    private ChartMaterialTemplaterBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull MagicIndicator magicIndicator, @NonNull ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ChartMaterialTemplaterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChartMaterialTemplaterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, which bind needs; passing parent still lets the inflater create matching layout
        // params.
        View root = inflater.inflate(R.layout.fragment_chart_material_templater, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChartMaterialTemplaterBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that on failure it names the first missing view;
        // a missing pager leaves id at R.id.m_view_pager for the message.
        int id = R.id.m_magic_indicator;
        MagicIndicator magicIndicator = rootView.findViewById(id);
        if (magicIndicator != null) {
            id = R.id.m_view_pager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager != null) {
                return new ChartMaterialTemplaterBinding((ConstraintLayout) rootView, magicIndicator, viewPager);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
