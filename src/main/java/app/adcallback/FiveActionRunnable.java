/*
 * Runs one of five no-argument actions on a stored y1_2 target.
 */
package app.adcallback;

import com.inmobi.media.y1_2;

public final class FiveActionRunnable implements Runnable {
    public final int mode;
    public final y1_2 target;

    public FiveActionRunnable(y1_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        // The handler letters do not follow mode order: 0 runs d, 1 runs g, 2 runs e, 3 runs f,
        // and any other value runs c.
        switch (mode) {
            case 0: {
                y1_2.d(target);
                break;
            }
            case 1: {
                y1_2.g(target);
                break;
            }
            case 2: {
                y1_2.e(target);
                break;
            }
            case 3: {
                y1_2.f(target);
                break;
            }
            default:
                y1_2.c(target);
        }
    }
}
