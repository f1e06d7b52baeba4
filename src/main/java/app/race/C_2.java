/*
 * Forwards the ten captured functions and the Composer it is given to AppUtils.bindRaceState on
 * each invocation, then returns Unit.
 */
package app.race;

import androidx.compose.runtime.Composer;
import app.coroutines.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class C_2 implements Function2 {
    public final /* synthetic */ Function0 b;
    public final /* synthetic */ Function0 c;
    public final /* synthetic */ Function0 d;
    public final /* synthetic */ Function1 f;
    public final /* synthetic */ Function0 g;
    public final /* synthetic */ Function0 h;
    public final /* synthetic */ Function1 i;
    public final /* synthetic */ Function0 j;
    public final /* synthetic */ Function0 k;
    public final /* synthetic */ Function0 l;

    public /* synthetic */ C_2(Function0 b, Function0 c, Function0 d, Function1 f, Function0 g, Function0 h, Function1 i, Function0 j, Function0 k, Function0 l, int changed) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The ten functions go in the order of their fields, b through l, with the two Function1
        // values fourth and seventh, so reordering fields of the same type would still compile but
        // hand the wrong function to each parameter; the constant 1 goes through S.d_2.Q as the
        // last argument.
        AppUtils.bindRaceState(this.b, this.c, this.d, this.f, this.g, this.h, this.i, this.j, this.k, this.l, composer, S.d_2.Q(1));
        return Unit.INSTANCE;
    }
}
