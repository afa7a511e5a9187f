/*
 * The second half of a peck: closes the chicken's mouth and queues message 1 after idleDelay, so
 * ChickenHandler calls peck again.
 */
package com.pelmedex.chicken;

final class MouthRunnable implements Runnable {

    private BigChicken chicken = null;

    MouthRunnable(BigChicken chicken) {
        this.chicken = chicken;
    }

    @Override
    public final void run() {
        chicken.mouthView.setImageDrawable(chicken.mouthClosed);
        chicken.handler.sendEmptyMessageDelayed(1, chicken.idleDelay);
    }

}
