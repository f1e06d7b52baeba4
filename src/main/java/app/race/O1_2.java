/*
 * Holds the resumption state of RaceViewModel.loadRacePersons: on resume it keeps the result in l,
 * sets the top bit of n, and re-enters loadRacePersons with itself and 0.0 for both double
 * arguments.
 */
package app.race;

import app.race2.RaceSimulation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class O1_2 extends ContinuationImpl {
    public RaceViewModel j;
    public RaceSimulation k;
    public Object l;
    public int n;
    public final /* synthetic */ RaceViewModel m;

    public O1_2(RaceViewModel raceViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.m = raceViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.l = result;
        this.n |= Integer.MIN_VALUE;
        return RaceViewModel.loadRacePersons(this.m, 0.0d, 0.0d, this);
    }
}
