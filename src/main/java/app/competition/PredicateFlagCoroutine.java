/*
 * Coroutine body that calls the captured predicate once per run and sets the MutableState to true
 * when it returns true; a false result leaves the state untouched. invoke creates a fresh copy
 * through create and runs it straight away, finishing without suspending.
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

public final class PredicateFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function0 predicate;

    public final MutableState flag;

    public PredicateFlagCoroutine(MutableState mutableState, Continuation continuation, Function0 function0) {
        super(2, continuation);
        this.predicate = function0;
        this.flag = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PredicateFlagCoroutine(flag, continuation, predicate);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PredicateFlagCoroutine o = (PredicateFlagCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        o.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The predicate must return a Boolean. It is evaluated when the coroutine runs, not when
        // it is built, and a null result would throw on unboxing.
        if (((Boolean) predicate.invoke()).booleanValue()) {
            flag.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
