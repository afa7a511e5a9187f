/*
 * When run, shows the banner ad in the activity's adContainer, unless the activity's stopped flag
 * is set at that moment.
 */
package com.pelmedex.chicken;

final class DelayedAdRunnable implements Runnable {

    private MainActivity activity;

    DelayedAdRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!this.activity.stopped)
            this.activity.showBannerAd(this.activity.adContainer);
    }

}
