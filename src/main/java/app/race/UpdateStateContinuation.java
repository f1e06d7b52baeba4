/*
 * Holds the suspended state of RaceViewModel.loadNextRaceData for one view model and re-enters
 * that function when resumed.
 */
package app.race;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public RaceViewModel stateOwner;
    public final RaceViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        int i = this.label;
        // the sign bit marks a resumed call
        this.label = i | Integer.MIN_VALUE;
        // On resume, the other two arguments are passed as null and 0.0; only the view model and
        // this frame come from stored state.
        return RaceViewModel.loadNextRaceData(this.viewModel, null, 0.0d, this);
    }

    public UpdateStateContinuation(RaceViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }
}
