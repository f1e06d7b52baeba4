/*
 * Coroutine body that applies a chosen help screen. It stores targetState in stateHolder, resets
 * pageIndex to 0 and, when the stored value is not HelpScreenIndex.NONE, sets selectedState to
 * true. It completes in one step with no suspension point.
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

public final class SelectionEffectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HelpScreenIndex targetState;
    public final androidx.compose.runtime.MutableState selectedState;
    public final androidx.compose.runtime.MutableState stateHolder;
    public final ParcelableSnapshotMutableIntState pageIndex;

    public SelectionEffectCoroutine(HelpScreenIndex targetState, androidx.compose.runtime.MutableState selectedState, androidx.compose.runtime.MutableState stateHolder, ParcelableSnapshotMutableIntState pageIndex, Continuation completion) {
        super(2, completion);
        this.targetState = targetState;
        this.selectedState = selectedState;
        this.stateHolder = stateHolder;
        this.pageIndex = pageIndex;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        androidx.compose.runtime.MutableState stateHolder = this.stateHolder;
        ParcelableSnapshotMutableIntState pageIndex = this.pageIndex;
        return new SelectionEffectCoroutine(targetState, selectedState, stateHolder, pageIndex, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // invoke runs the fresh instance's body immediately with Unit and returns Unit.
        SelectionEffectCoroutine coroutine = (SelectionEffectCoroutine) create((CoroutineScope) o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here before any state is touched.
        kotlin.ResultKt.throwOnFailure(o);
        HelpScreenIndex targetState = this.targetState;
        androidx.compose.runtime.MutableState stateHolder = this.stateHolder;
        stateHolder.setValue(targetState);
        pageIndex.setIntValue(0);
        // The check reads stateHolder back right after the write, so it sees targetState. With
        // NONE, selectedState keeps its old value, and this code never sets it to false; any other
        // value sets it to true.
        if ((HelpScreenIndex) stateHolder.getValue() != HelpScreenIndex.NONE) {
            Boolean flag = Boolean.TRUE;
            selectedState.setValue(flag);
        }
        return Unit.INSTANCE;
    }
}
