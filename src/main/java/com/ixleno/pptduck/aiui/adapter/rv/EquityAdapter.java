/*
 * Rows inflate the layout passed to the constructor, so one adapter can serve differently shaped
 * layouts as long as each has iv_img and tv_text; the item's title and image resource fill them.
 */
package com.ixleno.pptduck.aiui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.ixleno.pptduck.R;
import com.ixleno.pptduck.aiui.adapter.ContextRVAdapter;
import com.ixleno.pptduck.network.bean.TextBean;

/**
 * VIP equity grid: each row shows a TextBean's image and title in the given layout.
 */
public class EquityAdapter extends ContextRVAdapter<TextBean> {
    private final int layoutRes;

    public EquityAdapter(@NonNull Context context, @LayoutRes int layoutRes) {
        super(context);
        this.layoutRes = layoutRes;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each created view gets an anonymous ItemHolder that finds its two views once at
        // construction, so bind only sets values and never searches the view tree again.
        return new ItemHolder(layoutRes) {
            private final ImageView ivImg = findViewById(R.id.iv_img);
            private final TextView tvText = findViewById(R.id.tv_text);

            @Override
            public void bind(int position) {
                tvText.setText(getItem(position).title);
                ivImg.setImageResource(getItem(position).imgId);
            }
        };
    }
}
