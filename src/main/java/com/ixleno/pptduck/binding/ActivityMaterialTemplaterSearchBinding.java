/*
 * Wraps one inflated search screen in typed, final view references. There are two parallel view
 * groups prefixed common and material, each with a container, an empty-state sub-binding, an
 * indicator, a linear layout, a RecyclerView, a SmartRefreshLayout and a label, plus a search
 * EditText and a GradientView. Instances come only from bind, either directly on an existing view
 * tree or through inflate, which inflates the layout and then calls bind. bind looks up every view
 * by id in a fixed order and throws at the first absent one, so a constructed binding never holds
 * a null view.
 */
package com.ixleno.pptduck.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bl.baseutils.widget.GradientView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixleno.pptduck.R;

public final class ActivityMaterialTemplaterSearchBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout commonCl;

  /**
   * A nested binding rather than a raw view: bind wraps the included empty-state view with
   * EmptyStateBinding.bind, so its children are reached through this field.
   */
  @NonNull
  public final EmptyStateBinding commonEmpty;

  @NonNull
  public final View commonInd;

  @NonNull
  public final LinearLayout commonLl;

  @NonNull
  public final RecyclerView commonRv;

  @NonNull
  public final SmartRefreshLayout commonSl;

  @NonNull
  public final TextView commonTv;

  @NonNull
  public final GradientView mSubmitGv;

  @NonNull
  public final ConstraintLayout materialCl;

  @NonNull
  public final EmptyStateBinding materialEmpty;

  @NonNull
  public final View materialInd;

  @NonNull
  public final LinearLayout materialLl;

  @NonNull
  public final RecyclerView materialRv;

  @NonNull
  public final SmartRefreshLayout materialSl;

  @NonNull
  public final TextView materialTv;

  @NonNull
  public final EditText searchEt;

  /**
   * Private so that the checked lookups in bind are the only way to fill these fields.
   */
  private ActivityMaterialTemplaterSearchBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout commonCl, @NonNull EmptyStateBinding commonEmpty,
      @NonNull View commonInd, @NonNull LinearLayout commonLl, @NonNull RecyclerView commonRv,
      @NonNull SmartRefreshLayout commonSl, @NonNull TextView commonTv,
      @NonNull GradientView mSubmitGv, @NonNull ConstraintLayout materialCl,
      @NonNull EmptyStateBinding materialEmpty, @NonNull View materialInd,
      @NonNull LinearLayout materialLl, @NonNull RecyclerView materialRv,
      @NonNull SmartRefreshLayout materialSl, @NonNull TextView materialTv,
      @NonNull EditText searchEt) {
    this.rootLayout = rootLayout;
    this.commonCl = commonCl;
    this.commonEmpty = commonEmpty;
    this.commonInd = commonInd;
    this.commonLl = commonLl;
    this.commonRv = commonRv;
    this.commonSl = commonSl;
    this.commonTv = commonTv;
    this.mSubmitGv = mSubmitGv;
    this.materialCl = materialCl;
    this.materialEmpty = materialEmpty;
    this.materialInd = materialInd;
    this.materialLl = materialLl;
    this.materialRv = materialRv;
    this.materialSl = materialSl;
    this.materialTv = materialTv;
    this.searchEt = searchEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * With a null parent, the root's XML layout parameters are not turned into LayoutParams, and
   * nothing is attached.
   */
  @NonNull
  public static ActivityMaterialTemplaterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialTemplaterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand, but passing parent still lets the
    // inflater build LayoutParams of the parent's type. If attachToParent is true, parent must not
    // be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_material_templater_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialTemplaterSearchBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed and the error can name it.
    int id;
    // Each lookup breaks out of this block on null, and the only normal exit is the return at its
    // end, so reaching the code after the block means a view is missing.
    missingId: {
      id = R.id.common_cl;
      ConstraintLayout commonCl = rootView.findViewById(id);
      if (commonCl == null) {
        break missingId;
      }

      id = R.id.common_empty;
      View commonEmpty = rootView.findViewById(id);
      if (commonEmpty == null) {
        break missingId;
      }
      // The included view is handed to EmptyStateBinding.bind at once, and its result, not the raw
      // view, is what the constructor receives.
      EmptyStateBinding binding_commonEmpty = EmptyStateBinding.bind(commonEmpty);

      id = R.id.common_ind;
      View commonInd = rootView.findViewById(id);
      if (commonInd == null) {
        break missingId;
      }

      id = R.id.common_ll;
      LinearLayout commonLl = rootView.findViewById(id);
      if (commonLl == null) {
        break missingId;
      }

      id = R.id.common_rv;
      RecyclerView commonRv = rootView.findViewById(id);
      if (commonRv == null) {
        break missingId;
      }

      id = R.id.common_sl;
      SmartRefreshLayout commonSl = rootView.findViewById(id);
      if (commonSl == null) {
        break missingId;
      }

      id = R.id.common_tv;
      TextView commonTv = rootView.findViewById(id);
      if (commonTv == null) {
        break missingId;
      }

      id = R.id.m_submit_gv;
      GradientView mSubmitGv = rootView.findViewById(id);
      if (mSubmitGv == null) {
        break missingId;
      }

      id = R.id.material_cl;
      ConstraintLayout materialCl = rootView.findViewById(id);
      if (materialCl == null) {
        break missingId;
      }

      id = R.id.material_empty;
      View materialEmpty = rootView.findViewById(id);
      if (materialEmpty == null) {
        break missingId;
      }
      EmptyStateBinding binding_materialEmpty = EmptyStateBinding.bind(materialEmpty);

      id = R.id.material_ind;
      View materialInd = rootView.findViewById(id);
      if (materialInd == null) {
        break missingId;
      }

      id = R.id.material_ll;
      LinearLayout materialLl = rootView.findViewById(id);
      if (materialLl == null) {
        break missingId;
      }

      id = R.id.material_rv;
      RecyclerView materialRv = rootView.findViewById(id);
      if (materialRv == null) {
        break missingId;
      }

      id = R.id.material_sl;
      SmartRefreshLayout materialSl = rootView.findViewById(id);
      if (materialSl == null) {
        break missingId;
      }

      id = R.id.material_tv;
      TextView materialTv = rootView.findViewById(id);
      if (materialTv == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMaterialTemplaterSearchBinding((ConstraintLayout) rootView, commonCl,
          binding_commonEmpty, commonInd, commonLl, commonRv, commonSl, commonTv, mSubmitGv,
          materialCl, binding_materialEmpty, materialInd, materialLl, materialRv, materialSl,
          materialTv, searchEt);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so a missing
    // search field would produce a message ending in id/search_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
