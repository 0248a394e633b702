/*
 * Reuses PayApi's pay flow with the channel string "BALANCE" and adds a shorter pay call.
 */
package com.ixleno.pptduck.manager.pay;

import android.app.Activity;

import com.xiaomi.gamecenter.appjoint.OnPayProcessListener;

/**
 * Pays from the account balance, answering as PayApi does.
 */
public class BalancePayApi extends PayApi {
    BalancePayApi(Activity activity) {
        super(activity, "BALANCE");
    }

    public static BalancePayApi with(Activity activity) {
        return new BalancePayApi(activity);
    }

    /**
     * Sends quantity "1", type 1, and the same amount as both paid and original price.
     */
    public void pay(String productId, double pay, OnPayProcessListener listener) {
        pay(productId, "1", pay, pay, 1, listener);
    }
}
