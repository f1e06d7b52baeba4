package app.competition;

import S.Z_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import w0.c_2;

/**
 * Sets the flag to TRUE when the predicate holds at run time. The flag is never reset to FALSE
 * here.
 */
public final class PredicateFlagCoroutineB extends SuspendLambda implements Function2 {

    public final Function0 predicate;

    public final Z_2 flag;

    public PredicateFlagCoroutineB(Z_2 mutableState, Continuation continuation, Function0 function0) {
        super(2, continuation);
        this.predicate = function0;
        this.flag = mutableState;
    }

    /**
     * Each start gets a fresh instance sharing the same flag and predicate, so repeated runs write
     * to one state.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PredicateFlagCoroutineB(flag, continuation, predicate);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PredicateFlagCoroutineB o = (PredicateFlagCoroutineB) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        o.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c_2.T(obj);
        if (((Boolean) predicate.invoke()).booleanValue()) {
            flag.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
