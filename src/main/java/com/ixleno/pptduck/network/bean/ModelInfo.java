package com.ixleno.pptduck.network.bean;

/**
 * An AI model the PPT can be generated with.
 */
public class ModelInfo {
    public String id;
    public String icon;
    public String code;
    public String name;
    public String desc;
}
