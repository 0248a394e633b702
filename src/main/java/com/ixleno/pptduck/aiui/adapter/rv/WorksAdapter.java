/*
 * Fills each works row from a WorkItemBean; taps on the edit, delete and download icons reach the
 * owner through BaseQuickAdapter's child-click listener, which is keyed by view id.
 */
package com.ixleno.pptduck.aiui.adapter.rv;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixleno.pptduck.R;
import com.ixleno.pptduck.network.bean.WorkItemBean;

/**
 * The works list: each row shows the name and status, with rename, delete and download buttons.
 */
public class WorksAdapter extends BaseQuickAdapter<WorkItemBean, BaseViewHolder> {

    public WorksAdapter() {
        super(R.layout.item_works);
        addChildClickViewIds(R.id.edit_iv, R.id.del_iv, R.id.download_iv);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, WorkItemBean item) {
        TextView name = holder.getView(R.id.name_tv);
        TextView status = holder.getView(R.id.status_tv);
        name.setText(item.getPptName());
        // Status 0 and status 2 each pick their own string; any other value, for example 1, shows
        // works_done.
        status.setText(item.getStatus() == 0 ? R.string.正在生成中 : item.getStatus() == 2 ? R.string.生成失败 : R.string.works_done);
    }
}
