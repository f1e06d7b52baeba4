/*
 * Composes one of two AppUtils views for a stored key and timestamp. Kind 0 calls showScopedEvent,
 * and any other kind calls showScopedEventList.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.coroutines.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScopedEventAction implements Function2 {
    public final int kind;
    public final int key;
    public final long timestamp;

    public ScopedEventAction(int key, int extra, int kind, long timestamp) {
        this.kind = kind;
        this.key = key;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object obj, Object code) {
        int kind = this.kind;
        boolean single = kind == 0;
        Composer composer = (Composer) obj;
        // Both branches pass flags computed from 1 alone, so no flag bits from the caller reach
        // the callee.
        if (single) {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
            AppUtils.showScopedEvent(this.key, this.timestamp, composer, changedFlags);
        } else {
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
            AppUtils.showScopedEventList(this.key, this.timestamp, composer, changedFlags);
        }
        return Unit.INSTANCE;
    }
}
