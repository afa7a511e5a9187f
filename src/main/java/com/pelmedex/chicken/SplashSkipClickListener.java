/*
 * Sends the user on from the splash screen to the main screen when the skip control is tapped,
 * through startMainActivity.
 */
package com.pelmedex.chicken;

import android.view.View;

final class SplashSkipClickListener implements View.OnClickListener {
	private RSplashActivity activity;

	SplashSkipClickListener(RSplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		RSplashActivity.startMainActivity(activity);
	}
}
