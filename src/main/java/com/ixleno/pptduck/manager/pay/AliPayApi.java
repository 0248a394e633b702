/*
 * Reuses PayApi's whole pay flow and differs only in the channel string "ALIPAY".
 */
package com.ixleno.pptduck.manager.pay;

import android.app.Activity;

/**
 * Alipay, answering as PayApi does.
 */
public class AliPayApi extends PayApi {
    AliPayApi(Activity activity) {
        super(activity, "ALIPAY");
    }

    public static AliPayApi with(Activity activity) {
        return new AliPayApi(activity);
    }
}
