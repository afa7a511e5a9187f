/*
 * Tells whether the ad library's implementation class can be loaded, and shows the dialog that
 * ends the game when it can't start. As an AdCallback it logs each banner event under the tag
 * "chicken". It keeps no state, and the constructor ignores its activity.
 */
package com.pelmedex.common;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.yuqian.hens.R;

/**
 * Checks that the ad library can be loaded, and listens to ADBaseActivity's banner.
 */
public final class AdInitializer implements AdCallback {

    public AdInitializer(ADBaseActivity activity) {}

    /**
     * True when the ad library's class loads through the context's class loader. Any thread may
     * call it, any number of times.
     */
    public static boolean initialize(Context context) {
        try {
            context.getClassLoader().loadClass("com.pelmedex.libdex.AdInstanceImpl");
            // No result is cached, so a failed load is tried again on the next call.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Tells that the game can't start; the dialog's dismissal finishes the activity.
     */
    public static void showDismissDialog(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(R.string.cannot_start)
                .setPositiveButton(android.R.string.ok, null).create();
        dialog.setOnDismissListener(new DismissFinishListener(context));
        dialog.show();
    }

    @Override
    public final void onAdClicked() {
        Log.d("chicken", "banner clicked");
    }

    @Override
    public final void onAdFailed() {
        Log.d("chicken", "banner failed");
    }

    @Override
    public final void onAdShow() {
        Log.d("chicken", "banner shown");
    }

    @Override
    public final void onAdDismissed() {
        Log.d("chicken", "banner dismissed");
    }
}
