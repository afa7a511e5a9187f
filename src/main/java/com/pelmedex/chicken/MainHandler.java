/*
 * Dispatches the activity's messages: code 1 calls onTimerTick, and every other code calls
 * onOtherMessage.
 */
package com.pelmedex.chicken;

import android.os.Handler;
import android.os.Message;

final class MainHandler extends Handler {

    private MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            this.activity.onTimerTick();
        } else {
            this.activity.onOtherMessage();
        }
    }

}
