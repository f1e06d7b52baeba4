/*
 * Coroutine body that runs the captured predicate once and sets the MutableState to true when the
 * predicate holds; otherwise nothing changes and the state is never set back to false. invoke
 * builds a fresh copy through create and executes it immediately, without suspending.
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

public final class PredicateFlagCoroutineB extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function0 predicate;

    public final MutableState flag;

    public PredicateFlagCoroutineB(MutableState mutableState, Continuation continuation, Function0 function0) {
        super(2, continuation);
        this.predicate = function0;
        this.flag = mutableState;
    }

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
        ResultKt.throwOnFailure(obj);
        // The predicate is called when the body runs rather than when it is created. A non-Boolean
        // result fails the cast, and a null one fails the unboxing.
        if (((Boolean) predicate.invoke()).booleanValue()) {
            flag.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
