/*
 * Receives splash ad events. A failed or clicked ad goes straight to the main screen through
 * startMainActivity, a dismissed ad goes through the activity's enterMainActivity, and showing an
 * ad does nothing.
 */
package com.pelmedex.chicken;

import com.pelmedex.common.AdCallback;

final class SplashAdListener implements AdCallback {
	private RSplashActivity activity;

	SplashAdListener(RSplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAdFailed() {
		RSplashActivity.startMainActivity(activity);
	}

	@Override
	public final void onAdClicked() {
		RSplashActivity.startMainActivity(activity);
	}

	@Override
	public final void onAdShow() {
	}

	@Override
	public final void onAdDismissed() {
		activity.enterMainActivity();
	}
}
