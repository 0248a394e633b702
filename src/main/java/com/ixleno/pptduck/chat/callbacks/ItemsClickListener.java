package com.ixleno.pptduck.chat.callbacks;

import com.ixleno.pptduck.chat.Callbacks;

/** The same type as Callbacks.ItemsClickListener, under the name the screens import. */
public interface ItemsClickListener extends Callbacks.ItemsClickListener {
}
