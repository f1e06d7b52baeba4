/*
 * Writes an incoming integer into a captured Compose int state and serves as a one-argument change
 * callback. The argument must be an Integer, or the cast throws ClassCastException. Kind 7 adds 2
 * and kind 8 adds 5 before storing. Every other kind, including unlisted ones, stores the value
 * unchanged.
 */
package app.ui;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntStateSetter implements Function1 {
    public final int kind;
    public final ParcelableSnapshotMutableIntState state;

    public IntStateSetter(ParcelableSnapshotMutableIntState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object args) {
        int val = ((Integer) args).intValue();
        // For example, an argument of 0 stores 2 with kind 7, 5 with kind 8, and 0 with kind 3 or
        // kind 42.
        switch (this.kind) {
            case 0:
                this.state.setIntValue(val);
                break;
            case 1:
                this.state.setIntValue(val);
                break;
            case 2:
                this.state.setIntValue(val);
                break;
            case 3:
                this.state.setIntValue(val);
                break;
            case 4:
                this.state.setIntValue(val);
                break;
            case 5:
                this.state.setIntValue(val);
                break;
            case 6:
                this.state.setIntValue(val);
                break;
            case 7:
                // these variants store the selected index shifted by a fixed offset
                val = val + 2;
                this.state.setIntValue(val);
                break;
            case 8:
                val = val + 5;
                this.state.setIntValue(val);
                break;
            case 9:
                this.state.setIntValue(val);
                break;
            case 10:
                this.state.setIntValue(val);
                break;
            default:
                this.state.setIntValue(val);
                break;
        }
        // The call returns Unit because the Kotlin function type expects a result, even though the
        // call only has an effect.
        return Unit.INSTANCE;
    }
}
