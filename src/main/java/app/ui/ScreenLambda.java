package app.ui;

import app.coroutines.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds the arguments of one AppUtils.drawScreen call so the composer can replay it with a
 * composer and an Integer.
 */
public final class ScreenLambda implements Function2 {
    public final float width;
    public final Function1 onClick;
    public final f0.o_2 colors;
    public final boolean enabled;
    public final h9.d_2 shape;
    public final int flags;
    public final P.B0 textStyle;
    public final B.k_2 interactionSource;
    public final int changed;
    public final int changedBits;

    public ScreenLambda(float width, Function1 onClick, f0.o_2 colors, boolean enabled, h9.d_2 shape, int flags, P.B0 textStyle, B.k_2 interactionSource, int changed, int changedBits) {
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
        S.p_2 composer = (S.p_2) o1;
        ((Integer) o2).getClass();
        // Bit 0 of changed is forced on before it goes through S.d_2.Q. changedBits is passed on
        // exactly as captured.
        int updated = S.d_2.Q(changed | 1);
        h9.d_2 shape = this.shape;
        B.k_2 interactionSource = this.interactionSource;
        int changedBits = this.changedBits;
        AppUtils.drawScreen(width, onClick, colors, enabled, shape, flags, this.textStyle, interactionSource, composer, updated, changedBits);
        return Unit.INSTANCE;
    }
}
