/*
 * The constructor looks up each view by id, casts it to the type of its field, stores it in the
 * activity, and sets debounced click listeners that call onViewClicked. The binding keeps its own
 * references to the five click views, so unbind can remove their listeners after it has nulled the
 * activity's fields. Three click views are also activity fields; the other two are looked up only
 * to take clicks.
 */
package com.ixleno.pptduck.aiui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.bl.baseutils.widget.GradientView;
import com.ixleno.pptduck.R;

/**
 * Wires VipCenterActivity's view fields and its five clicks. unbind() may run only once per
 * binding.
 */
public class VipCenterActivity_ViewBinding implements Unbinder {
  /**
   * This becomes null once unbind has run, which is how a second unbind is detected.
   */
  private VipCenterActivity target;

  private View viewEquityTv;
  private View viewBackIv;
  private View viewAgreeIv;
  private View viewPayTv;
  private View viewAgreementTv;

  @UiThread
  public VipCenterActivity_ViewBinding(final VipCenterActivity target, View source) {
    this.target = target;

    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    target.mEquityRv = Utils.findRequiredViewAsType(source, R.id.m_equity_rv, "field 'mEquityRv'", RecyclerView.class);
    target.mPriceRv = Utils.findRequiredViewAsType(source, R.id.m_price_rv, "field 'mPriceRv'", RecyclerView.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.m_tip_tv, "field 'mTipTv'", TextView.class);
    // This view is both a field and a click target, so its description names both.
    // findRequiredViewAsType uses that text in its error when the id is missing or the view has
    // another type.
    target.mChoiceIv = Utils.findRequiredViewAsType(source, R.id.m_agree_iv, "field 'mChoiceIv' and method 'onViewClicked'", ImageView.class);
    target.mPayTv = Utils.findRequiredViewAsType(source, R.id.m_pay_tv, "field 'mPayTv' and method 'onViewClicked'", GradientView.class);
    target.mXieYiTv = Utils.findRequiredViewAsType(source, R.id.membership_agreement_tv, "field 'mXieYiTv' and method 'onViewClicked'", TextView.class);
    target.mCouponLl = Utils.findRequiredViewAsType(source, R.id.m_get_coupon_ll, "field 'mCouponLl'", LinearLayout.class);
    target.mCouponPriceTv = Utils.findRequiredViewAsType(source, R.id.m_coupon_price_tv, "field 'mCouponPriceTv'", TextView.class);
    target.mCouponNameTv = Utils.findRequiredViewAsType(source, R.id.m_coupon_name_tv, "field 'mCouponNameTv'", TextView.class);
    target.mCouponTimeTv = Utils.findRequiredViewAsType(source, R.id.m_coupon_time_tv, "field 'mCouponTimeTv'", CountdownView.class);
    // Looked up only to take clicks; this view is not stored in the activity.
    viewEquityTv = click(Utils.findRequiredView(source, R.id.equity_tv, "method 'onViewClicked'"));
    viewBackIv = click(Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'"));
    // Reuses the view already stored in the field instead of looking it up again.
    viewAgreeIv = click(target.mChoiceIv);
    viewPayTv = click(target.mPayTv);
    viewAgreementTv = click(target.mXieYiTv);
  }

  // ButterKnife's debouncing listener drops a click that comes too soon after the previous one.
  private View click(View view) {
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every one of the five views calls the same onViewClicked and passes in the view that was
        // clicked.
        target.onViewClicked(p0);
      }
    });
    return view;
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCenterActivity target = this.target;
    // A second unbind throws here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
    target.mTitleTv = null;
    target.mEquityRv = null;
    target.mPriceRv = null;
    target.mTipTv = null;
    target.mChoiceIv = null;
    target.mPayTv = null;
    target.mXieYiTv = null;
    target.mCouponLl = null;
    target.mCouponPriceTv = null;
    target.mCouponNameTv = null;
    target.mCouponTimeTv = null;

    // Listeners are removed before the references are dropped, so the views stop pointing back to
    // this binding and, through it, to the activity.
    for (View view : new View[] {viewEquityTv, viewBackIv, viewAgreeIv, viewPayTv, viewAgreementTv}) {
      view.setOnClickListener(null);
    }
    viewEquityTv = null;
    viewBackIv = null;
    viewAgreeIv = null;
    viewPayTv = null;
    viewAgreementTv = null;
  }
}
