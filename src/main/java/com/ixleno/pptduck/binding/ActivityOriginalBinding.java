/*
 * Binds the ten child views of the activity_original layout to typed fields, so callers do not
 * look them up one by one. inflate builds the view tree and hands its root to bind; bind can also
 * be called on a tree already inflated. bind finds each child by ID in a fixed order and builds
 * the object only when all are found. Otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package com.ixleno.pptduck.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixleno.pptduck.R;
import com.ixleno.pptduck.widget.ChineseNumberEditText;

public final class ActivityOriginalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aiOriginalTv;

  @NonNull
  public final FrameLayout btnBox;

  @NonNull
  public final TextView cleanTv;

  @NonNull
  public final TextView highOriginalTv;

  /**
   * The element at m_input_et must be a ChineseNumberEditText or a subclass, because findViewById
   * takes its type from this variable; any other view type throws a ClassCastException here
   * instead of reaching the null check.
   */
  @NonNull
  public final ChineseNumberEditText inputEt;

  @NonNull
  public final TextView photoFetchTv;

  @NonNull
  public final RecyclerView setRv;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final AppCompatSeekBar strengthBar;

  @NonNull
  public final TextView strengthTv;

  private ActivityOriginalBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aiOriginalTv,
      @NonNull FrameLayout btnBox, @NonNull TextView cleanTv, @NonNull TextView highOriginalTv,
      @NonNull ChineseNumberEditText inputEt, @NonNull TextView photoFetchTv,
      @NonNull RecyclerView setRv, @NonNull TextView sizeTv, @NonNull AppCompatSeekBar strengthBar,
      @NonNull TextView strengthTv) {
    this.rootView = rootView;
    this.aiOriginalTv = aiOriginalTv;
    this.btnBox = btnBox;
    this.cleanTv = cleanTv;
    this.highOriginalTv = highOriginalTv;
    this.inputEt = inputEt;
    this.photoFetchTv = photoFetchTv;
    this.setRv = setRv;
    this.sizeTv = sizeTv;
    this.strengthBar = strengthBar;
    this.strengthTv = strengthTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is attached nowhere.
   */
  @NonNull
  public static ActivityOriginalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOriginalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach false so the inflater can build the root's layout params from
    // it, and attaching is done by hand below; that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_original, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOriginalBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Any null lookup breaks out of this labeled block. If m_input_et is missing, the five views
    // after it are never searched for, and the message names m_input_et.
    missingId: {
      id = R.id.m_ai_original_tv;
      TextView aiOriginalTv = rootView.findViewById(id);
      if (aiOriginalTv == null) {
        break missingId;
      }

      id = R.id.m_btn_box;
      FrameLayout btnBox = rootView.findViewById(id);
      if (btnBox == null) {
        break missingId;
      }

      id = R.id.m_clean_tv;
      TextView cleanTv = rootView.findViewById(id);
      if (cleanTv == null) {
        break missingId;
      }

      id = R.id.m_high_original_tv;
      TextView highOriginalTv = rootView.findViewById(id);
      if (highOriginalTv == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      ChineseNumberEditText inputEt = rootView.findViewById(id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.m_photo_fetch_tv;
      TextView photoFetchTv = rootView.findViewById(id);
      if (photoFetchTv == null) {
        break missingId;
      }

      id = R.id.m_set_rv;
      RecyclerView setRv = rootView.findViewById(id);
      if (setRv == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView sizeTv = rootView.findViewById(id);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.m_strength_bar;
      AppCompatSeekBar strengthBar = rootView.findViewById(id);
      if (strengthBar == null) {
        break missingId;
      }

      id = R.id.m_strength_tv;
      TextView strengthTv = rootView.findViewById(id);
      if (strengthTv == null) {
        break missingId;
      }

      // The given root must itself be a ConstraintLayout, or this cast fails even when all ten
      // children were found.
      return new ActivityOriginalBinding((ConstraintLayout) rootView, aiOriginalTv, btnBox,
          cleanTv, highOriginalTv, inputEt, photoFetchTv, setRv, sizeTv, strengthBar, strengthTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
