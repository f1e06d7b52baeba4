/*
 * Defers a call on a D5_2 target with two strings, which reach the handler in the order they were
 * stored.
 */
package app.adcallback;

import com.inmobi.media.D5_2;

public final class StringPairRunnable implements Runnable {
    public final int mode;
    public final D5_2 target;
    public final String argument;
    public final String secondArgument;

    public StringPairRunnable(D5_2 target, String argument, String secondArgument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
        this.secondArgument = secondArgument;
    }

    @Override
    public void run() {
        // Modes 0 to 3 select a, c, d and e, and any other value selects b. Each call resolves to
        // the D5_2 overload taking two Strings, which is separate from the same-named methods the
        // other D5_2 runnables use.
        switch (mode) {
            case 0: {
                D5_2.a(target, argument, secondArgument);
                break;
            }
            case 1: {
                D5_2.c(target, argument, secondArgument);
                break;
            }
            case 2: {
                D5_2.d(target, argument, secondArgument);
                break;
            }
            case 3: {
                D5_2.e(target, argument, secondArgument);
                break;
            }
            default:
                D5_2.b(target, argument, secondArgument);
        }
    }
}
