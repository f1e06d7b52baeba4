/*
 * Returns the prefix joined to the suffix on each call, and every kind, listed or not, gives the
 * same result. Java string concatenation writes a null part as "null", so a null prefix and "x"
 * yield "nullx".
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class StringConcatSupplier implements Function0 {
    public final int kind;
    public final String prefix, suffix;

    public StringConcatSupplier(String prefix, String suffix, int kind) {
        this.kind = kind;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    @Override
    public final Object invoke() {

        switch (this.kind) {

            case 0:
                return prefix + suffix;
            case 1:
                return prefix + suffix;
            case 2:
                return prefix + suffix;
            case 3:
                return prefix + suffix;
        }
        return prefix + suffix;
    }
}
