/*
 * Forwards ad SDK setup, loading, showing, closing and requests to the AdManager singleton. It
 * passes null where that API takes a listener, except in requestAd. The helper keeps no state
 * besides its own lazily created instance.
 */
package com.ixleno.pptduck.manager;

import android.content.Context;

import com.mingyang.common.ad.AdCallback;
import com.mingyang.common.ad.AdManager;
import com.ixleno.pptduck.utils.CommonSetting;

public class ThirdPartyAdHelper {
    private static ThirdPartyAdHelper instance;

    public static ThirdPartyAdHelper getInstance() {
        if (instance == null) {
            synchronized (ThirdPartyAdHelper.class){
                if (instance == null){
                    instance = new ThirdPartyAdHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The parameter named activity accepts any Context, so an application context also fits.
     */
    public void initSdk(Context activity,String appId, String channel, String sdkName){
        AdManager.getInstance()
                .initSdk(activity,appId,channel,sdkName,null);
    }

    public void loadAd(Context activity){
        AdManager.getInstance()
                .loadAd(activity,null);
    }

    /**
     * Only the context is passed on; adId is not forwarded to AdManager.
     */
    public void showAd(Context activity,String adId){
        AdManager.getInstance()
                .showAd(activity,null);
    }
    public void closeAd(Context activity){
        AdManager.getInstance()
                .closeAd(activity,null);
    }

    /**
     * Both outcomes save the same retainFirst value in CommonSetting, so the flag is recorded
     * whether or not the request succeeds; positionId and the failure message are not used.
     */
    public void requestAd(Context activity,String retainFirst){
        AdManager.getInstance()
                .requestAd(
                        activity,
                        retainFirst,
                        new AdCallback.Listener() {
                            @Override
                            public void onSuccess(String positionId) {
                                CommonSetting.instance().setIsRetainFirst(retainFirst);
                            }

                            @Override
                            public void onFailure(String msg) {
                                CommonSetting.instance().setIsRetainFirst(retainFirst);
                            }
                        }
                );
    }
}
