/*
 * Forwards eight captured functions, the Composer and a value derived from k to
 * AppUtils.bindRaceEvents each time it is invoked, then returns Unit.
 */
package app.race;

import androidx.compose.runtime.Composer;
import app.coroutines.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class F_2 implements Function2 {
    public final /* synthetic */ Function0 b;
    public final /* synthetic */ Function0 c;
    public final /* synthetic */ Function0 d;
    public final /* synthetic */ Function0 f;
    public final /* synthetic */ Function0 g;
    public final /* synthetic */ Function0 h;
    public final /* synthetic */ Function0 i;
    public final /* synthetic */ Function0 j;
    public final /* synthetic */ int k;

    public /* synthetic */ F_2(Function0 b, Function0 c, Function0 d, Function0 f, Function0 g, Function0 h, Function0 i, Function0 j, int k) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The bitwise OR forces the lowest bit of k on before S.d_2.Q receives it: k = 6 passes 7,
        // while k = 7 or k = 1 passes unchanged.
        AppUtils.bindRaceEvents(this.b, this.c, this.d, this.f, this.g, this.h, this.i, this.j, composer, S.d_2.Q(this.k | 1));
        return Unit.INSTANCE;
    }
}
