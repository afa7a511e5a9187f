/*
 * Ad callback that sends failure, click and dismissal to activity.onAdClosed, so all three end the
 * same way; the show event does nothing.
 */
package com.pelmedex.chicken;

import com.pelmedex.common.AdCallback;

final class MainAdListener implements AdCallback {

    private MainActivity activity;

    MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailed() {
        this.activity.onAdClosed();
    }

    @Override
    public final void onAdClicked() {
        this.activity.onAdClosed();
    }

    @Override
    public final void onAdShow() {
    }

    @Override
    public final void onAdDismissed() {
        this.activity.onAdClosed();
    }

}
