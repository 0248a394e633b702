package com.ixleno.pptduck.aiui.adapter.rv;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The chapter list of an outline; each chapter row hosts a PptOutlineRVAdapter.
 */
public class ChapterOutlineAdapter {

    public static class ChapterViewHolder extends RecyclerView.ViewHolder {
        public boolean editing; // the chapter's outline was changed

        public ChapterViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void setEditing(boolean editing) {
            this.editing = editing;
        }
    }
}
