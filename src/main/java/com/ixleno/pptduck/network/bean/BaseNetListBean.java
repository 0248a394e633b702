package com.ixleno.pptduck.network.bean;

import java.util.List;

/**
 * A chat answer whose data holds a page of records (and the files' prefix URL), or a download url.
 */
public class BaseNetListBean<T> {
    private Data<T> data;

    public Data<T> getData() {
        return data;
    }

    public static class Data<T> {
        private String url;
        private String prefixUrl;
        private List<T> record;

        public String getUrl() {
            return url;
        }

        public String getPrefixUrl() {
            return prefixUrl;
        }

        public List<T> getRecord() {
            return record;
        }
    }
}
