/*
 * Coroutine body that runs an action only when a Boolean Compose state holds true, and otherwise
 * writes a debug log line. invoke copies the lambda through create and runs the body at once. The
 * state is therefore read when invoke is called, not when the lambda is built.
 */
package app.competition;

import android.util.Log;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NavigateToRaceLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0<Unit> $action;
    public final MutableState<Boolean> $flagState;

    public NavigateToRaceLambda(MutableState<Boolean> $flag, Continuation $completion, Function0<Unit> $action) {
        super(2, $completion);
        this.$action = $action;
        this.$flagState = $flag;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The copy holds the same MutableState reference, so it sees changes made to the state
        // after construction.
        return new NavigateToRaceLambda(this.$flagState, completion, this.$action);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        NavigateToRaceLambda lambda = (NavigateToRaceLambda) create((CoroutineScope) p1, (Continuation) p2);
        lambda.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure($result);
        if (this.$flagState.getValue()) {
            this.$action.invoke();
        } else {
            // Log.d returns an int, which is boxed and discarded, so this branch does nothing
            // beyond logging.
            Boxing.boxInt(Log.d("BMII", "DO NOT Navigate to Race"));
        }
        return Unit.INSTANCE;
    }
}
