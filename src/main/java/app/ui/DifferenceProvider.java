/*
 * Yields total minus count as a Double, or 0.0 when total is zero or negative; all four branches
 * compute the same thing, so mode only tells instances apart.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class DifferenceProvider implements Function0 {
    public final int mode;
    public final int total;
    public final int count;

    public DifferenceProvider(int total, int count, int mode) {
        this.mode = mode;
        this.total = total;
        this.count = count;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                {
                    int total = this.total;
                    // Only total is checked: total 10 and count 3 give 7.0, total 0 and count 5
                    // give 0.0, total 2 and count 5 give -3.0.
                    return total <= 0 ? 0.0 : (double) (total - count);
                }
            case 1:
                {
                    int total = this.total;
                    return total <= 0 ? 0.0 : (double) (total - count);
                }
            case 2:
                {
                    int total = this.total;
                    return total <= 0 ? 0.0 : (double) (total - count);
                }
            default:
                {
                    int total = this.total;
                    return total <= 0 ? 0.0 : (double) (total - count);
                }
        }
    }
}
