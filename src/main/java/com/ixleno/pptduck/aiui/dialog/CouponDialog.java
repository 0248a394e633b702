/*
 * Reuses the pay-choice layout with the balance option hidden and the title replaced, so only pay
 * ways 1 and 2 remain. setCoupon must come before setChargeInfo, because the text reads the
 * coupon's price.
 */
package com.ixleno.pptduck.aiui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixleno.pptduck.R;
import com.ixleno.pptduck.chat.Callbacks.ItemsClickListener;
import com.ixleno.pptduck.manager.bean.ChargeInfo;
import com.ixleno.pptduck.network.bean.CouponInfos;

/**
 * Offers the coupon on a plan; reports the pay way as PayChoiceDialog does (1 WeChat Pay, 2 Alipay).
 */
public class CouponDialog extends PayChoiceDialog {
    private CouponInfos coupon;

    public CouponDialog(Context context) {
        super(context);
        findViewById(R.id.balance_pay_tv).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.专属优惠券);
    }

    public void setCoupon(CouponInfos coupon) {
        this.coupon = coupon;
    }

    public void setChargeInfo(ChargeInfo info) {
        TextView content = findViewById(R.id.tv_content);
        content.setVisibility(View.VISIBLE);
        // The format string takes three arguments in this order: plan title, promotion price,
        // coupon price.
        content.setText(getContext().getString(R.string.用券立减_, info.getTitle(), info.getPromotionPrice(), coupon.price));
    }

    public void setOnItemsClickListener(ItemsClickListener listener) {
        // Only forwards to setListener; the listener must be set before a pay way is tapped.
        setListener(listener);
    }
}
