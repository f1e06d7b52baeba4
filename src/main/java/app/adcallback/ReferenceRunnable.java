/*
 * Defers a call on a WeakReference: mode 0 passes it to N7_2.b, other modes to N7_2.a. The
 * reference itself is passed, so its referent may already be cleared when run executes.
 */
package app.adcallback;

import com.inmobi.media.N7_2;

import java.lang.ref.WeakReference;

public final class ReferenceRunnable implements Runnable {
    public final int mode;
    public final WeakReference reference;

    public ReferenceRunnable(int mode, WeakReference reference) {
        this.mode = mode;
        this.reference = reference;
    }

    @Override
    public void run() {
        if (mode == 0) {
            N7_2.b(reference);
        } else {
            N7_2.a(reference);
        }
    }
}
