/*
 * Coroutine body that writes a fixed boolean into a Compose MutableState when launched, without
 * suspending. create copies the captured state and value into a new instance for each launch, and
 * invoke runs that copy's invokeSuspend directly.
 */
package app.competition;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SetFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState state;
    public final boolean value;

    public SetFlagCoroutine(MutableState state, Continuation completion, boolean value) {
        super(2, completion);
        this.state = state;
        this.value = value;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SetFlagCoroutine(this.state, completion, this.value);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SetFlagCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendCoroutineUninterceptedOrReturn = CoroutineSingletons.COROUTINE_SUSPENDED;

        // A failure result is rethrown here, so the state is written only on a normal start.
        kotlin.ResultKt.throwOnFailure(result);

        // The boolean is boxed because MutableState holds objects; for example, a value of true
        // stores Boolean.TRUE.
        Boolean flag = this.value;
        this.state.setValue(flag);

        return Unit.INSTANCE;
    }
}
