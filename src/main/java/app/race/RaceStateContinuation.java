/*
 * Holds the suspended state of getLastFailedInterAds on one RaceViewModel, so a resume calls back
 * into that method with this frame as its continuation.
 */
package app.race;

import com.lannovo.biathlonheadcoach.ui.race.RaceViewModel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RaceStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RaceViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the resumed value for getLastFailedInterAds to pick up when it is re-entered.
        this.result = obj;
        int i = this.label;
        // the sign bit marks a resumed call
        this.label = i | Integer.MIN_VALUE;
        return this.viewModel.getLastFailedInterAds(this);
    }

    public RaceStateContinuation(RaceViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }
}
