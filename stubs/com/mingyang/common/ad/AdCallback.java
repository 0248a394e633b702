// Stand-in for the ad SDK's (com.mingyang.common.ad) callbacks.
package com.mingyang.common.ad;

public interface AdCallback {
    interface Listener {
        void onSuccess(String positionId);

        void onFailure(String msg);
    }
}
