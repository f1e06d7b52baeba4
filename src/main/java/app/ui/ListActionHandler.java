/*
 * Replays a captured call to AppUtils.renderOptionRange with the composer it is given. It forwards
 * the kind, item list, selection callback, enabled flag, change mask and count fixed at
 * construction. The second invocation argument is unboxed but not used.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.coroutines.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ListActionHandler implements Function2 {
    public final int kind;
    public final List items;

    public final Function1 onSelect;

    public final int count,changed;
    public final boolean enabled;

    public ListActionHandler(int kind, List items, Function1 onSelect, boolean enabled, int changed, int count) {
        this.kind = kind;
        this.items = items;
        this.onSelect = onSelect;
        this.enabled = enabled;
        this.changed = changed;
        this.count = count;
    }

    @Override
    public final Object invoke(Object args, Object args_int) {
        Composer composer = (Composer) args;
        ((Number) args_int).intValue();

        // The stored change mask gets its lowest bit set and then passes through the Compose
        // runtime's updateChangedFlags before it is handed on.
        AppUtils.renderOptionRange(this.kind, this.items, this.onSelect, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.count);
        return Unit.INSTANCE;
    }
}
