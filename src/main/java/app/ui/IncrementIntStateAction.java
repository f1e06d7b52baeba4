/*
 * Callback that adds one to a snapshot-backed integer state on each call. Both branches of the
 * kind switch do the same read, increment and write, so kind does not change the result.
 */
package app.ui;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IncrementIntStateAction implements Function0 {
    public final int kind;
    public final ParcelableSnapshotMutableIntState counter;

    public IncrementIntStateAction(ParcelableSnapshotMutableIntState parcelableSnapshotMutableIntState, int i) {
        this.kind = i;
        this.counter = parcelableSnapshotMutableIntState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    ParcelableSnapshotMutableIntState counter = this.counter;
                    // Reads the current value and writes value + 1, so 4 becomes 5. Java int
                    // arithmetic wraps, so Integer.MAX_VALUE becomes Integer.MIN_VALUE.
                    counter.setIntValue(counter.getIntValue() + 1);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ParcelableSnapshotMutableIntState counter = this.counter;
                    counter.setIntValue(counter.getIntValue() + 1);
                    return Unit.INSTANCE;
                }
        }
    }
}
