/*
 * Builder collects a content layout, window gravity, animation, cancel flags and per-view
 * listeners, and show() applies them all to a new CommonDialog before showing it. Because of the
 * self-typed parameter B, a subclass builder's setters return the subclass, so a chain keeps that
 * subclass's own methods. setContentView must come before show() or findViewById, because both
 * read contentView.
 */
package com.ixleno.pptduck.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * A dialog built from a layout, with click listeners on its views.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(@NonNull Context context) {
        super(context);
    }

    public interface OnClickListener {
        void onClick(CommonDialog dialog, View view);
    }

    /**
     * Declared outside the generic Builder so that findViewById stays generic on a raw Builder.
     */
    public abstract static class ViewFinder {
        protected View contentView;

        @SuppressWarnings("unchecked")
        public <V extends View> V findViewById(int id) {
            return (V) contentView.findViewById(id);
        }
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> extends ViewFinder {
        private final Context context;
        private int gravity = Gravity.CENTER;
        private int animStyle;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        /**
         * Keyed by view id; setting a listener twice for the same id keeps only the later one.
         */
        private final SparseArray<OnClickListener> listeners = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        public B setContentView(int layoutId) {
            // Inflated with no parent, so the layout root's XML LayoutParams are dropped and the
            // dialog window sizes the content.
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        public B setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return (B) this;
        }

        public B setOnClickListener(int viewId, OnClickListener listener) {
            listeners.put(viewId, listener);
            return (B) this;
        }

        public CommonDialog show() {
            CommonDialog dialog = new CommonDialog(context);
            // Must run before setContentView, because window features can't be requested once
            // content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.getWindow().setGravity(gravity);
            dialog.getWindow().setWindowAnimations(animStyle);
            // Each listener is looked up by id in contentView at show time, so every registered id
            // must exist in the layout; the lambda passes the dialog just created, which lets a
            // handler dismiss it.
            for (int i = 0; i < listeners.size(); i++) {
                OnClickListener listener = listeners.valueAt(i);
                contentView.findViewById(listeners.keyAt(i)).setOnClickListener(v -> listener.onClick(dialog, v));
            }
            dialog.show();
            return dialog;
        }
    }
}
