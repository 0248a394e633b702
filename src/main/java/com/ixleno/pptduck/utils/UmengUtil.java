package com.ixleno.pptduck.utils;

import android.util.Log;

/** Usage events; the analytics service is not part of this build, so events go to the log. */
public class UmengUtil {
    public static void useEvent(String key, String value) {
        Log.d("UmengUtil", key + ":" + value);
    }
}
