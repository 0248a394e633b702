// Stand-in for common.toast.ToastHelper (private library, not served): hands the text to Toaster.
package common.toast;

import com.hjq.toast.Toaster;

public final class ToastHelper {
    private ToastHelper() {
    }

    public static void show(String text) {
        Toaster.show(text);
    }
}
