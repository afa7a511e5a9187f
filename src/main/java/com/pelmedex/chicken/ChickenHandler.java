/*
 * Routes message 1 to the chicken's peck, which drives the peck loop; other codes are ignored.
 */
package com.pelmedex.chicken;

import android.os.Handler;
import android.os.Message;

final class ChickenHandler extends Handler {

    private BigChicken chicken = null;

    ChickenHandler(BigChicken chicken) {
        this.chicken = chicken;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            chicken.peck();
        default:
            break;
        }
    }

}
