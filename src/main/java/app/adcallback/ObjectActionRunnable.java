/*
 * Runs v8_2.a on the stored target when mode is 0, and v8_2.b for any other mode.
 */
package app.adcallback;

import com.inmobi.media.v8_2;

public final class ObjectActionRunnable implements Runnable {
    public final int mode;
    public final v8_2 target;

    public ObjectActionRunnable(v8_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        if (mode == 0) {
            v8_2.a(target);
        } else {
            v8_2.b(target);
        }
    }
}
