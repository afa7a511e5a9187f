/*
 * Four notifications an ad load sends back to its caller.
 */
package com.pelmedex.common;

public interface AdCallback {
	void onAdClicked();

	void onAdFailed();

	void onAdShow();

	void onAdDismissed();
}
