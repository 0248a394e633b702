// Stand-in for the ad SDK (com.mingyang.common.ad): an ad service, so plain. It shows no ad and
// answers every ad request with a failure.
package com.mingyang.common.ad;

import android.content.Context;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, String appId, String channel, String sdkName, AdCallback.Listener listener) {
    }

    public void loadAd(Context context, AdCallback.Listener listener) {
    }

    public void showAd(Context context, AdCallback.Listener listener) {
    }

    public void closeAd(Context context, AdCallback.Listener listener) {
    }

    public void requestAd(Context context, String positionId, AdCallback.Listener listener) {
        listener.onFailure("no ad");
    }
}
