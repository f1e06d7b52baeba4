package app.race;

import com.lannovo.biathlonheadcoach.ui.race.RaceViewModel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for RaceViewModel.loadRaceSettings. The field k receives the result passed in on
 * resume.
 */
public final class J1_2 extends ContinuationImpl {
    public RaceViewModel j;
    public Object k;
    public int m;
    public final /* synthetic */ RaceViewModel l;

    public J1_2(RaceViewModel raceViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.l = raceViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.k = result;
        // Setting the sign bit marks this continuation as resumed before it re-enters
        // loadRaceSettings.
        this.m |= Integer.MIN_VALUE;
        return this.l.readRaceSettings(this);
    }
}
