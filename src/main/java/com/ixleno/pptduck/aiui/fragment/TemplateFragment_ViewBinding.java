/*
 * Connects TemplateFragment's views and its search click in ButterKnife's manner. The constructor
 * looks up each view by id in the inflated source, stores it on the target, and forwards debounced
 * search clicks to onViewClicked. unbind clears those fields and the listener, and a second call
 * throws.
 */
package com.ixleno.pptduck.aiui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixleno.pptduck.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TemplateFragment_ViewBinding implements Unbinder {
  private TemplateFragment target;

  private View viewSearchTv;

  @UiThread
  public TemplateFragment_ViewBinding(final TemplateFragment target, View source) {
    this.target = target;

    View view;
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.m_magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.m_view_pager, "field 'mViewPager'", ViewPager.class);
    // findRequiredView throws if the id is absent, naming the method in its message.
    view = Utils.findRequiredView(source, R.id.m_search_tv, "method 'onViewClicked'");
    // Kept so unbind can detach the listener later.
    viewSearchTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat unbind fail at the check above.
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;

    viewSearchTv.setOnClickListener(null);
    viewSearchTv = null;
  }
}
