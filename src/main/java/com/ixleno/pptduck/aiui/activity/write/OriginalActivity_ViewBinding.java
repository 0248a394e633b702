/*
 * The constructor looks up each view by id, casts it to the type of its field, stores it in the
 * activity, and sets debounced click listeners that call onViewClicked. The binding keeps its own
 * references to the four click views, so unbind can remove their listeners after it has nulled the
 * activity's fields. Two click views are also activity fields; the other two are looked up only to
 * take clicks.
 */
package com.ixleno.pptduck.aiui.activity.write;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixleno.pptduck.R;
import com.ixleno.pptduck.widget.ChineseNumberEditText;

/**
 * Wires OriginalActivity's view fields and its four clicks. unbind() may run only once per binding.
 */
public class OriginalActivity_ViewBinding implements Unbinder {
  /**
   * This becomes null once unbind has run, which is how a second unbind is detected.
   */
  private OriginalActivity target;

  private View viewPhotoFetchTv;

  private View viewCleanTv;

  private View viewHighOriginalTv;

  private View viewAiOriginalTv;

  @UiThread
  public OriginalActivity_ViewBinding(final OriginalActivity target, View source) {
    this.target = target;

    target.mStrengthTv = Utils.findRequiredViewAsType(source, R.id.m_strength_tv, "field 'mStrengthTv'", TextView.class);
    target.mSetRv = Utils.findRequiredViewAsType(source, R.id.m_set_rv, "field 'mSetRv'", RecyclerView.class);
    target.mSizeTv = Utils.findRequiredViewAsType(source, R.id.m_size_tv, "field 'mSizeTv'", TextView.class);
    // This view is both a field and a click target, so its description names both.
    // findRequiredViewAsType uses that text in its error when the id is missing or the view has
    // another type.
    target.mAiOriginalTv = Utils.findRequiredViewAsType(source, R.id.m_ai_original_tv, "field 'mAiOriginalTv' and method 'onViewClicked'", TextView.class);
    target.mHighOriginalTv = Utils.findRequiredViewAsType(source, R.id.m_high_original_tv, "field 'mHighOriginalTv' and method 'onViewClicked'", TextView.class);
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mStrengthBar = Utils.findRequiredViewAsType(source, R.id.m_strength_bar, "field 'mStrengthBar'", AppCompatSeekBar.class);
    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.m_input_et, "field 'mInputEt'", ChineseNumberEditText.class);
    // Looked up only to take clicks; neither this view nor the next is stored in the activity.
    viewPhotoFetchTv = bindClick(target, Utils.findRequiredView(source, R.id.m_photo_fetch_tv, "method 'onViewClicked'"));
    viewCleanTv = bindClick(target, Utils.findRequiredView(source, R.id.m_clean_tv, "method 'onViewClicked'"));
    // Reuses the views already stored in the fields instead of looking them up again.
    viewHighOriginalTv = bindClick(target, target.mHighOriginalTv);
    viewAiOriginalTv = bindClick(target, target.mAiOriginalTv);
  }

  /**
   * The method is static and is given the activity, so each listener holds the activity itself
   * rather than this binding. Nulling target in unbind therefore does not change what a listener
   * calls; only removing the listener does.
   */
  private static View bindClick(final OriginalActivity target, View view) {
    // ButterKnife's debouncing listener drops a click that comes too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return view;
  }

  @Override
  @CallSuper
  public void unbind() {
    OriginalActivity target = this.target;
    // A second unbind throws here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStrengthTv = null;
    target.mSetRv = null;
    target.mSizeTv = null;
    target.mAiOriginalTv = null;
    target.mHighOriginalTv = null;
    target.mRootLl = null;
    target.mStrengthBar = null;
    target.mInputEt = null;

    // Each listener is removed before its reference is dropped, so the views stop holding the
    // activity through the listeners.
    viewPhotoFetchTv.setOnClickListener(null);
    viewPhotoFetchTv = null;
    viewCleanTv.setOnClickListener(null);
    viewCleanTv = null;
    viewHighOriginalTv.setOnClickListener(null);
    viewHighOriginalTv = null;
    viewAiOriginalTv.setOnClickListener(null);
    viewAiOriginalTv = null;
  }
}
