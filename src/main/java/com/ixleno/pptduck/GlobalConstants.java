package com.ixleno.pptduck;

public class GlobalConstants {
    /** Acted on once by ChatRequest: clears the user's ban record on an unparsed answer. */
    public static boolean debugEnabled;
    /** The app channel (Utils.getAppChannel()); "xiaomi2" pays through the Mi SDK. */
    public static String channel;
}
