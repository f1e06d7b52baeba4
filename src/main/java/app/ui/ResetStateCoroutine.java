/*
 * Coroutine body that clears a help selection: it sets selection to HelpScreenIndex.NONE and
 * pageIndex to 0, then finishes without suspending.
 */
package app.ui;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

import com.lannovo.biathlonheadcoach.data.enums.HelpScreenIndex;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.compose.runtime.MutableState selection;
    public final ParcelableSnapshotMutableIntState pageIndex;

    public ResetStateCoroutine(androidx.compose.runtime.MutableState selection, ParcelableSnapshotMutableIntState pageIndex, Continuation completion) {
        super(2, completion);
        this.selection = selection;
        this.pageIndex = pageIndex;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // create ignores the scope value and returns a fresh instance over the same two state
        // objects, bound to the given continuation.
        return new ResetStateCoroutine(selection, pageIndex, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // invoke builds a new instance through create and runs its body at once with Unit as the
        // resumed result, always returning Unit.
        ResetStateCoroutine coroutine = (ResetStateCoroutine) create((CoroutineScope) o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows if the coroutine was resumed with a failure, so neither state is
        // written in that case.
        kotlin.ResultKt.throwOnFailure(o);
        HelpScreenIndex none = HelpScreenIndex.NONE;
        selection.setValue(none);
        pageIndex.setIntValue(0);
        return Unit.INSTANCE;
    }
}
