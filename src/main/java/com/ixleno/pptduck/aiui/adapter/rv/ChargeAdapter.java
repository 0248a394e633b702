/*
 * Shows purchasable membership plans as selectable cards in a list, with one row per ChargeInfo.
 * The adapter picks one of two layouts per row, a plain card or a lifetime card with a countdown,
 * and each holder's bind colours the row by comparing its position with the shared
 * selectedPosition field. Calling setSelectedPosition moves the highlight by redrawing only the
 * new and old rows. The lifetime card keeps a deadline in SPUtils under "vip_permanent", so its
 * countdown carries on across rebinds and app restarts instead of restarting each time.
 */
package com.ixleno.pptduck.aiui.adapter.rv;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.ixleno.pptduck.R;
import com.ixleno.pptduck.aiui.adapter.ContextRVAdapter;
import com.ixleno.pptduck.manager.bean.ChargeInfo;
import com.ixleno.pptduck.utils.SPUtils;
import com.ixleno.pptduck.utils.StringUtil;
import com.ixleno.pptduck.utils.Utils;

public class ChargeAdapter extends ContextRVAdapter<ChargeInfo> {

    private static final int VIEW_TYPE_PERMANENT = 1;
    private static final int VIEW_TYPE_DEFAULT = 2;

    //选中位置
    private int selectedPosition = 0;
    //推荐位置
    public int recommendedPosition = 0;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * An index past the end, or a null list, is ignored and the old selection stays. A negative
     * index is not rejected here.
     */
    public void setSelectedPosition(int selectedPosition) {
        int previousPosition = this.selectedPosition;
        if (getData() == null || getData().size() <= selectedPosition) {
            return;
        }
        // The new index is stored before the old row is checked, so if the old index is now past
        // the end of a shorter list, only the new row is redrawn.
        this.selectedPosition = selectedPosition;
        notifyItemChanged(selectedPosition);
        if (previousPosition != -1) {
            if (getData().size() <= previousPosition) {
                return;
            }
            notifyItemChanged(previousPosition);
        }

    }

    private int displayMode = 0;

    public int getDisplayMode() {
        return displayMode;
    }

    /**
     * Any change rebinds every visible row through notifyDataSetChanged, even though bind does not
     * read this value.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        notifyDataSetChanged();
    }

    public ChargeAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        ChargeInfo item = getItem(position);
        // The lifetime layout is only used when there are more than three plans. For example, a
        // three-plan list with a "永久会员" title still gets the default card.
        if (getData().size() > 3) {
            if (!TextUtils.isEmpty(item.title)) {
                if (item.title.contains("终身") || item.title.contains("永久")) {// 终身/永久套餐显示特殊样式
                    return VIEW_TYPE_PERMANENT;
                }
            }
        }
        return VIEW_TYPE_DEFAULT;
    }

    @NonNull
    @Override
    public RecyclerAdapter<?>.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_PERMANENT:
                return new PermanentHolder();
            default:
                return new VipDefaultHolder();
        }
    }

    private final class VipDefaultHolder extends ItemHolder {
        private final FrameLayout vipFrame;
        private final TextView timeText;
        private final TextView tipText;
        private final TextView priceText;
        private final TextView unitText;
        private final ImageView recommendIcon;

        private VipDefaultHolder() {
            super(R.layout.item_vip_default);
            vipFrame = findViewById(R.id.m_vip_fl);
            timeText = findViewById(R.id.m_time_tv);
            tipText = findViewById(R.id.m_tip_tv);
            priceText = findViewById(R.id.m_price_tv);
            unitText = findViewById(R.id.m_unit_tv);
            recommendIcon = findViewById(R.id.recommend_iv);
        }

        @Override
        public void bind(int position) {
            ChargeInfo item = getItem(position);
            if (selectedPosition == position) {
                vipFrame.setBackgroundResource(R.drawable.rect_vip_r17);
                timeText.setTextColor(getColor(R.color.c_vip));
                priceText.setTextColor(getColor(R.color.c_vip));
                unitText.setTextColor(getColor(R.color.c_vip));
            } else {
                vipFrame.setBackgroundResource(R.drawable.rect_unvip_r17);
                timeText.setTextColor(getColor(R.color.title_color));
                priceText.setTextColor(getColor(R.color.title_color));
                unitText.setTextColor(getColor(R.color.title_color));
            }

            //推荐角标
            if (position == recommendedPosition) {
                recommendIcon.setVisibility(View.VISIBLE);
            } else {
                recommendIcon.setVisibility(View.GONE);
            }

            // With no title, the quantity is shown as a month count, e.g. quantity "12" becomes
            // "12个月".
            if (StringUtil.isEmpty(item.getTitle())) {
                timeText.setText(item.getQuantity() + "个月");
            } else {
                timeText.setText(item.getTitle());
            }
            // The generic per-day price treats quantity as months of 30 days; quantity must be a
            // numeric string, or Integer.parseInt throws. For example, quantity "3" divides the
            // price by 90.
            tipText.setText(Utils.div(item.getPromotionPrice(), "" + Integer.parseInt(item.getQuantity()) * 30, 1) + "元/天");
            priceText.setText(Utils.setFormat("#.##", item.getPromotionPrice()));
            // productId must be non-null here. The three known ids replace the generic per-day
            // text; any other id keeps the value set just above.
            if (item.productId.equals("pptduck.life")) {
                //终身
                tipText.setText("0.01元/天");
            } else {
                //年会员、月会员
                if (item.productId.equals("pptduck.year")) {
                    // Yearly plans divide by 365 days instead, e.g. a price of "365" gives "1元/天".
                    tipText.setText(Utils.setFormat("#.##", (Float.parseFloat(item.getPromotionPrice()) / 365) +"") + "元/天");
                } else if (item.productId.equals("pptduck.month")) {
                    tipText.setText(Utils.setFormat("#.##", (Float.parseFloat(item.getPromotionPrice()) / 30) +"") + "元/天");
                }
            }
        }
    }

    private final class PermanentHolder extends ItemHolder {
        private final ImageView backgroundView;
        private final TextView timeText;
        private final TextView tipText;
        private final TextView descriptionText;
        private final TextView priceText;
        private final TextView unitText;
        private final CountdownView countdownView;

        private PermanentHolder() {
            super(R.layout.item_vip_permanent);
            backgroundView = findViewById(R.id.bg_iv);
            timeText = findViewById(R.id.m_time_tv);
            tipText = findViewById(R.id.m_tip_tv);
            descriptionText = findViewById(R.id.description_tv);
            priceText = findViewById(R.id.m_price_tv);
            unitText = findViewById(R.id.m_unit_tv);
            countdownView = findViewById(R.id.countdown_cv);
        }

        @Override
        public void bind(int position) {
            ChargeInfo item = getItem(position);
            if (selectedPosition == position) {
                backgroundView.setBackgroundResource(R.drawable.rect_vip_r17);
                timeText.setTextColor(getColor(R.color.c_vip));
                priceText.setTextColor(getColor(R.color.c_vip));
                unitText.setTextColor(getColor(R.color.c_vip));
            } else {
                backgroundView.setBackgroundResource(R.drawable.rect_unvip_r17);
                timeText.setTextColor(getColor(R.color.title_color));
                priceText.setTextColor(getColor(R.color.title_color));
                unitText.setTextColor(getColor(R.color.title_color));
            }

            if (StringUtil.isEmpty(item.getTitle())) {
                timeText.setText(item.getQuantity() + "个月");
            } else {
                timeText.setText(item.getTitle());
            }
            // The same 30-day-per-month formula as the default card, clamped so the displayed
            // daily price is never below 0.01.
            float div = Utils.div(item.getPromotionPrice(), "" + Integer.parseInt(item.getQuantity()) * 30, 1);
            if (div < 0.01) {
                div = 0.01f;
            }
            tipText.setText(div + "元/天");
            priceText.setText(Utils.setFormat("#.##", item.getPromotionPrice()));

            // The stored value is a deadline in epoch seconds, and now is the current time in
            // seconds.
            long now = System.currentTimeMillis() / 1000;
            // The cast needs the stored value to be a Long. When nothing is stored, the default 0
            // gives a large negative remainder, so the first bind always starts a fresh deadline.
            long vipRemainSeconds = (long) SPUtils.get("vip_permanent", 0L) - now;
            // 已过期则重新开始一天的倒计时
            if (vipRemainSeconds < 0) {
                // Persisting now plus 86400 seconds keeps later binds counting down to the same
                // deadline rather than restarting a full day.
                vipRemainSeconds = 1 * 24 * 60 * 60;
                SPUtils.put("vip_permanent", now + vipRemainSeconds);
            }
            DynamicConfig.Builder builder = new DynamicConfig.Builder();
            // A remainder of one day or less hides the day field. The reset above always gives at
            // most one day, so days only show when a stored deadline is further away.
            if (vipRemainSeconds <= 60 * 60) {
                builder.setShowDay(false)
                        .setShowHour(true)
                        .setShowMinute(true)
                        .setShowSecond(true)
                        .setShowMillisecond(false);
            } else if (vipRemainSeconds <= 24 * 60 * 60) {
                builder.setShowDay(false)
                        .setShowHour(true)
                        .setShowMinute(true)
                        .setShowSecond(true)
                        .setShowMillisecond(false);
            } else {
                builder.setShowDay(true)
                        .setShowHour(true)
                        .setShowMinute(true)
                        .setShowSecond(true)
                        .setShowMillisecond(false);
            }
            countdownView.dynamicShow(builder.build());
            // start takes milliseconds, so the seconds value is scaled by 1000; each bind restarts
            // the view from the recomputed remainder.
            countdownView.start(vipRemainSeconds * 1000);
            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                }
            });
        }
    }
}
