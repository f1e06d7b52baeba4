/*
 * Supplies a fixed double on demand: kind 0 returns the boxed value itself, and any other kind
 * wraps it in a new Compose mutable double state.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class DoubleSupplier implements Function0 {
    public final double value;
    public final int kind;

    public DoubleSupplier(double val, int kind) {
        this.kind = kind;
        this.value = val;
    }

    @Override
    public final Object invoke() {

        switch (this.kind) {

            case 0:
                return value;
            default:
                // Each call creates a fresh state object, so a caller that needs one shared state
                // must keep the first result.
                return androidx.compose.runtime.SnapshotDoubleStateKt.mutableDoubleStateOf(this.value);
        }
    }
}
