// Stand-in for the payment SDKs behind manager.pay (WeChat Pay, Alipay, the balance account).
// Billing is not rebuilt: every payment answers unpaid unless a test's own call set paid. Answers
// come on the main looper.
package paysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class PaySdk {
    public interface Callback {
        void onResult(boolean paid);
    }

    private static boolean paid;

    private PaySdk() {
    }

    public static void setPaid(boolean value) {
        paid = value;
    }

    public static void pay(Activity activity, String channel, String productId, double amount, Callback callback) {
        boolean done = paid;
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(done));
    }
}
