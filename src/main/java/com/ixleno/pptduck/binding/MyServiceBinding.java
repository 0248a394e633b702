/*
 * Binds the activity_my_service layout, whose ConstraintLayout root holds one
 * ListViewForScrollView, to typed fields. inflate builds the tree and passes its root to bind,
 * which looks up that single view and throws, naming its ID, when it is absent.
 */
package com.ixleno.pptduck.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bl.baseutils.widget.ListViewForScrollView;
import com.ixleno.pptduck.R;

/**
 * 我的服务
 */
public final class MyServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListViewForScrollView serviceList;

  private MyServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListViewForScrollView serviceList) {
    this.rootView = rootView;
    this.serviceList = serviceList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the new root, which bind must
    // cast to ConstraintLayout; attaching happens afterwards only when asked.
    View root = inflater.inflate(R.layout.activity_my_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.m_service_lv;
      ListViewForScrollView serviceList = rootView.findViewById(id);
      if (serviceList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new MyServiceBinding((ConstraintLayout) rootView, serviceList);
    }
    // Reached only when the service list is missing; the message carries the full resource name of
    // m_service_lv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
