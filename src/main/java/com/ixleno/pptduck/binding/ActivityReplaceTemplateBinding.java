/*
 * Binds the seven child views of the activity_replace_template layout to typed fields, among them
 * a ViewPager and a MagicIndicator. inflate builds the view tree and passes its root to bind. bind
 * finds each child by ID in field order and throws a NullPointerException naming the first ID it
 * cannot find.
 */
package com.ixleno.pptduck.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixleno.pptduck.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityReplaceTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final LinearLayout loadingLl;

  @NonNull
  public final TextView loadingTv;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final LinearLayout resultLl;

  @NonNull
  public final ViewPager viewpager;

  private ActivityReplaceTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTv, @NonNull LinearLayout loadingLl, @NonNull TextView loadingTv,
      @NonNull MagicIndicator magicIndicator, @NonNull TextView okTv,
      @NonNull LinearLayout resultLl, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.loadingLl = loadingLl;
    this.loadingTv = loadingTv;
    this.magicIndicator = magicIndicator;
    this.okTv = okTv;
    this.resultLl = resultLl;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReplaceTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplaceTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; it is attached explicitly below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_replace_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplaceTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If loading_tv is missing, magic_indicator, ok_tv, result_ll
    // and viewpager are never looked up, and id still holds loading_tv for the message.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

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

      id = R.id.magic_indicator;
      // A view at magic_indicator that is not a MagicIndicator throws a ClassCastException on this
      // assignment rather than reaching the null check.
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = rootView.findViewById(id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.result_ll;
      LinearLayout resultLl = rootView.findViewById(id);
      if (resultLl == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast fails after all seven lookups
      // succeed.
      return new ActivityReplaceTemplateBinding((ConstraintLayout) rootView, cancelTv, loadingLl,
          loadingTv, magicIndicator, okTv, resultLl, viewpager);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
