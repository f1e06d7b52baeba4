/*
 * Runs one of four no-argument actions on a stored w5_2 target.
 */
package app.adcallback;

import com.inmobi.media.w5_2;

public final class QuadActionRunnable implements Runnable {
    public final int mode;
    public final w5_2 target;

    public QuadActionRunnable(w5_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        // Modes 0, 1 and 2 map to b, c and d in order; every other value, negatives included, runs
        // e.
        switch (mode) {
            case 0: {
                w5_2.b(target);
                break;
            }
            case 1: {
                w5_2.c(target);
                break;
            }
            case 2: {
                w5_2.d(target);
                break;
            }
            default:
                w5_2.e(target);
        }
    }
}
