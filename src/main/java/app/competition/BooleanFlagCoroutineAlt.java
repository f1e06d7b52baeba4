/*
 * Coroutine body that writes true into a captured MutableState only when the captured boolean is
 * true; with false it does nothing and returns Unit. invoke creates a new instance through create
 * and runs its body straight away, without suspending.
 */
package app.competition;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class BooleanFlagCoroutineAlt extends SuspendLambda implements Function2<Object, Object, Object> {

    public final boolean enabled;

    public final MutableState flag;

    /**
     * The arity of two passed to super matches invoke's scope and continuation arguments; both
     * captured values are copied into each new instance made by create.
     */
    public BooleanFlagCoroutineAlt(MutableState mutableState, Continuation continuation, boolean z) {
        super(2, continuation);
        this.enabled = z;
        this.flag = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BooleanFlagCoroutineAlt(flag, continuation, enabled);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BooleanFlagCoroutineAlt o = (BooleanFlagCoroutineAlt) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        o.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried in the resume value, so after an error the state is never
        // written.
        ResultKt.throwOnFailure(obj);
        if (enabled) {
            flag.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
