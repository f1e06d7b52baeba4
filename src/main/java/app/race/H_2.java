/*
 * Forwards a captured flag, fourteen captured functions and the Composer to
 * AppUtils.bindSprintEvents on each invocation, then returns Unit.
 */
package app.race;

import androidx.compose.runtime.Composer;
import app.coroutines.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class H_2 implements Function2 {
    public final /* synthetic */ boolean b;
    public final /* synthetic */ Function0 c;
    public final /* synthetic */ Function0 d;
    public final /* synthetic */ Function0 f;
    public final /* synthetic */ Function0 g;
    public final /* synthetic */ Function0 h;
    public final /* synthetic */ Function0 i;
    public final /* synthetic */ Function0 j;
    public final /* synthetic */ Function1 k;
    public final /* synthetic */ Function0 l;
    public final /* synthetic */ Function1 m;
    public final /* synthetic */ Function1 n;
    public final /* synthetic */ Function0 o;
    public final /* synthetic */ Function1 p;
    public final /* synthetic */ Function0 q;

    public /* synthetic */ H_2(boolean b, Function0 c, Function0 d, Function0 f, Function0 g, Function0 h, Function0 i, Function0 j, Function1 k, Function0 l, Function1 m, Function1 n, Function0 o, Function1 p, Function0 q, int changed) {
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
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Arguments follow field order with flag b first; the Function1 values k, m, n and p sit
        // at positions nine, eleven, twelve and fourteen, so swapping fields of matching type
        // would compile yet pass the wrong handlers. S.d_2.Q receives the constant 7.
        AppUtils.bindSprintEvents(this.b, this.c, this.d, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.o, this.p, this.q, composer, S.d_2.Q(7));
        return Unit.INSTANCE;
    }
}
