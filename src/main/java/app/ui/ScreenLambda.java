/*
 * Replays AppUtils.drawScreen with stored values each time it is invoked with a Composer and an
 * Integer. It passes a float, a Function1, a Modifier, a boolean, a float range, an int,
 * SliderColors and an interaction source in that order, then the composer and two change words.
 */
package app.ui;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.SliderColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.coroutines.AppUtils;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenLambda implements Function2 {
    public final float width;
    public final Function1 onClick;
    public final Modifier colors;
    public final boolean enabled;
    public final ClosedFloatingPointRange shape;
    public final int flags;
    public final SliderColors textStyle;
    public final MutableInteractionSource interactionSource;
    public final int changed;
    public final int changedBits;

    public ScreenLambda(float width, Function1 onClick, Modifier colors, boolean enabled, ClosedFloatingPointRange shape, int flags, SliderColors textStyle, MutableInteractionSource interactionSource, int changed, int changedBits) {
        this.width = width;
        this.onClick = onClick;
        this.colors = colors;
        this.enabled = enabled;
        this.shape = shape;
        this.flags = flags;
        this.textStyle = textStyle;
        this.interactionSource = interactionSource;
        this.changed = changed;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        // The changed word gets bit 0 set, so 4 becomes 5, before going through
        // RecomposeScopeImplKt.updateChangedFlags, while changedBits is passed on untouched.
        int updated = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        ClosedFloatingPointRange shape = this.shape;
        MutableInteractionSource interactionSource = this.interactionSource;
        int changedBits = this.changedBits;
        // Arguments go by type position, not by field name: colors holds the Modifier, shape the
        // range and textStyle the SliderColors.
        AppUtils.drawScreen(width, onClick, colors, enabled, shape, flags, this.textStyle, interactionSource, composer, updated, changedBits);
        return Unit.INSTANCE;
    }
}
