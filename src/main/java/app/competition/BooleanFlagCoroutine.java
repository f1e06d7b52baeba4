package app.competition;

import S.Z_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import w0.c_2;

/**
 * Sets the flag to TRUE when enabled is true. With false the body does nothing, and FALSE is never
 * written.
 */
public final class BooleanFlagCoroutine extends SuspendLambda implements Function2 {

    public final boolean enabled;

    public final Z_2 flag;

    public BooleanFlagCoroutine(Z_2 mutableState, Continuation continuation, boolean z) {
        super(2, continuation);
        this.enabled = z;
        this.flag = mutableState;
    }

    /**
     * enabled is fixed at construction and carried into each copy. Later changes at the source do
     * not reach a run.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BooleanFlagCoroutine(flag, continuation, enabled);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BooleanFlagCoroutine o = (BooleanFlagCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        o.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c_2.T(obj);
        if (enabled) {
            flag.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
