package com.ixleno.pptduck.network.bean;

import com.google.gson.JsonElement;

/** An answer whose data is handed on as text (a JSON text when it is an object). */
public class NetBean {
    private JsonElement data;

    public String getData() {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        return data.isJsonPrimitive() ? data.getAsString() : data.toString();
    }
}
