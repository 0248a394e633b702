/*
 * Supplies RecyclerAdapter's abstract getContext from a Context fixed at construction, which each
 * ItemHolder uses to inflate its row.
 */
package com.ixleno.pptduck.aiui.adapter;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixleno.pptduck.aiui.adapter.rv.RecyclerAdapter;

/**
 * A RecyclerAdapter that keeps the Context its rows inflate and resolve colours with.
 */
public abstract class ContextRVAdapter<T> extends RecyclerAdapter<T> {
    private final Context context;

    public ContextRVAdapter(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public int getColor(@ColorRes int colorRes) {
        // Resolves through ContextCompat, so colour resources read the same way on every API level
        // and follow this Context's theme.
        return ContextCompat.getColor(context, colorRes);
    }
}
