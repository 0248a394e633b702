package com.ixleno.pptduck.manager;

public final class Keys {
    private Keys() {
    }

    /** A key handed to ViewCallbacks. */
    public interface Key {
    }
}
