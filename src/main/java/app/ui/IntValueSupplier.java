/*
 * Supplies a value derived from a stored integer, chosen by kind. Kinds 0 to 3 and 8 wrap the
 * integer in a new Compose mutable int state. Kinds 12 and 15 return whether it differs from 1.
 * Every other kind, including negative kinds and kinds above 15, returns the boxed integer itself.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class IntValueSupplier implements Function0 {
    public final int kind;
    public final int value;

    public IntValueSupplier(int val, int kind) {
        this.kind = kind;
        this.value = val;
    }

    @Override
    public final Object invoke() {

        switch (this.kind) {

            case 0:
                // A new state is created on each invocation, so separate calls share only their
                // initial value.
                return androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(this.value);

            case 1:
                return androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(this.value);
            case 2:
                return androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(this.value);
            case 3:
                return androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(this.value);
            case 4:
                return this.value;
            case 5:
                return this.value;
            case 6:
                return this.value;
            case 7:
                return this.value;
            case 8:
                return androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(this.value);
            case 9:
                return this.value;
            case 10:
                return this.value;
            case 11:
                return this.value;
            case 12:
                // A value of 1 yields false, and any other value, such as 0 or 3, yields true.
                return this.value != 1;
            case 13:
                return this.value;
            case 14:
                return this.value;
            case 15:
                return this.value != 1;
        }

        return this.value;
    }
}
