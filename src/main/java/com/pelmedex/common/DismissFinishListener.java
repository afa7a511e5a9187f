/*
 * Finishes the screen behind a dialog: on dismissal, the stored context is finished if it is an
 * Activity, and nothing happens otherwise.
 */
package com.pelmedex.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

final class DismissFinishListener implements DialogInterface.OnDismissListener {
    private Context context;
    DismissFinishListener(Context context) {this.context = context;}
    @Override
    public final void onDismiss(DialogInterface dialog) {
        if(context instanceof Activity)
            ((Activity)context).finish();
    }
}
