/*
 * Binds PPT template cards, each with a cover image and a file name, and tracks one selected card.
 * convert compares each item's list position with selectedPosition to show or hide the two
 * selection overlays. setSelectedPosition redraws the old and new rows, and getSelectedItem and
 * findPositionById translate between positions, items and template ids.
 */
package com.ixleno.pptduck.aiui.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.bl.baseutils.image.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixleno.pptduck.R;
import com.ixleno.pptduck.network.bean.ListPptTemplateItemBean;
import com.ixleno.pptduck.widget.RoundCornerTransform;

public class TemplateAdapter extends BaseQuickAdapter<ListPptTemplateItemBean, BaseViewHolder> {

    /**
     * -1 means no template is selected, so no row shows the selection overlays.
     */
    private int selectedPosition = -1;

    public TemplateAdapter() {
        super(R.layout.item_home_template);
    }

    /**
     * A custom layout must contain the same view ids that convert looks up, common_iv, select_iv,
     * select_bg_iv and title_tv.
     */
    public TemplateAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ListPptTemplateItemBean item) {
        // The position comes from looking the item up in the data list, not from the holder.
        final int position = getItemPosition(item);
        ImageView imageView = baseViewHolder.getView(R.id.common_iv);
        ImageView iv_selectCover = baseViewHolder.getView(R.id.select_iv);
        ImageView iv_selectCoverFlag = baseViewHolder.getView(R.id.select_bg_iv);
        TextView textView = baseViewHolder.getView(R.id.title_tv);
        String imgUrl = item.getCoverLinkAll();

        ImageLoader.with(getContext())
                .loadWithOptions(R.mipmap.ic_def_ppt, R.mipmap.ic_def_ppt, "round", 0, new RoundCornerTransform(getContext()))
                .load(imgUrl)
                .into(imageView);

        if (selectedPosition == position) {
            iv_selectCover.setVisibility(View.VISIBLE);
            iv_selectCoverFlag.setVisibility(View.VISIBLE);
        } else {
            iv_selectCover.setVisibility(View.GONE);
            iv_selectCoverFlag.setVisibility(View.GONE);
        }

        textView.setText(item.getFileNameNotExt());
    }

    /**
     * 设置选中模板
     */
    public void setSelectedPosition(int position) {
        int oldPosition = selectedPosition;
        selectedPosition = position;
        // Both rows are redrawn so the old card drops its overlays and the new one gains them;
        // with no previous selection the old index is -1.
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);
    }

    /**
     * 获取选中模板位置
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 获取选中模板数据
     */
    public ListPptTemplateItemBean getSelectedItem() {
        // Returns null when nothing is selected or the stored index is beyond the current list.
        if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
            return getItem(selectedPosition);
        }
        return null;
    }

    /**
     * 根据模板ID查找位置
     */
    public int findPositionById(String id) {
        // A linear scan that returns the first matching index, or -1. Each item's id must be
        // non-null, because equals is called on it.
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }
}
