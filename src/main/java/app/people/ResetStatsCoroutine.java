/*
 * Coroutine body that returns the race statistics view to its starting point. It writes the main
 * screen type and race id -1 into the view model's saved state. It then empties the race results
 * flow and clears the selected race. The body never suspends, so invoke runs it to completion in
 * one call.
 */
package app.people;

import N8.Unit;

import O8.EmptyList;

import S8.Continuation;

import T8.CoroutineSingletons;

import U8.ContinuationBase;

import b9.Function2;

import app.model.Race;

import d3.StatViewScreen;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import w0.ResultKt;

import java.util.List;

public final class ResetStatsCoroutine extends ContinuationBase implements Function2 {
    public final RaceStatsViewModel viewModel;

    public ResetStatsCoroutine(RaceStatsViewModel raceStatsViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = raceStatsViewModel;
    }

    @Override // U8.ContinuationBase
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetStatsCoroutine(this.viewModel, continuation);
    }

    @Override // b9.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance is made per launch, carrying the given continuation. The CoroutineScope
        // argument is only cast, not stored.
        ResetStatsCoroutine coroutine = (ResetStatsCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // U8.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The saved state's d call takes the value first and the key second.
        this.viewModel.savedStateHandle.d(StatViewScreen.MAIN, "STATVIEW_SCREEN_TYPE");
        this.viewModel.savedStateHandle.d(Integer.valueOf(-1), "STATVIEW_RACEID");
        MutableStateFlow stateFlow = this.viewModel.raceResults;
        EmptyList emptyList = EmptyList.INSTANCE;
        Object value;
        // Retries the compare-and-set until it succeeds, so a value written by another thread
        // between the read and the set is still replaced by the empty list.
        do {
            value = stateFlow.getValue();
            List list = (List) value;
        } while (!stateFlow.compareAndSet(value, emptyList));
        MutableStateFlow stateFlow2 = this.viewModel.selectedRace;
        Object value2;
        do {
            value2 = stateFlow2.getValue();
            Race race2 = (Race) value2;
        } while (!stateFlow2.compareAndSet(value2, null));
        return Unit.INSTANCE;
    }
}
