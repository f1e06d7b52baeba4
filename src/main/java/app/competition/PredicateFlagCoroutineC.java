/*
 * Coroutine body that asks the captured predicate once and, if it answers true, sets the
 * MutableState to true; a false answer leaves the state as it is. invoke creates a new instance
 * through create and runs its body straight away, and the body finishes without suspending.
 */
package app.competition;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class PredicateFlagCoroutineC extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function0 predicate;

    public final MutableState flag;

    public PredicateFlagCoroutineC(MutableState mutableState, Continuation continuation, Function0 function0) {
        super(2, continuation);
        this.predicate = function0;
        this.flag = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PredicateFlagCoroutineC(flag, continuation, predicate);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PredicateFlagCoroutineC o = (PredicateFlagCoroutineC) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        o.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The predicate is evaluated on each run, not at construction. It has to return a Boolean,
        // since any other type or null fails the cast or unboxing.
        if (((Boolean) predicate.invoke()).booleanValue()) {
            flag.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
