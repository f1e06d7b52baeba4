/*
 * Coroutine body that calls the captured supplier and stores its result in the captured
 * MutableState, replacing the previous value whatever the supplier returns. invoke builds a fresh
 * copy through create and runs it straight away, finishing without suspending.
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

public final class ValueSetterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState mutableState;

    public final Function0 supplier;

    public ValueSetterCoroutine(MutableState mutableState, Continuation continuation, Function0 function0) {
        super(2, continuation);
        this.mutableState = mutableState;
        this.supplier = function0;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ValueSetterCoroutine(mutableState, continuation, supplier);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ValueSetterCoroutine o = (ValueSetterCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        o.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The supplier is called when the coroutine runs, not when it is built, so the state gets
        // the value current at that moment. If the supplier throws, the state keeps its old value.
        mutableState.setValue(supplier.invoke());
        return Unit.INSTANCE;
    }
}
