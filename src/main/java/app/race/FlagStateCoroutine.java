/*
 * Coroutine body that sets a Compose MutableState to true when its flag is set, and otherwise does
 * nothing.
 */
package app.race;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FlagStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final boolean flag;
    public final MutableState state;

    public FlagStateCoroutine(MutableState state, Continuation continuation, boolean flag) {
        super(2, continuation);
        this.flag = flag;
        this.state = state;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        // Copies the captured state and flag into a fresh instance bound to the given
        // continuation; the scope argument is not kept.
        boolean flag = this.flag;
        return new FlagStateCoroutine(state, continuation, flag);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        FlagStateCoroutine coroutine = (FlagStateCoroutine) create((CoroutineScope) o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        // Runs the body at once on the new instance. The body has no suspension point, so Unit is
        // returned directly.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        // A false flag leaves the state unchanged; this code never writes false.
        if (flag) {
            Boolean value = Boolean.TRUE;
            state.setValue(value);
        }
        return Unit.INSTANCE;
    }
}
