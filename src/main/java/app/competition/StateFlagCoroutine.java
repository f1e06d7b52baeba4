/*
 * Runs as a coroutine body that copies a Boolean from one Compose MutableState into another, but
 * only when the source holds true. invoke builds a fresh instance through create with the same two
 * states and runs invokeSuspend once with Unit, without suspending. A false source leaves the
 * target untouched, so this body can drive the target to true but never back to false.
 */
package app.competition;

import androidx.compose.runtime.MutableState;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StateFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState target;
    public final MutableState source;

    /**
     * Takes the target first and the source second; create keeps this order.
     */
    public StateFlagCoroutine(MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.target = mutableState;
        this.source = mutableState2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new StateFlagCoroutine(target, source, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        StateFlagCoroutine flag = (StateFlagCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        flag.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Reading this static field makes sure RaceSummaryKt is initialized first. The list does
        // not affect the copy.
        List list = RaceSummaryKt.SUPPORTED_VERSIONS;
        MutableState mutableState = source;
        // The source is read again for the copy, so the target gets whatever the source holds at
        // that moment. A null source fails on unboxing.
        if(((Boolean)mutableState.getValue()).booleanValue()) {
            target.setValue((Boolean)mutableState.getValue());
        }
        return Unit.INSTANCE;
    }
}
