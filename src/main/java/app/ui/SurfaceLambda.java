/*
 * Draws an icon for the index held in a shared int state. Mode 0 uses RoomHelper.renderIcon and
 * any other mode RoomHelper.renderIconSelected. The int is read at invoke time, so each redraw
 * shows the state's current value.
 */
package app.ui;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

import app.widgets.RoomHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SurfaceLambda implements Function2 {
    public final int mode;
    public final ParcelableSnapshotMutableIntState indexState;

    public SurfaceLambda(ParcelableSnapshotMutableIntState state, int mode) {
        this.mode = mode;
        indexState = state;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (mode) {
            case 0:
                {
                    S.p_2 composer = (S.p_2) o1;
                    // Nothing changed and skipping is allowed: skip this group
                    if ((((Number) o2).intValue() & 3) == 2 && composer.D()) {
                        composer.R();
                    } else {
                        // The callee gets 0 as its second argument rather than a stored changed
                        // word.
                        RoomHelper.renderIcon(indexState.getIntValue(), 0, composer);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    S.p_2 composer = (S.p_2) o1;
                    // Only the low two bits of the second argument matter: 6 gives 2 and may skip,
                    // while 3 or 1 always draws.
                    if ((((Number) o2).intValue() & 3) == 2 && composer.D()) {
                        composer.R();
                    } else {
                        RoomHelper.renderIconSelected(indexState.getIntValue(), 0, composer);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
