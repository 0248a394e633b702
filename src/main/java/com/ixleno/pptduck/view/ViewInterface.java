/*
 * Gives any implementing view five ways to show a message to the user, each forwarding to the
 * matching static method in ViewInterfaceDefaults with the view itself as first argument, so an
 * implementer writes no body.
 */
package com.ixleno.pptduck.view;

/** Messages to the user; the bodies are in ViewInterfaceDefaults. */
public interface ViewInterface {
    default void showMessage(CharSequence text) {
        ViewInterfaceDefaults.showMessage(this, text);
    }

    /**
     * The delay is in milliseconds, as Handler.postDelayed takes it downstream.
     */
    default void showDelayed(Object value, long delay) {
        ViewInterfaceDefaults.showDelayed(this, value, delay);
    }

    default void showLongMessage(CharSequence text) {
        ViewInterfaceDefaults.showLongMessage(this, text);
    }

    default void show(Object value) {
        ViewInterfaceDefaults.show(this, value);
    }

    default void showRes(int value) {
        ViewInterfaceDefaults.showRes(this, value);
    }
}
