/*
 * Gives a Settings.Setting callback target that ignores its argument.
 */
package com.ixleno.pptduck.manager;

public final class NoOpHelper {
    public static void noOp(Settings.Setting setting) {
    }
}
