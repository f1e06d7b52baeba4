/*
 * Passes the string currently held in a Compose state to a callback each time it is invoked; every
 * classId takes the same path.
 */
package app.competition;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateValueAction implements Function0 {
    public final int classId;
    public final Function1 $onPlayerClick;
    public final MutableState<String> $athleteName$delegate;

    public StateValueAction(Function1 callback, MutableState<String> mutableState, int i) {
        this.classId = i;
        this.$onPlayerClick = callback;
        this.$athleteName$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
            case 1:
            default:
                // The state is read at call time, so the callback receives any edits made after
                // construction.
                this.$onPlayerClick.invoke(this.$athleteName$delegate.getValue());
                return Unit.INSTANCE;
        }
    }
}
