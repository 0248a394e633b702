// Stand-in for com.mingyang.jni.curl.utils.CryptographicUtils (native library, not served): keeps the
// access token that the app's requests carry.
package com.mingyang.jni.curl.utils;

public class CryptographicUtils {
    private static volatile String token = "";

    public void setToken(String value) {
        token = value == null ? "" : value;
    }

    public static String getToken() {
        return token;
    }
}
