package com.ixleno.pptduck.chat.callbacks;

import com.ixleno.pptduck.chat.Callbacks;

/** The same type as Callbacks.WriteRequestCallback, under the name the screens import. */
public interface WriteRequestCallback extends Callbacks.WriteRequestCallback {
}
