/*
 * Runs one of three no-argument actions on a stored y5 target. Mode 0 calls y5.z, mode 1 calls
 * y5.A, and any other value calls y5.x.
 */
package app.adcallback;

import com.inmobi.media.y5;

public final class StateRunnable implements Runnable {
    public final int mode;
    public final y5 target;

    public StateRunnable(y5 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                y5.z(target);
                break;
            }
            case 1: {
                y5.A(target);
                break;
            }
            default:
                y5.x(target);
        }
    }
}
