/*
 * Shows user messages through the Toaster library or a plain Android Toast. Any view argument
 * passed in is not read. showDelayed and showLongMessage post their work to the main looper, so
 * they can be called from any thread; the other three call Toaster on the caller's thread.
 */
package com.ixleno.pptduck.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.hjq.toast.Toaster;
import com.ixleno.pptduck.BaseApplication;

/** The bodies of ViewInterface's default methods; none calls the view back. */
public final class ViewInterfaceDefaults {
    private ViewInterfaceDefaults() {
    }

    public static void showMessage(ViewInterface view, CharSequence text) {
        Toaster.show(text);
    }

    public static void showDelayed(ViewInterface view, Object value, long delay) {
        // String.valueOf turns a null value into the text "null" rather than throwing.
        new Handler(Looper.getMainLooper()).postDelayed(() -> Toaster.show(String.valueOf(value)), delay);
    }

    public static void showLongMessage(ViewInterface view, CharSequence text) {
        // The long toast is built inside the posted runnable so it is made on the main thread,
        // with the application from BaseApplication as its context.
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_LONG).show());
    }

    public static void show(ViewInterface view, Object value) {
        Toaster.show(String.valueOf(value));
    }

    public static void showRes(ViewInterface view, int value) {
        // Uses Toaster's int overload, not String.valueOf as show does, so the number is not shown
        // as its digits.
        Toaster.show(value);
    }
}
