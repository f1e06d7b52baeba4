/*
 * Coroutine body that calls dismiss on the captured tooltip state each time it runs. invoke builds
 * a fresh copy through create and runs invokeSuspend immediately. Because dismiss is called
 * directly, the body completes without suspending.
 */
package app.competition;

import androidx.compose.material3.TooltipState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ResetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TooltipState target;

    public ResetCoroutine(TooltipState e1_2, Continuation continuation) {
        super(2, continuation);
        this.target = e1_2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetCoroutine(target, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResetCoroutine o = (ResetCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit n1 = Unit.INSTANCE;
        o.invokeSuspend(n1);
        return n1;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown here, before dismiss is reached.
        ResultKt.throwOnFailure(obj);
        target.dismiss();
        return Unit.INSTANCE;
    }
}
