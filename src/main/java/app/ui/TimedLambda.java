/*
 * Replays AppUtils.renderTimed with a stored content Function0, an a0.d_2 style and a long
 * duration whenever it is invoked with an S.p_2 and an Integer.
 */
package app.ui;

import app.coroutines.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TimedLambda implements Function2 {
    public final Function0 content;
    public final a0.d_2 style;
    public final long duration;
    public final int changed;
    public final int changedBits;

    public TimedLambda(Function0 content, a0.d_2 style, long duration, int changed, int changedBits) {
        this.content = content;
        this.style = style;
        this.duration = duration;
        this.changed = changed;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        S.p_2 composer = (S.p_2) o1;
        ((Integer) o2).getClass();
        // changed gets bit 0 set and goes through S.d_2.Q, while changedBits is passed raw, unlike
        // in ParamsLambda.
        int updated = S.d_2.Q(changed | 1);
        long duration = this.duration;
        int changedBits = this.changedBits;
        AppUtils.renderTimed(content, style, duration, composer, updated, changedBits);
        return Unit.INSTANCE;
    }
}
