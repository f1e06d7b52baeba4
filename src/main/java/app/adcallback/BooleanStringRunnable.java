/*
 * Defers a call on a D5_2 object. Run passes the stored target, flag and text to D5_2.b when mode
 * is 0, and to D5_2.a for any other mode.
 */
package app.adcallback;

import com.inmobi.media.D5_2;

public final class BooleanStringRunnable implements Runnable {
    public final int mode;
    public final D5_2 target;
    public final boolean flag;
    public final String text;

    public BooleanStringRunnable(D5_2 target, boolean flag, String text, int mode) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public void run() {
        if (mode == 0) {
            D5_2.b(target, flag, text);
        } else {
            D5_2.a(target, flag, text);
        }
    }
}
