/*
 * Carries the resumption state of RaceViewModel.finishCompetition: on resume it saves the result
 * in k, sets the top bit of m while keeping its lower bits, and calls finishCompetition again with
 * itself.
 */
package app.race;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class G1 extends ContinuationImpl {
    public RaceViewModel j;
    public Object k;
    public int m;
    public final /* synthetic */ RaceViewModel l;

    public G1(RaceViewModel raceViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.l = raceViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.k = result;
        this.m |= Integer.MIN_VALUE;
        return RaceViewModel.finishCompetition(this.l, this);
    }
}
