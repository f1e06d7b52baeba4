/*
 * Defers a call that pairs an E0_2 object with a ya object. Mode 0 runs E0_2.b and any other mode
 * E0_2.c, both receiving the two stored values in that order.
 */
package app.adcallback;

import com.inmobi.media.E0_2;
import com.inmobi.media.ya;

public final class ObjectPairRunnable implements Runnable {
    public final int mode;
    public final E0_2 target;
    public final ya argument;

    public ObjectPairRunnable(E0_2 target, ya argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (mode == 0) {
            E0_2.b(target, argument);
        } else {
            E0_2.c(target, argument);
        }
    }
}
