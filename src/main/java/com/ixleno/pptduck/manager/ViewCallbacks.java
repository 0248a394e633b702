/*
 * Declares success and error notification hooks whose bodies do nothing.
 */
package com.ixleno.pptduck.manager;

public final class ViewCallbacks {
	public static void notifySuccess(Keys.Key key, String response) {}

	public static void notifyError(Keys.Key key) {}
}
