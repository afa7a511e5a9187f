/*
 * Sends the user on from the splash screen to the main screen when the splash overlay is tapped,
 * through startMainActivity.
 */
package com.pelmedex.chicken;

import android.view.View;

final class SplashOverlayClickListener implements View.OnClickListener {
	private RSplashActivity activity;

	SplashOverlayClickListener(RSplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		RSplashActivity.startMainActivity(activity);
	}
}
