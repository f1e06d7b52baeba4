/*
 * Zero-argument click handler that forwards captured values to a captured callback, choosing how
 * by variant. Variants 0 and 1 pass the current int of a snapshot int state and the captured
 * boolean to a two-argument callback. Any other variant passes a race's id to a one-argument
 * callback, and only when the boolean is true.
 */
package app.competition;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.lannovo.biathlonheadcoach.data.entity.Race;

public final class ClickActionRunnable implements Function0 {
    public final int variant;
    public final Function callback;
    public final boolean $isEven;
    public final Object state;

    /**
     * The variant comes from the caller; a value other than 0 or 1 would reach the default branch,
     * which casts callback to Function1 and state to Race.
     */
    public ClickActionRunnable(Function2 function2, boolean z, ParcelableSnapshotMutableIntState parcelableSnapshotMutableIntState, int i2) {
        this.variant = i2;
        this.callback = function2;
        this.$isEven = z;
        this.state = parcelableSnapshotMutableIntState;
    }

    public ClickActionRunnable(boolean z, Function1 callback, Race race) {
        this.variant = 2;
        this.$isEven = z;
        this.callback = callback;
        this.state = race;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // The int state is read when the click happens, so the callback gets the latest value
            // rather than one fixed at construction.
            case 0:
                ((Function2) this.callback).invoke(Integer.valueOf(((ParcelableSnapshotMutableIntState) this.state).getIntValue()), Boolean.valueOf(this.$isEven));
                return Unit.INSTANCE;
            case 1:
                ((Function2) this.callback).invoke(Integer.valueOf(((ParcelableSnapshotMutableIntState) this.state).getIntValue()), Boolean.valueOf(this.$isEven));
                return Unit.INSTANCE;
            // With $isEven false this branch calls nothing and just returns Unit.
            default:
                if (this.$isEven) {
                    ((Function1) this.callback).invoke(((Race) this.state).getId());
                }
                return Unit.INSTANCE;
        }
    }
}
