/*
 * Runs one of three no-argument actions on a stored M5_2 target. The order is irregular: mode 0
 * calls c, mode 1 calls a, and any other value calls b.
 */
package app.adcallback;

import com.inmobi.media.M5_2;

public final class ModeRunnable implements Runnable {
    public final int mode;
    public final M5_2 target;

    public ModeRunnable(M5_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                M5_2.c(target);
                break;
            }
            case 1: {
                M5_2.a(target);
                break;
            }
            default:
                M5_2.b(target);
        }
    }
}
