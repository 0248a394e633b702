package com.ixleno.pptduck.event;

/** Posted on RxBus tag "refresh": the action, and a code for "HOME_INDEX" targets. */
public class RefreshEvent {
    public String action;
    public int code;

    public RefreshEvent(String action) {
        this.action = action;
    }

    public RefreshEvent(String action, int code) {
        this.action = action;
        this.code = code;
    }
}
