package com.ixleno.pptduck.chat.callbacks;

import com.ixleno.pptduck.chat.Callbacks;

/** The same type as Callbacks.ApiCallback, under the name the screens import. */
public interface ApiCallback extends Callbacks.ApiCallback {
}
