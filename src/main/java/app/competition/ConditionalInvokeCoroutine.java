/*
 * Runs as a coroutine body that calls a stored action only while a Compose MutableState holds
 * true. invoke makes a new instance through create, keeping the same state and action, and runs
 * invokeSuspend once with Unit. The check and the call happen in that one step without suspending.
 */
package app.competition;

import androidx.compose.runtime.MutableState;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ConditionalInvokeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 action;
    public final MutableState condition;

    /**
     * Arguments arrive as state, continuation, action; create must keep that order.
     */
    public ConditionalInvokeCoroutine(MutableState mutableState, Continuation continuation, Function0 function0) {
        super(2, continuation);
        this.action = function0;
        this.condition = mutableState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        Function0 function0 = action;
        return new ConditionalInvokeCoroutine(condition, continuation, function0);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ConditionalInvokeCoroutine coroutine = (ConditionalInvokeCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Reading this static field makes sure RaceSummaryKt is initialized before the state is
        // checked. The list has no effect on the outcome.
        List list = RaceSummaryKt.SUPPORTED_VERSIONS;
        // The state is read when the body runs, not when the coroutine is built, so a change made
        // before launch decides the outcome. A null value fails on unboxing, and a non-Boolean
        // value fails the cast.
        if((Boolean) condition.getValue())
        {
            action.invoke();
        }
        return Unit.INSTANCE;
    }
}
