// Stand-in for the ad library that AdManager reaches by reflection: no ad network can be reached,
// so each request is logged and answered with onAdFailed, no ad to show.
package com.pelmedex.libdex;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

public class AdInstanceImpl {

    public interface AdCallback {
        void onAdClicked();

        void onAdFailed();

        void onAdShow();

        void onAdDismissed();
    }

    public static void addBannerView(Activity activity, ViewGroup container, AdCallback callback) {
        noAd("banner", callback);
    }

    public static void showInterstitialAd(Activity activity, AdCallback callback) {
        noAd("interstitial", callback);
    }

    public static void addSplashAd(Activity activity, ViewGroup container, AdCallback callback) {
        noAd("splash", callback);
    }

    private static void noAd(String kind, AdCallback callback) {
        Log.d("libdex", "no " + kind + " ad to show");
        callback.onAdFailed();
    }
}
