package com.ixleno.pptduck.manager.pay;

import android.app.Activity;

import com.xiaomi.gamecenter.appjoint.OnPayProcessListener;

import paysdk.PaySdk;

/**
 * WeChat Pay. The SDK's answer reaches the listener as the Mi SDK's codes: -4006 paid (the server
 * is asked next), -4000 not paid.
 */
public class PayApi {
    private final Activity activity;
    private final String channel;

    PayApi(Activity activity, String channel) {
        this.activity = activity;
        this.channel = channel;
    }

    public static PayApi with(Activity activity) {
        return new PayApi(activity, "WXPAY");
    }

    public void pay(String productId, String quantity, double pay, double origin, int type, OnPayProcessListener listener) {
        PaySdk.pay(activity, channel, productId, pay, paid -> listener.finishPayProcess(paid ? -4006 : -4000, paid ? "paid" : "unpaid"));
    }
}
