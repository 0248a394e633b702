package com.ixleno.pptduck.manager;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Usage tracking; the tracking service is not part of this build, so events go to the log. */
public class TrackManager {
    private static final TrackManager INSTANCE = new TrackManager();

    public static TrackManager getInstance(Context context) {
        return INSTANCE;
    }

    public void trackLogin(String channel, Map<String, String> params) {
        track("login" + channel, params);
    }

    public void track(String event, Map<String, String> params) {
        Log.d("TrackManager", event + " " + params);
    }
}
