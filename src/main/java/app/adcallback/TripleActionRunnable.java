/*
 * Runs one of three actions on a stored E0_2 target. Mode 0 calls E0_2.d, while mode 1 and every
 * other value call x0_2.b and x0_2.a, passing the same object.
 */
package app.adcallback;

import com.inmobi.media.E0_2;
import com.inmobi.media.x0_2;

public final class TripleActionRunnable implements Runnable {
    public final int mode;
    public final E0_2 target;

    public TripleActionRunnable(E0_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                E0_2.d(target);
                break;
            }
            case 1: {
                x0_2.b(target);
                break;
            }
            default:
                x0_2.a(target);
        }
    }
}
