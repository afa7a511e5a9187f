/*
 * Runs activity.loadAd on the AsyncTask background thread with the first argument; nothing runs on
 * the UI thread afterwards.
 */
package com.pelmedex.chicken;

import android.os.AsyncTask;

public final class LoadAdTask extends AsyncTask<Boolean, Void, Void> {

    private MainActivity activity;

    public LoadAdTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Void doInBackground(Boolean... params) {
        // execute needs at least one argument, because params[0] is read.
        this.activity.loadAd(params[0]);
        return null;
    }

    protected final void onPostExecute(Void params) {

    }

}
