/*
 * Shows TextBean items as rows made of an image and a title, on top of ContextRVAdapter.
 * onCreateViewHolder returns the same holder type whatever the viewType. That holder gives its
 * layout to the ItemHolder constructor, and bind fills the image and the text from the item at the
 * given position.
 */
package com.ixleno.pptduck.aiui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixleno.pptduck.R;
import com.ixleno.pptduck.aiui.adapter.ContextRVAdapter;
import com.ixleno.pptduck.network.bean.TextBean;

public class TextRVAdapter extends ContextRVAdapter<TextBean> {

    public TextRVAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses item_img_text.
        return new TextViewHolder();
    }

    private final class TextViewHolder extends ItemHolder   {
        /**
         * Field initializers run after super(R.layout.item_img_text), so these lookups search that
         * layout.
         */
        private final ImageView ivImg  = findViewById(R.id.iv_img);
        private final TextView tvText  = findViewById(R.id.tv_text);

        private TextViewHolder() {
            super(R.layout.item_img_text);
        }

        @Override
        public void bind(int position) {
            // The outer-instance prefix reaches the adapter's getItem from inside this inner
            // holder class.
            TextBean item = TextRVAdapter.this.getItem(position);
            tvText.setText(item.title);
            ivImg.setImageResource(item.imgId);
        }
    }
}
