package com.ixleno.pptduck.manager;

public final class Settings {
    private Settings() {
    }

    /** A setting handed to NoOpHelper.noOp. */
    public interface Setting {
    }
}
