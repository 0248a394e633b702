/*
 * Gives fragments toast helpers that do nothing once the fragment has no Context, for example
 * after it is detached.
 */
package com.ixleno.pptduck.aiui.fragment;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    public void showToast(int resId) {
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(String msg) {
        Context context = getContext();
        if (context != null && msg != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Routes through showToast, so it likewise skips null text and a missing Context.
     */
    public void showMessage(String msg) {
        showToast(msg);
    }

    /** Called by subclasses when they are destroyed; the base holds nothing to release. */
    protected void cleanUp() {
    }
}
