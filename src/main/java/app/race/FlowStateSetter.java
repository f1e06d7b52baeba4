/*
 * Coroutine body that forces the view model's lapCountFlow to 4 and then starts the race with the
 * captured start flag. The flow write finishes before startRace is called.
 */
package app.race;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class FlowStateSetter extends SuspendLambda implements Function2 {
    public final RaceViewModel viewModel;
    public final Boolean startFlag;

    public FlowStateSetter(RaceViewModel viewModel, Boolean startFlag, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.startFlag = startFlag;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FlowStateSetter(viewModel, startFlag, continuation);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        FlowStateSetter flowStateSetter = 
                (FlowStateSetter) create((CoroutineScope) o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        flowStateSetter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows if the coroutine was resumed with a failed result, before any
        // state is touched.
        ResultKt.throwOnFailure(obj);
        RaceViewModel raceViewModel = viewModel;
        MutableStateFlow mutableStateFlow = raceViewModel.lapCountFlow;
        Object value;
        // Atomically replace the current value with 4.
        do {
            // If another writer changes the flow between this read and compareAndSet, the set
            // fails and the loop reads again. The Number cast throws if the flow holds a
            // non-number.
            value = mutableStateFlow.getValue();
            ((Number) value).intValue();
        } while (!mutableStateFlow.compareAndSet(value, new Integer(4)));
        // startFlag is a nullable Boolean and is passed on as is.
        raceViewModel.startRace(startFlag);
        return Unit.INSTANCE;
    }
}
