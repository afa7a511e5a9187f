/*
 * Ad callback. A click or a dismissal resumes the game, and a shown ad calls showInterstitialAd
 * and writes a log line. A failure does nothing.
 */
package com.pelmedex.chicken;

import android.util.Log;

import com.pelmedex.common.AdCallback;

final class InterstitialAdListener implements AdCallback {

    private MainActivity activity;

    InterstitialAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailed() {

    }

    @Override
    public final void onAdClicked() {
        this.activity.resumeGame();
    }

    @Override
    public final void onAdShow() {
        this.activity.showInterstitialAd();
        Log.d("MainActivity", "AdCallback called showInterstitialAd");
    }

    @Override
    public final void onAdDismissed() {
        this.activity.resumeGame();
    }

}
