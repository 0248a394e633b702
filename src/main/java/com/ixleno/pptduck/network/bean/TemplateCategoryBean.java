/*
 * Maps the category answer through nested Data and Record classes for Gson. A missing record list
 * is null, and a missing code reads as 0, because Gson leaves fields at their defaults.
 */
package com.ixleno.pptduck.network.bean;

import java.util.List;

/**
 * Answer of request 1069: the template categories.
 */
public class TemplateCategoryBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Record> record;

        public List<Record> getRecord() {
            return record;
        }

        public static class Record {
            private String name;
            /**
             * Stays 0 when the answer has no code.
             */
            private int code;

            public String getName() {
                return name;
            }

            public int getCode() {
                return code;
            }
        }
    }
}
