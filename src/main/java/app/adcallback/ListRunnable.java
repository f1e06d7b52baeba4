/*
 * Hands a stored ArrayList to u2_2.a for mode 0, or to u5_2.a otherwise. The constructor keeps the
 * caller's list itself, so changes made before run are seen.
 */
package app.adcallback;

import com.inmobi.media.u2_2;
import com.tapjoy.internal.u5_2;

import java.util.ArrayList;

public final class ListRunnable implements Runnable {
    public final int mode;
    public final ArrayList list;

    public ListRunnable(ArrayList list, int mode) {
        this.mode = mode;
        this.list = list;
    }

    @Override
    public void run() {
        if (mode == 0) {
            u2_2.a(list);
        } else {
            u5_2.a(list);
        }
    }
}
