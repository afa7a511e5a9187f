/*
 * Timer task that builds a Message with code 1 and sends it to activity.handler on each run; a
 * handler that checks only what sees the same as from PeriodicEmptyMessageTask.
 */
package com.pelmedex.chicken;

import android.os.Message;

import java.util.TimerTask;

final class PeriodicMessageTask extends TimerTask {

    private MainActivity activity;

    PeriodicMessageTask(MainActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        Message msg = new Message();
        msg.what = 1;
        this.activity.handler.sendMessage(msg);
    }

}
