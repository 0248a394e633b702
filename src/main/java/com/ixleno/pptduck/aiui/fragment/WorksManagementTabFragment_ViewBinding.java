/*
 * Butter Knife binding: the constructor finds the fragment's list and refresh layout in the given
 * view and fails if either is missing or of the wrong type; unbind clears both fields.
 */
package com.ixleno.pptduck.aiui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixleno.pptduck.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Wires WorksManagementTabFragment's list and refresh layout. unbind() may run only once per binding.
 */
public class WorksManagementTabFragment_ViewBinding implements Unbinder {
  private WorksManagementTabFragment target;

  @UiThread
  public WorksManagementTabFragment_ViewBinding(WorksManagementTabFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorksManagementTabFragment target = this.target;
    // A null target marks a binding that was already used, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer holds the fragment.
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
