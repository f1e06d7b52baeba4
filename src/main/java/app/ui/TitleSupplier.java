/*
 * Returns one string from a nested Pair, chosen by kind.
 */
package app.ui;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class TitleSupplier implements Function0 {
    public final int kind;
    public final Pair holder;

    public TitleSupplier(int i, Pair medalCounts) {
        this.kind = i;
        this.holder = medalCounts;
    }

    @Override
    public final Object invoke() {
        // the holder's second element is itself a pair of strings
        switch (this.kind) {
            // Kind 0 returns the inner pair's second string, any other kind its first; a holder
            // whose second element is not a Pair, or inner values that are not Strings, throw
            // ClassCastException.
            case 0:
                return (String) ((Pair) this.holder.getSecond()).getSecond();
            default:
                return (String) ((Pair) this.holder.getSecond()).getFirst();
        }
    }
}
