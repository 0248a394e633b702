/*
 * The app's Application class stores itself as a static instance on creation, then sets up toasts,
 * records the app channel and starts token refresh.
 */
package com.ixleno.pptduck;

import android.app.Application;

import com.hjq.toast.Toaster;
import com.ixleno.pptduck.manager.TokenManager;
import com.ixleno.pptduck.utils.Utils;

public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance() returns null until this line has run.
        instance = this;
        Toaster.init(this);
        GlobalConstants.channel = Utils.getAppChannel();
        TokenManager.getInstance().startTokenRefresh();
    }
}
