/*
 * Runs AdInitializer.initialize off the UI thread and, if it reports failure, shows
 * AdInitializer's dismiss dialog on the UI thread.
 */
package com.pelmedex.common;

import android.content.Context;
import android.os.AsyncTask;

final class StartupTask extends AsyncTask<Object, Object, Object> {
    private Context context;
    StartupTask(Context context) {this.context = context;}

    @Override
    protected final Object doInBackground(Object[] params) {
        return AdInitializer.initialize(context);
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Unboxing requires initialize to return a non-null Boolean.
        boolean success = (boolean)result;
        if(!success) {
            AdInitializer.showDismissDialog(context);
        }
    }
}
