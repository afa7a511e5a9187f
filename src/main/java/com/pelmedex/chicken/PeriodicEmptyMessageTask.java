/*
 * Timer task that sends an empty message with code 1 to activity.handler each time the timer
 * fires.
 */
package com.pelmedex.chicken;

import java.util.TimerTask;

final class PeriodicEmptyMessageTask extends TimerTask {

    private MainActivity activity;

    PeriodicEmptyMessageTask(MainActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.handler.sendEmptyMessage(1);
    }

}
