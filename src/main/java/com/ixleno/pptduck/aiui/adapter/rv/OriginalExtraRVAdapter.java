/*
 * Shows OriginalExtraInfo options as text chips. convert sets each chip's label, then sets its
 * colours from the item's selected flag: white text on the theme background when selected,
 * title-coloured text on the light background when not.
 */
package com.ixleno.pptduck.aiui.adapter.rv;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixleno.pptduck.R;
import com.ixleno.pptduck.network.bean.OriginalExtraInfo;

public class OriginalExtraRVAdapter extends BaseQuickAdapter<OriginalExtraInfo, OriginalExtraRVAdapter.ExtraViewHolder> {

    public OriginalExtraRVAdapter() {
        super(R.layout.adapter_original_extra);
    }

    @Override
    protected void convert(@NonNull ExtraViewHolder holder, OriginalExtraInfo originalExtraInfo) {
        holder.tvText.setText(originalExtraInfo.getExtraText());
        // Both branches set both the text colour and the background. A recycled holder would
        // otherwise keep the previous row's styling.
        if (originalExtraInfo.isSelect()) {
            holder.tvText.setTextColor(getContext().getResources().getColor(R.color.white));
            holder.llContainer.setBackgroundResource(R.drawable.rect_theme_10);
        } else {
            holder.tvText.setTextColor(getContext().getResources().getColor(R.color.title_color));
            holder.llContainer.setBackgroundResource(R.drawable.rect_f0f3ff_10);
        }
    }

    static class ExtraViewHolder extends BaseViewHolder {

        /**
         * These lookups run after the BaseViewHolder constructor has stored itemView, so they
         * resolve inside this row.
         */
        private final TextView tvText = findView(R.id.m_tv);
        private final LinearLayout llContainer = findView(R.id.m_ll);

        public ExtraViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
