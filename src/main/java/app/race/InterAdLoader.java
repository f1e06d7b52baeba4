/*
 * Runs as a one-shot coroutine block that calls onShow only when a Boolean Compose State reads
 * true at the moment the block runs. invoke creates a fresh copy tied to the supplied Continuation
 * and runs its body at once. Nothing suspends, so reacting to a later change of the state needs a
 * new launch.
 */
package app.race;

import androidx.compose.runtime.State;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class InterAdLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 onShow;
    public final State visibleState;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((InterAdLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Argument order differs from field order: the state comes first and the callback last, and
     * create keeps that order when it copies the object.
     */
    public InterAdLoader(State mutableState, Continuation continuation, Function0 function0) {
        super(2, continuation);
        this.onShow = function0;
        this.visibleState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InterAdLoader(this.visibleState, continuation, this.onShow);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        if (((Boolean) this.visibleState.getValue()).booleanValue()) {
            this.onShow.invoke();
        }
        return Unit.INSTANCE;
    }
}
