/*
 * Stores the arguments of RoomHelper.showSection and replays that call when invoked with a
 * Composer. The stored arguments are a MutableState, a label, a content lambda, two callbacks and
 * an enabled flag. Only the first flag word is altered before forwarding; changed passes through
 * unchanged.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.widgets.RoomHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RaceStartCoroutine implements Function2 {
    public final MutableState state;
    public final String label;
    public final Function2 content;
    public final Function0 leading;
    public final Function0 trailing;
    public final boolean enabled;
    public final int flags;
    public final int changed;

    public RaceStartCoroutine(MutableState state, String label, Function2 content, Function0 leading, Function0 trailing,
                              boolean enabled, int flags, int changed) {
        this.state = state;
        this.label = label;
        this.content = content;
        this.leading = leading;
        this.trailing = trailing;
        this.enabled = enabled;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        // Bit 0 is ORed in before updateChangedFlags, so flags 4 enters as 5.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        boolean enabled = this.enabled;
        int changed = this.changed;
        RoomHelper.showSection(state, this.label, content, leading, trailing, enabled, composer, changedFlags, changed);
        return Unit.INSTANCE;
    }
}
