package com.ixleno.pptduck.network.bean;

/** The /chat answer: code, message and data (which may carry illegal texts). */
public class ChatInfo {
    public int code;
    public String message;
    public IllegalBean data;
}
