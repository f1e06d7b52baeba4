/*
 * Coroutine body that sets a MutableState to true when the captured text has at least one
 * character; an empty text leaves the state unchanged, and the state is never set to false. invoke
 * creates a fresh copy and runs it straight through without suspending.
 */
package app.competition;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class NonEmptyFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String text;
    public final MutableState flag;

    public NonEmptyFlagCoroutine(String str, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.text = str;
        this.flag = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NonEmptyFlagCoroutine(text, flag, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NonEmptyFlagCoroutine o = (NonEmptyFlagCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        o.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Only the length is checked, so a text of nothing but spaces still sets the flag; a null
        // text would throw here.
        if (text.length() > 0) {
            flag.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
