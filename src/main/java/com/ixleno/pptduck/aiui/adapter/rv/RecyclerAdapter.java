/*
 * Holds the data list, the attached RecyclerView and one optional click listener; subclasses
 * create ItemHolders whose bind reads rows through getItem. Each bind also sets a click handler on
 * the row that reports the holder's current position.
 */
package com.ixleno.pptduck.aiui.adapter.rv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are inner ItemHolders that inflate their own layout and bind by position.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerAdapter<?>.ItemHolder> {
    private List<T> data = new ArrayList<>();
    /**
     * Set in onAttachedToRecyclerView; ItemHolder uses it as the inflate parent, and click
     * callbacks report it.
     */
    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    public abstract Context getContext();

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // setData(null) gives zero rows, so RecyclerView never binds a position and getItem is not
        // reached.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerAdapter<?>.ItemHolder holder, int position) {
        holder.bind(position);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at click time, not bind time, so after an insert above the
                // row a tap reports the row's new index; while the row is being removed it can be
                // NO_POSITION (-1).
                onItemClickListener.onItemClick(recyclerView, v, holder.getAdapterPosition());
            }
        });
    }

    public abstract class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(@LayoutRes int layoutRes) {
            super(LayoutInflater.from(RecyclerAdapter.this.getContext()).inflate(layoutRes, RecyclerAdapter.this.recyclerView, false));
        }

        public <V extends View> V findViewById(int id) {
            return itemView.findViewById(id);
        }

        public abstract void bind(int position);
    }
}
