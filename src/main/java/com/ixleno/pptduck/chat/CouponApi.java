package com.ixleno.pptduck.chat;

import android.content.Context;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.ixleno.pptduck.event.RefreshEvent;
import com.ixleno.pptduck.network.bean.CouponInfos;
import com.ixleno.pptduck.utils.SPUtils;

/**
 * Fetches the user's VIP coupons (request 1111). The first one is cached under "vip_coupon" and
 * announced with a "coupon_get" refresh, after the caller's own callback has run.
 */
public class CouponApi {
    private final Context context;

    public CouponApi(Context context) {
        this.context = context;
    }

    public void fetch(Callbacks.ApiCallback callback) {
        ChatRequest.requestData(context, "1111", "{}", new Callbacks.ApiCallback() {
            @Override
            public void onSuccess(String json) {
                CouponInfos infos = new Gson().fromJson(json, CouponInfos.class);
                callback.onSuccess(json);
                if (infos.coupo != null && !infos.coupo.isEmpty()) {
                    SPUtils.put("vip_coupon", new Gson().toJson(infos.coupo.get(0)));
                    RxBus.get().post("refresh", new RefreshEvent("coupon_get"));
                }
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }
}
