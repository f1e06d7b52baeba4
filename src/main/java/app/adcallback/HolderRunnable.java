/*
 * Runs one of three no-argument actions on a stored D5_2 target. Mode 0 calls D5_2.b, mode 1 calls
 * D5_2.c, and every other value falls through to D5_2.a.
 */
package app.adcallback;

import com.inmobi.media.D5_2;

public final class HolderRunnable implements Runnable {
    public final int mode;
    public final D5_2 target;

    public HolderRunnable(D5_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                D5_2.b(target);
                break;
            }
            case 1: {
                D5_2.c(target);
                break;
            }
            default:
                D5_2.a(target);
        }
    }
}
