// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library): BaseQuickAdapter under the names TemplateAdapter calls.
package com.chad.library.u5a61u9509u7aa6.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class u863au55bcu5f63u4f6du5ca0_2<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    public u863au55bcu5f63u4f6du5ca0_2(int layoutResId) {
        super(layoutResId);
    }

    protected abstract void 撎钒(@NonNull VH holder, T item);

    @Override
    protected void convert(@NonNull VH holder, T item) {
        撎钒(holder, item);
    }

    public int 糬啌侬骡掜拶澊吕峚婋(T item) {
        return getItemPosition(item);
    }

    public T 袺瀨(int position) {
        return getItem(position);
    }
}
