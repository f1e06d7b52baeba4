/*
 * Coroutine body that evaluates the captured predicate and, only if the result is true, writes
 * true into the MutableState; the state is never reset to false here. invoke makes a new instance
 * with create and runs its body at once, which completes without suspending.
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

public final class PredicateFlagCoroutineAlt extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function0 predicate;

    public final MutableState flag;

    public PredicateFlagCoroutineAlt(MutableState mutableState, Continuation continuation, Function0 function0) {
        super(2, continuation);
        this.predicate = function0;
        this.flag = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PredicateFlagCoroutineAlt(flag, continuation, predicate);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PredicateFlagCoroutineAlt o = (PredicateFlagCoroutineAlt) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        o.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The Boolean cast requires the predicate to return a Boolean. It is called at run time on
        // each launch, so a predicate that changes its answer between launches gives different
        // outcomes.
        if (((Boolean) predicate.invoke()).booleanValue()) {
            flag.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
