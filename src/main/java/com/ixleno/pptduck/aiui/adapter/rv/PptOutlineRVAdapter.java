/*
 * Lists outline items. Each row shows the item's title, and below it the titles of its children
 * joined by newlines. Tapping the title opens a dialog that renames the item. Tapping the child
 * text opens a dialog that edits only the first child's title. A successful save writes into the
 * data item and rebinds that row through setData. It then sets the edited flag and calls
 * setEditing(true) on the ChapterOutlineAdapter holder passed in, if there is one.
 * setEditingHolder can replace that holder later.
 */
package com.ixleno.pptduck.aiui.adapter.rv;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bl.baseutils.utils.ToastUtil;
import com.bl.baseutils.widget.ClearEditText;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixleno.pptduck.R;
import com.ixleno.pptduck.aiui.dialog.CommonDialog;
import com.ixleno.pptduck.network.bean.PptOutlineItemBean;
import com.ixleno.pptduck.utils.StringUtil;

public class PptOutlineRVAdapter extends BaseQuickAdapter<PptOutlineItemBean, PptOutlineRVAdapter.ChapterViewHolder> {

    /**
     * Only the two save methods change this, and they only ever set it to true.
     */
    private boolean edited = false;//是否编辑过
    /**
     * Holder that belongs to the enclosing chapter list. It may be null, so both saves check it
     * before calling setEditing.
     */
    private ChapterOutlineAdapter.ChapterViewHolder editingHolder; // 当前编辑的 holder

    public PptOutlineRVAdapter(ChapterOutlineAdapter.ChapterViewHolder editingHolder) {
        super(R.layout.item_ppt_outline_sub_chapter);
        // Child clicks on iv_edit_3 are reported to the adapter's child-click listener. This
        // adapter sets no handler for them itself.
        addChildClickViewIds(R.id.iv_edit_3);

        this.editingHolder = editingHolder;
    }

    @Override
    protected void convert(@NonNull ChapterViewHolder holder, PptOutlineItemBean pptItemBean) {
        // The click listeners below capture this position and use it to find the item again when a
        // dialog opens or saves.
        int position = getItemPosition(pptItemBean);

        holder.tvContent.setText(pptItemBean.getTitle());
        holder.ivPoint.setImageResource(R.mipmap.icon_point_outline_3);

        // For example, children titled "Intro" and "Goals" show as "Intro\nGoals". A null or empty
        // child list hides the description entirely.
        if (pptItemBean.getChildren() != null && pptItemBean.getChildren().size() > 0) {
            holder.tvDesc.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < pptItemBean.getChildren().size(); i++) {
                if (i == 0) {
                    sb.append(pptItemBean.getChildren().get(i).getTitle());
                } else {
                    sb.append("\n" + pptItemBean.getChildren().get(i).getTitle());
                }
            }
            holder.tvDesc.setText(sb.toString());
        } else {
            holder.tvDesc.setVisibility(View.GONE);
        }

        // The listeners are replaced on every bind, so a recycled row opens the dialog for the
        // item it now shows.
        holder.tvDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSubEditDialog(position);
            }
        });

        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog(position);
            }
        });

    }

    private void showEditDialog(int position) {
        CommonDialog.Builder builder = new CommonDialog.Builder<>(getContext());
        builder.setContentView(R.layout.dialog_retitle)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.cancel_tv, (dialog, itemView) -> {
                    if (dialog != null) dialog.dismiss();
                })
                .setOnClickListener(R.id.submit_tv, (dialog, itemView) -> {
                    // Validation and dismissal both happen in saveTitle, so the dialog stays open
                    // when the input is empty.
                    saveTitle(builder, position, dialog, itemView);
                });
        ClearEditText cetInput = builder.findViewById(R.id.input_cet);
        PptOutlineItemBean item = getData().get(position);
        // The field starts with the current title, so the user edits it instead of retyping it.
        cetInput.setText(item.getTitle());

        builder.show();
    }

    private void saveTitle(CommonDialog.Builder builder, int position, CommonDialog dialog, View itemView) {
        ClearEditText cetInput = builder.findViewById(R.id.input_cet);
        String title = cetInput.getText().toString();
        // Empty input shows a toast and returns early. The data and the edited flag stay
        // unchanged, and the dialog stays open.
        if (StringUtil.isEmpty(title)) {
            ToastUtil.show(getContext(), "请输入内容");
            return;
        }
        getItem(position).setTitle(title);
        // The item is already changed in place. Passing the same object to setData makes the row
        // refresh, so convert shows the new title.
        setData(position, getItem(position));
        edited = true; // 保存成功标记
        if (editingHolder != null) {
            editingHolder.setEditing(true);
        }
        // The dialog closes only after a save succeeds.
        if (null != dialog) dialog.dismiss();
    }

    private void showSubEditDialog(int position) {
        CommonDialog.Builder builder = new CommonDialog.Builder<>(getContext());
        builder.setContentView(R.layout.dialog_retitle2)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.cancel_tv, (dialog, itemView) -> {
                    if (dialog != null) dialog.dismiss();
                })
                .setOnClickListener(R.id.m_clear_iv, (dialog, itemView) -> {
                    EditText editText = builder.findViewById(R.id.input_cet);
                    String text = editText.getText().toString();
                    // Tapping the clear icon on an empty field does nothing.
                    if (StringUtil.isEmpty(text)) return;
                    editText.setText("");
                })
                .setOnClickListener(R.id.submit_tv, (dialog, itemView) -> {
                    saveSubTitle(builder, position, dialog, itemView);
                });
        EditText cetInput = builder.findViewById(R.id.input_cet);
        PptOutlineItemBean item = getData().get(position);
        // The description is only visible, and so clickable, when the child list is non-empty, so
        // get(0) has an element here. Only the first child's title is prefilled, even though the
        // description shows every child.
        cetInput.setText(item.getChildren().get(0).getTitle());

        builder.show();
    }

    private void saveSubTitle(CommonDialog.Builder builder, int position, CommonDialog dialog, View itemView) {
        EditText cetInput = builder.findViewById(R.id.input_cet);
        String title = cetInput.getText().toString();
        if (StringUtil.isEmpty(title)) {
            ToastUtil.show(getContext(), "请输入内容");
            return;
        }
        // Only the first child is renamed. Any other children keep their titles.
        PptOutlineItemBean firstChild = getItem(position).getChildren().get(0);
        firstChild.setTitle(title);

        setData(position, getItem(position));
        edited = true; // 保存成功标记
        if (editingHolder != null) {
            editingHolder.setEditing(true);
        }
        if (null != dialog) dialog.dismiss();
    }

    public void setEditingHolder(ChapterOutlineAdapter.ChapterViewHolder editingHolder) {
        this.editingHolder = editingHolder;
    }

    public ChapterOutlineAdapter.ChapterViewHolder getEditingHolder() {
        return editingHolder;
    }

    /**
     * Looks up all three views once in the constructor, so convert never searches the view tree
     * again.
     */
    static class ChapterViewHolder extends BaseViewHolder {
        public final TextView tvContent;
        public final ImageView ivPoint;
        public final TextView tvDesc;

        public ChapterViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            ivPoint = itemView.findViewById(R.id.iv_point);
            tvDesc = itemView.findViewById(R.id.m_desc_tv);
        }
    }
}
