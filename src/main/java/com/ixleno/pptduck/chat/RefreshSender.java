package com.ixleno.pptduck.chat;

import android.content.Context;

import com.hwangjr.rxbus.RxBus;
import com.ixleno.pptduck.event.RefreshEvent;

/** Posts the home refresh that ChatRequest maps a request code to (1, 2 or 3). */
public class RefreshSender {
    public RefreshSender(Context context) {
    }

    public void send(int code) {
        RxBus.get().post("refresh", new RefreshEvent("HOME_INDEX", code));
    }
}
