/*
 * Coroutine body that sets a Compose MutableState to true when the captured boolean is true, and
 * otherwise leaves it alone; it never sets false. invoke builds a fresh copy through create and
 * runs invokeSuspend at once. The body finishes without suspending.
 */
package app.competition;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class BooleanFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final boolean enabled;

    public final MutableState flag;

    /**
     * super(2, continuation) declares an arity of two, matching the scope and continuation that
     * invoke receives; the continuation is handed on unchanged.
     */
    public BooleanFlagCoroutine(MutableState mutableState, Continuation continuation, boolean z) {
        super(2, continuation);
        this.enabled = z;
        this.flag = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BooleanFlagCoroutine(flag, continuation, enabled);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BooleanFlagCoroutine o = (BooleanFlagCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        o.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resume value carries a failure, it is rethrown here, before the flag can be
        // touched.
        ResultKt.throwOnFailure(obj);
        if (enabled) {
            flag.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
