/*
 * Defers a call on a stored D5_2 target with one string argument.
 */
package app.adcallback;

import com.inmobi.media.D5_2;

public final class StringRunnable implements Runnable {
    public final int mode;
    public final D5_2 target;
    public final String argument;

    public StringRunnable(D5_2 target, String argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        // Mode 0 runs a and mode 1 runs c, while any other value runs b. Java picks the one-String
        // overload of each, not the forms taking a flag or two strings.
        switch (mode) {
            case 0: {
                D5_2.a(target, argument);
                break;
            }
            case 1: {
                D5_2.c(target, argument);
                break;
            }
            default:
                D5_2.b(target, argument);
        }
    }
}
