/*
 * Captures the arguments of a RoomHelper.showDetailsPanel call and replays it when invoked with a
 * Composer. Each stored value is forwarded unchanged except the first flag word, which is rebuilt
 * from changed before the call.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.data.CompetitionInfo;
import app.data.ScreenType;
import app.widgets.RoomHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChipScreenLambda implements Function2 {
    public final ScreenType chip;
    public final Function0 onClick;
    public final CompetitionInfo shape;
    public final Boolean checked;
    public final int flags;
    public final Function1 onCheckedChange;
    public final int changed;
    public final int changedAgain;

    public ChipScreenLambda(ScreenType chip, Function0 onClick, CompetitionInfo shape,
                            Boolean checked, int flags, Function1 onCheckedChange, int changed, int changedAgain) {
        this.chip = chip;
        this.onClick = onClick;
        this.shape = shape;
        this.checked = checked;
        this.flags = flags;
        this.onCheckedChange = onCheckedChange;
        this.changed = changed;
        this.changedAgain = changedAgain;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        // ORs in bit 0 and normalizes the result through updateChangedFlags, so changed = 6 enters
        // as 7. changedAgain is passed through as is.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        Function1 onCheckedChange = this.onCheckedChange;
        int changedAgain = this.changedAgain;
        RoomHelper.showDetailsPanel(chip, onClick, shape, checked, flags, onCheckedChange, composer, changedFlags,
                changedAgain);
        return Unit.INSTANCE;
    }
}
