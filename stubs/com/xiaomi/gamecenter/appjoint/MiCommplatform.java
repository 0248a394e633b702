// Stand-in for the Xiaomi pay and sign-in SDK (com.xiaomi.gamecenter.appjoint). Billing and sign-in
// are not rebuilt: its account is always signed in, and a payment answers unpaid (-4000) unless a
// test's own call set paid, which answers -4006 (finished: ask the server). Answers come on the
// main looper.
package com.xiaomi.gamecenter.appjoint;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.appjoint.entry.MiBuyInfo;

public class MiCommplatform {
    private static final MiCommplatform INSTANCE = new MiCommplatform();
    private boolean paid;

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public String getLoginInfo() {
        return "stand-in account";
    }

    public void miUniPay(Activity activity, MiBuyInfo info, OnPayProcessListener listener, String channel, Object extra) {
        boolean done = paid;
        new Handler(Looper.getMainLooper()).post(() -> listener.finishPayProcess(done ? -4006 : -4000,
                (done ? "paid " : "unpaid ") + info.cpOrderId));
    }
}
