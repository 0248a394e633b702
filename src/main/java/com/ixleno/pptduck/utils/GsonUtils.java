/*
 * Shares one default Gson for all conversions. buildGson makes a new default instance on each
 * call, so it is not the shared one.
 */
package com.ixleno.pptduck.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtils {
    private static final Gson GSON = buildGson();

    public static Gson buildGson() {
        return new GsonBuilder().create();
    }

    public static <T> T jsonToBean(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static String beanToJson(Object bean) {
        return GSON.toJson(bean);
    }
}
