/*
 * Runs as a one-shot coroutine block that pushes the current title from a Compose State to a
 * callback and then logs a debug line. invoke builds a fresh copy bound to the given Continuation
 * through create and runs its body straight away. The body never suspends, so each launch reads
 * the title once, at the moment it runs.
 */
package app.race;

import android.util.Log;

import androidx.compose.runtime.State;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ActivityTitleCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 onTitle;
    public final State titleState;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((ActivityTitleCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    public ActivityTitleCollector(Function1 onTitle, State titleState, Continuation completion) {
        super(2, completion);
        this.onTitle = onTitle;
        this.titleState = titleState;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ActivityTitleCollector(this.onTitle, this.titleState, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The cast requires the state to hold a String; a null value passes the cast and reaches
        // onTitle as null.
        String str = (String) this.titleState.getValue();
        this.onTitle.invoke(str);
        Log.d("BMII", "setActivityTitle");
        return Unit.INSTANCE;
    }
}
