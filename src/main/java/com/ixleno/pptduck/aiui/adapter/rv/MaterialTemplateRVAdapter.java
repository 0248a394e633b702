/*
 * Binds each OfficeDTO to a list row that shows its cover picture with rounded corners. convert
 * chooses the image address: it uses the DTO's own cover URL when it has one, and otherwise builds
 * an address from the folder name. Both branches use the same loading and error placeholders.
 * ViewHolder finds the image view once, when the holder is created.
 */
package com.ixleno.pptduck.aiui.adapter.rv;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bl.baseutils.image.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixleno.pptduck.BaseApplication;
import com.ixleno.pptduck.R;
import com.ixleno.pptduck.network.bean.OfficeDTO;
import com.ixleno.pptduck.utils.StringUtil;

public class MaterialTemplateRVAdapter extends BaseQuickAdapter<OfficeDTO, MaterialTemplateRVAdapter.ViewHolder> {

    /**
     * Lets a caller use another row layout. That layout must still contain m_pic_iv, because
     * ViewHolder looks that view up.
     */
    public MaterialTemplateRVAdapter(int layoutResId) {
        super(layoutResId);
    }

    public MaterialTemplateRVAdapter() {
        super(R.layout.item_material_ppt_template);
    }

    @Override
    protected void convert(@NonNull ViewHolder holder, OfficeDTO dto) {
        // A null or empty cover URL goes to the fallback branch, which appends a fixed file name
        // to the folder name.
        if (!StringUtil.isEmpty(dto.getCoverurl())) {
            ImageLoader.with(BaseApplication.getInstance())
                    .setOptions(R.mipmap.bg_loading, R.mipmap.bg_load_err, "round", 0)
                    .load(dto.getCoverurl())
                    .into(holder.ivPic);
        } else {
            // no cover url: use the cover image stored in the template's folder
            ImageLoader.with(BaseApplication.getInstance())
                    .setOptions(R.mipmap.bg_loading, R.mipmap.bg_load_err, "round", 0)
                    .load("https://cdn.example/" + dto.getFoldname() + "cover.png")
                    .into(holder.ivPic);
        }
    }

    public class ViewHolder extends BaseViewHolder{
        /**
         * Field initializers run after super(itemView) returns, so findView searches the row view
         * that was passed in.
         */
        final ImageView ivPic = findView(R.id.m_pic_iv);

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }
}
