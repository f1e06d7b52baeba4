/*
 * Holds the suspended state of RaceViewModel.loadRaceState for one view model, so that a resume
 * re-enters that function with this same frame.
 */
package app.race;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadRaceStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public RaceViewModel stateOwner;
    public final RaceViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is kept here for loadRaceState to read on re-entry.
        this.result = obj;
        int i = this.label;
        // the sign bit marks a resumed call
        this.label = i | Integer.MIN_VALUE;
        return RaceViewModel.loadRaceState(this.viewModel, this);
    }

    public LoadRaceStateContinuation(RaceViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }
}
